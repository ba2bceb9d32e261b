package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_PAUSE;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.events.$EventCall_EditorShowState_SHUTDOWN;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

/**
 * Event accessor that dispatches the state events to {@link AudioGalleryToolPanel}.
 */
@Deprecated
public class $AudioGalleryToolPanel_EventAccessor extends $EventSet
        implements
        $EventCall_EditorShowState_RESUME.Synchrony<AudioGalleryToolPanel>,
        $EventCall_EditorShowState_PAUSE.Synchrony<AudioGalleryToolPanel>,
        $EventCall_EditorShowState_SHUTDOWN.Synchrony<AudioGalleryToolPanel>
{
    /**
     * Every event for this panel runs on the synchrony thread, so both the main-thread and
     * worker-thread lists stay empty.
     */
    private static final String[] synchronyEventNames = {
            "EditorShowState.RESUME",
            "EditorShowState.PAUSE",
            "EditorShowState.SHUTDOWN",
    };
    private static final String[] mainThreadEventNames = {
    };
    private static final String[] workerThreadEventNames = {
    };

    /**
     * Adds the given listener instance.
     *
     * @param subscribeInstance instance of the listener reference class
     */
    @Override
    public synchronized void add(Object subscribeInstance) {
        // The cast throws ClassCastException if any object other than an AudioGalleryToolPanel is
        // subscribed here.
        final AudioGalleryToolPanel object = (AudioGalleryToolPanel) subscribeInstance;
        // Unlike the other accessors, add replays no initial state, so the panel only reacts to
        // later lifecycle events.
        super.add(object);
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
     * this is the implementation of the event call {@link $EventCall_EditorShowState_RESUME}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_EditorShowState_RESUME(AudioGalleryToolPanel object) {
       // EditorShowState.RESUME is mapped to onAppResume.
       object.onAppResume();
    }

    /**
     * this is the implementation of the event call {@link $EventCall_EditorShowState_PAUSE}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_EditorShowState_PAUSE(AudioGalleryToolPanel object) {
       // EditorShowState.PAUSE is mapped to onAppPause.
       object.onAppPause();
    }

    /**
     * this is the implementation of the event call {@link $EventCall_EditorShowState_SHUTDOWN}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_EditorShowState_SHUTDOWN(AudioGalleryToolPanel object) {
       // EditorShowState.SHUTDOWN is mapped to onAppStop, not to a pause.
       object.onAppStop();
    }
}
