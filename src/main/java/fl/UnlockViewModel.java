/*
 * Holds the dialog state, download progress and error flag as LiveData starting at 0, 0 and false,
 * plus two event LiveData that start with no value. Every setter uses setValue, so each must be
 * called on the main thread.
 */
package fl;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/** State of the theme unlock and its download dialog. */
public final class UnlockViewModel extends ViewModel {
    /** Dialog states: 0 locked, 1 downloading, 2 downloaded, 3 waiting for the unlock ad. */
    public static final int STATE_DOWNLOADED = 2;

    public final MutableLiveData<Integer> dialogState = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> downloadError = new MutableLiveData<>(false);
    /**
     * Holds no value until the first setValue, so its observers receive nothing before an unlock
     * is requested.
     */
    public final MutableLiveData<Unit> unlockEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> applyEvent = new MutableLiveData<>();

    public void setDialogState(int state) {
        dialogState.setValue(state);
    }

    public void updateProgress(int value) {
        progress.setValue(value);
    }

    /**
     * Moves the dialog to STATE_DOWNLOADED whatever its current state is.
     */
    public void onDownloadCompleted() {
        setDialogState(STATE_DOWNLOADED);
    }

    public void onUnlockStarted() {
        setDialogState(3);
    }
}
