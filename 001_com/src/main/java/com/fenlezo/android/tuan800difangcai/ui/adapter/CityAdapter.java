/*
 * List adapter that binds each City's name into a city_item row, recycling rows through a
 * CityHolder kept as the row's tag.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.City;

public class CityAdapter extends ListAdapterBase {
	public CityAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityHolder holder;

		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.city_item, null);
			holder = new CityHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (CityHolder) convertView.getTag();
		}
		// Every item must be a City; any other type throws ClassCastException at this cast.
		holder.name.setText(((City) items.get(position)).getName());

		return convertView;
	}
}
