// Stand-in for the editor host's sound output: keeps its source and whether it plays, and makes no sound.
package ly.img.android.pesdk.backend.decoder.sound

import android.net.Uri
import ly.img.android.pesdk.backend.decoder.AudioSource

class AudioSourcePlayer {

    var source: AudioSource? = null
        private set

    var isPlaying = false
        private set

    private var playsOnResume = false

    /** Plays the audio at [uri] from its start, or nothing when it is null. */
    fun setAudioSource(uri: Uri?) {
        source = uri?.let { AudioSource.create(it) }
        isPlaying = source != null
    }

    fun stop() {
        isPlaying = false
    }

    fun onAppPause() {
        playsOnResume = isPlaying
        isPlaying = false
    }

    fun onAppResume() {
        isPlaying = isPlaying || playsOnResume
        playsOnResume = false
    }

    fun onAppStop() {
        stop()
        source = null
    }
}
