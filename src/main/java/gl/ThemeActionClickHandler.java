/*
 * Click callback for the theme detail page's action button: it reads the current download status
 * from the activity's view model and picks the action from it.
 */
package gl;

import android.view.View;

import com.bralerix.ui.themes.detail.style2.ThemeDetailStyle2Activity;

import fl.DownloadStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The action button: applies a downloaded theme, downloads any other. */
public final class ThemeActionClickHandler implements Function1<View, Unit> {
    private final ThemeDetailStyle2Activity activity;

    public ThemeActionClickHandler(ThemeDetailStyle2Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        DownloadStatus status = activity.getThemeViewModel().downloadStatus.getValue();
        // Only DOWNLOADED and INSTALLED apply the theme, with source "button". LOCKED, FAILED,
        // DOWNLOADING, NOT_DOWNLOADED, and a null status before the first refresh all go to
        // downloadTheme.
        if (status == DownloadStatus.DOWNLOADED || status == DownloadStatus.INSTALLED) {
            activity.applyTheme("button");
        } else {
            activity.downloadTheme();
        }
        return Unit.INSTANCE;
    }
}
