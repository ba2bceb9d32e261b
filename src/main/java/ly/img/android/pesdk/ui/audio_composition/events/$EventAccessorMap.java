package ly.img.android.pesdk.ui.audio_composition.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.panels.$AudioGalleryToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$AudioOverlayOptionsToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel;
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel;
import ly.img.android.pesdk.ui.widgets.$AudioPlayWindowSliderView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.AudioPlayWindowSliderView;

/**
 * Registers the event accessors of this module in the shared accessor map.
 */
public final class $EventAccessorMap {

    /**
     * This map register the Event Accessor to each Listener class.
     */
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

    /**
     * This static initialization block is used to init the imgly editor event map by calling the
     * init of the included packages
     */
    static {
        // Calling size() forces each listed module's map class to load, which runs its static
        // block and fills the shared map before this module adds its entries.
        ly.img.android.pesdk.backend.video_core.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.text.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.video_trim.events.$EventAccessorMap.classAccessorsMap.size();
        // The local classAccessorsMap refers to this same shared map, so every module's put lands
        // in one table.
        ly.img.android.events.$EventAccessorMap.classAccessorsMap.size();


        // Keys are the listener classes and values are their accessor classes; a second put for
        // the same listener class would replace the earlier accessor.
        classAccessorsMap.put(AudioPlayWindowSliderView.class, $AudioPlayWindowSliderView_EventAccessor.class);
        classAccessorsMap.put(AudioGalleryToolPanel.class, $AudioGalleryToolPanel_EventAccessor.class);
        classAccessorsMap.put(AudioOverlayOptionsToolPanel.class, $AudioOverlayOptionsToolPanel_EventAccessor.class);
    }
}
