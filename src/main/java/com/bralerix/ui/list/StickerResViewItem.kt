package com.bralerix.ui.list

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A sticker pack of the list, as handed to the detail screen. */
class StickerResViewItem(val res: Sticker?, val isAdded: Boolean) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(res)
        dest.writeInt(if (isAdded) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerResViewItem> {
            override fun createFromParcel(source: Parcel) =
                StickerResViewItem(source.readSerializable() as Sticker?, source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<StickerResViewItem>(size)
        }
    }
}

/** A sticker pack: its elements are files on the server. */
class Sticker(
    val key: String,
    val title: String?,
    val thumbUrl: String?,
    val lock: Lock?,
    val stickerContent: StickerContent?,
) : Serializable

/** How a pack is locked; type 1 is unlocked by a reward ad. */
class Lock(val type: Int) : Serializable

class StickerContent(val stickerConfigs: List<StickerConfig>?) : Serializable

/** One sticker of a pack: the URL of its file. */
class StickerConfig(val url: String) : Serializable
