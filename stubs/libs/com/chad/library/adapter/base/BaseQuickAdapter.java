// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base; only 3.x and
// later are served, with another API): a RecyclerView adapter over a list that inflates one item
// layout and hands each row to convert().
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
  protected Context mContext;
  protected List<T> mData;
  private final int layoutResId;

  public BaseQuickAdapter(int layoutResId, List<T> data) {
    this.layoutResId = layoutResId;
    this.mData = data == null ? new ArrayList<>() : data;
  }

  protected abstract void convert(K helper, T item);

  @Override
  public int getItemCount() { return mData.size(); }

  @SuppressWarnings("unchecked")
  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
    return (K) new BaseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    convert(holder, mData.get(position));
  }

  /** Told when the list is scrolled to its end and more items are wanted. */
  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }
}
