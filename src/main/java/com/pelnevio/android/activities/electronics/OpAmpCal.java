/*
 * Computes an op-amp stage's output voltage and gain from an input voltage and two resistors, for
 * differential, inverting or non-inverting configurations. onCreate binds the views, loads labels,
 * fills the type and resistor-unit spinners and attaches listeners so that every edit or selection
 * reruns doCalculation. doCalculation parses the three fields, scales the resistors to ohms with
 * calcUnit and gets {Vout, gain} from calcResult. calcResult chooses its formulas by comparing the
 * selected label with the loaded strings.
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

public class OpAmpCal extends AppCompatActivity {
    /**
     * Labels read in onCreate. calcUnit and calcResult identify the selected type and units by
     * string equality against these.
     */
    String textDifferential, textInverting, textNonInverting, unitV, unitOhm, unitkOhm;
    /**
     * The order of itemsType makes index 0 differential, 1 inverting and 2 non-inverting, the
     * order the type listener checks.
     */
    String[] itemsType, itemsUnitInputR;
    EditText etInputVin, etInputR1, etInputR2;
    /**
     * These are the only outputs, and both show the same placeholder text when no result can be
     * computed.
     */
    TextView tvResultVout, tvResultGain;
    ImageView ivCircuit;
    DecimalFormat df;

    private Spinner spnType, spnUnitInputR1, spnUnitInputR2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the chosen theme is in place before any view is inflated.
        PreferenceHelper.setTheme(this);

        super.onCreate(savedInstanceState);

        // Set the title of the tool
        setTitle(getResources().getString(R.string.title_activity_opampcal));
        // Set the layout for the tool calculation
        setContentView(R.layout.activity_opampcal);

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
        etInputVin = (EditText) findViewById(R.id.opampcal_editText1);
        etInputR1 = (EditText) findViewById(R.id.opampcal_editText2);
        etInputR2 = (EditText) findViewById(R.id.opampcal_editText3);
        ivCircuit = (ImageView) findViewById(R.id.opampcal_imageView1);
        spnType = (Spinner) findViewById(R.id.opampcal_spinner1);
        spnUnitInputR1 = (Spinner) findViewById(R.id.opampcal_spinner2);
        spnUnitInputR2 = (Spinner) findViewById(R.id.opampcal_spinner3);
        // Output
        tvResultVout = (TextView) findViewById(R.id.opampcal_textView1);
        tvResultGain = (TextView) findViewById(R.id.opampcal_textView2);

        // Get text from resource file
        textDifferential = getResources().getString(R.string.tv_opampcal_differential);
        textInverting = getResources().getString(R.string.tv_opampcal_inverting);
        textNonInverting = getResources().getString(R.string.tv_opampcal_non_inverting);
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitkOhm = getResources().getString(R.string.unit_kiloohm);
        unitV = getResources().getString(R.string.unit_volt);

        // Set DecimalFormat & DecimalFormatSymbols
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        // Results show at most two decimals and always use '.' as the separator, whatever the
        // device locale.
        df = new DecimalFormat("#.##", otherSymbols);

        // Process to hide action bar when layout clicked
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.opampcal_relativeLayout1);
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
        itemsType = new String[] { textDifferential, textInverting, textNonInverting };

        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(OpAmpCal.this, R.layout.item_spinner, itemsType);
        adapterType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterType.notifyDataSetChanged();
        spnType.setAdapter(adapterType);

        // Initialize and fill the unit list for input resistor on spinner
        itemsUnitInputR = new String[] { unitOhm, unitkOhm };

        ArrayAdapter<String> adapterUnitInputR = new ArrayAdapter<String>(OpAmpCal.this, R.layout.item_spinner, itemsUnitInputR);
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
                // Swaps the circuit picture to match the chosen configuration, then recomputes,
                // since the formulas differ by type.
                if (parent.getSelectedItem().toString().equals(itemsType[0])) {
                    ivCircuit.setImageResource(R.drawable.cir_opampcal_differential);
                } else if (parent.getSelectedItem().toString().equals(itemsType[1])) {
                    ivCircuit.setImageResource(R.drawable.cir_opampcal_inverting);
                } else if (parent.getSelectedItem().toString().equals(itemsType[2])) {
                    ivCircuit.setImageResource(R.drawable.cir_opampcal_non_inverting);
                }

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
        etInputVin.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Fires on each keystroke, so results update live. Partial input such as "-" or "."
            // fails parsing and falls into doCalculation's catch.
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
     * Reads all inputs and updates both results. Vin is used as entered, without unit conversion,
     * so Vout comes out in the same volts. A zero in any field shows the placeholder text. Empty
     * or unparsable text throws NumberFormatException, which the catch turns into the placeholder
     * too. Negative values are not rejected and flow into the formulas.
     */
    public void doCalculation() {
        try {
            double valueInputVin = Double.parseDouble(etInputVin.getText().toString());
            double valueInputR1 = Double.parseDouble(etInputR1.getText().toString());
            double valueInputR2 = Double.parseDouble(etInputR2.getText().toString());
            String selectedType = spnType.getSelectedItem().toString();
            String selectedUnitR1 = spnUnitInputR1.getSelectedItem().toString();
            String selectedUnitR2 = spnUnitInputR2.getSelectedItem().toString();

            if (valueInputVin != 0 && valueInputR1 != 0 && valueInputR2 != 0) {
                // Set the value of input
                valueInputR1 = calcUnit(valueInputR1, selectedUnitR1);
                valueInputR2 = calcUnit(valueInputR2, selectedUnitR2);

                // Calculates the output voltage and gain of the op-amp
                double[] result = calcResult(valueInputVin, valueInputR1, valueInputR2, selectedType);

                // Show the result on Textfield
                tvResultVout.setText(df.format(result[0]) + " " + unitV);
                // Gain is a ratio, so it is shown without a unit. It keeps its sign, which is
                // negative for the inverting stage.
                tvResultGain.setText(df.format(result[1]));
            } else {
                // Show the result on Textfield
                tvResultVout.setText(getResources().getString(R.string.text_result));
                tvResultGain.setText(getResources().getString(R.string.text_result));
            }
        } catch (Exception e) {
            // Show the result on Textfield
            tvResultVout.setText(getResources().getString(R.string.text_result));
            tvResultGain.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Scales a resistance to ohms: kiloohms are multiplied by 1000, while ohms and any unmatched
     * label leave the value unchanged.
     */
    public double calcUnit(double value, String selectedUnit) {
        if (selectedUnit.equals(unitOhm)) {
            value = value * 1;
        } else if (selectedUnit.equals(unitkOhm)) {
            value = value * 1000;
        }
        return value;
    }

    /**
     * Takes R1 and R2 in ohms and returns {Vout, gain}, where the gain depends only on R2 / R1.
     * With R1 = 1 kOhm, R2 = 10 kOhm and Vin = 0.5 V: differential gives gain 10 and 5 V,
     * inverting gives gain -10 and -5 V, and non-inverting gives gain 11 and 5.5 V. A type
     * matching none of the three labels leaves both as 0.
     */
    public double[] calcResult(double Vin, double R1, double R2, String type) {
        // Initialize the result variable
        double[] result = new double[2];

        if (type.equals(textDifferential)) {
            // Executes calculation of DIFFERENTIAL
            result[0] = Vin *  (R2 / R1);
            // Same magnitude as the inverting case, but without the sign change.
            result[1] = (R2 / R1);
        } else if (type.equals(textInverting)) {
            // Executes calculation of INVERTING
            result[0] = (Vin * (R2 / R1)) * -1;
            result[1] = (R2 / R1) * -1;
        } else if (type.equals(textNonInverting)) {
            // Executes calculation of NON INVERTING
            result[0] = Vin * ((R2 / R1) + 1);
            // The added 1 keeps the non-inverting gain above 1 whenever R2 / R1 is positive.
            result[1] = ((R2 / R1) + 1);
        }

        return result;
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
