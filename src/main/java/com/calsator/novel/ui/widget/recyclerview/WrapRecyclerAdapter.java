/*
 * Wraps another adapter so that header and footer views come before and after its items in one
 * list. Positions are split into headers, then inner items, then footers. Header and footer
 * positions map to their views through SparseArray keys, which also serve as view types. Inner
 * positions are shifted by the header count before they are passed to the wrapped adapter. Click
 * listeners are attached at bind time and report the inner adapter with the inner position.
 */
package com.calsator.novel.ui.widget.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// 为了给RecyclerView加头部尾部。
public class WrapRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public RecyclerView.Adapter innerAdapter;
  public SparseArray<View> headerViews;// 存储头部View，key 是 type
  public SparseArray<View> footerViews;// 存储尾部View，key 是 type
  /**
   * Header keys double as view types, so an inner view type equal to a key would be sent to the
   * header branch in onCreateViewHolder. Keys start at 65536 and grow by one for each header.
   */
  public int nextHeaderKey = 65536;
  public OnItemClickListener onItemClickListener;
  public OnItemLongClickListener onItemLongClickListener;

  public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
    this.innerAdapter = adapter;
    headerViews = new SparseArray<>();
    footerViews = new SparseArray<>();
  }

  public void addHeaderView(View v) {

    // A view that is already present is not added twice, but the data set is still marked changed
    // either way.
    if (headerViews.indexOfValue(v) < 0) {
      headerViews.put(nextHeaderKey++, v);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return innerAdapter.getItemCount() + headerViews.size() + footerViews.size();
  }

  @Override
  public int getItemViewType(int position) {
    if (isHeaderPosition(position)) {
      // keyAt uses ascending key order. Because keys only grow, index order matches the order in
      // which headers were added.
      return headerViews.keyAt(position);
    }

    if (isFooterPosition(position)) {
      position = position - headerViews.size() - innerAdapter.getItemCount();
      return footerViews.keyAt(position);
    }

    position = position - headerViews.size();
    return innerAdapter.getItemViewType(position);
  }

  public interface OnItemClickListener {
    void onItemClick(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, View holder, int position);
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
    this.onItemLongClickListener = onItemLongClickListener;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                               final int position) {
    if (isHeaderPosition(position) || isFooterPosition(position)) {
      return;
    }

    // With 2 headers, adapter position 5 binds inner item 3, and that inner index is what the
    // click listeners report.
    final int index = position - headerViews.size();

    innerAdapter.onBindViewHolder(viewHolder, index);

    if (onItemClickListener != null) {

      // Listeners are set again on every bind and capture that bind's index, so a recycled holder
      // never reports an earlier position.
      viewHolder.itemView.setOnClickListener(
          new View.OnClickListener() {

            @Override
            public void onClick(View view) {
              onItemClickListener.onItemClick(innerAdapter, view, index);
            }
          });
    }

    if (onItemLongClickListener != null) {

      viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
        @Override public boolean onLongClick(View view) {
          return onItemLongClickListener.onItemLongClick(innerAdapter, view, index);
        }
      });
    }
  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    // Header and footer holders wrap the stored view itself, so each header or footer view backs a
    // single holder.
    if (isHeaderViewType(viewType)) {
      return createFixedViewHolder(headerViews.get(viewType));
    }

    if (isFooterViewType(viewType)) {
      return createFixedViewHolder(footerViews.get(viewType));
    }
    return innerAdapter.onCreateViewHolder(parent, viewType);
  }


  public boolean isHeaderPosition(int position) {
    return position < headerViews.size();
  }

  public boolean isFooterPosition(int position) {
    // Any position past the headers and inner items counts as a footer, so positions at or beyond
    // the total count also return true.
    return position >= (headerViews.size() + innerAdapter.getItemCount());
  }

  /**
   * 判断属于头部固定的type
   */
  public final boolean isHeaderViewType(int itemViewType) {
    return headerViews.indexOfKey(itemViewType) >= 0;
  }

  /**
   * 判断尾部型type
   */
  public final boolean isFooterViewType(int itemViewType) {
    return footerViews.indexOfKey(itemViewType) >= 0;
  }

  public final RecyclerView.ViewHolder createFixedViewHolder(final View view) {
    return new RecyclerView.ViewHolder(view) {
    };
  }

  public RecyclerView.Adapter getInnerAdapter() {
    return innerAdapter;
  }

  public interface OnItemLongClickListener {
    boolean onItemLongClick(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, View holder, int position);
  }
}
