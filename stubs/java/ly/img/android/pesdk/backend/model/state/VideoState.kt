// Stand-in for the editor host: the state of the video player, which here plays nothing itself.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

class VideoState : ImglyState() {

    var isPlaying = false
        private set

    /** Time of the frame shown; the player sets it. */
    var presentationTimeInNanoseconds = 0L
        set(value) {
            field = value
            dispatchEvent("VideoState.PRESENTATION_TIME")
        }

    /** Where the player is asked to seek to. */
    var seekTimeInNanoseconds = 0L

    fun startVideo() {
        isPlaying = true
        dispatchEvent("VideoState.VIDEO_START")
    }

    fun stopVideo() {
        isPlaying = false
        dispatchEvent("VideoState.VIDEO_STOP")
    }

    fun startSeek() = dispatchEvent("VideoState.SEEK_START")

    fun stopSeek() = dispatchEvent("VideoState.SEEK_STOP")
}
