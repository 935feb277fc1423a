/*
 * Shows a fixed reference list of plug and socket types, fifteen entries, each made from six
 * localized strings and one drawable. onCreate sets the theme, inflates the layout and requests a
 * banner ad. Then initialize creates the empty list and binds it to the ListView through
 * PlugSocketAdapter before fillArrayList appends the entries. The three fields are written once
 * per onCreate and shared by these two helpers. Menu handling hides the search item and maps the
 * home button to back, and configuration changes call PreferenceHelper.setLocale.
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
import com.pelnevio.android.adapters.PlugSocketAdapter;
import com.pelnevio.android.models.PlugSocketModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Activity with no user input beyond its menu; all of its content comes from string and drawable
 * resources resolved in onCreate.
 */
public class PlugSocket extends AppCompatActivity {

    /**
     * List handed to the adapter; null until initialize assigns it, then appended to by
     * fillArrayList.
     */
    ArrayList<PlugSocketModel> listItems;
    ListView listView;
    /**
     * Adapter constructed once around listItems; this class does not use it again after
     * setAdapter.
     */
    PlugSocketAdapter listViewAdapter;

    /**
     * ==============================================================================
     * Application procedure section.
     * ==============================================================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run before super.onCreate and setContentView so that the views inflated from
        // activity_plugsocket pick up the chosen theme.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_plugsocket));
        setContentView(R.layout.activity_plugsocket);
        // The up arrow is enabled only when the theme supplies an action bar;
        // onOptionsItemSelected turns a click on it into a back press.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Load ADS
        AdView mAdView = findViewById(R.id.adView);
        // Requires a view with id adView in the layout; if it is missing, findViewById returns
        // null and loadAd throws.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request loads asynchronously and does not hold up the list setup that follows.
        mAdView.loadAd(adRequest);

        // Order matters: initialize assigns listItems, and fillArrayList is handed that field,
        // which would still be null if the two calls were swapped.
        initialize();
        fillArrayList(listItems);
    }

    // Initializes values.
    private void initialize() {

        // New empty list on each onCreate, so recreation does not stack a second set of fifteen
        // entries on top of the first.
        listItems = new ArrayList<>();
        // The id must exist in activity_plugsocket, or setAdapter below throws on a null view.
        listView = (ListView) findViewById(R.id.plug_socket_list_view);
        // The adapter gets the list while it is still empty; fillArrayList adds the entries
        // afterwards.
        listViewAdapter = new PlugSocketAdapter(this, listItems);
        listView.setAdapter(listViewAdapter);
    }

    // Fills ArrayList with values.
    private void fillArrayList(ArrayList<PlugSocketModel> listItems) {

        // Arguments are positional: the type name key, then a current key, a voltage key, a pin
        // key, a ground key, the countries key and the drawable id. All six text arguments are
        // Strings, so a swapped pair compiles and only appears as misplaced text. Most of these
        // keys are shared between several entries and chosen by numeric suffix, so changing one
        // resource changes every row that passes it.
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_a),
                getResources().getString(R.string.tv_plugsocket_current_5),
                getResources().getString(R.string.tv_plugsocket_voltage_1),
                getResources().getString(R.string.tv_plugsocket_pin_1),
                getResources().getString(R.string.tv_plugsocket_ground_2),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_a));
        // Only types A and B pass tv_plugsocket_voltage_1; every later entry passes
        // tv_plugsocket_voltage_2.
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_b),
                getResources().getString(R.string.tv_plugsocket_current_5),
                getResources().getString(R.string.tv_plugsocket_voltage_1),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_b));
        // Type C is the only entry that passes tv_plugsocket_current_1, and it shares
        // tv_plugsocket_ground_2 with type A alone.
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_c),
                getResources().getString(R.string.tv_plugsocket_current_1),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_1),
                getResources().getString(R.string.tv_plugsocket_ground_2),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_c));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_d),
                getResources().getString(R.string.tv_plugsocket_current_2),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_d));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_e),
                getResources().getString(R.string.tv_plugsocket_current_6),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_1),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_e));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_f),
                getResources().getString(R.string.tv_plugsocket_current_6),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_1),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_f));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_g),
                getResources().getString(R.string.tv_plugsocket_current_4),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_g));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_h),
                getResources().getString(R.string.tv_plugsocket_current_6),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_h));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_i),
                getResources().getString(R.string.tv_plugsocket_current_3),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_3),
                getResources().getString(R.string.tv_plugsocket_ground_3),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_i));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_j),
                getResources().getString(R.string.tv_plugsocket_current_3),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_j));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_k),
                getResources().getString(R.string.tv_plugsocket_current_6),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_k));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_l),
                getResources().getString(R.string.tv_plugsocket_current_7),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_l));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_m),
                getResources().getString(R.string.tv_plugsocket_current_5),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_m));
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_n),
                getResources().getString(R.string.tv_plugsocket_current_8),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_n));
        // Type O is the last of the fifteen entries; the add order here is the order of the list
        // handed to the adapter.
        listItems.add(new PlugSocketModel(
                getResources().getString(R.string.tv_plugsocket_type_o),
                getResources().getString(R.string.tv_plugsocket_current_6),
                getResources().getString(R.string.tv_plugsocket_voltage_2),
                getResources().getString(R.string.tv_plugsocket_pin_2),
                getResources().getString(R.string.tv_plugsocket_ground_1),
                getResources().getString(R.string.tv_plugsocket_countries),
                R.drawable.img_plug_socket_o));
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
        // The search item is hidden because this activity handles no search; it remains in the
        // menu, only invisible.
        mMenuItemSearch.setVisible(false);
        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Only the home id is handled; any other item goes on to the superclass.
        switch (menuItem.getItemId()) {
            // The up arrow enabled in onCreate is treated as back, returning to the previous
            // screen on the back stack rather than to a parent activity.
            case android.R.id.home: // Handles click on the back button.
                onBackPressed();
                return true;
        }
        // Unhandled items get the superclass result unchanged.
        return super.onOptionsItemSelected(menuItem);
    }

    // Sets locale for this activity when locale change.
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Called only for changes the activity handles itself; other changes recreate it through
        // onCreate. The superclass call must come first.
        super.onConfigurationChanged(configuration);
        // The list and title are not refilled here, so entries already shown keep the language
        // they were loaded in until the activity is recreated.
        PreferenceHelper.setLocale(this);
    }

}
