// Stand-in for the editor host: a quick option that acts when tapped.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.support.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

class QuickOptionItem : OptionItem {

    constructor(id: Int, @StringRes name: Int, thumbnailSource: ImageSource?) : super(id, name, thumbnailSource)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = itemCreator(::QuickOptionItem)
    }
}
