/*
 * Calculates the cutoff frequency of a low-pass or high-pass filter built as RL, RC or LC from two
 * component values, each typed in with its own unit spinner. onCreate loads the localized labels
 * and unit names, fills the spinners with them and attaches the listeners. Choosing a
 * configuration swaps the input labels, the unit lists and the circuit picture, while choosing a
 * filter type only changes the picture. Each edit, unit change or configuration change calls
 * doCalculation, which scales both inputs to base units, applies the configuration's formula and
 * shows the result in Hz, kHz or MHz. Every choice is matched by comparing the displayed text with
 * the loaded resource strings, so those strings must be loaded before any listener runs.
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

/**
 * One screen that keeps its widgets, localized strings and formatter in fields so the listeners
 * and the calculation methods can share them.
 */
public class FilterCal extends AppCompatActivity {
    private Spinner spnType;
    private Spinner spnConfiguration;
    /**
     * Unit spinners whose adapters are swapped by the configuration listener, so their items can
     * be resistance, inductance or capacitance units.
     */
    private Spinner spnUnitInput1;
    private Spinner spnUnitInput2;
    EditText etInput1, etInput2;
    TextView tvInput1, tvInput2, tvResult;
    ImageView ivCircuit;
    
    //texts
    String textHighPass, textLowPass, textRL, textRC, textLC, textR, textL, textC;
   
    //units
    String unitOhm, unitkOhm, unitMOhm, unitH, unitnH, unitmicH, unitmH, unitF, unitnF, unitmicF, unitmF, unitHz, unitkHz, unitMHz;
    
    //items
    String[] itemsType, itemsConfiguration, itemsUnitInputR, itemsUnitInputL, itemsUnitInputC;
    
