/*
 * List adapter that shows one area_item row per Area with only its name bound, recycling rows
 * through an AreaHolder stored as the row's tag.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Area;

public class AreaAdapter extends ListAdapterBase {
	private int selectedId = -1;

	public AreaAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaHolder holder;

		// A new row is inflated once and its name view is looked up and cached; a recycled row
		// gets that holder back from its tag.
		if (convertView == null) {
			holder = new AreaHolder(this);
			convertView = inflater.inflate(R.layout.area_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (AreaHolder) convertView.getTag();
		}

		holder.name.setText(((Area) items.get(position)).name);

		return convertView;
	}
}
