/*
 * Bar that shows the user's resolved address and a locate button. locate submits a
 * location.address DataRequest with this view as consumer. onSuccess hands the Address to
 * onAddressResolved and onError shows an unsupported message, and both clear the locating flag. A
 * resolved city is compared with the selected one: a match reports the coordinates to the
 * MapRegionListener, while a mismatch shows a switch dialog the first time and runs a
 * LocationGeocodeTask later. setLocateListener must be called before locate.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.framework.data.IConsumer;
import com.fenlezo.android.framework.lbs.Address;
import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.City;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.data.CityCache;

/**
 * 位置 . 切换城市条
 */
public class LocationBarView extends RelativeLayout implements IConsumer {

    /**
     * 解析得到的城市名地址纬度
     */
    double latitude;
    double longitude;
    /**
     * Last resolved coordinates; CitySwitchClickListener reads them when the user accepts a
     * switch.
     */
    double latitudeResult;
    double longitudeResult;
    /**
     * locateButton 定位按钮，addressText 显示地址的TextView
     */
    private ImageView locateButton;
    private TextView addressText;

    /**
     * 是否正在定位
     */
    private boolean locating;
    /**
     * The first mismatch shows the dialog. Later mismatches start LocationGeocodeTask instead.
     * setAutoSwitch resets this flag.
     */
    private boolean firstLocate = true;

    /**
     * Receives onRegionChanged on success and onReset on failure; locate throws if it is still
     * null.
     */
    MapRegionListener locateListener;

    public LocationBarView(Context context) {

        super(context);
        init();
    }

    public LocationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 定位城市与所选城市不一致，弹出切换城市提示
     */
    private void showSwitchDialog(final City city) {
        // The dialog cannot be cancelled, so the user must pick a button: yes goes to
        // CitySwitchClickListener with the located city, no goes to LocationBarDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.switch_city));
        builder.setMessage("您选择的城市和定位城市不一致\n您要切换定位城市吗？");
        builder.setCancelable(false);

        builder.setPositiveButton(getContext().getString(R.string.positive_dialog), new CitySwitchClickListener(this, city));

        builder.setNegativeButton(getContext().getString(R.string.negative_dialog), new LocationBarDialogListener(this));
        // Any exception from show is ignored, in which case no dialog appears.
        try {
            builder.show();
        } catch (Exception e) {
        }
    }

    private void init() {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.location_bar, this);

        addressText = (TextView) parent.findViewById(R.id.addressText);
        locateButton = (ImageView) parent.findViewById(R.id.locateBtn);
        bindClick();
    }

    private void bindClick() {
        locateButton.setOnClickListener(new LocateClickListener(this));
    }

    /**
     * 获得定位按钮
     */
    public ImageView getLocateButton() {
        return locateButton;
    }

    /**
     * 解析地址成功回调
     */
    public void onAddressResolved(Address address) {
        // Cleared on every result, so the next locate call can start a new request.
        locating = false;

        // A null location counts as a failed resolve: error text and onReset.
        if (address.location == null) {
            setAddressText(getContext().getString(R.string.address_resolve_error));
            locateListener.onReset();

        } else {
            Location location = address.location;
            // An empty short address is handled the same way as a missing location.
            if (!StringUtil.isEmpty(address.shortAddress)) {

                setAddressText(address.shortAddress);
                latitudeResult = location.getLatitude();
                longitudeResult = location.getLongitude();
                //解析得到的addressName
                City city = CityCache.getInstance().findCity(address.city);
                AppConfig.setCurrentCityName(city.cityName);

                // If no current city name is known, the listener hears nothing for this result.
                // Example: selected city A, located city B. The first result shows the dialog, and
                // later results geocode A instead; when they are equal the coordinates go straight
                // to the listener.
                if (!StringUtil.isEmpty(AppConfig.currentCityName)) {
                    if (!AppConfig.selectedCityName.equals(address.city)) {
                        if (firstLocate) {
                            showSwitchDialog(city);
                            // Cleared right after the dialog, so it appears once until
                            // setAutoSwitch(true) is called.
                            firstLocate = false;
                        } else {
                            new LocationGeocodeTask(this).execute(new String[]{AppConfig.selectedCityName});
                        }
                    } else {
                        locateListener.onRegionChanged(latitudeResult, longitudeResult, 0, 0);
                    }
                }

            } else {
                setAddressText(getContext().getString(R.string.address_resolve_error));
                locateListener.onReset();
            }
        }
    }

    public void setLocateListener(MapRegionListener listener) {
        this.locateListener = listener;
    }


    @Override
    public void onSuccess(Object data) {
        // The data must be an Address, or the cast throws.
        onAddressResolved((Address) data);
    }

    public void setAddressText(String text) {
        addressText.setText(text);
    }

    /**
     * getMap Error 要允许用户继续操作
     */
    @Override
    public void onError(String requestUrl, Throwable error) {
        setAddressText(getContext().getString(R.string.address_not_support));
        locateListener.onReset();
        // Cleared after the listener is told, so locate can start a new request.
        locating = false;
    }


    /**
     * 开始定位
     *
     * @param clearCache 是否无条件刷新
     */
    public void locate(boolean clearCache) {
        // Every outcome calls locateListener, so it has to be set through setLocateListener
        // first.
        if (locateListener == null) {
            throw new NullPointerException("the locate listener is null,please call setLocateListener() before the locate() is called");
        }
        // A call while a request is pending does nothing; onAddressResolved or onError clears the
        // flag.
        if (!locating) {
            locating = true;
            setAddressText(getContext().getString(R.string.location_ing));

            DataRequest request = DataRequest.create("location.address").setConsumer(this);
            // When clearCache is true, the cache decision is removed and a refresh is forced
            // instead of a normal submit.
            if (clearCache) {
                request.setCacheDecision(null).forceRefresh();
            } else {
                request.submit();
            }


        }
    }

    public void setAutoSwitch(boolean isAuto) {
        // Passing true makes the next city mismatch show the dialog again.
        this.firstLocate = isAuto;
    }

    public void setLocating(boolean locating) {
        // Writes the flag that locate checks; setting it false lets the next locate call start a
        // request even while one is pending.
        this.locating = locating;
    }


}
