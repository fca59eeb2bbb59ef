/*
 * Generic list adapter. Each row is inflated from mLayoutId, filled by the subclass's convert, and
 * wired so taps and long presses report the row's current position to optional listeners.
 * ViewHolder caches each row's child views by id, so convert can fetch them repeatedly without
 * searching the layout again.
 */
package com.mitezo.ienv.ut382a.file_management;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over mList whose rows are inflated from mLayoutId and filled by convert. A tap
 * on a row goes to the OnItemClickListener, a long press to the OnItemLongClickListener.
 */
public abstract class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecyclerAdapter.ViewHolder> {
    /**
     * No constructor here sets these three fields. A subclass must assign mContext and mLayoutId
     * before the first row is created, and mList before rows are bound.
     */
    protected Context mContext;
    protected List<T> mList;
    protected int mLayoutId;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /** The row's view with this id, typed as the caller assigns it. */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // The first lookup searches itemView and stores the result; later calls for the same
            // id return it from the SparseArray. The cast is unchecked, so asking for the wrong
            // view type fails with ClassCastException where the result is assigned.
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mList.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time rather than captured at bind time, so a row
                // moved by later inserts or removals reports where it is now.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
