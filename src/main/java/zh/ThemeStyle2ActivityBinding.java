/*
 * Gives typed access to the views of the theme_style2_activity layout. inflate builds the view
 * tree and hands its root to the private constructor, which looks up each view by id once, so
 * callers read the public fields afterwards instead of searching again. getRoot returns that same
 * root.
 */
package zh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.view.StatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.ikeyboard.theme.chat.messenger.R;

/** View binding of theme_style2_activity. */
public final class ThemeStyle2ActivityBinding implements ViewBinding {
    /**
     * The view the lookups start from; reachable from outside only through getRoot.
     */
    private final FrameLayout root;
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerList;
    public final ProgressBar pbDownloadPercent;
    public final TextView tvDownloadPercent;
    public final TextView tvThemeStatus;
    public final FrameLayout flDownload;
    public final FrameLayout flUnlock;
    public final TextView tvAction;
    public final TextView btnUnlock;
    public final ProgressBar loadingBar;
    public final TextView ivClose;
    public final ImageView ivPreview;
    public final TextView tvName;
    public final StatusView statusView;

    /**
     * findViewById returns null for an id it cannot find under root, so a field stays null when
     * the layout lacks that view.
     */
    private ThemeStyle2ActivityBinding(FrameLayout root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.appBarLayout);
        recyclerList = root.findViewById(R.id.recyclerList);
        pbDownloadPercent = root.findViewById(R.id.pbDownloadPercent);
        tvDownloadPercent = root.findViewById(R.id.tvDownloadPercent);
        tvThemeStatus = root.findViewById(R.id.tvThemeStatus);
        flDownload = root.findViewById(R.id.flDownload);
        flUnlock = root.findViewById(R.id.flUnlock);
        tvAction = root.findViewById(R.id.tvAction);
        btnUnlock = root.findViewById(R.id.btnUnlock);
        loadingBar = root.findViewById(R.id.loadingBar);
        ivClose = root.findViewById(R.id.ivClose);
        ivPreview = root.findViewById(R.id.ivPreview);
        tvName = root.findViewById(R.id.tvName);
        statusView = root.findViewById(R.id.statusView);
    }

    /**
     * The cast needs a FrameLayout; with attachToParent true, LayoutInflater returns the parent
     * itself, so the parent must then be a FrameLayout and every view is looked up under it.
     */
    public static ThemeStyle2ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_style2_activity, parent, attachToParent);
        return new ThemeStyle2ActivityBinding((FrameLayout) root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
