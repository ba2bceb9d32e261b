/*
 * Each mutating method here tells every registered callback after changing the list, and
 * remove(int) tells them before as well; set(List) reports the whole list invalid. Callbacks sit
 * in a copy-on-write list, so one may unregister while being notified, and they are not parcelled.
 */
package ly.img.android.pesdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the editor host: a list that tells its callbacks of each change and can be
 * parcelled.
 */
public class DataSourceArrayList<T> extends ArrayList<T> implements Parcelable {

  public interface Callback {
    void listInvalid(List<?> data);

    void listItemsAdded(List<?> data, int from, int to);

    void listItemAdded(List<?> data, int index);

    void listItemChanged(List<?> data, int index);

    void beforeListItemRemoved(List<?> data, int index);

    void listItemRemoved(List<?> data, int index);

    void beforeListItemsRemoved(List<?> data, int from, int to);

    void listItemsRemoved(List<?> data, int from, int to);
  }

  private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

  public DataSourceArrayList() {}

  protected DataSourceArrayList(Parcel in) {
    in.readList(this, DataSourceArrayList.class.getClassLoader());
  }

  public void addCallback(Callback callback) {
    if (!callbacks.contains(callback)) {
      callbacks.add(callback);
    }
  }

  public void removeCallback(Callback callback) {
    callbacks.remove(callback);
  }

  /** Replaces the whole contents with {@code items}. */
  public void set(List<? extends T> items) {
    super.clear();
    super.addAll(items);
    for (Callback callback : callbacks) {
      callback.listInvalid(this);
    }
  }

  @Override
  public boolean add(T item) {
    super.add(item);
    for (Callback callback : callbacks) {
      callback.listItemAdded(this, size() - 1);
    }
    return true;
  }

  @Override
  public boolean addAll(Collection<? extends T> items) {
    int from = size();
    super.addAll(items);
    for (Callback callback : callbacks) {
      callback.listItemsAdded(this, from, size());
    }
    return !items.isEmpty();
  }

  @Override
  public T set(int index, T item) {
    T old = super.set(index, item);
    for (Callback callback : callbacks) {
      callback.listItemChanged(this, index);
    }
    return old;
  }

  @Override
  public T remove(int index) {
    for (Callback callback : callbacks) {
      callback.beforeListItemRemoved(this, index);
    }
    T old = super.remove(index);
    for (Callback callback : callbacks) {
      callback.listItemRemoved(this, index);
    }
    return old;
  }

  @Override
  public boolean remove(Object item) {
    int index = indexOf(item);
    if (index < 0) {
      return false;
    }
    remove(index);
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(this);
  }

  public static final Creator<DataSourceArrayList> CREATOR = new Creator<DataSourceArrayList>() {
    @Override
    public DataSourceArrayList createFromParcel(Parcel source) {
      return new DataSourceArrayList(source);
    }

    @Override
    public DataSourceArrayList[] newArray(int size) {
      return new DataSourceArrayList[size];
    }
  };
}
