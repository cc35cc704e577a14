/*
 * Inflates activity_sticker_detail and keeps its root LinearLayout and its child views, found by
 * id, in public fields, so the sticker detail screen looks each one up only once. The constructor
 * is private, so inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.chat.messenger.R;

/** View binding of activity_sticker_detail. */
public final class ActivityStickerDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final ImageView ivClose;
    public final ImageView ivIcon;
    public final ImageView ivShare;
    public final ProgressBar pbDownloadPercent;
    public final RecyclerView rvList;
    public final TextView tvApply;
    public final TextView tvDownload;
    public final TextView tvTitle;
    public final TextView tvUnlock;

    private ActivityStickerDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, and these fields keep whatever it
        // returns, with no check.
        adContainer = rootView.findViewById(R.id.adContainer);
        ivClose = rootView.findViewById(R.id.ivClose);
        ivIcon = rootView.findViewById(R.id.ivIcon);
        ivShare = rootView.findViewById(R.id.ivShare);
        pbDownloadPercent = rootView.findViewById(R.id.pbDownloadPercent);
        rvList = rootView.findViewById(R.id.rvList);
        tvApply = rootView.findViewById(R.id.tvApply);
        tvDownload = rootView.findViewById(R.id.tvDownload);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvUnlock = rootView.findViewById(R.id.tvUnlock);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityStickerDetailBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false. The root's layout params therefore come
        // from no parent here, and the caller has to attach getRoot() itself, for example with
        // setContentView.
        View root = inflater.inflate(R.layout.activity_sticker_detail, null, false);
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityStickerDetailBinding((LinearLayout) root);
    }
}
