/*
 * Narrows the city list of SearchCityActivity as the user types. Each edit empties the activity's
 * filteredCities and refills it from allCities, then shows or hides the activity's emptyView. The
 * watcher writes straight into those shared activity fields.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenlezo.android.tuan800difangcai.beans.City;

import java.util.ArrayList;

final class CityFilterWatcher implements TextWatcher {
    final SearchCityActivity activity;

    CityFilterWatcher(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Clearing and refreshing before any matching makes old matches disappear at once, even
        // when the new query is empty.
        this.activity.filteredCities.clear();
        this.activity.refreshList();
        if(editable.length() > 0) {
            // Only the query is lowercased, and name and pinyin are compared as stored: "Bei"
            // becomes "bei", which matches a pinyin of "beijing" by prefix but not a name
            // "Beijing".
            String query = editable.toString().toLowerCase();

            for(City city : (ArrayList<City>)this.activity.allCities) {
                if(city.getName().contains(query) || city.getPinyin().startsWith(query)) {
                    this.activity.filteredCities.add(city);
                }
            }

            if(this.activity.filteredCities.size() > 0) {
                this.activity.emptyView.setVisibility(View.GONE);
                // The second refresh happens only when there are matches; with none, the list
                // stays empty from the first refresh.
                this.activity.refreshList();
            } else {
                this.activity.emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty query shows no cities and only the empty view.
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
