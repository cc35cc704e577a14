package preview

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ikeyboard.theme.chat.messenger.R

/**
 * The theme creator's keyboard preview: its try-out area, setting panels and key views by kind. Taps on the
 * switch button go to [switchListener].
 */
class ThemePreviewHolder(
    private val root: ViewGroup,
    switchButton: View,
    listener: Listener,
    switchListener: View.OnClickListener
) {
    val pvdTryout = ViewBinding { view(R.id.pvd_tryout) }
    val blurPanel = Panel(view(R.id.blur_panel))
    val opacityPanel = Panel(view(R.id.opacity_panel))
    val soundPanel = Panel(view(R.id.sound_panel))
    val textColorPanel = Panel(view(R.id.text_color_panel))

    val keys = views(R.id.key_q, R.id.key_w, R.id.key_e)
    val functionKeys = views(R.id.key_shift, R.id.key_enter)
    val space = view(R.id.key_space)
    val leftKeys = views(R.id.key_q, R.id.key_shift)
    val rightKeys = views(R.id.key_e, R.id.key_enter)
    val bottomKeys = views(R.id.key_shift, R.id.key_space, R.id.key_enter)

    init {
        switchButton.setOnClickListener(switchListener)
    }

    private fun view(id: Int): View = root.findViewById(id)!!

    private fun views(vararg ids: Int) = ids.map { view(it) }

    /** One setting of the creator (a slider or colour row) under the preview. */
    class Panel(private val view: View) {
        fun hide() {
            view.visibility = View.GONE
        }

        fun disable() {
            view.isEnabled = false
        }
    }

    /** Told of the preview's taps and of the panels' changes. */
    interface Listener {
        fun onPreviewClicked()
        fun onColorChanged(color: Int)
        fun onValueChanged(value: Float, fromUser: Boolean)
        fun onSoundChanged(progress: Int)
    }
}
