package sound;

import ui.Sounds;

/** Plays the keyboard's key sound: holds the one chosen, none for silence. */
public final class SoundPlayer {
    private static final SoundPlayer INSTANCE = new SoundPlayer();
    private Sounds.Sound sound;

    public static SoundPlayer getInstance() {
        return INSTANCE;
    }

    public Sounds.Sound getSound() {
        return sound;
    }

    public void setSound(Sounds.Sound sound) {
        this.sound = sound;
    }
}
