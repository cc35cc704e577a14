package language;

import java.util.Locale;

/** The keyboard's languages; current starts as the device's language. */
public final class LanguageManager {
    public static final LanguageManager instance = new LanguageManager();
    public Locale current = Locale.getDefault();
}
