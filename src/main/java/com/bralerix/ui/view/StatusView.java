/*
 * Keeps the frame's own visibility in step with its two children: each setter changes one child
 * and then recomputes the frame from both.
 */
package com.bralerix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ikeyboard.theme.chat.messenger.R;

/** Covers a page while it loads (a spinner) or after its load failed (a retry button); hidden otherwise. */
public final class StatusView extends FrameLayout {
    private final View loading;
    private final View retry;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates status_view into this frame, so the two lookups below find its children.
        inflate(context, R.layout.status_view, this);
        loading = findViewById(R.id.statusLoading);
        retry = findViewById(R.id.statusRetry);
    }

    public void setRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    public void setLoadingVisible(boolean visible) {
        loading.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    public void setErrorVisible(boolean visible) {
        retry.setVisibility(visible ? VISIBLE : GONE);
        update();
    }

    /**
     * The frame shows while either child is visible. With loading off and retry on it stays
     * visible; with both off it becomes GONE and takes no space.
     */
    private void update() {
        setVisibility(loading.getVisibility() == VISIBLE || retry.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }
}
