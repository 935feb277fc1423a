/*
 * Computes the power factor of a single- or three-phase AC load from two or three user-entered
 * quantities, and shows cos φ, sin φ and the angle φ in degrees and radians. onCreate binds the
 * views, caches localized labels and unit names, and wires listeners. Every text edit and every
 * spinner change calls doCalculation, which parses the inputs, scales them to base units through
 * calcUnit and picks a formula in calcResult. The mode spinner's listener relabels the rows, shows
 * or hides the third row and swaps unit adapters. It records the last mode in posInputs so that
 * unit choices shared with the previous mode are kept. Modes, phases and units are all matched by
 * comparing their displayed strings.
 */
package com.pelnevio.android.activities.electrical;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Results are never stored; each change recomputes them from what the views currently hold.
 * Between events the class keeps only posInputs and the strings cached in onCreate.
 */
public class PowerFacCal extends AppCompatActivity {

    EditText etInput1, etInput2, etInput3;
    LinearLayout llInput3;
    Spinner spnCurrentType, spnInputs, spnUnit1, spnUnit2, spnUnit3;
    /**
     * Each of the four result views shows either a formatted number or the R.string.text_result
     * placeholder. doCalculation writes the placeholder whenever an input is missing, zero,
     * unparsable or out of range.
     */
    TextView tvInput1, tvInput2, tvInput3, tvResultCosFi, tvResultSinFi, tvResultFiDeg, tvResultFiRad;

    /**
     * Localized texts are read once in onCreate and serve both as spinner items and as keys. The
     * listener, calcUnit and calcResult choose branches with equals on these strings, so if two
     * resources had identical text the earlier branch would win.
     */
    String textSingle, textThree,
            textVoltageCurrentActivePow, textVoltageCurrentReactivePow, textVoltageActivePowImpedance, textCurrentActivePowImpedance,
            textActivePowApparentPow, textActivePowReactivePow, textApparentPowReactivePow, textResistanceImpedance,
            textVoltage, textCurrent, textActivePower, textReactivePower, textApparentPower, textImpedance, textResistance,
            unitV, unitmV, unitkV, unitA, unitmA, unitkA, unitOhm, unitmOhm, unitkOhm, unitMOhm,
            unitW, unitkW, unitMW, unitHP, unitVA, unitkVA, unitMVA, unitVAr, unitkVAr, unitMVAr,
            unitDegree, unitRadian;
    /**
     * Watts per horsepower as a string from the default shared preferences, or null when the key
     * is unset. calcUnit parses it only when the horsepower unit is selected; null or non-numeric
     * text there throws, and doCalculation's catch turns that into placeholders.
     */
    String prefHorsePower;

    /**
     * The order of itemsInputs fixes the mode numbers 0 to 7 that the inputs listener stores in
     * posInputs.
     */
    String[] itemsCurrentType, itemsInputs, itemsUnitVol, itemsUnitCur, itemsUnitPowAct, itemsUnitPowRea, itemsUnitPowApp, itemsUnitImpRes;
    /**
     * Mode applied last by the inputs listener. It starts at 0, which matches the voltage and
     * current adapters that onCreate attaches to spnUnit1 and spnUnit2, so a first selection of
     * mode 0 keeps them.
     */
    int posInputs = 0;

    /**
     * Formatter built in onCreate and shared by all four numeric results.
     */
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever theme it applies is in place
        // before the layout is inflated.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_powerfaccal));
        setContentView(R.layout.activity_powerfaccal);

        if (getSupportActionBar() != null){getSupportActionBar().setDisplayHomeAsUpEnabled(true);}

        // Requests a banner ad for the layout's AdView; nothing else in the class reads mAdView.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etInput1 = findViewById(R.id.powerfaccal_editText1);
        etInput2 = findViewById(R.id.powerfaccal_editText2);
        etInput3 = findViewById(R.id.powerfaccal_editText3);

