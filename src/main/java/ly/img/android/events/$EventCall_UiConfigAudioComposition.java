/*
 * Delivers the "UiConfigAudioComposition" event to a listener set. A static block stores one
 * shared instance in ImglyEventDispatcher.eventInterfaces under that key. Each of the three
 * methods read-locks the set, passes every entry to the set through one nested callback interface,
 * and then unlocks. The set object itself must implement the matching interface, because it is
 * cast to it.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiConfigAudioComposition implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_UiConfigAudioComposition(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_UiConfigAudioComposition_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_UiConfigAudioComposition_WORKER_THREAD(T obj);
  }

  static {
    ImglyEventDispatcher.eventInterfaces.put("UiConfigAudioComposition", new $EventCall_UiConfigAudioComposition());
  }

  public void call(EventSetInterface object) {
    // If readLock() returns false, no entry is delivered and no unlock is attempted.
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        // get is called with 0, 1, 2, … until it returns null, so an empty set makes no calls and
        // entries after a null one are never reached.
        while((entry = object.get(i++)) != null) {
          ((Synchrony) object).$callEvent_UiConfigAudioComposition(entry);
        }

      } finally {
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
          ((MainThread) object).$callEvent_UiConfigAudioComposition_MAIN_TREAD(entry);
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
        while((entry = object.get(i++)) != null) {
          ((WorkerThread) object).$callEvent_UiConfigAudioComposition_WORKER_THREAD(entry);
        }

      } finally {
        object.readUnlock();
      }
    }
  }
}
