package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Stand-in for the editor host: dispatcher for the host event "VideoComposition.AUDIO_OVERLAY_SELECTED", in the pattern of the
 * module's own $EventCall_ classes.
 */
public class $EventCall_VideoComposition_AUDIO_OVERLAY_SELECTED implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_VideoComposition_AUDIO_OVERLAY_SELECTED(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_VideoComposition_AUDIO_OVERLAY_SELECTED_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_VideoComposition_AUDIO_OVERLAY_SELECTED_WORKER_THREAD(T obj);
  }

  static {
    ImglyEventDispatcher.eventInterfaces.put("VideoComposition.AUDIO_OVERLAY_SELECTED", new $EventCall_VideoComposition_AUDIO_OVERLAY_SELECTED());
  }

  public void call(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((Synchrony) object).$callEvent_VideoComposition_AUDIO_OVERLAY_SELECTED(entry));
  }

  public void callInMainThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((MainThread) object).$callEvent_VideoComposition_AUDIO_OVERLAY_SELECTED_MAIN_TREAD(entry));
  }

  public void callOnWorkerThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((WorkerThread) object).$callEvent_VideoComposition_AUDIO_OVERLAY_SELECTED_WORKER_THREAD(entry));
  }
}
