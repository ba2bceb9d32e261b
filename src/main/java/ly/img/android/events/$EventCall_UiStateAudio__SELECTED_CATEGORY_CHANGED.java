/*
 * Delivers the "UiStateAudio..SELECTED_CATEGORY_CHANGED" event. A static block registers one
 * shared instance under that key. Each call method read-locks the set, casts the set to its
 * Synchrony, MainThread or WorkerThread callback, hands it each non-null entry from index 0
 * onward, and releases the lock in finally.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateAudio__SELECTED_CATEGORY_CHANGED implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_WORKER_THREAD(T obj);
  }

  static {
    // The double dot is part of the key and must match
    // IMGLYEvents.UiStateAudio__SELECTED_CATEGORY_CHANGED exactly. With a single dot the two
    // strings would differ.
    ImglyEventDispatcher.eventInterfaces.put("UiStateAudio..SELECTED_CATEGORY_CHANGED", new $EventCall_UiStateAudio__SELECTED_CATEGORY_CHANGED());
  }

  public void call(EventSetInterface object) {
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        while((entry = object.get(i++)) != null) {
          ((Synchrony) object).$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED(entry);
        }

      } finally {
        // If a callback throws, the exception still propagates, but only after this unlock has
        // run.
        object.readUnlock();
      }
    }
  }

  public void callInMainThread(EventSetInterface object) {
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        while((entry = object.get(i++)) != null) {
          ((MainThread) object).$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_MAIN_TREAD(entry);
        }

      } finally {
        object.readUnlock();
      }
    }
  }

  /**
   * Like callInMainThread, this runs the WorkerThread callback on the calling thread; the method
   * itself hands nothing to another thread.
   */
  public void callOnWorkerThread(EventSetInterface object) {
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        while((entry = object.get(i++)) != null) {
          ((WorkerThread) object).$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_WORKER_THREAD(entry);
        }

      } finally {
        object.readUnlock();
      }
    }
  }
}