        // Container for the third input row. Its visibility is also how calcInputValue decides
        // whether a third value exists.
        llInput3 = findViewById(R.id.powerfaccal_linearLayout1);

        spnCurrentType = findViewById(R.id.powerfaccal_spinner1);
        spnInputs = findViewById(R.id.powerfaccal_spinner2);
        spnUnit1 = findViewById(R.id.powerfaccal_spinner3);
        spnUnit2 = findViewById(R.id.powerfaccal_spinner4);
        spnUnit3 = findViewById(R.id.powerfaccal_spinner5);

        tvInput1 = findViewById(R.id.powerfaccal_textView1);
        tvInput2 = findViewById(R.id.powerfaccal_textView2);
        tvInput3 = findViewById(R.id.powerfaccal_textView3);
        tvResultCosFi = findViewById(R.id.powerfaccal_textView4);
        tvResultSinFi = findViewById(R.id.powerfaccal_textView5);
        tvResultFiDeg = findViewById(R.id.powerfaccal_textView6);
        tvResultFiRad = findViewById(R.id.powerfaccal_textView7);

        textSingle = getResources().getString(R.string.text_single_phase_ac);
        textThree = getResources().getString(R.string.text_three_phase_ac);
        textVoltageCurrentActivePow = getResources().getString(R.string.text_inputs_voltage_current_active_power);
        textVoltageCurrentReactivePow = getResources().getString(R.string.text_inputs_voltage_current_reactive_power);
        textVoltageActivePowImpedance = getResources().getString(R.string.text_inputs_voltage_active_power_impedance);
        textCurrentActivePowImpedance = getResources().getString(R.string.text_inputs_current_active_power_impedance);
        textActivePowApparentPow = getResources().getString(R.string.text_inputs_active_power_apparent_power);
        textActivePowReactivePow = getResources().getString(R.string.text_inputs_active_power_reactive_power);
        textApparentPowReactivePow = getResources().getString(R.string.text_inputs_apparent_power_reactive_power);
        textResistanceImpedance = getResources().getString(R.string.text_inputs_resistance_impedance);
        textVoltage = getResources().getString(R.string.text_voltage_);
        textCurrent = getResources().getString(R.string.text_current_);
        textActivePower = getResources().getString(R.string.text_active_power_);
        textReactivePower = getResources().getString(R.string.text_reactive_power_);
        textApparentPower = getResources().getString(R.string.text_apparent_power_);
        textImpedance = getResources().getString(R.string.text_impedance_);
        textResistance = getResources().getString(R.string.text_resistance_);

        unitV = getResources().getString(R.string.unit_volt);
        unitmV = getResources().getString(R.string.unit_milivolt);
        unitkV = getResources().getString(R.string.unit_kilovolt);
        unitA = getResources().getString(R.string.unit_ampere);
        unitmA = getResources().getString(R.string.unit_miliampere);
        unitkA = getResources().getString(R.string.unit_kiloampere);
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitmOhm = getResources().getString(R.string.unit_miliohm);
        unitkOhm = getResources().getString(R.string.unit_kiloohm);
        unitMOhm = getResources().getString(R.string.unit_megaohm);
        unitW = getResources().getString(R.string.unit_watt);
        unitkW = getResources().getString(R.string.unit_kilowatt);
        unitMW = getResources().getString(R.string.unit_megawatt);
        unitHP = getResources().getString(R.string.unit_horsepower);
        unitVA = getResources().getString(R.string.unit_voltampere);
        unitkVA = getResources().getString(R.string.unit_kilovoltampere);
        unitMVA = getResources().getString(R.string.unit_megavoltampere);
        unitVAr = getResources().getString(R.string.unit_voltamperer);
        unitkVAr = getResources().getString(R.string.unit_kilovoltamperer);
        unitMVAr = getResources().getString(R.string.unit_megavoltamperer);
        unitDegree = getResources().getString(R.string.text_symbol_degree);
        unitRadian = getResources().getString(R.string.unit_radian);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        prefHorsePower = sharedPref.getString(getResources().getString(R.string.pref_key_unit_horsepower), null);

