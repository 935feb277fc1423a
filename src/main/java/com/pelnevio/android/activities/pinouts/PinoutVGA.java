/*
 * Shows one VGA pinout image with zoom buttons and an ad banner. The image's layout size is a 200
 * by 130 dp base scaled by x1 and y1, which start at 1 and move by 0.25 between 0.5 and 2.5. The
 * two listeners set in onCreate share those fields, and each turns the other's button back on at
 * the limits. The menu and configuration callbacks hide search, treat Home as back and call
 * PreferenceHelper.setLocale.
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

public class PinoutVGA extends AppCompatActivity {
	ImageView imageView1;
	ZoomControls zoomControls1;
	final float MIN_ZOOM = 0.5f;
	final float MAX_ZOOM = 2.5f;
	/**
	 * These are fields because the lambdas below assign them, which a captured local would not
	 * allow.
	 */
	double x1 = 1, y1 = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Comes before super.onCreate and setContentView so any theme it sets applies to the
		// inflated layout.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_pinoutvga));
		setContentView(R.layout.activity_pinoutvga);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		AdView mAd = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAd.loadAd(adRequest);
		
		imageView1 = this.findViewById(R.id.pinoutvga_imageView1);
		zoomControls1 = this.findViewById(R.id.pinoutvga_zoomControls1);
		
		float density = this.getResources().getDisplayMetrics().density;
		// At density 3.0, d200 is 600 px and d130 is 390 px, so one zoom-out to 0.75 gives 450 by
		// 292 px after the int cast.
		final float d200 = 200.0f * density;
		final float d130 = 130.0f * density;
		zoomControls1.setOnZoomInClickListener(v -> {
			// The cast needs the image's parent to be a LinearLayout, or it throws
			// ClassCastException.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
			if (x1 < MAX_ZOOM) {
				x1 += 0.25;
				params.width = (int) (d200 * x1);
			}
			if (y1 < MAX_ZOOM) {
				y1 += 0.25;
				params.height = (int) (d130 * y1);
				// Six exact 0.25 steps take y1 from 1 to 2.5, and 2.5f widens to that same double,
				// so == matches at the limit.
				if (y1 == MAX_ZOOM)
					zoomControls1.setIsZoomInEnabled(false);
				zoomControls1.setIsZoomOutEnabled(true);
			}
			imageView1.setLayoutParams(params);
		});
		
		zoomControls1.setOnZoomOutClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
			if (x1 > MIN_ZOOM) {
				x1 -= 0.25;
				params.width = (int) (d200 * x1);
			}
			if (y1 > MIN_ZOOM) {
				y1 -= 0.25;
				params.height = (int) (d130 * y1);
				// The guard above already blocks any step below 0.5, so disabling the button only
				// stops presses that would do nothing.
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
			// Home is the Up arrow enabled in onCreate, and it behaves like the back button.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PreferenceHelper.setLocale(this);
	}
}
