package ly.img.android.pesdk.ui.audio_composition

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.widgets.ImgLyTooltip
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What the editor does before it loads the module: an activity, its StateHandler, a 10 s video. */
fun editor(): StateHandler = StateHandler(Robolectric.buildActivity(Activity::class.java).setup().get()).apply {
    // 10 s in nanoseconds.
    this[TrimSettings::class].trimDurationInNanoseconds = 10_000_000_000
}

/** Puts [categories] into the config and the tracks' assets into the asset config. */
fun StateHandler.configure(vararg categories: AudioTrackCategoryItem, assets: List<AudioTrackAsset>) {
    // Replaces the config's category lists with [categories].
    this[UiConfigAudio::class].setAudioTrackLists(*categories)
    // An item finds its track through the asset of the same id in this map.
    assets.forEach { this[AssetConfig::class].getAssetMap(AudioTrackAsset::class.java).add(it) }
}

/**
 * The defaults give titles such as "Title a" and "Artist a". null and empty strings are allowed,
 * to test how the title is built.
 */
fun asset(id: String, uri: Uri, title: String? = "Title $id", artist: String? = "Artist $id", cover: ImageSource? = null) =
    AudioTrackAsset(id, uri, title, artist, cover)

/** Opens the tool as the editor does, and lays it out. */
fun StateHandler.open(toolId: String): AbstractToolPanel {
    // Idling lays the panel out before it is returned. The non-null assertion fails if no tool
    // became current.
    this[UiStateMenu::class].openSubTool(toolId)
    idle()
    return this[UiStateMenu::class].currentTool!!
}

/** The row at [position] of the list [listId] of the panel. */
fun AbstractToolPanel.row(listId: Int, position: Int): View =
    toolView.findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView

/** A touch of one finger at [x], in the middle of the view's height. */
fun View.touch(action: Int, x: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, height / 2f, 0))

/** The text of the tooltip shown in the window of [view], or null when none is shown. */
fun tooltipIn(view: View): String? = (view.rootView as ViewGroup).let { root ->
    (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ImgLyTooltip>().singleOrNull()?.text?.toString()
}

/** Runs what the main thread has to do, delayed work and animations included. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** Idles the main thread until [done], while worker threads go on. */
fun waitFor(done: () -> Boolean) {
    // The limit is 10 s of wall-clock time, after which check throws "timed out". The 5 ms sleep
    // gives worker threads time between idles.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle()
        Thread.sleep(5)
    }
}

/** A mono 16 bit WAV file whose level rises from silence over its [seconds]. */
fun wav(seconds: Int, rate: Int = 8000): Uri {
    // One 16 bit sample per frame, so two bytes each. For example, 1 s at 8000 Hz is 8000 frames,
    // or 16 000 bytes.
    val frames = seconds * rate
    val bytes = ByteArray(frames * 2)
    for (i in 0 until frames) {
        // The sample rises linearly from 0 towards 30000, below the 16 bit maximum of 32767. Long
        // arithmetic keeps 30000 * i from overflowing Int for long files.
        val sample = (30000L * i / frames).toInt()
        // Low byte first, matching the little-endian format below.
        bytes[2 * i] = sample.toByte()
        bytes[2 * i + 1] = (sample shr 8).toByte()
    }
    val format = AudioFormat(rate.toFloat(), 16, 1, true, false)
    // A temporary file, deleted when the JVM exits.
    val file = File.createTempFile("track", ".wav").apply { deleteOnExit() }
    AudioSystem.write(AudioInputStream(ByteArrayInputStream(bytes), format, frames.toLong()), AudioFileFormat.Type.WAVE, file)
    return Uri.fromFile(file)
}
