/*
 * Inflates each audio-composition layout with the editor's context under Robolectric and checks
 * that every listed view id is present. It also checks that the options layout's second child is
 * an AudioPlayWindowSliderView.
 */
package ly.img.android.pesdk.ui.audio_composition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.ui.widgets.AudioPlayWindowSliderView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /**
     * Ids are checked in the order given, and the first one that is missing fails the test. With
     * no ids, the helper only checks that the layout inflates. The view is returned so the caller
     * can inspect it further.
     */
    private fun inflate(layout: Int, vararg ids: Int): View {
        // A null root returns the layout's own root view, unattached, so its layout_ attributes
        // are not applied.
        val view = LayoutInflater.from(editor().context).inflate(layout, null)
        ids.forEach { assertNotNull(view.findViewById<View>(it)) }
        return view
    }

    @Test
    fun layoutsHoldTheViewsTheCodeLooksUp() {
        inflate(R.layout.imgly_panel_tool_audio_gallery, R.id.expandView, R.id.songList, R.id.optionList)
        val options = inflate(R.layout.imgly_panel_tool_audio_composition, R.id.title, R.id.seekBar, R.id.quickOptionList)
        // The cast needs the layout's root to be a ViewGroup. Index 1 is the second child in XML
        // order, so reordering the children fails this check even if the slider stays.
        assertTrue((options as ViewGroup).getChildAt(1) is AudioPlayWindowSliderView)
        inflate(R.layout.imgly_list_item_audio_track, R.id.image, R.id.label, R.id.artist, R.id.duration, R.id.play_pause_icon, R.id.contentHolder)
        // Both category layouts must expose the same image and label ids.
        inflate(R.layout.imgly_list_item_audio_category, R.id.image, R.id.label)
        inflate(R.layout.imgly_list_item_audio_category_icon, R.id.image, R.id.label)
    }
}
