package com.fenlezo.android.framework.lbs;

import android.location.Location;
import android.os.Bundle;

import com.ellaza.android.location.Geocoder;
import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;

import java.util.List;
import java.util.Locale;

public class MbGeoCoder implements IGeoCoder {
    
    /**
     * One Address is reused across calls, so fields from an earlier lookup stay unless
     * overwritten.
     */
    private Address address = new Address();
    

    /**
     * Values from the location extras replace the geocoder's city and address text, and a trailing
     * "市" is removed from the city. shortAddress drops the first match of the unstripped city,
     * read as a regex, or is the whole address text without a city.
     */
    private void fillFromBundle(Bundle extra) {
        String city = extra.getString("city");
        if (!StringUtil.isEmpty(city)) {
            address.city = city.replaceAll("市$", "");
        }
        String addressName = extra.getString("address");
        address.formattedAddress = addressName;
        address.shortAddress = city == null ? address.formattedAddress : address.formattedAddress.replaceFirst(city, "");
    }
    
    @Override
    public Address reverseGeocode(Location location) {
        Bundle extra = null;
        if(location != null){
            extra = location.getExtras();
        }else{
            // As with the other geocoder, a null location gives an address holding only it.
            return new Address();
        }
        Geocoder mbGeoCoder = new Geocoder(Application.getInstance(), Locale.getDefault());
        try{
            // Only the first geocoder result is used.
            List<android.location.Address> list = mbGeoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if(list != null && list.size() > 0){
                android.location.Address addr = list.get(0);
                address.location = location;
                address.country = addr.getCountryName();
                address.adminArea = addr.getAdminArea();
                address.route = addr.getThoroughfare();
                if(extra != null){
                    fillFromBundle(extra);
                }else{
                    String city = addr.getLocality();
                    address.city = city == null ? null : city.replaceAll("市$", "");
                    String addressLine_1  = "";
                    String addressLine_2  = "";
                    String addressLine_3  = "";
                    // Reads indexes up to getMaxAddressLineIndex(), and at most three lines.
                    for(int i=0 ; i <= Math.min(addr.getMaxAddressLineIndex(), 2) ; i++){
                        if(i < 1){
                            addressLine_1 = addr.getAddressLine(i);
                        }else if(i < 2){
                            addressLine_2 = addr.getAddressLine(i);
                        }else{
                            addressLine_3 = addr.getAddressLine(i);
                        }
                    }
                    String featureName = addr.getFeatureName();
                    address.formattedAddress = addressLine_2 + addressLine_3;
                    // featureName is appended unless it equals the third line (ignoring case), so
                    // it is not repeated.
                    if(!addressLine_3.equalsIgnoreCase(featureName)){
                        address.formattedAddress += featureName;
                    }
                    // The admin area, read as a regex, has its first match removed to give
                    // shortAddress.
                    address.shortAddress = address.formattedAddress.replaceFirst(address.adminArea, "");
                }
                
            }else{
                if(extra != null){
                    fillFromBundle(extra);
                }
            }
        }catch(Exception e){
            LogUtil.error(e);
        }
        
        return address;
    }

}
