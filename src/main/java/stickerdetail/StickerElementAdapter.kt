/*
 * Shows each StickerConfig in elements as an image cell, loading its URL with Glide; binding reads
 * only elements.
 */
package stickerdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.ui.list.Sticker
import com.bralerix.ui.list.StickerConfig
import com.bumptech.glide.Glide
import com.ikeyboard.theme.chat.messenger.R

/** The grid of a pack's stickers. */
class StickerElementAdapter : RecyclerView.Adapter<StickerElementAdapter.Holder>() {
    var stickerItem: Sticker? = null
    /**
     * Filled by callers, who must notify the adapter after changing it.
     */
    val elements = ArrayList<StickerConfig>()

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * The sticker_element_item root must be an ImageView for this cast.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.sticker_element_item, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Glide tied to the view cancels the old load when the cell is recycled and bound again.
        Glide.with(holder.image).load(elements[position].url).into(holder.image)
    }

    override fun getItemCount() = elements.size
}
