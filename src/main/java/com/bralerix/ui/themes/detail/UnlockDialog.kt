/*
 * One fragment serves two modes chosen by its "unlock" argument, an unlock dialog and a download
 * dialog, with its state in the DownloadViewModel shared by the host activity. The downloadRes
 * observer drives the view: 0 shows the unlock button, 1 only the progress bar, and any other
 * value the apply button. Button taps go back to the activity through that view model's LiveData.
 */
package com.bralerix.ui.themes.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.ikeyboard.theme.chat.messenger.R
import download.DownloadViewModel
import event.Event

/**
 * The unlock dialog (watch a reward ad, then the download) and the download dialog (the
 * download's progress). Once downloaded, its button applies the pack.
 */
class UnlockDialog : DialogFragment() {
    /**
     * Lazy, so requireActivity is only called once the fragment is attached, at first use in
     * onCreateView.
     */
    private val downloadViewModel by lazy { ViewModelProvider(requireActivity())[DownloadViewModel::class.java] }
    private val unlock get() = requireArguments().getBoolean("unlock")

    /** True while an unlock dialog is open. */
    val isUnlocking get() = isAdded && unlock

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_unlock, container, false)
        val progress = view.findViewById<ProgressBar>(R.id.pbDialogProgress)!!
        val action = view.findViewById<TextView>(R.id.tvDialogAction)!!
        // A non-null "message" argument wins; otherwise the text follows the mode.
        view.findViewById<TextView>(R.id.tvDialogMessage)!!.text = requireArguments().getString("message")
            ?: getString(if (unlock) R.string.sticker_unlock_message else R.string.sticker_download_message)
        // Passes 0 for an unlock dialog and 1 for a download dialog, the two values the observer
        // below shows as the unlock button and the progress bar.
        downloadViewModel.initDownloadRes(if (unlock) 0 else 1)
        downloadViewModel.downloadRes.observe(viewLifecycleOwner) { res ->
            progress.isVisible = res == 1
            action.isVisible = res != 1
            action.setText(if (res == 0) R.string.sticker_unlock else R.string.sticker_apply)
        }
        downloadViewModel.progress.observe(viewLifecycleOwner) { progress.progress = it }
        action.setOnClickListener {
            // The button is hidden while downloadRes is 1, so the else branch runs in the apply
            // state.
            if (downloadViewModel.downloadRes.value == 0) {
                downloadViewModel.shareEvent.value = "click"
                downloadViewModel.requestAd.value = Event(Unit)
            } else {
                downloadViewModel.showRate.value = Event(true)
            }
        }
        return view
    }

    fun showDialog(manager: FragmentManager, tag: String) {
        // showNow commits at once, so isAdded, and with it isUnlocking for an unlock dialog, holds
        // as soon as it returns.
        showNow(manager, tag)
    }

    companion object {
        fun newUnlockDialog(message: String?) = create(true, message)

        fun newDownloadDialog(message: String?) = create(false, message)

        private fun create(unlock: Boolean, message: String?) =
            UnlockDialog().apply { arguments = bundleOf("unlock" to unlock, "message" to message) }
    }
}
