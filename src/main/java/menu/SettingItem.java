package menu;

/** One row of the app menu: the type AppSettingsActivity routes on and its title string. */
public final class SettingItem {
    public final int type;
    public final int title;

    public SettingItem(int type, int title) {
        this.type = type;
        this.title = title;
    }
}