        // US symbols with an explicit '.' separator keep a decimal point regardless of the device
        // locale. The pattern "#.###" gives at most three fraction digits and no grouping, so
        // 53.130102 is shown as "53.13".
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", symbols);

        RelativeLayout relLayout = findViewById(R.id.powerfaccal_relativeLayout1);
        // Tapping the background toggles the action bar between shown and hidden.
        relLayout.setOnClickListener(
                view -> {
                    if (getSupportActionBar() != null) {
                        if (getSupportActionBar().isShowing()) {
                            getSupportActionBar().hide();
                        } else {
                            getSupportActionBar().show();
                        }
                    }
                });

        //**************************************************************************************************************************************************************************
        // Current Type Spinner
        itemsCurrentType = new String[] {textSingle, textThree};

        // The position of an item in this list is never used as an index; calcResult compares the
        // selected text with textSingle and textThree.
        ArrayAdapter<String> adapterCurrentType = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCurrentType);
        adapterCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterCurrentType.notifyDataSetChanged();
        spnCurrentType.setAdapter(adapterCurrentType);

        // Inputs Spinner
        itemsInputs = new String[]{textVoltageCurrentActivePow, textVoltageCurrentReactivePow, textVoltageActivePowImpedance, textCurrentActivePowImpedance,
                textActivePowApparentPow, textActivePowReactivePow, textApparentPowReactivePow, textResistanceImpedance};

        // Eight modes. The inputs listener and calcResult identify each mode by its text, and the
        // posInputs values 0 to 7 follow this array's order.
        ArrayAdapter<String> adapterInputs = new ArrayAdapter<>(this, R.layout.item_spinner, itemsInputs);
        adapterInputs.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterInputs.notifyDataSetChanged();
        spnInputs.setAdapter(adapterInputs);

        // Units Spinner
        itemsUnitVol = new String[]{unitmV, unitV, unitkV}; // Voltage
        ArrayAdapter<String> dataAdapterUnitVol = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitVol);
        dataAdapterUnitVol.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitVol.notifyDataSetChanged();
        spnUnit1.setAdapter(dataAdapterUnitVol);
        // In unit arrays that start with a milli entry, the base unit sits at index 1, so
        // setSelection(1) picks volts here and amperes below.
        spnUnit1.setSelection(1);

        itemsUnitCur = new String[]{unitmA, unitA, unitkA}; // Current
        ArrayAdapter<String> dataAdapterUnitCur = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitCur);
        dataAdapterUnitCur.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitCur.notifyDataSetChanged();
        spnUnit2.setAdapter(dataAdapterUnitCur);
        spnUnit2.setSelection(1);

        // Active-power units have no milli entry, so the base unit watt is at index 0 and no
        // setSelection follows. The horsepower entry is scaled by the preference value in
        // calcUnit.
        itemsUnitPowAct = new String[]{unitW, unitkW, unitMW, unitHP}; // Active Power
        ArrayAdapter<String> dataAdapterUnitPowAct = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPowAct);
        dataAdapterUnitPowAct.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowAct.notifyDataSetChanged();
        spnUnit3.setAdapter(dataAdapterUnitPowAct);

        // The reactive, apparent and impedance adapters are built here but are attached to unit
        // spinners only by the inputs listener, when a mode needs them.
        itemsUnitPowRea = new String[]{unitVAr, unitkVAr, unitMVAr}; // Reactive Power
        ArrayAdapter<String> dataAdapterUnitPowRea = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPowRea);
        dataAdapterUnitPowRea.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowRea.notifyDataSetChanged();

        itemsUnitPowApp = new String[]{unitVA, unitkVA, unitMVA}; // Apparent Power
        ArrayAdapter<String> dataAdapterUnitPowApp = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPowApp);
        dataAdapterUnitPowApp.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowApp.notifyDataSetChanged();

        // Impedance and resistance share one array with the base ohm at index 1, which is why the
        // listener selects index 1 after attaching it.
        itemsUnitImpRes = new String[]{unitmOhm, unitOhm, unitkOhm, unitMOhm}; // Impedance and Resistance
        ArrayAdapter<String> dataAdapterUnitImpRes = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitImpRes);
        dataAdapterUnitImpRes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitImpRes.notifyDataSetChanged();

        //**************************************************************************************************************************************************************************
        // itemSelected Listener
        spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Changing the phase count only switches formulas, so the result is simply
                // recomputed.
                doCalculation();
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spnInputs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Mode 0 (V, I, P). The voltage and current adapters are re-attached and reset to
                // V and A unless the previous mode had the same adapter in that slot: modes 1 or 2
                // for spnUnit1, mode 1 for spnUnit2. For example, switching from mode 1 keeps a
                // chosen kV and mA and only swaps spnUnit3 to active-power units.
                if (parent.getSelectedItem().toString().equals(itemsInputs[0])) { // voltage, current, active power
                    llInput3.setVisibility(View.VISIBLE);
                    tvInput1.setText(textVoltage); tvInput2.setText(textCurrent); tvInput3.setText(textActivePower);
                    if (posInputs != 1 && posInputs != 2) {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                    }
                    if (posInputs != 1){
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                    }
                    spnUnit3.setAdapter(dataAdapterUnitPowAct);
                    posInputs = 0;

                } else if (parent.getSelectedItem().toString().equals(itemsInputs[1])) { // voltage, current, reactive power
                    llInput3.setVisibility(View.VISIBLE);
                    tvInput1.setText(textVoltage); tvInput2.setText(textCurrent); tvInput3.setText(textReactivePower);
                    if (posInputs != 0 && posInputs != 2) {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                    }
                    if (posInputs != 0){
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                    }
                    spnUnit3.setAdapter(dataAdapterUnitPowRea);
                    posInputs = 1;

                } else if (parent.getSelectedItem().toString().equals(itemsInputs[2])) { // voltage, active power, impedance
                    llInput3.setVisibility(View.VISIBLE);
                    tvInput1.setText(textVoltage); tvInput2.setText(textActivePower); tvInput3.setText(textImpedance);
                    if (posInputs != 0 && posInputs != 1) {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                    }
                    if (posInputs != 3) {
                        spnUnit2.setAdapter(dataAdapterUnitPowAct);
                        spnUnit3.setAdapter(dataAdapterUnitImpRes);
                        spnUnit3.setSelection(1);
                    }
                    posInputs = 2;

                } else if (parent.getSelectedItem().toString().equals(itemsInputs[3])) { // current, active power, impedance
                    llInput3.setVisibility(View.VISIBLE);
                    tvInput1.setText(textCurrent); tvInput2.setText(textActivePower); tvInput3.setText(textImpedance);
                    spnUnit1.setAdapter(dataAdapterUnitCur);
                    spnUnit1.setSelection(1);
                    if (posInputs != 2) {
                        spnUnit2.setAdapter(dataAdapterUnitPowAct);
                        spnUnit3.setAdapter(dataAdapterUnitImpRes);
                        spnUnit3.setSelection(1);
                    }
                    posInputs = 3;

                } else if (parent.getSelectedItem().toString().equals(itemsInputs[4])) { // active power, apparent power
                    llInput3.setVisibility(View.GONE);
                    tvInput1.setText(textActivePower); tvInput2.setText(textApparentPower);
                    if (posInputs != 5) {
                        spnUnit1.setAdapter(dataAdapterUnitPowAct);
                    }
                    spnUnit2.setAdapter(dataAdapterUnitPowApp);
                    posInputs = 4;

                } else if (parent.getSelectedItem().toString().equals(itemsInputs[5])) { // active power, reactive power
                    llInput3.setVisibility(View.GONE);
                    tvInput1.setText(textActivePower); tvInput2.setText(textReactivePower);
                    if (posInputs != 4) {
                        spnUnit1.setAdapter(dataAdapterUnitPowAct);
                    }
                    if (posInputs != 6) {
                        spnUnit2.setAdapter(dataAdapterUnitPowRea);
                    }
                    posInputs = 5;

                } else if (parent.getSelectedItem().toString().equals(itemsInputs[6])) { // apparent power, reactive power
                    llInput3.setVisibility(View.GONE);
                    tvInput1.setText(textApparentPower); tvInput2.setText(textReactivePower);
                    // Mode 6 always re-attaches apparent-power units in slot one, since no other
                    // mode has them there.
                    spnUnit1.setAdapter(dataAdapterUnitPowApp);
                    if (posInputs != 5) {
                        spnUnit2.setAdapter(dataAdapterUnitPowRea);
                    }
                    posInputs = 6;

                } else if (parent.getSelectedItem().toString().equals(itemsInputs[7])) { // resistance, impedance
                    llInput3.setVisibility(View.GONE);
                    tvInput1.setText(textResistance); tvInput2.setText(textImpedance);
                    // Mode 7 uses impedance units in both slots and resets both of them to ohm.
                    spnUnit1.setAdapter(dataAdapterUnitImpRes);
                    spnUnit1.setSelection(1);
                    spnUnit2.setAdapter(dataAdapterUnitImpRes);
                    spnUnit2.setSelection(1);
                    posInputs = 7;
                }
                // Runs after the labels, visibility and adapters reflect the new mode, so the
                // formula and the units read in doCalculation match.
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // One listener shared by all three unit spinners. A unit change only rescales inputs, so
        // it just recomputes.
        AdapterView.OnItemSelectedListener unitListener = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculation();
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        };

        spnUnit1.setOnItemSelectedListener(unitListener);
        spnUnit2.setOnItemSelectedListener(unitListener);
        spnUnit3.setOnItemSelectedListener(unitListener);

        //**************************************************************************************************************************************************************************
        // TextChanged Listener
        etInput1.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable editable) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            // This fires on every edit, so results update as the user types. Partial text such as
            // "" or "." fails parsing and shows placeholders.
            public void onTextChanged(CharSequence s, int start, int before, int count){
                doCalculation();
            }
        });

        etInput2.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable editable){}
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count){
                doCalculation();
            }
        });

        etInput3.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable editable){}
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            public void onTextChanged(CharSequence s, int start, int before, int count){
                doCalculation();
            }
        });
    }

    //***********************************************************************************************************************************************************
    public void doCalculation() {

        // Central recompute, called by every listener. An empty or unparsable field, or a spinner
        // with no selected item, throws inside the try. The catch then writes placeholders to all
        // four results without a warning.
        try {
            double value1 = Double.parseDouble(etInput1.getText().toString());
            double value2 = Double.parseDouble(etInput2.getText().toString());
            // calcInputValue yields 1 in two-input modes, so the zero test below and the scaling
            // of the third value stay harmless.
            double value3 = calcInputValue();
            String currentType = spnCurrentType.getSelectedItem().toString();
            String inputs = spnInputs.getSelectedItem().toString();
            String unit1 = spnUnit1.getSelectedItem().toString();
            String unit2 = spnUnit2.getSelectedItem().toString();
            String unit3 = spnUnit3.getSelectedItem().toString();

            // Any zero entry shows placeholders without a toast. The test runs on the raw entries,
            // before unit scaling.
            if (value1 == 0 || value2 == 0 || value3 == 0) {
                tvResultCosFi.setText(getResources().getString(R.string.text_result));
                tvResultSinFi.setText(getResources().getString(R.string.text_result));
                tvResultFiDeg.setText(getResources().getString(R.string.text_result));
                tvResultFiRad.setText(getResources().getString(R.string.text_result));
            } else {
                // Each value is scaled by the unit selected in its own slot. In two-input modes
                // value3 is 1 scaled by whatever spnUnit3 shows, but calcResult ignores it there.
                value1 = calcUnit(value1, unit1);
                value2 = calcUnit(value2, unit2);
                value3 = calcUnit(value3, unit3);

                // Example: single phase with 230 V, 10 A and 2000 W gives 2000 / 2300 ≈ 0.870.
                double cosFi = calcResult(value1, value2, value3, currentType, inputs);

                // Only values in (0, 1] count as a power factor. NaN, which calcResult returns
                // when an arcsine argument exceeds 1 in magnitude, fails both comparisons and
                // takes the warning branch. So do 0 from an unmatched mode and ratios above 1,
                // such as P larger than V·I.
                if (cosFi > 0 && cosFi <= 1){
                // All three outputs come from the same acos angle. For cos φ = 0.6 this gives sin
                // φ = 0.8, φ ≈ 53.13 degrees and φ ≈ 0.927 rad.
                double sinFi = Math.sin(Math.acos(cosFi));
                double fiDeg = Math.toDegrees(Math.acos(cosFi));
                double fiRad = Math.acos(cosFi);

                tvResultCosFi.setText(df.format(cosFi));
                tvResultSinFi.setText(df.format(sinFi));
                tvResultFiDeg.setText(df.format(fiDeg) + " " + unitDegree);
                tvResultFiRad.setText(df.format(fiRad) + " " + unitRadian);
                } else {
                    tvResultCosFi.setText(getResources().getString(R.string.text_result));
                    tvResultSinFi.setText(getResources().getString(R.string.text_result));
                    tvResultFiDeg.setText(getResources().getString(R.string.text_result));
                    tvResultFiRad.setText(getResources().getString(R.string.text_result));
                    // Unlike the zero case, an out-of-range result also shows a short toast.
                    // Because every keystroke recomputes, the toast can repeat while the user
                    // types.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_power_factor), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            tvResultCosFi.setText(getResources().getString(R.string.text_result));
            tvResultSinFi.setText(getResources().getString(R.string.text_result));
            tvResultFiDeg.setText(getResources().getString(R.string.text_result));
            tvResultFiRad.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Scales a value to its base unit (V, A, Ω, W, VA or VAr) by matching the unit text against
     * the cached unit strings in this order: base, milli, kilo, mega, then horsepower. Because val
     * starts as value, a unit that matches none is returned unchanged. Example: 2.5 with kW gives
     * 2500.
     */
    public double calcUnit(double value, String unit){
        double val = value;

        if (unit.equals(unitV) || unit.equals(unitA) || unit.equals(unitOhm) || unit.equals(unitW) || unit.equals(unitVA) || unit.equals(unitVAr)) {
                val = value;
            } else if (unit.equals(unitmV) || unit.equals(unitmA) || unit.equals(unitmOhm)) {
                val = value * 1e-3;
            } else if (unit.equals(unitkV) || unit.equals(unitkA) || unit.equals(unitkOhm) || unit.equals(unitkW) || unit.equals(unitkVA) || unit.equals(unitkVAr)) {
                val = value * 1e3;
            } else if (unit.equals(unitMOhm) || unit.equals(unitMW) || unit.equals(unitMVA) || unit.equals(unitMVAr)) {
                val = value * 1e6;
            } else if (unit.equals(unitHP)) {
                // Horsepower is converted with the preference value taken as watts per horsepower.
                // parseDouble throws on null or non-numeric text, and doCalculation catches it.
                val = value * Double.parseDouble(prefHorsePower);
            }
        return val;
    }

    /**
     * Returns the third input only when its row is visible. Otherwise it returns 1, a neutral
     * factor that also passes the caller's zero test. A visible but empty field throws, and the
     * caller handles it.
     */
    public double calcInputValue() {
        double val  = 1;
        if (llInput3.getVisibility() == View.VISIBLE) {
            val = Double.parseDouble(etInput3.getText().toString());
        }
        return val;
    }

    /**
     * Chooses a cos φ formula by comparing the phase text and the mode text; all values must
     * already be in base units. value1 is always the first row's quantity for the mode. Returns 0
     * if either text matches no branch, which the caller treats as out of range.
     */
    public double calcResult(double value1, double value2, double value3, String currentType, String inputs) {

        double val  = 0;

        if (currentType.equals(textSingle)) { // Single Phase AC
            if (inputs.equals(textVoltageCurrentActivePow)) { // voltage, current, active power
                // cos φ = P / (V·I).
                val = value3 / (value1 * value2);
            } else if (inputs.equals(textVoltageCurrentReactivePow)) { // voltage, current, reactive power
                // Q / (V·I) is sin φ, and cos(asin(x)) turns it into cos φ. The result is NaN when
                // x exceeds 1 in magnitude.
                val = Math.cos(Math.asin(value3 / (value1 * value2)));
            } else if (inputs.equals(textVoltageActivePowImpedance)) { // voltage, active power, impedance
                // Substituting I = V / Z into P / (V·I) gives P·Z / V². For example, 230 V, 1800 W
                // and 25 Ω give 45000 / 52900 ≈ 0.851.
                val = (value2 * value3) / Math.pow(value1, 2);
            } else if (inputs.equals(textCurrentActivePowImpedance)) { // current, active power, impedance
                // Substituting V = I·Z into P / (V·I) gives P / (I²·Z).
                val = value2 / (Math.pow(value1, 2) * value3);
            } else if (inputs.equals(textActivePowApparentPow) || inputs.equals(textResistanceImpedance)) { // active power, apparent power | resistance, impedance
                // Both modes are a plain ratio of the first row to the second: P / S or R / Z.
                val = value1 / value2;
            } else if (inputs.equals(textActivePowReactivePow)) { // active power, reactive power
                // tan φ = Q / P. For example, 3 kW and 4 kVAr give atan(4/3) ≈ 53.13 degrees and
                // cos φ = 0.6.
                val = Math.cos(Math.atan(value2 / value1));
            } else if (inputs.equals(textApparentPowReactivePow)) { // apparent power, reactive power
                // sin φ = Q / S, converted to cos φ the same way as in the V, I, Q mode.
                val = Math.cos(Math.asin(value2 / value1));
            }
        } else if (currentType.equals(textThree)) { // Three Phase AC
            if (inputs.equals(textVoltageCurrentActivePow)) { // voltage, current, active power
                // The three-phase versions of the four three-input modes divide the single-phase
                // expression by √3. For example, 400 V, 10 A and 5000 W give 5000 / (1.732·4000) ≈
                // 0.722.
                val = value3 / (Math.sqrt(3) * value1 * value2);
            } else if (inputs.equals(textVoltageCurrentReactivePow)) { // voltage, current, reactive power
                val = Math.cos(Math.asin(value3 / (Math.sqrt(3) * value1 * value2)));
            } else if (inputs.equals(textVoltageActivePowImpedance)) { // voltage, active power, impedance
                val = (value2 * value3) / (Math.sqrt(3) * Math.pow(value1, 2));
            } else if (inputs.equals(textCurrentActivePowImpedance)) { // current, active power, impedance
                val = value2 / (Math.sqrt(3) * Math.pow(value1, 2) * value3);
            } else if (inputs.equals(textActivePowApparentPow) || inputs.equals(textResistanceImpedance)) { // active power, apparent power | resistance, impedance
                // The two-input modes are pure ratios that do not involve √3, so these branches
                // match the single-phase ones.
                val = value1 / value2;
            } else if (inputs.equals(textActivePowReactivePow)) { // active power, reactive power
                val = Math.cos(Math.atan(value2 / value1));
            } else if (inputs.equals(textApparentPowReactivePow)) { // apparent power, reactive power
                val = Math.cos(Math.asin(value2 / value1));
            }
        }
        return val;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the app's shared main menu and hides its search entry on this screen.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Search - hide
        MenuItem search = menu.findItem(R.id.menu_search);
        search.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change delivered to this activity re-applies the locale through
        // PreferenceHelper, after the superclass has handled the change.
        PreferenceHelper.setLocale(this);
    }
}
