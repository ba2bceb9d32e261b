package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Stand-in for the editor host: dispatcher for the host event "VideoState.VIDEO_STOP", in the pattern of the
 * module's own $EventCall_ classes.
 */
public class $EventCall_VideoState_VIDEO_STOP implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_VideoState_VIDEO_STOP(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_VideoState_VIDEO_STOP_WORKER_THREAD(T obj);
  }

  static {
    ImglyEventDispatcher.eventInterfaces.put("VideoState.VIDEO_STOP", new $EventCall_VideoState_VIDEO_STOP());
  }

  public void call(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((Synchrony) object).$callEvent_VideoState_VIDEO_STOP(entry));
  }

  public void callInMainThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((MainThread) object).$callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(entry));
  }

  public void callOnWorkerThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((WorkerThread) object).$callEvent_VideoState_VIDEO_STOP_WORKER_THREAD(entry));
  }
}
