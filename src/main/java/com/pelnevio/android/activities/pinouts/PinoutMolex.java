/*
 * Shows five pinout images below a banner ad, each with its own zoom buttons that resize only that
 * image. onCreate applies the theme, inflates the layout, binds the views and turns each image's
 * base size from dp into pixels once. Ten click listeners then step a per-image pair of scale
 * factors by 0.25 between 0.5 and 2.5, rewrite that image's layout params and switch the buttons
 * off at the limits. The factors are plain fields, so the zoom level starts again at 1.0 whenever
 * the activity is created anew.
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

public class PinoutMolex extends AppCompatActivity {

    /**
     * Image n is resized only by zoomControls n. All are bound in onCreate after setContentView.
     */
    ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    ZoomControls zoomControls1, zoomControls2, zoomControls3, zoomControls4, zoomControls5;

    /**
     * Both bounds are multiples of 0.25 and exact in binary, so stepping by 0.25 from 1.0 lands on
     * them exactly and the == tests in the listeners can match.
     */
    final float MIN_ZOOM = (float) 0.5, MAX_ZOOM = (float) 2.5;
    /**
     * Scale factors per image, x for width and y for height, with 1.0 as base size. They start
     * equal and change together, so from 1.0 six zoom-ins reach 2.5 and two zoom-outs reach 0.5.
     */
    double x1 = 1.0, y1 = 1.0, x2 = 1.0, y2 = 1.0, x3 = 1.0, y3 = 1.0, x4 = 1.0, y4 = 1.0, x5=1.0, y5=1.0;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Load user's preferred theme
        PreferenceHelper.setTheme(this);
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        super.onCreate(savedInstanceState);

        //Set title
        setTitle(getResources().getString(R.string.title_activity_pinoutmolex));

        // Must come before every findViewById below, and the layout must hold every id looked up
        // or the later calls on them throw.
        setContentView(R.layout.activity_pinoutmolex);

        // The action bar can be null under a theme without one. When present, its up arrow reaches
        // onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // loadAd fetches asynchronously, so onCreate goes on without waiting for the ad.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imageView1 = findViewById(R.id.pinoutmolex_imageView1);
        zoomControls1 = findViewById(R.id.pinoutmolex_zoomControls1);
        imageView2 = findViewById(R.id.pinoutmolex_imageView2);
        zoomControls2 = findViewById(R.id.pinoutmolex_zoomControls2);
        imageView3 = findViewById(R.id.pinoutmolex_imageView3);
        zoomControls3 = findViewById(R.id.pinoutmolex_zoomControls3);
        imageView4 = findViewById(R.id.pinoutmolex_imageView4);
        zoomControls4 = findViewById(R.id.pinoutmolex_zoomControls4);
        imageView5 = findViewById(R.id.pinoutmolex_imageView5);
        zoomControls5 = findViewById(R.id.pinoutmolex_zoomControls5);

        // density maps dp to pixels: on a 2.0 screen, 100 dp is 200 px.
        float scale  = getResources().getDisplayMetrics().density;
        // Base sizes, width by height in dp: image 1 is 100x100, image 2 250x62, image 3 90x100,
        // image 4 181x100, image 5 200x70.
        final float pixels5 = (100 * scale); // 100
        final float pixels6 = (250 * scale); // 250
        final float pixels7 = (62 * scale); // 62

        final float pixels8 = (90 * scale); // 90
        final float pixels9 = (181 * scale); // 181
        final float pixels10 = (200 * scale); // 200
        final float pixels11 = (70 * scale); // 70

        // Each click adds 0.25 to both factors and sets size to base times factor, truncated to
        // int. At density 2.0, image 1 goes from 200 px to 250 px square on the first click.
        zoomControls1.setOnZoomInClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
            if (x1 < MAX_ZOOM)
                layoutParams.width = (int) (pixels5 * (x1+=0.25));
            if (y1 < MAX_ZOOM) {
                layoutParams.height = (int) (pixels5 * (y1 += 0.25));
                // Only y1 decides the buttons, which works because x1 moves in step with it.
                if (y1 == MAX_ZOOM)
                    zoomControls1.setIsZoomInEnabled(false);
                zoomControls1.setIsZoomOutEnabled(true);
            }
            // Setting the params again makes the view lay out at its new size.
            imageView1.setLayoutParams(layoutParams);
        });
        // Mirror of zoom in. At density 2.0 two clicks from 1.0 give 150 then 100 px, and reaching
        // 0.5 disables this button.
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

        // Width and height use different bases, so the image keeps its aspect ratio. At density
        // 1.5 and factor 1.25 it becomes 468 by 116 px after truncation.
        zoomControls2.setOnZoomInClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
            if (x2 < MAX_ZOOM)
                layoutParams.width = (int) (pixels6 * (x2+=0.25));
            if (y2 < MAX_ZOOM) {
                layoutParams.height = (int) (pixels7 * (y2 += 0.25));
                if (y2 == MAX_ZOOM)
                    zoomControls2.setIsZoomInEnabled(false);
                zoomControls2.setIsZoomOutEnabled(true);
            }
            imageView2.setLayoutParams(layoutParams);
        });
        zoomControls2.setOnZoomOutClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
            if (x2 > MIN_ZOOM)
                layoutParams.width = (int) (pixels6 * (x2-=0.25));
            if (y2 > MIN_ZOOM) {
                layoutParams.height = (int) (pixels7 * (y2 -= 0.25));
                if (y2 == MIN_ZOOM)
                    zoomControls2.setIsZoomOutEnabled(false);
                zoomControls2.setIsZoomInEnabled(true);
            }
            imageView2.setLayoutParams(layoutParams);
        });

        // Width uses the 90 dp base, and height reuses the 100 dp base.
        zoomControls3.setOnZoomInClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
            if (x3 < MAX_ZOOM)
                layoutParams.width = (int) (pixels8 * (x3+=0.25));
            if (y3 < MAX_ZOOM) {
                layoutParams.height = (int) (pixels5 * (y3 += 0.25));
                if (y3 == MAX_ZOOM)
                    zoomControls3.setIsZoomInEnabled(false);
                zoomControls3.setIsZoomOutEnabled(true);
            }
            imageView3.setLayoutParams(layoutParams);
        });
        zoomControls3.setOnZoomOutClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
            if (x3 > MIN_ZOOM)
                layoutParams.width = (int) (pixels8 * (x3-=0.25));
            if (y3 > MIN_ZOOM) {
                layoutParams.height = (int) (pixels5 * (y3 -= 0.25));
                if (y3 == MIN_ZOOM)
                    zoomControls3.setIsZoomOutEnabled(false);
                zoomControls3.setIsZoomInEnabled(true);
            }
            imageView3.setLayoutParams(layoutParams);
        });

        zoomControls4.setOnZoomInClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
            if (x4 < MAX_ZOOM)
                layoutParams.width = (int) (pixels9 * (x4+=0.25));
            if (y4 < MAX_ZOOM) {
                layoutParams.height = (int) (pixels5 * (y4 += 0.25));
                if (y4 == MAX_ZOOM)
                    zoomControls4.setIsZoomInEnabled(false);
                zoomControls4.setIsZoomOutEnabled(true);
            }
            imageView4.setLayoutParams(layoutParams);
        });
        zoomControls4.setOnZoomOutClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
            if (x4 > MIN_ZOOM)
                layoutParams.width = (int) (pixels9 * (x4-=0.25));
            if (y4 > MIN_ZOOM) {
                layoutParams.height = (int) (pixels5 * (y4 -= 0.25));
                if (y4 == MIN_ZOOM)
                    zoomControls4.setIsZoomOutEnabled(false);
                zoomControls4.setIsZoomInEnabled(true);
            }
            imageView4.setLayoutParams(layoutParams);
        });

        // At density 1.0 and factor 2.5 this image grows to 500 by 175 px.
        zoomControls5.setOnZoomInClickListener(view -> {
            //200x70
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
            if (x5 < MAX_ZOOM)
                layoutParams.width = (int) (pixels10 * (x5+=0.25));
            if (y5 < MAX_ZOOM) {
                layoutParams.height = (int) (pixels11 * (y5 += 0.25));
                if (y5 == MAX_ZOOM)
                    zoomControls5.setIsZoomInEnabled(false);
                zoomControls5.setIsZoomOutEnabled(true);
            }
            imageView5.setLayoutParams(layoutParams);
        });
        zoomControls5.setOnZoomOutClickListener(view -> {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
            if (x5 > MIN_ZOOM)
                layoutParams.width = (int) (pixels10 * (x5-=0.25));
            if (y5 > MIN_ZOOM) {
                layoutParams.height = (int) (pixels11 * (y5 -= 0.25));
                if (y5 == MIN_ZOOM)
                    zoomControls5.setIsZoomOutEnabled(false);
                zoomControls5.setIsZoomInEnabled(true);
            }
            imageView5.setLayoutParams(layoutParams);
        });

    }

    /**
     * Reuses the shared main menu with its search item hidden. menu_search must exist there, or
     * findItem returns null and setVisible throws. Returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Hide search menu item
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The up arrow acts like the back button. Other items go to the superclass.
        switch (item.getItemId()) {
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
        // Runs only for configuration changes this activity handles itself. It reapplies the
        // preferred locale once the superclass has taken the new configuration.
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }

}
