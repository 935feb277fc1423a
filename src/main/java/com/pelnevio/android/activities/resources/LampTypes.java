/*
 * Builds a read-only reference screen that lists lamp types, each row made from ten localized
 * strings and one drawable. onCreate applies the theme, inflates the layout and starts a banner ad
 * request. It then calls initialize to create the empty list and attach it to a ListView through
 * LampTypesAdapter, and only after that calls fillArrayList to append the thirteen fixed entries.
 * The list, the view and the adapter are shared through fields set once per onCreate. The options
 * menu hides the search item, the home button acts as back, and configuration changes call
 * PreferenceHelper.setLocale.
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
import com.pelnevio.android.adapters.LampTypesAdapter;
import com.pelnevio.android.models.LampTypesModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Activity with no input or state beyond the three fields below; everything it displays comes from
 * string and drawable resources resolved during onCreate.
 */
public class LampTypes extends AppCompatActivity {

    /**
     * Backing list for the adapter; null until initialize runs, then filled in place by
     * fillArrayList.
     */
    ArrayList<LampTypesModel> listItems;
    /**
     * ListView taken from the layout; its adapter is set once, in initialize.
     */
    ListView listView;
    /**
     * Adapter built around listItems in initialize; nothing else in this class touches it
     * afterwards.
     */
    LampTypesAdapter listViewAdapter;

