/*
 * Builds the dialog's view against the host activity's UnlockViewModel: it shows progress, state
 * and error written there by other code, and reports the Apply tap back through applyEvent.
 */
package com.bralerix.ui.themes.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.ikeyboard.theme.chat.messenger.R;

import fl.UnlockViewModel;

import g.DownloadDialog;

/** The theme download dialog: progress, then Apply; a failure shows download_failed. */
public final class ThemeDialogHelper extends DownloadDialog {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Arguments go through setArguments so they come back when the fragment is recreated.
         */
        public ThemeDialogHelper newInstance(Bundle arguments) {
            ThemeDialogHelper dialog = new ThemeDialogHelper();
            dialog.setArguments(arguments);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.theme_download_dialog, container, false);
        ProgressBar bar = root.findViewById(R.id.pbProgress);
        TextView text = root.findViewById(R.id.tvProgress);
        View apply = root.findViewById(R.id.tvApply);
        // Activity scope gives the same instance the host and other fragments use; a
        // fragment-scoped one would never see their updates.
        UnlockViewModel viewModel = new ViewModelProvider(requireActivity()).get(UnlockViewModel.class);
        // A new dialog is a new download.
        viewModel.downloadError.setValue(false);
        // Observers on the view lifecycle are dropped when the dialog's view is destroyed;
        // progress 42 sets the bar to 42 and the text to "42%".
        viewModel.progress.observe(getViewLifecycleOwner(), progress -> {
            bar.setProgress(progress);
            text.setText(progress + "%");
        });
        // Apply shows only in STATE_DOWNLOADED; every other state hides it.
        viewModel.dialogState.observe(getViewLifecycleOwner(), state ->
                apply.setVisibility(state == UnlockViewModel.STATE_DOWNLOADED ? View.VISIBLE : View.GONE));
        viewModel.downloadError.observe(getViewLifecycleOwner(), error -> {
            if (error) {
                // Replaces the percent text; a later progress value writes over it again.
                text.setText(R.string.download_failed);
            }
        });
        apply.setOnClickListener(view -> {
            // Set before dismiss; the view model outlives the dialog, so the host still gets the
            // event.
            viewModel.applyEvent.setValue(true);
            dismiss();
        });
        return root;
    }
}
