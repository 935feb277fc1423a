/*
 * Computes electric current for DC, single-phase AC and three-phase AC from two entered
 * quantities, using a power factor where the formula needs one. onCreate looks up views, localized
 * labels and stored preferences, and builds one ArrayAdapter per choice list. It wires listeners
 * to the type, input-pair, notation and unit spinners and to the text fields, and every listener
 * ends in doCalculation. The type and input-pair listeners swap unit adapters and enable or
 * disable the power-factor controls, using posCurrentType and posInputs to remember the previous
 * selection. doCalculation parses the fields and scales them through calcUnit, resolves cos and
 * sin fi through calcPowerFactor, picks a formula in calcResult, and prints the current in mA, A
 * or kA.
 */
package com.pelnevio.android.activities.electrical;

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

public class CurrentCal extends AppCompatActivity {
    EditText etInput1, etInput2, etPowerFactor;
    TextView tvInput1, tvInput2, tvResult;
    Spinner spnCurrentType, spnInputs, spnPowerFactor, spnUnit1, spnUnit2;
    DecimalFormat df;
    /**
     * Previously selected index of the current-type and input-pair spinners, both starting at 0.
     * The meaning of posInputs depends on which input list is attached: 0..4 index the AC pairs,
     * 0..2 the DC pairs.
     */
    int posInputs = 0, posCurrentType = 0;
    /**
     * These may be null when the preference was never stored. The two power-factor strings only
     * become field text, while prefHorsePower is parsed in calcUnit.
     */
    String prefSinglePF, prefThreePF, prefHorsePower;
    /**
     * Units and options are identified everywhere by comparing these localized labels with the
     * spinners' selected text, not by position.
     */
    String unitV, unitmV, unitkV, unitA, unitmA, unitkA, unitOhm, unitmOhm, unitkOhm, unitMOhm, unitW, unitHP;
    String unitkW, unitMW, unitVA, unitkVA, unitMVA, unitVAr, unitkVAr, unitMVAr;
    String textDirect, textSingle, textThree, textVoltagePower, textVoltageImpedance, textVoltageResistance;
    String textPowerImpedance, textPowerResistance, textVoltage, textPower, textImpedance, textResistance;
    String textCosFi, textSinFi, textTanFi, textFiDeg, textFiRad;

    String[] itemsCurrentType, itemsInputsAC, itemsInputsDC, itemsPowerFactor;
    String [] itemsUnitVol, itemsUnitPowAC, itemsUnitPowDC, itemsUnitImpRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout inflated below
        // uses it.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        this.setTitle(getResources().getString(R.string.title_activity_currentcal));
        setContentView(R.layout.activity_currentcal);
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etInput1 = findViewById(R.id.currentcal_editText1);
        etInput2 = findViewById(R.id.currentcal_editText2);
        etPowerFactor = findViewById(R.id.currentcal_editText3);

        spnCurrentType = findViewById(R.id.currentcal_spinner1);
        spnInputs = findViewById(R.id.currentcal_spinner2);
        spnPowerFactor = findViewById(R.id.currentcal_spinner5);
        spnUnit1 = findViewById(R.id.currentcal_spinner3);
        spnUnit2 = findViewById(R.id.currentcal_spinner4);

        tvInput1 = findViewById(R.id.currentcal_textView1);
        tvInput2 = findViewById(R.id.currentcal_textView2);
        tvResult = findViewById(R.id.currentcal_textView3);

        textDirect = getResources().getString(R.string.text_direct_dc);
        textSingle = getResources().getString(R.string.text_single_phase_ac);
        textThree = getResources().getString(R.string.text_three_phase_ac);
        textVoltagePower = getResources().getString(R.string.text_inputs_voltage_power);
        textVoltageImpedance = getResources().getString(R.string.text_inputs_voltage_impedance);
        textVoltageResistance = getResources().getString(R.string.text_inputs_voltage_resistance);
        textPowerImpedance = getResources().getString(R.string.text_inputs_power_impedance);
        textPowerResistance = getResources().getString(R.string.text_inputs_power_resistance);
        textVoltage = getResources().getString(R.string.text_voltage_);
        textPower = getResources().getString(R.string.text_power_);
        textImpedance= getResources().getString(R.string.text_impedance_);
        textResistance = getResources().getString(R.string.text_resistance_);
        textCosFi = getResources().getString(R.string.text_symbol_cosfi);
        textSinFi = getResources().getString(R.string.text_symbol_sinfi);
        textTanFi = getResources().getString(R.string.text_symbol_tanfi);
        textFiDeg = getResources().getString(R.string.text_symbol_fi_degree);
        textFiRad = getResources().getString(R.string.text_symbol_fi_radian);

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

