/*
 * Area list adapter that can mark one area with a checkmark. The caller picks the marked area with
 * setSelectedId, and each row compares it with its Area's areaId as it is drawn. With checkmarks
 * turned off, every row gets a title background and no mark.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Area;

public class AreaSelectAdapter extends ListAdapterBase {
	private boolean showCheckmark = false;
	/**
	 * Stays -1 until setSelectedId is called, so no row is marked unless some area has id -1.
	 */
	private int selectedId = -1;

	public AreaSelectAdapter(Context context, boolean showCheckmark) {
		super(context);
		this.showCheckmark = showCheckmark;
	}

	public void setSelectedId(int id) {
		selectedId = id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaCheckHolder holder;

		if (convertView == null) {
			holder = new AreaCheckHolder(this);
			convertView = inflater.inflate(R.layout.area_check_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.checkmark = (ImageView) convertView.findViewById(R.id.ico_checkmark);
			convertView.setTag(holder);
		} else {
			holder = (AreaCheckHolder) convertView.getTag();
		}

		holder.name.setText(((Area) items.get(position)).name);
		// Each branch sets the checkmark's visibility, so a recycled row never keeps an earlier
		// row's mark.
		if (showCheckmark) {
			if (selectedId == ((Area) items.get(position)).areaId) {
				holder.checkmark.setVisibility(View.VISIBLE);				
			} else {
				holder.checkmark.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.name.setBackgroundResource(R.drawable.bg_main_title);
			holder.checkmark.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
