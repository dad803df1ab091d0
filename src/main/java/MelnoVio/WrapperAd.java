/*
 * Shows a full-screen ad canvas. AdsForm asks GetAddsData for a banner and starts a 500 ms timer
 * whose AdTimeoutTask redraws a cycling loading text. When the banner arrives, adsReceived draws
 * it and offers Click plus either Skip or Exit. A null image, a load error or the 30-tick timeout
 * leaves through skipAd or exit, depending on skippable. The timer is stopped in each of these
 * outcomes.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements CommandListener, AddsResponce {

	public static GetAddsData getAds;

	private Image adImage = null;
	private String adUrl;
	private int width;
	private int height;

	private Command clickCommand;
	private Command exitCommand;
	private Command skipCommand;
	private Timer timer;
	ApplicationMidlet midlet;
	private Font font;
	private String[] loadingTexts = { "Loading Data.", "Loading Data..",
			"Loading Data...", };
	/**
	 * Counts the half-second ticks of AdTimeoutTask and also picks the loading text; for example,
	 * tick 4 shows entry 4 % 3 = 1.
	 */
	int tickCount;
	/**
	 * Decides whether leaving goes to skipAd (true) or exit (false), and whether Skip or Exit is
	 * offered next to Click.
	 */
	boolean skippable = true;

	public void sizeChanged(int w, int h) {
		height = h;
		width = w;
	}

	public WrapperAd(ApplicationMidlet midlet) {
		width = getWidth();
		height = getHeight();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		tickCount = 0;
		this.midlet = midlet;
		getAds = new GetAddsData(this.midlet, Constants.MLID, width,
				height, this, Constants.AppStore, "true");
	}

	/**
	 * Resets the tick count and size before each request; startTimer does nothing while a timer
	 * exists, so repeated calls do not stack timeout tasks.
	 */
	public void AdsForm(boolean skip) {
		tickCount = 0;
		width = getWidth();
		height = getHeight();
		this.skippable = skip;
		getAds.getAdsBannerInThread();
		startTimer();
	}

	/**
	 * One AppStore setting swaps the colours, giving a white background with black text there and
	 * black with white elsewhere.
	 */
	protected void paint(Graphics g) {
		if (Constants.AppStore.equals("nokia1"))
			g.setColor(255, 255, 255);
		else
			g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, height);

		g.setFont(font);
		if (Constants.AppStore.equals("nokia1"))
			g.setColor(0, 0, 0);
		else
			g.setColor(255, 255, 255);
		if (adImage != null) {
			g.drawImage(adImage, width / 2, height / 2, Graphics.HCENTER
					| Graphics.VCENTER);
		} else {
			g.drawString(loadingTexts[tickCount % loadingTexts.length],
					width / 2, height / 2, Graphics.HCENTER | Graphics.TOP);
		}
	}

	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new AdTimeoutTask(this), 500, 500);
		}
	}

	final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void adsReceived(Vector adds) {
		// Expects the image at index 0 and the link at index 1 of the vector.
		adImage = (Image) adds.elementAt(0);
		adUrl = (String) adds.elementAt(1);

		if (adImage != null) {
			repaint();
			serviceRepaints();
			// Earlier commands are removed first, so a second banner does not add a second set of
			// commands.
			try {
				removeCommand(clickCommand);
				removeCommand(skipCommand);
				removeCommand(exitCommand);
			} catch (Exception e) {

			}
			clickCommand = new Command("Click", Command.OK, 1);
			skipCommand = new Command("Skip", Command.CANCEL, 2);
			exitCommand = new Command("Exit", Command.EXIT, 3);

			if (skippable) {
				addCommand(clickCommand);
				addCommand(skipCommand);
			} else {
				addCommand(clickCommand);
				addCommand(exitCommand);
			}
			setCommandListener(this);
		} else {
			if (skippable)
				midlet.skipAd();
			else
				midlet.exit();
		}
		stopTimer();
	}

	public void adsReceivedError(int i) {
		if (skippable)
			midlet.skipAd();
		else
			midlet.exit();
		stopTimer();
	}

	/**
	 * Click opens adUrl through the platform, while skip and exit hand control back to the midlet.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (command == clickCommand) {
			try {
				midlet.platformRequest(adUrl);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
		if (command == skipCommand) {
			midlet.skipAd();
		}
		if (command == exitCommand) {
			midlet.exit();
		}
	}

}
