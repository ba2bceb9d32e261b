/*
 * Exercises UiConfigAudio's category lists and quick options, including a Parcel write-and-read
 * round trip under Robolectric, and the equality rules of AudioTrackCategoryItem.
 */
package ly.img.android.pesdk.ui.audio_composition

import android.os.Parcel
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiConfigAudioTest {

    /**
     * The two categories cover both constructor forms: vararg tracks with a literal name, and a
     * list of tracks with a string resource. They also differ in track count.
     */
    private val rock = AudioTrackCategoryItem("rock", "Rock", AudioTrackItem("r1"), AudioTrackItem("r2"))
    private val jazz = AudioTrackCategoryItem("jazz", R.string.pesdk_editor_title_name, listOf(AudioTrackItem("j1")))

    /**
     * Reduces each option to its class and id, so lists are compared by those two alone. For
     * example, a SpaceItem gives "SpaceItem:-1".
     */
    private fun kinds(options: List<OptionItem>) = options.map { "${it.javaClass.simpleName}:${it.id}" }

    @Test
    fun configuresCategoriesAndQuickOptionsAndSurvivesAParcel() {
        val config = UiConfigAudio()
        config.setAudioTrackLists(rock, jazz)
        assertEquals(listOf(rock, jazz), config.audioTrackLists)
        assertSame(jazz, config.getAudioTrackList("jazz"))
        // The default quick options are a QuickOptionItem with id 1 and a ToggleOption with id 0,
        // each followed by a SpaceItem with id -1.
        assertEquals(listOf("QuickOptionItem:1", "SpaceItem:-1", "ToggleOption:0", "SpaceItem:-1"), kinds(config.quickOptionList))
        assertFalse(config.isAllowedWithLicensed())

        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // Rewinds the parcel before reading. Without this, createFromParcel would start at the end
        // of the written data.
        parcel.setDataPosition(0)
        val copy = UiConfigAudio.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(rock, jazz), copy.audioTrackLists)
        // Pins the track ids and their order after the round trip.
        assertEquals(listOf("r1", "r2"), (copy.getAudioTrackList("rock") as AudioTrackCategoryItem).audioTrackList.map { it.id })
        // The layouts of the categories must survive the round trip as well.
        assertEquals(listOf(rock.layout, jazz.layout), copy.audioTrackLists.map { (it as AudioTrackCategoryItem).layout })
        assertEquals(kinds(config.quickOptionList), kinds(copy.quickOptionList))
    }

    @Test
    fun unknownIdsFindNoCategoryAndQuickOptionsAreReplacedInTheSameList() {
        val config = UiConfigAudio()
        // Uses the List overload, where the first test used the vararg form.
        config.setAudioTrackLists(listOf(rock))
        assertNull(config.getAudioTrackList("pop"))
        // A null id finds nothing, the same as an unknown one.
        assertNull(config.getAudioTrackList(null))

        // This reference is kept to show that later setQuickOptionList calls change the contents
        // of this same list instead of swapping in a new one.
        val list = config.quickOptionList
        config.setQuickOptionList(ToggleOption(0, R.string.pesdk_editor_title_name, null))
        assertSame(list, config.quickOptionList)
        // The four default entries are replaced, so the list now holds just the one toggle.
        assertEquals(listOf("ToggleOption:0"), kinds(list))
        // The ArrayList form replaces the contents in the same way, leaving two entries.
        config.setQuickOptionList(arrayListOf<OptionItem>(QuickOptionItem(1, R.string.pesdk_editor_title_name, null), SpaceItem()))
        assertEquals(listOf("QuickOptionItem:1", "SpaceItem:-1"), kinds(list))
    }

    @Test
    fun categoriesAreEqualOnlyWithTheSameIdAndTracks() {
        // The display name does not take part in equality.
        assertEquals(rock, AudioTrackCategoryItem("rock", "Other name", listOf(AudioTrackItem("r1"), AudioTrackItem("r2"))))
        // The same id with one track fewer is not equal.
        assertNotEquals(rock, AudioTrackCategoryItem("rock", "Rock", AudioTrackItem("r1")))
        // The same tracks under a different id are not equal.
        assertNotEquals(rock, AudioTrackCategoryItem("pop", "Rock", AudioTrackItem("r1"), AudioTrackItem("r2")))
        // Unequal categories may share a hash code. Here the hash matches even though the ids
        // differ, so the id does not enter the hash.
        assertEquals(rock.hashCode(), AudioTrackCategoryItem("pop", "Rock", AudioTrackItem("r1"), AudioTrackItem("r2")).hashCode())
    }
}
