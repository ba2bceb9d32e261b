/*
 * Checks that creating the editor registers both audio panels and their shared title in UiState's
 * maps. It also checks that the event-accessor lookup returns the generated accessor for a panel,
 * and for a subclass of a panel, and returns null for an unrelated object.
 */
package ly.img.android.pesdk.ui.audio_composition

import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.panels.`$AudioGalleryToolPanel_EventAccessor`
import ly.img.android.pesdk.ui.panels.`$AudioOverlayOptionsToolPanel_EventAccessor`
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadModuleTest {

    /**
     * Exposes getEventSetClass under a name the tests can call.
     */
    private class Events(stateHandler: StateHandler) : IMGLYEvents(stateHandler) {
        fun accessorOf(listener: Any) = getEventSetClass(listener)
    }

    /**
     * Adds nothing to the gallery panel. The test at 72 expects the parent's accessor for it, so
     * the lookup must fall back to a superclass.
     */
    private class MyGallery(stateHandler: StateHandler) : AudioGalleryToolPanel(stateHandler)

    @Test
    fun loadingTheModuleRegistersItsPanelsAndTitles() {
        /**
         * Called only for its side effect. Without it the maps below would lack these keys, and
         * getValue would throw NoSuchElementException.
         */
        editor()
        assertEquals(AudioOverlayOptionsToolPanel::class.java, UiState.panels.getValue(AudioOverlayOptionsToolPanel.TOOL_ID).panelClass)
        assertEquals(AudioGalleryToolPanel::class.java, UiState.panels.getValue(AudioGalleryToolPanel.TOOL_ID).panelClass)
        /**
         * Both panels must map to the same title string resource.
         */
        listOf(AudioOverlayOptionsToolPanel.TOOL_ID, AudioGalleryToolPanel.TOOL_ID).forEach {
            assertEquals(R.string.vesdk_audio_composition_title_name, UiState.titles.getValue(it).titleRes)
        }
    }

    @Test
    fun accessorsAreFoundForPanelsTheirSubclassesAndNothingElse() {
        val stateHandler = editor()
        val events = Events(stateHandler)
        assertEquals(`$AudioOverlayOptionsToolPanel_EventAccessor`::class.java, events.accessorOf(AudioOverlayOptionsToolPanel(stateHandler)))
        assertEquals(`$AudioGalleryToolPanel_EventAccessor`::class.java, events.accessorOf(MyGallery(stateHandler)))
        // A class with no accessor gives null rather than an exception.
        assertNull(events.accessorOf(Any()))
    }
}
