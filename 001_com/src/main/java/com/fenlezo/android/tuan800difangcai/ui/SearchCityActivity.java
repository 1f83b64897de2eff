/*
 * Lets the user search the cached city list and return a chosen city. onCreate loads the cities
 * into filteredCities and keeps a separate copy in allCities. It then attaches CityFilterWatcher,
 * which rebuilds filteredCities from allCities on each edit and calls refreshList. Tapping a row
 * returns that city and closes the screen.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.BaseActivity;
import com.fenlezo.android.tuan800difangcai.data.CityCache;
import com.fenlezo.android.tuan800difangcai.ui.adapter.CityAdapter;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.BaseCustomTitleView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 城市查找Activity
 */
public class SearchCityActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    private BaseCustomTitleView titleBar;
    private EditText searchInput;
    private ListView cityList;
    private CityAdapter cityAdapter;
    /**
     * The list shown in the ListView and indexed by onItemClick; CityFilterWatcher empties and
     * refills it.
     */
    ArrayList filteredCities;
    /**
     * The unfiltered source that CityFilterWatcher searches on every edit.
     */
    ArrayList allCities;
    TextView emptyView;

    private void setupTitle() {
        this.titleBar.setTitle(this.getString(R.string.search_city_title_label));
    }

    /**
     * Hands the adapter the current filteredCities and sets it on the list again, so the rows
     * follow whatever the watcher left in that list.
     */
    final void refreshList() {
        this.cityAdapter.setItems(this.filteredCities);
        this.cityList.setAdapter(this.cityAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.act_search_city);
        this.searchInput = (EditText) this.findViewById(R.id.city_filter_input);
        this.cityList = (ListView) this.findViewById(R.id.city_list);
        this.titleBar = (BaseCustomTitleView) this
                .findViewById(R.id.ctv_searchcity);
        this.emptyView = (TextView) this.findViewById(R.id.empty_list_item);
        this.filteredCities = (ArrayList) CityCache.getInstance().listCities();
        // allCities is a new ArrayList, so clearing filteredCities while filtering leaves it
        // intact.
        this.allCities = new ArrayList(this.filteredCities);
        this.cityAdapter = new CityAdapter(this);
        this.cityList.setOnItemClickListener(this);
        this.searchInput.addTextChangedListener(new CityFilterWatcher(this));
        this.refreshList();
        this.setupTitle();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // position indexes filteredCities, matching the rows because refreshList gave the adapter
        // that list. The element must be Serializable or the cast throws.
        intent.putExtra("city", (Serializable) this.filteredCities.get(position));
        // The city is returned with result code 1000 rather than RESULT_OK.
        this.setResult(1000, intent);
        this.finish();
    }
}
