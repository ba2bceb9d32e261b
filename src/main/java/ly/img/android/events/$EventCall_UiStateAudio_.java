/*
 * Delivers the event registered under "UiStateAudio.", with a trailing dot. It registers one
 * shared instance at class initialization. Each call method read-locks the set, casts the set to
 * one callback interface, passes it every entry until get returns null, and unlocks in finally.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateAudio_ implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_UiStateAudio_(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_UiStateAudio__MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_UiStateAudio__WORKER_THREAD(T obj);
  }

  static {
    // The trailing dot in the key appears as the trailing underscore in this class name.
    // IMGLYEvents.UiStateAudio_ holds the same text.
    ImglyEventDispatcher.eventInterfaces.put("UiStateAudio.", new $EventCall_UiStateAudio_());
  }

  public void call(EventSetInterface object) {
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        while((entry = object.get(i++)) != null) {
          ((Synchrony) object).$callEvent_UiStateAudio_(entry);
        }

      } finally {
        object.readUnlock();
      }
    }
  }

  /**
   * This method does no thread switching itself; it calls MainThread on the caller's thread.
   */
  public void callInMainThread(EventSetInterface object) {
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        while((entry = object.get(i++)) != null) {
          ((MainThread) object).$callEvent_UiStateAudio__MAIN_TREAD(entry);
        }

      } finally {
        object.readUnlock();
      }
    }
  }

  public void callOnWorkerThread(EventSetInterface object) {
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        // The post-increment makes the first lookup get(0). It also means a null at index 0 stops
        // delivery before any callback runs.
        while((entry = object.get(i++)) != null) {
          ((WorkerThread) object).$callEvent_UiStateAudio__WORKER_THREAD(entry);
        }

      } finally {
        object.readUnlock();
      }
    }
  }
}
