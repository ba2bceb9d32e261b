// Stand-in for the editor host: audio read from a WAV file, through the JDK's javax.sound.sampled.
package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import java.io.File
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem

class AudioSource private constructor(val uri: Uri) {

    private val file: File
        get() = File(requireNotNull(uri.path) { "Not a file: $uri" })

    val durationInNanoseconds: Long by lazy {
        AudioSystem.getAudioFileFormat(file).let { (it.frameLength * 1_000_000_000.0 / it.format.frameRate).toLong() }
    }

    /** A stream of the audio from its start; the caller closes it. */
    fun openStream(): AudioInputStream = AudioSystem.getAudioInputStream(file)

    override fun equals(other: Any?) = other is AudioSource && other.uri == uri

    override fun hashCode() = uri.hashCode()

    companion object {
        @JvmStatic
        fun create(uri: Uri) = AudioSource(uri)
    }
}
