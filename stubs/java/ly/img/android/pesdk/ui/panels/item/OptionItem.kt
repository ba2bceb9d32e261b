// Stand-in for the editor host: a quick option, told apart by its number id.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.support.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R

/**
 * Parcels its id after the inherited fields, in its constructor's read order.
 */
abstract class OptionItem : AbstractItem {

    val id: Int

    constructor(id: Int, @StringRes name: Int, thumbnailSource: ImageSource?) : super(null, name, thumbnailSource) {
        this.id = id
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readInt()
    }

    override val layout: Int
        get() = R.layout.imgly_list_item_option

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(id)
    }
}
