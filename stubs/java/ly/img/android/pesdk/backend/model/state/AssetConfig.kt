// Stand-in for the editor host: the assets of the editor, one map of id to asset for each asset type.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.linker.ConfigMap

class AssetConfig : ImglySettings(null) {

    private val assetMaps = HashMap<Class<*>, ConfigMap<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractAsset> getAssetMap(type: Class<T>): ConfigMap<T> = synchronized(assetMaps) {
        assetMaps.getOrPut(type) { ConfigMap<T>() } as ConfigMap<T>
    }
}
