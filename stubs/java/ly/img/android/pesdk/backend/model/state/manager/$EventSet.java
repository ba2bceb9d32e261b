/*
 * Holds one accessor's listeners, once each, behind a read-write lock: readers walk get from 0
 * until null between readLock and readUnlock, while add and remove wait; getStateModel needs bind
 * first.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Stand-in for the editor host: the base of a generated event accessor, holding the listeners of
 * one class.
 */
public abstract class $EventSet implements EventSetInterface {

  /** The event names dispatched before a listener was added. */
  protected Set<String> initStates = Collections.emptySet();

  private StateHandler stateHandler;
  private final List<Object> listeners = new ArrayList<>();
  private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

  void bind(StateHandler stateHandler, Set<String> initStates) {
    this.stateHandler = stateHandler;
    this.initStates = initStates;
  }

  public synchronized void add(Object subscribeInstance) {
    lock.writeLock().lock();
    try {
      if (!listeners.contains(subscribeInstance)) {
        listeners.add(subscribeInstance);
      }
    } finally {
      lock.writeLock().unlock();
    }
  }

  public synchronized void remove(Object subscribeInstance) {
    lock.writeLock().lock();
    try {
      listeners.remove(subscribeInstance);
    } finally {
      lock.writeLock().unlock();
    }
  }

  public <T extends StateObservable> T getStateModel(Class<T> type) {
    return stateHandler.getStateModel(type);
  }

  @Override
  public boolean readLock() {
    lock.readLock().lock();
    return true;
  }

  @Override
  public Object get(int index) {
    return index < listeners.size() ? listeners.get(index) : null;
  }

  @Override
  public void readUnlock() {
    lock.readLock().unlock();
  }

  public abstract String[] getSynchronyEventNames();

  public abstract String[] getMainThreadEventNames();

  public abstract String[] getWorkerThreadEventNames();
}
