/*
 * Shows RowPagoExtorsion entries by writing each entry's description in black into the
 * textViewAdapter view of the row layout passed as viewId. Rows offered back by the list are
 * reused rather than inflated again.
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
import com.belsanor.movil089.objetos.RowPagoExtorsion;

import java.util.List;

public class CustomListRowPagosAdapter extends ArrayAdapter {

    private List<RowPagoExtorsion> items;
    private int id;
    private Context mContext;

    public CustomListRowPagosAdapter(Context context, int viewId, List<RowPagoExtorsion> itemList) {
        super(context, viewId, itemList);
        mContext = context;
        id = viewId;
        this.items = itemList;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View mView = convertView;
        if (mView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated, without a parent, only when no recycled view was passed in.
            mView = vi.inflate(id, null);
        }

        TextView textViewDescr = mView.findViewById(R.id.textViewAdapter);

        // A null entry is skipped, leaving the row's previous text in place.
        if(items.get(position) != null) {
            textViewDescr.setTextColor(Color.BLACK);
            textViewDescr.setText(items.get(position).getDescr());
        }

        return mView;
    }

}
