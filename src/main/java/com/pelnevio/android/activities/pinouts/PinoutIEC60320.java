/*
 * Lists the IEC 60320 connector pairs in a ListView below an action bar with an up arrow and a
 * banner ad. onCreate first calls initialize, which creates listItems and gives an adapter that
 * same list object. It then calls fillArrayList, which appends one model per pair built from
 * string resources and a drawable. Menu, up navigation and configuration changes are handled as in
 * the other pinout screens.
 */
package com.pelnevio.android.activities.pinouts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.pelnevio.android.adapters.PinoutIEC60320Adapter;
import com.pelnevio.android.models.PinoutIEC60320Model;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PinoutIEC60320 extends AppCompatActivity {

    ListView listView;
    PinoutIEC60320Adapter listViewAdapter;
    ArrayList<PinoutIEC60320Model> listItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so its effect on the activity is in place
        // before the layout is inflated.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_pinoutiec60320));
        setContentView(R.layout.activity_pinoutiec60320);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // initialize must run first because it creates listItems. With the calls swapped,
        // fillArrayList would receive null and its first add would throw.
        initialize();
        fillArrayList(listItems);
    }

    /**
     * Binds the ListView to an adapter that holds a reference to listItems, which is still empty
     * at this point.
     */
    private void initialize() {
        listItems = new ArrayList<>();
        listView = findViewById(R.id.iec_60320_list_view);
        listViewAdapter = new PinoutIEC60320Adapter(this, listItems);
        listView.setAdapter(listViewAdapter);
    }

    /**
     * Appends thirteen entries in display order. Each passes eight strings and a drawable id in
     * the constructor's parameter order, with the same show string eighth. The ground and class
     * strings always carry the same suffix (_1 with _1, _2 with _2). The strings are read once, in
     * the locale active when onCreate runs.
     */
    private void fillArrayList(ArrayList<PinoutIEC60320Model> listItems) {
        // First row and the only one using current_1. The pair's string comes first, followed by
        // one string for each part, c1 then c2.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c1_c2),
                getResources().getString(R.string.tv_pinoutiec60320_c1),
                getResources().getString(R.string.tv_pinoutiec60320_c2),
                getResources().getString(R.string.tv_pinoutiec60320_current_1),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_2),
                getResources().getString(R.string.tv_pinoutiec60320_class_2),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c1_c2_2
        ));

        // current_2 begins here and also covers the next two entries, C5/C6 and C7/C8.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c3_c4),
                getResources().getString(R.string.tv_pinoutiec60320_c3),
                getResources().getString(R.string.tv_pinoutiec60320_c4),
                getResources().getString(R.string.tv_pinoutiec60320_current_2),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_2),
                getResources().getString(R.string.tv_pinoutiec60320_class_2),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c3_c4_2
        ));

        // First entry using ground_1 with class_1. C13/C14, C15/C16, C15A/C16A, C19/C20 and
        // C21/C22 follow the same pattern, and every other entry uses the _2 pair.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c5_c6),
                getResources().getString(R.string.tv_pinoutiec60320_c5),
                getResources().getString(R.string.tv_pinoutiec60320_c6),
                getResources().getString(R.string.tv_pinoutiec60320_current_2),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_1),
                getResources().getString(R.string.tv_pinoutiec60320_class_1),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c5_c6_2
        ));

        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c7_c8),
                getResources().getString(R.string.tv_pinoutiec60320_c7),
                getResources().getString(R.string.tv_pinoutiec60320_c8),
                getResources().getString(R.string.tv_pinoutiec60320_current_2),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_2),
                getResources().getString(R.string.tv_pinoutiec60320_class_2),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c7_c8_2
        ));

        // The only entry using current_3.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c9_c10),
                getResources().getString(R.string.tv_pinoutiec60320_c9),
                getResources().getString(R.string.tv_pinoutiec60320_c10),
                getResources().getString(R.string.tv_pinoutiec60320_current_3),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_2),
                getResources().getString(R.string.tv_pinoutiec60320_class_2),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c9_c10_2
        ));

        // current_4 begins here and is shared by the next four entries, through C17/C18.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c11_c12),
                getResources().getString(R.string.tv_pinoutiec60320_c11),
                getResources().getString(R.string.tv_pinoutiec60320_c12),
                getResources().getString(R.string.tv_pinoutiec60320_current_4),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_2),
                getResources().getString(R.string.tv_pinoutiec60320_class_2),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c11_c12_2
        ));

        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c13_c14),
                getResources().getString(R.string.tv_pinoutiec60320_c13),
                getResources().getString(R.string.tv_pinoutiec60320_c14),
                getResources().getString(R.string.tv_pinoutiec60320_current_4),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_1),
                getResources().getString(R.string.tv_pinoutiec60320_class_1),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c13_c14_2
        ));

        // The only entry using temperature_2. All other entries use temperature_1, except
        // C15A/C16A and C21/C22.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c15_c16),
                getResources().getString(R.string.tv_pinoutiec60320_c15),
                getResources().getString(R.string.tv_pinoutiec60320_c16),
                getResources().getString(R.string.tv_pinoutiec60320_current_4),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_2),
                getResources().getString(R.string.tv_pinoutiec60320_ground_1),
                getResources().getString(R.string.tv_pinoutiec60320_class_1),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c15_c16_2
        ));

        // Added between C15/C16 and C17/C18, so rows keep insertion order rather than a numeric
        // sort. temperature_3 is shared only with C21/C22.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c15a_c16a),
                getResources().getString(R.string.tv_pinoutiec60320_c15a),
                getResources().getString(R.string.tv_pinoutiec60320_c16a),
                getResources().getString(R.string.tv_pinoutiec60320_current_4),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_3),
                getResources().getString(R.string.tv_pinoutiec60320_ground_1),
                getResources().getString(R.string.tv_pinoutiec60320_class_1),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c15a_c16a_2
        ));

        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c17_c18),
                getResources().getString(R.string.tv_pinoutiec60320_c17),
                getResources().getString(R.string.tv_pinoutiec60320_c18),
                getResources().getString(R.string.tv_pinoutiec60320_current_4),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_2),
                getResources().getString(R.string.tv_pinoutiec60320_class_2),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c17_c18_2
        ));

        // current_5 covers this entry and the last two.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c19_c20),
                getResources().getString(R.string.tv_pinoutiec60320_c19),
                getResources().getString(R.string.tv_pinoutiec60320_c20),
                getResources().getString(R.string.tv_pinoutiec60320_current_5),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_1),
                getResources().getString(R.string.tv_pinoutiec60320_class_1),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c19_c20_2
        ));

        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c21_c22),
                getResources().getString(R.string.tv_pinoutiec60320_c21),
                getResources().getString(R.string.tv_pinoutiec60320_c22),
                getResources().getString(R.string.tv_pinoutiec60320_current_5),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_3),
                getResources().getString(R.string.tv_pinoutiec60320_ground_1),
                getResources().getString(R.string.tv_pinoutiec60320_class_1),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c21_c22_2
        ));

        // Last entry. Any entry added after it appears at the bottom of the list.
        listItems.add(new PinoutIEC60320Model(
                getResources().getString(R.string.tv_pinoutiec60320_c23_c24),
                getResources().getString(R.string.tv_pinoutiec60320_c23),
                getResources().getString(R.string.tv_pinoutiec60320_c24),
                getResources().getString(R.string.tv_pinoutiec60320_current_5),
                getResources().getString(R.string.tv_pinoutiec60320_temperature_1),
                getResources().getString(R.string.tv_pinoutiec60320_ground_2),
                getResources().getString(R.string.tv_pinoutiec60320_class_2),
                getResources().getString(R.string.tv_pinoutiec60320_show),
                R.drawable.img_pinout_iec_60320_c23_c24_2
        ));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Hides the search item and leaves the rest of the shared menu visible. Returning true
        // lets the menu be shown.
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home id is the up arrow enabled in onCreate. It is handled as a back press, and
        // returning true ends dispatch, while other items fall through to the superclass.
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
