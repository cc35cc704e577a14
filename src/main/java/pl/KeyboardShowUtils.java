package pl;

public final class KeyboardShowUtils {
    /** True while a try-out page is started. */
    public static boolean showing;

    public static void setShowing(boolean showing) {
        KeyboardShowUtils.showing = showing;
    }
}
