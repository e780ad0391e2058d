/*
 * Process-wide static state shared across the app: bitmaps decoded by AnalogClock's constructor,
 * tables mapping a dial or background position to a drawable resource, ad unit ids, link strings
 * and preference references. The fields are mutable public statics, so a write from any class is
 * seen by every other class in the process.
 */
package com.obromex.clock.lwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.ListPreference;

public class Global {

	/**
	 * AnalogClock's constructor fills clockDial, backgroundDial and the three hand bitmaps, and
	 * its onDraw draws the hands from here.
	 */
	public static Bitmap b1, backgroundDial, clockDial, img_Hour,
			img_Minute, img_Second;

	public static boolean second, leafoption;

	/**
	 * AnalogClock overwrites this with the stored "clock_position" value, which defaults to 1,
	 * before indexing clockId with it.
	 */
	public static int clock_position = 0; 

	/**
	 * Indexed by clock_position 0..14; entry 0 is c2 and entry 1 is c1, so position 0 shows dial
	 * c2.
	 */
	public static int[] clockId ={R.drawable.c2,R.drawable.c1,R.drawable.c3,R.drawable.c4,R.drawable.c5,R.drawable.c6,R.drawable.c7,R.drawable.c8,
			                      R.drawable.c9, R.drawable.c10,
								  R.drawable.c11, R.drawable.c12,
							      R.drawable.c13,R.drawable.c14,R.drawable.c15};

	
	public static int background_position = 0; 

	/**
	 * Indexed by the stored "back_position" value 0..15, with entry i holding drawable b i.
	 */
	public static int[] BackgroundId = { R.drawable.b0, R.drawable.b1,
			R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
			R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9,
			R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13,
			R.drawable.b14, R.drawable.b15 };
	
	/**
	 * Runs parallel to BackgroundId, holding at each index the drawable with the same number and
	 * an l suffix.
	 */
	public static int[] BgId_tinny = {R.drawable.b0l,R.drawable.b1l,R.drawable.b2l,R.drawable.b3l,
									  R.drawable.b4l,R.drawable.b5l,R.drawable.b6l,R.drawable.b7l,
									  R.drawable.b8l,R.drawable.b9l,R.drawable.b10l,R.drawable.b11l,
									  R.drawable.b12l,R.drawable.b13l,R.drawable.b14l,R.drawable.b15l};

	/* AdMob id */
	public static String bannerid1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	public static String bannerid2 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	/**
	 * SettingsActivity sets this as the ad unit id of its interstitial.
	 */
	public static String interid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * The "moreapps" preference opens this string through an ACTION_VIEW intent.
	 */
	public static String moreapplink = "https://play.google.com/store/apps/developer?id=Example+Developer";
	public static String applink  = "YOUR_APP_ID";
	public static String isadornot  = "0";
	
	public static String ExitURL  = "http://apps.example/lockscreen/exit.xml";
	public static String HelptodeveloperURL  = "http://apps.example/lockscreen/helptodev.xml";
	public static String TicktostartURL  = "http://apps.example/lockscreen/ticktostart.xml";
	
	public static String link1 = "playstore.com";
	public static String link2 = "playstore.com";
	public static String link3 = "playstore.com";
	public static String link4 = "playstore.com";
	public static String link5 = "playstore.com";
	
	
	public static Context c1;
	

	public static ListPreference list4MovingDirection;

	public static ListPreference list4Speed;

	public static ListPreference list4Amount;

	public static ListPreference list4Color;

}
