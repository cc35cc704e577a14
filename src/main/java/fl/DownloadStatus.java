package fl;

/** Where a theme's download stands. */
public enum DownloadStatus {
    INSTALLED,
    DOWNLOADED,
    NOT_DOWNLOADED,
    DOWNLOADING,
    LOCKED,
    FAILED
}
