package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_TrimSettings_MUTE_STATE;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.events.$EventCall_VideoComposition_AUDIO_OVERLAY_SELECTED;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Event accessor that dispatches the state events to {@link AudioOverlayOptionsToolPanel}.
 */
@Deprecated
public class $AudioOverlayOptionsToolPanel_EventAccessor extends $EventSet
        implements
        $EventCall_HistoryState_UNDO.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_VideoState_VIDEO_START.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_TrimSettings_MUTE_STATE.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_VideoState_VIDEO_STOP.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_VideoComposition_AUDIO_OVERLAY_SELECTED.Synchrony<AudioOverlayOptionsToolPanel>
{
    /**
     * Only AUDIO_OVERLAY_SELECTED runs on the synchrony thread; it must match the single Synchrony
     * interface this class implements.
     */
    private static final String[] synchronyEventNames = {
            "VideoComposition.AUDIO_OVERLAY_SELECTED",
    };
    /**
     * These names must match the MainThread interfaces this class implements, or the matching
     * $callEvent method is never reached.
     */
    private static final String[] mainThreadEventNames = {
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "VideoState.VIDEO_START",
            "TrimSettings.MUTE_STATE",
            "VideoState.VIDEO_STOP",
            "UiStateMenu.TOOL_STACK_CHANGED",
    };
    private static final String[] workerThreadEventNames = {
    };

    /**
     * Adds the given listener instance and delivers the already initialized states to it
     * on the main thread.
     *
     * @param subscribeInstance instance of the listener reference class
     */
    @Override
    public synchronized void add(Object subscribeInstance) {
        // The cast throws ClassCastException if the subscribed object is not an
        // AudioOverlayOptionsToolPanel.
        final AudioOverlayOptionsToolPanel object = (AudioOverlayOptionsToolPanel) subscribeInstance;
        super.add(object);

        // If the tool stack state was already set before subscription, the visibility update is
        // replayed so the new panel starts in sync.
        if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            // The replay is posted to the main thread, matching the thread TOOL_STACK_CHANGED
            // normally uses, so it may run after add returns.
            ThreadUtils.runOnMainThread(
                    new ThreadUtils.MainThreadRunnable() {
                        @Override
                        public void run() {
                           // The runnable reads the state model when it runs, not when add is
                           // called, so it sees the latest UiStateMenu.
                           object.onUpdateVisibility$pesdk_mobile_ui_audio_composition_release((UiStateMenu) $AudioOverlayOptionsToolPanel_EventAccessor.this.getStateModel(UiStateMenu.class));
                        }
                    }
            );
        }
        // All six events lead to the same onMenuChanged call, so a single replay covers any of
        // them being initialized.
        if (initStates.contains("HistoryState.UNDO")
                || initStates.contains("HistoryState.REDO")
                || initStates.contains("HistoryState.HISTORY_CREATED")
                || initStates.contains("TrimSettings.MUTE_STATE")
                || initStates.contains("VideoState.VIDEO_START")
                || initStates.contains("VideoState.VIDEO_STOP")) {
            // This is posted separately from the visibility replay and queued after it on the main
            // thread.
            ThreadUtils.runOnMainThread(
                    new ThreadUtils.MainThreadRunnable() {
                        @Override
                        public void run() {
                           // onMenuChanged always receives HistoryState, even when the trigger was
                           // a video or mute event.
                           object.onMenuChanged((HistoryState) $AudioOverlayOptionsToolPanel_EventAccessor.this.getStateModel(HistoryState.class));
                        }
                    }
            );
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
    //*********************  EventCall implementations for the Main Thread  *********************************************
    //*****************************************************************************************************************

    /**
     * this is the implementation of the event call {@link $EventCall_HistoryState_UNDO}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_HistoryState_UNDO_MAIN_TREAD(AudioOverlayOptionsToolPanel object) {
       object.onMenuChanged((HistoryState) getStateModel(HistoryState.class));
    }

    /**
     * this is the implementation of the event call {@link $EventCall_HistoryState_REDO}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_HistoryState_REDO_MAIN_TREAD(AudioOverlayOptionsToolPanel object) {
       object.onMenuChanged((HistoryState) getStateModel(HistoryState.class));
    }

    /**
     * this is the implementation of the event call {@link $EventCall_HistoryState_HISTORY_CREATED}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(AudioOverlayOptionsToolPanel object) {
       object.onMenuChanged((HistoryState) getStateModel(HistoryState.class));
    }

    /**
     * this is the implementation of the event call {@link $EventCall_VideoState_VIDEO_START}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_VideoState_VIDEO_START_MAIN_TREAD(AudioOverlayOptionsToolPanel object) {
       // Video start is routed to onMenuChanged with HistoryState, so the menu refreshes when
       // playback begins.
       object.onMenuChanged((HistoryState) getStateModel(HistoryState.class));
    }

    /**
     * this is the implementation of the event call {@link $EventCall_TrimSettings_MUTE_STATE}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(AudioOverlayOptionsToolPanel object) {
       // Changing the mute state also just refreshes the menu from HistoryState.
       object.onMenuChanged((HistoryState) getStateModel(HistoryState.class));
    }

    /**
     * this is the implementation of the event call {@link $EventCall_VideoState_VIDEO_STOP}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(AudioOverlayOptionsToolPanel object) {
       object.onMenuChanged((HistoryState) getStateModel(HistoryState.class));
    }

    /**
     * this is the implementation of the event call {@link $EventCall_UiStateMenu_TOOL_STACK_CHANGED}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(AudioOverlayOptionsToolPanel object) {
       // The generated name carries a module suffix; renaming the panel method breaks this call.
       object.onUpdateVisibility$pesdk_mobile_ui_audio_composition_release((UiStateMenu) getStateModel(UiStateMenu.class));
    }


    //*******************************************************************************************************************
    //*********************  EventCall implementations for the Synchrony thread  ****************************************
    //*****************************************************************************************************************


    /**
     * this is the implementation of the event call {@link $EventCall_VideoComposition_AUDIO_OVERLAY_SELECTED}
     *
     * @param object is a reference of the calling class to execute the method in
     */
    @Override
    public void $callEvent_VideoComposition_AUDIO_OVERLAY_SELECTED(AudioOverlayOptionsToolPanel object) {
       // This runs on the synchrony thread, so the panel method must not assume it is on the main
       // thread.
       object.onOverlayAudioChange$pesdk_mobile_ui_audio_composition_release();
    }
}
