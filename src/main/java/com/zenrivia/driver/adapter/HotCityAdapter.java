/*
 * Adapter that shows the names in a list of CityVo.Info, one inflated item_hot_city row per city.
 */
package com.zenrivia.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.CityVo;

import java.util.ArrayList;

/**
 * City list of the manual location screen: one row per city name.
 */
public class HotCityAdapter extends BaseAdapter {

    /**
     * Used only to reach the LayoutInflater.
     */
    private Context context;
    /**
     * The caller's list itself is kept, not a copy. After changing it, call notifyDataSetChanged
     * so the list redraws.
     */
    private ArrayList<CityVo.Info> citys;

    public HotCityAdapter(Context context, ArrayList<CityVo.Info> citys) {
        this.context = context;
        this.citys = citys;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return citys == null ? 0 : citys.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must be below getCount; otherwise ArrayList.get throws
        // IndexOutOfBoundsException.
        return citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row passed back by the list is reused; only missing rows are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_city, parent, false);
        }
        // No holder is kept, so the text view is looked up on every call.
        TextView tvCityName = convertView.findViewById(R.id.tv_city_name);
        tvCityName.setText(citys.get(position).getCity());
        return convertView;
    }
}
