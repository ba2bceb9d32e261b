package ly.img.android.pesdk.backend.model;

import java.util.function.Consumer;

/**
 * Stand-in for the editor host: delivers one event to the listeners of an event set, at once, on
 * the main thread or on a worker thread.
 */
public interface EventCall {
  void call(EventSetInterface object);

  void callInMainThread(EventSetInterface object);

  void callOnWorkerThread(EventSetInterface object);

  /**
   * Hands each listener of {@code object} to {@code call} while the set's read lock is held, as the
   * host's own EventCall classes do.
   */
  static void forEach(EventSetInterface object, Consumer<Object> call) {
    if (object.readLock()) {
      try {
        Object entry;
        int i = 0;
        while ((entry = object.get(i++)) != null) {
          call.accept(entry);
        }
      } finally {
        object.readUnlock();
      }
    }
  }
}