        // All three values are read once here, so changes made to these preferences elsewhere
        // apply only when the screen is recreated.
        prefHorsePower = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
        prefSinglePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_single_pf), null);
        prefThreePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_three_pf), null);

        // Single phase is the default type (selection 1 below), so the field starts with the
        // stored single-phase power factor.
        etPowerFactor.setText(prefSinglePF);

        // Locale.US symbols with an explicit '.' keep the decimal point fixed whatever the device
        // locale. "#.###" prints at most three decimals and drops trailing zeros, so 10.8696
        // becomes 10.87.
        DecimalFormatSymbols custom = DecimalFormatSymbols.getInstance(Locale.US);
        custom.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", custom);

        RelativeLayout relativeLayout = findViewById(R.id.currentcal_relativeLayout1);
        // Tapping the background toggles the action bar between shown and hidden.
        relativeLayout.setOnClickListener(v -> {
            if(getSupportActionBar() == null)
                return;

            if (getSupportActionBar().isShowing()) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().show();
            }
        });

        // Order matters: [0] is DC, [1] single phase and [2] three phase, and posCurrentType
        // mirrors these indices.
        itemsCurrentType = new String[]{textDirect, textSingle, textThree};

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCurrentType);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapter.notifyDataSetChanged();
        spnCurrentType.setAdapter(adapter);
        // Starts on single-phase AC, which matches the AC input and unit adapters attached below
        // and the prefSinglePF text.
        spnCurrentType.setSelection(1);

        // AC input pairs. Indices 0..4 are what posInputs records while an AC type is selected.
        itemsInputsAC = new String[]{textVoltagePower, textVoltageImpedance, textVoltageResistance,
                textPowerImpedance, textPowerResistance};
        ArrayAdapter dataAdapterInputsAC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsInputsAC);
        dataAdapterInputsAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterInputsAC.notifyDataSetChanged();
        spnInputs.setAdapter(dataAdapterInputsAC);

        // DC offers only three pairs, so while DC is selected posInputs 0, 1 and 2 mean
        // voltage/power, voltage/resistance and power/resistance, which differs from the AC
        // meaning of the same numbers.
        itemsInputsDC = new String[]{textVoltagePower, textVoltageResistance, textPowerResistance};
        // Built now but attached to spnInputs only when DC is chosen.
        ArrayAdapter dataAdapterInputsDC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsInputsDC);
        dataAdapterInputsDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterInputsDC.notifyDataSetChanged();

        itemsPowerFactor = new String[]{textCosFi, textSinFi, textTanFi, textFiDeg, textFiRad};
        ArrayAdapter adapter3 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsPowerFactor);
        adapter3.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapter3.notifyDataSetChanged();
        spnPowerFactor.setAdapter(adapter3);

        // Voltage units. Index 1 (volts) is selected every time this adapter is reattached.
        itemsUnitVol = new String[]{unitmV, unitV, unitkV};
        ArrayAdapter dataAdapterUnitVol = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitVol);
        dataAdapterUnitVol.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitVol.notifyDataSetChanged();
        spnUnit1.setAdapter(dataAdapterUnitVol);
        spnUnit1.setSelection(1);

        // AC power units fall into active (W, kW, MW, hp), apparent (VA group) and reactive (VAr
        // group) power. calcResult picks the formula by which group the chosen label belongs to.
        itemsUnitPowAC = new String[]{unitW, unitkW, unitMW, unitHP, unitVA, unitkVA, unitMVA,
            unitVAr, unitkVAr, unitMVAr};
        ArrayAdapter dataAdapterUnitPowAC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPowAC);
        dataAdapterUnitPowAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowAC.notifyDataSetChanged();
        spnUnit2.setAdapter(dataAdapterUnitPowAC);

        // The DC power list keeps only active power units.
        itemsUnitPowDC = new String[]{unitW, unitkW, unitMW, unitHP};
        ArrayAdapter dataAdapterUnitPowDC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPowDC);
        dataAdapterUnitPowDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowDC.notifyDataSetChanged();

        // Shared by impedance and resistance inputs. Index 1 (ohm) is selected whenever this
        // adapter is attached.
        itemsUnitImpRes = new String[]{unitmOhm, unitOhm, unitkOhm, unitMOhm};
        ArrayAdapter dataAdapterUnitImpRes = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitImpRes);
        dataAdapterUnitImpRes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitImpRes.notifyDataSetChanged();

        // Swaps the input-pair list and power-factor state for the chosen type. Unit adapters are
        // reset only when crossing between DC and AC, as tracked by posCurrentType, so switching
        // between single and three phase keeps the user's units.
        spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.getSelectedItem().toString().equals(itemsCurrentType[0])) {
                    spnInputs.setAdapter(dataAdapterInputsDC);
                    // DC formulas never use the power factor, so both controls are disabled and
                    // the field gets fixed DC text. calcPowerFactorValue ignores that text because
                    // the field is disabled.
                    spnPowerFactor.setEnabled(false);
                    etPowerFactor.setEnabled(false);
                    etPowerFactor.setText(getResources().getString(R.string.et_dc_pf));
                    // Coming from either AC type, the power list must drop apparent and reactive
                    // units.
                    if(posCurrentType == 1 || posCurrentType == 2) {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitPowDC);
                    }
                    posCurrentType = 0;
                } else if (adapterView.getSelectedItem().toString().equals(itemsCurrentType[1])) {
                    spnInputs.setAdapter(dataAdapterInputsAC);
                    spnPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    // Each AC type restores its own stored power factor, replacing whatever the
                    // user had typed.
                    etPowerFactor.setText(prefSinglePF);
                    // Only when coming from DC is the AC power list reattached. Coming from the
                    // other AC type, the current unit choice stays.
                    if(posCurrentType == 0) {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitPowAC);
                    }
                    posCurrentType = 1;
                } else if (adapterView.getSelectedItem().toString().equals(itemsCurrentType[2])) {
                    spnInputs.setAdapter(dataAdapterInputsAC);
                    spnPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    etPowerFactor.setText(prefThreePF);
                    if(posCurrentType == 0) {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitPowAC);
                    }
                    posCurrentType = 2;
                }
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Relabels the two inputs and makes the unit spinners match the chosen pair. posInputs
        // holds the previous index, so an adapter is replaced only when that spinner's unit
        // category changes. For example, going from voltage/impedance (1) to voltage/resistance
        // (2) keeps the ohm list and the chosen unit, while going from voltage/power (0) to either
        // of them resets spnUnit2 to ohms.
        spnInputs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String currentType = spnCurrentType.getSelectedItem().toString();
                // unit1 is read before any adapter swap below, so it holds the unit the first
                // input had before this change.
                String unit1 = spnUnit1.getSelectedItem().toString();

                if(currentType.equals(textSingle) || currentType.equals(textThree)) {
                    if(adapterView.getSelectedItem().toString().equals(itemsInputsAC[0])) {
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textPower);
                        // Enabled here for voltage/power. spnUnit2's listener disables the
                        // controls again if an apparent power unit is chosen.
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                        // A previous power-first pair (3 or 4) left power units on the first
                        // spinner, so it goes back to volts.
                        if(posInputs == 3 || posInputs == 4) {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        // Every other previous AC pair had ohm units on the second spinner, so the
                        // AC power list returns.
                        if(posInputs == 1 || posInputs == 2 || posInputs == 3 || posInputs == 4)
                            spnUnit2.setAdapter(dataAdapterUnitPowAC);
                        posInputs = 0;
                    } else if (adapterView.getSelectedItem().toString().equals(itemsInputsAC[1])) {
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textImpedance);
                        // I = V/Z does not use the power factor.
                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);
                        if(posInputs == 3 || posInputs == 4) {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        // Only voltage/power had power units on the second spinner. Every other
                        // previous pair already shows ohms.
                        if(posInputs == 0) {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 1;
                    } else if (adapterView.getSelectedItem().toString().equals(itemsInputsAC[2])) {
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textResistance);
                        // The voltage/resistance formula multiplies by cos fi, so the power factor
                        // is needed.
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                        if(posInputs == 3 || posInputs == 4) {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        if(posInputs == 0) {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 2;
                    } else if (adapterView.getSelectedItem().toString().equals(itemsInputsAC[3])) {
                        tvInput1.setText(textPower);
                        tvInput2.setText(textImpedance);
                        // Apparent power with impedance needs no power factor. When arriving from
                        // a voltage pair, unit1 still holds a voltage label and matches none of
                        // these, so the controls are enabled.
                        if(unit1.equals(unitVA) || unit1.equals(unitkVA) || unit1.equals(unitMVA)) {
                            spnPowerFactor.setEnabled(false);
                            etPowerFactor.setEnabled(false);
                        } else {
                            spnPowerFactor.setEnabled(true);
                            etPowerFactor.setEnabled(true);
                        }
                        // Only when coming from a voltage-first pair does the first spinner switch
                        // to AC power units.
                        if(posInputs == 0 || posInputs == 1 || posInputs == 2) {
                            spnUnit1.setAdapter(dataAdapterUnitPowAC);
                        }
                        if(posInputs == 0) {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 3;
                    }else if (adapterView.getSelectedItem().toString().equals(itemsInputsAC[4])) {
                        tvInput1.setText(textPower);
                        tvInput2.setText(textResistance);
                        // With active power and resistance, I = sqrt(P/R) needs no power factor,
                        // so the controls are disabled for the W, kW, MW and hp labels.
                        if(unit1.equals(unitW) || unit1.equals(unitkW) || unit1.equals(unitMW) || unit1.equals(unitHP)) {
                            spnPowerFactor.setEnabled(false);
                            etPowerFactor.setEnabled(false);
                        } else {
                            spnPowerFactor.setEnabled(true);
                            etPowerFactor.setEnabled(true);
                        }
                        if(posInputs == 0 || posInputs == 1 || posInputs == 2) {
                            spnUnit1.setAdapter(dataAdapterUnitPowAC);
                        }
                        if(posInputs == 0) {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 4;
                    }
                } else if (currentType.equals(textDirect)) {
                    // DC branch. posInputs is compared here with DC indices 0..2.
                    if(adapterView.getSelectedItem().toString().equals(itemsInputsDC[0])) {
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textPower);
                        // Power/resistance (2) left power units on the first spinner, so it goes
                        // back to volts.
                        if(posInputs == 2) {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        if(posInputs == 1 || posInputs == 2)
                            spnUnit2.setAdapter(dataAdapterUnitPowDC);
                        posInputs = 0;
                    } else if (adapterView.getSelectedItem().toString().equals(itemsInputsDC[1])) {
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textResistance);
                        if(posInputs == 2) {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        // Only voltage/power had power units on the second spinner.
                        if(posInputs == 0) {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 1;
                    } else if (adapterView.getSelectedItem().toString().equals(itemsInputsDC[2])) {
                        tvInput1.setText(textPower);
                        tvInput2.setText(textResistance);
                        // The DC power list goes onto the first spinner when it previously held
                        // volts.
                        if(posInputs == 0 || posInputs == 1) {
                            spnUnit1.setAdapter(dataAdapterUnitPowDC);
                        }
                        if(posInputs == 0) {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 2;
                    }
                }
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Changing the power-factor notation only reinterprets the same number, so it just
        // recalculates.
        spnPowerFactor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // For AC power/impedance or power/resistance, the first unit decides whether a power
        // factor is needed. The disabling groups differ because the formulas differ: sqrt(S/Z)
        // uses apparent power and sqrt(P/R) uses active power, and neither uses cos fi.
        spnUnit1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String currentType = spnCurrentType.getSelectedItem().toString();
                String inputs = spnInputs.getSelectedItem().toString();
                if((currentType.equals(textSingle) || currentType.equals(textThree)) &&
                        inputs.equals(textPowerImpedance)) {
                    if(adapterView.getSelectedItem().toString().equals(unitVA) ||
                            adapterView.getSelectedItem().toString().equals(unitkVA) ||
                            adapterView.getSelectedItem().toString().equals(unitMVA)) {
                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);
                    } else {
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                    }
                } else if((currentType.equals(textSingle) || currentType.equals(textThree)) &&
                        inputs.equals(textPowerResistance)) {
                    if(adapterView.getSelectedItem().toString().equals(unitW) ||
                            adapterView.getSelectedItem().toString().equals(unitkW) ||
                            adapterView.getSelectedItem().toString().equals(unitMW) ||
                            adapterView.getSelectedItem().toString().equals(unitHP)) {
                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);
                    } else {
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                    }
                }
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // For AC voltage/power, apparent power gives I = S/V (single phase) or S/(sqrt(3)·V)
        // (three phase) without a power factor, so the controls are disabled. Active and reactive
        // units enable them.
        spnUnit2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String currentType = spnCurrentType.getSelectedItem().toString();
                String inputs = spnInputs.getSelectedItem().toString();
                if((currentType.equals(textSingle) || currentType.equals(textThree)) &&
                        inputs.equals(textVoltagePower)) {
                    if(adapterView.getSelectedItem().toString().equals(unitVA) ||
                            adapterView.getSelectedItem().toString().equals(unitkVA) ||
                            adapterView.getSelectedItem().toString().equals(unitMVA)) {
                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);
                    } else {
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                    }
                }
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Every keystroke recalculates. Empty text or a lone '-' makes parsing throw, and
        // doCalculation catches it.
        etInput1.addTextChangedListener(new TextWatcher() {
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

        etInput2.addTextChangedListener(new TextWatcher() {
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

        etPowerFactor.addTextChangedListener(new TextWatcher() {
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
     * Reads all inputs and rewrites tvResult. A parse failure in any field (for example empty
     * text) or an unset horsepower preference throws into the catch, which shows the placeholder
     * result. A zero in either input also shows the placeholder, and a cos fi outside (0, 1] adds
     * an error on the power-factor field. Example: single phase, 230 V, 2 kW, cos fi 0.8 gives
     * 2000 / (230 × 0.8) = 10.8696, displayed as 10.87 with the ampere label.
     */
    public void doCalculation() {
        try {
            double value1 = Double.parseDouble(etInput1.getText().toString());
            double value2 = Double.parseDouble(etInput2.getText().toString());
            // When the field is disabled its text is ignored and a placeholder value is used. See
            // calcPowerFactorValue.
            double pfValue = calcPowerFactorValue(etPowerFactor.isEnabled());
            String curTypeVal = spnCurrentType.getSelectedItem().toString();
            String inputVal = spnInputs.getSelectedItem().toString();
            String pfUnitVal = spnPowerFactor.getSelectedItem().toString();

            String unitVal1 = spnUnit1.getSelectedItem().toString();
            String unitVal2 = spnUnit2.getSelectedItem().toString();
            // pf[0] is cos fi and pf[1] is sin fi. Both are 0 when a sin, degree or radian value
            // is out of range, which makes the cos fi check below fail.
            double[] pf = calcPowerFactor(pfValue, pfUnitVal);
            double cosfi = pf[0];
            double sinfi = pf[1];
            if(value1 != 0 && value2 != 0) {
                // Entered directly as cos fi, values such as 1.2 or -0.5 fail this check, as do
                // the zeros from out-of-range notations.
                if(cosfi > 0 && cosfi <= 1) {
                    // Both inputs are converted to base units first. The raw unit labels are
                    // passed along so calcResult can tell active, apparent and reactive power
                    // apart.
                    double result = calcResult(calcUnit(value1, unitVal1), calcUnit(value2, unitVal2),
                            cosfi, sinfi, curTypeVal, inputVal, unitVal1, unitVal2);
                    // The same ampere value feeds both helpers, so the scaled number and its label
                    // agree.
                    double resultVal = calcResultValue(result);
                    String resultUnit = calcResultUnit(result);

                    tvResult.setText(df.format(resultVal) + " " + resultUnit);
                    // Clears any error left by an earlier invalid power factor.
                    etPowerFactor.setError(null);
                } else {
                    // The placeholder replaces the previous result so no stale value sits beside
                    // the error.
                    tvResult.setText(getResources().getString(R.string.text_result));
                    etPowerFactor.setError(getResources().getString(R.string.warn_power_factor_all));
                }
            } else {
                tvResult.setText(getResources().getString(R.string.text_result));
            }
        } catch (Exception e) {
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Scales a value to base units (V, ohm, W, VA, VAr) by its label: milli ×0.001, kilo ×1000,
     * mega ×1,000,000, so 2.5 kV gives 2500. Horsepower is multiplied by the stored preference
     * parsed as a number; with a stored 750, 2 hp becomes 1500. If that preference is absent,
     * parsing throws and doCalculation shows the placeholder. A label matching no branch is
     * returned unscaled.
     */
    public double calcUnit(double value, String unit) {
        double result=value;
        if(unit.equals(unitV) || unit.equals(unitOhm) || unit.equals(unitW) || unit.equals(unitVA) || unit.equals(unitVAr))
            result = result*1;
        else if(unit.equals(unitmV) || unit.equals(unitmOhm))
            result = result*0.001;
        else if (unit.equals(unitkV) || unit.equals(unitkOhm) || unit.equals(unitkW) || unit.equals(unitkVA) || unit.equals(unitkVAr))
            result = result*1000;
        else if (unit.equals(unitMOhm) || unit.equals(unitMW) || unit.equals(unitMVA) || unit.equals(unitMVAr))
            result = result*1000000;
        else if (unit.equals(unitHP)) {
            result = Double.parseDouble(prefHorsePower) * value;
        }

        return result;
    }

    /**
     * An enabled field is parsed, and empty text throws to doCalculation's catch. A disabled field
     * yields 0.5. That value lies inside the accepted range of every notation in calcPowerFactor,
     * so the cos fi check passes for formulas that ignore the power factor, whatever notation is
     * selected.
     */
    public double calcPowerFactorValue(boolean enabled) {
        double value;
        if (enabled) {
            value = Double.parseDouble(etPowerFactor.getText().toString());
        } else {
            value = 0.5;
        }
        return value;
    }

    /**
     * Converts the entered figure in the chosen notation into {cos fi, sin fi}. Cos fi 0.8 gives
     * sin(acos 0.8) = 0.6, tan fi 0.75 gives the same {0.8, 0.6}, and 60 degrees gives {0.5,
     * 0.866}. Out-of-range sin, degree or radian values, and a label matching no branch, leave
     * both entries 0.
     */
    public double[] calcPowerFactor(double value, String unit) {
        double[] result = new double[2];

        if(unit.equals(textCosFi)) {
            result[0] = value;
            // Cos fi is not range-checked here. doCalculation rejects the cos fi value itself when
            // it is outside (0, 1].
            result[1] = Math.sin(Math.acos(value));
        } else if (unit.equals(textSinFi)) {
            // 1 is excluded, since it would give cos fi 0.
            if(value >= 0 && value < 1) {
                result[0] = Math.cos(Math.asin(value));
                result[1] = value;
            }
        } else if (unit.equals(textTanFi)) {
            // cos(atan(x)) is positive for every finite x, so any tan fi passes the cos fi check;
            // a negative tan yields a negative sin fi.
            result[0] = Math.cos(Math.atan(value));
            result[1] = Math.sin(Math.atan(value));
        } else if (unit.equals(textFiDeg)) {
            //limit between 0 to 90 degree
            if(value >= 0 && value < 90) {
                result[0] = Math.cos(Math.toRadians(value));
                result[1] = Math.sin(Math.toRadians(value));
            }
        } else if (unit.equals(textFiRad)) {
            //limit between 0 to 90 degree
            if(value >= 0 && value < 1.5708) {
                // 1.5708 is π/2 rounded, matching the 90 degree bound above.
                result[0] = Math.cos(value);
                result[1] = Math.sin(value);
            }
        }

        return result;
    }

    /**
     * Picks a formula by current type, then by input pair, then for power inputs by the unit group
     * of the power: unitVal2 for voltage/power, unitVal1 for the power-first pairs. Values arrive
     * already in base units. If no branch matches, the result stays 0 and later prints as 0 with
     * the milliampere label. Three-phase formulas involving power carry an extra sqrt(3);
     * voltage/impedance and voltage/resistance are the same for both AC types.
     */
    public double calcResult(double value1, double value2, double cosfi, double sinfi, String currentType, String inputs, String unitVal1, String unitVal2) {
        double result = 0;
        // DC examples: 60 W at 12 V gives 60 / 12 = 5 A, and 100 W into 4 ohm gives sqrt(25) = 5
        // A.
        if(currentType.equals(textDirect)) {
            if (inputs.equals(textVoltagePower)) {
                //current = power / voltage
                result = value2 / value1;
            } else if (inputs.equals(textVoltageResistance)) {
                //current = voltage / resistance
                result = value1 / value2;
            } else if (inputs.equals(textPowerResistance)) {
                //current = sqrt(power/resistance)
                result = Math.sqrt(value1/value2);
            }
        } else if (currentType.equals(textSingle)) {
            if (inputs.equals(textVoltagePower)) {
                // Active power divides by cos fi, apparent power needs no factor, and reactive
                // power divides by sin fi. For example, 1150 VA at 230 V gives 5 A.
                if(unitVal2.equals(unitW) || unitVal2.equals(unitkW) || unitVal2.equals(unitMW) ||
                        unitVal2.equals(unitHP)) {
                    // current ac single phase = active power /(voltage * cos fi)
                    result = value2 / (value1 * cosfi);
                } else if (unitVal2.equals(unitVA) || unitVal2.equals(unitkVA) || unitVal2.equals(unitMVA)) {
                    // current ac single phase = apparent power / voltage
                    result = value2 / value1;
                } else if (unitVal2.equals(unitVAr) || unitVal2.equals(unitkVAr) || unitVal2.equals(unitMVAr)) {
                    // current ac single phase = reactive power / (voltage * sin fi)
                    result = value2 / (value1 * sinfi);
                }
            } else if (inputs.equals(textVoltageImpedance)) {
                //current = voltage / impedance
                result = value1 / value2;
            } else if (inputs.equals(textVoltageResistance)) {
                //current = voltage * cosfi / resistance
                result = value1 / value2 * cosfi;
            } else if (inputs.equals(textPowerImpedance)) {
                // Active power is divided by cos fi and reactive by sin fi to get apparent power
                // before the square root. For example, 800 W, cos fi 0.8 and 10 ohm give sqrt(800
                // / 8) = 10 A.
                if(unitVal1.equals(unitW) || unitVal1.equals(unitkW) || unitVal1.equals(unitMW) ||
                        unitVal1.equals(unitHP)) {
                    // current = sqrt (active power / (cosfi * impedance))
                    result = Math.sqrt(value1 / (value2 * cosfi));
                } else if (unitVal1.equals(unitVA) || unitVal1.equals(unitkVA) || unitVal1.equals(unitMVA)) {
                    // current = sqrt (apparent power / impedance)
                    result = Math.sqrt(value1 / value2);
                } else if (unitVal1.equals(unitVAr) || unitVal1.equals(unitkVAr) || unitVal1.equals(unitMVAr)) {
                    // current = sqrt (reactive power / (sinfi * impedance))
                    result = Math.sqrt(value1 / (value2 * sinfi));
                }
            } else if (inputs.equals(textPowerResistance)) {
                // Apparent power is reduced to active power by cos fi, and reactive power by cos
                // fi / sin fi, before sqrt(P/R). For example, 1000 VA, cos fi 0.8 and 20 ohm give
                // sqrt(800 / 20) ≈ 6.32 A.
                if(unitVal1.equals(unitW) || unitVal1.equals(unitkW) || unitVal1.equals(unitMW) ||
                        unitVal1.equals(unitHP)) {
                    //Current AC Single Phase = sqrt (active power/resistance)
                    result = Math.sqrt(value1/value2);
                } else if (unitVal1.equals(unitVA) || unitVal1.equals(unitkVA) || unitVal1.equals(unitMVA)) {
                    //Current AC Single Phase = sqrt (apparent power * cosfi / resistance)
                    result = Math.sqrt((value1*cosfi)/value2);
                } else if (unitVal1.equals(unitVAr) || unitVal1.equals(unitkVAr) || unitVal1.equals(unitMVAr)) {
                    //Current AC Single Phase = sqrt (reactive power * (cosfi/sinfi) / resistance)
                    result = Math.sqrt((value1*(cosfi/sinfi))/value2);
                }
            }
        } else if (currentType.equals(textThree)) {
            // Example: 400 V, 10 kW and cos fi 0.85 give 10000 / (1.732 × 400 × 0.85) ≈ 16.98 A.
            if (inputs.equals(textVoltagePower)) {
                if(unitVal2.equals(unitW) || unitVal2.equals(unitkW) || unitVal2.equals(unitMW) ||
                        unitVal2.equals(unitHP)) {
                    // current ac three phase = active power /((sqrt of 3) * voltage * cos fi)
                    result = value2 / (Math.sqrt(3) * value1 * cosfi);
                } else if (unitVal2.equals(unitVA) || unitVal2.equals(unitkVA) || unitVal2.equals(unitMVA)) {
                    // current ac three phase = apparent power / ((sqrt of 3) * voltage)
                    result = value2 / (Math.sqrt(3) * value1);
                } else if (unitVal2.equals(unitVAr) || unitVal2.equals(unitkVAr) || unitVal2.equals(unitMVAr)) {
                    // current ac three phase = reactive power / ((sqrt of 3) * voltage * sin fi)
                    result = value2 / (Math.sqrt(3) * value1 * sinfi);
                }
            } else if (inputs.equals(textVoltageImpedance)) {
                //current = voltage / impedance
                result = value1 / value2;
            } else if (inputs.equals(textVoltageResistance)) {
                //current = voltage * cosfi / resistance
                result = value1 / value2 * cosfi;
            } else if (inputs.equals(textPowerImpedance)) {
                // These match the single-phase impedance formulas with sqrt(3) added to the
                // divisor.
                if(unitVal1.equals(unitW) || unitVal1.equals(unitkW) || unitVal1.equals(unitMW) ||
                        unitVal1.equals(unitHP)) {
                    // current = sqrt (active power / (impedance * (sqrt of 3) * cosfi))
                    result = Math.sqrt(value1 / (Math.sqrt(3) * value2 * cosfi));
                } else if (unitVal1.equals(unitVA) || unitVal1.equals(unitkVA) || unitVal1.equals(unitMVA)) {
                    // current = sqrt (apparent power / (impedance * (sqrt of 3)))
                    result = Math.sqrt(value1 / (Math.sqrt(3) * value2));
                } else if (unitVal1.equals(unitVAr) || unitVal1.equals(unitkVAr) || unitVal1.equals(unitMVAr)) {
                    // current = sqrt (reactive power / (impedance * (sqrt of 3) * sinfi))
                    result = Math.sqrt(value1 / (Math.sqrt(3) * value2 * sinfi));
                }
            } else if (inputs.equals(textPowerResistance)) {
                if(unitVal1.equals(unitW) || unitVal1.equals(unitkW) || unitVal1.equals(unitMW) ||
                        unitVal1.equals(unitHP)) {
                    // Current AC Three Phase = sqrt (Active Power / ((Sqrt of 3) * Resistance))
                    result = Math.sqrt(value1 / (Math.sqrt(3) * value2));
                } else if (unitVal1.equals(unitVA) || unitVal1.equals(unitkVA) || unitVal1.equals(unitMVA)) {
                    // Current AC Three Phase = sqrt (Apparent Power * Cosfi / ((Sqrt of 3) * Resistance))
                    result = Math.sqrt((value1*cosfi) / (Math.sqrt(3) * value2));
                } else if (unitVal1.equals(unitVAr) || unitVal1.equals(unitkVAr) || unitVal1.equals(unitMVAr)) {
                    // Current AC Three Phase = sqrt (Reactive Power * (Cosfi/Sinfi) / ((Sqrt of 3) * Resistance))
                    result = Math.sqrt((value1*(cosfi/sinfi)) / (Math.sqrt(3) * value2));
                }
            }
        }

        return result;
    }

    /**
     * Rescales an ampere value for display and must use the same thresholds as calcResultUnit. For
     * example, 0.25 A becomes 250 (mA), 1500 A becomes 1.5 (kA), and exactly 1 stays in amperes.
     * Zero and negative values fall into the milliampere branch.
     */
    public double calcResultValue(double value) {
        double result;
        if(value < 1) {
            // milliampere
            result = value*1000;
        } else if (value >= 1 && value < 1000) {
            // ampere
            result = value*1;
        } else {
            // kiloampere
            result = value*0.001;
        }

        return result;
    }

    /**
     * Chooses the label matching calcResultValue's scaling. The thresholds in the two methods must
     * stay in step.
     */
    public String calcResultUnit(double value) {
        String unit;
        if(value < 1) {
            // milliampere
            unit = unitmA;
        } else if (value >= 1 && value < 1000) {
            // ampere
            unit = unitA;
        } else {
            // kiloampere
            unit = unitkA;
        }

        return unit;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Hides the search entry of the shared main menu on this screen.
        menu.findItem(R.id.menu_search).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow in the action bar behaves like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored locale after a configuration change. Labels already read in
        // onCreate are not reloaded here.
        PreferenceHelper.setLocale(this);
    }
}
