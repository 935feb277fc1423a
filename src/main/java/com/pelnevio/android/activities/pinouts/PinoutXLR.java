/*
 * Shows two zoomable images on one screen, each with its own ZoomControls. Each image has a pair
 * of zoom factors (x1,y1 and x2,y2). The listeners step these by 0.25 between MIN_ZOOM and
 * MAX_ZOOM and multiply a 200dp by 110dp base size by them to set the image's layout width and
 * height. The theme is applied before super.onCreate, and the locale is reapplied through
 * PreferenceHelper on configuration changes.
 */
package com.pelnevio.android.activities.pinouts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PinoutXLR extends AppCompatActivity {

    /**
     * These are the zoom bounds. Starting from 1.0 in steps of 0.25, the factor reaches exactly
     * 0.5 after two zoom-outs and 2.5 after six zoom-ins, and because quarters are exact in binary
     * the == checks below land on these bounds.
     */
    final float MIN_ZOOM = 0.5f;
    final float MAX_ZOOM = 2.5f;

    ImageView imageView1;
    ZoomControls zoomControls1;

    ImageView imageView2;
    ZoomControls zoomControls2;

    /**
     * Width and height factors for the first image; both start at 1.0 and take the same steps, so
     * they stay equal.
     */
    double x1 = 1.0, y1 = 1.0;
    double x2 = 1.0, y2 = 1.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and setContentView so the theme it sets is in place before
        // the layout is inflated.
        PreferenceHelper.setTheme(this);

        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_activity_pinoutxlr));
        setContentView(R.layout.activity_pinoutxlr);

        // show back button in Action Bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imageView1 = findViewById(R.id.pinoutxlr_imageView1);
        zoomControls1 = findViewById(R.id.pinoutxlr_zoomControls1);

        imageView2 = findViewById(R.id.pinoutxlr_imageView2);
        zoomControls2 = findViewById(R.id.pinoutxlr_zoomControls2);

        // Converts the dp base size to pixels; at density 2.0 the base is 400 by 220 px, and one
        // zoom-in to 1.25 gives 500 by 275 px.
        float scale = getResources().getDisplayMetrics().density;
        final float zoomWidth = 200 * scale;    // 200dp in pixels
        final float zoomHeight = 110 * scale;   // 110dp in pixels

        zoomControls1.setOnZoomInClickListener(v -> {
            // The cast assumes imageView1 sits directly in a LinearLayout; any other parent would
            // make this throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView1.getLayoutParams();
            if (x1 < MAX_ZOOM) params.width = (int) (zoomWidth * (x1 += 0.25));
            if (y1 < MAX_ZOOM) {
                params.height = (int) (zoomHeight * (y1 += 0.25));
                // Only y decides when the buttons change: zoom-in turns off at the upper bound,
                // and zoom-out turns back on after any step in.
                if (y1 == MAX_ZOOM) zoomControls1.setIsZoomInEnabled(false);
                zoomControls1.setIsZoomOutEnabled(true);
            }
            // Assigning the params back is what makes the view lay out again at the new size.
            imageView1.setLayoutParams(params);
        });

        zoomControls1.setOnZoomOutClickListener(v -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView1.getLayoutParams();
            if (x1 > MIN_ZOOM) params.width = (int) (zoomWidth * (x1 -= 0.25));
            if (y1 > MIN_ZOOM) {
                params.height = (int) (zoomHeight * (y1 -= 0.25));
                if (y1 == MIN_ZOOM) {
                    zoomControls1.setIsZoomOutEnabled(false);
                }
                zoomControls1.setIsZoomInEnabled(true);
            }
            imageView1.setLayoutParams(params);
        });

        // Same logic as the first pair, applied to imageView2 with its own x2 and y2.
        zoomControls2.setOnZoomInClickListener(v -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView2.getLayoutParams();
            if (x2 < MAX_ZOOM) params.width = (int) (zoomWidth * (x2 += 0.25));
            if (y2 < MAX_ZOOM) {
                params.height = (int) (zoomHeight * (y2 += 0.25));
                if (y2 == MAX_ZOOM) zoomControls2.setIsZoomInEnabled(false);
                zoomControls2.setIsZoomOutEnabled(true);
            }
            imageView2.setLayoutParams(params);
        });

        zoomControls2.setOnZoomOutClickListener(v -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView2.getLayoutParams();
            if (x2 > MIN_ZOOM) params.width = (int) (zoomWidth * (x2 -= 0.25));
            if (y2 > MIN_ZOOM) {
                params.height = (int) (zoomHeight * (y2 -= 0.25));
                if (y2 == MIN_ZOOM) zoomControls2.setIsZoomOutEnabled(false);
                zoomControls2.setIsZoomInEnabled(true);
            }
            imageView2.setLayoutParams(params);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu is inflated, then its search item is hidden on this screen.
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // respond to menu item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // close current activity on back button action
                onBackPressed();
                // Returning true marks the Up press as handled so the default handling does not
                // also run.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app locale through PreferenceHelper each time the configuration changes.
        PreferenceHelper.setLocale(this);
    }
}
