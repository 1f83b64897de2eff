/*
 * Handles the HTTP reply to a geocoding request by filling the given Address from the first JSON
 * result and caching it in the AddressService. Every path ends in exactly one listener.onAddress
 * call with this same Address. On a non-200 status, a null body, a status other than "ok", no
 * results or a JSON error, the Address goes back as it was or only partly filled. The cache is
 * updated only when at least one result was parsed.
 */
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

  GeocodeCallback(AddressService service, Address address, AddressService.Listener listener)
  {
    this.service = service;
    this.address = address;
    this.listener = listener;
  }

  @Override
  public void onResponse(int statusCode, String body)
  {
    // When ownsLooper is set, the current thread's Looper is quit before any parsing, so it stops
    // on every outcome, errors included.
    if (this.service.ownsLooper.get())
      Looper.myLooper().quit();
    if ((statusCode == 200) && (body != null))
    {
      try
      {
        JSONObject json = new JSONObject(body);
        String status = json.getString("status");
        if ("ok".equalsIgnoreCase(status))
        {
          JSONArray results = json.getJSONArray("results");
          if (results.length() > 0)
          {
            JSONObject addressObject = results.getJSONObject(0);
            if (addressObject.has("formatted_address"))
              this.address.formattedAddress = addressObject.getString("formatted_address");
            if (addressObject.has("address_components"))
            {
              JSONArray addressComponents = addressObject.getJSONArray("address_components");
              for (int i = 0; i < addressComponents.length(); i++)
              {
                JSONObject component = addressComponents.getJSONObject(i);
                if (component.has("types"))
                {
                  // The types array is matched as text.
                  String types = component.getString("types");
                  String longName = component.optString("long_name", null);
                  // Each component sets at most one field. "sublocality" is tested before
                  // "locality" because "locality" also occurs inside "sublocality" as text; in the
                  // other order, district names would land in city.
                  if (types.indexOf("country") > -1)
                    this.address.country = longName;
                  else if (types.indexOf("administrative_area_level_1") > -1)
                    this.address.province = longName;
                  else if (types.indexOf("sublocality") > -1)
                    this.address.district = longName;
                  else if (types.indexOf("locality") > -1)
                    this.address.city = longName;
                  else if (types.indexOf("route") > -1)
                    this.address.route = longName;
                  else if (types.indexOf("street_number") > -1)
                    this.address.streetNumber = longName;
                }
              }
              // Parts are joined with no separator: district "A", route "B" and number "3" give
              // "AB3", and a part that was never set shows up as the text "null".
              this.address.street = (this.address.district + this.address.route + this.address.streetNumber);
            }
            // The cache entry is stamped with the location service's getTimeout() value and then
            // holds this Address, so later readers of cachedAddress see the parsed result.
            this.service.cachedAddress.timestamp = ServiceManager.getLocationService().getTimeout();
            this.service.cachedAddress.address = this.address;
            this.listener.onAddress(this.address);
          }
          else
            this.listener.onAddress(this.address);
        }
        else
          this.listener.onAddress(this.address);
      }
      catch (JSONException e)
      {
        // A missing "status" or "results" key or a value of the wrong type lands here, and the
        // Address is still delivered with whatever fields were filled before the error.
        LogUtil.logException(e);
        this.listener.onAddress(this.address);
      }
    }
    else
    {
      this.listener.onAddress(this.address);
    }
  }
}
