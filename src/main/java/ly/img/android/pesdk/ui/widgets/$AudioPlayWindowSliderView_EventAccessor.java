package ly.img.android.pesdk.ui.widgets;

import ly.img.android.events.$EventCall_VideoComposition_AUDIO_OVERLAY_SELECTED;
import ly.img.android.events.$EventCall_VideoComposition_START_TIME;
import ly.img.android.events.$EventCall_VideoState_PRESENTATION_TIME;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

/**
 * Event accessor that dispatches the state events to {@link AudioPlayWindowSliderView}.
 */
@Deprecated
public class $AudioPlayWindowSliderView_EventAccessor extends $EventSet
        implements
        $EventCall_VideoState_PRESENTATION_TIME.Synchrony<AudioPlayWindowSliderView>,
        $EventCall_VideoComposition_AUDIO_OVERLAY_SELECTED.Synchrony<AudioPlayWindowSliderView>,
        $EventCall_VideoComposition_START_TIME.Synchrony<AudioPlayWindowSliderView>
{
    /**
     * All three events run synchronously on the publishing thread, so the view methods are not
     * moved to the main thread.
     */
    private static final String[] synchronyEventNames = {
            "VideoState.PRESENTATION_TIME",
            "VideoComposition.AUDIO_OVERLAY_SELECTED",
            "VideoComposition.START_TIME",
    };
    private static final String[] mainThreadEventNames = {
    };
    private static final String[] workerThreadEventNames = {
    };
    /**
     * Adds the given listener instance and delivers the already initialized states to it.
     *
     * @param subscribeInstance instance of the listener reference class
     */
    @Override
    public synchronized void add(Object subscribeInstance) {
        // The cast throws ClassCastException if the subscribed object is not an
        // AudioPlayWindowSliderView.
        final AudioPlayWindowSliderView object = (AudioPlayWindowSliderView) subscribeInstance;
        super.add(object);

        // Either time event being initialized triggers one updateView, since both events map to
        // it.
        if (initStates.contains("VideoState.PRESENTATION_TIME")
                || initStates.contains("VideoComposition.START_TIME")) {
            // Unlike the panel accessor, the replay runs directly on the thread calling add and
            // while holding this object's lock.
            object.updateView();
        }
        // The source is replayed after the view, so updateView runs before updateSource when both
        // states exist.
        if (initStates.contains("VideoComposition.AUDIO_OVERLAY_SELECTED")) {
            object.updateSource();
        }
    }

    /**
     * @return the event names witch calls in the synchrony thread
     */
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    /**
     * @return the event names witch calls in the main thread
     */
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    /**
     * @return the event names witch calls in the worker thread
     */
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }

    //*******************************************************************************************************************
    //*********************  EventCall implementations for the Synchrony thread  ****************************************
    //*****************************************************************************************************************


    /**
     * this is the implementation of the event call {@link $EventCall_VideoState_PRESENTATION_TIME}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_VideoState_PRESENTATION_TIME(AudioPlayWindowSliderView object) {
       // PRESENTATION_TIME and START_TIME both end in updateView.
       object.updateView();
    }

    /**
     * this is the implementation of the event call {@link $EventCall_VideoComposition_AUDIO_OVERLAY_SELECTED}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_VideoComposition_AUDIO_OVERLAY_SELECTED(AudioPlayWindowSliderView object) {
       // Selecting an audio overlay reloads the source instead of only redrawing.
       object.updateSource();
    }

    /**
     * this is the implementation of the event call {@link $EventCall_VideoComposition_START_TIME}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_VideoComposition_START_TIME(AudioPlayWindowSliderView object) {
       object.updateView();
    }
}
