/*
 * Shows a list of 52 localized entries and acts as a picker that relays a value from a second
 * screen back to its own caller. The entries are loaded into the items array in onCreate and shown
 * in a ListView. Tapping row i opens TotalFluxCalLight2 through mStartForResult, passing the key
 * "items" + (i + 1) and that row's text as the title. When that screen returns RESULT_OK, the
 * callback copies its "illuminance" string into a fresh result intent and finishes this activity,
 * so the value passes through this screen unchanged. The theme is applied before super.onCreate,
 * and the locale is reapplied when the configuration changes.
 */
package com.pelnevio.android.activities.lighting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;

import java.util.Objects;

/**
 * The only state shared between methods is the items array, which onCreate fills and the row click
 * listener reads for titles, plus the result launcher, whose callback ends this activity once a
 * value arrives.
 */
public class TotalFluxCalLight1 extends AppCompatActivity {

    /**
     * Registered in a field initializer, so the registration happens while the activity is being
     * constructed. AndroidX requires registerForActivityResult to be called before the activity
     * reaches STARTED, and calling it from a click handler would throw. Every launch from the list
     * delivers its outcome to the lambda below.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only RESULT_OK is handled. If the second screen is cancelled, for example with
                // the back button, nothing happens and the list stays open so the user can pick
                // another row.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    // requireNonNull throws a NullPointerException if the OK result carries no
                    // data intent at all. If the intent exists but has no "illuminance" extra,
                    // getStringExtra returns null, and that null is forwarded unchanged.
                    String illuminance = Objects.requireNonNull(intent).getStringExtra("illuminance");
                    // A new intent is built instead of reusing the incoming one, so only the
                    // "illuminance" extra reaches this activity's caller. Any other extras the
                    // second screen returned are dropped.
                    Intent intent_2 = new Intent();
                    intent_2.putExtra("illuminance", illuminance);
                    // setResult must come before finish, or the caller would receive the default
                    // RESULT_CANCELED with no data. Finishing here takes the user straight back
                    // past this list to whichever screen opened it.
                    setResult(Activity.RESULT_OK, intent_2);
                    finish();
                }
            });
    /**
     * Holds the row texts in display order. Index i here is the same as the ListView position i,
     * and the click listener relies on that to pick the matching title.
     */
    String[] items;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, because views inflated
        // afterwards take their styling from the theme active at that moment. Setting it later
        // would leave the layout in the default theme.
        PreferenceHelper.setTheme(TotalFluxCalLight1.this);
        super.onCreate(savedInstanceState);
        // The title comes from a string resource instead of being hard-coded, so it follows
        // whatever locale PreferenceHelper has configured.
        setTitle(getResources().getString(R.string.title_activity_totalfluxcallight1));
        setContentView(R.layout.activity_totalfluxcallight1);

        // getSupportActionBar returns null when the theme provides no action bar, so the check
        // avoids a NullPointerException. When an action bar exists, the Up arrow it shows is
        // handled in onOptionsItemSelected as a back press.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The order of this array fixes the order of the rows and the key each row sends. Entry k,
        // counting from 1, is shown at position k - 1 and sends "itemsk". Inserting or reordering
        // entries here shifts which key and title every later row passes on, so the branches in
        // the click listener would have to be changed to match.
        items = new String[]{getResources().getString(R.string.tv_totalfluxcallight_1),
                getResources().getString(R.string.tv_totalfluxcallight_2),
                getResources().getString(R.string.tv_totalfluxcallight_3),
                getResources().getString(R.string.tv_totalfluxcallight_4),
                getResources().getString(R.string.tv_totalfluxcallight_5),
                getResources().getString(R.string.tv_totalfluxcallight_6),
                getResources().getString(R.string.tv_totalfluxcallight_7),
                getResources().getString(R.string.tv_totalfluxcallight_8),
                getResources().getString(R.string.tv_totalfluxcallight_9),
                getResources().getString(R.string.tv_totalfluxcallight_10),
                getResources().getString(R.string.tv_totalfluxcallight_11),
                getResources().getString(R.string.tv_totalfluxcallight_12),
                getResources().getString(R.string.tv_totalfluxcallight_13),
                getResources().getString(R.string.tv_totalfluxcallight_14),
                getResources().getString(R.string.tv_totalfluxcallight_15),
                getResources().getString(R.string.tv_totalfluxcallight_16),
                getResources().getString(R.string.tv_totalfluxcallight_17),
                getResources().getString(R.string.tv_totalfluxcallight_18),
                getResources().getString(R.string.tv_totalfluxcallight_19),
                getResources().getString(R.string.tv_totalfluxcallight_20),
                getResources().getString(R.string.tv_totalfluxcallight_21),
                getResources().getString(R.string.tv_totalfluxcallight_22),
                getResources().getString(R.string.tv_totalfluxcallight_23),
                getResources().getString(R.string.tv_totalfluxcallight_24),
                getResources().getString(R.string.tv_totalfluxcallight_25),
                getResources().getString(R.string.tv_totalfluxcallight_26),
                getResources().getString(R.string.tv_totalfluxcallight_27),
                getResources().getString(R.string.tv_totalfluxcallight_28),
                getResources().getString(R.string.tv_totalfluxcallight_29),
                getResources().getString(R.string.tv_totalfluxcallight_30),
                getResources().getString(R.string.tv_totalfluxcallight_31),
                getResources().getString(R.string.tv_totalfluxcallight_32),
                getResources().getString(R.string.tv_totalfluxcallight_33),
                getResources().getString(R.string.tv_totalfluxcallight_34),
                getResources().getString(R.string.tv_totalfluxcallight_35),
                getResources().getString(R.string.tv_totalfluxcallight_36),
                getResources().getString(R.string.tv_totalfluxcallight_37),
                getResources().getString(R.string.tv_totalfluxcallight_38),
                getResources().getString(R.string.tv_totalfluxcallight_39),
                getResources().getString(R.string.tv_totalfluxcallight_40),
                getResources().getString(R.string.tv_totalfluxcallight_41),
                getResources().getString(R.string.tv_totalfluxcallight_42),
                getResources().getString(R.string.tv_totalfluxcallight_43),
                getResources().getString(R.string.tv_totalfluxcallight_44),
                getResources().getString(R.string.tv_totalfluxcallight_45),
                getResources().getString(R.string.tv_totalfluxcallight_46),
                getResources().getString(R.string.tv_totalfluxcallight_47),
                getResources().getString(R.string.tv_totalfluxcallight_48),
                getResources().getString(R.string.tv_totalfluxcallight_49),
                getResources().getString(R.string.tv_totalfluxcallight_50),
                getResources().getString(R.string.tv_totalfluxcallight_51),
                getResources().getString(R.string.tv_totalfluxcallight_52)};

