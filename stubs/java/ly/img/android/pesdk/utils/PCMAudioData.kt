// Stand-in for the editor host: the samples of an AudioSource, mixed to mono, read at any sample rate.
package ly.img.android.pesdk.utils

import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import ly.img.android.pesdk.backend.decoder.AudioSource

class PCMAudioData(val source: AudioSource) {

    private var samples: ShortArray? = null
    private var sampleRate = 1f

    private fun samples(): ShortArray = samples ?: source.openStream().use { raw ->
        val format = AudioFormat(raw.format.sampleRate, 16, raw.format.channels, true, false)
        AudioSystem.getAudioInputStream(format, raw).use { stream ->
            val bytes = stream.readBytes()
            val channels = format.channels
            sampleRate = format.sampleRate
            ShortArray(bytes.size / (2 * channels)) { frame ->
                (0 until channels).sumOf { channel ->
                    val i = (frame * channels + channel) * 2
                    (bytes[i].toInt() and 0xff) or (bytes[i + 1].toInt() shl 8)
                }.div(channels).toShort()
            }
        }
    }.also { samples = it }

    /**
     * Fills [buffer] with frames of [channels] samples each, [sampleRate] frames a second, from
     * [timeInNanoseconds] on, silence past the end of the audio; returns the time after the last.
     */
    fun readData(buffer: ShortArray, timeInNanoseconds: Long, sampleRate: Int, channels: Int): Long {
        val samples = samples()
        val frames = buffer.size / channels
        for (frame in 0 until frames) {
            val time = timeInNanoseconds + frame * 1_000_000_000L / sampleRate
            val index = (time * this.sampleRate.toDouble() / 1_000_000_000).toLong()
            val sample: Short = if (index in samples.indices) samples[index.toInt()] else 0
            buffer.fill(sample, frame * channels, (frame + 1) * channels)
        }
        return timeInNanoseconds + frames * 1_000_000_000L / sampleRate
    }

    fun release() {
        samples = null
    }
}
