/*
 * Tests the waveform slider that places a 30 s overlay against the 10 s video, whose trim starts
 * at 1 s. The setup waits until the last cached waveform sample exceeds 1, which happens once the
 * rising WAV has been analysed. drag() converts milliseconds to pixels on the assumption that the
 * 10 s window spans two thirds of the slider width. drawnLines() records the x position and paint
 * colour of each drawLine call. The tests check line colours, dragging and clamping of the overlay
 * start, redrawing after a state change, and reloading after the overlay asset changes.
 */
package ly.img.android.pesdk.ui.audio_composition

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.ViewGroup
import kotlin.math.abs
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.widgets.AudioPlayWindowSliderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayWindowSliderTest {

    private lateinit var stateHandler: StateHandler
    private lateinit var slider: AudioPlayWindowSliderView
    private val overlay get() = stateHandler[AudioOverlaySettings::class]
    private val second = 1_000_000_000L

    /** The 30 s overlay is aligned in the window of the 10 s video, which starts at 1 s. */
    @Before
    fun openOptions() {
        stateHandler = editor()
        stateHandler[TrimSettings::class].startTimeInNanoseconds = second
        overlay.audioOverlay = asset("a", wav(30))
        val options = stateHandler.open(AudioOverlayOptionsToolPanel.TOOL_ID)
        slider = (options.toolView as ViewGroup).getChildAt(1) as AudioPlayWindowSliderView
        waitFor { slider.wavesCache.last() > 1 }
    }

    /** Drags the overlay [milliseconds] to the left, which starts it that much later; returns the tooltip shown. */
    private fun drag(milliseconds: Float): String? {
        // For example, a width of 600 gives a 400 px window and 25 ms per pixel, so a 2500 ms drag
        // is a move to x = -100.
        val millisecondsPerPixel = 10_000 / (slider.width * 2 / 3f)
        slider.touch(MotionEvent.ACTION_DOWN, 0f)
        slider.touch(MotionEvent.ACTION_MOVE, -milliseconds / millisecondsPerPixel)
        // The tooltip is read while the finger is still down, then the finger is released at 0 so
        // the release adds no movement.
        return tooltipIn(slider).also { slider.touch(MotionEvent.ACTION_UP, 0f) }
    }

    /** The colour of each line drawn, by where it is drawn. */
    private fun drawnLines(): List<Pair<Float, Int>> {
        val lines = ArrayList<Pair<Float, Int>>()
        // The canvas needs a backing bitmap; only drawLine is overridden, so other drawing is not
        // recorded.
        slider.draw(object : Canvas(Bitmap.createBitmap(slider.width, slider.height, Bitmap.Config.ARGB_8888)) {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                lines += startX to paint.color
            }
        })
        return lines
    }

    @Test
    fun theOverlaysWaveformIsDrawnAndDraggedInTheWindow() {
        val waves = slider.wavesCache
        // The generated WAV gets louder over time, so the waveform must rise from start to middle
        // to end.
        assertTrue(waves.first() < waves[waves.size / 2] && waves[waves.size / 2] < waves.last())

        // the video has played half its 10 s
        stateHandler[VideoState::class].presentationTimeInNanoseconds = 6 * second
        val left = slider.width / 6f
        val played = slider.width / 2f
        val right = slider.width * 5 / 6f
        // a line on a border may fall to either side of it
        val lines = drawnLines().filter { (x) -> listOf(left, played, right).none { abs(it - x) < 1 } }
        assertEquals(lines.map {
            when {
                it.first < left || it.first > right -> AudioPlayWindowSliderView.outsideSelectionLineColor
                it.first < played -> AudioPlayWindowSliderView.playedLineColor
                else -> AudioPlayWindowSliderView.lineColor
            }
        }, lines.map { it.second })
        // All three colours must occur: outside the window, played, and not yet played.
        assertEquals(3, lines.map { it.second }.distinct().size)

        // A 100 ms drag still leaves the start at 0, while a 2500 ms drag lands between 2 s and
        // 2.5 s and shows "0:02".
        drag(100f)
        assertEquals(0, overlay.startInNanoseconds)
        assertEquals("0:02", drag(2500f))
        assertTrue(overlay.startInNanoseconds in 2 * second until 2500_000_000)
        overlay.startInNanoseconds = 0
        // the end of the video meets the end of the overlay
        drag(20_000f + 300f)
        assertEquals(20 * second, overlay.startInNanoseconds)
        // The seek lands on 1 s, the trim start, and no tooltip remains after release.
        assertEquals(second, stateHandler[VideoState::class].seekTimeInNanoseconds)
        assertNull(tooltipIn(slider))

        // The invalidation flag is cleared, the start is changed and the looper idled, so a fresh
        // invalidation proves the slider redraws on state changes.
        shadowOf(slider).clearWasInvalidated()
        overlay.startInNanoseconds = 0
        idle()
        assertTrue(shadowOf(slider).wasInvalidated())

        overlay.audioOverlay = asset("b", wav(5))
        // A 5 s asset yields one sixth of the 30 s asset's samples, which shows that the waveform
        // was reloaded for the new source.
        waitFor { slider.wavesCache.size * 6 == waves.size }
        assertEquals(AudioSource.create(overlay.audioOverlay!!.audioSource), slider.audioSource)
    }

    @Test
    fun theStartIsClampedToTheVideoBeforeAndTheOverlaysEndAndShownWithItsSign() {
        // Dragging 60 s either way clamps the start at -10 s, shown as "- 0:10", and at 30 s,
        // shown as "0:30".
        assertEquals("- 0:10", drag(-60_000f))
        assertEquals(-10 * second, overlay.startInNanoseconds)
        assertEquals("0:30", drag(60_000f))
        assertEquals(30 * second, overlay.startInNanoseconds)
    }
}
