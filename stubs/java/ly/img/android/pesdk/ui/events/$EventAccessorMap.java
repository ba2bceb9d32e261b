package ly.img.android.pesdk.ui.events;

import java.util.HashMap;

/**
 * Stand-in for the editor host: the accessor map of a host package; the stand-in has no
 * listeners of its own to add to the shared map.
 */
public final class $EventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;
}
