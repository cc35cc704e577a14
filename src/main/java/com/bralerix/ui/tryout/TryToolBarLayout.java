/*
 * A horizontal toolbar for trying out a theme: it inflates a back button, a logo and a title,
 * forwards back clicks to a replaceable callback, and fills the title and logo from a theme named
 * by package. bindTheme checks the app's own package first, then the repository's package, bundle,
 * remote and installed lookups in that order, and stops at the first match. An empty name falls
 * back to loadCurrentTheme, which reads the repository's current theme. Both methods write the
 * same two views, so the later call wins.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import bh.ThemeInfo;
import bh.ThemeRepository;

import bp.ViewUtils;

import com.kika.modulesystem.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import eh.PackageThemeInfo;

import fh.ThemeBundle;

public final class TryToolBarLayout extends LinearLayout {
    public Function0<Unit> navigationListener;
    public AppCompatImageView backButton;
    public AppCompatImageView logoView;
    public AppCompatTextView titleView;

    public TryToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // With attachToRoot true, the layout's children sit directly under this LinearLayout,
        // which is why the three lookups below can find their ids on this view.
        LayoutInflater.from(context).inflate(com.ikeyboard.theme.chat.messenger.R.layout.tryout_toolbar_layout, this, true);
        backButton = findViewById(com.ikeyboard.theme.chat.messenger.R.id.ivBack);
        logoView = findViewById(com.ikeyboard.theme.chat.messenger.R.id.ivThemeLogo);
        titleView = findViewById(com.ikeyboard.theme.chat.messenger.R.id.tvTitle);
        // The back button forwards clicks to the navigation listener.
        backButton.setOnClickListener(view -> {
            // The listener is read at click time, so it can be set after construction; while it is
            // null, clicks do nothing.
            Function0<Unit> listener = navigationListener;
            if (listener != null) {
                listener.invoke();
            }
        });
        getResources().getDimensionPixelSize(com.ikeyboard.theme.chat.messenger.R.dimen.tryout_toolbar_logo_size);
    }

    private final void setTitle(CharSequence charSequence) {
        // A null name is shown as an empty title, so getThemeName then returns "".
        if (charSequence == null) {
            charSequence = "";
        }
        titleView.setText(charSequence);
    }

    /**
     * A null drawable hides the logo instead of clearing it; a drawable shows it again.
     */
    private final void setIconDrawable(Drawable drawable) {
        AppCompatImageView appCompatImageView = logoView;
        if (drawable != null) {
            appCompatImageView.setImageDrawable(drawable);
            ViewUtils.show(appCompatImageView);
        } else {
            ViewUtils.hide(appCompatImageView);
        }
    }

    public final Function0<Unit> getNavigationListener() {
        return this.navigationListener;
    }

    /**
     * Returns the displayed title, which is the app name rather than a theme name when the app's
     * own package was bound.
     */
    public final String getThemeName() {
        return this.titleView.getText().toString();
    }

    public final void setNavigationListener(Function0<Unit> callback) {
        this.navigationListener = callback;
    }

    public final void bindTheme(String themePackageName) {
        // themePackageName must not be null, because length() is called on it.
        if (themePackageName.length() == 0) {
            loadCurrentTheme();
            return;
        }
        // The app's own package skips the repository and always shows the app name with the
        // built-in icon.
        if (getContext().getPackageName().equals(themePackageName)) {
            setTitle(getContext().getString(R.string.app_name));
            this.logoView.setImageResource(com.ikeyboard.theme.chat.messenger.R.drawable.ic_icon);
            ViewUtils.show(this.logoView);
            return;
        }
        ThemeRepository companion = ThemeRepository.Companion.instance;
        PackageThemeInfo findPackageTheme = companion.findPackageTheme(themePackageName);
        if (findPackageTheme != null) {
            setTitle(findPackageTheme.name);
            // A theme without a "keyboard_preview" drawable gets a hidden logo instead of a stale
            // one.
            setIconDrawable(findPackageTheme.getDrawable("keyboard_preview"));
            return;
        }
        ThemeBundle findBundleTheme = companion.findBundleTheme(themePackageName);
        if (findBundleTheme != null) {
            setTitle(findBundleTheme.name);
            setIconDrawable(findBundleTheme.getDrawable("keyboard_preview"));
            return;
        }
        ThemeInfo findRemoteTheme = companion.findRemoteTheme(themePackageName);
        if (findRemoteTheme != null) {
            setTitle(findRemoteTheme.name);
            setIconDrawable(findRemoteTheme.getDefaultIcon());
            return;
        }
        // If none of the four lookups matches, the title and logo keep whatever they showed
        // before.
        ThemeInfo findInstalledTheme = companion.findInstalledTheme(themePackageName);
        if (findInstalledTheme != null) {
            setTitle(findInstalledTheme.name);
            setIconDrawable(findInstalledTheme.getDefaultIcon());
        }
    }

    public final void loadCurrentTheme() {
        ThemeInfo currentTheme = ThemeRepository.Companion.instance.getCurrentTheme(getContext());
        // With no current theme, both views are left unchanged.
        if (currentTheme == null) {
            return;
        }
        Drawable drawable = null;
        CharSequence charSequence = currentTheme.name;
        // Only a PackageThemeInfo from this app's own package gets the app name and icon; any
        // other theme keeps its own name.
        if (currentTheme instanceof PackageThemeInfo) {
            if (getContext().getPackageName().equals(currentTheme.packageName)) {
                charSequence = getContext().getString(R.string.app_name);
                drawable = ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.chat.messenger.R.drawable.ic_icon);
            }
        }
        setTitle(charSequence);
        // The logo falls back from the built-in icon to "keyboard_preview" and then to the default
        // icon. For example, a theme with no preview but a default icon shows the default icon,
        // and if all three are null the logo is hidden.
        if (drawable == null) {
            drawable = currentTheme.getDrawable("keyboard_preview");
        }
        if (drawable == null) {
            drawable = currentTheme.getDefaultIcon();
        }
        AppCompatImageView appCompatImageView = this.logoView;
        if (drawable != null) {
            appCompatImageView.setImageDrawable(drawable);
            ViewUtils.show(appCompatImageView);
        } else {
            ViewUtils.hide(appCompatImageView);
        }
    }
}
