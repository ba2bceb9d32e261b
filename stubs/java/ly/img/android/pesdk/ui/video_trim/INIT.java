package ly.img.android.pesdk.ui.video_trim;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;

/**
 * Stand-in for the editor host: the INIT of a host UI package, whose own panels are not part of
 * the stand-in.
 */
public final class INIT {
  public INIT(SettingsHolderInterface settingsHolder) {}
}
