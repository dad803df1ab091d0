package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A page of text drawn over the menu's background and banners, with a back button right above the
 * bottom banner. Aboutscreen and DisclamerScreen reuse its drawing and back handling.
 */
public class HelpScreen {

    int screenHeight;
    int screenWidth;
    MenuCanvas menu;
    String title = "Help";
    String lines[] = {"Menu: up and down choose,", "fire or a tap opens.", "Game: fire shoots, the", "right soft key ends it,", "then any key: the menu."};
    /** Height kept free between the back button and the bottom banner. */
    int bottomGap;
    private Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    private Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public HelpScreen(MenuCanvas menu) {
        this.menu = menu;
        screenHeight = Constants.CANVAS_HEIGHT;
        screenWidth = Constants.CANVAS_WIDTH;
    }

    public void draw(Graphics g) {
        int y = MenuCanvas.addImg.getHeight();
        g.setColor(0, 0, 0);
        g.setFont(titleFont);
        g.drawString(title, screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
        y += titleFont.getHeight();
        g.setFont(textFont);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
            y += textFont.getHeight();
        }
        g.drawImage(LoadingCanvas.back, screenWidth, backTop(), Graphics.RIGHT | Graphics.TOP);
    }

    /** Where the bottom banner shows, as MenuCanvas draws it: adOffset lower on small screens. */
    int bottomBannerTop() {
        return screenHeight - MenuCanvas.addImg.getHeight() + menu.adOffset;
    }

    private int backTop() {
        return bottomBannerTop() - bottomGap - LoadingCanvas.back.getHeight();
    }

    public void handleKey(int keyCode) {
        if (keyCode == -7) {
            MenuCanvas.screenState = MenuCanvas.menuState;
        }
    }

    public void handlePointerReleased(int x, int y) {
        if (x >= screenWidth - LoadingCanvas.back.getWidth() && y >= backTop() && y < backTop() + LoadingCanvas.back.getHeight()) {
            MenuCanvas.screenState = MenuCanvas.menuState;
        }
    }
}
