// Stand-in for the editor host: an audio track, with the title, artist and cover it was given.
package ly.img.android.pesdk.backend.model.config

import android.graphics.Bitmap
import android.net.Uri
import java.util.concurrent.TimeUnit
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.utils.convert

class AudioTrackAsset(
    id: String,
    val audioSource: Uri,
    val title: String? = null,
    val artist: String? = null,
    private val cover: ImageSource? = null
) : AbstractAsset(id) {

    fun fetchTitle(): String = title ?: ""

    fun fetchArtist(): String = artist ?: ""

    /** Whole seconds of the source's audio. */
    fun fetchDuration(): Int =
        convert(AudioSource.create(audioSource).durationInNanoseconds, TimeUnit.NANOSECONDS, TimeUnit.SECONDS).toInt()

    fun fetchCover(): Bitmap? = cover?.bitmap
}
