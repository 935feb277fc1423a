/*
 * Computes NE555 timer results as the user types: astable frequency and duty cycle, or monostable
 * pulse time, from one capacitor and one or two resistors. onCreate looks up the views and display
 * strings, fills the spinners and attaches listeners so that every edit and every spinner
 * selection reruns doCalculation. doCalculation parses the three fields and rejects zeros. It then
 * scales each value to ohms or farads with calcUnit, gets raw results from calcResult, and uses
 * calcResultValue and calcResultUnit together to pick a display scale and a matching unit label.
 * Mode and units are identified by comparing displayed strings, so the string fields must be
 * loaded before any spinner fires.
 */
package com.pelnevio.android.activities.electronics;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class NE555TimerCal extends AppCompatActivity {
    /**
     * Labels and unit strings are read once in onCreate. calcUnit, calcResult and the result
     * helpers match spinner selections against them by equality, so each unit string must differ
     * from the others.
     */
    String textFrequency, textPulseTime, textAstable, textMonostable, textR, textR1, unitHz, unitkHz,
            unitnF, unitmicF, unitOhm, unitkOhm, unitPercent, unitSecond, unitmSecond;
    /**
     * The order of itemsType makes index 0 astable and index 1 monostable, which the type listener
     * relies on when comparing the selection.
     */
    String[] itemsType, itemsUnitInputC, itemsUnitInputR;
    EditText etInputC, etInputR1, etInputR2;
    /**
     * tvResultName1 is the caption of the first result, switched between frequency and pulse time
     * with the timer type, and tvInputR1 switches between the R1 and R labels.
     */
    TextView tvInputR1, tvResultName1, tvResult1, tvResult2;
    ImageView ivCircuit;
    /**
     * These wrap the R2 input row and the duty-cycle result row, which are hidden together in
     * monostable mode.
     */
    LinearLayout llInputR2, llResult2;
    DecimalFormat df;

    private Spinner spnType, spnUnitInputC, spnUnitInputR1, spnUnitInputR2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the chosen theme is in place before any view is inflated.
        PreferenceHelper.setTheme(this);

        super.onCreate(savedInstanceState);

        // Set the title of the tool
        setTitle(getResources().getString(R.string.title_activity_ne555timercal));
        // Set the layout for the tool calculation
        setContentView(R.layout.activity_ne555timercal);

        // Show back button on action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Create ad request
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background
        mAdView.loadAd(adRequest);

        // Input
        etInputC = (EditText) findViewById(R.id.ne555timercal_editText1);
        etInputR1 = (EditText) findViewById(R.id.ne555timercal_editText2);
        etInputR2 = (EditText) findViewById(R.id.ne555timercal_editText3);
        ivCircuit = (ImageView) findViewById(R.id.ne555timercal_imageView1);
        llInputR2 = (LinearLayout) findViewById(R.id.ne555timercal_linearLayout1);
        llResult2 = (LinearLayout) findViewById(R.id.ne555timercal_linearLayout2);
        spnType = (Spinner) findViewById(R.id.ne555timercal_spinner1);
        spnUnitInputC = (Spinner) findViewById(R.id.ne555timercal_spinner2);
        spnUnitInputR1 = (Spinner) findViewById(R.id.ne555timercal_spinner3);
        spnUnitInputR2 = (Spinner) findViewById(R.id.ne555timercal_spinner4);
        tvInputR1 = (TextView) findViewById(R.id.ne555timercal_textView1);
        // Output
        tvResultName1 = (TextView) findViewById(R.id.ne555timercal_textView2);
        tvResult1 = (TextView) findViewById(R.id.ne555timercal_textView3);
        tvResult2 = (TextView) findViewById(R.id.ne555timercal_textView4);

        // Get text from resource file
        textAstable = getResources().getString(R.string.tv_ne555timercal_astable);
        textMonostable = getResources().getString(R.string.tv_ne555timercal_monostable);
        textFrequency = getResources().getString(R.string.text_frequency_);
        textPulseTime = getResources().getString(R.string.text_pulse_time_);
        textR = getResources().getString(R.string.text_symbol_r_);
        textR1 = getResources().getString(R.string.text_symbol_r1_);
        unitnF = getResources().getString(R.string.unit_nanofarad);
        unitmicF = getResources().getString(R.string.unit_microfarad);
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitkOhm = getResources().getString(R.string.unit_kiloohm);
        unitHz = getResources().getString(R.string.unit_hertz);
        unitkHz = getResources().getString(R.string.unit_kilohertz);
        unitPercent = getResources().getString(R.string.text_symbol_percent);
        unitSecond = getResources().getString(R.string.unit_second);
        unitmSecond = getResources().getString(R.string.unit_milisecond);

        // Set DecimalFormat & DecimalFormatSymbols
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        // Results show at most two decimals and always use '.' as the separator, whatever the
        // device locale.
        df = new DecimalFormat("#.##", otherSymbols);

        // Process to hide action bar when layout clicked
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.ne555timercal_relativeLayout1);
        // Tapping the background toggles the action bar between shown and hidden.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getSupportActionBar() != null) {
                    if (getSupportActionBar().isShowing()) {
                        getSupportActionBar().hide();
                    } else {
                        getSupportActionBar().show();
                    }
                }
            }
        });

        // Initialize and fill the type list on spinner
        itemsType = new String[] { textAstable, textMonostable };

        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(NE555TimerCal.this, R.layout.item_spinner, itemsType);
        adapterType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterType.notifyDataSetChanged();
        spnType.setAdapter(adapterType);

        // Initialize and fill the unit list for input capacitor on spinner
        itemsUnitInputC = new String[] { unitnF, unitmicF };

        ArrayAdapter<String> adapterUnitInputC = new ArrayAdapter<String>(NE555TimerCal.this, R.layout.item_spinner, itemsUnitInputC);
        adapterUnitInputC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterUnitInputC.notifyDataSetChanged();
        spnUnitInputC.setAdapter(adapterUnitInputC);
        // Index 1 makes microfarads the default capacitor unit.
        spnUnitInputC.setSelection(1);

        // Initialize and fill the unit list for input resistor on spinner
        itemsUnitInputR = new String[] { unitOhm, unitkOhm };

        ArrayAdapter<String> adapterUnitInputR = new ArrayAdapter<String>(NE555TimerCal.this, R.layout.item_spinner, itemsUnitInputR);
        adapterUnitInputR.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterUnitInputR.notifyDataSetChanged();
        spnUnitInputR1.setAdapter(adapterUnitInputR);
        // Both resistor spinners share one adapter, so they offer the same two units, with ohms
        // first.
        spnUnitInputR2.setAdapter(adapterUnitInputR);

        // Process when user select an item in the dropdown list of spinner
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching to astable clears the R2 placeholder so the user must enter a real
                // value. The empty field then fails parsing, and the result shows the placeholder
                // text until it is filled. This setText also fires etInputR2's watcher.
                if (parent.getSelectedItem().toString().equals(itemsType[0])) {
                    tvResultName1.setText(textFrequency);
                    tvInputR1.setText(textR1);
                    etInputR2.setText("");
                    llInputR2.setVisibility(View.VISIBLE);
                    llResult2.setVisibility(View.VISIBLE);
                    ivCircuit.setImageResource(R.drawable.cir_ne555_timer_astable);
                } else if (parent.getSelectedItem().toString().equals(itemsType[1])) {
                    // Monostable needs no R2; a placeholder keeps the input check passing
                    tvResultName1.setText(textPulseTime);
                    tvInputR1.setText(textR);
                    // This setText fires etInputR2's watcher, so doCalculation also runs here,
                    // before the layouts and picture below change. The call at the end recomputes
                    // with the final state. The "1" is scaled by the R2 spinner's unit, but the
                    // monostable formula ignores R2.
                    etInputR2.setText("1");
                    llInputR2.setVisibility(View.GONE);
                    llResult2.setVisibility(View.GONE);
                    ivCircuit.setImageResource(R.drawable.cir_ne555_timer_monostable);
                }

                // Execute method doCalculation()
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Process when user select an item in the dropdown list of spinner
        spnUnitInputC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Execute method doCalculation()
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Process when user select an item in the dropdown list of spinner
        spnUnitInputR1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Execute method doCalculation()
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Process when user select an item in the dropdown list of spinner
        spnUnitInputR2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Execute method doCalculation()
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Add listener when text changed
        etInputC.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Fires on each keystroke, so results update live. Partial input such as "." fails
            // parsing and falls into doCalculation's catch.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
        });

        // Add listener when text changed
        etInputR1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
        });

        // Add listener when text changed
        etInputR2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
        });
    }

    /**
     * Recomputes both result views from the current fields and spinners. Empty or unparsable text
     * throws NumberFormatException, and any exception is caught so both views show the placeholder
     * text instead. A zero in any field also shows the placeholder, while negative values pass
     * through to the formulas.
     */
    public void doCalculation() {
        try {
            double valueInputC = Double.parseDouble(etInputC.getText().toString());
            double valueInputR1 = Double.parseDouble(etInputR1.getText().toString());
            double valueInputR2 = Double.parseDouble(etInputR2.getText().toString());
            String selectedType = spnType.getSelectedItem().toString();
            String selectedUnitC = spnUnitInputC.getSelectedItem().toString();
            String selectedUnitR1 = spnUnitInputR1.getSelectedItem().toString();
            String selectedUnitR2 = spnUnitInputR2.getSelectedItem().toString();

            // Only exact zeros are rejected here. In monostable mode R2 holds the "1" placeholder,
            // so this check depends only on C and R.
            if (valueInputC != 0 && valueInputR1 != 0 && valueInputR2 != 0) {
                // Set the value of input
                valueInputC = calcUnit(valueInputC, selectedUnitC);
                valueInputR1 = calcUnit(valueInputR1, selectedUnitR1);
                valueInputR2 = calcUnit(valueInputR2, selectedUnitR2);

                // Calculates the result of the NE555 timer
                double[] result = calcResult(valueInputC, valueInputR1, valueInputR2, selectedType);
                // Only result[0] is rescaled. result[1] is the duty cycle, already a percentage,
                // and it stays 0 in monostable mode, where its row is hidden.
                double res1 = calcResultValue(result[0], selectedType);

                // Show the result on Textfield
                tvResult1.setText(df.format(res1) + " " + calcResultUnit(result[0], selectedType));
                tvResult2.setText(df.format(result[1]) + " " + unitPercent);
            } else {
                // Show the result on Textfield
                tvResult1.setText(getResources().getString(R.string.text_result));
                tvResult2.setText(getResources().getString(R.string.text_result));
            }
        } catch (Exception e) {
            // Show the result on Textfield
            tvResult1.setText(getResources().getString(R.string.text_result));
            tvResult2.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Converts a value to base units, ohms or farads, by matching the selected label: kiloohms
     * multiply by 1000, microfarads by 1e-6 and nanofarads by 1e-9. A label matching none of the
     * four strings returns the value unchanged. Example: 47 with nanofarads gives 4.7e-8 F.
     */
    public double calcUnit(double value, String selectedUnit) {
        if (selectedUnit.equals(unitOhm)) {
            value = value * 1;
        } else if (selectedUnit.equals(unitkOhm)) {
            value = value * 1000;
        } else if (selectedUnit.equals(unitmicF)) {
            value = value * 0.000001;
        } else if (selectedUnit.equals(unitnF)) {
            value = value * 0.000000001;
        }
        return value;
    }

    /**
     * Takes C in farads and R1, R2 in ohms and returns {main result, duty cycle percent}. For
     * astable, result[0] is the frequency in hertz, 1.44 / ((R1 + 2*R2) * C): R1 = 1 kOhm, R2 = 10
     * kOhm and C = 1 uF give 1.44 / 0.021, about 68.57 Hz. For monostable, result[0] is the pulse
     * time in seconds, 1.1 * R * C, and result[1] stays 0. A type matching neither label returns
     * both as 0.
     */
    public double[] calcResult(double C, double R1, double R2, String type) {
        // Initialize the result variable
        double[] result = new double[2];

        if (type.equals(textAstable)) {
            // Executes calculation of ASTABLE: frequency and duty cycle
            result[0] = 1.44 / ((R1 + R2 + R2) * C);
            // The duty cycle is the high time over the period, which reduces to (R1 + R2) / (R1 +
            // 2*R2) * 100. R1 = 1 kOhm and R2 = 10 kOhm give 11/21, or 52.38%.
            result[1] = ((R1 + R2) * 0.693 * C) / (((R1 + R2) * 0.693 * C) + (R2 * 0.693 * C)) * 100;
        } else if (type.equals(textMonostable)) {
            // Executes calculation of MONOSTABLE: pulse time
            result[0] = R1 * 1.1 * C;
        }

        return result;
    }

    /**
     * Rescales the raw result for display. It must stay in step with calcResultUnit, which applies
     * the same thresholds to choose the label. Astable frequencies of 1000 Hz or more are
     * multiplied by 0.001, so 2500 Hz shows as 2.5 kHz. Monostable times strictly between 0 and 1
     * s are multiplied by 1000, so R = 10 kOhm with C = 10 uF gives 0.11 s, shown as 110 ms.
     */
    public double calcResultValue(double result, String type) {
        double res = result;

        if (type.equals(textAstable)) {
            if (result >= 0 && result < 1000) {
                res = res * 1;
            } else {
                res = res * 0.001;
            }
        } else if (type.equals(textMonostable)) {
            // Times of 1 s or more, and non-positive times, stay in seconds.
            if (result > 0 && result < 1) {
                res = res * 1000;
            } else {
                res = res * 1;
            }
        }

        return res;
    }

    /**
     * Picks the unit label for a raw result using the same thresholds as calcResultValue. A type
     * matching neither label returns an empty string.
     */
    public String calcResultUnit(double result, String type) {
        String res = "";

        if (type.equals(textAstable)) {
            if (result >= 0 && result < 1000) {
                res = unitHz;
            } else {
                res = unitkHz;
            }
        } else if (type.equals(textMonostable)) {
            if (result > 0 && result < 1) {
                res = unitmSecond;
            } else {
                res = unitSecond;
            }
        }

        return res;
    }

    /**
     * Reuses the shared main menu but hides its search item on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Hide the search menu item
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(false);

        return true;
    }

    /**
     * The up arrow (android.R.id.home) acts like the back button. Other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Back Sign Button on Action Bar
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls PreferenceHelper.setLocale after the superclass has handled the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }
}
