package com.obromex.clock.lwp;

import android.content.Context;

/**
 * One ImageView per entry of Global.clockId; the gallery position is the index.
 */
public class ClockImageAdapter_main extends GalleryImageAdapter_main {

	public ClockImageAdapter_main(Context context) {
		super(context, Global.clockId);
	}
}
