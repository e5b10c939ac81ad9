// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: binds a list through convert(), item clicks, load-more.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Set when the first row is created: the context of the RecyclerView. */
    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener itemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreView;
    private boolean loading, loadEnd;

    /** data null means an own empty list; otherwise the adapter works on the list given. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the list (null = empty) and opens load-more again. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        loading = false;
        loadEnd = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void addData(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The listener is called once each time the last row is bound, until loadMoreComplete/End. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreView = recyclerView;
        loading = false;
        loadEnd = false;
    }

    /** This page has arrived: the next time the last row shows, the next page is asked for. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages: load-more stays off until setNewData. */
    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Layout of a row of the given view type. */
    protected int layoutOf(int viewType) {
        return layoutResId;
    }

    /** Binds one row; section adapters bind headers differently. */
    protected void bindRow(K holder, T item) {
        convert(holder, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutOf(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        bindRow(holder, data.get(position));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getLayoutPosition();
                if (p != RecyclerView.NO_POSITION && itemClickListener != null) {
                    itemClickListener.onItemClick(this, v, p);
                }
            });
        }
        if (loadMoreListener != null && !loading && !loadEnd && position == data.size() - 1) {
            loading = true;
            final RequestLoadMoreListener listener = loadMoreListener;
            // posted: the callback may change the list, which is not allowed during a layout pass
            Runnable ask = listener::onLoadMoreRequested;
            if (loadMoreView != null) loadMoreView.post(ask); else holder.itemView.post(ask);
        }
    }
}
