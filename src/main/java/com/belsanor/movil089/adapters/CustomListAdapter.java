/*
 * Shows a list of strings, inflating the row layout passed as viewId and writing each string in
 * white into the TextView with id textViewAdapter.
 */
package com.belsanor.movil089.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsanor.movil089.actividades.R;

import java.util.List;

public class CustomListAdapter extends ArrayAdapter {

	private List<String> items;
	private int id;
	private Context mContext;

	public CustomListAdapter(Context context, int viewId, List<String> itemList) {
		super(context, viewId, itemList);
		mContext = context;
		id = viewId;
		items = itemList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = convertView;
		// A recycled row is reused as is; only when none is offered is the layout inflated, with
		// no parent.
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null);
		}

		TextView textView = mView.findViewById(R.id.textViewAdapter);

		// A null entry leaves the text view untouched, so a recycled row keeps whatever it showed
		// before.
		if(items.get(position) != null) {
			textView.setTextColor(Color.WHITE);
			textView.setText(items.get(position));
		}

		return mView;
	}

}
