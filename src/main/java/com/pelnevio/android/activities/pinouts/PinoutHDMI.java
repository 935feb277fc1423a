/*
 * Shows one pinout image that the user can enlarge or shrink with zoom buttons, under an action
 * bar with an up arrow and a banner ad. onCreate wires the two zoom listeners. Both listeners
 * share the fields x1 and y1, scale the image's width and height from a fixed base size, and
 * toggle each button at the zoom limits.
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

public class PinoutHDMI extends AppCompatActivity {

    ImageView imageView1;
    ZoomControls zoomControls1;
    /**
     * Each press moves a factor by 0.25, which floating point holds exactly, so the == tests
     * against these limits in the listeners match.
     */
    final float MIN_ZOOM = 0.5f;
    final float MAX_ZOOM = 2.5f;
    /**
     * Width and height factors start at 1 and change together by the same step, so they stay
     * equal. Only y1 decides when the buttons are toggled.
     */
    double x1 = 1, y1 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so its effect on the activity is in place
        // before the layout is inflated.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_pinouthdmi));
        setContentView(R.layout.activity_pinouthdmi);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        imageView1 = findViewById(R.id.pinouthdmi_imageView1);
        zoomControls1 = findViewById(R.id.pinouthdmi_zoomControls1);
        // Base size in pixels is the dp size times the density. For example, density 2.625 gives
        // 656.25 by 246.75, and one zoom-in to 1.25 sets 820 by 308 once the int cast truncates.
        float scale = getResources().getDisplayMetrics().density;
        float imageView1_initial_width = 250 * scale;
        float imageView1_initial_height = 94 * scale;

        zoomControls1.setOnZoomInClickListener (v -> {
            // The image's parent must be a LinearLayout, or this cast throws. The params object is
            // edited and then passed back through setLayoutParams so the new size is laid out.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();

            if (x1 < MAX_ZOOM) {
                x1 = x1 + 0.25;
                params.width = (int) (imageView1_initial_width * x1);
            }

            if (y1 < MAX_ZOOM) {
                y1 = y1 + 0.25;
                params.height = (int) (imageView1_initial_height * y1);

                // Starting from 1, six presses reach 2.5, which disables zoom-in; eight presses
                // down from there reach 0.5.
                if (y1 == MAX_ZOOM) {
                    zoomControls1.setIsZoomInEnabled(false);
                }
                zoomControls1.setIsZoomOutEnabled(true);
            }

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

                if (y1 == MIN_ZOOM) {
                    zoomControls1.setIsZoomOutEnabled(false);
                }
                zoomControls1.setIsZoomInEnabled(true);
            }

            imageView1.setLayoutParams(params);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // findItem returns null if main_menu has no menu_search item, so this line depends on that
        // item existing.
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }
}
