// Stand-in for the editor host: an asset the editor's items refer to by id.
package ly.img.android.pesdk.backend.model.config

abstract class AbstractAsset(val id: String)
