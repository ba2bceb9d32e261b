package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem

/**
 * Model to save the state of the audio tool panels.
 */
class UiStateAudio : ImglyState() {

    /**
     * Currently selected [AudioTrackItem].
     */
    var selectedAudioTrack: AudioTrackItem? = null

    /**
     * Currently selected category in the tool panel.
     */
    var selectedCategory: Int = 0
        set(value) {
            // The field is assigned before the event is sent, so listeners read the new category.
            // The event is sent on every assignment, even when the value is unchanged.
            field = value
            dispatchEvent(Event.SELECTED_CATEGORY_CHANGED)
        }

    @ImglyEvents
    object Event {
        /**
         * Listeners should subscribe using SELECTED_CATEGORY_CHANGED itself rather than rebuilding
         * the string.
         */
        private const val CLASS = "UiStateAudio."
        /**
         * This event will be send out if a the selected category of [UiStateAudio] has changed.
         */
        const val SELECTED_CATEGORY_CHANGED: String =
            "$CLASS.SELECTED_CATEGORY_CHANGED"
    }

}
