/*
 * Tests how a gallery row shows its track: label, artist, duration text, cover bitmap, and
 * selection state. gallery() builds an editor with one category holding one track per asset and
 * waits until every row has its duration, because durations are filled in asynchronously.
 */
package ly.img.android.pesdk.ui.audio_composition

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioTrackRowTest {

    private fun gallery(vararg assets: AudioTrackAsset): AbstractToolPanel {
        val stateHandler = editor()
        // Track IDs are taken from the assets, so every track has its matching asset.
        stateHandler.configure(AudioTrackCategoryItem("all", "All", assets.map { AudioTrackItem(it.id) }), assets = assets.toList())
        return stateHandler.open(AudioGalleryToolPanel.TOOL_ID).also { gallery ->
            waitFor { assets.indices.all { gallery.text(it, R.id.duration).isNotEmpty() } }
        }
    }

    private fun AbstractToolPanel.text(position: Int, id: Int) = row(R.id.songList, position).findViewById<TextView>(id).text.toString()

    private fun AbstractToolPanel.coverWidth(position: Int) =
        (row(R.id.songList, position).findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap.width

    @Test
    fun aRowShowsItsTrackAndWhetherItIsSelected() {
        // Asset c has a drawable cover and p has none; the row without a cover still shows a
        // bitmap 64 px wide, while the cover is 24 px.
        val gallery = gallery(asset("c", wav(2), cover = ImageSource.create(R.drawable.imgly_icon_delete)), asset("p", wav(1)))
        assertEquals(listOf("Title c", "Artist c", "0:02"), listOf(R.id.label, R.id.artist, R.id.duration).map { gallery.text(0, it) })
        assertEquals(24, gallery.coverWidth(0))
        assertEquals(64, gallery.coverWidth(1))

        // Clicking row 1 selects its content holder and enables its play/pause icon, and row 0
        // stays unselected.
        gallery.row(R.id.songList, 1).performClick()
        idle()
        listOf(0 to false, 1 to true).forEach { (position, selected) ->
            val row = gallery.row(R.id.songList, position)
            assertEquals(selected, row.findViewById<View>(R.id.contentHolder).isSelected)
            assertEquals(selected, row.findViewById<View>(R.id.play_pause_icon).isEnabled)
        }
    }

    @Test
    fun durationIsShownInMinutesAndSeconds() {
        // At 100 samples a second the file stays small; 125 s is 2 minutes 5 seconds, shown as
        // "2:05".
        assertEquals("2:05", gallery(asset("long", wav(125, rate = 100))).text(0, R.id.duration))
    }
}
