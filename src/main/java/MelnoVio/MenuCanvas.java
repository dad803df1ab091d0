/*
 * Runs the main menu: five buttons between a top and a bottom ad banner. The selection index is 0
 * for the top banner, 1 to 5 for the buttons and 6 for the bottom banner. The static screenState
 * picks what paint draws and where input goes: the menu itself, or the help, about and disclaimer
 * screens drawn over the same background and banners. Keys move the selection and the activation
 * code acts on it, while a tap selects and activates in one step. Banners start as a bundled
 * default and are replaced when GetAddsData answers through the AddsResponce callbacks; while the
 * canvas size differs from Constants, a notice replaces everything and input is ignored.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class MenuCanvas extends Canvas implements AddsResponce {

    /**
     * Screen states. screenState is static, so the current screen is shared by every MenuCanvas
     * and can be set from the package.
     */
    static int menuState = 1;
    private static int helpState = 2;
    private static int aboutState = 3;
    private static int disclaimerState = 4;
    private Timer timer;
    static int screenState = menuState;
    private int screenHeight;
    private int screenWidth;
    /**
     * Replaced in the constructor by the scaled button height.
     */
    private int menuItemHeight;
    private int itemSpacing;
    private int menuItemCount;
    private int menuTopY;
    private int selectedMenu;
    /**
     * Whether the top and bottom banners can be reached by key. They are read only in the
     * constructor, to set firstIndex and lastIndex.
     */
    private boolean adsVisible[];
    /**
     * Bounds that selectedMenu wraps within during key navigation: 0 to 6 when both banners are
     * selectable.
     */
    private int firstIndex;
    private int lastIndex;
    private Image menuImages[];
    private Image selectedImages[];
    public static Image BackGround;
    public static Image defaultAdImg;
    /**
     * Top banner (addImg) and bottom banner (addImg1), with their link targets; the ad callbacks
     * replace them.
     */
    public static Image addImg = null;
    public static Image addImg1 = null;
    public static String addURL = "";
    public static String addURL1 = "";
    ApplicationMidlet midlet;
    /**
     * Pixels of each banner pushed off-screen: the top one is drawn at -adOffset, and the bottom
     * one adOffset below its full position.
     */
    int adOffset;
    private GetAddsData addsData;
    private final HelpScreen helpScreen;
    private final Aboutscreen aboutScreen;
    private final DisclamerScreen disclaimerScreen;
    private boolean sizeMatched;
    private WrapperAd wrapperAd;
    private Image backgroundImage;
    private Font menuFont;
    /**
     * The label order must match the selectedMenu actions in keyPressedMenu: 1 Start, 2
     * Disclaimer, 3 Help, 4 About, 5 Exit.
     */
    private String menuItems[][] = {{"Start", "Disclaimer", "Help", "About", "Exit"}};

    /**
     * Only records whether the size matches the one LoadingCanvas stored; paint and the input
     * handlers check the flag.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            sizeMatched = true;
        } else {
            sizeMatched = false;
        }
    }

    public MenuCanvas(ApplicationMidlet midlet) {

        screenHeight = Constants.CANVAS_HEIGHT;
        screenWidth = Constants.CANVAS_WIDTH;
        menuItemHeight = 30;
        itemSpacing = 0;
        menuItemCount = 5;
        selectedMenu = 1;
        adsVisible = new boolean[]{true, true};
        menuImages = new Image[menuItemCount];
        selectedImages = new Image[menuItemCount];
        adOffset = 0;
        timer = null;
        sizeMatched = true;
        // This is replaced below according to screen height.
        menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        setFullScreenMode(true);
        System.out.println("..............COnstructor is called");
        sizeMatched = true;
        wrapperAd = new WrapperAd(midlet);
        // Screens up to 240 px tall get a small font, no gap between buttons, and banners pushed
        // 20 px off-screen to free room.
        if (screenHeight <= 240) {
            adOffset = 20;
            itemSpacing = 0;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
            adOffset = 0;
            itemSpacing = 2;
            menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        }
        this.midlet = midlet;
        // Sized with the current canvas size; this canvas is passed as the AddsResponce that takes
        // the result.
        addsData = new GetAddsData(this.midlet, Constants.MLID, getWidth(), getHeight(), this, Constants.AppStore, "false");
        helpScreen = new HelpScreen(this);
        aboutScreen = new Aboutscreen(this);
        disclaimerScreen = new DisclamerScreen(this);
        // Must run before the next lines, which read defaultAdImg and menuImages[0].
        loadImages();
        addImg = addImg1 = defaultAdImg;
        addURL1 = "https://www.gamestudio.example";
        addURL = "https://www.gamestudio.example";
        // Asked for after the defaults above are set, so that a quick answer is not overwritten.
        getAdd();
        // On a 240x320 screen the button is 30 px high and, with spacing 2, each menu step is 32
        // px. menuTopY is the visible banner height: 50 there, or 30 when the offset is 20.
        menuItemHeight = menuImages[0].getHeight();
        // Read from whatever addImg holds now; a later banner of another height does not move the
        // menu.
        menuTopY = addImg.getHeight() - adOffset;
        if (timer == null) {
            timer = new Timer();
            // MenuTickTask first runs after 5 s, then every 500 ms; the null check keeps one
            // timer.
            timer.schedule(new MenuTickTask(this), 5000L, 500L);
        }
        // Both flags are true here, so firstIndex is 0 and lastIndex is menuItemCount + 1 = 6.
        if (adsVisible[0]) {
            firstIndex = 0;
        } else {
            firstIndex = 1;
        }
        if (adsVisible[1]) {
            lastIndex = menuItemCount + 1;
        } else {
            lastIndex = menuItemCount;
        }

    }

    /**
     * This canvas was given to GetAddsData as its AddsResponce, and adsReceived and
     * adsReceivedError below apply the outcome.
     */
    public void getAdd() {
        addsData.getAdsBannerInThread();
    }

    /**
     * All five slots share one normal and one selected image, which is why paint measures only
     * menuImages[0]. On 240x320 the buttons are 100x30 and the default banner 240x50. An exception
     * is printed and leaves the remaining images null.
     */
    private void loadImages() {
        try {

            defaultAdImg = LoadingCanvas.scaleImage(Image.createImage("/res/add.png"), screenWidth, 50);

            Image normalImage = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1.png"),
                    (int) (0.4166666666666667D * screenWidth), (int) (0.09375D * screenHeight));
            Image selectedImage = LoadingCanvas.scaleImage(Image.createImage("/res/menu/1s.png"),
                    (int) (0.4166666666666667D * screenWidth), (int) (0.09375D * screenHeight));
            for (int i = 0; i < menuItemCount; i++) {
                System.out.println("Loading " + i);
                menuImages[i] = normalImage;
                selectedImages[i] = selectedImage;
            }

            backgroundImage = LoadingCanvas.scaleImage(Image.createImage("/res/background.png"), screenWidth, screenHeight);
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void paint(Graphics graphics) {
        if (!sizeMatched) {
            // Uses the current canvas size rather than the stored one, and returns before anything
            // else is drawn.
            int width = getWidth();
            int height = getHeight();
            graphics.setColor(25, 25, 25);
            graphics.fillRect(0, 0, width, height);
            graphics.setColor(255, 255, 255);
            graphics.drawString("screen orientation change", width / 2, 55, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("is not supported", width / 2, 75, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("Please switch back to", width / 2, 95, Graphics.HCENTER | Graphics.TOP);
            graphics.drawString("previous screen orientation", width / 2, 115, Graphics.HCENTER | Graphics.TOP);
            return;
        }
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(backgroundImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        try {
            // The yellow highlight lies behind the banner and is offset by 2 px, so a 2 px band
            // shows below the top banner or above the bottom one.
            if (selectedMenu == 0) {
                graphics.setColor(246, 234, 46);
                graphics.fillRect(0, -adOffset, addImg.getWidth(), addImg.getHeight() + 2);
            }
            if (selectedMenu == menuItemCount + 1) {
                graphics.setColor(246, 234, 46);
                graphics.fillRect(0, (screenHeight - addImg1.getHeight() - 2) + adOffset, addImg1.getWidth(), addImg1.getHeight());
            }
            // The bottom banner ends adOffset px below the screen edge. Errors while drawing the
            // banners are swallowed, so the menu below still draws.
            graphics.drawImage(addImg1, 0, (screenHeight - addImg1.getHeight()) + adOffset, 0);
            graphics.drawImage(addImg, 0, -adOffset, 0);

        } catch (Exception e) {
        }
        if (screenState == menuState) {
            // Each button starts itemSpacing + menuItemHeight below the previous one, from
            // menuTopY; pointerPressed uses the same step to map taps to items.
            for (int y = menuTopY, i = 0; i < menuItemCount; i++) {
                if (selectedMenu == i + 1) {
                    // The button's right edge sits at the screen centre. The label, drawn HCENTER
                    // at centre - width/2, lands in the middle of the button.
                    graphics.drawImage(selectedImages[i], screenWidth / 2, y, Graphics.TOP | Graphics.RIGHT);
                } else {
                    graphics.drawImage(menuImages[i], screenWidth / 2, y, Graphics.TOP | Graphics.RIGHT);
                }
                graphics.setFont(menuFont);
                graphics.setColor(0, 0, 0);
                // The label is centred vertically on the button: its top is at y + button height /
                // 2 - font height / 2.
                graphics.drawString(menuItems[0][i], (screenWidth / 2 - menuImages[0].getWidth() / 2), (y + menuImages[0].getHeight() / 2) - menuFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
                y += itemSpacing + menuItemHeight;
            }

        } else if (screenState == helpState) {
            helpScreen.draw(graphics);
        } else if (screenState == aboutState) {
            aboutScreen.draw(graphics);
        } else if (screenState == disclaimerState) {
            disclaimerScreen.draw(graphics);
        }
    }

    public void mypaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Codes -2 and -1 step the selection forward and back with wrap-around, and -5 acts on it;
     * pointerPressed sends -5 after a tap. Codes -6 and -7 do nothing. Example: from 6, -2 gives
     * 7, which is above lastIndex, so 0; from 0, -1 gives -1, so 6.
     */
    public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case -7:
                break;

            case -6:
                break;

            case -5:

                // Banners open their URL through platformRequest. Buttons 2 to 4 only change
                // screenState, which the repaint in keyPressed then shows. Selection 5 switches
                // the display to wrapperAd after AdsForm(false).
                if (selectedMenu == 0) {

                    try {
                        midlet.platformRequest(addURL);
                    } catch (Exception exception) {
                        System.out.println("Add");
                        return;
                    }
                } else if (selectedMenu == 1) {

                    midlet.startGame();
                } else if (selectedMenu == 2) {
                    screenState = disclaimerState;
                } else if (selectedMenu == 3) {
                    screenState = helpState;
                } else if (selectedMenu == 4) {
                    screenState = aboutState;
                } else if (selectedMenu == 5) {
                    wrapperAd.AdsForm(false);
                    Display.getDisplay(midlet).setCurrent(wrapperAd);
                } else if (selectedMenu == 6) {
                    try {
                        midlet.platformRequest(addURL1);

                    } catch (Exception exception) {
                        System.out.println("Add");
                    }

                }
                break;

            case -2:
                System.out.println("selectedMenu =" + selectedMenu);
                selectedMenu++;
                if (selectedMenu > lastIndex) {
                    selectedMenu = firstIndex;
                }
                break;

            case -1:
                System.out.println("selectedMenu =" + selectedMenu);
                selectedMenu--;
                if (selectedMenu < firstIndex) {
                    selectedMenu = lastIndex;
                }
                break;
        }
    }

    /**
     * Dispatches by screenState, then repaints and waits so the change shows before returning.
     */
    protected void keyPressed(int keyCode) {
        if (!sizeMatched) {
            return;
        }
        if (screenState == menuState) {
            keyPressedMenu(keyCode);
        } else if (screenState == helpState) {
            helpScreen.handleKey(keyCode);
        } else if (screenState == aboutState) {
            aboutScreen.handleKey(keyCode);
        } else if (screenState == disclaimerState) {
            disclaimerScreen.handleKey(keyCode);
        }
        mypaint();
    }

    /**
     * In the menu a tap selects and activates at once through keyPressed(-5). In the other states
     * it only sets a selection or prints, and the sub-screen's pointer-release handler acts.
     */
    protected void pointerPressed(int x, int y) {
        if (!sizeMatched) {
            return;
        }
        System.out.println("menu X = " + x + " y = " + y);
        if (screenState == menuState) {
            // The banners' visible parts: adOffset of each is off-screen.
            if (y < addImg.getHeight() - adOffset) {
                System.out.println("Top ADS");
                selectedMenu = 0;
            } else {
                if (y >= screenHeight - addImg.getHeight() + adOffset) {
                    System.out.println("Bottum ADS");
                    selectedMenu = menuItemCount + 1;
                } else {
                    // With menuTopY 30, item height 30, spacing 0 and y = 75: 45/30 + 1 = 2, which
                    // is Disclaimer. Taps below the last item hit no item and are ignored.
                    int item = (y - menuTopY) / (menuItemHeight + itemSpacing) + 1;
                    if (item > menuItemCount) {
                        return;
                    }
                    selectedMenu = item;
                    System.out.println("selectedMenu = " + selectedMenu);
                }
            }
            keyPressed(-5);
        } else {
            if (screenState == helpState) {
                if (y < addImg.getHeight()) {
                    System.out.println("Top ADS");
                } else if (y >= helpScreen.screenHeight - addImg.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            } else if (screenState == aboutState) {
                // About screen: 0 is the top banner, 2 the bottom banner, and 1 the band bottomGap
                // px high just above the bottom banner. Taps elsewhere leave selectedItem
                // unchanged.
                if (y < addImg.getHeight() - adOffset) {
                    System.out.println("Top ADS");
                    aboutScreen.selectedItem = 0;
                } else if (y >= aboutScreen.bottomBannerTop()) {
                    System.out.println("Bottum ADS");
                    aboutScreen.selectedItem = 2;
                } else if (y >= aboutScreen.bottomBannerTop() - aboutScreen.bottomGap && y < aboutScreen.bottomBannerTop()) {
                    System.out.println("HyperLink");
                    aboutScreen.selectedItem = 1;
                }
            } else if (screenState == disclaimerState) {
                if (y < addImg.getHeight()) {
                    System.out.println("Top ADS");
                } else if (y >= disclaimerScreen.screenHeight - addImg.getHeight()) {
                    System.out.println("Bottum ADS");
                }
            }
        }
        mypaint();
    }

    protected void pointerReleased(int x, int y) {
        if (!sizeMatched) {
            return;
        }
        // Menu taps were already acted on at press time, so a release does nothing there.
        if (screenState == menuState) {
        } else if (screenState == helpState) {
            helpScreen.handlePointerReleased(x, y);
        } else if (screenState == aboutState) {
            aboutScreen.handlePointerReleased(x, y);
        } else if (screenState == disclaimerState) {
            disclaimerScreen.handlePointerReleased(x, y);
        }
        mypaint();
    }

    protected void pointerDragged(int x, int y) {
    }

    /**
     * The vector must hold at least two elements: element 0 is cast to Image and element 1 to
     * String. Both banners get the same ad, and a null image restores the default image and URL
     * for that slot.
     */
    public void adsReceived(Vector addsVector) {
        addImg = (Image) addsVector.elementAt(0);
        addURL = (String) addsVector.elementAt(1);
        addImg1 = (Image) addsVector.elementAt(0);
        addURL1 = (String) addsVector.elementAt(1);
        if (addImg == null) {
            addImg = defaultAdImg;
            addURL = "https://www.gamestudio.example";
        }
        if (addImg1 == null) {
            addImg1 = defaultAdImg;
            addURL1 = "https://www.gamestudio.example";
        }
        // Repaints at once so the new banner appears without waiting for input.
        mypaint();
    }

    /**
     * Resets both banners to the default. Unlike adsReceived, it does not repaint, so the change
     * shows on the next paint.
     */
    public void adsReceivedError(int s) {
        try {

            addImg1 = addImg = defaultAdImg;
            addURL = "https://www.gamestudio.example";
            addURL1 = "https://www.gamestudio.example";
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
