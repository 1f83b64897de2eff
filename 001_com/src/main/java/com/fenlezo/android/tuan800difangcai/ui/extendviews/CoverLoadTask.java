/*
 * Background task that fetches the sub-areas of the current city and hands them to the cover view.
 * doInBackground asks AreaParser for the areas of AppConfig.currentCityId off the UI thread, and
 * onPostExecute passes the resulting list to CoverView.bindNavigationData.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.os.AsyncTask;

import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.parser.AreaParser;

import java.util.ArrayList;

/**
 * 获取子地区
 */
final class CoverLoadTask extends AsyncTask<Void, Integer, ArrayList> {

    final CoverView coverView;

    CoverLoadTask(CoverView coverView) {
        this.coverView = coverView;
    }

    protected ArrayList loadSubAreas(Void... params) {
        // The city id is read when the task runs, not when it is built, so a city change before
        // execute is picked up.
        return (ArrayList) AreaParser.getSubAreas(AppConfig.currentCityId);
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadSubAreas(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showSubAreas(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread through onPostExecute, so bindNavigationData may update views.
     */
    protected void showSubAreas(ArrayList result) {
        coverView.bindNavigationData(result);
    }
}
