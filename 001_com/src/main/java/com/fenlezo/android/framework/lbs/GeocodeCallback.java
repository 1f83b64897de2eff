package com.fenlezo.android.framework.lbs;

import android.os.Looper;

import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.net.NetworkService;
import com.fenlezo.android.framework.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GeocodeCallback
  implements NetworkService.ICallback
{
  final AddressService service;
  final Address address;
  final AddressService.Listener listener;

  GeocodeCallback(AddressService paramAddressService, Address paramAddress, AddressService.Listener paramListener)
  {
    this.service = paramAddressService;
    this.address = paramAddress;
    this.listener = paramListener;
  }

  @Override
  public void onResponse(int paramInt, String paramString)
  {
    if (this.service.ownsLooper.get())
      Looper.myLooper().quit();
    if ((paramInt == 200) && (paramString != null))
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString);
        String str = localJSONObject.getString("status");
        if ("ok".equalsIgnoreCase(str))
        {
          JSONArray localJSONArray = localJSONObject.getJSONArray("results");
          if (localJSONArray.length() > 0)
          {
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(0);
            if (localJSONObject2.has("formatted_address"))
              this.address.formattedAddress = localJSONObject2.getString("formatted_address");
            if (localJSONObject2.has("address_components"))
            {
              JSONArray localJSONArray2 = localJSONObject2.getJSONArray("address_components");
              for (int i = 0; i < localJSONArray2.length(); i++)
              {
                JSONObject localJSONObject3 = localJSONArray2.getJSONObject(i);
                if (localJSONObject3.has("types"))
                {
                  // The types array is matched as text.
                  String str2 = localJSONObject3.getString("types");
                  String str3 = localJSONObject3.optString("long_name", null);
                  if (str2.indexOf("country") > -1)
                    this.address.country = str3;
                  else if (str2.indexOf("administrative_area_level_1") > -1)
                    this.address.province = str3;
                  else if (str2.indexOf("sublocality") > -1)
                    this.address.district = str3;
                  else if (str2.indexOf("locality") > -1)
                    this.address.city = str3;
                  else if (str2.indexOf("route") > -1)
                    this.address.route = str3;
                  else if (str2.indexOf("street_number") > -1)
                    this.address.streetNumber = str3;
                }
              }
              this.address.street = (this.address.district + this.address.route + this.address.streetNumber);
            }
            this.service.helper.timestamp = ServiceManager.getLocationService().getTimeout();
            this.service.helper.address = this.address;
            this.listener.onAddress(this.address);
          }
          else
            this.listener.onAddress(this.address);
        }
        else
          this.listener.onAddress(this.address);
      }
      catch (JSONException localJSONException)
      {
        LogUtil.logException(localJSONException);
        this.listener.onAddress(this.address);
      }
    }
    else
    {
      this.listener.onAddress(this.address);
    }
  }
}
