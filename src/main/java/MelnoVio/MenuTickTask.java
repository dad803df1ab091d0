package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the menu on each run, fills empty ad slots with defaultAdImg, and periodically calls
 * getAdd.
 */
final class MenuTickTask extends TimerTask {
	private MenuCanvas menu;
	private int tick = 1;

	public MenuTickTask(MenuCanvas menu) {
		this.menu = menu;
	}

	public final void run() {
		menu.mypaint();
		if (MenuCanvas.addImg == null) {
			MenuCanvas.addImg = MenuCanvas.defaultAdImg;
			MenuCanvas.addURL = "https://www.sponsor.example";
		}
		if (MenuCanvas.addImg1 == null) {
			MenuCanvas.addImg1 = MenuCanvas.defaultAdImg;
			MenuCanvas.addURL1 = "https://www.sponsor.example";
		}
		// The first call comes on the 25th run, and resetting to 0 before the increment spaces
		// later calls 24 runs apart.
		if (tick % 25 == 0) {
			menu.getAdd();
			tick = 0;
		}
		tick++;
	}
}
