package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Stand-in for the editor host: dispatcher for the host event "HistoryState.HISTORY_CREATED", in the pattern of the
 * module's own $EventCall_ classes.
 */
public class $EventCall_HistoryState_HISTORY_CREATED implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_HistoryState_HISTORY_CREATED(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_HistoryState_HISTORY_CREATED_WORKER_THREAD(T obj);
  }

  static {
    ImglyEventDispatcher.eventInterfaces.put("HistoryState.HISTORY_CREATED", new $EventCall_HistoryState_HISTORY_CREATED());
  }

  public void call(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((Synchrony) object).$callEvent_HistoryState_HISTORY_CREATED(entry));
  }

  public void callInMainThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((MainThread) object).$callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(entry));
  }

  public void callOnWorkerThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((WorkerThread) object).$callEvent_HistoryState_HISTORY_CREATED_WORKER_THREAD(entry));
  }
}
