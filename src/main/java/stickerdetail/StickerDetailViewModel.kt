/*
 * Keeps the sticker detail screen's pack, action state and download progress as LiveData, and
 * reports click events tagged with the pack key and launch source. consumeDownloading moves the
 * action to 4, then to 5 on success or back to 1 on an IO failure. Each sticker file is fetched on
 * the IO dispatcher while progress rises in whole percents. Until resViewItem is set, downloads do
 * nothing and logs carry a null key.
 */
package stickerdetail

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralerix.event.app.AppEvents
import com.bralerix.plugin.manager.App
import com.bralerix.ui.list.Sticker
import com.bralerix.ui.list.StickerResViewItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * The sticker pack of the detail screen and its action state: 1 download, 2 unlock, 3 unlocked,
 * 4 downloading, 5 apply.
 */
class StickerDetailViewModel : ViewModel() {
    val stickerItemData = MutableLiveData<Sticker>()
    val stickerItem: LiveData<Sticker> get() = stickerItemData
    val actionData = MutableLiveData<Int>()
    val actionEvent: LiveData<Int> get() = actionData
    val progress = MutableLiveData<Int>()
    var resViewItem: StickerResViewItem? = null
    /**
     * Blocks a second download while one runs; it is read and written only on the main thread,
     * since viewModelScope runs there.
     */
    private var downloading = false

    fun sendLog(intent: Intent?, action: String) = report("sticker_detail", intent, action)

    fun sendUnlockLog(intent: Intent?, action: String) = report("sticker_unlock", intent, action)

    private fun report(page: String, intent: Intent?, action: String) {
        AppEvents.logClick(page, action, "sticker", resViewItem?.res?.key, bundleOf("source" to source(intent)))
    }

    /**
     * A missing intent or extra gives an empty source, never null.
     */
    private fun source(intent: Intent?) = intent?.getStringExtra("key_source").orEmpty()

    /** Downloads the pack's files into the app's files, with progress, once at a time. */
    fun consumeDownloading() {
        val sticker = resViewItem?.res ?: return
        if (downloading) return
        downloading = true
        // 4 shows the downloading state before any file is fetched.
        actionData.value = 4
        viewModelScope.launch {
            val configs = sticker.stickerContent?.stickerConfigs.orEmpty()
            // Each pack gets its own folder under files/stickers, named by its key.
            val dir = File(App.getContext().filesDir, "stickers/" + sticker.key)
            try {
                configs.forEachIndexed { index, config ->
                    withContext(Dispatchers.IO) {
                        dir.mkdirs()
                        // The file name is the URL's last path segment, so a/b/c.png is saved as
                        // c.png, and two URLs ending alike write one file.
                        URL(config.url).openStream().use { input ->
                            File(dir, config.url.substringAfterLast('/')).outputStream().use { input.copyTo(it) }
                        }
                    }
                    // Whole percent after each file: 3 files give 33, 66, 100. An empty list skips
                    // this, so there is no divide by zero, and goes straight to 5.
                    progress.value = (index + 1) * 100 / configs.size
                }
                actionData.value = 5
            } catch (e: IOException) {
                // An IO failure returns to 1, the download state, and any files already written
                // stay.
                actionData.value = 1
            }
            // Reset after success or IO failure, so the user can start the download again.
            downloading = false
        }
    }

    fun buildTrackSpec(intent: Intent): String {
        // Gives, for example, sticker_detail|home|abc, and a missing key prints as null.
        return "sticker_detail|" + source(intent) + "|" + resViewItem?.res?.key
    }
}
