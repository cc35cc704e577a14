package download

import adunit.AdUnit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bralerix.event.app.AppEvents
import event.Event

/**
 * What the unlock and download dialogs show and ask for: downloadRes is 0 unlock, 1 downloading,
 * 2 downloaded (apply).
 */
class DownloadViewModel : ViewModel() {
    var adPlacement: AdUnit? = null
    val downloadRes = MutableLiveData<Int>()
    val progress = MutableLiveData<Int>()
    val requestAd = MutableLiveData<Event<Unit>>()
    val showRate = MutableLiveData<Event<Boolean>>()
    val shareEvent = MutableLiveData<String>()

    fun initDownloadRes(res: Int) {
        downloadRes.value = res
    }

    fun updateProgress(value: Int) {
        progress.value = value
    }

    fun onDownloadFinished() {
        downloadRes.value = 2
    }

    /** The reward ad was asked for before it was loaded: it shows once it is. */
    fun attemptShowAd() {
        AppEvents.logClick("reward_ad", "wait", "ad", adPlacement?.oid, null)
    }
}
