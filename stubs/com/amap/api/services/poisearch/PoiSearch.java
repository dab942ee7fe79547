// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch), AMap's POI server: the places in
// places.csv whose name holds the keyword (within the query's city when one is given), one page of them,
// delivered on the main looper. Pages count from 1; page 0 is taken as the first page too.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.Place;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> found = new ArrayList<>();
                for (Place place : Place.all()) {
                    boolean inCity = query.city == null || query.city.length() == 0
                            || place.city.startsWith(query.city) || query.city.startsWith(place.city);
                    if (inCity && place.name.contains(query.query)) {
                        found.add(new PoiItem(new LatLonPoint(place.lat, place.lng), place.name, place.address));
                    }
                }
                int from = Math.min(found.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
                int to = Math.min(found.size(), from + query.pageSize);
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, new ArrayList<>(found.subList(from, to))),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The category argument is dropped here, unlike AMap, which limits the search to places of
         * that type.
         */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
