// Stand-in for the editor host: what the editor has loaded.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.manager.ImglyState

class LoadState : ImglyState() {
    var videoSource: VideoSource? = null
}
