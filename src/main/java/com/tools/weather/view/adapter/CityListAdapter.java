/*
 * Shows city names in a flat list with a letter header on the first row of each run of names that
 * share an initial. The constructor records, for each initial, the index where its run starts in
 * alphaIndexer and stores the letter at that index in sections. Binding repeats the same neighbour
 * comparison to decide whether a row shows its header.
 */
package com.tools.weather.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.weather.R;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ItemHolder> {

    private Context context;
    private final int VIEW_TYPE = 5;
    private List<String> mAllCityList;

    public HashMap<String, Integer> alphaIndexer;// 存放存在的首字母和与之对应的列表位置
    private String[] sections;// 存放存在的首字母

    private OnItemClickListener onItemClickListener;

    public CityListAdapter(Context context, List<String> cityList) {
        this.mAllCityList = cityList;
        this.context = context;
        alphaIndexer = new HashMap<String, Integer>();
        // Sized to match the list but filled only where a run starts, so the other slots stay
        // null.
        sections = new String[cityList.size()];

        for (int i = 0; i < mAllCityList.size(); i++) {
            // 当前首字母
            String currentStr = getAlpha(mAllCityList.get(i));
            // 上一个首字母，如果不存在为" "
            String previewStr = (i - 1) >= 0 ? getAlpha(mAllCityList.get(i - 1)) : " ";

            // The first item is compared with a space, which getAlpha never returns, so index 0
            // always starts a section. For example, ["Berlin","Boston","Cairo"] gives B→0 and C→2.
            // A letter that comes back later in a new run overwrites its earlier index.
            if (!previewStr.equals(currentStr)) {
                String name = getAlpha(mAllCityList.get(i));
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
        }
    }

    /**
     * Returns the first character of the trimmed name in upper case if it is an ASCII letter, and
     * "" otherwise. An empty or blank name makes substring throw.
     */
    private String getAlpha(String str) {

        String sortStr = str.trim().substring(0, 1);

        char c = sortStr.charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");

        if (pattern.matcher(c + "").matches()) {

            return (c + "").toUpperCase();
        } else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        return mAllCityList.size() == 0 ? 0 : mAllCityList.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, ItemHolder holder);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.tvCityName.setText(mAllCityList.get(position));//显示城市名
        holder.llMain.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The adapter position is read at click time, so it stays correct after rows move.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), holder);
            }
        });
        // 获得当前城市的首字母
        String currentStr = getAlpha(mAllCityList.get(position));
        // 获得上一个城市的首字母，如果不存在设为""
        String previewStr = (position - 1) >= 0 ? getAlpha(mAllCityList.get(position - 1)) : "";
        // 若该位置的首字母与上一个城市的首字母不匹配
        if (!previewStr.equals(currentStr)) {
            // Unlike the constructor, the first row is compared with "", so a first name starting
            // with a non-letter shows no header.
            holder.tvAlpha.setVisibility(View.VISIBLE);
            holder.tvAlpha.setText(currentStr);
            // 否则
        } else {
            holder.tvAlpha.setVisibility(View.GONE);
        }
    }

    public int getVIEW_TYPE() {
        return VIEW_TYPE;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.tv_alpha)
        TextView tvAlpha;
        @BindView(R.id.tv_city_name)
        TextView tvCityName;

        public ItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
