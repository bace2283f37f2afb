/*
 * Lets the user pick a street address by typing a keyword and searching AMap POIs within a chosen
 * city, then hands the chosen PoiItem back to the calling screen. Two lists share one area and
 * only one is shown at a time: POI results from doSearchPio, or the city list from getCitys. Each
 * text change fires a fresh asynchronous search whose callback swaps poiItems and its adapter.
 * Picking a city only changes the city used by later searches. Picking a POI sets result code 101
 * and finishes.
 */
package com.zenrivia.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zenrivia.driver.adapter.HotCityAdapter;
import com.zenrivia.driver.adapter.LocationCityAdapter;
import com.zenrivia.driver.driver.R;
import com.zenrivia.driver.model.CityVo;
import com.zenrivia.driver.retorfit.BaseObserver;
import com.zenrivia.driver.retorfit.HttpDataListener;
import com.zenrivia.driver.retorfit.HttpUtils;
import com.zenrivia.driver.utils.CommonAPI;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class ManualLocationActivity extends Activity {
    private static final String TAG = ManualLocationActivity.class.getSimpleName();

    @BindView(R.id.et_location_address)
    EditText etLocationAddress;
    @BindView(R.id.tv_location_close)
    TextView tvLocationClose;
    @BindView(R.id.iv_location_close)
    ImageView ivLocationClose;
    @BindView(R.id.recycle_view)
    ListView recycleView;
    @BindView(R.id.et_location_city)
    TextView etLocationCity;
    @BindView(R.id.layout_city)
    AutoLinearLayout layoutCity;
    @BindView(R.id.recycle_city)
    ListView recycleCity;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    private PoiSearch poiSearch;
    /**
     * Replaced in initViews by the caller's "city" extra. Every POI query is limited to this city.
     */
    private String city = "厦门市";
    private LocationCityAdapter locationCityAdapter;
    /**
     * Replaced wholesale by each search result. The result list's adapter is built from this same
     * list, so click positions index straight into it.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private ArrayList<CityVo.Info> citys = new ArrayList<>();
    private HotCityAdapter hotCityAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maual_location);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        city = getIntent().getStringExtra("city");
        etLocationCity.setText(city);
        // Both lists stay hidden until a search result or the city list arrives.
        recycleView.setVisibility(View.GONE);
        recycleCity.setVisibility(View.GONE);
        // The clear icon shows only while the address field has focus.
        etLocationAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ivLocationClose.setVisibility(View.VISIBLE);
                } else {
                    ivLocationClose.setVisibility(View.GONE);
                }
            }
        });
        etLocationAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the field to empty, starts a new search at once,
                // with no delay between keystrokes.
                doSearchPio(editable.toString());
            }
        });

        recycleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped POI goes back to the caller under "poiItem" with result code 101.
                // Position i is valid because the adapter was built from poiItems.
                Intent intent = new Intent(ManualLocationActivity.this, MainActivity.class);
                intent.putExtra("poiItem", poiItems.get(i));
                setResult(101, intent);
                ManualLocationActivity.this.finish();
            }
        });
        recycleCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen city applies only to later searches. The text already typed is not
                // searched again until it next changes.
                city = citys.get(i).getCity();
                etLocationCity.setText(city);
                recycleView.setVisibility(View.VISIBLE);
                recycleCity.setVisibility(View.GONE);
                CommonAPI.ShowKeyboard(etLocationAddress);
            }
        });
    }

    private void getCitys() {
        // On response, citys and the city adapter are replaced and the city list is brought to the
        // front.
        HttpUtils.getInstance().cityList(new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                CityVo cityVo = (CityVo) o;
                ManualLocationActivity.this.citys = cityVo.getCityList();
                hotCityAdapter = new HotCityAdapter(ManualLocationActivity.this, citys);
                recycleCity.setAdapter(hotCityAdapter);
                recycleView.setVisibility(View.GONE);
                recycleCity.setVisibility(View.VISIBLE);
            }
        }, this));
    }

    private void doSearchPio(String msg) {
        // Arguments are the keyword, an empty type filter and the city. With page 0 and page size
        // 10, only the first 10 matches are fetched.
        PoiSearch.Query query = new PoiSearch.Query(msg, "", city);
        //每页返回的条数
        query.setPageSize(10);
        //查询第一页
        query.setPageNum(0);
        // 构建 poiSearch 对象
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // 检索失败时结果为空; an answer for a keyword that has since changed is dropped
                if (poiResult == null || !msg.equals(etLocationAddress.getText().toString())) {
                    return;
                }
                poiItems = poiResult.getPois();
                locationCityAdapter = new LocationCityAdapter(ManualLocationActivity.this, poiItems);
                recycleView.setAdapter(locationCityAdapter);
                recycleView.setVisibility(View.VISIBLE);
                recycleCity.setVisibility(View.GONE);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    @OnClick({R.id.layout_city, R.id.iv_location_close, R.id.tv_location_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_city:
                // The request is asynchronous, so the lists switch here at once and switch again
                // when the callback brings the data.
                getCitys();
                recycleView.setVisibility(View.GONE);
                recycleCity.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_location_close:
                // Clearing the text fires afterTextChanged, which runs a search with an empty
                // keyword.
                etLocationAddress.setText("");
                break;
            case R.id.tv_location_close:
                finish();
                break;
        }
    }
}
