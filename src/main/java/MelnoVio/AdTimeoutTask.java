/*
 * Advances the ad screen's tick count on each run and repaints it; after 30 ticks it leaves the ad
 * and stops the timer.
 */
package MelnoVio;

import java.util.TimerTask;

final class AdTimeoutTask extends TimerTask {
	private WrapperAd ad;

	public AdTimeoutTask(WrapperAd ad) {
		this.ad = ad;
	}

	public final void run() {
		ad.tickCount++;
		if (ad.tickCount >= 30) {
			if (ad.skippable)
				ad.midlet.skipAd();
			else
				ad.midlet.exit();
			ad.stopTimer();
		}
		ad.repaint();
		ad.serviceRepaints();
	}
}
