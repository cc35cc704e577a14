package fl;

/** Where a theme's download stands; ThemeDetailStyle2Activity.StatusSwitchMap reads the order. */
public enum DownloadStatus {
    INSTALLED,
    DOWNLOADED,
    NOT_DOWNLOADED,
    DOWNLOADING,
    LOCKED,
    FAILED
}
