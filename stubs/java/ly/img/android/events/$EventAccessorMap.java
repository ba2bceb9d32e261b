package ly.img.android.events;

import java.util.HashMap;

/**
 * Stand-in for the editor host: the one map of listener classes to their event accessors, which
 * every module's $EventAccessorMap fills.
 */
public final class $EventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();
}
