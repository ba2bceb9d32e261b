// Stand-in for the editor host: an item with an id, equal to the items of its class with that id,
// whose data is the asset of its id.
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.support.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.linker.ConfigMap

abstract class AbstractIdItem : AbstractItem {

    val id: String?

    constructor(id: String?, name: String?, thumbnailSource: ImageSource?) : super(name, 0, thumbnailSource) {
        this.id = id
    }

    constructor(id: String?, @StringRes name: Int, thumbnailSource: ImageSource?) : super(null, name, thumbnailSource) {
        this.id = id
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readString()
    }

    open fun <T : AbstractAsset> getData(configMap: ConfigMap<T>): T? = configMap[id]

    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as AbstractIdItem).id == id

    override fun hashCode() = id.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(id)
    }
}
