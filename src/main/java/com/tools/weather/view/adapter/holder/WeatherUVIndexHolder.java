/*
 * Shows a horizontal list of daily UV index entries and opens the UV detail screen when a row or
 * the detail icon is tapped. notifyData asks the channel data manager for UV entries for one
 * place. Its callback replaces the contents of the list the adapter reads, refreshes the adapter
 * and shows the card, or hides the card when no entries come back. Load errors are ignored and
 * leave the card as it was.
 */
package com.tools.weather.view.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tools.games.utils.BaseViewHolder;
import com.tools.games.utils.CommonAdapter;
import com.tools.weather.R;
import com.tools.weather.base.utils.Analytics;
import com.tools.weather.channelapi.ChannelDataManager;
import com.tools.weather.channelapi.utils.UvIndexUtils;
import com.tools.weather.channelapi.model.ApiParam;
import com.tools.weather.channelapi.model.UVIndexModel;
import com.tools.weather.view.acitivity.WeatherUVDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class WeatherUVIndexHolder extends AbsWeatherItemHolder {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;

    private UVIndexListAdapter uvIndexAdapter;
    /**
     * The adapter holds this same list, so it must be changed in place (clear, then addAll) and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<UVIndexModel> dataList = new ArrayList<>();
    private ChannelDataManager channelDataManager;
    private ApiParam apiParam;

    public WeatherUVIndexHolder(View itemView) {
        super(itemView);
        try {
            hindViews();

            channelDataManager = new ChannelDataManager(itemView.getContext());

            uvIndexAdapter = new UVIndexListAdapter();
            recycler_view.setAdapter(uvIndexAdapter);
            recycler_view.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

            // Both a row tap and the detail icon cast the item view's context to an Activity, so
            // the holder needs an Activity context.
            uvIndexAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, BaseViewHolder holder, int position) {
                    WeatherUVDetailActivity.start((Activity) itemView.getContext());
                }
            });
            // The detail button opens the same explainer.
            iv_detail.setOnClickListener(v -> WeatherUVDetailActivity.start((Activity) itemView.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class UVIndexListAdapter extends CommonAdapter<UVIndexModel> {

        UVIndexListAdapter() {
            super(dataList, R.layout.item_weather_uv_index);
        }

        @Override
        public void convert(BaseViewHolder holder, UVIndexModel item, int position) {
            // The divider is hidden only on the first item, so lines appear between items. A
            // background id of 0 from UvIndexUtils means none, and the layout's background then
            // stays.
            holder.setVisible(R.id.border_line, position != 0);
            holder.setText(R.id.tv_value, String.valueOf(item.getUv()));
            holder.setText(R.id.tv_uv_flag, UvIndexUtils.getUvFlagText(item.getUv()));
            holder.setText(R.id.tv_date, item.getDay());
            int resId = UvIndexUtils.getUvBackgroundRes(item.getUv());
            if (resId != 0) {
                holder.getView(R.id.tv_uv_flag).setBackgroundResource(resId);
            }
        }
    }

    /**
     * apiParam is recorded before the load so the callback can tell whether a later call has
     * replaced it. The check compares references, so only the result for the latest call is
     * applied.
     */
    public void notifyData(final ApiParam apiParam) {
        if (!isShowView()) {
            return;
        }
        this.apiParam = apiParam;

        if (channelDataManager != null) {
            channelDataManager.loadUvIndexList(apiParam, new ChannelDataManager.DataCallback<UVIndexModel>() {
                @Override
                public void onLoad(List<UVIndexModel> list) {
                    // A load for a place the holder has since left is dropped.
                    if (apiParam != WeatherUVIndexHolder.this.apiParam) return;
                    // The list is assumed non-null. The success event records the place as
                    // state-city.
                    if (list.size() > 0) {
                        Analytics.logEvent("天气紫外线UV指数 展示成功统计", "城市", apiParam.getState() + "-" + apiParam.getCity());
                        dataList.clear();
                        dataList.addAll(list);
                        if (uvIndexAdapter != null) {
                            uvIndexAdapter.notifyDataSetChanged();
                        }

                        showViews();
                    } else {
                        hindViews();
                    }
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        }
    }

    @Override
    protected void onAttached() {
        super.onAttached();
    }

    @Override
    protected void onDeatched() {
        super.onDeatched();
    }

    private boolean isShowView() {
        return true;
    }

}
