package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Stand-in for the editor host: dispatcher for the host event "HistoryState.UNDO", in the pattern of the
 * module's own $EventCall_ classes.
 */
public class $EventCall_HistoryState_UNDO implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_HistoryState_UNDO(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_HistoryState_UNDO_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_HistoryState_UNDO_WORKER_THREAD(T obj);
  }

  static {
    ImglyEventDispatcher.eventInterfaces.put("HistoryState.UNDO", new $EventCall_HistoryState_UNDO());
  }

  public void call(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((Synchrony) object).$callEvent_HistoryState_UNDO(entry));
  }

  public void callInMainThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((MainThread) object).$callEvent_HistoryState_UNDO_MAIN_TREAD(entry));
  }

  public void callOnWorkerThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((WorkerThread) object).$callEvent_HistoryState_UNDO_WORKER_THREAD(entry));
  }
}
