/*
 * Holds the UI settings for audio composition as an ImglySettings object: a quick option list and
 * a list of id-based audio track items. Both lists are stored through the value delegate with
 * RevertStrategy.PRIMITIVE. The setters change the contents of the stored lists instead of
 * assigning new lists. Tracks are looked up by id. CREATOR rebuilds an instance from a Parcel by
 * handing it to the constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Configurations for audio composition.
 */
class UiConfigAudio @JvmOverloads constructor(parcel: Parcel? = null) :
    ImglySettings(parcel) {

    /**
     * Quick option items of the audio composition.
     */
    var quickOptionList: DataSourceArrayList<OptionItem> by value(
        DataSourceArrayList<OptionItem>().also {
            // The ids, not the list positions, identify which action was tapped.
            SpaceItem.fillListSpacedByGroups(
                list = it,
                groups = listOf(
                    listOf(
                        QuickOptionItem(
                            AudioOverlayOptionsToolPanel.OPTION_DELETE,
                            R.string.pesdk_editor_title_name,
                            ImageSource.create(R.drawable.imgly_icon_delete)
                        )
                    ),
                    listOf(
                        ToggleOption(
                            AudioOverlayOptionsToolPanel.OPTION_PLAY_PAUSE,
                            R.string.pesdk_editor_title_name,
                            ImageSource.create(R.drawable.imgly_icon_play_pause_option)
                        )
                    ),
                    listOf()
                )
            )
        },
        revertStrategy = RevertStrategy.PRIMITIVE
    )
        /**
         * Code outside this class cannot reassign the list; it changes the options only through
         * setQuickOptionList.
         */
        private set


    /**
     * A list of AbstractIdItem to which specify the audio item in each audio category
     */
    private var audioTrackListsValue: DataSourceIdItemList<AbstractIdItem> by value(
        DataSourceIdItemList(),
        revertStrategy = RevertStrategy.PRIMITIVE
    )

    /**
     * The [AbstractIdItem]'s.
     */
    val audioTrackLists: DataSourceIdItemList<AbstractIdItem>
        get() = audioTrackListsValue

    /**
     * Set the quick option items.
     * @param quickOptionList
     */
    fun setQuickOptionList(quickOptionList: ArrayList<OptionItem>) {
        // Calls set on the stored delegated list rather than assigning a new list to the property.
        this.quickOptionList.set(quickOptionList)
    }

    /**
     * Set the quick option items.
     * @param quickOptions
     */
    fun setQuickOptionList(vararg quickOptions: OptionItem) {
        // The vararg is spread into a List, so this overload takes the same path as the ArrayList
        // overload.
        quickOptionList.set(listOf(*quickOptions))
    }

    /**
     * Set the AbstractIdItem which specifies the audio item in each audio category
     * @param value
     */
    fun setAudioTrackLists(value: List<AbstractIdItem>) {
        // audioTrackLists returns the private delegated value, so set acts on the stored list
        // itself.
        audioTrackLists.set(value)
    }

    /**
     * Set the AbstractIdItem which specifies the audio item in each audio category
     * @param value
     */
    fun setAudioTrackLists(vararg value: AbstractIdItem) {
        audioTrackLists.set(listOf(*value))
    }

    /**
     * Matches by the item's id through findById, and the nullable return type lets callers handle
     * an id with no match.
     */
    fun getAudioTrackList(id: String?): AbstractIdItem? {
        return audioTrackLists.findById(id)
    }

    /**
     * These settings are allowed only when the license includes Feature.AUDIO.
     */
    override fun isAllowedWithLicensed(): Boolean {
        return hasFeature(Feature.AUDIO)
    }

    /**
     * Always false, so this config never reports values that differ from its defaults, even after
     * the setters run.
     */
    override fun hasNonDefaults(): Boolean {
        return false
    }

    /**
     * Always false, so changes made through the setters are never reported here.
     */
    override fun hasChanges(): Boolean {
        return false
    }

    @ImglyEvents
    object Event {
        private const val CLASS = "UiConfigAudioComposition"
        /**
         * Evaluates to "UiConfigAudioComposition.CONFIG_DIRTY".
         */
        const val CONFIG_DIRTY: String = "$CLASS.CONFIG_DIRTY"
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigAudio> =
            object : Parcelable.Creator<UiConfigAudio> {
                override fun createFromParcel(parcel: Parcel): UiConfigAudio {
                    // The parcel goes to the constructor, which passes it on to ImglySettings.
                    return UiConfigAudio(parcel)
                }

                override fun newArray(size: Int): Array<UiConfigAudio?> {
                    // Returns an array of length size filled with nulls, for the framework to
                    // fill.
                    return arrayOfNulls(size)
                }
            }
    }


}
