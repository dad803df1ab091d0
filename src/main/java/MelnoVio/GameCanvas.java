package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The round that menu item Start begins. GameStateTask moves it from ready to play after 20 ticks
 * and to the result screen 20 ticks after it ends; a key on the result screen returns to the menu.
 */
public class GameCanvas extends Canvas {

    private static final int PLAY_SCREEN = 0;
    static boolean ready;
    static boolean beginGame;
    static boolean adds;
    static int CurrentScreen;
    static int RScreen = 1;
    boolean gameOver;
    boolean SoundState = true;
    Sounds sounds;
    private ApplicationMidlet midlet;
    private Timer timer;
    private Image backgroundImage;

    public GameCanvas(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        sounds = new Sounds();
        // The flags are static, so each new round starts them afresh.
        ready = true;
        beginGame = false;
        adds = false;
        gameOver = false;
        CurrentScreen = PLAY_SCREEN;
        try {
            backgroundImage = Image.createImage("/res/background.png");
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        timer = new Timer();
        timer.schedule(new GameStateTask(this), 500L, 500L);
    }

    protected void paint(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.drawImage(backgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        graphics.setColor(0, 0, 0);
        String state = CurrentScreen == RScreen ? "Round over: any key" : ready ? "Get ready" : "Playing";
        graphics.drawString(state, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    protected void keyPressed(int keyCode) {
        if (CurrentScreen == RScreen) {
            timer.cancel();
            midlet.showMenu();
        } else if (beginGame && !gameOver) {
            if (keyCode == -5) {
                sounds.playMusicFire();
            } else if (keyCode == -7) {
                gameOver = true;
                sounds.stopMusic();
            }
        }
        mypaint();
    }

    public void mypaint() {
        repaint();
        serviceRepaints();
    }
}
