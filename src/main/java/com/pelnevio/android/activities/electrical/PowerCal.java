/*
 * Calculates electrical power on one screen: the user picks a supply type (DC, single-phase or
 * three-phase AC), which input quantities to give, how the power factor is written, and the units,
 * and the screen shows active, apparent and reactive power. onCreate binds the views, builds every
 * spinner adapter from localized labels, and wires listeners so that each edit or selection calls
 * doCalculation. doCalculation parses the fields and turns the power factor into cos φ and sin φ
 * with calcPowerFactor. It then scales the inputs to base units with calcUnit, applies the formula
 * in calcResult, and rescales each result into a base, kilo or mega unit for display. The spinner
 * listeners share posCurrentType and posInputs to remember the previous choice, and they swap unit
 * adapters only when the new choice needs a different quantity.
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

public class PowerCal extends AppCompatActivity{

    /**
     * Formatter used by doCalculation for all three results; it is built in onCreate before any
     * listener is registered.
     */
    DecimalFormat df;

    /**
     * Label arrays backing the spinner adapters; their order defines the index numbers the
     * listeners store in posInputs, e.g. index 5 of itemsInputsAC is the active/apparent power
     * pair.
     */
    String[] itemsCurrentType, itemsInputsAC, itemsInputsDC, itemsPowerFactor,
            itemsUnitVol, itemsUnitCur, itemsUnitPowAct, itemsUnitPowRea, itemsUnitPowApp, itemsUnitImpRes;
    /**
     * Localized labels loaded in onCreate; the listeners and calcResult identify the current
     * choice by comparing the spinner's selected text with these, not by its position.
     */
    String textDirect, textSingle, textThree,
            textVoltageCurrent, textVoltageImpedance, textVoltageResistance, textCurrentImpedance,
            textCurrentResistance, textActivePowApparentPow, textActivePowReactivePow, textApparentPowReactivePow,
            textActivePower, textApparentPower, textReactivePower,
            textVoltage, textCurrent, textImpedance, textResistance, textActivePower_,
            textApparentPower_, textReactivePower_,
            textCosFi, textSinFi, textTanFi, textFiDeg, textFiRad;
    /**
     * Localized unit labels; calcUnit picks its scale factor by matching the selected unit text
     * against these, and the first matching branch decides the factor.
     */
    String unitV, unitmV, unitkV, unitA, unitmA, unitkA, unitOhm, unitmOhm, unitkOhm, unitMOhm, unitW, unitkW, unitMW,
            unitVA, unitkVA, unitMVA, unitVAr,unitkVAr, unitMVAr, unitHP;

    EditText etInput1, etInput2, etPowerFactor;
    Spinner spnCurrentType, spnInputs, spnPowerFactor, spnUnit1, spnUnit2;
    LinearLayout llInput2, llResultApparent, llResultReactive;
    TextView tvInput1, tvInput2, tvResultActive, tvResultApparent, tvResultReactive;

    /**
     * Preference values kept as strings: prefHorsePower is parsed on each use in calcUnit, and the
     * two power-factor values are written into etPowerFactor when the supply type changes.
     */
    String prefHorsePower, prefSinglePF, prefThreePF;

    /**
     * Index, within the input list attached at the time, of the last chosen input pair; the
     * spnInputs listener compares against it to decide whether a unit spinner already holds the
     * right adapter. Its start value 0 matches the voltage/current row and the V/A units set up in
     * onCreate.
     */
    int posInputs = 0;
    /**
     * Last supply type index (0 DC, 1 single-phase, 2 three-phase); the unit spinners are reset
     * only when moving between DC and AC, because single- and three-phase share one input list.
     */
    int posCurrentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState){

        // Apply the selected theme
        PreferenceHelper.setTheme(this);
        // super.onCreate runs only after the theme is set, so the layout inflated below uses the
        // chosen theme.
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_activity_powercal));
        setContentView(R.layout.activity_powercal);

        // The null check covers themes without an action bar; when present, its up arrow is
        // handled in onOptionsItemSelected through android.R.id.home.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Advertisement via AdMob
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etInput1 = findViewById(R.id.powercal_editText1);
        etInput2 = findViewById(R.id.powercal_editText2);
        llInput2 = findViewById(R.id.powercal_linearLayout1);
        llResultApparent = findViewById(R.id.powercal_linearLayout2);
        llResultReactive = findViewById(R.id.powercal_linearLayout3);
        etPowerFactor = findViewById(R.id.powercal_editText3);

        spnCurrentType = findViewById(R.id.powercal_spinner1);
        spnInputs = findViewById(R.id.powercal_spinner2);
        spnPowerFactor = findViewById(R.id.powercal_spinner5);
        spnUnit1 = findViewById(R.id.powercal_spinner3);
        spnUnit2 = findViewById(R.id.powercal_spinner4);

        tvInput1 = findViewById(R.id.powercal_textView1);
        tvInput2 = findViewById(R.id.powercal_textView2);
        tvResultActive = findViewById(R.id.powercal_textView3);
        tvResultApparent = findViewById(R.id.powercal_textView4);
        tvResultReactive = findViewById(R.id.powercal_textView5);

        textDirect = getResources().getString(R.string.text_direct_dc);
        textSingle = getResources().getString(R.string.text_single_phase_ac);
        textThree = getResources().getString(R.string.text_three_phase_ac);
        textVoltageCurrent = getResources().getString(R.string.text_inputs_voltage_current);
        textVoltageImpedance = getResources().getString(R.string.text_inputs_voltage_impedance);
        textVoltageResistance = getResources().getString(R.string.text_inputs_voltage_resistance);
        textCurrentImpedance = getResources().getString(R.string.text_inputs_current_impedance);
        textCurrentResistance = getResources().getString(R.string.text_inputs_current_resistance);
        textActivePowApparentPow = getResources().getString(R.string.text_inputs_active_power_apparent_power);
        textActivePowReactivePow = getResources().getString(R.string.text_inputs_active_power_reactive_power);
        textApparentPowReactivePow = getResources().getString(R.string.text_inputs_apparent_power_reactive_power);
        textActivePower = getResources().getString(R.string.text_active_power);
        textApparentPower = getResources().getString(R.string.text_apparent_power);
        textReactivePower = getResources().getString(R.string.text_reactive_power);
        textVoltage = getResources().getString(R.string.text_voltage_);
        textCurrent = getResources().getString(R.string.text_current_);
        textImpedance = getResources().getString(R.string.text_impedance_);
        textResistance = getResources().getString(R.string.text_resistance_);
        textActivePower_ = getResources().getString(R.string.text_active_power_);
        textApparentPower_ = getResources().getString(R.string.text_apparent_power_);
        textReactivePower_ = getResources().getString(R.string.text_reactive_power_);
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

        // Get value of horsepower by preference
        prefHorsePower = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
        // Get power factor of single and three phase by preference
        prefSinglePF = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_key_single_pf), null);
        prefThreePF = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_key_three_pf), null);
        // The field starts with the single-phase value because spnCurrentType defaults to
        // single-phase below; this setText runs before the TextWatcher is attached, so it does not
        // call doCalculation.
        etPowerFactor.setText(prefSinglePF);

        // Format double to show decimal '.' separator for all languages
        final DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        // Forcing '.' makes results read the same in every locale; the pattern allows at most
        // three fraction digits, so 6.9282 is shown as 6.928.
        otherSymbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", otherSymbols);

        RelativeLayout mainLayout = findViewById(R.id.powercal_relativeLayout1);
        // Tapping empty space on the screen toggles the action bar between shown and hidden.
        mainLayout.setOnClickListener((view) -> {
            if (getSupportActionBar() != null){
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else getSupportActionBar().show();
            }
        });

        itemsCurrentType = new String[]{textDirect, textSingle, textThree};
        ArrayAdapter<String> dataAdapterCurrentType = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCurrentType);
        dataAdapterCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterCurrentType.notifyDataSetChanged();
        spnCurrentType.setAdapter(dataAdapterCurrentType);
        // Index 1 makes single-phase AC the starting supply type, matching the power factor loaded
        // above.
        spnCurrentType.setSelection(1);

        itemsInputsAC = new String[]{textVoltageCurrent, textVoltageImpedance, textVoltageResistance, textCurrentImpedance,
                textCurrentResistance, textActivePowApparentPow, textActivePowReactivePow,
                textApparentPowReactivePow, textActivePower, textApparentPower, textReactivePower};
        ArrayAdapter<String> dataAdapterInputsAC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsInputsAC);
        dataAdapterInputsAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterInputsAC.notifyDataSetChanged();
        // The AC input list is attached first; the DC list built below is swapped in only by the
        // supply-type listener.
        spnInputs.setAdapter(dataAdapterInputsAC);

        itemsInputsDC = new String[]{textVoltageCurrent, textVoltageResistance, textCurrentResistance};
        ArrayAdapter<String> dataAdapterInputsDC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsInputsDC);
        dataAdapterInputsDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterInputsDC.notifyDataSetChanged();

        itemsPowerFactor = new String[]{textCosFi, textSinFi, textTanFi, textFiDeg, textFiRad};
        ArrayAdapter<String> dataAdapterPowerFactor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsPowerFactor);
        dataAdapterPowerFactor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterPowerFactor.notifyDataSetChanged();
        spnPowerFactor.setAdapter(dataAdapterPowerFactor);

        itemsUnitVol = new String[]{unitmV, unitV, unitkV};
        ArrayAdapter<String> dataAdapterUnitVol = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitVol);
        dataAdapterUnitVol.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitVol.notifyDataSetChanged();
        spnUnit1.setAdapter(dataAdapterUnitVol);
        // Index 1 of itemsUnitVol and itemsUnitCur is the base unit (V and A), so the default
        // voltage/current inputs start unscaled.
        spnUnit1.setSelection(1);

        itemsUnitCur = new String[]{unitmA, unitA, unitkA};
        ArrayAdapter<String> dataAdapterUnitCur = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitCur);
        dataAdapterUnitCur.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitCur.notifyDataSetChanged();
        spnUnit2.setAdapter(dataAdapterUnitCur);
        spnUnit2.setSelection(1);

        // Horsepower is index 3 of the active-power units; calcUnit scales it by the horsepower
        // preference rather than by a fixed prefix.
        itemsUnitPowAct = new String[]{unitW, unitkW, unitMW, unitHP};
        ArrayAdapter<String> dataAdapterUnitPowAct = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPowAct);
        dataAdapterUnitPowAct.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowAct.notifyDataSetChanged();

        itemsUnitPowRea = new String[]{unitVAr, unitkVAr, unitMVAr};
        ArrayAdapter<String> dataAdapterUnitPowRea = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPowRea);
        dataAdapterUnitPowRea.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowRea.notifyDataSetChanged();

        itemsUnitPowApp = new String[]{unitVA, unitkVA, unitMVA};
        ArrayAdapter<String> dataAdapterUnitPowApp = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPowApp);
        dataAdapterUnitPowApp.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowApp.notifyDataSetChanged();

        // This adapter and the power adapters above are not attached here; the spnInputs listener
        // swaps them into spnUnit1 or spnUnit2 as the chosen inputs require.
        itemsUnitImpRes = new String[]{unitmOhm, unitOhm, unitkOhm, unitMOhm};
        ArrayAdapter<String> dataAdapterUnitImpRes = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitImpRes);
        dataAdapterUnitImpRes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitImpRes.notifyDataSetChanged();

        spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // The selected label, not pos, picks the branch. For DC the apparent and reactive
                // rows are hidden because calcResult fills only the active result there, and the
                // power-factor controls are disabled so doCalculation uses its fixed 0.5 instead
                // of the field text.
                if (parent.getSelectedItem().toString().equals(itemsCurrentType[0])){

                    llResultApparent.setVisibility(View.GONE);
                    llResultReactive.setVisibility(View.GONE);
                    spnInputs.setAdapter(dataAdapterInputsDC);
                    spnPowerFactor.setEnabled(false);
                    etPowerFactor.setEnabled(false);
                    // Setting the text fires the etPowerFactor watcher and recalculates, but the
                    // value is ignored while the field is disabled.
                    etPowerFactor.setText(getResources().getString(R.string.et_dc_pf));
                    // Coming from an AC type, the unit spinners may hold power or ohm units, so
                    // they are reset to V and A, the units of the voltage/current pair.
                    if (posCurrentType == 1 || posCurrentType == 2){
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                    }
                    posCurrentType = 0;

                } else if (parent.getSelectedItem().toString().equals(itemsCurrentType[1])){

                    llResultApparent.setVisibility(View.VISIBLE);
                    llResultReactive.setVisibility(View.VISIBLE);
                    spnInputs.setAdapter(dataAdapterInputsAC);
                    spnPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    // Replaces whatever was typed with the single-phase power factor preference.
                    etPowerFactor.setText(prefSinglePF);
                    // Units are reset only when coming from DC; single- and three-phase use the
                    // same AC input list, so the current units still fit.
                    if (posCurrentType == 0){
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                    }
                    posCurrentType = 1;

                } else if (parent.getSelectedItem().toString().equals(itemsCurrentType[2])){

                    llResultApparent.setVisibility(View.VISIBLE);
                    llResultReactive.setVisibility(View.VISIBLE);
                    spnInputs.setAdapter(dataAdapterInputsAC);
                    spnPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    etPowerFactor.setText(prefThreePF);
                    if (posCurrentType == 0){
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                    }
                    posCurrentType = 2;
                }

                // Recalculate at once, since the formulas depend on the supply type (three-phase
                // multiplies by √3).
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spnInputs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // Each supply type has its own input list, so the selected label is matched
                // against the list for the current type.
                String strCurrentType = spnCurrentType.getSelectedItem().toString();
                if (strCurrentType.equals(textSingle) || strCurrentType.equals(textThree)){

                    if (parent.getSelectedItem().toString().equals(itemsInputsAC[0])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textCurrent);

                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // Each empty "keep" branch lists the previous indexes whose spinner
                        // already shows the needed quantity, so the user's unit stays. Here,
                        // coming from voltage/impedance (1) or voltage/resistance (2), spnUnit1
                        // already holds voltage units; spnUnit2 always switches to current.
                        if (posInputs == 1 || posInputs == 2){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                        posInputs = 0;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[1])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textImpedance);

                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // Example: moving from voltage/current (0) keeps spnUnit1's voltage unit,
                        // while moving from current/impedance (3) swaps it to voltage. The second
                        // test keeps spnUnit2 when the previous pair already showed ohm units
                        // there (2, 3 or 4), since impedance and resistance share the ohm adapter.
                        if (posInputs == 0 || posInputs == 2){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        if (posInputs == 2 || posInputs == 3 || posInputs == 4){

                        } else {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 1;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[2])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textResistance);

                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // Same pattern as the impedance case: only pairs 0 and 1 already have
                        // voltage in spnUnit1, and pairs 1, 3 and 4 already have ohm units in
                        // spnUnit2.
                        if (posInputs == 0 || posInputs == 1){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        if (posInputs == 1 || posInputs == 3 || posInputs == 4){

                        } else {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 2;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[3])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textImpedance);

                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // Only current/resistance (4) already has current units in spnUnit1; any
                        // other previous pair gets the current adapter, reset to A.
                        if (posInputs == 4){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitCur);
                            spnUnit1.setSelection(1);
                        }
                        if (posInputs == 1 || posInputs == 2 || posInputs == 4){

                        } else {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 3;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[4])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textResistance);

                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // Mirror of the case above: only current/impedance (3) already shows
                        // current units in spnUnit1.
                        if (posInputs == 3){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitCur);
                            spnUnit1.setSelection(1);
                        }
                        if (posInputs == 1 || posInputs == 2 || posInputs == 3){

                        } else {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 4;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[5])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textActivePower_);
                        tvInput2.setText(textApparentPower_);

                        // With two powers given, calcResult derives all three results from them
                        // and ignores the power factor, so its controls are disabled and
                        // doCalculation uses 0.5.
                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);

                        // Active/reactive (6) and active power alone (8) already put active-power
                        // units in spnUnit1.
                        if (posInputs == 6 || posInputs == 8){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitPowAct);
                        }
                        spnUnit2.setAdapter(dataAdapterUnitPowApp);
                        posInputs = 5;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[6])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textActivePower_);
                        tvInput2.setText(textReactivePower_);

                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);

                        if (posInputs == 5 || posInputs == 8){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitPowAct);
                        }
                        // Apparent/reactive (7) already has reactive units in spnUnit2.
                        if (posInputs == 7){

                        } else {
                            spnUnit2.setAdapter(dataAdapterUnitPowRea);
                        }
                        posInputs = 6;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[7])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textApparentPower_);
                        tvInput2.setText(textReactivePower_);

                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);

                        // Apparent power alone (9) already has apparent units in spnUnit1, and
                        // active/reactive (6) already has reactive units in spnUnit2.
                        if (posInputs == 9){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitPowApp);
                        }
                        if (posInputs == 6){

                        } else {
                            spnUnit2.setAdapter(dataAdapterUnitPowRea);
                        }
                        posInputs = 7;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[8])){

                        // Hiding the second row makes calcInputValue return 1, so the zero check
                        // in doCalculation passes and calcResult works from input1 alone, with the
                        // power factor supplying the other two results.
                        llInput2.setVisibility(View.GONE);
                        tvInput1.setText(textActivePower_);

                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // Active/apparent (5) and active/reactive (6) already hold active-power
                        // units in spnUnit1.
                        if (posInputs == 5 || posInputs == 6){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitPowAct);
                        }
                        posInputs = 8;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[9])){

                        llInput2.setVisibility(View.GONE);
                        tvInput1.setText(textApparentPower_);

                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        if (posInputs == 7){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitPowApp);
                        }
                        posInputs = 9;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsAC[10])){

                        llInput2.setVisibility(View.GONE);
                        tvInput1.setText(textReactivePower_);

                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // No other pair puts reactive units in spnUnit1, so the adapter is
                        // replaced every time.
                        spnUnit1.setAdapter(dataAdapterUnitPowRea);
                        posInputs = 10;
                    }

                } else if (strCurrentType.equals(textDirect)){

                    // DC indexes are also stored in posInputs: 0 voltage/current, 1
                    // voltage/resistance and 2 current/resistance in the DC list.
                    if (parent.getSelectedItem().toString().equals(itemsInputsDC[0])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textCurrent);

                        // Voltage/resistance (1) already shows voltage in spnUnit1; from any other
                        // index spnUnit1 is reset to V.
                        if (posInputs == 1){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                        posInputs = 0;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsDC[1])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textResistance);

                        if (posInputs == 0){

                        } else {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }
                        // Current/resistance (2) already holds ohm units in spnUnit2.
                        if (posInputs == 2){

                        } else {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 1;

                    } else if (parent.getSelectedItem().toString().equals(itemsInputsDC[2])){

                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textResistance);

                        // No other DC pair has current in spnUnit1, so it is always reset to A.
                        spnUnit1.setAdapter(dataAdapterUnitCur);
                        spnUnit1.setSelection(1);
                        if (posInputs == 1){

                        } else {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes);
                            spnUnit2.setSelection(1);
                        }
                        posInputs = 2;
                    }
                }

                // The label and unit changes above can change the formula or the scaling, so the
                // result is recomputed.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Changing the power-factor form, e.g. from cos φ to degrees, changes how the typed number
        // is read, so results are recomputed.
        spnPowerFactor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spnUnit1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spnUnit2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // Recalculates on every keystroke; an empty or partly typed value makes parseDouble throw,
        // which doCalculation turns into the placeholder result.
        etInput1.addTextChangedListener(new TextWatcher() {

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

        // Same live recalculation for the second value, which calcInputValue ignores while its row
        // is hidden.
        etInput2.addTextChangedListener(new TextWatcher() {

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

        // Power-factor edits recalculate too; while the field is disabled, calcPowerFactorValue
        // ignores its text.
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
    }

    /**
     * Reads every control, checks the inputs, and writes the three result views. Any exception,
     * such as an empty field or a horsepower preference that does not parse, ends in the catch
     * block, which shows the placeholder text. Zero inputs are checked before the power factor, so
     * no warning appears while an input is zero.
     */
    public void doCalculation(){

        try {

            double input1 = Double.parseDouble(etInput1.getText().toString());
            double input2 = calcInputValue();
            // Passing isEnabled lets a disabled field give 0.5 instead of parsing its text.
            double powerFactor = calcPowerFactorValue(etPowerFactor.isEnabled());
            String currentType = spnCurrentType.getSelectedItem().toString();
            String inputs = spnInputs.getSelectedItem().toString();
            String powerFactorType = spnPowerFactor.getSelectedItem().toString();
            String unit1 = spnUnit1.getSelectedItem().toString();
            String unit2 = spnUnit2.getSelectedItem().toString();

            // resultPF holds {cos φ, sin φ}; a value outside the range its form accepts leaves
            // both at 0, and the check below rejects that.
            double[] resultPF = calcPowerFactor(powerFactor, powerFactorType);
            double cosFi = resultPF[0];
            double sinFi = resultPF[1];

            // A zero value gives no usable power, so the placeholder is shown; the power-factor
            // warning is neither set nor cleared on this path.
            if (input1 == 0 || input2 == 0){

                tvResultActive.setText(getResources().getString(R.string.text_result));
                tvResultApparent.setText(getResources().getString(R.string.text_result));
                tvResultReactive.setText(getResources().getString(R.string.text_result));

            } else if (!(cosFi > 0 && cosFi <= 1)){

                // Reached when cos φ is 0, negative, above 1 or NaN, e.g. cos φ 1.2, sin φ 1 or
                // 95°; the field shows a warning and the results revert to the placeholder.
                tvResultActive.setText(getResources().getString(R.string.text_result));
                tvResultApparent.setText(getResources().getString(R.string.text_result));
                tvResultReactive.setText(getResources().getString(R.string.text_result));
                etPowerFactor.setError(getResources().getString(R.string.warn_power_factor_all));

            } else {

                // Both inputs are converted to base units first, so calcResult always works in V,
                // A, Ω, W, VA and VAr. Example, single-phase 230 V, 10 A, cos φ 0.8: P = 1840 W, S
                // = 2300 VA, Q = 1380 VAr.
                double[] result = calcResult(calcUnit(input1, unit1), calcUnit(input2, unit2), cosFi, sinFi, currentType, inputs);
                // calcResultValue and calcResultUnit use the same thresholds, so each number
                // matches its unit: 1840 W becomes 1.84 with kW.
                double[] resultValue = calcResultValue(result[0], result[1], result[2]);
                String[] resultUnits = calcResultUnit(result[0], result[1], result[2]);

                // With the example above this shows 1.84 kW, 2.3 kVA and 1.38 kVAr.
                tvResultActive.setText(df.format(resultValue[0]) + " " + resultUnits[0]);
                tvResultApparent.setText(df.format(resultValue[1]) + " " + resultUnits[1]);
                tvResultReactive.setText(df.format(resultValue[2]) + " " + resultUnits[2]);

                // Clears a warning left by an earlier invalid power factor.
                etPowerFactor.setError(null);
            }

        } catch (Exception e){

            // Parse failures land here; any warning on the power-factor field is left as it was.
            tvResultActive.setText(getResources().getString(R.string.text_result));
            tvResultApparent.setText(getResources().getString(R.string.text_result));
            tvResultReactive.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Converts a value to its base unit by prefix: milli ×0.001, kilo ×1000, mega ×1,000,000, e.g.
     * 2 kW becomes 2000. Base units, and any label that matches no branch, return the value
     * unchanged.
     */
    public double calcUnit(double value, String unit){

        if (unit.equals(unitV) || unit.equals(unitA) || unit.equals(unitOhm) || unit.equals(unitW) ||
                unit.equals(unitVA) || unit.equals(unitVAr)){

        } else if (unit.equals(unitmV) || unit.equals(unitmA) || unit.equals(unitmOhm)){

            value *= 0.001;

        } else if (unit.equals(unitkV) || unit.equals(unitkA) || unit.equals(unitkOhm) || unit.equals(unitkW) ||
                unit.equals(unitkVA) || unit.equals(unitkVAr)){

            value *= 1_000;

        } else if (unit.equals(unitMOhm) || unit.equals(unitMW) || unit.equals(unitMVA) || unit.equals(unitMVAr)){

            value *= 1_000_000;

        } else if (unit.equals(unitHP)){

            // The horsepower preference is read as watts per horsepower and parsed on each call,
            // e.g. with 745.7 a value of 2 becomes 1491.4 W; a null or non-numeric preference
            // throws, and doCalculation catches it.
            value *= Double.parseDouble(prefHorsePower);
        }

        return value;
    }

    /**
     * Returns 1 in the single-input modes, so the zero check and calcUnit get a harmless value;
     * otherwise it parses the second field, which throws when the field is empty.
     */
    public double calcInputValue(){

        return llInput2.getVisibility() == View.VISIBLE ? Double.parseDouble(etInput2.getText().toString())
                : 1;
    }

    /**
     * 0.5 gives a cos φ in (0, 1] in every form (cos 0.5, sin 0.5 → cos ≈ 0.866, tan 0.5 → ≈
     * 0.894, 0.5° or 0.5 rad), so a disabled field never triggers the power-factor warning.
     */
    public double calcPowerFactorValue(boolean power_factor_is_enable){

        return power_factor_is_enable ? Double.parseDouble(etPowerFactor.getText().toString()) : 0.5;
    }

    /**
     * Turns the typed value into {cos φ, sin φ} for the chosen form. The sine form accepts [0, 1),
     * degrees [0, 90) and radians [0, 1.5708), just under π/2; outside these, both entries stay 0.
     * Examples: tan φ 0.75 gives cos 0.8 and sin 0.6, and 36.87° gives about the same.
     */
    public double[] calcPowerFactor(double powerFactor, String unit){

        double[] results = new double[2];

        if (unit.equals(textCosFi)){

            results[0] = powerFactor;
            // For a cos outside [-1, 1], acos gives NaN, so sin is NaN, but doCalculation rejects
            // any cos outside (0, 1] before the sin is used.
            results[1] = Math.sin(Math.acos(powerFactor));

        } else if (unit.equals(textSinFi)){

            if (powerFactor >= 0 && powerFactor < 1){

                results[0] = Math.cos(Math.asin(powerFactor));
                results[1] = powerFactor;

            }

        } else if (unit.equals(textTanFi)){

            results[0] = Math.cos(Math.atan(powerFactor));
            results[1] = Math.sin(Math.atan(powerFactor));

        } else if (unit.equals(textFiDeg)){

            if (powerFactor >= 0 && powerFactor < 90){

                results[0] = Math.cos(Math.toRadians(powerFactor));
                results[1] = Math.sin(Math.toRadians(powerFactor));
            }

        } else if (unit.equals(textFiRad)){

            if (powerFactor >= 0 && powerFactor < 1.5708){

                results[0] = Math.cos(powerFactor);
                results[1] = Math.sin(powerFactor);
            }
        }

        return results;
    }

    /**
     * Returns {active W, apparent VA, reactive VAr} from base-unit inputs; DC fills only index 0.
     * Resistance inputs derive impedance as Z = R / cos φ. Example, single-phase 230 V, 23 Ω, cos
     * φ 0.8: Z = 28.75 Ω, S = 52900 / 28.75 = 1840 VA, P = 1472 W, Q = 1104 VAr.
     */
    public double[] calcResult(double input1, double input2, double cosFi, double sinFi, String currentType, String inputs){

        double[] results = new double[3];

        if (currentType.equals(textDirect)){

            if (inputs.equals(textVoltageCurrent)){

                // DC power is U·I, U²/R or I²·R; e.g. 12 V and 2 A give 24 W.
                results[0] = input1 * input2;

            } else if (inputs.equals(textVoltageResistance)){

                results[0] = Math.pow(input1, 2) / input2;

            } else if (inputs.equals(textCurrentResistance)){

                results[0] = Math.pow(input1, 2) * input2;
            }

        } else if (currentType.equals(textSingle)){

            if (inputs.equals(textVoltageCurrent)){

                results[0] = input1 * input2 * cosFi;
                results[1] = input1 * input2;
                results[2] = input1 * input2 * sinFi;

            } else if (inputs.equals(textVoltageImpedance)){

                results[0] = Math.pow(input1, 2) * cosFi / input2;
                results[1] = Math.pow(input1, 2) / input2;
                results[2] = Math.pow(input1, 2) * sinFi / input2;

            } else if (inputs.equals(textVoltageResistance)){

                results[0] = Math.pow(input1, 2) * cosFi / (input2 / cosFi);
                results[1] = Math.pow(input1, 2) / (input2 / cosFi);
                results[2] = Math.pow(input1, 2) * sinFi / (input2 / cosFi);

            } else if (inputs.equals(textCurrentImpedance)){

                results[0] = Math.pow(input1, 2) * input2 * cosFi;
                results[1] = Math.pow(input1, 2) * input2;
                results[2] = Math.pow(input1, 2) * input2 * sinFi;

            } else if (inputs.equals(textCurrentResistance)){

                // Current and resistance give P = I²R directly; S and Q use the derived impedance
                // R / cos φ.
                results[0] = Math.pow(input1, 2) * input2;
                results[1] = Math.pow(input1, 2) * (input2 / cosFi);
                results[2] = Math.pow(input1, 2) * (input2 / cosFi) * sinFi;

            } else if (inputs.equals(textActivePowApparentPow)){

                // With two powers given, the third follows from S² = P² + Q²; e.g. P 3000 W and S
                // 5000 VA give Q 4000 VAr.
                results[0] = input1;
                results[1] = input2;
                results[2] = Math.sqrt(Math.pow(input2, 2) - Math.pow(input1, 2));

            } else if (inputs.equals(textActivePowReactivePow)){

                results[0] = input1;
                results[1] = Math.sqrt(Math.pow(input1, 2) + Math.pow(input2, 2));
                results[2] = input2;

            } else if (inputs.equals(textApparentPowReactivePow)){

                results[0] = Math.sqrt(Math.pow(input1, 2) - Math.pow(input2, 2));
                results[1] = input1;
                results[2] = input2;

            } else if (inputs.equals(textActivePower)){

                // From P alone: S = P / cos φ and Q = S · sin φ; e.g. 1000 W at cos φ 0.8 gives
                // 1250 VA and 750 VAr.
                results[0] = input1;
                results[1] = input1 / cosFi;
                results[2] = results[1] * sinFi;

            } else if (inputs.equals(textApparentPower)){

                results[0] = input1 * cosFi;
                results[1] = input1;
                results[2] = input1 * sinFi;

            } else if (inputs.equals(textReactivePower)){

                // From Q alone: S = Q / sin φ and P = S · cos φ; e.g. 600 VAr at sin φ 0.6 gives
                // 1000 VA and 800 W.
                results[0] = input1 / sinFi * cosFi;
                results[1] = input1 / sinFi;
                results[2] = input1;
            }

        } else if (currentType.equals(textThree)){

            if (inputs.equals(textVoltageCurrent)){

                // Three-phase voltage and current formulas carry a √3 factor; e.g. 400 V, 10 A,
                // cos φ 0.8 give S ≈ 6928 VA, P ≈ 5543 W and Q ≈ 4157 VAr.
                results[0] = Math.sqrt(3) * input1 * input2 * cosFi;
                results[1] = Math.sqrt(3) * input1 * input2;
                results[2] = Math.sqrt(3) * input1 * input2 * sinFi;

            } else if (inputs.equals(textVoltageImpedance)){

                results[0] = Math.sqrt(3) * Math.pow(input1, 2) * cosFi / input2;
                results[1] = Math.sqrt(3) * Math.pow(input1, 2) / input2;
                results[2] = Math.sqrt(3) * Math.pow(input1, 2) * sinFi / input2;

            } else if (inputs.equals(textVoltageResistance)){

                results[0] = Math.sqrt(3) * Math.pow(input1, 2) * cosFi / (input2 / cosFi);
                results[1] = Math.sqrt(3) * Math.pow(input1, 2) / (input2 / cosFi);
                results[2] = Math.sqrt(3) * Math.pow(input1, 2) * sinFi / (input2 / cosFi);

            } else if (inputs.equals(textCurrentImpedance)){

                results[0] = Math.sqrt(3) * Math.pow(input1, 2) * input2 * cosFi;
                results[1] = Math.sqrt(3) * Math.pow(input1, 2) * input2;
                results[2] = Math.sqrt(3) * Math.pow(input1, 2) * input2 * sinFi;

            } else if (inputs.equals(textCurrentResistance)){

                results[0] = Math.sqrt(3) * Math.pow(input1, 2) * input2;
                results[1] = Math.sqrt(3) * Math.pow(input1, 2) * (input2 / cosFi);
                results[2] = Math.sqrt(3) * Math.pow(input1, 2) * (input2 / cosFi) * sinFi;

            } else if (inputs.equals(textActivePowApparentPow)){

                // Inputs given as powers need no √3, so these branches match the single-phase
                // ones.
                results[0] = input1;
                results[1] = input2;
                results[2] = Math.sqrt(Math.pow(input2, 2) - Math.pow(input1, 2));

            } else if (inputs.equals(textActivePowReactivePow)){

                results[0] = input1;
                results[1] = Math.sqrt(Math.pow(input1, 2) + Math.pow(input2, 2));
                results[2] = input2;

            } else if (inputs.equals(textApparentPowReactivePow)){

                results[0] = Math.sqrt(Math.pow(input1, 2) - Math.pow(input2, 2));
                results[1] = input1;
                results[2] = input2;

            } else if (inputs.equals(textActivePower)){

                results[0] = input1;
                results[1] = input1 / cosFi;
                results[2] = results[1] * sinFi;

            } else if (inputs.equals(textApparentPower)){

                results[0] = input1 * cosFi;
                results[1] = input1;
                results[2] = input1 * sinFi;

            } else if (inputs.equals(textReactivePower)){

                results[0] = input1 / sinFi * cosFi;
                results[1] = input1 / sinFi;
                results[2] = input1;
            }
        }

        return results;
    }

    /**
     * Picks a unit for each result: below 1000 the base unit, from 1000 up to 1,000,000 kilo,
     * otherwise mega; negative values keep the base unit. The thresholds must match
     * calcResultValue, e.g. 6928 VA is labeled kVA there and scaled to 6.928 here.
     */
    public String[] calcResultUnit(double results0, double results1, double results2){

        String[] resultUnits = new String[3];

        if (results0 < 1_000){

            resultUnits[0] = unitW;

        } else if (results0 >= 1_000 && results0 < 1_000_000){

            resultUnits[0] = unitkW;

        } else {

            resultUnits[0] = unitMW;
        }

        if (results1 < 1_000){

            resultUnits[1] = unitVA;

        } else if (results1 >= 1_000 && results1 < 1_000_000){

            resultUnits[1] = unitkVA;

        } else {

            resultUnits[1] = unitMVA;
        }

        if (results2 < 1_000){

            resultUnits[2] = unitVAr;

        } else if (results2 >= 1_000 && results2 < 1_000_000){

            resultUnits[2] = unitkVAr;

        } else {

            resultUnits[2] = unitMVAr;
        }

        return resultUnits;
    }

    /**
     * Scales each result with the same thresholds as calcResultUnit: 6928.2 becomes 6.9282 (shown
     * as 6.928 by df), and 2,500,000 becomes 2.5.
     */
    public double[] calcResultValue(double results0, double results1, double results2){

        double[] resultValues = new double[3];

        if (results0 < 1_000){

            resultValues[0] = results0;

        } else if (results0 >= 1_000 && results0 < 1_000_000){

            resultValues[0] = results0 * 0.001;

        } else {

            resultValues[0] = results0 * 0.000001;
        }

        if (results1 < 1_000){

            resultValues[1] = results1;

        } else if (results1 >= 1_000 && results1 < 1_000_000){

            resultValues[1] = results1 * 0.001;

        } else {

            resultValues[1] = results1 * 0.000001;
        }

        if (results2 < 1_000){

            resultValues[2] = results2;

        } else if (results2 >= 1_000 && results2 < 1_000_000){

            resultValues[2] = results2 * 0.001;

        } else {

            resultValues[2] = results2 * 0.000001;
        }

        return resultValues;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared main menu with the search item hidden on this screen.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem mSearch = menu.findItem(R.id.menu_search);
        mSearch.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            // The action bar's up arrow acts like the back button.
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

        // Apply locale changes
        PreferenceHelper.setLocale(this);
    }
}
