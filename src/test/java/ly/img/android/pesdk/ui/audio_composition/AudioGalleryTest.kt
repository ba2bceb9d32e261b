/*
 * Tests the track gallery panel against a rock category with two tracks and a jazz category with
 * one, each backed by a 1 s generated WAV asset. Every test gets a fresh editor with the gallery
 * already opened in openGallery. Taps are row clicks followed by idle, so the panel's reactions to
 * state changes have run before anything is checked. The preview player is read by reflection from
 * the private previewPlayer field to check whether it plays and what it plays. The tests cover
 * category switching, selection and deselection, accept versus cancel, editor lifecycle events,
 * and a track with no asset.
 */
package ly.img.android.pesdk.ui.audio_composition

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.sound.AudioSourcePlayer
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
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
class AudioGalleryTest {

    private lateinit var stateHandler: StateHandler
    private val rock = AudioTrackCategoryItem("rock", "Rock", AudioTrackItem("r1"), AudioTrackItem("r2"))
    private val jazz = AudioTrackCategoryItem("jazz", "Jazz", AudioTrackItem("j1"))
    private val assets = listOf(asset("r1", wav(1)), asset("r2", wav(1)), asset("j1", wav(1)))
    private lateinit var gallery: AudioGalleryToolPanel

    /**
     * Reads the field on each access, so it follows the current panel after gallery is reassigned.
     */
    private val player
        get() = AudioGalleryToolPanel::class.java.getDeclaredField("previewPlayer")
            .apply { isAccessible = true }.get(gallery) as AudioSourcePlayer

    /**
     * Collects the label of every adapter position; only works while all rows are bound.
     */
    private fun trackTitles() = (0 until gallery.toolView.findViewById<RecyclerView>(R.id.songList).adapter!!.itemCount)
        .map { gallery.row(R.id.songList, it).findViewById<TextView>(R.id.label).text.toString() }

    private fun tap(listId: Int, position: Int) {
        gallery.row(listId, position).performClick()
        idle()
    }

    @Before
    fun openGallery() {
        stateHandler = editor()
        stateHandler.configure(rock, jazz, assets = assets)
        gallery = stateHandler.open(AudioGalleryToolPanel.TOOL_ID) as AudioGalleryToolPanel
    }

    @Test
    fun pickingATrackMakesItTheOverlay() {
        assertEquals(View.VISIBLE, gallery.toolView.findViewById<View>(R.id.expandView).visibility)
        // "Title r1" comes from asset()'s default title "Title $id"; category 0 is shown on open.
        assertEquals(listOf("Title r1", "Title r2"), trackTitles())

        // Index 1 of the option list is jazz, so the song list switches to its one track.
        tap(R.id.optionList, 1)
        assertEquals(1, stateHandler[UiStateAudio::class].selectedCategory)
        assertEquals(listOf("Title j1"), trackTitles())

        tap(R.id.songList, 0)
        assertEquals(AudioTrackItem("j1"), stateHandler[UiStateAudio::class].selectedAudioTrack)
        // Selecting a track mutes the video and starts previewing that track's asset; assets[2] is
        // the j1 asset.
        assertTrue(stateHandler[TrimSettings::class].isMuted)
        assertTrue(player.isPlaying)
        assertEquals(AudioSource.create(assets[2].audioSource), player.source)

        // The seek time is set to 5 only so the check below can show that accepting resets it to
        // 0, unmutes, and stops the preview.
        stateHandler[VideoState::class].seekTimeInNanoseconds = 5
        stateHandler[UiStateMenu::class].leaveTool(false)
        assertSame(assets[2], stateHandler[AudioOverlaySettings::class].audioOverlay)
        assertEquals(0, stateHandler[VideoState::class].seekTimeInNanoseconds)
        assertFalse(stateHandler[TrimSettings::class].isMuted)
        assertFalse(player.isPlaying)
    }

    @Test
    fun removingTheOpenCategoryOpensTheOneNowAtItsIndex() {
        // Removing the open category at index 0 keeps index 0 selected, which now holds jazz.
        stateHandler[UiConfigAudio::class].audioTrackLists.remove(rock)
        idle()
        assertEquals(0, stateHandler[UiStateAudio::class].selectedCategory)
        assertEquals(listOf("Title j1"), trackTitles())
    }

    @Test
    fun theEditorsPauseResumeAndShutdownReachThePreview() {
        tap(R.id.songList, 0)
        // Pause stops the preview, resume restarts it, and shutdown stops it and also clears its
        // source.
        stateHandler.dispatch(IMGLYEvents.EditorShowState_PAUSE)
        assertFalse(player.isPlaying)
        stateHandler.dispatch(IMGLYEvents.EditorShowState_RESUME)
        assertTrue(player.isPlaying)
        stateHandler.dispatch(IMGLYEvents.EditorShowState_SHUTDOWN)
        assertFalse(player.isPlaying)
        assertNull(player.source)
    }

    @Test
    fun tappingTheSelectedTrackAgainDeselectsItAndStopsThePreview() {
        // The second tap on the same row toggles the selection off.
        tap(R.id.songList, 1)
        tap(R.id.songList, 1)
        assertNull(stateHandler[UiStateAudio::class].selectedAudioTrack)
        assertFalse(player.isPlaying)
        assertFalse(gallery.row(R.id.songList, 1).isSelected)
    }

    @Test
    fun acceptWithNothingSelectedClearsTheOverlayWhileCancelKeepsIt() {
        val overlay = stateHandler[AudioOverlaySettings::class]
        // A preset overlay plus a new pick, then leaveTool(true), shows that cancelling keeps the
        // old overlay and leaves the video unmuted.
        overlay.audioOverlay = assets[0]
        tap(R.id.songList, 1)
        stateHandler[UiStateMenu::class].leaveTool(true)
        assertSame(assets[0], overlay.audioOverlay)
        assertFalse(stateHandler[TrimSettings::class].isMuted)

        // Reopened because cancelling closed the tool; select then deselect, then accept, clears
        // the overlay and closes the tool.
        gallery = stateHandler.open(AudioGalleryToolPanel.TOOL_ID) as AudioGalleryToolPanel
        tap(R.id.songList, 1)
        tap(R.id.songList, 1)
        stateHandler[UiStateMenu::class].leaveTool(false)
        assertNull(overlay.audioOverlay)
        assertNull(stateHandler[UiStateMenu::class].currentTool)
        assertFalse(stateHandler[TrimSettings::class].isMuted)
    }

    @Test
    fun aTrackWithoutAssetIsSelectedButPreviewsNothing() {
        // The only track has no matching asset, so it can be selected but the player gets no
        // source, and its row label is empty.
        stateHandler[UiConfigAudio::class].setAudioTrackLists(AudioTrackCategoryItem("none", "None", AudioTrackItem("missing")))
        gallery = stateHandler.open(AudioGalleryToolPanel.TOOL_ID) as AudioGalleryToolPanel
        tap(R.id.songList, 0)
        assertEquals(AudioTrackItem("missing"), stateHandler[UiStateAudio::class].selectedAudioTrack)
        assertNull(player.source)
        assertFalse(player.isPlaying)
        assertEquals(listOf(""), trackTitles())
    }
}
