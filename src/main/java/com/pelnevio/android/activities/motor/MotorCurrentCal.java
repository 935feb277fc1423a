/*
 * Computes the current a motor draws from its power, supply voltage, power factor and efficiency,
 * and shows it in amperes or kiloamperes. onCreate loads the unit and type labels and the
 * preference strings, fills the spinners and registers listeners, and every one of those listeners
 * calls doCalculation. doCalculation parses and range-checks the inputs, then runs calcUnit to
 * convert the power to base units, calcResult to get the current for DC, single-phase or
 * three-phase supply, and calcResultUnit with calcResultValue to scale the figure. Spinner choices
 * are matched by their displayed text, so the label fields loaded in onCreate must equal the
 * adapter items.
 */
package com.pelnevio.android.activities.motor;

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

public class MotorCurrentCal extends AppCompatActivity {
    DecimalFormat df;
    EditText etPower, etVoltage, etPowerFactor, etEfficiency;
    TextView tvPowerFactor, tvResult;
    private Spinner spnCurrentType, spnUnitPower;
    /**
     * Localized unit labels; calcUnit and calcResult decide which formula applies by string
     * equality against these, not by spinner position.
     */
    String unitW, unitkW, unitHP, unitVA, unitkVA, unitVAr, unitkVAr, unitA, unitkA;
    String textDirect, textSingle, textThree;
    /**
     * Preference strings can be null when unset; a null or non-numeric prefHorsePower makes
     * Double.parseDouble throw inside calcUnit, and doCalculation's catch turns that into the
     * placeholder result.
     */
    String prefHorsePower, prefSinglePF, prefThreePF;
    /**
     * The DC unit list leaves out the reactive units (VAr, kVAr), which have no meaning without a
     * power factor.
     */
    String[] itemsCurrentType, itemsUnitPowerAC, itemsUnitPowerDC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_motorcurrentcal));
        setContentView(R.layout.activity_motorcurrentcal);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etPower = findViewById(R.id.motorcurrentcal_editText1);
        etVoltage = findViewById(R.id.motorcurrentcal_editText2);
        etPowerFactor = findViewById(R.id.motorcurrentcal_editText3);
        etEfficiency = findViewById(R.id.motorcurrentcal_editText4);
        spnCurrentType = findViewById(R.id.motorcurrentcal_spinner1);
        spnUnitPower = findViewById(R.id.motorcurrentcal_spinner2);
        tvPowerFactor = findViewById(R.id.motorcurrentcal_textView1);
        tvResult = findViewById(R.id.motorcurrentcal_textView2);

        textDirect = getResources().getString(R.string.text_direct_dc);
        textSingle = getResources().getString(R.string.text_single_phase_ac);
        textThree = getResources().getString(R.string.text_three_phase_ac);
        unitW = getResources().getString(R.string.unit_watt);
        unitkW = getResources().getString(R.string.unit_kilowatt);
        unitHP = getResources().getString(R.string.unit_horsepower);
        unitVA = getResources().getString(R.string.unit_voltampere);
        unitkVA = getResources().getString(R.string.unit_kilovoltampere);
        unitVAr = getResources().getString(R.string.unit_voltamperer);
        unitkVAr = getResources().getString(R.string.unit_kilovoltamperer);
        unitA = getResources().getString(R.string.unit_ampere);
        unitkA = getResources().getString(R.string.unit_kiloampere);
        prefHorsePower = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
        prefSinglePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_single_pf), null);
        prefThreePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_three_pf), null);

        // Default value for single phase motor
        etPowerFactor.setText(prefSinglePF);

        // DecimalFormat
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        // Forces a dot as decimal separator so the output never follows the device locale.
        symbols.setDecimalSeparator('.');
        // Up to three decimals with no trailing zeros, e.g. 12.5 prints as "12.5" and 3.14159 as
        // "3.142".
        df = new DecimalFormat("#.###", symbols);

        RelativeLayout rl = findViewById(R.id.motorcurrentcal_relativeLayout1);
        // Tapping the background toggles the action bar.
        rl.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else
                    getSupportActionBar().show();
            }
        });

        itemsCurrentType = new String[]{textDirect, textSingle, textThree};
        ArrayAdapter<String> dataAdapterItems = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsCurrentType);
        dataAdapterItems.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterItems.notifyDataSetChanged();
        spnCurrentType.setAdapter(dataAdapterItems);
        // Single-phase is the default selection, which matches the power factor prefilled from
        // prefSinglePF.
        spnCurrentType.setSelection(1);

        itemsUnitPowerAC = new String[]{unitW, unitkW, unitHP, unitVA, unitkVA, unitVAr, unitkVAr};
        ArrayAdapter<String> dataAdapterUnitPowerAC = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsUnitPowerAC);
        dataAdapterUnitPowerAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowerAC.notifyDataSetChanged();
        // The AC unit list is attached first because single-phase is the initial type.
        spnUnitPower.setAdapter(dataAdapterUnitPowerAC);

        itemsUnitPowerDC = new String[]{unitW, unitkW, unitHP, unitVA, unitkVA};
        ArrayAdapter<String> dataAdapterUnitPowerDC = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsUnitPowerDC);
        dataAdapterUnitPowerDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        // The DC adapter is built but not attached here; the type listener swaps it in when DC is
        // chosen.
        dataAdapterUnitPowerDC.notifyDataSetChanged();

        spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The type is recognised by its label text; a label matching none of the three
                // leaves the unit list and power factor unchanged and only recalculates.
                if (parent.getSelectedItem().toString().equals(itemsCurrentType[0])) {
                    spnUnitPower.setAdapter(dataAdapterUnitPowerDC);
                    tvPowerFactor.setEnabled(false);
                    etPowerFactor.setEnabled(false);
                    // For DC the power factor is fixed to a resource value and locked; setText
                    // also fires that field's TextWatcher, so doCalculation runs once from there
                    // and once more below.
                    etPowerFactor.setText(getResources().getString(R.string.et_dc_pf));
                } else if (parent.getSelectedItem().toString().equals(itemsCurrentType[1])) {
                    spnUnitPower.setAdapter(dataAdapterUnitPowerAC);
                    tvPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    etPowerFactor.setText(prefSinglePF);
                } else if (parent.getSelectedItem().toString().equals(itemsCurrentType[2])) {
                    spnUnitPower.setAdapter(dataAdapterUnitPowerAC);
                    tvPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    etPowerFactor.setText(prefThreePF);
                }

                // Recalculates after the type change because the formula and the unit list may
                // both have changed.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnUnitPower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Every keystroke recalculates; an empty or half-typed value such as "." fails to parse
        // and the catch shows the placeholder.
        etPower.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                doCalculation();
            }
        });
        etVoltage.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                doCalculation();
            }
        });
        etPowerFactor.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                doCalculation();
            }
        });
        etEfficiency.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                doCalculation();
            }
        });

    }

    /**
     * Reads all inputs, checks them in nested order (nonzero power and voltage, then power factor
     * in (0, 1], then efficiency in (0, 100]) and shows either the formatted current or the
     * placeholder with an error on the failing field.
     */
    public void doCalculation() {
        try {
            double power = Double.parseDouble(etPower.getText().toString());
            double voltage = Double.parseDouble(etVoltage.getText().toString());
            double powerfactor = Double.parseDouble(etPowerFactor.getText().toString());
            double PowerFactor = Double.parseDouble(etPowerFactor.getText().toString());
            // sinphi equals sqrt(1 - pf²), e.g. pf 0.8 gives 0.6; a pf outside [-1, 1] gives NaN
            // here, but the range check below rejects it before sinphi is used.
            double radians = Math.acos(PowerFactor);                                                        // acos returns value in radians
            double sinphi = Math.sin(radians);
            double efficiency = Double.parseDouble(etEfficiency.getText().toString());
            String currentType = spnCurrentType.getSelectedItem().toString();
            String unitPower = spnUnitPower.getSelectedItem().toString();

            double value;
            String unit, calVal;
            // Zero power or voltage only shows the placeholder; other values, negative ones
            // included, go on to the checks below.
            if (power != 0 && voltage != 0) {
                if (powerfactor > 0 && powerfactor <= 1) {
                    // Efficiency is a percentage, and calcResult divides by it, so zero is
                    // excluded.
                    if (efficiency > 0 && efficiency <= 100) {
                        // Calculate power unit
                        value = calcUnit(power, unitPower);
                        // Calculate result
                        value = calcResult(value, voltage, powerfactor, sinphi, efficiency,
                                currentType, unitPower);
                        // The unit must be picked from the unscaled amperes before calcResultValue
                        // rescales them.
                        unit = calcResultUnit(value);   // Calculate result unit
                        value = calcResultValue(value); // Calculate result value
                        calVal = df.format(value);
                        tvResult.setText(calVal + " " + unit);
                        etEfficiency.setError(null);
                    } else {
                        tvResult.setText(getResources().getString(R.string.text_result));
                        etEfficiency.setError(getResources().getString(R.string.warn_efficiency));
                    }
                    // Clears the power factor error whenever the power factor is valid, even if
                    // efficiency then fails.
                    etPowerFactor.setError(null);
                } else {
                    tvResult.setText(getResources().getString(R.string.text_result));
                    etPowerFactor.setError(getResources().getString(R.string.warn_power_factor));
                }
            } else
                tvResult.setText(getResources().getString(R.string.text_result));

        } catch (Exception e) {
            // Catches parse failures from empty fields and from a missing horsepower preference.
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Brings power to watts, VA or var: k-units multiply by 1000 (2 kW gives 2000) and horsepower
     * multiplies by the stored preference value; an unknown label returns the input unchanged.
     */
    public double calcUnit(double value, String currentUnit) {
        double power;
        if (currentUnit.equals(unitW) || currentUnit.equals(unitVA) || currentUnit.equals(unitVAr)) {
            power = value * 1.0;
        } else if (currentUnit.equals(unitkW) || currentUnit.equals(unitkVA) || currentUnit.equals(unitkVAr)) {
            power = value * 1000.0;
        } else if (currentUnit.equals(unitHP)) {
            power = value * Double.parseDouble(prefHorsePower);
        } else return value;

        return power;
    }

    /**
     * Current = base power / (divisor × efficiency / 100), where the divisor is the voltage times
     * a power factor for real power, the bare voltage for apparent power and the voltage times
     * sinphi for reactive power. Three-phase adds a factor of √3, and DC always uses the bare
     * voltage. E.g. single-phase 2000 W at 230 V, pf 0.8, 90 %: 230·0.8·90 = 16560, × 0.01 =
     * 165.6, 2000 / 165.6 ≈ 12.077 A.
     */
    public double calcResult(double value, double voltage, double powerfactor, double sinphi, double efficiency, String currentType, String unitPower) {
        double current, generalPower;

        if (currentType.equals(textDirect)) {
            generalPower = voltage * efficiency;
        } else if (currentType.equals(textSingle)) {
            if (unitPower.equals(unitW) || unitPower.equals(unitkW) || unitPower.equals(unitHP))
                generalPower = voltage * powerfactor * efficiency;
            else if (unitPower.equals(unitVA) || unitPower.equals(unitkVA))
                generalPower = voltage * efficiency;
            else if (unitPower.equals(unitVAr) || unitPower.equals(unitkVAr))
                generalPower = voltage * sinphi * efficiency;
            else
                return 0;
        } else if (currentType.equals(textThree)) {
            if (unitPower.equals(unitW) || unitPower.equals(unitkW) || unitPower.equals(unitHP))
                generalPower = Math.sqrt(3) * voltage * powerfactor * efficiency;
            else if (unitPower.equals(unitVA) || unitPower.equals(unitkVA))
                generalPower = Math.sqrt(3) * voltage * efficiency;
            else if (unitPower.equals(unitVAr) || unitPower.equals(unitkVAr))
                generalPower = Math.sqrt(3) * voltage * sinphi * efficiency;
            else
                return 0;
        } else return 0;

        // Efficiency arrives in percent, so 0.01 turns it into a fraction; an unrecognised type or
        // unit has already returned 0, which displays as 0 A.
        current = value / (generalPower * 0.01);
        return current;
    }

    /**
     * Below 1000 the result stays in amperes; 1000 and above (and any negative value) is labelled
     * kiloamperes.
     */
    public String calcResultUnit(double value) {
        String unit;
        if (value >= 0 && value < 1000)
            unit = unitA;
        else unit = unitkA;
        return unit;
    }

    /**
     * Uses the same threshold as calcResultUnit so the number and its label agree, e.g. 1500
     * becomes 1.5 kA.
     */
    public double calcResultValue(double value) {
        double result;
        if (value >= 0 && value < 1000)
            result = value * 1.0;
        else result = value * 0.001;
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu is reused with its search item hidden.
        menu.findItem(R.id.menu_search).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The action bar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }

}
