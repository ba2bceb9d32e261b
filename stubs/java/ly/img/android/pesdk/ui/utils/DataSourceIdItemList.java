package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;

import java.util.Objects;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/** Stand-in for the editor host: a list of items that can be found by their id. */
public class DataSourceIdItemList<T extends AbstractIdItem> extends DataSourceArrayList<T> {

  public DataSourceIdItemList() {}

  protected DataSourceIdItemList(Parcel in) {
    super(in);
  }

  /** The first item with {@code id}, or null. */
  public T findById(String id) {
    for (T item : this) {
      if (Objects.equals(item.getId(), id)) {
        return item;
      }
    }
    return null;
  }

  public static final Creator<DataSourceIdItemList> CREATOR = new Creator<DataSourceIdItemList>() {
    @Override
    public DataSourceIdItemList createFromParcel(Parcel source) {
      return new DataSourceIdItemList(source);
    }

    @Override
    public DataSourceIdItemList[] newArray(int size) {
      return new DataSourceIdItemList[size];
    }
  };
}
