/*
 * Shows one of fifty-two fixed tables, chosen by the launching intent's "item" extra, and hands
 * one value from the tapped row back to the caller as an activity result. onCreate applies the
 * theme and title, initialize builds an empty list and attaches it to the ListView through
 * TotalFluxCalLight2Adapter, and fillArrayList adds the rows for the chosen key and then installs
 * a click listener that switches on the same key. Each row holds a localized label and three
 * strings, and a tap returns the row's first string under the extra "illuminance", with "-" turned
 * into an empty string, through setResult(RESULT_OK) and finish. The two switches repeat the same
 * keys and values position by position, so adding, removing or reordering a row in one switch must
 * be matched in the other.
 */
package com.pelnevio.android.activities.lighting;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.pelnevio.android.adapters.TotalFluxCalLight2Adapter;
import com.pelnevio.android.models.TotalFluxCalLight2Model;

import java.util.ArrayList;

/**
 * Screen meant to be started for a result: the only data it sends back is the fixed "illuminance"
 * string of the tapped row. Leaving through the up arrow or the back key calls no setResult here,
 * so the caller gets the Activity default of RESULT_CANCELED with no data. The class keeps no
 * state besides the three fields below, and all of them are set up during onCreate.
 */
public class TotalFluxCalLight2 extends AppCompatActivity {
    /**
     * List widget found in initialize; its click listener is attached only at the end of
     * fillArrayList, so taps do nothing until onCreate has run both methods in that order.
     */
    ListView listView;
    /**
     * Adapter built in initialize over listItems while that list is still empty; fillArrayList
     * later adds rows to the same ArrayList object the adapter was constructed with.
     */
    TotalFluxCalLight2Adapter listViewAdapter;
    /**
     * Rows in display order, one TotalFluxCalLight2Model per entry; the listener's hard-coded
     * position numbers assume exactly this order, so position 0 is the first add call of the
     * chosen case, position 1 the second, and so on.
     */
    ArrayList<TotalFluxCalLight2Model> listItems;

    /**
     * Setup order matters here: the PreferenceHelper call comes before super.onCreate, the layout
     * must be set before initialize looks up the ListView, and initialize must run before
     * fillArrayList because fillArrayList fills listItems and calls
     * listView.setOnItemClickListener, and both fields are null until initialize assigns them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and setContentView, so whatever PreferenceHelper applies to
        // this activity is already in place when the framework restores state and when the layout
        // is inflated.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        // The title is the string the caller stored under "title"; this activity supplies no
        // fallback title of its own.
        this.setTitle(getIntent().getStringExtra("title"));
        // Inflates the layout that holds total_flux_cal_light_2_list_view; findViewById in
        // initialize only finds that view after this call.
        setContentView(R.layout.activity_totalfluxcallight2);
        // The support action bar can be missing depending on the theme, so the up arrow is enabled
        // only when one exists; a press on it reaches onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Creates the list, finds the view and attaches the adapter, all before any row exists.
        initialize();
        // Passes the listItems field itself, so the rows go into the very list object that
        // initialize handed to the adapter.
        fillArrayList(listItems);
    }

    /**
     * Must run after setContentView, since findViewById cannot find the ListView before the layout
     * has been inflated.
     */
    private void initialize() {
        // Starts empty; every row comes from fillArrayList, and nothing else in this class adds or
        // removes rows.
        listItems = new ArrayList<>();
        listView = findViewById(R.id.total_flux_cal_light_2_list_view);
        // The adapter gets this activity as its context and the still-empty list; the rows are
        // added right after, in onCreate.
        listViewAdapter = new TotalFluxCalLight2Adapter(this, listItems);
        listView.setAdapter(listViewAdapter);
    }

