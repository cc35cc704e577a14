package setup;

/** Holds the setup info of the theme being set up, if any. */
public final class SetupManager {
    public SetupInfo currentInfo;

    public static final class Holder {
        public static final SetupManager INSTANCE = new SetupManager();
    }
}
