/*
 * City picker. It lists every cached city, starts a location lookup whose result AddressConsumer
 * writes into addressText, selectedCity and cityChosen, and attaches search and confirm listeners
 * to the input and the address text. A choice from the list or from a returned result ends in
 * selectCity, which stores the city in AppConfig. When started with "isLaunch" it then opens
 * MainActivity; otherwise it returns RESULT_OK to the caller.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.base.BaseActivity;
import com.fenlezo.android.tuan800difangcai.beans.City;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.data.CityCache;
import com.fenlezo.android.tuan800difangcai.ui.adapter.CityAdapter;
import com.fenlezo.android.tuan800difangcai.ui.extendviews.BaseCustomTitleView;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActivity implements OnItemClickListener {

	private EditText searchInput;
	private ListView cityList;
	TextView addressText;
	private ArrayList cities;
	/**
	 * Set to true by AddressConsumer only when the lookup yields a non-empty city name; it stays
	 * false otherwise.
	 */
	boolean cityChosen = false;
	private BaseCustomTitleView titleView;
	private boolean fromLaunch = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result whose request and result codes are both 1000 is taken; its "city" extra
		// goes straight to selectCity.
		if (requestCode == 1000 && resultCode == 1000) {
			City city = (City) data.getSerializableExtra("city");
			selectCity(city);
		}
	}

	/**
	 * Cache entry matching the located city name, set by AddressConsumer.
	 */
	City selectedCity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_city);
		searchInput = (EditText) findViewById(R.id.search_input);
		addressText = (TextView) findViewById(R.id.address_text);
		cityList = (ListView) findViewById(R.id.city_list);
		titleView = (BaseCustomTitleView) findViewById(R.id.custom_title_view);
		cities = (ArrayList) CityCache.getInstance().listCities();
		CityAdapter adapter = new CityAdapter(this);
		adapter.setItems(cities);
		cityList.setAdapter(adapter);
		cityList.setOnItemClickListener(this);

		searchInput.setOnClickListener(new SelectCitySearchListener(this));
		addressText.setOnClickListener(new SelectCityConfirmListener(this));
		// The lookup runs asynchronously and its consumer writes addressText, so that view has to
		// be found before this line.
		DataRequest.create("location.address").setConsumer(new AddressConsumer(this)).submit();
		initTitle();
		fromLaunch = getIntent().getBooleanExtra("isLaunch", false);
	}

	private void initTitle() {
		titleView.setTitle(getString(R.string.app_name));
		titleView.getLeftView().setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes cities directly because the adapter was given this same list.
		City city = (City) cities.get(position);
		selectCity(city);

	}

	/**
	 * Stores the city globally, then leaves this screen. city.cityId must be a decimal integer string,
	 * or parseInt throws NumberFormatException.
	 */
	final void selectCity(City city) {
		AppConfig.ready = true;
		AppConfig.setSelectedCity(Integer.parseInt(city.cityId), city.cityName);
		if (fromLaunch) {
			startActivity(new Intent(SelectCityActivity.this, MainActivity.class));
			SelectCityActivity.this.finish();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// From the launch flow, each key press shows the launch message and returns false without
		// calling goBack. Otherwise Back calls goBack and every key is reported handled.
		if (fromLaunch) {
			CommonUtil.showToast(this, getString(R.string.launch_msg));
			return false;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				goBack();
			}
		}
		return true;
	}

}
