/*
 * Shows RowNumeroExtorsion entries, one row per entry, with the entry's description in the
 * textViewAdapter view and its number in textViewAdapter2, both in black. Rows come from the
 * layout id given to the constructor and are reused when the list passes in an old view.
 */
package com.belsanor.movil089.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belsanor.movil089.actividades.R;
import com.belsanor.movil089.objetos.RowNumeroExtorsion;

import java.util.List;

public class CustomListRowAdapter extends ArrayAdapter {

	private List<RowNumeroExtorsion> items;
	private int id;
	private Context mContext;

	public CustomListRowAdapter(Context context, int viewId, List<RowNumeroExtorsion> itemList) {
		super(context, viewId, itemList);
		mContext = context;
		id = viewId;
		items = itemList;
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		View mView = convertView;
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null);
		}

		TextView textViewDescr = mView.findViewById(R.id.textViewAdapter);

		// Both text views are filled only for a non-null entry; for a null entry the row keeps its
		// previous content.
		if(items.get(position) != null) {
			textViewDescr.setTextColor(Color.BLACK);
			textViewDescr.setText(items.get(position).getDescr());
		}

		TextView textViewNum = mView.findViewById(R.id.textViewAdapter2);

		if(items.get(position) != null) {
			textViewNum.setTextColor(Color.BLACK);
			textViewNum.setText(items.get(position).getNumero());
		}

		return mView;
	}

}
