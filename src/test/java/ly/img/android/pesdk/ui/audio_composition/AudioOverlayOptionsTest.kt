/*
 * Tests the overlay options panel. It checks the title built from the asset's title and artist,
 * the level seek bar and its tooltip, and the play/pause and delete quick options. It also checks
 * that the gallery opens first when no overlay is set, and how closing behaves when there is no
 * video. options() sets the overlay before opening, so the options panel itself opens. The last
 * test puts its own accessor and event call for the close-clicked event into the static dispatcher
 * maps, so a plain listener class can count close events.
 */
package ly.img.android.pesdk.ui.audio_composition

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.EventCall
import ly.img.android.pesdk.backend.model.EventSetInterface
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.`$EventSet`
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioOverlayOptionsTest {

    private lateinit var stateHandler: StateHandler
    /**
     * Getters look the state up on each use, so they follow the stateHandler created before each
     * test.
     */
    private val overlay get() = stateHandler[AudioOverlaySettings::class]
    private val menu get() = stateHandler[UiStateMenu::class]

    @Before
    fun createEditor() {
        stateHandler = editor()
    }

    /**
     * The overlay must be set before opening; without one this tool ID shows the gallery instead.
     */
    private fun options(asset: AudioTrackAsset): AbstractToolPanel {
        overlay.audioOverlay = asset
        return stateHandler.open(AudioOverlayOptionsToolPanel.TOOL_ID)
    }

    private fun AbstractToolPanel.title() = toolView.findViewById<TextView>(R.id.title).text.toString()

    private fun AbstractToolPanel.tapQuickOption(position: Int) {
        row(R.id.quickOptionList, position).performClick()
        idle()
    }

    @Test
    fun theOptionsSetTheLevelPlayAndDeleteTheOverlay() {
        val options = options(asset("a", wav(1), "Song", "Band"))
        // Title and artist are joined with " - ".
        assertEquals("Song - Band", options.title())

        val level = options.toolView.findViewById<View>(R.id.seekBar)
        // Touching at the right edge sets level 1 and shows "Overlay level"; the ACTION_UP that
        // follows lifts the finger again.
        level.touch(MotionEvent.ACTION_DOWN, level.width.toFloat())
        assertEquals(1f, overlay.audioLevel)
        assertEquals("Overlay level", tooltipIn(level))
        level.touch(MotionEvent.ACTION_UP, level.width.toFloat())

        // Index 2 of the quick options is the play/pause toggle; index 0 deletes the overlay.
        val playPause = stateHandler[UiConfigAudio::class].quickOptionList[2] as ToggleOption
        options.tapQuickOption(2)
        // The first tap starts playback, enables the toggle and activates its icon; the second tap
        // stops playback and disables it.
        assertTrue(stateHandler[VideoState::class].isPlaying)
        assertTrue(playPause.isEnabled)
        assertTrue(options.row(R.id.quickOptionList, 2).requireViewById<View>(R.id.image).isActivated)
        options.tapQuickOption(2)
        assertFalse(stateHandler[VideoState::class].isPlaying)
        assertFalse(playPause.isEnabled)

        // Deleting clears the overlay and also closes the panel.
        options.tapQuickOption(0)
        assertNull(overlay.audioOverlay)
        assertNull(menu.currentTool)
    }

    @Test
    fun withoutOverlayTheGalleryOpensOverTheOptionsUntilATrackIsChosen() {
        stateHandler.configure(AudioTrackCategoryItem("all", "All", AudioTrackItem("t")), assets = listOf(asset("t", wav(1))))
        val gallery = stateHandler.open(AudioOverlayOptionsToolPanel.TOOL_ID)
        assertTrue(gallery is AudioGalleryToolPanel)
        // The activity content's first child is taken as the options view lying under the gallery;
        // alpha 0 means it is hidden while the gallery is up.
        val optionsView = (stateHandler.context as Activity).requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals(0f, optionsView.alpha)

        gallery.row(R.id.songList, 0).performClick()
        // Accepting the tapped track brings the options panel back to alpha 1, titled from
        // asset()'s default strings.
        menu.leaveTool(false)
        idle()
        assertTrue(menu.currentTool is AudioOverlayOptionsToolPanel)
        assertEquals(1f, optionsView.alpha)
        assertEquals("Title t - Artist t", optionsView.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun theTitleShowsTitleAndArtistOrWhicheverIsThere() {
        val options = options(asset("a", wav(1), "Song", "Band"))
        // An empty artist leaves only the title, a null title leaves only the artist, and an empty
        // title with a null artist gives "".
        listOf(
            asset("b", wav(1), "Song", "") to "Song",
            asset("c", wav(1), null, "Band") to "Band",
            asset("d", wav(1), "", null) to ""
        ).forEach { (asset, title) ->
            overlay.audioOverlay = asset
            // Reassigning the overlay updates the already open panel's title without reopening it.
            assertEquals(title, options.title())
        }
    }

    @Test
    fun theLevelTooltipNamesWhichSoundIsLouder() {
        val level = options(asset("a", wav(1))).toolView.findViewById<View>(R.id.seekBar)
        // Left edge reads "Video level", 2 px right of centre reads "Equal level", and the right
        // edge reads "Overlay level"; the last touch leaves the level at 1.
        listOf(0f to "Video level", level.width / 2f + 2 to "Equal level", level.width.toFloat() to "Overlay level").forEach { (x, label) ->
            level.touch(MotionEvent.ACTION_DOWN, x)
            assertEquals(label, tooltipIn(level))
            level.touch(MotionEvent.ACTION_UP, x)
        }
        assertEquals(1f, overlay.audioLevel)
    }

    /**
     * Counts the close-clicked events delivered to it.
     */
    class CloseListener {
        var closes = 0
    }

    /**
     * Lists only the close-clicked event, as synchronous, so it runs on the dispatching thread.
     */
    class CloseAccessor : `$EventSet`() {
        override fun getSynchronyEventNames() = arrayOf(IMGLYEvents.UiStateMenu_CLOSE_CLICKED)
        override fun getMainThreadEventNames() = emptyArray<String>()
        override fun getWorkerThreadEventNames() = emptyArray<String>()
    }

    @Test
    fun withNoVideoAndAnEmptySourceItRefusesToCloseAndForwardsTheClose() {
        // Maps the listener class to its accessor before registerListener, and installs an event
        // call that increments closes on each registered listener.
        ly.img.android.events.`$EventAccessorMap`.classAccessorsMap[CloseListener::class.java] = CloseAccessor::class.java
        ImglyEventDispatcher.eventInterfaces[IMGLYEvents.UiStateMenu_CLOSE_CLICKED] = object : EventCall {
            override fun call(listeners: EventSetInterface) = EventCall.forEach(listeners) { (it as CloseListener).closes++ }
            override fun callInMainThread(listeners: EventSetInterface) = Unit
            override fun callOnWorkerThread(listeners: EventSetInterface) = Unit
        }
        val listener = CloseListener().also { stateHandler.registerListener(it) }
        val options = options(asset("a", wav(1)))
        // With an empty video source and no composition videos, accepting keeps the panel open and
        // dispatches one close-clicked event.
        stateHandler[LoadState::class].videoSource = VideoSource(VideoSource.SOURCE_TYPE.EMPTY)

        menu.leaveTool(false)
        assertSame(options, menu.currentTool)
        assertEquals(1, listener.closes)

        // Once the composition holds a video, leaving closes the tool and no further close event
        // is sent.
        stateHandler[VideoCompositionSettings::class].videos.add(VideoSource(VideoSource.SOURCE_TYPE.EMPTY))
        menu.leaveTool(false)
        assertNull(menu.currentTool)
        assertEquals(1, listener.closes)
    }
}
