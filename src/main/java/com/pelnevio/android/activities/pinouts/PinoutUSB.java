/*
 * Shows six pinout images, each with its own ZoomControls, above an ad banner. Each pair keeps its
 * own factors (x1 to x6 for width, y1 to y6 for height), so zooming one image leaves the others
 * unchanged. Each factor starts at 1 and moves in 0.25 steps between 0.5 and 2.5, scaling that
 * image's base size in dp, which onCreate converts to pixels once. All twelve listeners follow one
 * pattern; only the image, the counters and the base constants differ. The menu callbacks hide
 * search and map Home to back, and configuration changes go through PreferenceHelper.setLocale.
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

public class PinoutUSB extends AppCompatActivity {
	ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
	ZoomControls zoomControls1, zoomControls2, zoomControls3, zoomControls4, zoomControls5, zoomControls6;
	final float MIN_ZOOM = 0.5f;
	final float MAX_ZOOM = 2.5f;
	/**
	 * These are fields rather than locals because the listener lambdas must assign them. The
	 * trailing digit ties each pair of factors to the image view and zoom control with the same
	 * digit.
	 */
	double x1 = 1, x2 = 1, x3 = 1, x4 = 1, x5 = 1, x6 = 1, y1 = 1, y2 = 1, y3 = 1, y4 = 1, y5 = 1, y6 = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is called before super.onCreate and setContentView, so any theme it applies is
		// active when the layout inflates.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_pinoutusb));
		setContentView(R.layout.activity_pinoutusb);
		
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// Loads the banner with a default request. The layout must contain a view with id adView,
		// or findViewById returns null and loadAd throws.
		AdView mAd = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAd.loadAd(adRequest);
		
		imageView1 = this.findViewById(R.id.pinoutusb_imageView1);
		zoomControls1 = this.findViewById(R.id.pinoutusb_zoomControls1);
		
		imageView2 = this.findViewById(R.id.pinoutusb_imageView2);
		zoomControls2 = this.findViewById(R.id.pinoutusb_zoomControls2);
		
		imageView3 = this.findViewById(R.id.pinoutusb_imageView3);
		zoomControls3 = this.findViewById(R.id.pinoutusb_zoomControls3);
		
		imageView4 = this.findViewById(R.id.pinoutusb_imageView4);
		zoomControls4 = this.findViewById(R.id.pinoutusb_zoomControls4);
		
		imageView5 = this.findViewById(R.id.pinoutusb_imageView5);
		zoomControls5 = this.findViewById(R.id.pinoutusb_zoomControls5);
		
		imageView6 = this.findViewById(R.id.pinoutusb_imageView6);
		zoomControls6 = this.findViewById(R.id.pinoutusb_zoomControls6);
		
		// Density is read once, so every size below is dp times this factor. The base sizes in dp
		// for images one to six are 200x100, 200x70, 100x67, 90x100, 200x50 and 200x80, and
		// several images share the same constant.
		float density = this.getResources().getDisplayMetrics().density;
		final float d200 = 200.0f * density;
		final float d100 = 100.0f * density;
		final float d70 = 70.0f * density;
		final float d67 = 67.0f * density;
		final float d90 = 90.0f * density;
		final float d50 = 50.0f * density;
		final float d80 = 80.0f * density;
		
		zoomControls1.setOnZoomInClickListener(v -> {
			// The cast requires each image's parent to be a LinearLayout, or a ClassCastException
			// is thrown on the first press.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
			if (x1 < MAX_ZOOM) {
				x1 += 0.25;
				params.width = (int) (d200 * x1);
			}
			if (y1 < MAX_ZOOM) {
				y1 += 0.25;
				params.height = (int) (d100 * y1);
				// Equality is exact because 1 plus six steps of 0.25 is exactly 2.5 in binary, and
				// 2.5f widens to the same double.
				if (y1 == MAX_ZOOM)
					zoomControls1.setIsZoomInEnabled(false);
				// Re-enabling zoom-out here undoes the disable that the zoom-out listener leaves
				// at 0.5.
				zoomControls1.setIsZoomOutEnabled(true);
			}
			imageView1.setLayoutParams(params);
		});
		
		zoomControls1.setOnZoomOutClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
			// Zoom-out stops at 0.5, two presses below the start. The width and height guards use
			// separate counters, but both counters change in the same listeners under the same
			// limits, so they stay equal.
			if (x1 > MIN_ZOOM) {
				x1 -= 0.25;
				params.width = (int) (d200 * x1);
			}
			if (y1 > MIN_ZOOM) {
				y1 -= 0.25;
				params.height = (int) (d100 * y1);
				if (y1 == MIN_ZOOM)
					zoomControls1.setIsZoomOutEnabled(false);
				zoomControls1.setIsZoomInEnabled(true);
			}
			imageView1.setLayoutParams(params);
		});
		
		zoomControls2.setOnZoomInClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
			if (x2 < MAX_ZOOM) {
				x2 += 0.25;
				params.width = (int) (d200 * x2);
			}
			if (y2 < MAX_ZOOM) {
				y2 += 0.25;
				params.height = (int) (d70 * y2);
				if (y2 == MAX_ZOOM)
					zoomControls2.setIsZoomInEnabled(false);
				zoomControls2.setIsZoomOutEnabled(true);
			}
			imageView2.setLayoutParams(params);
		});
		
		zoomControls2.setOnZoomOutClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
			if (x2 > MIN_ZOOM) {
				x2 -= 0.25;
				params.width = (int) (d200 * x2);
			}
			if (y2 > MIN_ZOOM) {
				y2 -= 0.25;
				params.height = (int) (d70 * y2);
				if (y2 == MIN_ZOOM)
					zoomControls2.setIsZoomOutEnabled(false);
				zoomControls2.setIsZoomInEnabled(true);
			}
			imageView2.setLayoutParams(params);
		});
		
		zoomControls3.setOnZoomInClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
			if (x3 < MAX_ZOOM) {
				x3 += 0.25;
				// Image three is the only image whose width is based on d100; at x3 = 2.5 it is
				// 250 dp wide.
				params.width = (int) (d100 * x3);
			}
			if (y3 < MAX_ZOOM) {
				y3 += 0.25;
				// For example, at density 1.5 d67 is 100.5, so y3 = 1.25 gives 125.625, which is
				// truncated to 125 px.
				params.height = (int) (d67 * y3);
				if (y3 == MAX_ZOOM)
					zoomControls3.setIsZoomInEnabled(false);
				zoomControls3.setIsZoomOutEnabled(true);
			}
			imageView3.setLayoutParams(params);
		});
		
		zoomControls3.setOnZoomOutClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
			if (x3 > MIN_ZOOM) {
				x3 -= 0.25;
				params.width = (int) (d100 * x3);
			}
			if (y3 > MIN_ZOOM) {
				y3 -= 0.25;
				params.height = (int) (d67 * y3);
				if (y3 == MIN_ZOOM)
					zoomControls3.setIsZoomOutEnabled(false);
				zoomControls3.setIsZoomInEnabled(true);
			}
			imageView3.setLayoutParams(params);
		});
		
		zoomControls4.setOnZoomInClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
			if (x4 < MAX_ZOOM) {
				x4 += 0.25;
				// Image four is taller than it is wide at base size, 90 by 100 dp, and at full
				// zoom it reaches 225 by 250 dp.
				params.width = (int) (d90 * x4);
			}
			if (y4 < MAX_ZOOM) {
				y4 += 0.25;
				params.height = (int) (d100 * y4);
				if (y4 == MAX_ZOOM)
					zoomControls4.setIsZoomInEnabled(false);
				zoomControls4.setIsZoomOutEnabled(true);
			}
			imageView4.setLayoutParams(params);
		});
		
		zoomControls4.setOnZoomOutClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
			if (x4 > MIN_ZOOM) {
				x4 -= 0.25;
				params.width = (int) (d90 * x4);
			}
			if (y4 > MIN_ZOOM) {
				y4 -= 0.25;
				params.height = (int) (d100 * y4);
				if (y4 == MIN_ZOOM)
					zoomControls4.setIsZoomOutEnabled(false);
				zoomControls4.setIsZoomInEnabled(true);
			}
			imageView4.setLayoutParams(params);
		});
		
		zoomControls5.setOnZoomInClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
			if (x5 < MAX_ZOOM) {
				x5 += 0.25;
				params.width = (int) (d200 * x5);
			}
			if (y5 < MAX_ZOOM) {
				y5 += 0.25;
				// Image five is the shortest; at 0.5 zoom it is 25 dp tall before the pixel value
				// is cast to int.
				params.height = (int) (d50 * y5);
				if (y5 == MAX_ZOOM)
					zoomControls5.setIsZoomInEnabled(false);
				zoomControls5.setIsZoomOutEnabled(true);
			}
			imageView5.setLayoutParams(params);
		});
		
		zoomControls5.setOnZoomOutClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
			if (x5 > MIN_ZOOM) {
				x5 -= 0.25;
				params.width = (int) (d200 * x5);
			}
			if (y5 > MIN_ZOOM) {
				y5 -= 0.25;
				params.height = (int) (d50 * y5);
				if (y5 == MIN_ZOOM)
					zoomControls5.setIsZoomOutEnabled(false);
				zoomControls5.setIsZoomInEnabled(true);
			}
			imageView5.setLayoutParams(params);
		});
		
		zoomControls6.setOnZoomInClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
			if (x6 < MAX_ZOOM) {
				x6 += 0.25;
				params.width = (int) (d200 * x6);
			}
			if (y6 < MAX_ZOOM) {
				y6 += 0.25;
				params.height = (int) (d80 * y6);
				if (y6 == MAX_ZOOM)
					zoomControls6.setIsZoomInEnabled(false);
				zoomControls6.setIsZoomOutEnabled(true);
			}
			// setLayoutParams runs even when neither guard changed the params, which only requests
			// another layout pass at the same size.
			imageView6.setLayoutParams(params);
		});
		
		zoomControls6.setOnZoomOutClickListener(v -> {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
			if (x6 > MIN_ZOOM) {
				x6 -= 0.25;
				params.width = (int) (d200 * x6);
			}
			if (y6 > MIN_ZOOM) {
				y6 -= 0.25;
				params.height = (int) (d80 * y6);
				if (y6 == MIN_ZOOM)
					zoomControls6.setIsZoomOutEnabled(false);
				zoomControls6.setIsZoomInEnabled(true);
			}
			imageView6.setLayoutParams(params);
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main_menu, menu);
		// Inflates the shared main menu and hides its search entry; returning true lets the menu
		// show.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// android.R.id.home is the Up arrow enabled in onCreate, and it is handled like the
			// back button rather than by parent navigation.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// PreferenceHelper.setLocale is called after the base class has processed the new
		// configuration.
		PreferenceHelper.setLocale(this);
	}
}
