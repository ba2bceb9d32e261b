package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Stand-in for the editor host: dispatcher for the host event "EditorShowState.PAUSE", in the pattern of the
 * module's own $EventCall_ classes.
 */
public class $EventCall_EditorShowState_PAUSE implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_EditorShowState_PAUSE(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_EditorShowState_PAUSE_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_EditorShowState_PAUSE_WORKER_THREAD(T obj);
  }

  static {
    ImglyEventDispatcher.eventInterfaces.put("EditorShowState.PAUSE", new $EventCall_EditorShowState_PAUSE());
  }

  public void call(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((Synchrony) object).$callEvent_EditorShowState_PAUSE(entry));
  }

  public void callInMainThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((MainThread) object).$callEvent_EditorShowState_PAUSE_MAIN_TREAD(entry));
  }

  public void callOnWorkerThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((WorkerThread) object).$callEvent_EditorShowState_PAUSE_WORKER_THREAD(entry));
  }
}
