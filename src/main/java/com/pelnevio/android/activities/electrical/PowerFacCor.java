/*
 * Works out the capacitor reactive power and capacitance needed to raise a load's power factor to
 * a desired value, for a single-phase, three-phase delta or three-phase star circuit. onCreate
 * binds the views, reads unit labels and the horsepower multiplier, and hooks both spinners and
 * all five input fields so that any change calls doCalculation. doCalculation parses and checks
 * the inputs, converts the load to watts through calcUnit, takes reactive power and capacitance
 * from calcResult, and formats both. The visible spinner labels act as keys, because calcUnit and
 * calcResult match the selected text against the string fields filled in onCreate.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PowerFacCor extends AppCompatActivity {

    /**
     * The order in itemsType matters, because the type listener maps indexes 0, 1 and 2 to the
     * single, delta and star circuit images.
     */
    String[] itemsType, itemsUnitLoad;
    String textSingle, textThreeDelta, textThreeStar;
    /**
     * calcUnit matches the load spinner's selected text against unitW, unitkW and unitHP, so these
     * must be the same strings the adapter shows; the other three are only appended as result
     * suffixes.
     */
    String unitW, unitkW, unitHP, unitVAr, unitkVAr, unitmicF;
    private Spinner spnType, spnUnitLoad;
    ImageView ivCircuit;
    EditText etVoltage, etFrequency, etLoad, etPowerFactor, etDesiredPowerFactor;
    TextView tvResultQc, tvResultC;
    DecimalFormat df;
    /**
     * Multiplier that turns horsepower into watts, kept as text and parsed on each calcUnit call;
     * when no value is stored it is null, so choosing HP makes that parse throw and doCalculation
     * shows placeholders.
     */
    String prefHorsePower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        this.setTitle(getResources().getString(R.string.title_activity_powerfaccor));
        setContentView(R.layout.activity_powerfaccor);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        AdView ad = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);

        etVoltage = this.findViewById(R.id.powerfaccor_editText1);
        etFrequency = this.findViewById(R.id.powerfaccor_editText2);
        etLoad = this.findViewById(R.id.powerfaccor_editText3);
        etPowerFactor = this.findViewById(R.id.powerfaccor_editText4);
        etDesiredPowerFactor = this.findViewById(R.id.powerfaccor_editText5);
        ivCircuit = this.findViewById(R.id.powerfaccor_imageView1);
        spnType = this.findViewById(R.id.powerfaccor_spinner1);
        spnUnitLoad = this.findViewById(R.id.powerfaccor_spinner2);
        tvResultQc = this.findViewById(R.id.powerfaccor_textView1);
        tvResultC = this.findViewById(R.id.powerfaccor_textView2);

        textSingle = getResources().getString(R.string.text_single_phase);
        textThreeDelta = getResources().getString(R.string.text_three_phase_delta);
        textThreeStar = getResources().getString(R.string.text_three_phase_star);
        unitW = getResources().getString(R.string.unit_watt);
        unitkW = getResources().getString(R.string.unit_kilowatt);
        unitHP = getResources().getString(R.string.unit_horsepower);
        unitVAr = getResources().getString(R.string.unit_voltamperer);
        unitkVAr = getResources().getString(R.string.unit_kilovoltamperer);
        unitmicF = getResources().getString(R.string.unit_microfarad);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefHorsePower = preferences.getString(getResources().getString(R.string.pref_key_unit_horsepower), null);

        // US symbols with '.' forced as the separator keep output the same in any locale; "#.##"
        // gives at most two decimals and drops trailing zeros, so 12.3456 prints as "12.35" and
        // 5.0 as "5".
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.##", otherSymbols);

        // Tapping the layout toggles the action bar
        RelativeLayout mLayout = findViewById(R.id.powerfaccor_relativeLayout1);
        mLayout.setOnClickListener(view -> {
            // actionBar can be null when the theme has no action bar, so the toggle does nothing
            // then.
            if (actionBar != null) {
                if (actionBar.isShowing()) actionBar.hide();
                else actionBar.show();
            }
        });


        itemsType = new String[]{textSingle, textThreeDelta, textThreeStar};
        ArrayAdapter<String> adapterTypes = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsType);
        adapterTypes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterTypes.notifyDataSetChanged();
        spnType.setAdapter(adapterTypes);

        itemsUnitLoad = new String[]{unitW, unitkW, unitHP};
        ArrayAdapter<String> adapterUnitLoad = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsUnitLoad);
        adapterUnitLoad.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterUnitLoad.notifyDataSetChanged();
        spnUnitLoad.setAdapter(adapterUnitLoad);
        // Index 1 makes kilowatts the default load unit.
        spnUnitLoad.setSelection(1);

        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                // The match uses the label text, not the position, so it depends on itemsType
                // holding the same strings the adapter shows.
                if (parent.getSelectedItem().toString().equals(itemsType[0])) {
                    ivCircuit.setImageResource(R.drawable.cir_power_fac_cor_single);
                } else if (parent.getSelectedItem().toString().equals(itemsType[1])) {
                    ivCircuit.setImageResource(R.drawable.cir_power_fac_cor_delta);
                } else if (parent.getSelectedItem().toString().equals(itemsType[2])) {
                    ivCircuit.setImageResource(R.drawable.cir_power_fac_cor_star);
                }

                // Changing the circuit type changes the capacitance formula, so the result is
                // recomputed.
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spnUnitLoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        etVoltage.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every keystroke triggers a full recalculation; half-typed text such as "" or "."
                // fails to parse and is handled by the catch in doCalculation.
                doCalculation();
            }
        });

        etFrequency.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                doCalculation();
            }
        });

        etLoad.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                doCalculation();
            }
        });

        etPowerFactor.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                doCalculation();
            }
        });

        etDesiredPowerFactor.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                doCalculation();
            }
        });
    }

    public void doCalculation() {
        try {
            // All five fields must parse; one empty or non-numeric field throws
            // NumberFormatException and the catch resets both results.
            double dVoltage = Double.parseDouble(etVoltage.getText().toString());
            double dFrequency = Double.parseDouble(etFrequency.getText().toString());
            double dPower = Double.parseDouble(etLoad.getText().toString());
            double dPowerFactor = Double.parseDouble(etPowerFactor.getText().toString());
            double dDesiredPowerFactor = Double.parseDouble(etDesiredPowerFactor.getText().toString());

            // acos of the power factor gives the phase angle, and its tangent is the ratio of
            // reactive to active power; for 0.8 the angle is about 0.6435 rad and the tangent
            // 0.75. Out-of-range input gives NaN here, but the range check below stops it before
            // it is used.
            double dAngularRad = Math.acos(Double.parseDouble(etPowerFactor.getText().toString()));
            double dTanPowerFactor = Math.tan(dAngularRad);

            // Same for the target; 0.95 gives a tangent of about 0.3287.
            double dAngularRadDesired = Math.acos(Double.parseDouble(etDesiredPowerFactor.getText().toString()));
            double dTanDesPowerFactor = Math.tan(dAngularRadDesired);

            String strType = spnType.getSelectedItem().toString();
            String strUnitLoad = spnUnitLoad.getSelectedItem().toString();

            // A zero in any field clears the results without a warning.
            if (dVoltage != 0 && dFrequency != 0 && dPower != 0 && dPowerFactor != 0 && dDesiredPowerFactor != 0) {
                // Power Factor must be > 0 and <= 1
                if ((dPowerFactor > 0 && dPowerFactor <= 1) && (dDesiredPowerFactor > 0 && dDesiredPowerFactor <= 1)) {
                    // Desired Power Factor must be > Power Factor
                    if (dPowerFactor < dDesiredPowerFactor) {
                        // The load is converted to watts first, so the reactive power comes out in
                        // VAr and the capacitance in farads.
                        double dPWR = calcUnit(dPower, strUnitLoad);

                        // Example: 10 kW raised from 0.8 to 0.95 gives (0.75 - 0.3287) * 10000,
                        // about 4213 VAr; single-phase at 230 V and 50 Hz that is 4213 / (50 * 2π
                        // * 230²), about 2.535e-4 F.
                        double arrayResult[] = calcResult(dPWR, dTanPowerFactor, dTanDesPowerFactor, dVoltage, dFrequency, strType);

                        // for result unit conversion
                        if (arrayResult[0] > 0 && arrayResult[0] < 1000) {  // VAr
                            tvResultQc.setText(df.format(arrayResult[0]) + " " + unitVAr);
                        } else {                                            // kVAr

                            tvResultQc.setText(df.format(arrayResult[0] * 0.001) + " " + unitkVAr);
                        }

                        // Farads times one million gives microfarads; the example above prints as
                        // "253.52 µF", and the delta case, with its extra factor of three, about
                        // 84.5 µF.
                        tvResultC.setText(df.format(arrayResult[1] * 1000000) + " " + unitmicF);// microfarad
                    } else {
                        // A desired power factor not above the current one would need zero or
                        // negative correction, so the results are reset and a warning is shown.
                        tvResultQc.setText(getResources().getString(R.string.text_result));
                        tvResultC.setText(getResources().getString(R.string.text_result));

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_power_factor_desired), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Power factors outside (0, 1] are rejected the same way, with their own
                    // warning.
                    tvResultQc.setText(getResources().getString(R.string.text_result));
                    tvResultC.setText(getResources().getString(R.string.text_result));

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_power_factor), Toast.LENGTH_SHORT).show();
                }
            } else {
                tvResultQc.setText(getResources().getString(R.string.text_result));
                tvResultC.setText(getResources().getString(R.string.text_result));
            }

        } catch (Exception e) {
            // Besides parse failures, this also covers a null horsepower multiplier when HP is
            // selected.
            tvResultQc.setText(getResources().getString(R.string.text_result));
            tvResultC.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Scales the load into watts with a factor picked by the unit label, so 2.5 with kW returns
     * 2500; an unknown label returns the value unchanged.
     */
    public double calcUnit(double fPower, String strUnit) { //change to Watt
        double fFactor = 1;

        if (strUnit.equals(unitW))
            fFactor = 1;
        else if (strUnit.equals(unitkW))
            fFactor = 1000;
        else if (strUnit.equals(unitHP))
            fFactor = Double.parseDouble(prefHorsePower);
        else
            return fPower;

        fPower *= fFactor;

        return fPower;
    }

    /**
     * Returns reactive power in index 0 and capacitance in index 1. The reactive power formula is
     * the same for all three types; only the delta case divides the capacitance by a further 3. A
     * type label that matches none of the three leaves both entries at 0, which doCalculation
     * shows as "0 kVAr" and "0 µF".
     */
    public double[] calcResult(double dPWR, double dTanPF, double dTanDesPF, double dVoltage, double dFrequency, String strType) {
        double result[] = new double[2];

        if (strType.equals(textSingle)) {
            result[0] = (dTanPF - dTanDesPF) * dPWR;
            result[1] = result[0] / (dFrequency * (2 * Math.PI) * dVoltage * dVoltage);
        } else if (strType.equals(textThreeDelta)) {
            result[0] = (dTanPF - dTanDesPF) * dPWR;
            result[1] = result[0] / (3 * (2 * Math.PI) * dFrequency * dVoltage * dVoltage);
        } else if (strType.equals(textThreeStar)) {
            result[0] = (dTanPF - dTanDesPF) * dPWR;
            result[1] = result[0] / (dFrequency * (2 * Math.PI) * dVoltage * dVoltage);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_search);
        // The shared main menu has a search entry that this screen hides.
        menuItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow acts as the back button and closes this screen.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // method to apply the selected language from preference at runtime
        PreferenceHelper.setLocale(this);
    }
}
