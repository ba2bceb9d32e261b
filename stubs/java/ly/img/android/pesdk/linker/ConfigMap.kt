// Stand-in for the editor host: the assets of one type by their id.
package ly.img.android.pesdk.linker

import ly.img.android.pesdk.backend.model.config.AbstractAsset

class ConfigMap<T : AbstractAsset> {

    private val assets = HashMap<String, T>()

    fun add(asset: T) = synchronized(assets) { assets[asset.id] = asset }

    operator fun get(id: String?): T? = synchronized(assets) { assets[id] }
}