        ListView listView = findViewById(R.id.total_flux_cal_light_1_list_view);
        // ArrayAdapter with only a layout id expects that layout's root view to be a TextView, and
        // it fills that view with each string's text.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_listview_simple, items));
        // The parameter i is the zero-based row position and l is the row id, which the listener
        // does not use. Each branch does the same thing with a different index: it starts
        // TotalFluxCalLight2 with "item" set to "items" followed by i + 1 and "title" set to
        // items[i]. For example, tapping the third row (i == 2) sends "items3" and the third
        // string. A position with no matching branch would do nothing, but the adapter only
        // creates positions 0 to 51.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (i == 0) {
                // Using view.getContext() gives the activity context here, since the row view was
                // inflated with this activity passed to the adapter.
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                // The key is one-based while the row index is zero-based, which is why position 0
                // sends "items1".
                intent.putExtra("item", "items1");
                intent.putExtra("title", items[0]);
                // Launching through the registered launcher, and not through startActivity, sends
                // the second screen's result to the callback declared on the mStartForResult
                // field.
                mStartForResult.launch(intent);
            } else if (i == 1) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items2");
                intent.putExtra("title", items[1]);
                mStartForResult.launch(intent);
            } else if (i == 2) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items3");
                intent.putExtra("title", items[2]);
                mStartForResult.launch(intent);
            } else if (i == 3) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items4");
                intent.putExtra("title", items[3]);
                mStartForResult.launch(intent);
            } else if (i == 4) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items5");
                intent.putExtra("title", items[4]);
                mStartForResult.launch(intent);
            } else if (i == 5) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items6");
                intent.putExtra("title", items[5]);
                mStartForResult.launch(intent);
            } else if (i == 6) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items7");
                intent.putExtra("title", items[6]);
                mStartForResult.launch(intent);
            } else if (i == 7) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items8");
                intent.putExtra("title", items[7]);
                mStartForResult.launch(intent);
            } else if (i == 8) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items9");
                intent.putExtra("title", items[8]);
                mStartForResult.launch(intent);
            } else if (i == 9) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items10");
                intent.putExtra("title", items[9]);
                mStartForResult.launch(intent);
            } else if (i == 10) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items11");
                intent.putExtra("title", items[10]);
                mStartForResult.launch(intent);
            } else if (i == 11) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items12");
                intent.putExtra("title", items[11]);
                mStartForResult.launch(intent);
            } else if (i == 12) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items13");
                intent.putExtra("title", items[12]);
                mStartForResult.launch(intent);
            } else if (i == 13) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items14");
                intent.putExtra("title", items[13]);
                mStartForResult.launch(intent);
            } else if (i == 14) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items15");
                intent.putExtra("title", items[14]);
                mStartForResult.launch(intent);
            } else if (i == 15) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items16");
                intent.putExtra("title", items[15]);
                mStartForResult.launch(intent);
            } else if (i == 16) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items17");
                intent.putExtra("title", items[16]);
                mStartForResult.launch(intent);
            } else if (i == 17) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items18");
                intent.putExtra("title", items[17]);
                mStartForResult.launch(intent);
            } else if (i == 18) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items19");
                intent.putExtra("title", items[18]);
                mStartForResult.launch(intent);
            } else if (i == 19) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items20");
                intent.putExtra("title", items[19]);
                mStartForResult.launch(intent);
            } else if (i == 20) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items21");
                intent.putExtra("title", items[20]);
                mStartForResult.launch(intent);
            } else if (i == 21) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items22");
                intent.putExtra("title", items[21]);
                mStartForResult.launch(intent);
            } else if (i == 22) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items23");
                intent.putExtra("title", items[22]);
                mStartForResult.launch(intent);
            } else if (i == 23) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items24");
                intent.putExtra("title", items[23]);
                mStartForResult.launch(intent);
            } else if (i == 24) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items25");
                intent.putExtra("title", items[24]);
                mStartForResult.launch(intent);
            } else if (i == 25) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items26");
                intent.putExtra("title", items[25]);
                mStartForResult.launch(intent);
            } else if (i == 26) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items27");
                intent.putExtra("title", items[26]);
                mStartForResult.launch(intent);
            } else if (i == 27) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items28");
                intent.putExtra("title", items[27]);
                mStartForResult.launch(intent);
            } else if (i == 28) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items29");
                intent.putExtra("title", items[28]);
                mStartForResult.launch(intent);
            } else if (i == 29) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items30");
                intent.putExtra("title", items[29]);
                mStartForResult.launch(intent);
            } else if (i == 30) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items31");
                intent.putExtra("title", items[30]);
                mStartForResult.launch(intent);
            } else if (i == 31) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items32");
                intent.putExtra("title", items[31]);
                mStartForResult.launch(intent);
            } else if (i == 32) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items33");
                intent.putExtra("title", items[32]);
                mStartForResult.launch(intent);
            } else if (i == 33) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items34");
                intent.putExtra("title", items[33]);
                mStartForResult.launch(intent);
            } else if (i == 34) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items35");
                intent.putExtra("title", items[34]);
                mStartForResult.launch(intent);
            } else if (i == 35) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items36");
                intent.putExtra("title", items[35]);
                mStartForResult.launch(intent);
            } else if (i == 36) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items37");
                intent.putExtra("title", items[36]);
                mStartForResult.launch(intent);
            } else if (i == 37) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items38");
                intent.putExtra("title", items[37]);
                mStartForResult.launch(intent);
            } else if (i == 38) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items39");
                intent.putExtra("title", items[38]);
                mStartForResult.launch(intent);
            } else if (i == 39) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items40");
                intent.putExtra("title", items[39]);
                mStartForResult.launch(intent);
            } else if (i == 40) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items41");
                intent.putExtra("title", items[40]);
                mStartForResult.launch(intent);
            } else if (i == 41) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items42");
                intent.putExtra("title", items[41]);
                mStartForResult.launch(intent);
            } else if (i == 42) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items43");
                intent.putExtra("title", items[42]);
                mStartForResult.launch(intent);
            } else if (i == 43) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items44");
                intent.putExtra("title", items[43]);
                mStartForResult.launch(intent);
            } else if (i == 44) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items45");
                intent.putExtra("title", items[44]);
                mStartForResult.launch(intent);
            } else if (i == 45) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items46");
                intent.putExtra("title", items[45]);
                mStartForResult.launch(intent);
            } else if (i == 46) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items47");
                intent.putExtra("title", items[46]);
                mStartForResult.launch(intent);
            } else if (i == 47) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items48");
                intent.putExtra("title", items[47]);
                mStartForResult.launch(intent);
            } else if (i == 48) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items49");
                intent.putExtra("title", items[48]);
                mStartForResult.launch(intent);
            } else if (i == 49) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items50");
                intent.putExtra("title", items[49]);
                mStartForResult.launch(intent);
            } else if (i == 50) {
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items51");
                intent.putExtra("title", items[50]);
                mStartForResult.launch(intent);
            } else if (i == 51) {
                // Last row, position 51, sends "items52" and items[51]. A new entry added to the
                // array needs its own branch after this one, or tapping it will do nothing.
                Intent intent = new Intent(view.getContext(), TotalFluxCalLight2.class);
                intent.putExtra("item", "items52");
                intent.putExtra("title", items[51]);
                mStartForResult.launch(intent);
            }
        });


    }


    /**
     * Inflates the shared main menu so this screen's action bar matches the other screens.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The search action in the shared menu is hidden because this screen has no search of its
        // own.
        menu.findItem(R.id.menu_search).setVisible(false);
        // Returning true tells the framework to display the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the framework gives to the Up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            // Treating Up as Back finishes without calling setResult, so the caller receives
            // RESULT_CANCELED and no illuminance value. Returning true marks the event as
            // consumed.
            onBackPressed();
            return true;
        }
        // Any other menu item is passed to the default handling.
        return super.onOptionsItemSelected(item);

    }

    /**
     * The framework calls this only for configuration changes the activity declares it handles
     * itself. For any other change the activity is recreated, which runs onCreate and its setTheme
     * call again.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The locale is reapplied after super so that the preference-chosen language is kept when
        // the system configuration changes while the screen is open.
        PreferenceHelper.setLocale(TotalFluxCalLight1.this);
    }

}
