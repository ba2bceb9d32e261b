// Stand-in for the editor host: an item of the editor's lists, with a name and a thumbnail, that can be parcelled.
package ly.img.android.pesdk.ui.panels.item

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.ItemViewHolder

/**
 * Writes name, name resource and thumbnail to the parcel in the order the parcel constructor reads
 * them back, and getName prefers the literal name, using the resource only when it is nonzero.
 */
abstract class AbstractItem : DataSourceInterface, Parcelable {

    private val name: String?

    @StringRes
    private val nameRes: Int

    val thumbnailSource: ImageSource?

    constructor(name: String?, @StringRes nameRes: Int, thumbnailSource: ImageSource?) {
        this.name = name
        this.nameRes = nameRes
        this.thumbnailSource = thumbnailSource
    }

    protected constructor(parcel: Parcel) {
        name = parcel.readString()
        nameRes = parcel.readInt()
        thumbnailSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    }

    fun getName(resources: Resources): String? = name ?: if (nameRes != 0) resources.getString(nameRes) else null

    fun hasThumbnail() = thumbnailSource != null

    override val viewHolderClass: Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>>
        get() = ItemViewHolder::class.java

    override fun isSelectable() = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(nameRes)
        dest.writeParcelable(thumbnailSource, flags)
    }
}

/** The CREATOR of a parcelable item class. */
inline fun <reified T> itemCreator(crossinline create: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel) = create(source)

    override fun newArray(size: Int) = arrayOfNulls<T>(size)
}
