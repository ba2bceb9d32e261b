package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Stand-in for the editor host: dispatcher for the host event "TrimSettings.MUTE_STATE", in the pattern of the
 * module's own $EventCall_ classes.
 */
public class $EventCall_TrimSettings_MUTE_STATE implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_TrimSettings_MUTE_STATE(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_TrimSettings_MUTE_STATE_WORKER_THREAD(T obj);
  }

  static {
    ImglyEventDispatcher.eventInterfaces.put("TrimSettings.MUTE_STATE", new $EventCall_TrimSettings_MUTE_STATE());
  }

  public void call(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((Synchrony) object).$callEvent_TrimSettings_MUTE_STATE(entry));
  }

  public void callInMainThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((MainThread) object).$callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(entry));
  }

  public void callOnWorkerThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((WorkerThread) object).$callEvent_TrimSettings_MUTE_STATE_WORKER_THREAD(entry));
  }
}
