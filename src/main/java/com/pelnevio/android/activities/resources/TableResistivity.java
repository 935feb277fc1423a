/*
 * Shows a temperature-adjusted table of resistivity values for eighteen materials. Two buttons
 * step an integer Celsius temperature, held in the shared Temp field, between fixed bounds and
 * echo its Fahrenheit equivalent. A third button reads the same field and fills eighteen pairs of
 * text views: the value from a linear temperature-coefficient formula and its reciprocal. Stepping
 * the temperature does not refresh the table; only the update button does. The theme is applied
 * before the activity is created, the menu hides search, the home arrow closes the screen, and the
 * locale is reapplied after configuration changes.
 */
package com.pelnevio.android.activities.resources;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class TableResistivity extends AppCompatActivity {

    /**
     * btnUp and btnDown enable each other again as the temperature moves off a bound; btnUpdate
     * only recomputes the table.
     */
    Button btnUp, btnDown, btnUpdate;
    TextView tvTemp, tvTempF;
    TextView tvType1_1, tvType1_2, tvType2_1, tvType2_2, tvType3_1, tvType3_2, tvType4_1, tvType4_2, tvType5_1, tvType5_2, tvType6_1, tvType6_2,
             tvType7_1, tvType7_2, tvType8_1, tvType8_2, tvType9_1, tvType9_2, tvType10_1, tvType10_2, tvType11_1, tvType11_2, tvType12_1,
             tvType12_2, tvType13_1, tvType13_2, tvType14_1, tvType14_2, tvType15_1, tvType15_2, tvType16_1, tvType16_2, tvType17_1, tvType17_2,
             tvType18_1, tvType18_2;
    /**
     * Fahrenheit unit label, loaded once in onCreate and appended to every Fahrenheit readout.
     */
    String unitF;
    /**
     * Temp starts at 20, the reference temperature in the formula, so an immediate update shows
     * each material's base values. Because the step buttons change Temp before checking it, Temp
     * stays within 0 to 100 inclusive.
     */
    int Temp = 20, TempMin = 0, TempMax = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the layout is inflated with the chosen
        // theme.
        PreferenceHelper.setTheme(TableResistivity.this); // Call your activity's setTheme()

        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_activity_tableresistivity));
        setContentView(R.layout.activity_tableresistivity);

        // Show back button
        if (getSupportActionBar() != null) {
            // Enables the up arrow that onOptionsItemSelected handles as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Layout ids come in consecutive pairs: textView5 and 6 are row 1, up to textView39 and 40
        // for row 18. The _1 view gets the resistivity and the _2 view gets its reciprocal.
        btnUp = findViewById(R.id.tableresistivity_button1);
        btnDown = findViewById(R.id.tableresistivity_button2);
        btnUpdate = findViewById(R.id.tableresistivity_button3);
        tvTemp = findViewById(R.id.tableresistivity_textView2);
        tvTempF = findViewById(R.id.tableresistivity_textView4);
        tvType1_1 = findViewById(R.id.tableresistivity_textView5);
        tvType1_2 = findViewById(R.id.tableresistivity_textView6);
        tvType2_1 = findViewById(R.id.tableresistivity_textView7);
        tvType2_2 = findViewById(R.id.tableresistivity_textView8);
        tvType3_1 = findViewById(R.id.tableresistivity_textView9);
        tvType3_2 = findViewById(R.id.tableresistivity_textView10);
        tvType4_1 = findViewById(R.id.tableresistivity_textView11);
        tvType4_2 = findViewById(R.id.tableresistivity_textView12);
        tvType5_1 = findViewById(R.id.tableresistivity_textView13);
        tvType5_2 = findViewById(R.id.tableresistivity_textView14);
        tvType6_1 = findViewById(R.id.tableresistivity_textView15);
        tvType6_2 = findViewById(R.id.tableresistivity_textView16);
        tvType7_1 = findViewById(R.id.tableresistivity_textView17);
        tvType7_2 = findViewById(R.id.tableresistivity_textView18);
        tvType8_1 = findViewById(R.id.tableresistivity_textView19);
        tvType8_2 = findViewById(R.id.tableresistivity_textView20);
        tvType9_1 = findViewById(R.id.tableresistivity_textView21);
        tvType9_2 = findViewById(R.id.tableresistivity_textView22);
        tvType10_1 = findViewById(R.id.tableresistivity_textView23);
        tvType10_2 = findViewById(R.id.tableresistivity_textView24);
        tvType11_1 = findViewById(R.id.tableresistivity_textView25);
        tvType11_2 = findViewById(R.id.tableresistivity_textView26);
        tvType12_1 = findViewById(R.id.tableresistivity_textView27);
        tvType12_2 = findViewById(R.id.tableresistivity_textView28);
        tvType13_1 = findViewById(R.id.tableresistivity_textView29);
        tvType13_2 = findViewById(R.id.tableresistivity_textView30);
        tvType14_1 = findViewById(R.id.tableresistivity_textView31);
        tvType14_2 = findViewById(R.id.tableresistivity_textView32);
        tvType15_1 = findViewById(R.id.tableresistivity_textView33);
        tvType15_2 = findViewById(R.id.tableresistivity_textView34);
        tvType16_1 = findViewById(R.id.tableresistivity_textView35);
        tvType16_2 = findViewById(R.id.tableresistivity_textView36);
        tvType17_1 = findViewById(R.id.tableresistivity_textView37);
        tvType17_2 = findViewById(R.id.tableresistivity_textView38);
        tvType18_1 = findViewById(R.id.tableresistivity_textView39);
        tvType18_2 = findViewById(R.id.tableresistivity_textView40);

        unitF = getResources().getString(R.string.unit_fahrenheit);

        // Forces '.' as the decimal separator whatever the device locale. The pattern "#.####" has
        // no grouping and keeps at most four fraction digits, dropping trailing zeros, so 0.0168
        // prints as "0.0168".
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(); symbols.setDecimalSeparator('.');
        final DecimalFormat myFormatter = new DecimalFormat("#.####", symbols);

        btnUp.setOnClickListener(view -> {
            Temp = Temp + 1;
            // The increment happens before the check. From 99 it goes to 100, which fails the
            // check, so 100 is shown and btnUp is disabled. Below that bound, btnDown is
            // re-enabled in case it was disabled at 0.
            if (Temp < TempMax) {
                tvTemp.setText(String.valueOf(Temp));
                // Fahrenheit is computed in double and joined as raw text, not through
                // myFormatter. For example, 21 gives "(69.8 …)" and 20 gives "(68.0 …)".
                tvTempF.setText("(" + ((Temp * 9d/5d) + 32) + " " + unitF + ")");
                btnDown.setEnabled(true);
            } else {
                tvTemp.setText(String.valueOf(Temp));
                tvTempF.setText("(" + ((Temp * 9d/5d) + 32) + " " + unitF + ")");
                btnUp.setEnabled(false);
            }
        });

        btnDown.setOnClickListener(view -> {
            Temp = Temp - 1;
            // Mirrors btnUp. From 1, Temp drops to 0, which fails the check, so 0 is shown and
            // btnDown is disabled.
            if (Temp > TempMin) {
                tvTemp.setText(String.valueOf(Temp));
                tvTempF.setText("(" + ((Temp * 9d/5d) + 32) + " " + unitF + ")");
                btnUp.setEnabled(true);
            } else {
                tvTemp.setText(String.valueOf(Temp));
                tvTempF.setText("(" + ((Temp * 9d/5d) + 32) + " " + unitF + ")");
                btnDown.setEnabled(false);
            }
        });

        // Resistivity at Temp: rho20 * (1 + alpha * (Temp - 20)); the second column is its reciprocal
        btnUpdate.setOnClickListener(view -> {
            // (Temp - 20) is int arithmetic, widened to double by the coefficient. For example, at
            // Temp 30: 1 + 0.0038*10 = 1.038, times 0.0168 = 0.0174384, shown as "0.0174".
            tvType1_1.setText(myFormatter.format((1 + (0.0038 * (Temp - 20))) * 0.0168));
            // The reciprocal uses the full unrounded product. At Temp 30, 1/0.0174384 ≈ 57.3447.
            // Across 0 to 100 every factor stays positive (smallest: 1 - 0.0060*20 = 0.88), so no
            // row divides by zero.
            tvType1_2.setText(myFormatter.format((double) 1 / ((1 + (0.0038 * (Temp - 20))) * 0.0168)));
            tvType2_1.setText(myFormatter.format((1 + (0.0039 * (Temp - 20))) * 0.0282));
            tvType2_2.setText(myFormatter.format((double) 1 / ((1 + (0.0039 * (Temp - 20))) * 0.0282)));
            tvType3_1.setText(myFormatter.format((1 + (0.0038 * (Temp - 20))) * 0.0159));
            tvType3_2.setText(myFormatter.format((double) 1 / ((1 + (0.0038 * (Temp - 20))) * 0.0159)));
            tvType4_1.setText(myFormatter.format((1 + (0.0034 * (Temp - 20))) * 0.0244));
            tvType4_2.setText(myFormatter.format((double) 1 / ((1 + (0.0034 * (Temp - 20))) * 0.0244)));
            tvType5_1.setText(myFormatter.format((1 + (0.0045 * (Temp - 20))) * 0.056));
            tvType5_2.setText(myFormatter.format((double) 1 / ((1 + (0.0045 * (Temp - 20))) * 0.056)));
            tvType6_1.setText(myFormatter.format((1 + (0.0020 * (Temp - 20))) * 0.070));
            tvType6_2.setText(myFormatter.format((double) 1 / ((1 + (0.0020 * (Temp - 20))) * 0.070)));
            // The coefficient is so small that the value barely moves: at 100 it is 1.00064*0.49 =
            // 0.4903136, shown as "0.4903".
            tvType7_1.setText(myFormatter.format((1 + (0.000008 * (Temp - 20))) * 0.49));
            tvType7_2.setText(myFormatter.format((double) 1 / ((1 + (0.000008 * (Temp - 20))) * 0.49)));
            tvType8_1.setText(myFormatter.format((1 + (0.0050 * (Temp - 20))) * 0.1));
            tvType8_2.setText(myFormatter.format((double) 1 / ((1 + (0.0050 * (Temp - 20))) * 0.1)));
            tvType9_1.setText(myFormatter.format((1 + (0.00392 * (Temp - 20))) * 0.106));
            tvType9_2.setText(myFormatter.format((double) 1 / ((1 + (0.00392 * (Temp - 20))) * 0.106)));
            tvType10_1.setText(myFormatter.format((1 + (0.0045 * (Temp - 20))) * 0.109));
            tvType10_2.setText(myFormatter.format((double) 1 / ((1 + (0.0045 * (Temp - 20))) * 0.109)));
            tvType11_1.setText(myFormatter.format((1 + (0.0039 * (Temp - 20))) * 0.220));
            tvType11_2.setText(myFormatter.format((double) 1 / ((1 + (0.0039 * (Temp - 20))) * 0.220)));
            tvType12_1.setText(myFormatter.format((1 + (0.000002 * (Temp - 20))) * 0.482));
            tvType12_2.setText(myFormatter.format((double) 1 / ((1 + (0.000002 * (Temp - 20))) * 0.482)));
            tvType13_1.setText(myFormatter.format((1 + (0.0060 * (Temp - 20))) * 0.0699));
            tvType13_2.setText(myFormatter.format((double) 1 / ((1 + (0.0060 * (Temp - 20))) * 0.0699)));
            tvType14_1.setText(myFormatter.format((1 + (0.0004 * (Temp - 20))) * 1.1));
            tvType14_2.setText(myFormatter.format((double) 1 / ((1 + (0.0004 * (Temp - 20))) * 1.1)));
            tvType15_1.setText(myFormatter.format((1 + (0.0025 * (Temp - 20))) * 0.0445));
            tvType15_2.setText(myFormatter.format((double) 1 / ((1 + (0.0025 * (Temp - 20))) * 0.0445)));
            tvType16_1.setText(myFormatter.format((1 + (0.0009 * (Temp - 20))) * 0.98));
            tvType16_2.setText(myFormatter.format((double) 1 / ((1 + (0.0009 * (Temp - 20))) * 0.98)));
            tvType17_1.setText(myFormatter.format((1 + (0.0037 * (Temp - 20))) * 0.059));
            tvType17_2.setText(myFormatter.format((double) 1 / ((1 + (0.0037 * (Temp - 20))) * 0.059)));
            // The negative coefficient makes this row fall as temperature rises: 35.35 at 0, 33.6
            // at 100.
            tvType18_1.setText(myFormatter.format((1 + (-0.0005 * (Temp - 20))) * 35));
            tvType18_2.setText(myFormatter.format((double) 1 / ((1 + (-0.0005 * (Temp - 20))) * 35)));
        });

    }

    /**
     * Uses the shared main menu but hides its search item, since this screen has nothing to
     * search.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Hide search icon
        menu.findItem(R.id.menu_search).setVisible(false);

        // Returning true makes the menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home arrow is handled here; any other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button, finishing this screen instead of
                // navigating to a declared parent.
                onBackPressed(); // Close activity
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Calls PreferenceHelper.setLocale after the superclass has processed the new
        // configuration.
        PreferenceHelper.setLocale(this);

    }
}
