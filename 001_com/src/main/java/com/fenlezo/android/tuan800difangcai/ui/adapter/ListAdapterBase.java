/*
 * Base for the list adapters: it holds a raw items list, the context with its inflater and an
 * optional parent AdapterView, and each subclass supplies getView. Counts and items come straight
 * from the list, and a null list counts as empty.
 */
package com.fenlezo.android.tuan800difangcai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ListAdapterBase extends BaseAdapter {
	protected Context context;
	protected ArrayList items;
	protected LayoutInflater inflater;
	
	private AdapterView parentView;

	public ListAdapterBase(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	public ArrayList getItems() {
		return items;
	}
	
	public void setParentView(AdapterView parentView) {
		this.parentView = parentView;
	}
	
	/**
	 * Keeps the caller's list itself and notifies no one, so notifyDataSetChanged must follow for
	 * an attached view to redraw.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	/**
	 * Copies the array into a new list of the same size, so later writes to the array don't reach
	 * the adapter.
	 */
	public void setItemsFromArray(Object[] items) {
		ArrayList itemList = new ArrayList(items.length);
		for (Object item : items) {
			itemList.add(item);
		}
		setItems(itemList);
	}
	
	public AdapterView getParentView() {
		return this.parentView;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? 0 : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list changes.
		return position;
	}

}
