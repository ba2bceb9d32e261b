// Stand-in for the editor host: the trimmed part of the video and whether its own sound is muted.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class TrimSettings : ImglySettings(null) {

    var isMuted = false
        set(value) {
            field = value
            dispatchEvent("TrimSettings.MUTE_STATE")
        }

    /** Where the trimmed part starts in the video. */
    var startTimeInNanoseconds = 0L

    /** Length of the trimmed part; the host sets it from the video. */
    var trimDurationInNanoseconds = 0L
}
