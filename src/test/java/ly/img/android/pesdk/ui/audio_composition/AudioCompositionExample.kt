/*
 * Runs the audio composition module in a Robolectric editor on the WAV files named in the audio
 * system property, and prints what each screen shows. Because no overlay is set yet, opening the
 * options tool lands in the track gallery. The run waits for track durations, taps the first track
 * and accepts it, which brings up the options panel. It then drives the level seek bar and the
 * play window slider with touches, printing overlay state and tooltips. The shared helpers
 * (editor, configure, open, row, touch, idle, waitFor) supply the setup and pump the main looper
 * between steps.
 */
package ly.img.android.pesdk.ui.audio_composition

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.widgets.AudioPlayWindowSliderView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the module as the editor does, on the WAV files given in -Daudio=a.wav,b.wav, and prints
 * what each step shows.
 */
@RunWith(RobolectricTestRunner::class)
class AudioCompositionExample {

    /**
     * Maps every adapter position to its row view; row() throws on a position whose view holder is
     * not laid out, so this only works while all rows are bound.
     */
    private fun AbstractToolPanel.rows(listId: Int) =
        (0 until toolView.findViewById<RecyclerView>(listId).adapter!!.itemCount).map { row(listId, it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun run() {
        // An absent property becomes the empty string and blanks are dropped, so "a.wav,,b.wav"
        // gives two files and no property gives none.
        val files = System.getProperty("audio").orEmpty().split(',').filter { it.isNotBlank() }.map { File(it).absoluteFile }
        // With no files the run prints usage and returns, so the test passes instead of failing.
        if (files.isEmpty()) {
            println("Give WAV files: mvn -B test -Dtest=AudioCompositionExample -Daudio=a.wav,b.wav")
            return
        }

        // The editor: an activity with a 10 s video, its StateHandler, which loads the module.
        val stateHandler = editor()
        // Integer division of the 10_000_000_000 ns set by editor() prints 10.
        println("Loaded panels: ${UiState.panels.keys.sorted()}; video: ${stateHandler[TrimSettings::class].trimDurationInNanoseconds / 1_000_000_000} s")
        stateHandler.configure(
            AudioTrackCategoryItem("files", "Given files", files.map { AudioTrackItem(it.name) }),
            assets = files.map { AudioTrackAsset(it.name, Uri.fromFile(it), it.nameWithoutExtension) }
        )

        val gallery = stateHandler.open(AudioOverlayOptionsToolPanel.TOOL_ID)
        println("No overlay yet, so the tool opens: ${gallery.javaClass.simpleName}")
        // Durations are filled in asynchronously; waitFor pumps the main looper until every row
        // has one, or throws "timed out" after 10 s.
        waitFor { gallery.rows(R.id.songList).all { it.text(R.id.duration).isNotEmpty() } }
        gallery.rows(R.id.optionList).forEach { println("Category: ${it.text(R.id.label)}") }
        gallery.rows(R.id.songList).forEach {
            println("  Track: ${it.text(R.id.label)} | artist: ${it.text(R.id.artist).ifEmpty { "-" }} | ${it.text(R.id.duration)}")
        }

        // idle lets the click's effects run before selection is read; single throws unless exactly
        // one row is selected.
        gallery.row(R.id.songList, 0).performClick()
        idle()
        println("Selected row: ${gallery.rows(R.id.songList).single { it.isSelected }.text(R.id.label)}")
        // leaveTool(false) accepts the pick, making it the overlay; after this the options panel
        // is the current tool.
        stateHandler[UiStateMenu::class].leaveTool(false)
        idle()

        val options = stateHandler[UiStateMenu::class].currentTool!!
        val overlay = stateHandler[AudioOverlaySettings::class]
        println("Accepted; overlay: ${overlay.audioOverlay?.id}; options title: ${options.toolView.text(R.id.title)}")

        val level = options.toolView.findViewById<View>(R.id.seekBar)
        // The level is set while the finger is down and the tooltip exists only then, so it is
        // printed before the ACTION_UP.
        level.touch(MotionEvent.ACTION_DOWN, level.width * 0.75f)
        println("Level slider at 3/4: level ${overlay.audioLevel}, tooltip: ${tooltipIn(level)}")
        level.touch(MotionEvent.ACTION_UP, level.width * 0.75f)

        // The slider is the options view's second child, so this cast depends on the layout's
        // child order.
        val slider = (options.toolView as ViewGroup).getChildAt(1) as AudioPlayWindowSliderView
        // The waveform is computed off the main thread; more than one cached sample means it has
        // arrived.
        waitFor { slider.wavesCache.size > 1 }
        println("Waveform: ${slider.wavesCache.size} samples")
        slider.touch(MotionEvent.ACTION_DOWN, slider.width / 2f)
        // Moving the finger left starts the overlay later; with the 10 s window across two thirds
        // of the width, a quarter of the width is about 3.75 s.
        slider.touch(MotionEvent.ACTION_MOVE, slider.width / 2f - slider.width / 4f)
        println("Play window dragged a quarter left: starts at ${overlay.startInNanoseconds / 1_000_000} ms, tooltip: ${tooltipIn(slider)}")
        // Releasing at width / 4, the same x as the move, adds no further drag.
        slider.touch(MotionEvent.ACTION_UP, slider.width / 4f)
    }
}
