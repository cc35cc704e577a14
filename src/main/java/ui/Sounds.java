package ui;

import java.util.Arrays;
import java.util.List;

/** The key sounds a theme can name. */
public final class Sounds {
    private static final List<String> NAMES = Arrays.asList("default", "click", "typewriter", "bubble", "piano");

    /** The key sound of that name, or null when there is none. */
    public static Sound find(String name) {
        return NAMES.contains(name) ? new Sound(name) : null;
    }

    public static final class Sound {
        public final String name;
        public int volume;

        Sound(String name) {
            this.name = name;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
}
