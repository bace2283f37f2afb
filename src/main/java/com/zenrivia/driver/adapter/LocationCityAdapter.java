/*
 * Adapter that shows AMap POI search results, each in an item_location_city row with the place's
 * name and address.
 */
package com.zenrivia.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.zenrivia.driver.driver.R;

import java.util.ArrayList;

/**
 * POI search results of the manual location screen: name and address per row.
 */
public class LocationCityAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself is kept, not a copy. After changing it, call notifyDataSetChanged
     * so the list redraws.
     */
    private ArrayList<PoiItem> poiItems;

    public LocationCityAdapter(Context context, ArrayList<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the PoiItem itself. The position must be below getCount.
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row passed back by the list is reused; only missing rows are inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location_city, parent, false);
        }
        PoiItem poiItem = poiItems.get(position);
        TextView tvPoiName = convertView.findViewById(R.id.tv_poi_name);
        TextView tvPoiAddress = convertView.findViewById(R.id.tv_poi_address);
        // getTitle holds the place name and getSnippet its address text.
        tvPoiName.setText(poiItem.getTitle());
        tvPoiAddress.setText(poiItem.getSnippet());
        return convertView;
    }
}
