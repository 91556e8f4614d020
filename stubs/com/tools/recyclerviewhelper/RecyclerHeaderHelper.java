// A small working replacement for the maker's library com.tools.recyclerviewhelper (not served):
// only the members the app calls.
package com.tools.recyclerviewhelper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tools.recyclerviewhelper.listener.OnViewHolderBindListener;

/**
 * Puts a header row above an adapter's rows: it becomes the RecyclerView's adapter, shows the
 * header layout at position 0 (filled by the header binder) and the wrapped rows after it, and
 * follows the wrapped adapter's notifyDataSetChanged.
 */
public class RecyclerHeaderHelper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private int headerLayout;
    private OnViewHolderBindListener headerBinder;

    public RecyclerHeaderHelper(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(this);
    }

    public void setHeaderLayout(int layoutId) {
        headerLayout = layoutId;
        notifyDataSetChanged();
    }

    public void setHeaderBinder(OnViewHolderBindListener binder) {
        headerBinder = binder;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerLayout == 0 ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : inner.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(headerLayout, parent, false)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount()) {
            if (headerBinder != null) {
                headerBinder.bindViewHolder(holder, position);
            }
        } else {
            inner.onBindViewHolder(holder, position - headerCount());
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + inner.getItemCount();
    }
}
