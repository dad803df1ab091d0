/*
 * Steps the game through its ready and game-over phases on each timer run, then repaints the game
 * every time.
 */
package MelnoVio;

import java.util.TimerTask;

final class GameStateTask extends TimerTask {
	private GameCanvas game;
	private int readyTicks = 0;
	private int gameOverTicks = 0;

	public GameStateTask(GameCanvas game) {
		this.game = game;
	}

	public final void run() {

		// Counting happens only while play is not running, meaning it has not begun, the adds flag
		// is off, or the game is over.
		if (!(GameCanvas.beginGame && GameCanvas.adds && !game.gameOver)) {
			if (game.gameOver) {
				gameOverTicks++;
				// After 20 game-over runs, the current screen becomes RScreen and the game-over
				// state is cleared, so the counter starts fresh next time.
				if (gameOverTicks == 20) {
					GameCanvas.CurrentScreen = GameCanvas.RScreen;
					gameOverTicks = 0;
					game.gameOver = false;
				}
			} else {
				if (GameCanvas.ready) {
					readyTicks++;
					// After 20 ready runs, play begins and music starts if sound is on.
					if (readyTicks == 20) {
						GameCanvas.ready = false;
						GameCanvas.beginGame = true;
						GameCanvas.adds = true;
						if (game.SoundState)
							game.sounds.playMusic();
					}
				}
			}
		}
		game.mypaint();
	}
}
