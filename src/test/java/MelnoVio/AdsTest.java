/*
 * Runs the MIDlet through Phone with the ads.list property naming the ad list. The tests check
 * three things: the menu banners take the served ads and open their links, the exit ad's Click and
 * Exit work, and Exit ends the MIDlet at once when the list cannot be served.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The ad service stand-in serves stubs/ads/ads.txt in turn; each test starts the MIDlet afresh.
 */
public class AdsTest {

    private static void startWithAds(String list) {
        System.setProperty("ads.list", list);
        Phone.start();
        Phone.showing(MenuCanvas.class);
    }

    /**
     * Four downs reach Exit from the selection that a fresh menu starts on.
     */
    private static void chooseExit() {
        for (int i = 0; i < 4; i++) {
            Phone.key(-2);
        }
        Phone.key(-5);
    }

    @Test
    public void menuBannersShowTheServicesAdAndOpenItsLink() {
        startWithAds("stubs/ads/ads.txt");
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return MenuCanvas.addURL.startsWith("https://www.sponsor-");
            }
        }, 3000);
        // The list is served in turn, so which colour the bottom banner shows depends on which
        // listed ad the top banner received.
        assertEquals(MenuCanvas.addURL.endsWith("one.example") ? 0x40a040 : 0xe07020, Phone.argb(MenuCanvas.addImg1, 0, 0) & 0xffffff);
        // Up from Start selects the top banner, and fire opens its link.
        Phone.key(-1);
        Phone.key(-5);
        assertEquals(MenuCanvas.addURL, Phone.opened());
        // y 300 lies in the bottom banner, which spans 270-320 on this screen.
        Phone.tap(120, 300);
        assertEquals(MenuCanvas.addURL1, Phone.opened());
    }

    @Test
    public void exitShowsAnAdWhoseExitEndsTheMidlet() {
        startWithAds("stubs/ads/ads.txt");
        chooseExit();
        Phone.showing(WrapperAd.class);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return Phone.hasCommand("Exit");
            }
        }, 3000);
        Phone.command("Click");
        assertTrue(Phone.opened().startsWith("https://www.sponsor-"));
        Phone.command("Exit");
        Phone.ended();
    }

    @Test
    public void exitEndsTheMidletAtOnceWhenTheServiceFails() {
        // With this list the ad request fails.
        startWithAds("stubs/ads/missing.txt");
        chooseExit();
        Phone.ended();
    }
}
