/*
 * Checks the menu's key and tap selection, its screens and their back buttons, and how it reacts
 * to a size change, all on one MIDlet started once for the class. The tests share its state, so
 * each one returns to the menu before it ends.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu and its screens on 240x320, with the ad service failing, so both banners keep the
 * default link: banners 0-50 and 270-320, items every 32 px from 50.
 */
public class MenuTest {

    /**
     * Values of MenuCanvas.screenState for the menu and its three screens.
     */
    private static final int MENU = 1, HELP = 2, ABOUT = 3, DISCLAIMER = 4;
    private static final String DEFAULT_LINK = "https://www.gamestudio.example";
    private static MenuCanvas menu;

    @BeforeClass
    public static void startToMenu() {
        // Without ads.list the ad request cannot open a list and fails, so both banners keep the
        // default link.
        System.clearProperty("ads.list");
        Phone.start();
        Phone.showing(LoadingCanvas.class);
        menu = (MenuCanvas) Phone.showing(MenuCanvas.class);
    }

    private static void keys(int keyCode, int times) {
        for (int i = 0; i < times; i++) {
            Phone.key(keyCode);
        }
    }

    @Test
    public void keysMoveThroughBannersAndItemsWrappingAtBothEnds() {
        Phone.tap(120, 97);
        assertEquals(DISCLAIMER, MenuCanvas.screenState);
        Phone.key(-7);
        assertEquals(MENU, MenuCanvas.screenState);
        // The tap left Disclaimer selected, and two ups pass Start to reach the top banner.
        keys(-1, 2);
        Phone.key(-5);
        assertEquals(DEFAULT_LINK, Phone.opened());
        // Three more ups wrap from the top banner to the bottom banner, then Exit, then About.
        keys(-1, 3);
        Phone.key(-5);
        assertEquals(ABOUT, MenuCanvas.screenState);
        Phone.key(-7);
        // From About, five downs pass Exit and the bottom banner, wrap to the top banner, then
        // reach Start and Disclaimer.
        keys(-2, 5);
        Phone.key(-5);
        assertEquals(DISCLAIMER, MenuCanvas.screenState);
        Phone.key(-7);
        assertEquals(MENU, MenuCanvas.screenState);
    }

    @Test
    public void tapsOpenBannersAndItems() {
        Phone.tap(120, 10);
        assertEquals(MenuCanvas.addURL, Phone.opened());
        Phone.tap(120, 300);
        assertEquals(MenuCanvas.addURL1, Phone.opened());
        Phone.tap(120, 119);
        assertEquals(HELP, MenuCanvas.screenState);
        Phone.key(-7);
        // Below the last item: no item, so the selection stays on Help.
        Phone.tap(120, 240);
        Phone.key(-5);
        assertEquals(HELP, MenuCanvas.screenState);
        Phone.key(-7);
    }

    @Test
    public void otherSizeShowsTheMessageAndMenuIgnoresInputUntilSizeIsBack() {
        // At a swapped size the menu draws another screen, checked by one pixel, and a tap and
        // fire leave screenState on the menu.
        menu.sizeChanged(320, 240);
        assertEquals(0x191919, Phone.pixel(menu, 1, 1));
        Phone.tap(120, 119);
        Phone.key(-5);
        assertEquals(MENU, MenuCanvas.screenState);
        menu.sizeChanged(240, 320);
        Phone.tap(120, 119);
        assertEquals(HELP, MenuCanvas.screenState);
        Phone.key(-7);
    }

    @Test
    public void screensDrawTheirBackButtonWhichLeadsBack() {
        int[] itemY = {119, 97};
        for (int i = 0; i < itemY.length; i++) {
            Phone.tap(120, itemY[i]);
            // The back button sits at the right edge just above the bottom banner at 270; one of
            // its pixels is checked, and then it is tapped.
            assertEquals(0x808080, Phone.pixel(menu, 230, 258));
            Phone.tap(230, 258);
            assertEquals(MENU, MenuCanvas.screenState);
        }
    }

    @Test
    public void aboutOpensItsLinkAndBanners() {
        Phone.tap(120, 151);
        assertEquals(ABOUT, MenuCanvas.screenState);
        // The link is the selected item, so a release inside its band just above the bottom banner
        // opens it.
        Phone.tap(120, 268);
        assertEquals(DEFAULT_LINK, Phone.opened());
        // Up from the link selects the top banner, and fire opens the menu's top ad link.
        Phone.key(-1);
        Phone.key(-5);
        assertEquals(MenuCanvas.addURL, Phone.opened());
        Phone.key(-7);
        assertEquals(MENU, MenuCanvas.screenState);
    }
}
