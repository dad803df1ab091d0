package MelnoVio;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The about page, with the studio's link right above the bottom banner. selectedItem is 0 for the
 * top banner, 1 for the link and 2 for the bottom banner; the selected one is framed and opens on
 * fire or on the release of a tap on it.
 */
public class Aboutscreen extends HelpScreen {

    private static final String LINK = "https://www.gamestudio.example";
    Font linkFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
    int selectedItem = 1;

    public Aboutscreen(MenuCanvas menu) {
        super(menu);
        title = "About";
        lines = new String[]{"MelnoVio", "The studio's site:"};
        // The band MenuCanvas.pointerPressed tests for the link.
        bottomGap = linkFont.getHeight() + 5;
    }

    public void draw(Graphics g) {
        super.draw(g);
        int linkTop = bottomBannerTop() - bottomGap;
        g.setFont(linkFont);
        g.setColor(0, 0, 255);
        g.drawString(LINK, screenWidth / 2, linkTop, Graphics.HCENTER | Graphics.TOP);
        g.setColor(246, 234, 46);
        if (selectedItem == 0) {
            g.drawRect(0, 0, screenWidth - 1, MenuCanvas.addImg.getHeight() - menu.adOffset - 1);
        } else if (selectedItem == 1) {
            g.drawRect(0, linkTop, screenWidth - 1, bottomGap - 1);
        } else {
            g.drawRect(0, bottomBannerTop(), screenWidth - 1, MenuCanvas.addImg1.getHeight() - 1);
        }
    }

    public void handleKey(int keyCode) {
        if (keyCode == -1) {
            selectedItem = (selectedItem + 2) % 3;
        } else if (keyCode == -2) {
            selectedItem = (selectedItem + 1) % 3;
        } else if (keyCode == -5) {
            open();
        } else {
            super.handleKey(keyCode);
        }
    }

    public void handlePointerReleased(int x, int y) {
        int item = y < MenuCanvas.addImg.getHeight() - menu.adOffset ? 0 : y >= bottomBannerTop() ? 2 : y >= bottomBannerTop() - bottomGap ? 1 : -1;
        if (item == selectedItem) {
            open();
        } else {
            super.handlePointerReleased(x, y);
        }
    }

    private void open() {
        try {
            menu.midlet.platformRequest(selectedItem == 0 ? MenuCanvas.addURL : selectedItem == 1 ? LINK : MenuCanvas.addURL1);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
