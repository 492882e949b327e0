/*
 * Shows Multimedia items as images, loading each row's picture from a preview file in the app's
 * external files directory. getView reuses or inflates adapter_multimedia and passes the item's
 * nombre to obtenerDrawable, which decodes the file into a drawable.
 */
package com.belsanor.movil089.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.belsanor.movil089.actividades.R;
import com.belsanor.movil089.util.Multimedia;

import java.util.List;

public class MultimediaAdapter extends ArrayAdapter<Multimedia> {

	private List<Multimedia> imagenes;
	private Context mContext;

	public MultimediaAdapter(Context context, List<Multimedia> imagenes) {
		super(context, R.layout.adapter_multimedia, imagenes);
		mContext = context;
		this.imagenes = imagenes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View mView = convertView;
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(R.layout.adapter_multimedia, null);
		}

		ImageView imageView = mView.findViewById(R.id.iv_multimedia);
		imageView.setImageDrawable(obtenerDrawable(imagenes.get(position).nombre));

		return mView;
	}

	private Drawable obtenerDrawable(String nombre) {

		// The path is the external files directory, then /089MovilBC/, then nombre with _PREVIEW
		// appended, so nombre foto1 reads .../089MovilBC/foto1_PREVIEW; the file is decoded again
		// on every getView call, and decodeFile returns null when it cannot decode it.
		Bitmap bit = BitmapFactory.decodeFile(String.format(mContext.getExternalFilesDir(null)+"/089MovilBC/%s_PREVIEW", nombre));

		return new BitmapDrawable(mContext.getResources(), bit);
	}
}
