/*
 * Shows a list of items as RecyclerView rows. setData moves the change callback from the old
 * DataSourceArrayList to the new one. Each after-change callback maps to the matching notify call,
 * so removing from 2 to 5 removes 3 rows. getItemViewType uses the item's layout as the view type
 * and records its holder class, which onCreateViewHolder then builds around the inflated view. A
 * holder shows its async data only if it still holds the item that data was made for.
 */
package ly.img.android.pesdk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Stand-in for the editor host: the adapter of the editor's lists. Each row is the layout its item
 * names, bound by the view holder its item names; a DataSourceArrayList's changes reach the list.
 */
public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder>
    implements DataSourceArrayList.Callback {

  public interface OnItemClickListener<T> {
    void onItemClick(T entity);
  }

  private List<? extends DataSourceInterface> data = new ArrayList<>();
  private OnItemClickListener listener;
  private DataSourceInterface selection;
  private final SparseArray<Class<? extends DataSourceViewHolder>> viewHolderClasses = new SparseArray<>();

  public List<? extends DataSourceInterface> getData() {
    return data;
  }

  public void setData(List<? extends DataSourceInterface> data) {
    if (this.data instanceof DataSourceArrayList) {
      ((DataSourceArrayList<?>) this.data).removeCallback(this);
    }
    this.data = data;
    if (data instanceof DataSourceArrayList) {
      ((DataSourceArrayList<?>) data).addCallback(this);
    }
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @SuppressWarnings("unchecked")
  public void dispatchOnItemClick(DataSourceInterface item) {
    if (listener != null) {
      listener.onItemClick(item);
    }
  }

  public void dispatchOnItemClick(int index) {
    dispatchOnItemClick(data.get(index));
  }

  /** Selects {@code item}, or nothing for null. */
  public void setSelection(DataSourceInterface item) {
    int oldPosition = getPosition(selection);
    selection = item;
    if (oldPosition >= 0) {
      notifyItemChanged(oldPosition);
    }
    invalidateItem(item);
  }

  public void setSelection(int index) {
    setSelection(data.get(index));
  }

  public int getPosition(DataSourceInterface item) {
    return data.indexOf(item);
  }

  /** Binds the row of {@code item} again. */
  public void invalidateItem(DataSourceInterface item) {
    int position = getPosition(item);
    if (position >= 0) {
      notifyItemChanged(position);
    }
  }

  @Override
  public int getItemViewType(int position) {
    DataSourceInterface item = data.get(position);
    viewHolderClasses.put(item.getLayout(), item.getViewHolderClass());
    return item.getLayout();
  }

  @Override
  public DataSourceViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    try {
      DataSourceViewHolder holder = viewHolderClasses.get(layout).getConstructor(View.class).newInstance(view);
      holder.adapter = this;
      return holder;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Can't create the view holder of layout " + layout, e);
    }
  }

  @Override
  public void onBindViewHolder(DataSourceViewHolder holder, int position) {
    DataSourceInterface item = data.get(position);
    holder.bind(item, item.equals(selection));
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public void listInvalid(List<?> list) {
    notifyDataSetChanged();
  }

  @Override
  public void listItemsAdded(List<?> list, int from, int to) {
    notifyItemRangeInserted(from, to - from);
  }

  @Override
  public void listItemAdded(List<?> list, int index) {
    notifyItemInserted(index);
  }

  @Override
  public void listItemChanged(List<?> list, int index) {
    notifyItemChanged(index);
  }

  @Override
  public void beforeListItemRemoved(List<?> list, int index) {}

  @Override
  public void listItemRemoved(List<?> list, int index) {
    notifyItemRemoved(index);
  }

  @Override
  public void beforeListItemsRemoved(List<?> list, int from, int to) {}

  @Override
  public void listItemsRemoved(List<?> list, int from, int to) {
    notifyItemRangeRemoved(from, to - from);
  }

  /**
   * A row of the list. Binding shows the item at once, then the data that createAsyncData fetches
   * on a worker thread.
   */
  public abstract static class DataSourceViewHolder<T extends DataSourceInterface, D> extends RecyclerView.ViewHolder {
    protected final StateHandler stateHandler;
    protected final float uiDensity;
    private DataSourceListAdapter adapter;
    private volatile T data;

    public DataSourceViewHolder(View view) {
      super(view);
      stateHandler = StateHandler.findInViewContext(view.getContext());
      uiDensity = view.getResources().getDisplayMetrics().density;
    }

    /** Runs on a worker thread; null when there is nothing more to show. */
    protected D createAsyncData(T data) {
      return null;
    }

    protected abstract void bindData(T data);

    protected void bindData(T data, D asyncData) {}

    public void setSelectedState(boolean selected) {
      itemView.setSelected(selected);
    }

    protected void dispatchOnItemClick() {
      adapter.dispatchOnItemClick(data);
    }

    protected void dispatchSelection() {
      if (data.isSelectable()) {
        adapter.setSelection(data);
      }
    }

    @SuppressWarnings("unchecked")
    void bind(DataSourceInterface item, boolean selected) {
      final T boundData = (T) item;
      data = boundData;
      bindData(boundData);
      setSelectedState(selected);
      ThreadUtils.runOnWorkerThread(() -> {
        D asyncData = createAsyncData(boundData);
        if (asyncData != null) {
          ThreadUtils.runOnMainThread(() -> {
            if (data == boundData) {
              bindData(boundData, asyncData);
            }
          });
        }
      });
    }
  }
}
