// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch), in place of the
// vendor's web service: it filters the class path resource com/amap/api/services/poisearch/pois.tsv
// (UTF-8; city, district, name, address, latitude, longitude, tab-separated; # starts a comment)
// to the rows of the query's city whose name or address contains the keyword, and answers on the
// main thread with code 1000. An empty keyword finds nothing. Pages count from 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static List<PoiItem> all;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ArrayList<PoiItem> found = new ArrayList<>();
            String key = query.keyword, city = query.city;
            for (PoiItem p : key.isEmpty() ? new ArrayList<PoiItem>() : pois()) {
                boolean inCity = city.isEmpty() || p.getCityName().startsWith(city) || city.startsWith(p.getCityName());
                if (inCity && (p.getTitle().contains(key) || p.getSnippet().contains(key))) found.add(p);
            }
            int from = Math.min(found.size(), query.pageNum * query.pageSize);
            int to = Math.min(found.size(), from + query.pageSize);
            if (listener != null) listener.onPoiSearched(new PoiResult(new ArrayList<>(found.subList(from, to))), 1000);
        });
    }

    private static synchronized List<PoiItem> pois() {
        if (all == null) {
            all = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PoiSearch.class.getResourceAsStream("pois.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.startsWith("#")) continue;
                    String[] f = line.split("\t");
                    all.add(new PoiItem(f[2], f[3], f[0], f[1],
                            new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5]))));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return all;
    }

    public static class Query {
        private final String keyword, city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
