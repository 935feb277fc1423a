/*
 * Shows one pinout image below a banner ad, with zoom buttons that scale it between 0.5 and 2.5
 * times its 67 by 200 dp base in steps of 0.25. The scale lives in two fields that the two click
 * listeners share and that start again at 1.0 on each creation.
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

public class PinoutPOE extends AppCompatActivity {

    ImageView imageView1;
    /**
     * Bound in onCreate, after setContentView has inflated the layout.
     */
    ZoomControls zoomControls1;

    final float MIN_ZOOM = (float) 0.5, MAX_ZOOM = (float) 2.5;
    /**
     * Width and height factors. They start equal and change together, so six zoom-ins take them
     * from 1.0 to 2.5.
     */
    double x1 = 1.0, y1 = 1.0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Load user's preferred theme
        PreferenceHelper.setTheme(this);
        // The theme comes before super.onCreate so the inflated views use it.
        super.onCreate(savedInstanceState);

        //Set title
        setTitle(getResources().getString(R.string.title_activity_pinoutpoe));

        setContentView(R.layout.activity_pinoutpoe);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imageView1 = findViewById(R.id.pinoutpoe_imageView1);
        zoomControls1 = findViewById(R.id.pinoutpoe_zoomControls1);

        float scale = getResources().getDisplayMetrics().density;
        // Base size in pixels. At density 3.0 this is 201 by 600 px.
        final float pixels5 =(67 *scale);//67
        final float pixels6 = (200*scale);//200



        // At density 3.0 the first click sets 1.25, giving 251 by 750 px, since 251.25 truncates
        // to 251.
        zoomControls1.setOnZoomInClickListener(view -> {
            //67x200
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
            if (x1 < MAX_ZOOM)
                layoutParams.width = (int) (pixels5 * (x1+=0.25));
            if (y1 < MAX_ZOOM) {
                layoutParams.height = (int) (pixels6 * (y1 += 0.25));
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
                layoutParams.height = (int) (pixels6 * (y1 -= 0.25));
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
