/*
 * On each bind of the today item, points GoRunTodayFragment's dashboard, score, animation and
 * message fields at that item's views. It styles the dashboard gauge the first time and, until the
 * fragment has animated, applies the weather of the first dataList entry. Any exception, including
 * one caused by a missing view, is printed and the rest of the bind is skipped.
 */
package com.tools.weather.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.tools.recyclerviewhelper.listener.OnViewHolderBindListener;
import com.tools.weather.R;

/**
 * 今日前面的数据
 */
class TodayDashboardBinder implements OnViewHolderBindListener {
    final GoRunTodayFragment fragment;

    TodayDashboardBinder(GoRunTodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            this.fragment.dashBoard = holder.itemView.findViewById(R.id.todayDashBoardView);
            this.fragment.scoreText = holder.itemView.findViewById(R.id.tv_level);
            this.fragment.animationView = holder.itemView.findViewById(R.id.iv_now_icon);
            this.fragment.tipText = holder.itemView.findViewById(R.id.tv_message_title);
            // isVisibleToUser works as a one-time flag here: once it is set, later binds keep the
            // gauge's show angle and stroke width from the first bind.
            if (!this.fragment.isVisibleToUser) {
                this.fragment.dashBoard.setShowAngle(290.0F);
                this.fragment.dashBoard.setStrokeWidth(4.0F);
                this.fragment.isVisibleToUser = true;
            }
            if (!this.fragment.hasAnimated) {
                if (this.fragment.dataList.size() > 0) {
                    GoRunTodayFragment.applyWeather(this.fragment, this.fragment.dataList.get(0).getWeatherModel());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
