package themesave

import com.bralerix.themecreator.DiyThemeSaveActivity
import diysave.ThemeSaveAction
import util.Extensions

/** PURCHASE shows the unlock (or its spinner); APPLY hides it, leaving the apply button. */
class ActionObserver(private val activity: DiyThemeSaveActivity) : (ThemeSaveAction) -> Unit {
    override fun invoke(action: ThemeSaveAction) {
        if (action == ThemeSaveAction.PURCHASE) {
            activity.updateAdViews()
            return
        }
        val binding = activity.binding
        Extensions.hide(binding.bgAdView)
        Extensions.hide(binding.tvAdUnlock)
        Extensions.hide(binding.loadingIV)
    }
}

/** Leaves the save screen: to the try-out page (true) or through the try-out ad (false). */
class StartTryoutObserver(private val activity: DiyThemeSaveActivity) : (Boolean) -> Unit {
    override fun invoke(startAction: Boolean) = activity.navigateAfterSave(startAction)
}

/** Observers of theme-creator events that nothing on the save screen posts: they have no work here. */
open class IdleObserver : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}

class CloseEventObserver private constructor() : IdleObserver() {
    companion object {
        @JvmField
        val INSTANCE = CloseEventObserver()
    }
}

class ApplyActionObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class MakeTryoutObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class StartTransitionObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class OldAniGoneObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class ShowApplyLoadingObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class SelectObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class ThemePopViewObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class ThemePopViewContentObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class BlurDataObserver(activity: DiyThemeSaveActivity) : IdleObserver()
class IntensityDataObserver(activity: DiyThemeSaveActivity) : IdleObserver()
