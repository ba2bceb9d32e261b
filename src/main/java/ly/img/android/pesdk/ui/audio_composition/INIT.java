/*
 * Registers two audio composition tool panels with UiState, each keyed by its tool id and given a
 * title, inside a static block that runs once when the class is first initialized.
 */
package ly.img.android.pesdk.ui.audio_composition;

import android.os.Build;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel;
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel;

/**
 * Registers the audio composition panels and their titles in the {@link UiState}.
 */
public final class INIT {

    static {
        // Below API 16 neither panel nor title is registered.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){

            // ADD panels
            UiState.addPanel(new PanelData(AudioOverlayOptionsToolPanel.TOOL_ID, AudioOverlayOptionsToolPanel.class));
            UiState.addTitle(new TitleData(AudioOverlayOptionsToolPanel.TOOL_ID, R.string.vesdk_audio_composition_title_name));

            UiState.addPanel(new PanelData(AudioGalleryToolPanel.TOOL_ID, AudioGalleryToolPanel.class));
            // Both tool ids map to the same title string resource.
            UiState.addTitle(new TitleData(AudioGalleryToolPanel.TOOL_ID, R.string.vesdk_audio_composition_title_name));
        }
    }

    /**
     * Unused parameter; constructing INIT just ensures the static block has run.
     */
    public INIT(SettingsHolderInterface stateHandler) {}

}
