package com.tools.weather.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tools.recyclerviewhelper.listener.OnViewHolderBindListener;
import com.tools.weather.R;
import com.tools.weather.channelapi.view.WeatherLineFiveView;

class TomorrowBinder implements OnViewHolderBindListener {
    final GoRunTomorrowFragment fragment;

    TomorrowBinder(GoRunTomorrowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Each bind points the fragment's view fields at this holder's views, then refreshes
            // the score.
            this.fragment.lineView = (WeatherLineFiveView) holder.itemView.findViewById(R.id.weatherLineFiveView);
            this.fragment.scoreText = (TextView) holder.itemView.findViewById(R.id.tv_message_title);
            this.fragment.titleText = (TextView) holder.itemView.findViewById(R.id.tv_cond);
            // 0 is View.VISIBLE.
            this.fragment.titleText.setVisibility(0);

            this.fragment.updateScore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
