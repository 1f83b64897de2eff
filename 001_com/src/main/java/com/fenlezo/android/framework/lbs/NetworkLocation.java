/*
 * Estimates a position from the current cell tower, or from nearby Wi-Fi access points when no
 * tower is found. It posts them as JSON to a Google location endpoint and passes the parsed
 * latitude, longitude and accuracy to an ICallback. locate runs collection and the HTTP request on
 * the calling thread and blocks until they finish. cancel clears the callback, so a result
 * arriving afterwards is dropped.
 */
package com.fenlezo.android.framework.lbs;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkLocation {
    private Context context;
    private ICallback callback;
    /**
     * LocationRequest entries for the Wi-Fi section, cleared at the start of each locate.
     */
    private List wifiInfos = new ArrayList();
    /**
     * Null when no usable cell was found.
     */
    private CellInfo cellInfo;

    public NetworkLocation(Context context) {
        this.context = context;
    }

    private void notifyCallback(GeoLocation location) {
        if (callback != null) {
            callback.onLocation(location);
        }
    }

    private void collectCellInfo() {
        // Reset first, so a failed lookup does not leave the previous call's tower in place.
        cellInfo = null;
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        CellLocation cellLoc = telManager.getCellLocation();
        if (cellLoc != null) {
            String networkOper = telManager.getNetworkOperator();
            // The operator string carries the country code in its first three digits and the
            // network code in the next two, so "12345" gives mcc 123 and mnc 45.
            if (!StringUtil.isEmpty(networkOper.trim())) {
                if (cellLoc instanceof GsmCellLocation) {
                    GsmCellLocation loc = (GsmCellLocation) cellLoc;
                    cellInfo = new CellInfo(this);
                    cellInfo.type = "gsm";
                    cellInfo.cid = loc.getCid();
                    cellInfo.lac = loc.getLac();
                    cellInfo.mcc = new Integer(networkOper.substring(0, 3));
                    cellInfo.mnc = new Integer(networkOper.substring(3, 5));
                } else if (cellLoc instanceof CdmaCellLocation) {
                    // CDMA cells map base station id to cid, network id to lac and system id to
                    // mnc. Only mcc comes from the operator string.
                    CdmaCellLocation loc = (CdmaCellLocation) cellLoc;
                    cellInfo = new CellInfo(this);
                    cellInfo.type = "cdma";
                    cellInfo.cid = loc.getBaseStationId();
                    cellInfo.lac = loc.getNetworkId();
                    cellInfo.mcc = new Integer(networkOper.substring(0, 3));
                    cellInfo.mnc = loc.getSystemId();
                }
            }
        }
    }

    /**
     * Adds the connected AP first, then every scan result, so the same BSSID can appear twice.
     * signalStrength holds the signal level.
     */
    private void collectWifiInfo() {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // 当前无线AP信息
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo != null) {
            LocationRequest wifiInfo = new LocationRequest(this);
            wifiInfo.macAddress = connectionInfo.getBSSID();
            wifiInfo.ssid = connectionInfo.getSSID();
            wifiInfo.signalStrength = connectionInfo.getRssi();
            wifiInfos.add(wifiInfo);
        }
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null && scanResults.size() > 0) {
            for (ScanResult scanResult : scanResults) {
                LocationRequest wifiInfo = new LocationRequest(this);
                wifiInfo.macAddress = scanResult.BSSID;
                wifiInfo.ssid = scanResult.SSID;
                wifiInfo.signalStrength = scanResult.level;
                wifiInfos.add(wifiInfo);
            }
        }
    }

    /**
     * Only IOException is caught here. postLocationRequest handles its other errors itself by
     * calling back with null.
     */
    private void queryLocation() {
        try {
            postLocationRequest();
        } catch (IOException e) {
            LogUtil.error(e);
        }
    }

    private void postLocationRequest() throws IOException {
        DefaultHttpClient httpClient = null;
        BufferedReader bufferedReader = null;
        // With neither a cell nor any Wi-Fi entry, it returns without calling the callback at all.
        if (cellInfo == null && wifiInfos.size() == 0) {
            return;
        }

        // radioType ends as the cell type, or as "wifi" when any Wi-Fi entry exists. locate
        // collects Wi-Fi only when no cell was found, so exactly one of the two sections is sent.
        String radioType = "gsm";
        try {
            JSONObject holder = new JSONObject();
            holder.put("version", "1.1.0");
            holder.put("host", "maps.google.com");
            holder.put("request_address", false);
            if (cellInfo != null) {
                holder.put("radio_type", cellInfo.type);
                JSONArray array = new JSONArray();
                JSONObject data = new JSONObject();
                // cell_id is sent as a string and the other codes as numbers.
                data.put("cell_id", cellInfo.cid + "");
                data.put("location_area_code", cellInfo.lac);
                data.put("mobile_country_code", cellInfo.mcc);
                data.put("mobile_network_code", cellInfo.mnc);
                array.put(data);
                holder.put("cell_towers", array);
                radioType = cellInfo.type;
            }

            if (wifiInfos.size() > 0) {
                JSONArray array = new JSONArray();
                for (Iterator iterator = wifiInfos.iterator(); iterator
                        .hasNext();) {
                    LocationRequest wifiData = (LocationRequest) iterator.next();
                    JSONObject data = new JSONObject();
                    data.put("mac_address", wifiData.macAddress);
                    data.put("signal_strength", wifiData.signalStrength);
                    // Each access point is reported with age 0.
                    data.put("age", 0);
                    array.put(data);
                }
                holder.put("wifi_towers", array);
                radioType = "wifi";
            }
            
            httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost("http://www.google.com/loc/json");
            StringEntity se = new StringEntity(holder.toString());
            post.setEntity(se);
            HttpResponse resp = httpClient.execute(post);
            HttpEntity entity = resp.getEntity();
            bufferedReader = new BufferedReader(new InputStreamReader(
                    entity.getContent()));
            try {
                char[] buffer = new char[4096];
                StringBuilder result = new StringBuilder();
                int count;
                // Reads up to 4096 chars at a time until read returns -1 at the end of the stream.
                while ((count = bufferedReader.read(buffer, 0, 4096)) > 0) {
                    result.append(buffer, 0, count);
                }

                JSONObject json = new JSONObject(result.toString());
                if (json.has("location")) {
                    JSONObject loc = json.getJSONObject("location");
                    // A missing latitude or longitude becomes 0. Accuracy is 0 when the key is
                    // absent but 1000 when it is present and not a number, so {"latitude":1.5}
                    // gives 1.5, 0 and 0.
                    double latitude = loc.has("latitude") ? loc.optDouble(
                            "latitude", 0) : 0;
                    double longitude = loc.has("longitude") ? loc.optDouble(
                            "longitude", 0) : 0;
                    float accuracy = loc.has("accuracy") ? (float) loc
                            .optDouble("accuracy", 1000) : 0;
                    GeoLocation location = new GeoLocation(this);
                    location.latitude = latitude;
                    location.longitude = longitude;
                    location.accuracy = accuracy;
                    location.radioType = radioType;
                    notifyCallback(location);
                } else {
                    // A response without a "location" object reports null.
                    notifyCallback(null);
                }
            } catch (Exception e) {
                LogUtil.error(e);
                notifyCallback(null);
            }
        } catch (Exception e) {
            // Errors building or sending the request also report null.
            LogUtil.error(e);
            notifyCallback(null);
        } finally {
            // Runs whatever happened, closing the reader and shutting down the client's
            // connections.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                LogUtil.error(e);
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Only detaches the callback; a request already in flight still completes, and its result is
     * discarded.
     */
    public void cancel() {
        callback = null;
    }

    public void locate(ICallback callback) {
        this.callback = callback;
        // Clearing first keeps entries from earlier calls out of this request.
        wifiInfos.clear();
        collectCellInfo();
        // A found cell tower is queried on its own; Wi-Fi is scanned only as the fallback.
        if (cellInfo != null) {
            queryLocation();
        } else {
            collectWifiInfo();
            queryLocation();
        }
    }

    /**
     * Result holder; networkLocation is the NetworkLocation that created it.
     */
    public static class GeoLocation {
        public double latitude;
        public double longitude;
        public float accuracy;
        public String radioType;
        final NetworkLocation networkLocation;

        public GeoLocation(NetworkLocation networkLocation) {
            this.networkLocation = networkLocation;
        }
    }

    /**
     * onLocation receives null on any failure except the early return for empty input.
     */
    public interface ICallback {
        public void onLocation(GeoLocation location);
    }
}
