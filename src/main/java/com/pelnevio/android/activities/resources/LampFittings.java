/*
 * Lists lamp fitting types in a ListView, each backed by a LampFittingsModel holding a label and
 * two drawable resource ids. onCreate applies the theme and loads a banner ad. It then calls
 * initialize, which creates the list, wraps it in a LampFittingsAdapter and sets that on the
 * ListView, and finally fillArrayList, which adds the sixty entries to that same list object. The
 * menu hides search, the Up button closes the screen, and configuration changes reapply the
 * locale.
 */
package com.pelnevio.android.activities.resources;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.pelnevio.android.adapters.LampFittingsAdapter;
import com.pelnevio.android.models.LampFittingsModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class LampFittings extends AppCompatActivity {

    /**
     * The view, its backing list and the adapter are all set in initialize and stay null until it
     * runs.
     */
    ListView listView;
    ArrayList<LampFittingsModel> listItems;
    LampFittingsAdapter listViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must precede super.onCreate and setContentView so whatever theme PreferenceHelper sets
        // is used when the layout is inflated.
        PreferenceHelper.setTheme(this);

        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_activity_lampfittings));
        setContentView(R.layout.activity_lampfittings);

        // show back button in Action Bar
        if (getSupportActionBar() != null) {
            // getSupportActionBar returns null when the theme has no action bar, so the Up arrow
            // is enabled only when one exists.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Requests a banner for the AdView in the layout with a default AdRequest; the layout must
        // contain R.id.adView or loadAd is called on null.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // initialize must run first: fillArrayList writes into listItems, which is null until
        // initialize creates it, so reversing these calls would throw NullPointerException.
        initialize();

        fillArrayList(listItems);
    }

    /**
     * Creates the empty list and hands that very object to the adapter, so the entries
     * fillArrayList adds later go into the same list the adapter was constructed with.
     */
    private void initialize() {
        listItems = new ArrayList<>();

        listView = findViewById(R.id.lamp_fittings_list_view);
        // Built with this activity as context; the ListView must exist in activity_lampfittings or
        // setAdapter is called on null.
        listViewAdapter = new LampFittingsAdapter(this, listItems);
        listView.setAdapter(listViewAdapter);
    }

    /**
     * Appends the entries in a fixed order, each with a display label and two drawable ids; it
     * only adds, so calling it twice would list every fitting twice.
     */
    private void fillArrayList(ArrayList<LampFittingsModel> lampsItems) {

        // Screw bases come first; one label can cover several sizes, as "E26 - E27" does, and such
        // a group is a single entry sharing one pair of images.
        lampsItems.add(new LampFittingsModel("E5", R.drawable.img_lamp_fittings_e5_1, R.drawable.img_lamp_fittings_e5_2));
        lampsItems.add(new LampFittingsModel("E10", R.drawable.img_lamp_fittings_e10_1, R.drawable.img_lamp_fittings_e10_2));
        lampsItems.add(new LampFittingsModel("E12", R.drawable.img_lamp_fittings_e12_1, R.drawable.img_lamp_fittings_e12_2));
        lampsItems.add(new LampFittingsModel("E14", R.drawable.img_lamp_fittings_e14_1, R.drawable.img_lamp_fittings_e14_2));
        lampsItems.add(new LampFittingsModel("E26 - E27", R.drawable.img_lamp_fittings_e26_e27_1, R.drawable.img_lamp_fittings_e26_e27_2));
        lampsItems.add(new LampFittingsModel("E40", R.drawable.img_lamp_fittings_e40_1, R.drawable.img_lamp_fittings_e40_2));

        // G4/MR11 and G5.3/MR16 reuse the same first drawable, and G5.3 and GU5.3 share the same
        // second drawable, so replacing one of those images changes both entries.
        lampsItems.add(new LampFittingsModel("G4/MR11", R.drawable.img_lamp_fittings_g4_g5_3_1, R.drawable.img_lamp_fittings_g4_2));
        lampsItems.add(new LampFittingsModel("G5.3/MR16 - GX5.3", R.drawable.img_lamp_fittings_g4_g5_3_1, R.drawable.img_lamp_fittings_g5_3_gu5_3_2));
        lampsItems.add(new LampFittingsModel("GU5.3", R.drawable.img_lamp_fittings_gu5_3_1, R.drawable.img_lamp_fittings_g5_3_gu5_3_2));

        lampsItems.add(new LampFittingsModel("G6.35 - GY6.35 - GX6.35", R.drawable.img_lamp_fittings_g6_35_1, R.drawable.img_lamp_fittings_g6_35_2));
        lampsItems.add(new LampFittingsModel("G8.5", R.drawable.img_lamp_fittings_g8_5_1, R.drawable.img_lamp_fittings_g8_5_2));
        lampsItems.add(new LampFittingsModel("G9", R.drawable.img_lamp_fittings_g9_1, R.drawable.img_lamp_fittings_g9_2));

        lampsItems.add(new LampFittingsModel("GU10", R.drawable.img_lamp_fittings_gu10_1, R.drawable.img_lamp_fittings_gu10_2));
        lampsItems.add(new LampFittingsModel("GZ10", R.drawable.img_lamp_fittings_gz10_1, R.drawable.img_lamp_fittings_gz10_2));

        lampsItems.add(new LampFittingsModel("PG12", R.drawable.img_lamp_fittings_pg12_1, R.drawable.img_lamp_fittings_pg12_2));

        lampsItems.add(new LampFittingsModel("G12", R.drawable.img_lamp_fittings_g12_1, R.drawable.img_lamp_fittings_g12_2));
        lampsItems.add(new LampFittingsModel("GY16", R.drawable.img_lamp_fittings_gy16_1, R.drawable.img_lamp_fittings_gy16_2));

        lampsItems.add(new LampFittingsModel("G22", R.drawable.img_lamp_fittings_g22_1, R.drawable.img_lamp_fittings_g22_2));

        lampsItems.add(new LampFittingsModel("G38", R.drawable.img_lamp_fittings_g38_1, R.drawable.img_lamp_fittings_g38_2));
        lampsItems.add(new LampFittingsModel("G17q", R.drawable.img_lamp_fittings_g17q_1, R.drawable.img_lamp_fittings_g17q_2));
        lampsItems.add(new LampFittingsModel("R7s", R.drawable.img_lamp_fittings_r7s_1, R.drawable.img_lamp_fittings_r7s_2));
        lampsItems.add(new LampFittingsModel("RX7s-24", R.drawable.img_lamp_fittings_rx7s_1, R.drawable.img_lamp_fittings_rx7s_2));

        lampsItems.add(new LampFittingsModel("FC2", R.drawable.img_lamp_fittings_fc2_1, R.drawable.img_lamp_fittings_fc2_2));
        lampsItems.add(new LampFittingsModel("SFA21-12", R.drawable.img_lamp_fittings_sfa21_12_1, R.drawable.img_lamp_fittings_sfa21_12_2));
        lampsItems.add(new LampFittingsModel("SFC10-4", R.drawable.img_lamp_fittings_sfc10_4_1, R.drawable.img_lamp_fittings_sfc10_4_2));

        lampsItems.add(new LampFittingsModel("G5 (T5)", R.drawable.img_lamp_fittings_g5_1, R.drawable.img_lamp_fittings_g5_2));
        lampsItems.add(new LampFittingsModel("G13 (T8)", R.drawable.img_lamp_fittings_g13_1, R.drawable.img_lamp_fittings_g13_2));
        lampsItems.add(new LampFittingsModel("G10Q", R.drawable.img_lamp_fittings_g10q_1, R.drawable.img_lamp_fittings_g10q_2));
        lampsItems.add(new LampFittingsModel("2GX13", R.drawable.img_lamp_fittings_2gx13_1, R.drawable.img_lamp_fittings_2gx13_2));

        lampsItems.add(new LampFittingsModel("G23", R.drawable.img_lamp_fittings_g23_1, R.drawable.img_lamp_fittings_g23_2));
        lampsItems.add(new LampFittingsModel("2G7", R.drawable.img_lamp_fittings_2g7_1, R.drawable.img_lamp_fittings_2g7_2));
        lampsItems.add(new LampFittingsModel("2G11", R.drawable.img_lamp_fittings_2g11_1, R.drawable.img_lamp_fittings_2g11_2));
        lampsItems.add(new LampFittingsModel("2G10", R.drawable.img_lamp_fittings_2g10_1, R.drawable.img_lamp_fittings_2g10_2));

        lampsItems.add(new LampFittingsModel("G24d", R.drawable.img_lamp_fittings_g24d_1, R.drawable.img_lamp_fittings_g24d_2));
        lampsItems.add(new LampFittingsModel("G24q", R.drawable.img_lamp_fittings_g24q_1, R.drawable.img_lamp_fittings_g24q_2));
        lampsItems.add(new LampFittingsModel("GX24d", R.drawable.img_lamp_fittings_gx24d_1, R.drawable.img_lamp_fittings_gx24d_2));
        lampsItems.add(new LampFittingsModel("GX24q", R.drawable.img_lamp_fittings_gx24q_1, R.drawable.img_lamp_fittings_gx24q_2));

        // GR8 and GR10Q share their first drawable and differ only in the second.
        lampsItems.add(new LampFittingsModel("GR8", R.drawable.img_lamp_fittings_gr8_gr10q_1, R.drawable.img_lamp_fittings_gr8_2));
        lampsItems.add(new LampFittingsModel("GR10Q", R.drawable.img_lamp_fittings_gr8_gr10q_1, R.drawable.img_lamp_fittings_gr10q_2));

        lampsItems.add(new LampFittingsModel("BA5s", R.drawable.img_lamp_fittings_ba5s_1, R.drawable.img_lamp_fittings_ba5s_2));
        lampsItems.add(new LampFittingsModel("BA7s", R.drawable.img_lamp_fittings_ba7s_1, R.drawable.img_lamp_fittings_ba7s_2));
        lampsItems.add(new LampFittingsModel("BA9s - BA15s", R.drawable.img_lamp_fittings_ba9s_ba15s_1, R.drawable.img_lamp_fittings_ba9s_ba15s_2));
        lampsItems.add(new LampFittingsModel("BA10s", R.drawable.img_lamp_fittings_ba10s_1, R.drawable.img_lamp_fittings_ba10s_2));

        // Bayonet labels joined with " - " again group several fittings under one pair of images.
        lampsItems.add(new LampFittingsModel("BA15d - BA19d - BA22d", R.drawable.img_lamp_fittings_ba15d_ba19d_ba22d_1, R.drawable.img_lamp_fittings_ba15d_ba19d_ba22d_2));
        lampsItems.add(new LampFittingsModel("BA20d", R.drawable.img_lamp_fittings_ba20d_1, R.drawable.img_lamp_fittings_ba20d_2));
        lampsItems.add(new LampFittingsModel("BA20s", R.drawable.img_lamp_fittings_ba20s_1, R.drawable.img_lamp_fittings_ba20s_2));

        lampsItems.add(new LampFittingsModel("BY22", R.drawable.img_lamp_fittings_by22_1, R.drawable.img_lamp_fittings_by22_2));

        lampsItems.add(new LampFittingsModel("S6 - S7 - S8.5", R.drawable.img_lamp_fittings_s6_s7_s8_5_1, R.drawable.img_lamp_fittings_s6_s7_s8_5_2));
        lampsItems.add(new LampFittingsModel("P13.5S", R.drawable.img_lamp_fittings_p13_5s_1, R.drawable.img_lamp_fittings_p13_5s_2));
        lampsItems.add(new LampFittingsModel("P14.5S", R.drawable.img_lamp_fittings_p14_5s_1, R.drawable.img_lamp_fittings_p14_5s_2));
        // P22s and P22d share the first drawable; the other P-series entries each have their own
        // pair.
        lampsItems.add(new LampFittingsModel("P22s", R.drawable.img_lamp_fittings_p22d_p22s_1, R.drawable.img_lamp_fittings_p22s_2));
        lampsItems.add(new LampFittingsModel("P22d", R.drawable.img_lamp_fittings_p22d_p22s_1, R.drawable.img_lamp_fittings_p22d_2));
        lampsItems.add(new LampFittingsModel("P26s", R.drawable.img_lamp_fittings_p26s_1, R.drawable.img_lamp_fittings_p26s_2));
        lampsItems.add(new LampFittingsModel("P28s", R.drawable.img_lamp_fittings_p28s_1, R.drawable.img_lamp_fittings_p28s_2));
        lampsItems.add(new LampFittingsModel("P30s", R.drawable.img_lamp_fittings_p30s_1, R.drawable.img_lamp_fittings_p30s_2));
        lampsItems.add(new LampFittingsModel("P30d", R.drawable.img_lamp_fittings_p30d_1, R.drawable.img_lamp_fittings_p30d_2));
        lampsItems.add(new LampFittingsModel("P40s", R.drawable.img_lamp_fittings_p40s_1, R.drawable.img_lamp_fittings_p40s_2));
        lampsItems.add(new LampFittingsModel("P43t", R.drawable.img_lamp_fittings_p43t_1, R.drawable.img_lamp_fittings_p43t_2));
        lampsItems.add(new LampFittingsModel("P45t", R.drawable.img_lamp_fittings_p45t_1, R.drawable.img_lamp_fittings_p45t_2));
        // This is the last entry; anything added after it is placed after PG22 in listItems.
        lampsItems.add(new LampFittingsModel("PG22", R.drawable.img_lamp_fittings_pg22_1, R.drawable.img_lamp_fittings_pg22_2));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu is inflated and then its search item is hidden; findItem must find
        // R.id.menu_search in main_menu or setVisible is called on null.
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(false);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // respond to menu item selection
        switch (item.getItemId()) {
            // android.R.id.home is the Up arrow enabled in onCreate.
            case android.R.id.home:
                // close current activity on back button action
                onBackPressed();
                // Returning true stops further handling of the Up press.
                return true;
            default:
                // Any other item falls through to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only for changes this activity is declared to handle itself; the locale is then
        // reapplied through PreferenceHelper after the base class has processed the change.
        PreferenceHelper.setLocale(this);
    }
}
