package config;

/** App-wide settings. */
public final class AppConfig {
    /** Where the theme server answers (stubs/server/ThemeServer by hand or in tests). */
    public static String baseUrl = "http://127.0.0.1:8080/";
}
