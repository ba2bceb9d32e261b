// Stand-in for the editor host: a quick option that is on or off.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.support.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Parcels isEnabled as an int, 1 or 0, after the id.
 */
class ToggleOption : OptionItem {

    var isEnabled = false

    constructor(id: Int, @StringRes name: Int, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource)

    private constructor(parcel: Parcel) : super(parcel) {
        isEnabled = parcel.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = itemCreator(::ToggleOption)
    }
}
