/*
 * A timer task that calls mypaint on the LoadingCanvas it was given each time the timer fires.
 */
package MelnoVio;

import java.util.TimerTask;

final class LoadingTimerTask extends TimerTask {
	private LoadingCanvas loading;

	public LoadingTimerTask(LoadingCanvas loading) {
		this.loading = loading;
	}

	public final void run() {
		loading.mypaint();
	}
}
