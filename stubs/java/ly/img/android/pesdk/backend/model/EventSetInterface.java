package ly.img.android.pesdk.backend.model;

/**
 * Stand-in for the editor host: the listeners of one event accessor, read by index under a read
 * lock.
 */
public interface EventSetInterface {
  boolean readLock();

  /** The listener at {@code index}, or null past the last one. */
  Object get(int index);

  void readUnlock();
}
