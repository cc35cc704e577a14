/*
 * Holds views of the app settings screen that the caller has already found and passes in. It does
 * no inflating or lookup itself, and getRoot returns the root it was given.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of activity_app_settings. */
public final class AppSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * No argument is checked for null; each view is exposed exactly as passed.
     */
    public AppSettingsBinding(LinearLayout root, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