    /**
     * ==============================================================================
     * Application procedure section.
     * ==============================================================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it; calling it later would leave views that are already inflated without it.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        // The title is read from resources here, so it follows whatever locale is in effect when
        // the activity is created.
        setTitle(getResources().getString(R.string.title_activity_lamptypes));
        setContentView(R.layout.activity_lamptypes);
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only when one exists; the home branch in onOptionsItemSelected depends on this
        // arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Load ADS
        AdView mAdView = findViewById(R.id.adView);
        // The layout must contain a view with id adView, otherwise findViewById returns null and
        // loadAd below throws.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Ad loading runs asynchronously, so building the list does not wait for it.
        mAdView.loadAd(adRequest);

        // initialize must come first: it creates the list object that fillArrayList receives, and
        // passing the field before that would hand over null and throw on the first add.
        initialize();
        // The field is passed explicitly, so fillArrayList appends to the same list object the
        // adapter was constructed with.
        fillArrayList(listItems);
    }

    // Initializes values.
    private void initialize() {

        // A fresh list on each onCreate, so a recreated activity starts empty and is refilled
        // rather than holding the entries twice.
        listItems = new ArrayList<>();
        // The id must exist in activity_lamptypes, or setAdapter below throws on a null view.
        listView = (ListView) findViewById(R.id.lamp_types_list_view);
        // The adapter receives the list while it is still empty; its entries are appended
        // afterwards by fillArrayList.
        listViewAdapter = new LampTypesAdapter(this, listItems);
        listView.setAdapter(listViewAdapter);
    }

    // Fills ArrayList with values.
    private void fillArrayList(ArrayList<LampTypesModel> listItems) {

        // Every entry passes its arguments by position in the same order: the type name key, then
        // its _color, _life, _cri and _flux keys, then a cold-start time, hot-start time,
        // dimmable, flicker and glare key, and last a drawable id. All ten are Strings, so
        // swapping two still compiles and only shows up as text in the wrong place. The strings
        // are resolved now in the current locale and are not read again later.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_tungsten),
                getResources().getString(R.string.tv_lamptypes_tungsten_color),
                getResources().getString(R.string.tv_lamptypes_tungsten_life),
                getResources().getString(R.string.tv_lamptypes_tungsten_cri),
                getResources().getString(R.string.tv_lamptypes_tungsten_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_immediate),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_yes),
                getResources().getString(R.string.tv_lamptypes_flicker_no),
                getResources().getString(R.string.tv_lamptypes_glare_yes),
                R.drawable.img_lamp_types_typical_tungsten));
        // Halogen reuses exactly the same shared keys as tungsten for start times, dimming,
        // flicker and glare; only its type-specific keys and its drawable differ.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_halogen),
                getResources().getString(R.string.tv_lamptypes_halogen_color),
                getResources().getString(R.string.tv_lamptypes_halogen_life),
                getResources().getString(R.string.tv_lamptypes_halogen_cri),
                getResources().getString(R.string.tv_lamptypes_halogen_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_immediate),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_yes),
                getResources().getString(R.string.tv_lamptypes_flicker_no),
                getResources().getString(R.string.tv_lamptypes_glare_yes),
                R.drawable.img_lamp_types_halogen));
        // Shared keys such as tv_lamptypes_dimmable_some or tv_lamptypes_flicker_yes are single
        // resources reused across rows, so editing the text of one changes every entry that passes
        // it.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_fluorescent_com),
                getResources().getString(R.string.tv_lamptypes_fluorescent_com_color),
                getResources().getString(R.string.tv_lamptypes_fluorescent_com_life),
                getResources().getString(R.string.tv_lamptypes_fluorescent_com_cri),
                getResources().getString(R.string.tv_lamptypes_fluorescent_com_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_immediate),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_some),
                getResources().getString(R.string.tv_lamptypes_flicker_yes),
                getResources().getString(R.string.tv_lamptypes_glare_no),
                R.drawable.img_lamp_types_compact_fluorescent));
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_fluorescent_tube),
                getResources().getString(R.string.tv_lamptypes_fluorescent_tube_color),
                getResources().getString(R.string.tv_lamptypes_fluorescent_tube_life),
                getResources().getString(R.string.tv_lamptypes_fluorescent_tube_cri),
                getResources().getString(R.string.tv_lamptypes_fluorescent_tube_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_immediate),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_yes),
                getResources().getString(R.string.tv_lamptypes_flicker_yes),
                getResources().getString(R.string.tv_lamptypes_glare_no),
                R.drawable.img_lamp_types_fluorescent_tube));
        // Cold cathode is the only fluorescent entry that passes tv_lamptypes_dimmable_no together
        // with tv_lamptypes_flicker_no.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_fluorescent_cold),
                getResources().getString(R.string.tv_lamptypes_fluorescent_cold_color),
                getResources().getString(R.string.tv_lamptypes_fluorescent_cold_life),
                getResources().getString(R.string.tv_lamptypes_fluorescent_cold_cri),
                getResources().getString(R.string.tv_lamptypes_fluorescent_cold_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_immediate),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_no),
                getResources().getString(R.string.tv_lamptypes_flicker_no),
                getResources().getString(R.string.tv_lamptypes_glare_no),
                R.drawable.img_lamp_types_fluorescent_cold_cathode));
        // LED is the only entry that passes tv_lamptypes_dimmable_most.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_led),
                getResources().getString(R.string.tv_lamptypes_led_color),
                getResources().getString(R.string.tv_lamptypes_led_life),
                getResources().getString(R.string.tv_lamptypes_led_cri),
                getResources().getString(R.string.tv_lamptypes_led_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_immediate),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_most),
                getResources().getString(R.string.tv_lamptypes_flicker_no),
                getResources().getString(R.string.tv_lamptypes_glare_yes),
                R.drawable.img_lamp_types_led));
        // Xenon and the discharge lamps below use non-immediate start strings, unlike the first six
        // entries and the last, induction, which share the immediate values.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_xenon),
                getResources().getString(R.string.tv_lamptypes_xenon_color),
                getResources().getString(R.string.tv_lamptypes_xenon_life),
                getResources().getString(R.string.tv_lamptypes_xenon_cri),
                getResources().getString(R.string.tv_lamptypes_xenon_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_1),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_yes),
                getResources().getString(R.string.tv_lamptypes_flicker_yes),
                getResources().getString(R.string.tv_lamptypes_glare_yes),
                R.drawable.img_lamp_types_xenon));
        // Mercury and the mixed entry after it pass the same drawable,
        // img_lamp_types_mercury_mixed, so replacing that image changes both rows.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_mercury),
                getResources().getString(R.string.tv_lamptypes_mercury_color),
                getResources().getString(R.string.tv_lamptypes_mercury_life),
                getResources().getString(R.string.tv_lamptypes_mercury_cri),
                getResources().getString(R.string.tv_lamptypes_mercury_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_5),
                getResources().getString(R.string.tv_lamptypes_time_hot_10),
                getResources().getString(R.string.tv_lamptypes_dimmable_no),
                getResources().getString(R.string.tv_lamptypes_flicker_yes),
                getResources().getString(R.string.tv_lamptypes_glare_yes),
                R.drawable.img_lamp_types_mercury_mixed));
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_mixed),
                getResources().getString(R.string.tv_lamptypes_mixed_color),
                getResources().getString(R.string.tv_lamptypes_mixed_life),
                getResources().getString(R.string.tv_lamptypes_mixed_cri),
                getResources().getString(R.string.tv_lamptypes_mixed_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_5),
                getResources().getString(R.string.tv_lamptypes_time_hot_5_10),
                getResources().getString(R.string.tv_lamptypes_dimmable_no),
                getResources().getString(R.string.tv_lamptypes_flicker_yes),
                getResources().getString(R.string.tv_lamptypes_glare_yes),
                R.drawable.img_lamp_types_mercury_mixed));
        // Metal halide, like mercury, mixed and high-pressure sodium, passes a type-specific key
        // for both the cold-start and the hot-start time.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_metal),
                getResources().getString(R.string.tv_lamptypes_metal_color),
                getResources().getString(R.string.tv_lamptypes_metal_life),
                getResources().getString(R.string.tv_lamptypes_metal_cri),
                getResources().getString(R.string.tv_lamptypes_metal_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_3_4),
                getResources().getString(R.string.tv_lamptypes_time_hot_15_20),
                getResources().getString(R.string.tv_lamptypes_dimmable_no),
                getResources().getString(R.string.tv_lamptypes_flicker_yes),
                getResources().getString(R.string.tv_lamptypes_glare_yes),
                R.drawable.img_lamp_types_metal_halide));
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_sodium_high),
                getResources().getString(R.string.tv_lamptypes_sodium_high_color),
                getResources().getString(R.string.tv_lamptypes_sodium_high_life),
                getResources().getString(R.string.tv_lamptypes_sodium_high_cri),
                getResources().getString(R.string.tv_lamptypes_sodium_high_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_3),
                getResources().getString(R.string.tv_lamptypes_time_hot_15),
                getResources().getString(R.string.tv_lamptypes_dimmable_no),
                getResources().getString(R.string.tv_lamptypes_flicker_yes),
                getResources().getString(R.string.tv_lamptypes_glare_yes),
                R.drawable.img_lamp_types_sodium_high));
        // Low-pressure sodium pairs a specific cold-start key with the shared immediate hot-start
        // key, the same pairing xenon uses.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_sodium_low),
                getResources().getString(R.string.tv_lamptypes_sodium_low_color),
                getResources().getString(R.string.tv_lamptypes_sodium_low_life),
                getResources().getString(R.string.tv_lamptypes_sodium_low_cri),
                getResources().getString(R.string.tv_lamptypes_sodium_low_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_12_15),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_no),
                getResources().getString(R.string.tv_lamptypes_flicker_yes),
                getResources().getString(R.string.tv_lamptypes_glare_no),
                R.drawable.img_lamp_types_sodium_low));
        // Induction is the last of the thirteen entries; the add order here is the order of the
        // list the adapter holds, so a new lamp type added after it lands at the end.
        listItems.add(new LampTypesModel(
                getResources().getString(R.string.tv_lamptypes_induction),
                getResources().getString(R.string.tv_lamptypes_induction_color),
                getResources().getString(R.string.tv_lamptypes_induction_life),
                getResources().getString(R.string.tv_lamptypes_induction_cri),
                getResources().getString(R.string.tv_lamptypes_induction_flux),
                getResources().getString(R.string.tv_lamptypes_time_cold_immediate),
                getResources().getString(R.string.tv_lamptypes_time_hot_immediate),
                getResources().getString(R.string.tv_lamptypes_dimmable_no),
                getResources().getString(R.string.tv_lamptypes_flicker_no),
                getResources().getString(R.string.tv_lamptypes_glare_no),
                R.drawable.img_lamp_types_induction));
    }
    /**
     * ==============================================================================
     * User Interface (UI) section.
     * ==============================================================================
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // main_menu must contain menu_search, otherwise findItem returns null and the next line
        // throws.
        MenuItem mMenuItemSearch = menu.findItem(R.id.menu_search);
        // This activity handles no search, so the item is hidden; it stays in the menu, only
        // invisible.
        mMenuItemSearch.setVisible(false);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Only the home id is handled here; any other item falls through to the superclass.
        switch (menuItem.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate; mapping it to onBackPressed
            // returns to the previous screen on the back stack instead of navigating to a parent
            // activity.
            case android.R.id.home: // Handles click on the back button.
                onBackPressed();
                return true;
        }
        // For items not handled above, the superclass result is returned unchanged.
        return super.onOptionsItemSelected(menuItem);
    }

    // Sets locale for this activity when locale change.
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Android calls this only for configuration changes the activity is declared to handle
        // itself; other changes recreate the activity and run onCreate again. The superclass call
        // comes first, as Android requires for this callback.
        super.onConfigurationChanged(configuration);
        // The list, title and menu built in onCreate are not rebuilt here, so text already on
        // screen keeps the language it was loaded in until the activity is recreated.
        PreferenceHelper.setLocale(this);
    }


}
