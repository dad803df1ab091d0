/*
 * Plays one round on a 240x240 screen. A tap on Start opens GameCanvas, which goes from ready to
 * play; fire and then the right soft key end the round, and a key on the result screen returns to
 * the same menu.
 */
package MelnoVio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameTest {

    /** On a 240x240 phone, where the banners are 20 px off-screen and Start spans y 30-52. */
    @Test
    public void startPlaysARoundAndItsResultLeadsBackToTheMenu() {
        Phone.start(240);
        final MenuCanvas menu = (MenuCanvas) Phone.showing(MenuCanvas.class);
        Phone.tap(120, 35);
        final GameCanvas game = (GameCanvas) Phone.showing(GameCanvas.class);
        assertTrue(GameCanvas.ready);
        // Twenty 500 ms ticks put this switch about 10 s after the start, inside the 12 s wait.
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.beginGame;
            }
        }, 12000);
        assertFalse(GameCanvas.ready);
        Phone.key(-5);
        Phone.key(-7);
        assertTrue(game.gameOver);
        Phone.waitFor(new Phone.Condition() {
            public boolean holds() {
                return GameCanvas.CurrentScreen == GameCanvas.RScreen;
            }
        }, 12000);
        Phone.key(-2);
        assertTrue(Phone.current() == menu);
        Phone.key(-5);
        assertTrue(Phone.current() != game);
        // Fire on Start opened a new round with its static flags reset.
        assertTrue(GameCanvas.ready && !GameCanvas.beginGame);
    }
}
