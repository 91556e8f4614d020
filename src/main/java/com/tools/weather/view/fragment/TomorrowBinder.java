/*
 * On bind, points GoRunTomorrowFragment's line chart, message and condition fields at the item's
 * views. It then makes the condition text visible and refreshes the score, printing and swallowing
 * any exception.
 */
package com.tools.weather.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tools.recyclerviewhelper.listener.OnViewHolderBindListener;
import com.tools.weather.R;

class TomorrowBinder implements OnViewHolderBindListener {
    final GoRunTomorrowFragment fragment;

    TomorrowBinder(GoRunTomorrowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            this.fragment.lineView = holder.itemView.findViewById(R.id.weatherLineFiveView);
            this.fragment.tipText = holder.itemView.findViewById(R.id.tv_message_title);
            this.fragment.titleText = holder.itemView.findViewById(R.id.tv_cond);
            this.fragment.titleText.setVisibility(View.VISIBLE);

            // Runs after the lookups so updateScore works with this item's views.
            this.fragment.updateScore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
