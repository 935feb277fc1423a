/*
 * Shows one square pinout image below a banner ad, with zoom buttons that scale it between 0.5 and
 * 2.5 times a 125 dp base in steps of 0.25. Both click listeners share two scale fields that start
 * again at 1.0 on each creation.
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
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PinoutPS2 extends AppCompatActivity {

    ImageView imageView1;
    /**
     * Bound in onCreate, after setContentView.
     */
    ZoomControls zoomControls1;

    final float MIN_ZOOM = (float) 0.5, MAX_ZOOM = (float) 2.5;
    /**
     * Width and height factors. They start equal and change together, so the image stays square.
     */
    double x1 = 1.0, y1 = 1.0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Load user's preferred theme
        PreferenceHelper.setTheme(this);
        // The theme comes before super.onCreate so the inflated views use it.
        super.onCreate(savedInstanceState);

        //Set title
        setTitle(getResources().getString(R.string.title_activity_pinoutps2));

        setContentView(R.layout.activity_pinoutps2);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imageView1 = findViewById(R.id.pinoutps2_imageView1);
        zoomControls1 = findViewById(R.id.pinoutps2_zoomControls1);

        float scale = getResources().getDisplayMetrics().density;
        // A single base serves both sides. At density 2.0 it is 250 px, so zooming to 2.5 gives
        // 625 px square.
        final float pixels5 = (125*scale);//125



        // Each click adds 0.25 while below 2.5. At density 2.0 the first click gives 312 px, since
        // 312.5 truncates.
        zoomControls1.setOnZoomInClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
            if (x1 < MAX_ZOOM)
                layoutParams.width = (int) (pixels5 * (x1+=0.25));
            if (y1 < MAX_ZOOM) {
                layoutParams.height = (int) (pixels5 * (y1 += 0.25));
                // Only y1 decides the buttons, and x1 moves in step with it.
                if (y1 == MAX_ZOOM)
                    zoomControls1.setIsZoomInEnabled(false);
                zoomControls1.setIsZoomOutEnabled(true);
            }
            imageView1.setLayoutParams(layoutParams);
        });
        // Mirror of zoom in, stopping at 0.5 after two clicks from 1.0.
        zoomControls1.setOnZoomOutClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
            if (x1 > MIN_ZOOM)
                layoutParams.width = (int) (pixels5 * (x1-=0.25));
            if (y1 > MIN_ZOOM) {
                layoutParams.height = (int) (pixels5 * (y1 -= 0.25));
                if (y1 == MIN_ZOOM)
                    zoomControls1.setIsZoomOutEnabled(false);
                zoomControls1.setIsZoomInEnabled(true);
            }
            imageView1.setLayoutParams(layoutParams);
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Hide search menu item
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // findItem returns null if main_menu lacks menu_search, and this call would then throw.
        searchItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate acts like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the preferred locale after a configuration change this activity handles
        // itself.
        PreferenceHelper.setLocale(this);
    }

}
