package g;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** A dialog fragment that tells whether it shows. */
public class DownloadDialog extends DialogFragment {
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
