package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Stand-in for the editor host: hands each event to the accessors of the listeners that take it,
 * at once, on the main thread or on a worker thread, as each accessor names it.
 */
public abstract class ImglyEventDispatcher {

  /** The EventCall of each event name; each $EventCall_ class puts itself here when it loads. */
  public static final Map<String, EventCall> eventInterfaces = new ConcurrentHashMap<>();

  private final StateHandler stateHandler;
  /** The names dispatched so far, which an accessor replays to a new listener. */
  private final Set<String> initStates = Collections.synchronizedSet(new HashSet<>());
  private final Map<Class<?>, $EventSet> eventSets = new HashMap<>();
  private final Map<String, List<$EventSet>> synchronySets = new HashMap<>();
  private final Map<String, List<$EventSet>> mainThreadSets = new HashMap<>();
  private final Map<String, List<$EventSet>> workerThreadSets = new HashMap<>();

  public ImglyEventDispatcher(StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  /** The accessor class of the listener, or null for a class that takes no events. */
  protected abstract Class<?> getEventSetClass(Object eventSetInstance);

  public synchronized void register(Object listener) {
    Class<?> type = getEventSetClass(listener);
    if (type == null) {
      return;
    }
    $EventSet eventSet = eventSets.get(type);
    if (eventSet == null) {
      try {
        eventSet = ($EventSet) type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Can't create the event accessor " + type, e);
      }
      eventSet.bind(stateHandler, initStates);
      eventSets.put(type, eventSet);
      addNames(synchronySets, eventSet.getSynchronyEventNames(), eventSet);
      addNames(mainThreadSets, eventSet.getMainThreadEventNames(), eventSet);
      addNames(workerThreadSets, eventSet.getWorkerThreadEventNames(), eventSet);
    }
    eventSet.add(listener);
  }

  public synchronized void unregister(Object listener) {
    $EventSet eventSet = eventSets.get(getEventSetClass(listener));
    if (eventSet != null) {
      eventSet.remove(listener);
    }
  }

  public void dispatch(String event) {
    initStates.add(event);
    List<$EventSet> synchrony;
    List<$EventSet> mainThread;
    List<$EventSet> workerThread;
    synchronized (this) {
      synchrony = new ArrayList<>(synchronySets.getOrDefault(event, Collections.emptyList()));
      mainThread = new ArrayList<>(mainThreadSets.getOrDefault(event, Collections.emptyList()));
      workerThread = new ArrayList<>(workerThreadSets.getOrDefault(event, Collections.emptyList()));
    }
    if (synchrony.isEmpty() && mainThread.isEmpty() && workerThread.isEmpty()) {
      return;
    }
    EventCall eventCall = eventCall(event);
    for ($EventSet eventSet : synchrony) {
      eventCall.call(eventSet);
    }
    for ($EventSet eventSet : mainThread) {
      ThreadUtils.runOnMainThread(() -> eventCall.callInMainThread(eventSet));
    }
    for ($EventSet eventSet : workerThread) {
      ThreadUtils.runOnWorkerThread(() -> eventCall.callOnWorkerThread(eventSet));
    }
  }

  private static void addNames(Map<String, List<$EventSet>> sets, String[] names, $EventSet eventSet) {
    for (String name : names) {
      sets.computeIfAbsent(name, key -> new ArrayList<>()).add(eventSet);
    }
  }

  /** Loads ly.img.android.events.$EventCall_[name, dots as underscores] on first use. */
  private static EventCall eventCall(String event) {
    EventCall eventCall = eventInterfaces.get(event);
    if (eventCall == null) {
      try {
        Class.forName("ly.img.android.events.$EventCall_" + event.replace('.', '_'), true,
            ImglyEventDispatcher.class.getClassLoader());
      } catch (ClassNotFoundException e) {
        throw new IllegalStateException("No EventCall for " + event, e);
      }
      eventCall = eventInterfaces.get(event);
    }
    return eventCall;
  }
}
