package setup;

/** What a keyboard setup was started for. */
public final class SetupInfo {
    public final String key;
    public final String title;

    public SetupInfo(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
