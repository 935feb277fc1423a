/*
 * Shows two pinout images, each with its own zoom buttons, under an action bar with an up arrow
 * and a banner ad. onCreate attaches four listeners. Each image has a pair of width and height
 * factors, read and written only by its own zoom-in and zoom-out listeners. Those listeners
 * rescale that image from a fixed base size and toggle its buttons at the limits.
 */
package com.pelnevio.android.activities.pinouts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PinoutISO10487 extends AppCompatActivity {

    ImageView imageView1, imageView2;
    ZoomControls zoomControls1, zoomControls2;
    final float MIN_ZOOM = 0.5f;
    final float MAX_ZOOM = 2.5f;
    double x1 = 1, y1 = 1;
    /**
     * Factors for the second image, independent of x1 and y1. Like those, both start at 1 and move
     * together.
     */
    double x2 = 1, y2 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_pinoutiso10487));
        setContentView(R.layout.activity_pinoutiso10487);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        imageView1 = findViewById(R.id.pinoutiso10487_imageView1);
        zoomControls1 = findViewById(R.id.pinoutiso10487_zoomControls1);
        imageView2 = findViewById(R.id.pinoutiso10487_imageView2);
        zoomControls2 = findViewById(R.id.pinoutiso10487_zoomControls2);

        // Both images share a 200 by 120 dp base. At density 1.5 this is 300 by 180 px, then 225
        // by 135 after one zoom-out to 0.75, and 750 by 450 at the 2.5 limit.
        float scale = getResources().getDisplayMetrics().density;
        float imageView1_initial_width = 200 * scale;
        float imageView1_initial_height = 120 * scale;
        float imageView2_initial_width = 200 * scale;
        float imageView2_initial_height = 120 * scale;

        zoomControls1.setOnZoomInClickListener (v -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();

            if (x1 < MAX_ZOOM) {
                x1 = x1 + 0.25;
                params.width = (int) (imageView1_initial_width * x1);
            }

            // Since x1 always equals y1, this guard passes exactly when the width guard did, so y1
            // alone decides the button states.
            if (y1 < MAX_ZOOM) {
                y1 = y1 + 0.25;
                params.height = (int) (imageView1_initial_height * y1);

                if (y1 == MAX_ZOOM) {
                    zoomControls1.setIsZoomInEnabled(false);
                }
                zoomControls1.setIsZoomOutEnabled(true);
            }

            // Runs even when neither factor changed, which reapplies the same size.
            imageView1.setLayoutParams(params);
        });

        zoomControls1.setOnZoomOutClickListener (v -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();

            if (x1 > MIN_ZOOM) {
                x1 = x1 - 0.25;
                params.width = (int) (imageView1_initial_width * x1);
            }

            if (y1 > MIN_ZOOM) {
                y1 = y1 - 0.25;
                params.height = (int) (imageView1_initial_height * y1);

                // From 1, two presses reach 0.5 and disable zoom-out. Any successful step
                // re-enables the opposite button.
                if (y1 == MIN_ZOOM) {
                    zoomControls1.setIsZoomOutEnabled(false);
                }
                zoomControls1.setIsZoomInEnabled(true);
            }

            imageView1.setLayoutParams(params);
        });

        // Same logic as zoomControls1, but on imageView2 with x2 and y2. A change to one listener
        // pair needs the same change in the other for the images to behave alike.
        zoomControls2.setOnZoomInClickListener (v -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();

            if (x2 < MAX_ZOOM) {
                x2 = x2 + 0.25;
                params.width = (int) (imageView2_initial_width * x2);
            }

            if (y2 < MAX_ZOOM) {
                y2 = y2 + 0.25;
                params.height = (int) (imageView2_initial_height * y2);

                if (y2 == MAX_ZOOM) {
                    zoomControls2.setIsZoomInEnabled(false);
                }
                zoomControls2.setIsZoomOutEnabled(true);
            }

            imageView2.setLayoutParams(params);
        });

        zoomControls2.setOnZoomOutClickListener (v -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();

            if (x2 > MIN_ZOOM) {
                x2 = x2 - 0.25;
                params.width = (int) (imageView2_initial_width * x2);
            }

            if (y2 > MIN_ZOOM) {
                y2 = y2 - 0.25;
                params.height = (int) (imageView2_initial_height * y2);

                if (y2 == MIN_ZOOM) {
                    zoomControls2.setIsZoomOutEnabled(false);
                }
                // Mirrors the first image: each successful step out re-enables zoom-in for this
                // image only.
                zoomControls2.setIsZoomInEnabled(true);
            }

            imageView2.setLayoutParams(params);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow enabled in onCreate is handled as a back press. Other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the locale is reapplied here. The zoom factors and current image sizes are left as
        // they are.
        PreferenceHelper.setLocale(this);
    }
}
