/*
 * Lets the user pick a clock face from a gallery, preview it, and apply it to shared static state
 * and saved preferences. On creation it goes fullscreen, adds two banner ads and an interstitial,
 * and paints the saved background behind the preview. Tapping a gallery item only previews the
 * dial and records its index. The apply button copies that index to Global, decodes the dial and
 * matching hand bitmaps, and saves the index under "clock_position". Until apply is pressed, the
 * back key opens a confirmation dialog instead of leaving. Nearly every user action also calls
 * loadAds.
 */
package com.obromex.clock.lwp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Act_Change_Clocks extends Activity {

	ImageView selectedImage;
	RelativeLayout mainbg;
	/**
	 * Index of the last tapped gallery item. It starts at 0, so pressing apply without tapping
	 * anything applies the first dial.
	 */
	int selectedPosition = 0;
	SharedPreferences sp;
	/**
	 * Set by the apply button and never reset. While false, onKeyDown turns the back key into a
	 * confirmation dialog.
	 */
	Boolean applied=false;
	InterstitialAd interstitialAds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.changeclockbackground);
		
		// The single interstitial reused by every loadAds call. It must exist before the first
		// loadAds call below.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);
		

		// The preferences file named "back_position" holds both keys. This screen writes
		// "clock_position", and Act_Change_Main_Background writes "back_position".
		sp = getSharedPreferences("back_position", MODE_PRIVATE);
		
		
		// Two separate banners are added, one into each of the two layout containers.
		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(Global.bannerid1);
		mAdView.setAdSize(AdSize.BANNER);
		RelativeLayout layout = findViewById(R.id.mainLayout1);
		RelativeLayout.LayoutParams adParams = 
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
		RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(mAdView, adParams);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		AdView mAdView1 = new AdView(this);
		mAdView1.setAdUnitId(Global.bannerid2);
		mAdView1.setAdSize(AdSize.BANNER);
		RelativeLayout layout1 = findViewById(R.id.mainLayout2);
		RelativeLayout.LayoutParams adParams1 = 
		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
		RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout1.addView(mAdView1, adParams1);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView1.loadAd(adRequest1);
		
		loadAds();

		mainbg = findViewById(R.id.mainbg);
		// Defaults to index 1 when no background has been saved yet. The stored value must be a
		// valid index into Global.BackgroundId.
		int backPosition = sp.getInt("back_position", 1);
		mainbg.setBackgroundResource(Global.BackgroundId[backPosition]);

		selectedImage = findViewById(R.id.imageView1);
		
		
		Gallery gallery = findViewById(R.id.gallery1);
		gallery.setSpacing(10);
		gallery.setAdapter(new ClockImageAdapter_main(this));

		// A tap only previews the dial and remembers its position. Nothing is saved or copied to
		// Global until the apply button is pressed.
		gallery.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				

				selectedImage.setBackgroundResource(Global.clockId[position]);
				selectedPosition = position;
				
				
				loadAds();
			}
		});

		Button btnwall = findViewById(R.id.btnwall);
		btnwall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				loadAds();
				applied=true;
				// The selected index goes into Global first, because the dial decode, the saved
				// value and the hand selection below all read Global.clock_position.
				Global.clock_position = selectedPosition;
				Global.clockDial = BitmapFactory.decodeResource(getResources(),
				Global.clockId[Global.clock_position]);
				
				
				// commit writes synchronously, so the new index is on disk before the toast
				// appears.
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt("clock_position", Global.clock_position);
				editor.commit();
				
				// Index n loads hand bitmaps s(n+1), m(n+1) and h(n+1); for example, position 3
				// loads s4, m4 and h4. A position outside 0 to 14 matches no branch, so the dial
				// changes but the previous hand bitmaps stay in Global.
				if (Global.clock_position == 0) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s1);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m1);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h1);
				} else if (Global.clock_position == 1) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s2);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m2);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h2);
				} else if (Global.clock_position == 2) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s3);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m3);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h3);
				} else if (Global.clock_position == 3) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s4);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m4);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h4);
				} else if (Global.clock_position == 4) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s5);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m5);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h5);
				} else if (Global.clock_position == 5) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s6);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m6);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h6);
				} else if (Global.clock_position == 6) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s7);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m7);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h7);
				} else if (Global.clock_position == 7) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s8);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m8);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h8);
				} else if (Global.clock_position == 8) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s9);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m9);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h9);
				} else if (Global.clock_position == 9) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s10);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m10);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h10);
				} else if (Global.clock_position == 10) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s11);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m11);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h11);
				} else if (Global.clock_position == 11) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s12);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m12);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h12);
				} else if (Global.clock_position == 12) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s13);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m13);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h13);
				} else if (Global.clock_position == 13) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s14);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m14);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h14);
				} else if (Global.clock_position == 14) {
					Global.img_Second = BitmapFactory.decodeResource(
							getResources(), R.drawable.s15);
					Global.img_Minute = BitmapFactory.decodeResource(
							getResources(), R.drawable.m15);
					Global.img_Hour = BitmapFactory.decodeResource(
							getResources(), R.drawable.h15);
				}
				Toast.makeText(getApplicationContext(), "Clock Change Successfully", Toast.LENGTH_SHORT).show();
				
			}
		});
		
	}
	
	
	/**
	 * Each call starts a new interstitial request. Loading is asynchronous, so isLoaded checked
	 * right after reflects an earlier request that has already finished. The ad shown therefore
	 * comes from a previous call, and the first call normally shows nothing.
	 */
	public void loadAds(){
		
		AdRequest adRequest1 = new AdRequest.Builder()
		.build();
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Coming back to this screen from another activity also attempts an interstitial.
		loadAds();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the back key without calling super, so the default back handling
		// does not run here.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !applied) {
			Exitdialog_message("Do you want to back without change color ?");
			// the dialog decides whether to leave
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a two-button dialog with the app name as its title. "Yes" finishes the activity
	 * without applying anything. "No" keeps the user on the screen and attempts an interstitial.
	 */
	public void Exitdialog_message(String Message) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(Message);

		alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				finish();
			}
		});
		alertDialog.setButton2("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
				loadAds();
			}
		});

		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first and begins finishing the activity, so the ad attempt
		// happens as the screen closes.
		super.onBackPressed();
		loadAds();
	}
	
}
