package diysave

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.ThemeSaveInfo
import com.bralerix.themecreator.model.CustomTheme

/** State of the DIY theme save screen. */
class DiyThemeSaveViewModel(val customTheme: CustomTheme?) : ViewModel() {
    /** The saved theme, set once a reward has unlocked saving. */
    var createdSaveInfo: ThemeSaveInfo? = null

    val mutableAction = MutableLiveData<ThemeSaveAction>()
    val actionLiveData: LiveData<ThemeSaveAction> = mutableAction

    /** true opens the try-out page, false leaves through the try-out ad; StartTryoutObserver reads it. */
    val navigateAfterSaveEvent = MutableLiveData<Boolean>()
    val startTryoutEvent: LiveData<Boolean> = navigateAfterSaveEvent

    // Events of the theme creator that nothing on the save screen posts.
    val closeEvent = MutableLiveData<Any>()
    val applyActionEvent = MutableLiveData<Any>()
    val makeTryoutEvent = MutableLiveData<Any>()
    val startTransitionEvent = MutableLiveData<Any>()
    val oldAniGoneEvent = MutableLiveData<Any>()
    val showApplyLoadingEvent = MutableLiveData<Any>()
    val selectEvent = MutableLiveData<Any>()
    val themePopView = MutableLiveData<Any>()
    val themePopViewContent = MutableLiveData<Any>()
    val blurDataLiveData = MutableLiveData<Any>()
    val intensityDataLiveData = MutableLiveData<Any>()

    init {
        // Posted, so the unlock shows once the screen is up; taps before then find no action.
        mutableAction.postValue(ThemeSaveAction.PURCHASE)
    }
}
