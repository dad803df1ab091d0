/*
 * Holds two media players loaded from bundled resources: a MIDI track that loops without end and a
 * WAV effect that plays once per start. Both are created, realized and prefetched in the
 * constructor, so later starts need no loading. Every method returns at once when its player is
 * null, and prints media errors instead of throwing.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sounds {

    private Player musicPlayer;
    private Player firePlayer;

    public Sounds() {
        try {
            // Failures in this constructor are only printed, never rethrown. A player that could
            // not be created stays null, and its sound is skipped.
            musicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/res/Sounds/bgSound.mid"), "audio/midi");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        if (musicPlayer != null) {
            // The loop count must be set before the player starts; -1 repeats forever.
            musicPlayer.setLoopCount(-1);
            try {
                // Realize and then prefetch acquire resources now. A failure in either is printed,
                // and the player is kept.
                musicPlayer.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            try {
                musicPlayer.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

        try {
            firePlayer = Manager.createPlayer(getClass().getResourceAsStream("/res/Sounds/Collective.wav"), "audio/x-wav");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
        if (firePlayer != null) {
            firePlayer.setLoopCount(1);
            try {
                firePlayer.realize();
            } catch (MediaException e) {
                e.printStackTrace();
            }
            try {
                firePlayer.prefetch();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

    }

    public void playMusic() {
        if (musicPlayer == null) {
            return;
        }
        try {
            // stopMusic pauses; a later start resumes from the paused position.
            musicPlayer.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public void stopMusic() {
        if (musicPlayer == null) {
            return;
        }
        try {
            musicPlayer.stop();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public void playMusicFire() {
        if (firePlayer == null) {
            return;
        }
        try {
            // Calling start while the effect is still playing has no effect, so overlapping
            // triggers do not restart it.
            firePlayer.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public void stopMusicFire() {
        if (firePlayer == null) {
            return;
        }
        try {
            firePlayer.stop();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }
}
