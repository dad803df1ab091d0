package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: the splash screen first, then the menu, from which the game, the information
 * screens and the exit ad are reached.
 */
public class ApplicationMidlet extends MIDlet {

    private MenuCanvas menu;
    private boolean started;

    /**
     * A resume after pauseApp keeps the screen that was showing.
     */
    protected void startApp() {
        if (!started) {
            started = true;
            Display.getDisplay(this).setCurrent(new LoadingCanvas(this));
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * One menu is made and reused, since each MenuCanvas starts its own timer.
     */
    public void showMenu() {
        if (menu == null) {
            menu = new MenuCanvas(this);
        }
        Display.getDisplay(this).setCurrent(menu);
    }

    public void startGame() {
        Display.getDisplay(this).setCurrent(new GameCanvas(this));
    }

    /**
     * Ends the program: the exit ad's Exit, or its failure or time-out when it is not skippable.
     */
    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Leaves the exit ad for the menu: its Skip, or its failure or time-out when it is skippable.
     */
    public void skipAd() {
        showMenu();
    }
}
