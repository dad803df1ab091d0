package MelnoVio;

import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the real MIDlet in MicroEmulator's Headless mode, in this JVM, on a 240x320 screen or one
 * of another height, and works its keys, taps and commands as the emulator's own input does.
 */
class Phone {

    /** The URLs that the MIDlet asked the phone to open, from the emulator's messages. */
    static final Vector urls = new Vector();
    static ApplicationMidlet midlet;
    private static DisplayAccess display;

    interface Condition {
        boolean holds();
    }

    static {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (text.startsWith("MIDlet requests that the device handle the following URL: ")) {
                    urls.addElement(text.substring(text.indexOf(": ") + 2));
                }
            }
        });
    }

    static void start() {
        start(320);
    }

    static void start(int height) {
        Headless.main(new String[]{"--resizableDevice", "240", String.valueOf(height), "--appclassloader", "system", "MelnoVio.ApplicationMidlet"});
        midlet = (ApplicationMidlet) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** Waits until the MIDlet has ended. */
    static void ended() {
        waitFor(new Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != midlet;
            }
        }, 3000);
    }

    /** Waits for the next URL that the MIDlet asks the phone to open, and gives it. */
    static String opened() {
        waitFor(new Condition() {
            public boolean holds() {
                return !urls.isEmpty();
            }
        }, 3000);
        String url = (String) urls.firstElement();
        urls.removeElementAt(0);
        return url;
    }

    /** The colour of one pixel of the screen as the canvas paints it now. */
    static int pixel(MenuCanvas canvas, int x, int y) {
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(image.getGraphics());
        return argb(image, x, y) & 0xffffff;
    }

    /** One pixel of an image, with its alpha. */
    static int argb(Image image, int x, int y) {
        int rgb[] = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }

    /** Waits until a screen of that type shows, and gives it. */
    static Displayable showing(final Class type) {
        waitFor(new Condition() {
            public boolean holds() {
                return type.isInstance(current());
            }
        }, 15000);
        return current();
    }

    static Displayable current() {
        return display.getCurrent();
    }

    static void key(int keyCode) {
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        settle();
    }

    static void tap(int x, int y) {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle();
    }

    static boolean hasCommand(String label) {
        return findCommand(label) != null;
    }

    /** Chooses the current screen's command with that label, as its soft key does. */
    static void command(String label) {
        display.commandAction(findCommand(label), current());
        settle();
    }

    private static Command findCommand(String label) {
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                return command;
            }
        }
        return null;
    }

    static void waitFor(Condition condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            sleep(50);
        }
        assertTrue("timed out", condition.holds());
    }

    /** Lets the emulator's event thread handle what was sent. */
    static void settle() {
        sleep(200);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
