// A small working replacement for the maker's library com.tools.recyclerviewhelper (not served):
// only the members the app calls.
package com.tools.recyclerviewhelper.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Fills a row that the adapter helpers create but do not fill themselves, such as a header.
 */
public interface OnViewHolderBindListener {
    void bindViewHolder(RecyclerView.ViewHolder holder, int position);
}
