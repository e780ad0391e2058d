/*
 * Lets the user pick a background from a gallery, preview it full-screen behind the current clock
 * dial, and apply it. The ad setup and back-key confirmation follow the same flow as
 * Act_Change_Clocks. The two screens share the preferences file "back_position": this one reads
 * "clock_position" to show the saved dial and writes "back_position" on apply. Applying stores the
 * index and a decoded bitmap in Global for other code to read.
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

public class Act_Change_Main_Background extends Activity {

	ImageView selectedImage;
	RelativeLayout mainbg;
	/**
	 * Starts at 1, the same default used when reading "back_position", so applying without tapping
	 * keeps index 1.
	 */
	int selectedPosition = 1;

	/**
	 * Becomes true on apply. Only then does the back key leave without a prompt.
	 */
	boolean applied = false;

	SharedPreferences sp;
	InterstitialAd interstitialAds;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.changemainbackgroung);
		
		// Created before the first loadAds call, which uses it directly.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interid);

		sp = getSharedPreferences("back_position", MODE_PRIVATE);
		
		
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


		// Reads the saved clock with default 1, so the preview shows the dial the user already
		// applied; the index must fit Global.clockId.
		int clockPosition = sp.getInt("clock_position", 1);
		
		mainbg = findViewById(R.id.mainbg);

		selectedImage = findViewById(R.id.imageView1);
		selectedImage.setBackgroundResource(Global.clockId[clockPosition]);
		
		Gallery gallery = findViewById(R.id.gallery1);
		gallery.setSpacing(10);
		gallery.setAdapter(new GalleryImageAdapter_main(this));

		gallery.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// The preview changes the screen's own background rather than a small image, so
				// the user sees the candidate full-size behind the dial.
				mainbg.setBackgroundResource(Global.BackgroundId[position]);

				selectedPosition = position;
				loadAds();
			}
		});

		Button btnwall = findViewById(R.id.btnwall);
		btnwall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				loadAds();

				applied = true;
				// Global.background_position is set before decoding, because the decode indexes
				// Global.BackgroundId with it.
				Global.background_position = selectedPosition;
				Global.backgroundDial = BitmapFactory.decodeResource(
						getResources(),
						Global.BackgroundId[Global.background_position]);
				// Saved synchronously under the key that Act_Change_Clocks reads on start-up to
				// paint its background.
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt("back_position", Global.background_position);
				editor.commit();
				
				Toast.makeText(getApplicationContext(), "Background Change Successfully", Toast.LENGTH_SHORT).show();
			}
		});

	}
	
	
	/**
	 * Same pattern as in Act_Change_Clocks: only an interstitial loaded by an earlier request can
	 * be shown here.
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
		
		loadAds();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes the back key while nothing has been applied, so the dialog decides whether to
		// leave.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && !applied) {
			Exitdialog_message("Do you want to back without change color ?");
			// the dialog decides whether to leave
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * "Yes" finishes without saving the previewed background, and "No" dismisses the dialog and
	 * attempts an interstitial.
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
		super.onBackPressed();
		loadAds();
	}
}
