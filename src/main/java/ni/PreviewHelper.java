package ni;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the layout of a root view and tells its listeners when the soft keyboard shows or
 * hides: it counts as shown while it covers more than a quarter of the window.
 */
public final class PreviewHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final int offset;
    public final List<PreviewListener> listeners = new ArrayList<>();
    private boolean shown;

    public interface PreviewListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public PreviewHelper(View rootView, int offset) {
        this.rootView = rootView;
        this.offset = offset;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int height = rootView.getRootView().getHeight();
        boolean nowShown = height - frame.bottom - offset > height / 4;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        for (PreviewListener listener : new ArrayList<>(listeners)) {
            if (nowShown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }
}
