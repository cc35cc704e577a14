package config;

/** App-wide settings. */
public final class AppConfig {
    public static int flags;
}
