/*
 * Lets the user balance the video's own sound against an audio overlay and act on that overlay
 * through a row of quick options. preAttach binds the title view and a slider whose value, from -1
 * to 1, is written straight into the overlay settings' audio level. onAttached fills a horizontal
 * list from the audio UI config and routes clicks to play/pause or to removing the overlay, then
 * opens the audio gallery tool if no overlay is set. Detaching is refused while there are no video
 * parts and the load source type is EMPTY, and the refusal is passed on as a close click.
 * onUpdateVisibility swaps between fade-and-slide show and exit animators, cancelling any that is
 * still running.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.support.annotation.Keep
import android.support.annotation.MainThread
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.TextView
import ly.img.android.Feature
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
open class AudioOverlayOptionsToolPanel @Keep constructor(stateHandler: StateHandler)
    : AbstractToolPanel(stateHandler) {

    companion object {
        private val LAYOUT = R.layout.imgly_panel_tool_audio_composition

        const val TOOL_ID = "imgly_tool_audio_overlay_options"

        // quick option ids
        const val OPTION_PLAY_PAUSE = 0
        const val OPTION_DELETE = 1
    }

    /**
     * These state objects are fetched once at construction and shared by every method below.
     */
    private val videoComposition = stateHandler[VideoCompositionSettings::class]
    private val audioComposition = stateHandler[AudioOverlaySettings::class]
    private val videoState = stateHandler[VideoState::class]
    private val menuState = stateHandler[UiStateMenu::class]
    private val loadState = stateHandler[LoadState::class]
    private val uiConfig = stateHandler[UiConfigAudio::class]

    private var titleTextView: TextView? = null
    private var seekBar: SeekSlider? = null
    /**
     * Replaced in onAttached and read again by onMenuChanged, so toggle states follow the same
     * items the adapter shows.
     */
    private var quickOptionList = ArrayList<OptionItem>()
    private var quickListAdapter = DataSourceListAdapter()
    /**
     * Kept so a later visibility change can cancel the running animation before starting the next
     * one.
     */
    private var visibilityAnimationSet: Animator? = null

    override fun isCancelable() = false

    override val layoutResource = LAYOUT

    override val historySettings: Array<Class<out Settings<*>>> = arrayOf()

    final override fun feature(): Feature = Feature.TRIM

    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)

        titleTextView = view.findViewById(R.id.title)
        titleTextView?.text = ""
        // Fills the cleared title from the current overlay; it stays blank if the overlay has
        // neither title nor artist.
        onOverlayAudioChange()

        seekBar = view.findViewById(R.id.seekBar)
        seekBar?.toolTipLabelMaker = object : SeekSlider.TooltipLabelMaker {
            override fun getTooltipLabel(value: Float): String {
                // Zero means equal levels, negatives lean to the video and positives to the
                // overlay, so a value of -0.4 shows the video level label.
                return if (value == 0f) {
                    view.resources.getString(R.string.vesdk_audio_composition_equal_level)
                } else if (value < 0) {
                    view.resources.getString(R.string.vesdk_audio_composition_video_level)
                } else {
                    view.resources.getString(R.string.vesdk_audio_composition_overlay_level)
                }
            }
        }
        // Snapping and the neutral point at 0 make the centre an equal mix; the start value comes
        // from the settings, so reopening the panel shows the stored level.
        seekBar?.apply {
            min = -1f
            max = 1f
            snapValue = 0f
            neutralStartPoint = 0f
            value = audioComposition.audioLevel

            onSeekBarChangeListener = object : SeekSlider.OnSeekBarChangeListener {
                override fun onOnSeekBarValueChange(bar: SeekSlider?, value: Float) {
                    audioComposition.audioLevel = value
                }

                override fun onOnSeekBarThumbLeaved(bar: SeekSlider?, value: Float) {
                    // nothing
                }
            }
        }
    }

    internal fun onOverlayAudioChange() {
        titleTextView?.let { textView ->
            val overlay = audioComposition.audioOverlay

            // Empty strings count as missing, just like null.
            val title = overlay?.title.takeIf { it != null && it.isNotEmpty() }
            val artist = overlay?.artist.takeIf { it != null && it.isNotEmpty() }

            // With both present the formatted resource joins fetchTitle and fetchArtist; otherwise
            // the title is shown, or the artist if there is no title, or null if neither exists.
            if (title != null && artist != null) {
                textView.text = textView.resources.getString(
                    R.string.vesdk_audio_composition_title,
                    overlay?.fetchTitle() ?: "",
                    overlay?.fetchArtist() ?: ""
                )
            } else {
                textView.text = title ?: artist
            }
        }
    }

    override fun canDetach(): Boolean {
        // The read lock guards the parts list, and the finally block releases it on both return
        // paths.
        videoComposition.acquirePartListReadLock()
        try {
            val list = videoComposition.videos

            // For example, an empty parts list with a source type of EMPTY returns false, which
            // leads to onDetachPrevented.
            if (list.isEmpty() && loadState.videoSource?.sourceType == VideoSource.SOURCE_TYPE.EMPTY)
                return false

            return true
        } finally {
            videoComposition.releasePartListReadLock()
        }
    }

    override fun onDetachPrevented(isCancel: Boolean?) {
        super.onDetachPrevented(isCancel)
        // A refused detach is turned into a close click on the menu state.
        menuState.notifyCloseClicked()
    }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)

        panelView.findViewById<HorizontalListView>(R.id.quickOptionList)?.let { quickOptionListView ->
            quickOptionList = createQuickOptionList()
            quickListAdapter.setData(quickOptionList)
            quickListAdapter.setOnItemClickListener { dataSource ->
                when ((dataSource as? OptionItem)?.id ?: -1) {
                    OPTION_PLAY_PAUSE -> {
                        if (videoState.isPlaying) videoState.stopVideo()
                        else videoState.startVideo()
                    }
                    OPTION_DELETE -> {
                        // Clearing the overlay comes before leaving for the main menu, so the menu
                        // opens with no overlay set.
                        audioComposition.audioOverlay = null
                        menuState.openMainMenu()
                    }
                }
            }
            quickOptionListView.adapter = quickListAdapter
        }

        // Runs after the list is bound, sending the user to pick an audio file when none is set.
        if (audioComposition.audioOverlay == null) {
            menuState.openSubTool(AudioGalleryToolPanel.TOOL_ID)
        }
    }

    protected open fun createQuickOptionList(): ArrayList<OptionItem> {
        return uiConfig.quickOptionList
    }

    @MainThread
    protected open fun onMenuChanged(historyState: HistoryState) {
        quickOptionList.forEach {
            if (it is ToggleOption) {
                // A ToggleOption is enabled only if it is the play/pause item and the video is
                // playing; any other toggle is disabled. invalidateItem then redraws it.
                it.isEnabled = it.id == OPTION_PLAY_PAUSE && videoState.isPlaying
                quickListAdapter.invalidateItem(it)
            }
        }
    }

    @MainThread
    internal fun onUpdateVisibility(menu: UiStateMenu) {
        // Cancelling first keeps two animators from driving alpha and translationY at the same
        // time.
        visibilityAnimationSet?.cancel()

        visibilityAnimationSet = if (menu.currentTool == this) {
            createShowAnimator(toolView)
        } else {
            createExitAnimator(toolView).apply {
                // The exit animation runs at twice the 300 ms set in createExitAnimator, so it
                // lasts 600 ms.
                duration *= 2
            }
        }
        visibilityAnimationSet?.start()
    }

    protected override fun onDetached() {}

    protected override fun createShowAnimator(panelView: View): Animator {
        return AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
            )
            addListener(SetHardwareAnimatedViews(panelView))
            duration = 300
        }
    }

    protected override fun createExitAnimator(panelView: View): Animator {
        // With an overlay set, the view is made GONE at once, before the returned animation
        // starts.
        if (audioComposition.audioOverlay != null) {
            panelView.visibility = View.GONE
        }
        return AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(panelView, "alpha", panelView.alpha,  0f),
                    ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
            )
            addListener(SetHardwareAnimatedViews(panelView))
            duration = 300
        }
    }
}
