/*
 * Backs a Gallery with one fixed-size thumbnail per drawable resource id in an int array. The
 * public constructor uses Global.BgId_tinny, and the package-private one takes any array, such as
 * Global.clockId.
 */
package com.obromex.clock.lwp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * One ImageView per entry of Global.BgId_tinny; the gallery position is the index.
 */
public class GalleryImageAdapter_main extends BaseAdapter {

	private Context context;
	private int[] imageIds;

	public GalleryImageAdapter_main(Context context) {
		this(context, Global.BgId_tinny);
	}

	GalleryImageAdapter_main(Context context, int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}

	public int getCount() {
		return imageIds.length;
	}

	public Object getItem(int position) {
		return imageIds[position];
	}

	public long getItemId(int position) {
		// The id is the position, so click listeners receive the index into imageIds.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so every call builds a fresh ImageView.
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(imageIds[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		float density = context.getResources().getDisplayMetrics().density;
		// The thumbnail is a 90 dp square: at density 2.0 it is 180x180 pixels, and the casts drop
		// fractions.
		imageView.setLayoutParams(new Gallery.LayoutParams((int) (90 * density),
				(int) (90 * density)));
		return imageView;
	}
}
