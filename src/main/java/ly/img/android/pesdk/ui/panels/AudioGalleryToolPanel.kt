/*
 * Shows a list of audio categories next to a list of their tracks, and previews the track the user
 * taps. Tapping a category loads its tracks into the second list; tapping a track plays it through
 * a private player, mutes the video and records the choice in UiStateAudio; tapping the same track
 * again clears it. On detach, unless changes are reverted, the recorded track is resolved against
 * the audio asset map and stored as the audio overlay. If no overlay results, the main menu opens;
 * otherwise the video seeks to its start. The panel also listens for changes to the category list
 * and reopens the open category when it is removed.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.support.annotation.Keep
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import ly.img.android.Feature
import ly.img.android.pesdk.backend.decoder.sound.AudioSourcePlayer
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.widgets.DraggableExpandView
import ly.img.android.pesdk.utils.DataSourceArrayList.Callback
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

/**
 * Tool panel that lets the user select an audio track from a list and preview it.
 *
 * @see UiConfigAudio
 * @see AudioTrackItem
 * @see AudioTrackCategoryItem
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
open class AudioGalleryToolPanel @Keep constructor(stateHandler: StateHandler ) : AbstractToolPanel(stateHandler), DataSourceListAdapter.OnItemClickListener<AbstractIdItem>, Callback {
    /**
     * All state objects are fetched from the shared StateHandler, so changes made here are seen by
     * other panels that read the same settings.
     */
    private val uiConfig: UiConfigAudio = stateHandler[UiConfigAudio::class]
    private val menuState: UiStateMenu = stateHandler[UiStateMenu::class]
    private val videoState: VideoState = stateHandler[VideoState::class]
    private val assetConfig: AssetConfig = stateHandler[AssetConfig::class]
    private val trimSettings: TrimSettings = stateHandler[TrimSettings::class]
    private val uiStateAudio: UiStateAudio = stateHandler[UiStateAudio::class]
    private val audioComposition: AudioOverlaySettings = stateHandler[AudioOverlaySettings::class]
    /**
     * The player belongs to this panel; onBeforeDetach clears its source and stops it.
     */
    private val previewPlayer = AudioSourcePlayer()
    /**
     * An empty array rather than null is returned.
     */
    override val historySettings: Array<Class<out Settings<*>>>?
        get() = emptyArray()

    // region Property
    private var expandView: DraggableExpandView? = null
    /**
     * preAttach or onAttached assigns these lateinit views and adapters; touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var audioListView: RecyclerView
    private lateinit var categoryListView: RecyclerView
    private lateinit var categoryListAdapter: DataSourceListAdapter
    private lateinit var audioListAdapter: DataSourceListAdapter
    /**
     * Holds the last tapped track so that a second tap on it can be detected and undone;
     * UiStateAudio keeps the selection across attaches, this field does not.
     */
    private var selectedEntry: AbstractIdItem? = null

    override val layoutResource: Int
        get() = LAYOUT

    override fun feature(): Feature {
        return Feature.AUDIO
    }

    override fun isCancelable(): Boolean {
        return true
    }

    /**
     * Looks up the views before onAttached wires adapters to them; expandView stays null if the
     * layout has no such view.
     */
    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        expandView = view.findViewById(R.id.expandView)
        audioListView = view.findViewById(R.id.songList)
        categoryListView = view.findViewById(R.id.optionList)
    }

    /**
     * {@inheritDoc}
     *
     * @param context   [Context] of the passed view.
     * @param panelView [View] which was passed from the caller.
     */
    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        val audioTrackListConfig = uiConfig.audioTrackLists
        // Registers this panel for list change callbacks; onDetached removes it again.
        audioTrackListConfig.addCallback(this)
        categoryListAdapter = DataSourceListAdapter()
        categoryListAdapter.data = audioTrackListConfig
        categoryListAdapter.setOnItemClickListener(this)
        categoryListView.adapter = categoryListAdapter
        audioListAdapter = DataSourceListAdapter()
        audioListAdapter.setOnItemClickListener(this)
        audioListView.adapter = audioListAdapter
        // A stored selection that does not match the current overlay is dropped. For example,
        // overlay null and stored track id "a" differ, so the selection is cleared; if both are
        // null, nothing changes.
        val audioOverlayId = audioComposition.audioOverlay?.id
        if (audioOverlayId != uiStateAudio.selectedAudioTrack?.id) {
            uiStateAudio.selectedAudioTrack = null
        }
        // The first category is opened by a simulated click, which sets selectedCategory and fills
        // the track list. The track highlight is posted so it runs after the new list data is in
        // place.
        val categoryItem: DataSourceInterface? = categoryListAdapter.data.firstOrNull{ it is AudioTrackCategoryItem}
        if(categoryItem != null){
            categoryListAdapter.dispatchOnItemClick(categoryItem)
            categoryListAdapter.setSelection(categoryItem)
            categoryListView.post { audioListAdapter.setSelection(uiStateAudio.selectedAudioTrack)}
        }

    }

    /**
     * {@inheritDoc}
     *
     * @param panelView [View] which was passed from the caller.
     * @return animator for showing this view.
     */
    override fun createShowAnimator(panelView: View): Animator {
        val show = AnimatorSet()
        // Falls back to the track list itself when the layout has no expand view.
        val songRecyclerView: ViewGroup = expandView ?: audioListView
        // The category list slides up by its full height and the track list by half its height
        // while both fade in over 300 ms.
        show.playTogether(
                ObjectAnimator.ofFloat(categoryListView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(categoryListView, "translationY", categoryListView.height.toFloat(), 0f),
                ObjectAnimator.ofFloat(songRecyclerView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(songRecyclerView, "translationY", songRecyclerView.height / 2f, 0f)
        )
        show.addListener(SetHardwareAnimatedViews(categoryListView, songRecyclerView))
        show.setDuration(300)
        return show
    }

    /**
     * {@inheritDoc}
     *
     * @param panelView [View] which was passed from the caller.
     * @return animator for hiding this view.
     */
    override fun createExitAnimator(panelView: View): Animator {
        val hide = AnimatorSet()
        // The whole panel fades out and drops by the height of the track list.
        hide.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY", 0f, audioListView.height.toFloat())
        )
        hide.addListener(SetHardwareAnimatedViews(panelView))
        hide.setDuration(300)
        return hide
    }

    /**
     * {@inheritDoc}
     *
     * @param panelView     {@link View} which was passed from the caller.
     * @param revertChanges if true revert all changes by the end of the detach.
     * @return if true detach will proceed.
     */
    override fun onBeforeDetach(panelView: View, revertChanges: Boolean): Int {
        // The source is cleared before stopping so playback does not restart with the old track.
        previewPlayer.setAudioSource(null)
        previewPlayer.stop()
        // When reverting, the overlay keeps its earlier value; otherwise a null selection or an
        // asset missing from the map sets it to null.
        if(!revertChanges) {
            audioComposition.audioOverlay =
                    uiStateAudio.selectedAudioTrack?.getData(assetConfig.getAssetMap(AudioTrackAsset::class.java))
        }
        // With no overlay, the audio tool is left for the main menu; with one, playback restarts
        // from zero.
        if (audioComposition.audioOverlay == null) {
            menuState.openMainMenu()
        } else {
            videoState.seekTimeInNanoseconds = 0L
        }
        // Undoes the mute set when a track was tapped for preview.
        trimSettings.isMuted = false
        return super.onBeforeDetach(panelView, revertChanges)
    }

    override fun onDetached() {
        uiConfig.audioTrackLists.removeCallback(this)
    }

    /**
     * {@inheritDoc}
     *
     * @param entity [DataSourceInterface] that was clicked
     */
    override fun onItemClick(entity: AbstractIdItem?) {
        if (entity is AudioTrackCategoryItem) {
            // The category's index is stored so the removal callbacks can tell whether the open
            // category was removed.
            val categoryPosition = categoryListAdapter.getPosition(entity)
            uiStateAudio.selectedCategory = categoryPosition
            // Scrolls to the top before the new track list replaces the old one.
            audioListView.scrollToPosition(0)
            audioListAdapter.data = entity.audioTrackList
            // Posted so the expand view opens after the new data is laid out.
            expandView?.post {
                expandView?.open()
            }
        } else if (entity is AudioTrackItem) {
            // A second tap on the same track removes its highlight, stops the preview and clears
            // the stored selection.
            if (selectedEntry == entity) {
                audioListView.post {
                    audioListAdapter.setSelection(null)
                }
                selectedEntry = null
                previewPlayer.setAudioSource(null)
                uiStateAudio.selectedAudioTrack = null
            } else {
                selectedEntry = entity
                // The video is muted so only the previewed track is heard.
                trimSettings.isMuted = true
                uiStateAudio.selectedAudioTrack = entity
                // Yields null when the asset map has no matching asset, which leaves the player
                // without a source.
                val source = entity.getData(assetConfig.getAssetMap(AudioTrackAsset::class.java))?.audioSource
                previewPlayer.setAudioSource(source)
            }
        }
    }

    /**
     * Forwards the app pause to the preview player.
     */
    fun onAppPause() {
        // Called from outside by the host; the panel does not call it itself.
        previewPlayer.onAppPause()
    }

    /**
     * Forwards the app resume to the preview player.
     */
    fun onAppResume() {
        previewPlayer.onAppResume()
    }

    /**
     * Forwards the app stop to the preview player.
     */
    fun onAppStop() {
        previewPlayer.onAppStop()
    }

    /**
     * {@inheritDoc}
     *
     * @param data [List] that was invalidated.
     */
    override fun listInvalid(data: List<*>) {

    }

    /**
     * {@inheritDoc}
     */
    override fun listItemsAdded(data: List<*>, from: Int, to: Int) {

    }

    /**
     * {@inheritDoc}
     */
    override fun listItemAdded(data: List<*>, index: Int) {

    }

    /**
     * {@inheritDoc}
     */
    override fun listItemChanged(data: List<*>, index: Int) {

    }

    /**
     * {@inheritDoc}
     */
    override fun listItemRemoved(data: List<*>, index: Int) {
        // After a 100 ms delay, if the removed index was the open category, the category now at
        // that index is opened. Example: categories at 0 to 3 with 2 open; removing 2 shifts the
        // former 3 to index 2, which is then opened and highlighted.
        audioListView.postDelayed({
            // if current opened list was removed
            if (uiStateAudio.selectedCategory == index) {
                // open the list now at that position
                categoryListAdapter.dispatchOnItemClick(index)
                // and select it on the list
                categoryListAdapter.setSelection(index)
            }
        }, 100)
    }

    /**
     * {@inheritDoc}
     */
    override fun listItemsRemoved(data: List<*>, from: Int, to: Int) {
        // from is inclusive and to exclusive. Example: from 1, to 3 and open category 2 fall in
        // range, so the category now at index 2 is opened after 100 ms.
        audioListView.postDelayed({

            // if current opened list was removed
            if (from <= uiStateAudio.selectedCategory && to > uiStateAudio.selectedCategory) {
                // open the list now at that position
                categoryListAdapter.dispatchOnItemClick(uiStateAudio.selectedCategory)
                // and select it on the list
                categoryListAdapter.setSelection(uiStateAudio.selectedCategory)
            }
        }, 100)

    }

    /**
     * {@inheritDoc}
     */
    override fun beforeListItemRemoved(data: MutableList<*>, index: Int) {

    }

    /**
     * {@inheritDoc}
     */
    override fun beforeListItemsRemoved(data: MutableList<*>, from: Int, to: Int) {

    }


    companion object {
        /**
         * Identifier of this tool panel.
         */
        const val TOOL_ID = "imgly_tool_audio_gallery"

        /**
         * Layout resource that layoutResource returns for this panel.
         */
        private val LAYOUT = R.layout.imgly_panel_tool_audio_gallery
    }

    // endregion
}
