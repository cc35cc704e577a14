/*
 * Inflates diy_theme_save and keeps its views, found by id, typed as plain View, so callers cast
 * them to the type they need. The included preview is wrapped as a ViewBinding whose getRoot
 * returns the view with id theme_preview.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.chat.messenger.R;

/** View binding of layout diy_theme_save; themePreview is its included diy_theme_preview. */
public final class DiyThemeSaveBinding implements ViewBinding {
    private final View rootView;
    public final View adContainer;
    public final View bgAdView;
    public final View fabKeyboardPreviewSwitch;
    public final View ivDiyThemeSaveClose;
    public final View loadingIV;
    public final ViewBinding themePreview;
    public final View themePreviewLayout;
    public final View tvAdUnlock;
    public final View tvDiyThemeSaveApply;

    private DiyThemeSaveBinding(View rootView) {
        this.rootView = rootView;
        adContainer = rootView.findViewById(R.id.ad_container);
        bgAdView = rootView.findViewById(R.id.bgAdView);
        fabKeyboardPreviewSwitch = rootView.findViewById(R.id.fab_keyboard_preview_switch);
        ivDiyThemeSaveClose = rootView.findViewById(R.id.iv_diy_theme_save_close);
        loadingIV = rootView.findViewById(R.id.loadingIV);
        // Looked up once. The lambda below captures this view, so themePreview.getRoot() returns
        // the same instance every time, or null if the layout has no theme_preview.
        View preview = rootView.findViewById(R.id.theme_preview);
        // ViewBinding has the single abstract method getRoot, so a lambda can stand in for a
        // binding class of the included layout.
        themePreview = () -> preview;
        themePreviewLayout = rootView.findViewById(R.id.theme_preview_layout);
        tvAdUnlock = rootView.findViewById(R.id.tvAdUnlock);
        tvDiyThemeSaveApply = rootView.findViewById(R.id.tv_diy_theme_save_apply);
    }

    public static DiyThemeSaveBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches getRoot() to its window.
        return new DiyThemeSaveBinding(inflater.inflate(R.layout.diy_theme_save, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
