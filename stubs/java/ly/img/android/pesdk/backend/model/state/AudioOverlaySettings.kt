// Stand-in for the editor host: the audio overlay of the video composition.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class AudioOverlaySettings : ImglySettings(null) {

    var audioOverlay: AudioTrackAsset? = null
        set(value) {
            field = value
            durationInNanoseconds = value?.let { AudioSource.create(it.audioSource).durationInNanoseconds } ?: 0L
            dispatchEvent("VideoComposition.AUDIO_OVERLAY_SELECTED")
        }

    /** Length of the overlay's audio. */
    var durationInNanoseconds = 0L
        private set

    /** From -1, the video's sound only, through 0, both alike, to 1, the overlay only. */
    var audioLevel = 0f

    /** Where in the overlay's audio the video starts. */
    var startInNanoseconds = 0L
        set(value) {
            field = value
            dispatchEvent("VideoComposition.START_TIME")
        }
}
