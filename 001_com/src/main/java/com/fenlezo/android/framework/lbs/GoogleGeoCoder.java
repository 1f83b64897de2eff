/*
 * Reverse-geocodes a location synchronously by fetching Google geocoding JSON for its latitude and
 * longitude through the network service, then filling an Address from the response. The first
 * result naming a street number or route is preferred; otherwise the first result is used. Its
 * address components fill country, admin area, district, city, route, street number, bus station
 * and postal code. A short address is then built either from those parts or from the formatted
 * address. Any failure is logged, and the address is returned as filled so far, always carrying
 * the input location.
 */
package com.fenlezo.android.framework.lbs;

import android.location.Location;
import android.text.TextUtils;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleGeoCoder implements IGeoCoder {

    @Override
    public Address reverseGeocode(Location location) {
        Address address = new Address();
        address.location = location;
        // A null location skips the request and returns an address whose location is null.
        if (location != null) {
            String urlAddress = "http://maps.google.com/maps/api/geocode/json?latlng="
                    + location.getLatitude()
                    + ","
                    + location.getLongitude()
                    + "&sensor=true&language=zh-CN";
            try {
                String result = ServiceManager.getNetworkService().getString(
                        urlAddress);
                JSONObject jo = new JSONObject(result);
                String status = jo.getString("status");
                // Status is compared ignoring case, so "OK" passes. Any other status leaves the
                // address holding only its location.
                if ("ok".equalsIgnoreCase(status)) {
                    JSONArray results = jo.getJSONArray("results");
                    if (results.length() > 0) {
                        JSONObject addressObject = results.getJSONObject(0);
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject child = results.getJSONObject(i);
                            if (child != null) {
                                // getString on the types array yields its JSON text, so indexOf is
                                // a substring test across all listed types.
                                String types = child.getString("types");
                                if (types.indexOf("street_number") > -1 || types
                                        .indexOf("route") > -1) {
                                    addressObject = child;
                                    break;
                                }
                            }
                        }
                        if(addressObject.has("formatted_address")){
                            address.formattedAddress = addressObject.getString("formatted_address");
                        }
                        
                        if (addressObject.has("address_components")) {
                            JSONArray addressComponents = addressObject
                                    .getJSONArray("address_components");
                            for (int j = 0; j < addressComponents.length(); j++) {
                                JSONObject component = addressComponents
                                        .getJSONObject(j);
                                if (component.has("types")) {
                                    String types = component.getString("types");
                                    String longName = component.optString("long_name", null);
                                    // Order matters: "sublocality" is tested before "locality"
                                    // because the first contains the second. A sublocality
                                    // component therefore fills district, not city.
                                    if (types.indexOf("country") > -1) {
                                        address.country = longName;
                                    } else if (types
                                            .indexOf("administrative_area_level_1") > -1) {
                                        address.adminArea = longName;
                                    } else if (types.indexOf("sublocality") > -1) {
                                        address.district = longName;
                                    }else if (types.indexOf("locality") > -1) {
                                        address.city = longName;
                                    }else if (types.indexOf("route") > -1) {
                                        address.route = longName;
                                    }else if (types.indexOf("street_number") > -1) {
                                        address.streetNumber = longName;
                                    }else if (types.indexOf("bus_station") > -1) {
                                        // A trailing "站" is stripped, so "东门站" becomes "东门".
                                        address.busStation = longName.replaceAll("站$", "");
                                    }else if(types.indexOf("postal_code") > -1){
                                        address.postalCode = longName;
                                    }
                                }
                            }
                            // Without a formatted address, the short form joins city, "市",
                            // district, "区", route and street number in that order. For example,
                            // city A, district B, route C and number 5 give "A市B区C5".
                            if(TextUtils.isEmpty(address.formattedAddress)){
                                address.shortAddress = address.city + "市" + address.district + "区" + address.route + address.streetNumber;
                            }else {
                                // replaceFirst treats the country, if any, as a regex and removes its
                                // first match. Everything from "邮政编码" onward is then cut off.
                                address.shortAddress = address.country == null ? address.formattedAddress
                                        : address.formattedAddress.replaceFirst(address.country, "");
                                int postIdx = address.shortAddress.indexOf("邮政编码");
                                if(postIdx > -1){
                                    address.shortAddress = address.shortAddress.substring(0,postIdx);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Network, JSON and parsing errors all land here, and fields set before the error
                // are kept.
                LogUtil.error(e);
            }

        }

        return address;
    }

}