    //formatting
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView so whatever it applies is in place
        // before the layout is inflated.
        PreferenceHelper.setTheme(this);
        
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_filtercal));
        setContentView(R.layout.activity_filtercal);

        //home button
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        //ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        //initialization
        etInput1 = findViewById(R.id.filtercal_editText1);
        // These lookups must follow setContentView, because the views exist only after the layout
        // has been inflated.
        etInput2 = findViewById(R.id.filtercal_editText2);
        ivCircuit = findViewById(R.id.filtercal_imageView1);
        spnType = findViewById(R.id.filtercal_spinner1);
        spnConfiguration = findViewById(R.id.filtercal_spinner2);
        spnUnitInput1 = findViewById(R.id.filtercal_spinner3);
        spnUnitInput2 = findViewById(R.id.filtercal_spinner4);
        tvInput1 = findViewById(R.id.filtercal_textView1);
        tvInput2 = findViewById(R.id.filtercal_textView2);
        tvResult = findViewById(R.id.filtercal_textView3);
        
        //initialize
        textHighPass = getResources().getString(R.string.tv_filtercal_high_pass);
        // All labels and unit names are read once here; the listeners and calcUnit compare spinner
        // text against these strings, so they must match the adapter items exactly.
        textLowPass = getResources().getString(R.string.tv_filtercal_low_pass);
        textRL = getResources().getString(R.string.tv_filtercal_rl);
        textRC = getResources().getString(R.string.tv_filtercal_rc);
        textLC = getResources().getString(R.string.tv_filtercal_lc);
        textR = getResources().getString(R.string.text_symbol_r_);
        textL = getResources().getString(R.string.text_symbol_l_);
        textC = getResources().getString(R.string.text_symbol_c_);
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitkOhm = getResources().getString(R.string.unit_kiloohm);
        unitMOhm = getResources().getString(R.string.unit_megaohm);
        unitH = getResources().getString(R.string.unit_henry);
        unitnH = getResources().getString(R.string.unit_nanohenry);
        unitmicH = getResources().getString(R.string.unit_microhenry);
        unitmH = getResources().getString(R.string.unit_milihenry);
        unitF = getResources().getString(R.string.unit_farad);
        unitnF = getResources().getString(R.string.unit_nanofarad);
        unitmicF = getResources().getString(R.string.unit_microfarad);
        unitmF = getResources().getString(R.string.unit_milifarad);
        unitHz = getResources().getString(R.string.unit_hertz);
        unitkHz = getResources().getString(R.string.unit_kilohertz);
        unitMHz = getResources().getString(R.string.unit_megahertz);
        
        //formatting
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        // US symbols with '.' forced as the separator keep the output the same in every locale,
        // and "#.##" allows at most two decimals, e.g. 159.15494 is shown as "159.15".
        otherSymbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.##", otherSymbols);
        
        //other
        RelativeLayout rlBackground = findViewById(R.id.filtercal_relativeLayout1);
        // Tapping the background hides the action bar if it is showing and shows it again
        // otherwise.
        rlBackground.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else
                    getSupportActionBar().show();
            }
        });

        //filter type
        itemsType = new String[]{textLowPass, textHighPass};
        // Order matters: the type listener treats index 0 as low pass and index 1 as high pass.
        ArrayAdapter<String> dataAdapterType = new ArrayAdapter<>(this, R.layout.item_spinner, itemsType);
        dataAdapterType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterType.notifyDataSetChanged();
        spnType.setAdapter(dataAdapterType);

        //configuration
        itemsConfiguration = new String[]{textRL, textRC, textLC};
        ArrayAdapter<String> dataAdapterConfiguration = new ArrayAdapter<>(this, R.layout.item_spinner, itemsConfiguration);
        dataAdapterConfiguration.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterConfiguration.notifyDataSetChanged();
        spnConfiguration.setAdapter(dataAdapterConfiguration);

        //unit input 1
        itemsUnitInputR = new String[]{unitOhm, unitkOhm, unitMOhm};
        final ArrayAdapter<String> dataAdapterUnitInputR = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitInputR);
        dataAdapterUnitInputR.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitInputR.notifyDataSetChanged();
        // The first spinner starts with resistance units and the second with inductance units,
        // which matches RL, the first configuration item.
        spnUnitInput1.setAdapter(dataAdapterUnitInputR);

        //unit input 2 for inductances
        itemsUnitInputL = new String[]{unitnH, unitmicH, unitmH, unitH};
        final ArrayAdapter<String> dataAdapterUnitInputL = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitInputL);
        dataAdapterUnitInputL.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitInputL.notifyDataSetChanged();
        // This adapter is reused as the first spinner's list for LC, where the first input is an
        // inductance.
        spnUnitInput2.setAdapter(dataAdapterUnitInputL);

        //unit input 2 for capacitances
        itemsUnitInputC = new String[]{unitnF, unitmicF, unitmF, unitF};
        final ArrayAdapter<String> dataAdapterUnitInputC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitInputC);
        dataAdapterUnitInputC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        // The capacitance list is not attached here; the configuration listener attaches it only
        // for RC and LC.
        dataAdapterUnitInputC.notifyDataSetChanged();

        //item selected spinner type
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedConfigurationData = spnConfiguration.getSelectedItem().toString();

                // Picks one of six drawables from filter type and configuration. No recalculation
                // follows because calcResult uses the same formula for low and high pass.
                if (parent.getSelectedItem().toString().equals(itemsType[0])) {
                    if (selectedConfigurationData.equals(textRL))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_lp_rl);
                    else if (selectedConfigurationData.equals(textRC))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_lp_rc);
                    else if (selectedConfigurationData.equals(textLC))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_lp_lc);
                } else if (parent.getSelectedItem().toString().equals(itemsType[1])) {
                    if (selectedConfigurationData.equals(textRL))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_hp_rl);
                    else if (selectedConfigurationData.equals(textRC))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_hp_rc);
                    else if (selectedConfigurationData.equals(textLC))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_hp_lc);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //item selected spinner configuration
        spnConfiguration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedTypeData = spnType.getSelectedItem().toString();

                // For each configuration this sets the input labels, attaches the matching unit
                // lists and picks the picture for the current filter type. setAdapter puts each
                // spinner back on its first unit.
                if (parent.getSelectedItem().toString().equals(itemsConfiguration[0])) {
                    tvInput1.setText(textR);
                    tvInput2.setText(textL);
                    spnUnitInput1.setAdapter(dataAdapterUnitInputR);
                    spnUnitInput2.setAdapter(dataAdapterUnitInputL);
                    if (selectedTypeData.equals(textLowPass))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_lp_rl);
                    else if (selectedTypeData.equals(textHighPass))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_hp_rl);
                } else if (parent.getSelectedItem().toString().equals(itemsConfiguration[1])) {
                    tvInput1.setText(textR);
                    tvInput2.setText(textC);
                    spnUnitInput1.setAdapter(dataAdapterUnitInputR);
                    spnUnitInput2.setAdapter(dataAdapterUnitInputC);
                    if (selectedTypeData.equals(textLowPass))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_lp_rc);
                    else if (selectedTypeData.equals(textHighPass))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_hp_rc);
                } else if (parent.getSelectedItem().toString().equals(itemsConfiguration[2])) {
                    // In LC the first field holds an inductance, so it gets the L label and henry
                    // units rather than a resistance.
                    tvInput1.setText(textL);
                    tvInput2.setText(textC);
                    spnUnitInput1.setAdapter(dataAdapterUnitInputL);
                    spnUnitInput2.setAdapter(dataAdapterUnitInputC);
                    if (selectedTypeData.equals(textLowPass))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_lp_lc);
                    else if (selectedTypeData.equals(textHighPass))
                        ivCircuit.setImageResource(R.drawable.cir_filtercal_hp_lc);
                }
                // Runs after the adapters are swapped, so the new default units are applied to the
                // numbers already typed.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //item selected spinner unit input 1
        spnUnitInput1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A unit change alters the scaling in calcUnit, so the result is rebuilt.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //item selected spinner unit input 2
        spnUnitInput2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //text changed listener input 1
        etInput1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recalculates on every keystroke; partial text that cannot be parsed, such as ""
                // or ".", just shows the placeholder through the catch in doCalculation.
                doCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
            
        //text changed listener input 2
        etInput2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reads both fields and all three spinner selections, then passes them through calcUnit,
     * calcResult, calcResultValue and calcResultUnit. Any failure leaves the placeholder text in
     * the result view.
     */
    public void doCalculation() {
        try {
            double input1 = Double.parseDouble(etInput1.getText().toString());
            double input2 = Double.parseDouble(etInput2.getText().toString());
            String itemSpnConfiguration = spnConfiguration.getSelectedItem().toString();
            String itemSpnUnitInput1 = spnUnitInput1.getSelectedItem().toString();
            String itemSpnUnitInput2 = spnUnitInput2.getSelectedItem().toString();

            // A zero in either field shows the placeholder instead of a result; with a zero the
            // formulas would divide by zero or return 0 Hz.
            if (input1 == 0 || input2 == 0) {
                tvResult.setText(getResources().getString(R.string.text_result));
            } else {
                double calcInput1 = calcUnit(input1, itemSpnUnitInput1);
                double calcInput2 = calcUnit(input2, itemSpnUnitInput2);

                double result = calcResult(calcInput1, calcInput2, itemSpnConfiguration);
                double calcResultValue = calcResultValue(result);
                String calcResultUnit = calcResultUnit(result);
                tvResult.setText(df.format(calcResultValue) + " " + calcResultUnit);
            }
        } catch (Exception e) {
            // Catches number parsing errors from empty or malformed fields, among others, and
            // shows the placeholder instead of a stale result.
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Converts a value to base units (ohm, henry or farad) by the prefix of the selected unit
     * name: 10 kΩ becomes 10000 and 100 nF becomes 1e-7. The henry and farad branches share
     * multipliers because only the prefix matters.
     */
    public double calcUnit(double input, String item) {
        //unknown units leave the value unchanged
        double value = input;

        if (item.equals(unitOhm) || item.equals(unitH) || item.equals(unitF))
            value = input * 1.0;
        else if (item.equals(unitmH) || item.equals(unitmF))
            value = input * 1e-3;
        else if (item.equals(unitmicH) || item.equals(unitmicF))
            value = input * 1e-6;
        else if (item.equals(unitnH) || item.equals(unitnF))
            value = input * 1e-9;
        else if (item.equals(unitkOhm))
            value = input * 1e3;
        else if (item.equals(unitMOhm))
            value = input * 1e6;

        return value;
    }

    /**
     * Cutoff in hertz from base-unit inputs: RL uses R/(2πL), RC uses 1/(2πRC) and LC uses
     * 1/(2π√(LC)). For example, 1 kΩ with 1 µF gives 1/(2π·1e3·1e-6) ≈ 159.15 Hz. A configuration
     * name that matches none of the three returns 0.
     */
    public double calcResult(double input1, double input2, String itemSpnConfiguration) {
        double result = 0;

        if (itemSpnConfiguration.equals(textRL))
            result = input1 / (2 * Math.PI * input2);
        else if (itemSpnConfiguration.equals(textRC))
            result = (1 / (2 * Math.PI * input1 * input2));
        else if (itemSpnConfiguration.equals(textLC))
            result = (1 / (2 * Math.PI * (Math.sqrt(input1 * input2))));

        return result;
    }

    /**
     * Scales a frequency in hertz into the range of its display unit: below 1e3 it is kept, below
     * 1e6 it is divided by 1e3, and anything else is divided by 1e6. For example, RL with 1 kΩ and
     * 1 mH gives about 159155 Hz, which becomes 159.155 and is shown as 159.16.
     */
    public double calcResultValue(double result) {
        if (result >= 0 && result < 1e3)
            result *= 1.0;
        else if (result >= 1e3 && result < 1e6)
            result *= 1e-3;
        else
            result *= 1e-6;
        
        return result;
    }

    /**
     * Must use the same thresholds as calcResultValue and receive the same unscaled hertz value;
     * otherwise the number and its unit name would not match.
     */
    public String calcResultUnit(double result) {
        String resultUnit;
        if (result >= 0 && result < 1e3)
            resultUnit = unitHz;
        else if (result >= 1e3 && result < 1e6)
            resultUnit = unitkHz;
        else
            resultUnit = unitMHz;
        return resultUnit;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared main menu and hides its search item, which this screen does not use.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        //hide search menu item
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar home arrow acts like the back button and closes this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //language
        PreferenceHelper.setLocale(this);
    }
}
