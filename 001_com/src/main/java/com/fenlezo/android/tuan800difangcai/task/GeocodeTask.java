/*
 * Looks up the coordinates of an address through the Google geocoding web service on a background
 * thread and hands them to a subclass callback on the UI thread. doInBackground passes its
 * arguments to geocode, which builds the request URL, fetches the JSON and returns a map holding
 * lat and lng, or null on any failure. onPostExecute then hands that map to notifyResult, which
 * calls onLocation.
 */
package com.fenlezo.android.tuan800difangcai.task;

import android.net.Uri;
import android.os.AsyncTask;

import com.fenlezo.android.framework.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class GeocodeTask extends AsyncTask {

    private String url = "http://maps.google.com/maps/api/geocode/json?sensor=true";
    protected Map geocode(String ... addresses) {
        if (addresses == null || addresses.length == 0) {
            return null;
        }
        // Only the first address is sent; it is URL-encoded.
        url = url + "&address=" + Uri.encode(addresses[0]);
        try {
            String result = ServiceManager.getNetworkService().getString(url);
            JSONObject json = new JSONObject(result);
            if (("OK").equalsIgnoreCase(json.getString("status"))) {
                // When several places match, only the first result is used.
                JSONObject results = json.getJSONArray("results").getJSONObject(0);
                JSONObject location = results.getJSONObject("geometry").getJSONObject("location");
                Map map = new HashMap();
                map.put("lat", location.getDouble("lat"));
                map.put("lng", location.getDouble("lng"));
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public abstract void onLocation(double lat, double lng);

    protected void notifyResult(Map map) {

        if (map == null) {
            // A missing address, a non-OK status or any exception all arrive here and are reported
            // as 0, 0.
            onLocation(0, 0);
        } else {
            onLocation((Double) map.get("lat"), (Double) map.get("lng"));
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return geocode((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyResult((Map) result);
    }
}
