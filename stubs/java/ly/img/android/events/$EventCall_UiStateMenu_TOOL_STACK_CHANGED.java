package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Stand-in for the editor host: dispatcher for the host event "UiStateMenu.TOOL_STACK_CHANGED", in the pattern of the
 * module's own $EventCall_ classes.
 */
public class $EventCall_UiStateMenu_TOOL_STACK_CHANGED implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_UiStateMenu_TOOL_STACK_CHANGED(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_WORKER_THREAD(T obj);
  }

  static {
    ImglyEventDispatcher.eventInterfaces.put("UiStateMenu.TOOL_STACK_CHANGED", new $EventCall_UiStateMenu_TOOL_STACK_CHANGED());
  }

  public void call(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((Synchrony) object).$callEvent_UiStateMenu_TOOL_STACK_CHANGED(entry));
  }

  public void callInMainThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((MainThread) object).$callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(entry));
  }

  public void callOnWorkerThread(EventSetInterface object) {
    EventCall.forEach(object, entry -> ((WorkerThread) object).$callEvent_UiStateMenu_TOOL_STACK_CHANGED_WORKER_THREAD(entry));
  }
}