    /**
     * Adds the rows for the key in the "item" extra, then installs the tap handler. With a key
     * that matches no case, nothing is added, the list stays empty and the handler's switch
     * matches nothing either, so taps have no effect. Each label comes from a string resource
     * named tv_totalfluxcallight_K_R, where K is the number in the key and R is the row position
     * plus one; for example "items9" at position 3 uses tv_totalfluxcallight_9_4. The three
     * strings after the label are passed to the model as text and are not parsed here.
     */
    private void fillArrayList(ArrayList<TotalFluxCalLight2Model> list) {
        // The launching intent must carry an "item" extra: a Java switch on a null String throws
        // NullPointerException, so starting this screen without it ends onCreate with that
        // exception.
        switch (getIntent().getStringExtra("item")) {
            // items1 adds three rows from resources _1_1 to _1_3, with first strings 100, 100 and
            // 150; positions 0 and 1 both return "100" in the listener, so two different labels
            // can give the same result.
            case "items1":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_1_1), "100", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_1_2), "100", "25", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_1_3), "150", "25", "40"));
                break;
            // items2 adds six rows, _2_1 to _2_6, whose first strings run 200, 100, 300, 200, 500,
            // 500 in display order; rows are not sorted by value, so position 1 (100) sits below
            // position 0 (200), and the listener follows that order exactly.
            case "items2":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_2_1), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_2_2), "100", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_2_3), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_2_4), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_2_5), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_2_6), "500", "16", "90"));
                break;
            // items3 adds two rows, _3_1 and _3_2, with first strings 200 and 500; the listener
            // has branches for positions 0 and 1 only, which matches this row count.
            case "items3":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_3_1), "200", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_3_2), "500", "19", "80"));
                break;
            // items4 adds two rows, _4_1 and _4_2, with first strings 100 and 300; a tap on
            // position 1 returns "300", and a third row added here would need a position 2 branch
            // in the listener to do anything.
            case "items4":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_4_1), "100", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_4_2), "300", "25", "60"));
                break;
            // items5 adds three rows with first strings 20, 150, 150; row _5_1 carries "-" as its
            // second string while the other two carry numbers, and the model receives that dash as
            // plain text.
            case "items5":
                // A "-" in place of a number is passed through unchanged; nothing in this class
                // parses or checks the second or third strings, which only the adapter and model
                // receive.
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_5_1), "20", "-", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_5_2), "150", "22", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_5_3), "150", "22", "60"));
                break;
            // items6 adds four rows with first strings 200, 50, 200, 200; row _6_2 has "-" as its
            // second string, but the listener still returns its first string, "50", for position
            // 1.
            case "items6":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_6_1), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_6_2), "50", "-", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_6_3), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_6_4), "200", "25", "80"));
                break;
            // items7 adds two rows, _7_1 and _7_2, with first strings 300 and 500, both with the
            // same second and third strings.
            case "items7":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_7_1), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_7_2), "500", "22", "80"));
                break;
            // items8 adds four rows with first strings 50, 200, 300, 300; positions 2 and 3 share
            // the value 300, so both return "300" even though they show different labels.
            case "items8":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_8_1), "50", "28", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_8_2), "200", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_8_3), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_8_4), "300", "25", "80"));
                break;
            // items9 adds seven rows, _9_1 to _9_7, with first strings 50, 300, 300, 750, 750,
            // 1000, 1500; position 6 (row _9_7) holds the largest value of this group and returns
            // "1500".
            case "items9":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_9_1), "50", "28", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_9_2), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_9_3), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_9_4), "750", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_9_5), "750", "16", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_9_6), "1000", "16", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_9_7), "1500", "16", "90"));
                break;
            // items10 adds eight rows with first strings 50, 150, 300, 500, 500, 500, 1000, 750;
            // row _10_8 at position 7 holds 750 after row _10_7 holds 1000, so the order is not
            // ascending and the listener copies that order.
            case "items10":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_10_1), "50", "-", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_10_2), "150", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_10_3), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_10_4), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_10_5), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_10_6), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_10_7), "1000", "16", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_10_8), "750", "19", "80"));
                break;
            // items11 adds eleven rows, _11_1 to _11_11, with first strings 300, 300, 500, 750,
            // 300, 300, 300, 500, 750, 1000, 1500; the two-digit suffix _11_10 is position 9 and
            // returns "1000", and _11_11 is position 10 and returns "1500".
            case "items11":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_1), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_2), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_3), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_4), "750", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_5), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_6), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_7), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_8), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_9), "750", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_10), "1000", "16", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_11_11), "1500", "16", "80"));
                break;
            // items12 adds eight rows with first strings 200, 300, 500, 300, 500, 500, 500, 1000;
            // row _12_3 pairs 500 with a second string of 25 while rows _12_5 to _12_7 pair 500
            // with 22 and 19, so equal first strings do not imply equal rows.
            case "items12":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_12_1), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_12_2), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_12_3), "500", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_12_4), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_12_5), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_12_6), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_12_7), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_12_8), "1000", "16", "90"));
                break;
            // items13 adds eleven rows; six in a row, _13_3 to _13_8, all carry 200 with the same
            // second and third strings, so positions 2 through 7 return the same "200" while
            // showing different labels.
            case "items13":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_1), "50", "-", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_2), "100", "25", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_3), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_4), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_5), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_6), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_7), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_8), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_9), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_10), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_13_11), "500", "22", "80"));
                break;
            // items14 adds a single row, _14_1, with first string 500; the list shows one entry
            // and the listener has a branch for position 0 only.
            case "items14":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_14_1), "500", "19", "90"));
                break;
            // items15 adds four rows with first strings 1500, 1000, 1500, 500, listed starting
            // with the highest value rather than the lowest.
            case "items15":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_15_1), "1500", "16", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_15_2), "1000", "16", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_15_3), "1500", "16", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_15_4), "500", "19", "80"));
                break;
            // items16 adds four rows; the first three carry 300 with identical second and third
            // strings, and the fourth, _16_4, carries 750.
            case "items16":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_16_1), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_16_2), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_16_3), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_16_4), "750", "19", "80"));
                break;
            // items17 adds nine rows with first strings 200, 300, 500, 500, 500, 1000, 1000, 500,
            // 500; rows _17_8 and _17_9 come after the two 1000 rows and return "500" at positions
            // 7 and 8.
            case "items17":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_1), "200", "25", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_2), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_3), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_4), "500", "22", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_5), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_6), "1000", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_7), "1000", "16", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_8), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_17_9), "500", "22", "80"));
                break;
            // items18 has seventeen rows, _18_1 to _18_17, second only to items35 in length; first
            // strings run 200, 300, 300, 300, 500, 750, 300, 200, 300, 750, 200, 300, 500, 750,
            // 300, 750, 1000, so position 16 returns "1000".
            case "items18":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_1), "200", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_2), "300", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_3), "300", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_4), "300", "22", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_5), "500", "19", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_6), "750", "19", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_7), "300", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_8), "200", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_9), "300", "22", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_10), "750", "19", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_11), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_12), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_13), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_14), "750", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_15), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_16), "750", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_18_17), "1000", "19", "80"));
                break;
            // items19 adds three rows with first strings 200, 300, 500, in ascending order.
            case "items19":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_19_1), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_19_2), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_19_3), "500", "22", "80"));
                break;
            // items20 adds six rows with first strings 50, 100, 200, 200, 500, 20; rows _20_1 and
            // _20_6 carry "-" as their second string, and the last row holds the smallest value of
            // the group.
            case "items20":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_20_1), "50", "-", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_20_2), "100", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_20_3), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_20_4), "200", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_20_5), "500", "16", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_20_6), "20", "-", "20"));
                break;
            // items21 adds five rows with first strings 500, 500, 1000, 1500, 2000; row _21_5
            // holds 2000, which no other row in the file reaches except the 5000 rows in items46
            // and items49.
            case "items21":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_21_1), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_21_2), "500", "18", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_21_3), "1000", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_21_4), "1500", "16", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_21_5), "2000", "16", "80"));
                break;
            // items22 adds nine rows; three of them, _22_1, _22_4 and _22_9, carry 50 with "-" as
            // the second string, so positions 0, 3 and 8 each return "50".
            case "items22":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_1), "50", "-", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_2), "150", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_3), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_4), "50", "-", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_5), "200", "25", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_6), "300", "25", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_7), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_8), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_22_9), "50", "-", "20"));
                break;
            // items23 adds thirteen rows with first strings 200, 300, 500, 500, 750, 750, 500,
            // 100, 500, 1000, 1000, 1500, 500; position 7 (_23_8) returns "100" between larger
            // values, and position 11 (_23_12) returns the group's largest, "1500".
            case "items23":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_1), "200", "25", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_2), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_3), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_4), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_5), "750", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_6), "750", "22", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_7), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_8), "100", "28", "60"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_9), "500", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_10), "1000", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_11), "1000", "16", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_12), "1500", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_23_13), "500", "22", "80"));
                break;
            // items24 adds five rows with first strings 500, 750, 1000, 1000, 1000; the last three
            // share their first and second strings and differ in the third (90, 80, 80).
            case "items24":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_24_1), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_24_2), "750", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_24_3), "1000", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_24_4), "1000", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_24_5), "1000", "19", "80"));
                break;
            // items25 adds nine rows with first strings 50, 150, 300, 300, 750, 500, 750, 750,
            // 1000; position 5 (_25_6) holds 500 between two 750 rows.
            case "items25":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_1), "50", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_2), "150", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_3), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_4), "300", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_5), "750", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_6), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_7), "750", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_8), "750", "22", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_25_9), "1000", "19", "90"));
                break;
            // items26 adds seven rows with first strings 300, 500, 750, 500, 500, 300, 200; the
            // values rise to 750 at position 2 and then fall back to 200 at position 6.
            case "items26":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_26_1), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_26_2), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_26_3), "750", "16", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_26_4), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_26_5), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_26_6), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_26_7), "200", "25", "80"));
                break;
            // items27 adds three rows with first strings 300, 500, 500; the last two are identical
            // apart from their labels.
            case "items27":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_27_1), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_27_2), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_27_3), "500", "19", "80"));
                break;
            // items28 adds four rows with first strings 100, 200, 200, 300, all with 80 as third
            // string.
            case "items28":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_28_1), "100", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_28_2), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_28_3), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_28_4), "300", "22", "80"));
                break;
            // items29 adds seven rows; row _29_3 at position 2 has "-" as both its first and
            // second string, and the listener answers that position with an empty string instead
            // of a number.
            case "items29":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_29_1), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_29_2), "500", "22", "80"));
                // This row's first string is "-", so it has no value to return; its listener
                // branch (items29, position 2) sends "" under "illuminance".
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_29_3), "-", "-", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_29_4), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_29_5), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_29_6), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_29_7), "100", "20", "80"));
                break;
            // items30 adds three rows with first strings 300, 200, 300.
            case "items30":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_30_1), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_30_2), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_30_3), "300", "25", "80"));
                break;
            // items31 adds a single row, _31_1, with first string 300; only position 0 has a
            // listener branch.
            case "items31":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_31_1), "300", "22", "80"));
                break;
            // items32 adds three rows with first strings 200, 500, 500, all with 19 as second
            // string.
            case "items32":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_32_1), "200", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_32_2), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_32_3), "500", "19", "80"));
                break;
            // items33 adds five rows with first strings 300, 75, 75, 75, 300; row _33_4 also has
            // "-" as its second string, and rows _33_1 to _33_4 use 20 as third string while _33_5
            // uses 80.
            case "items33":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_33_1), "300", "25", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_33_2), "75", "25", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_33_3), "75", "25", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_33_4), "75", "-", "20"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_33_5), "300", "19", "80"));
                break;
            // items34 adds three rows, all with first string 300, so every tap in this group
            // returns "300" whichever label is chosen.
            case "items34":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_34_1), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_34_2), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_34_3), "300", "19", "80"));
                break;
            // items35 is the longest group, twenty-five rows _35_1 to _35_25, and the listener
            // needs one branch for each position 0 to 24; for example row _35_18 at position 17
            // carries 150 and returns "150".
            case "items35":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_1), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_2), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_3), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_4), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_5), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_6), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_7), "750", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_8), "750", "16", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_9), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_10), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_11), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_12), "300", "18", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_13), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_14), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_15), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_16), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_17), "100", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_18), "150", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_19), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_20), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_21), "200", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_22), "100", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_23), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_24), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_35_25), "500", "22", "80"));
                break;
            // items36 adds six rows with first strings 200, 200, 50, 200, 500, 300; row _36_3 at
            // position 2 holds 50.
            case "items36":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_36_1), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_36_2), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_36_3), "50", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_36_4), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_36_5), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_36_6), "300", "19", "80"));
                break;
            // items37 adds six rows with first strings 200, 300, 300, 1000, 5, 200.
            case "items37":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_37_1), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_37_2), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_37_3), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_37_4), "1000", "19", "90"));
                // Row _37_5 holds 5, the smallest first string in the file, with "-" as second
                // string; the listener returns "5" for position 4.
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_37_5), "5", "-", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_37_6), "200", "22", "80"));
                break;
            // items38 adds two rows with first strings 500 and 1000, both with 90 as third string.
            case "items38":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_38_1), "500", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_38_2), "1000", "19", "90"));
                break;
            // items39 adds three rows with first strings 300, 1000, 500; row _39_2 pairs 1000 with
            // "-" as its second string.
            case "items39":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_39_1), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_39_2), "1000", "-", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_39_3), "500", "16", "90"));
                break;
            // items40 adds two rows with first strings 300 and 1000; as in items39, the 1000 row
            // has "-" as its second string.
            case "items40":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_40_1), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_40_2), "1000", "-", "90"));
                break;
            // items41 adds two rows with first strings 300 and 50, both sharing 19 and 80 as the
            // other two strings.
            case "items41":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_41_1), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_41_2), "50", "19", "80"));
                break;
            // items42 adds two rows with first strings 300 and 1000.
            case "items42":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_42_1), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_42_2), "1000", "19", "80"));
                break;
            // items43 adds six rows with first strings 500, 500, 300, 500, 300, 300; rows _43_1
            // and _43_2 differ only in the third string (80 and 90).
            case "items43":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_43_1), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_43_2), "500", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_43_3), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_43_4), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_43_5), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_43_6), "300", "19", "80"));
                break;
            // items44 adds three rows with first strings 500, 1000 and "-".
            case "items44":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_44_1), "500", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_44_2), "1000", "19", "90"));
                // Row _44_3 has "-" in all three strings; the listener returns an empty string for
                // items44 position 2.
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_44_3), "-", "-", "-"));
                break;
            // items45 adds four rows with first strings 100, 300, 1000, 20, each with 19 and 90 as
            // the other two strings.
            case "items45":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_45_1), "100", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_45_2), "300", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_45_3), "1000", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_45_4), "20", "19", "90"));
                break;
            // items46 adds four rows with first strings 500, 1000, 5000, 5000; the last three
            // carry "-" as second string, and the two 5000 rows are among the highest values in
            // the file.
            case "items46":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_46_1), "500", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_46_2), "1000", "-", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_46_3), "5000", "-", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_46_4), "5000", "-", "90"));
                break;
            // items47 adds two rows with first strings 500 and 1000, with third strings 80 and 90.
            case "items47":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_47_1), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_47_2), "1000", "19", "90"));
                break;
            // items48 adds two rows, both with strings 300, 22, 80, so the two positions return
            // the same "300".
            case "items48":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_48_1), "300", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_48_2), "300", "22", "80"));
                break;
            // items49 adds two rows with first strings 500 and 5000, the second with "-" as second
            // string.
            case "items49":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_49_1), "500", "19", "90"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_49_2), "5000", "-", "90"));
                break;
            // items50 adds eleven rows with first strings 200, 150, 500, 500, 200, 200, 300, 500,
            // 500, 500, 500; the last three rows, _50_9 to _50_11, are identical apart from their
            // labels.
            case "items50":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_1), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_2), "150", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_3), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_4), "500", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_5), "200", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_6), "200", "25", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_7), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_8), "500", "16", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_9), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_10), "500", "22", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_50_11), "500", "22", "80"));
                break;
            // items51 adds four rows with first strings 50, 200, 300, 200; the first two use 28
            // and 40 as the other strings, the last two 19 or 22 and 80.
            case "items51":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_51_1), "50", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_51_2), "200", "28", "40"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_51_3), "300", "19", "80"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_51_4), "200", "22", "80"));
                break;
            // items52 adds eight rows whose second and third strings are all "-"; only the first
            // strings 120, 200, 120, 150, 80, 200, 200, 200 carry numbers, and those are what the
            // listener returns.
            case "items52":
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_52_1), "120", "-", "-"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_52_2), "200", "-", "-"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_52_3), "120", "-", "-"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_52_4), "150", "-", "-"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_52_5), "80", "-", "-"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_52_6), "200", "-", "-"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_52_7), "200", "-", "-"));
                list.add(new TotalFluxCalLight2Model(
                        getResources().getString(R.string.tv_totalfluxcallight_52_8), "200", "-", "-"));
                break;
        }
        // Installed after the rows are added; the lambda reads the "item" extra again at every tap
        // rather than keeping a copy. position is the zero-based row index, so with "items9" a tap
        // on the fourth row (position 3, label _9_4) returns "750". The id argument is not used.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Same keys as the fill switch above, case for case; each branch sends one string
            // under "illuminance" and never sends the label or the other two strings of the row.
            switch (getIntent().getStringExtra("item")) {
                // For items1, positions 0 and 1 return "100" and position 2 returns "150", the
                // first strings of rows _1_1 to _1_3.
                case "items1":
                    if (position == 0) {
                        // A bare Intent with no action or component, used only to carry the result
                        // extra back to the caller.
                        Intent intent = new Intent();
                        // The caller must read back the key "illuminance" as a String; the value
                        // is text such as "100", not a number.
                        intent.putExtra("illuminance", "100");
                        // setResult comes before finish so the code and data are already recorded
                        // when the activity closes; with finish first, the caller would get the
                        // default RESULT_CANCELED.
                        setResult(RESULT_OK, intent);
                        // A single tap closes the screen; there is no confirmation, and a position
                        // with no branch leaves the screen open.
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // Each case ends with break; without it, control would run into the next key's
                    // branches for the same position.
                    break;
                // For items2, positions 0 to 5 return 200, 100, 300, 200, 500, 500; a tap on the
                // second row (position 1) gives "100".
                case "items2":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items3, position 0 returns "200" and position 1 returns "500".
                case "items3":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items4, position 0 returns "100" and position 1 returns "300".
                case "items4":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items5, position 0 returns "20" and positions 1 and 2 both return "150"; the
                // "-" second string of row _5_1 plays no part in the result.
                case "items5":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "20");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items6, position 1 returns "50" and positions 0, 2 and 3 each return "200".
                case "items6":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items7, position 0 returns "300" and position 1 returns "500".
                case "items7":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items8, positions 0 to 3 return 50, 200, 300, 300.
                case "items8":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items9, seven branches return 50, 300, 300, 750, 750, 1000, 1500; position 4
                // (_9_5) gives "750", the same as position 3.
                case "items9":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items10, eight branches follow the row order, so position 6 returns "1000"
                // and position 7 returns "750"; the results are not ascending.
                case "items10":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items11, eleven branches return 300, 300, 500, 750, 300, 300, 300, 500, 750,
                // 1000, 1500; positions 4 to 6 all give "300".
                case "items11":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 9) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 10) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items12, eight branches return 200, 300, 500, 300, 500, 500, 500, 1000;
                // position 7 is the only one giving "1000".
                case "items12":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items13, position 0 returns "50", position 1 "100", positions 2 to 7 "200",
                // positions 8 and 9 "300" and position 10 "500".
                case "items13":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 9) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 10) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items14 only position 0 has a branch, and it returns "500".
                case "items14":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items15, positions 0 to 3 return 1500, 1000, 1500, 500.
                case "items15":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items16, positions 0 to 2 return "300" and position 3 returns "750".
                case "items16":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items17, nine branches return 200, 300, 500, 500, 500, 1000, 1000, 500, 500.
                case "items17":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items18, seventeen branches, positions 0 to 16, mirror rows _18_1 to _18_17;
                // for example position 9 returns "750" and position 10 drops back to "200".
                case "items18":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 9) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 10) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 11) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 12) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 13) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 14) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 15) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 16) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items19, positions 0 to 2 return 200, 300, 500.
                case "items19":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items20, positions 0 to 5 return 50, 100, 200, 200, 500, 20; the last
                // position gives the smallest value.
                case "items20":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "20");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items21, positions 0 to 4 return 500, 500, 1000, 1500, 2000.
                case "items21":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "2000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items22, nine branches return 50, 150, 200, 50, 200, 300, 300, 500, 50;
                // positions 0, 3 and 8 give the same "50".
                case "items22":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items23, thirteen branches mirror rows _23_1 to _23_13; position 7 returns
                // "100" and position 11 returns "1500", the group's largest.
                case "items23":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 9) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 10) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 11) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 12) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items24, position 0 returns "500", position 1 "750", and positions 2 to 4
                // "1000".
                case "items24":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items25, nine branches return 50, 150, 300, 300, 750, 500, 750, 750, 1000.
                case "items25":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items26, seven branches return 300, 500, 750, 500, 500, 300, 200.
                case "items26":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items27, position 0 returns "300" and positions 1 and 2 return "500".
                case "items27":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items28, positions 0 to 3 return 100, 200, 200, 300.
                case "items28":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items29, positions 0 to 6 return 300, 500, "", 200, 300, 500, 100; position
                // 2 is the row shown with "-" as its value.
                case "items29":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        // The row displays "-", but the result carries an empty string, so the
                        // caller gets a present "illuminance" extra that holds no digits rather
                        // than a missing extra.
                        intent.putExtra("illuminance", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items30, positions 0 to 2 return 300, 200, 300.
                case "items30":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items31 only position 0 has a branch, returning "300".
                case "items31":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items32, position 0 returns "200" and positions 1 and 2 return "500".
                case "items32":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items33, positions 0 and 4 return "300" and positions 1 to 3 return "75".
                case "items33":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "75");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "75");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "75");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items34, all three positions return "300", so the choice of row does not
                // change the result.
                case "items34":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items35, twenty-five branches cover positions 0 to 24; positions 6 and 7
                // return "750", position 16 returns "100", position 17 returns "150" and position
                // 24 returns "500".
                case "items35":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "750");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 9) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 10) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 11) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 12) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 13) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 14) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 15) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 16) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 17) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 18) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 19) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 20) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 21) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 22) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 23) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 24) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items36, six branches return 200, 200, 50, 200, 500, 300.
                case "items36":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items37, six branches return 200, 300, 300, 1000, 5, 200; position 4 gives
                // "5".
                case "items37":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "5");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items38, position 0 returns "500" and position 1 returns "1000".
                case "items38":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items39, positions 0 to 2 return 300, 1000, 500; the "-" second string of
                // row _39_2 has no effect on its result "1000".
                case "items39":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items40, position 0 returns "300" and position 1 returns "1000".
                case "items40":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items41, position 0 returns "300" and position 1 returns "50".
                case "items41":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items42, position 0 returns "300" and position 1 returns "1000".
                case "items42":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items43, six branches return 500, 500, 300, 500, 300, 300.
                case "items43":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items44, position 0 returns "500", position 1 "1000" and position 2 an empty
                // string for the all-dash row.
                case "items44":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        // As with items29 position 2, the dash row returns "" rather than "-".
                        intent.putExtra("illuminance", "");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items45, positions 0 to 3 return 100, 300, 1000, 20.
                case "items45":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "100");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "20");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items46, positions 0 to 3 return 500, 1000, 5000, 5000.
                case "items46":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "5000");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "5000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items47, position 0 returns "500" and position 1 returns "1000".
                case "items47":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "1000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items48, both positions return "300".
                case "items48":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items49, position 0 returns "500" and position 1 returns "5000".
                case "items49":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "5000");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items50, eleven branches return 200, 150, 500, 500, 200, 200, 300, 500, 500,
                // 500, 500; positions 7 to 10 all give "500".
                case "items50":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 8) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 9) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 10) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "500");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items51, positions 0 to 3 return 50, 200, 300, 200.
                case "items51":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "50");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "300");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // For items52, eight branches return 120, 200, 120, 150, 80, 200, 200, 200, the
                // first strings of rows whose other strings are all "-".
                case "items52":
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "120");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "120");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "150");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 4) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "80");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 5) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 6) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (position == 7) {
                        Intent intent = new Intent();
                        intent.putExtra("illuminance", "200");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // Last case; a key other than "items1" to "items52" reaches no branch, and the
                    // tap is ignored.
                    break;
            }
        });
    }

    /**
     * Reuses the app's shared main_menu and hides its search item on this screen; returning true
     * lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must contain menu_search, since the next line looks that item up and
        // changes it.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    /**
     * Only the up arrow is handled here: it calls onBackPressed, and since no setResult has been
     * made on that path, the caller receives RESULT_CANCELED with no "illuminance" extra. Every
     * other item goes to the superclass, whose answer is returned as is.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        else return super.onOptionsItemSelected(item);
        // Reached only after the home branch; true marks the event as consumed.
        return true;
    }

    /**
     * Runs when the activity handles a configuration change itself instead of being recreated;
     * super runs first, so PreferenceHelper.setLocale(this) is applied after the framework has
     * processed newConfig.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }
}
