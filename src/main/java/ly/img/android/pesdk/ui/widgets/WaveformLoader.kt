/*
 * Builds a loudness waveform for an AudioPlayWindowSliderView on a worker thread. While holding
 * the view's update lock, it waits for a laid-out width and derives a sample rate from the view's
 * scale. It then reads the PCM data in chunks into the view's cache and posts redraws as the data
 * fills in.
 */
package ly.img.android.pesdk.ui.widgets

import android.os.SystemClock
import android.support.annotation.WorkerThread
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock
import kotlin.math.roundToInt
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.convert

class WaveformLoader(
        private val id: String,
        threadName: String,
        private val view: AudioPlayWindowSliderView
) : ThreadUtils.ReplaceThreadRunnable(threadName) {

    @WorkerThread
    override fun run() {
        // The lock is held for the whole pass, so other code taking updateLock waits until loading
        // finishes or returns.
        view.updateLock.withLock {
            val pcmAudioData = view.pcmAudioData
            if (pcmAudioData == null || view.audioSource == null) {
                view.wavesCache = ShortArray(1)
                view.invalidate()
                return
            }

            var tries = 10
            var width = 0
            // Each try asks the main thread to request layout and read the width. Looping stops
            // once the view detaches, the width is positive, or ten retries are used.
            while ({ width = ThreadUtils.syncWithMainThread { view.requestLayout(); view.width }; view.isAttached && width <= 0 && tries-- > 0 }()) {
                // retry until the view has been laid out
            }

            if (width <= 0) {
                view.wavesCache = ShortArray(1)
                return
            }

            val audioSource = view.audioSource ?: return
            val startTime = 0L
            val endTime = audioSource.durationInNanoseconds.takeIf { it > 0 } ?: return
            val duration = endTime - startTime

            val durationSec = convert(
                    duration, TimeUnit.NANOSECONDS, TimeUnit.SECONDS
            ).toInt()

            // This is the number of samples per second that gives one sample per drawn sample
            // width. For example, 1,000,000 ns per pixel and a 4-pixel sample width give 1000 / 4
            // = 250.
            val sampleRate = 1_000_000_000 / view.nanosecondsPerPixel / (AudioPlayWindowSliderView.sampleWidthInDP * view.uiDensity)

            val targetSampleRatePerSecond = sampleRate.roundToInt().butMin(10)

            // durationSec is truncated, so at 250 samples per second a 30.7 s clip gets 7500
            // slots.
            val targetSampleBuffer = ShortArray((durationSec * targetSampleRatePerSecond).butMin(0))
            // Each read covers about a tenth of a second: 250 samples per second gives 25-sample
            // chunks, and a chunk never holds fewer than 2 samples.
            val targetChunkRate = (targetSampleRatePerSecond / 10).butMin(2)
            val chunkBuffer = ShortArray(targetChunkRate)

            view.waveSampleRatePerNanosecond = targetSampleRatePerSecond.toDouble() / 1_000_000_000
            view.wavesCache = targetSampleBuffer

            val interrupt = 100

            var timeOffsetInNanoseconds = 0L
            var targetInterruptEnd = SystemClock.uptimeMillis() + interrupt
            var index = 0
            view.maxSampleLoudness = 500
            while (startTime <= timeOffsetInNanoseconds && endTime > timeOffsetInNanoseconds) {
                // readData returns the offset after the chunk, which moves the loop toward
                // endTime.
                timeOffsetInNanoseconds = pcmAudioData.readData(
                        chunkBuffer,
                        timeOffsetInNanoseconds,
                        targetSampleRatePerSecond,
                        1
                )

                if (index <= targetSampleBuffer.lastIndex) {
                    for (sample in chunkBuffer) {
                        val absValue = Math.abs(sample.toInt())
                        if (index <= targetSampleBuffer.lastIndex) {
                            targetSampleBuffer[index++] = absValue.butMin(1).toShort()
                            view.maxSampleLoudness = absValue.butMin(view.maxSampleLoudness)
                        }
                    }
                }

                // The peak is recomputed over the whole cache after each chunk and floored at 500.
                // An empty cache gives 1000.
                val tmpMax = view.wavesCache.maxByOrNull { Math.abs(it.toInt()) }
                view.maxSampleLoudness = (tmpMax?.toInt() ?: 1000).butMin(500)

                // Every 100 ms the loader stops if the view's data changed or the view detached;
                // otherwise it posts a redraw so the waveform shows partial progress.
                if (targetInterruptEnd <= SystemClock.uptimeMillis()) {
                    if (pcmAudioData != view.pcmAudioData || !view.isAttached) {
                        return
                    } else {
                        view.postInvalidate()
                    }
                    targetInterruptEnd = SystemClock.uptimeMillis() + interrupt
                }
            }
            view.postInvalidate()
            pcmAudioData.release()
        }
    }
}
