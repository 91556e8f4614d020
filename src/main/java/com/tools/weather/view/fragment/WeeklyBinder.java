/*
 * On each bind of the weekly item, points GoRunWeeklyFragment's summary text and three sets of
 * gauge, score, day name and date views at the item's views. It styles the three gauges the first
 * time, then calls updateSummary, which works from those fields. Any exception is printed and the
 * rest of the bind is skipped, so a missing view leaves the later steps undone.
 */
package com.tools.weather.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.tools.recyclerviewhelper.listener.OnViewHolderBindListener;
import com.tools.weather.R;

/**
 * Weekly weather
 */
class WeeklyBinder implements OnViewHolderBindListener {
    final GoRunWeeklyFragment fragment;

    WeeklyBinder(GoRunWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            this.fragment.summaryText = holder.itemView.findViewById(R.id.tv_message_title);

            // Views come in numbered triples, suffixes 1 to 3, matched to the first, second and
            // third fields in that order.
            this.fragment.dashBoardFirst = holder.itemView.findViewById(R.id.todayDashBoardView1);
            this.fragment.dashBoardSecond = holder.itemView.findViewById(R.id.todayDashBoardView2);
            this.fragment.dashBoardThird = holder.itemView.findViewById(R.id.todayDashBoardView3);
            this.fragment.dayOneScore = holder.itemView.findViewById(R.id.tv_level1);
            this.fragment.dayTwoScore = holder.itemView.findViewById(R.id.tv_level2);
            this.fragment.dayThreeScore = holder.itemView.findViewById(R.id.tv_level3);
            this.fragment.dayOneName = holder.itemView.findViewById(R.id.tv_time_label1);
            this.fragment.dayTwoName = holder.itemView.findViewById(R.id.tv_time_label2);
            this.fragment.dayThreeName = holder.itemView.findViewById(R.id.tv_time_label3);
            this.fragment.dayOneDate = holder.itemView.findViewById(R.id.tv_time_label_time1);
            this.fragment.dayTwoDate = holder.itemView.findViewById(R.id.tv_time_label_time2);
            this.fragment.dayThreeDate = holder.itemView.findViewById(R.id.tv_time_label_time3);

            // isVisibleToUser acts as a one-time flag: all three gauges get show angle 290 and
            // stroke width 4 together on the first bind only, and later binds keep those settings.
            if (!this.fragment.isVisibleToUser) {
                this.fragment.dashBoardFirst.setShowAngle(290.0F);
                this.fragment.dashBoardFirst.setStrokeWidth(4.0F);
                this.fragment.dashBoardSecond.setShowAngle(290.0F);
                this.fragment.dashBoardSecond.setStrokeWidth(4.0F);
                this.fragment.dashBoardThird.setShowAngle(290.0F);
                this.fragment.dashBoardThird.setStrokeWidth(4.0F);
                this.fragment.isVisibleToUser = true;
            }

            // Called last so the summary is built from the views just looked up for this item.
            this.fragment.updateSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
