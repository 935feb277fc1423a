/*
 * Computes the impedance magnitude of a resistance and a reactance connected in series or in
 * parallel, and shows it with an auto-scaled ohm unit. onCreate binds the views and wires the
 * connection spinner and both text fields so that any change calls doCalculation. doCalculation
 * parses the inputs and runs calcResult, then scales the number with calcResultValue and picks its
 * label with calcResultUnit.
 */
package com.pelnevio.android.activities.electrical;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ImpedanceCal extends AppCompatActivity {

    EditText etResistance, etReactance;
    TextView tvResult;
    /**
     * These are the only unit labels calcResultUnit can return, and none is below ohms, so small
     * results stay in ohms.
     */
    String unitOhm, unitkOhm, unitMOhm;

    private Spinner spnConnection;
    /**
     * calcResult compares the selected text against textSeries and textParallel, so this array
     * must be built from those same strings.
     */
    String[] itemsConnection;
    String textSeries, textParallel;

    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so that any theme the helper applies is in
        // place before views are inflated.
        PreferenceHelper.setTheme(ImpedanceCal.this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_impedancecal));
        setContentView(R.layout.activity_impedancecal);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Load ads
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etResistance = (EditText) findViewById(R.id.impedancecal_editText1);
        etReactance = (EditText) findViewById(R.id.impedancecal_editText2);
        spnConnection = (Spinner) findViewById(R.id.impedancecal_spinner1);
        tvResult = (TextView) findViewById(R.id.impedancecal_textView1);

        textSeries = getResources().getString(R.string.text_in_series);
        textParallel = getResources().getString(R.string.text_in_parallel);
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitkOhm = getResources().getString(R.string.unit_kiloohm);
        unitMOhm = getResources().getString(R.string.unit_megaohm);

        DecimalFormatSymbols dfSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        dfSymbols.setDecimalSeparator('.');
        // Rounds to at most two decimals with a '.' separator whatever the device locale is, so
        // 2.4 prints as 2.4 and 0.004 prints as 0.
        df = new DecimalFormat("#.##", dfSymbols);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.impedancecal_relativeLayout1);
        // Tapping the background toggles the action bar between shown and hidden.
        relativeLayout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });

        itemsConnection = new String[]{
            textSeries,
            textParallel
        };
        ArrayAdapter<String> adapterConnection = new ArrayAdapter<>(
                ImpedanceCal.this,
                R.layout.item_spinner,
                itemsConnection
        );
        adapterConnection.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterConnection.notifyDataSetChanged();
        spnConnection.setAdapter(adapterConnection);

        spnConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both watchers recompute on every keystroke. An empty or partial entry fails to parse,
        // and the catch in doCalculation then shows the placeholder.
        etResistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etReactance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * A zero in either field shows the placeholder, which also keeps the parallel formula away
     * from 1/0. Example: r 3 and x 4 in series give 5 ohms.
     */
    public void doCalculation() {
        try {
            double r = Double.parseDouble(etResistance.getText().toString());
            double x = Double.parseDouble(etReactance.getText().toString());
            String option = spnConnection.getSelectedItem().toString();

            if ((r == 0 || x == 0)) {
                tvResult.setText(getResources().getString(R.string.text_result));
            } else {
                double value = calcResult(r, x, option);
                double valueConv = calcResultValue(value);
                String unitConv = calcResultUnit(value);

                // Results rounded off to 2 decimal places
                tvResult.setText(df.format(valueConv) + " " + unitConv);
            }
        } catch (Exception e) {
            // If one of the fields is empty, set text result
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Series gives sqrt(r² + x²), and parallel gives 1 / sqrt((1/r)² + (1/x)²). With r 3 and x 4,
     * series is 5 and parallel is 1 / sqrt(0.1111 + 0.0625) = 2.4. Connection text matching
     * neither option leaves the result at 0.
     */
    public double calcResult(double r, double x, String option) {
        double value = 0;
        if (option.equals(textSeries)) {
            value = Math.sqrt(Math.pow(r, 2) + Math.pow(x, 2));
        } else if (option.equals(textParallel)) {
            double r1 = 1 / r;
            double x1 = 1 / x;
            value = 1 / Math.sqrt(Math.pow(r1, 2) + Math.pow(x1, 2));
        }
        return value;
    }

    /**
     * Uses the same thresholds as calcResultValue, so both must change together. Below 1000 stays
     * in ohms, 1000 up to 1e6 is kiloohms, and anything else is megaohms.
     */
    public String calcResultUnit(double value) {
        String unit;
        if (value < 1000) {
            unit = unitOhm;
        } else if (value >= 1000 && value < 1e6) {
            unit = unitkOhm;
        } else {
            unit = unitMOhm;
        }
        return unit;
    }

    /**
     * Scales to the unit chosen by calcResultUnit: 1500 becomes 1.5 kiloohms and 2.5e6 becomes 2.5
     * megaohms. Values below 1000 are returned unchanged.
     */
    public double calcResultValue(double value) {
        double res;
        if (value < 1000) {
            res = value * 1;
        } else if (value >= 1000 && value < 1e6) {
            res = value * 1e-3;
        } else {
            res = value * 1e-6;
        }
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Hides the search entry of the shared main menu on this screen.
        MenuItem itemSearch = menu.findItem(R.id.menu_search);
        itemSearch.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow acts as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The helper's setLocale runs after the superclass has handled the configuration change.
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(ImpedanceCal.this);
    }
}
