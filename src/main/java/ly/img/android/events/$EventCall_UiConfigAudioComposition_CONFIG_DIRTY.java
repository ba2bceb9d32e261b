/*
 * Delivers the "UiConfigAudioComposition.CONFIG_DIRTY" event in the same way as the other
 * event-call classes. A static block registers one shared instance under that key. Each call
 * method then read-locks the set, casts the set to a Synchrony, MainThread or WorkerThread
 * callback, feeds it each entry in index order, and unlocks.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiConfigAudioComposition_CONFIG_DIRTY implements EventCall {
  public interface Synchrony<T> {
    void $callEvent_UiConfigAudioComposition_CONFIG_DIRTY(T obj);
  }

  public interface MainThread<T> {
    void $callEvent_UiConfigAudioComposition_CONFIG_DIRTY_MAIN_TREAD(T obj);
  }

  public interface WorkerThread<T> {
    void $callEvent_UiConfigAudioComposition_CONFIG_DIRTY_WORKER_THREAD(T obj);
  }

  static {
    // The key must equal IMGLYEvents.UiConfigAudioComposition_CONFIG_DIRTY character for
    // character. The entry only exists once the JVM has initialized this class.
    ImglyEventDispatcher.eventInterfaces.put("UiConfigAudioComposition.CONFIG_DIRTY", new $EventCall_UiConfigAudioComposition_CONFIG_DIRTY());
  }

  public void call(EventSetInterface object) {
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        while((entry = object.get(i++)) != null) {
          ((Synchrony) object).$callEvent_UiConfigAudioComposition_CONFIG_DIRTY(entry);
        }

      } finally {
        // Because the unlock sits in finally, the read lock is released even if a callback throws,
        // or if the cast fails with a ClassCastException because the set lacks the Synchrony
        // interface.
        object.readUnlock();
      }
    }
  }

  /**
   * Nothing here switches threads; the callbacks run on whichever thread calls this method.
   */
  public void callInMainThread(EventSetInterface object) {
    if(object.readLock()) {
      try {
        Object entry;
        int i = 0;
        while((entry = object.get(i++)) != null) {
          ((MainThread) object).$callEvent_UiConfigAudioComposition_CONFIG_DIRTY_MAIN_TREAD(entry);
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
          ((WorkerThread) object).$callEvent_UiConfigAudioComposition_CONFIG_DIRTY_WORKER_THREAD(entry);
        }

      } finally {
        object.readUnlock();
      }
    }
  }
}
