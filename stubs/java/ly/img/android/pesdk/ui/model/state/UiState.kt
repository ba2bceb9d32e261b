// Stand-in for the editor host: the tool panels and titles that the loaded modules register.
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

object UiState {
    /** Panels by tool id. */
    @JvmField
    val panels = HashMap<String, PanelData>()

    /** Titles by tool id. */
    @JvmField
    val titles = HashMap<String, TitleData>()

    @JvmStatic
    fun addPanel(panel: PanelData) {
        panels[panel.id] = panel
    }

    @JvmStatic
    fun addTitle(title: TitleData) {
        titles[title.id] = title
    }
}
