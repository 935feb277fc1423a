/*
 * Shows one Thunderbolt pinout image under an ad banner and lets zoom buttons resize it. The
 * image's layout size is a 200 by 95 dp base multiplied by the factors x1 and y1. The two click
 * listeners set up in onCreate share these factors, and each listener turns the other's button
 * back on. The menu callbacks hide search and route Home to back, and configuration changes hand
 * the activity to PreferenceHelper.setLocale.
 */
package com.pelnevio.android.activities.pinouts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PinoutThunderbolt extends AppCompatActivity {
	ImageView imageView1;
	ZoomControls zoomControls1;
	final float MIN_ZOOM = 0.5f;
	final float MAX_ZOOM = 2.5f;
	/**
	 * These zoom factors are fields because the listener lambdas assign them, and a lambda cannot
	 * assign a captured local. Both factors start at 1 and always move together in 0.25 steps, so
	 * six presses reach 2.5 and two presses reach 0.5.
	 */
	double x1 = 1;
	double y1 = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate and setContentView, so any theme it sets is in place
		// when the layout is inflated.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_pinoutthunderbolt));
		setContentView(R.layout.activity_pinoutthunderbolt);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		AdView mAd = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAd.loadAd(adRequest);
		
		imageView1 = this.findViewById(R.id.pinoutthunderbolt_imageView1);
		zoomControls1 = this.findViewById(R.id.pinoutthunderbolt_zoomControls1);
		
		float density = this.getResources().getDisplayMetrics().density;
		// The dp base is converted to pixels once. At density 2.0, d200 is 400 px and d95 is 190
		// px, so the first zoom-in (1.25) gives 500 by 237 px after the int cast.
		final float d200 = 200.0f * density;
		final float d95= 95.0f * density;
		zoomControls1.setOnZoomInClickListener(v -> {
			// The cast requires the image's parent to be a LinearLayout; any other parent type
			// throws ClassCastException here.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
			if (x1 < MAX_ZOOM) {
				x1 += 0.25;
				params.width = (int) (d200 * x1);
			}
			if (y1 < MAX_ZOOM) {
				y1 += 0.25;
				params.height = (int) (d95 * y1);
				// The == test is exact because 0.25 steps and 2.5f are exact in binary. Only y1
				// drives the button states, which is enough because x1 moves in step with it.
				if (y1 == MAX_ZOOM)
					zoomControls1.setIsZoomInEnabled(false);
				zoomControls1.setIsZoomOutEnabled(true);
			}
			imageView1.setLayoutParams(params);
		});
		
		zoomControls1.setOnZoomOutClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
			// At 0.5x, two presses down from 1, the image is 100 dp by 47 dp after truncation to
			// int.
			if (x1 > MIN_ZOOM) {
				x1 -= 0.25;
				params.width = (int) (d200 * x1);
			}
			if (y1 > MIN_ZOOM) {
				y1 -= 0.25;
				params.height = (int) (d95 * y1);
				if (y1 == MIN_ZOOM)
					zoomControls1.setIsZoomOutEnabled(false);
				zoomControls1.setIsZoomInEnabled(true);
			}
			imageView1.setLayoutParams(params);
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main_menu, menu);
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// Home is the Up arrow enabled in onCreate, and it is handled like the back button.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs after the base class has applied the new configuration, so the preference-based
		// setup is redone on top of it.
		PreferenceHelper.setLocale(this);
	}
}
