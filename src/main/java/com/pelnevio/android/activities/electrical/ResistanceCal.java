/*
 * Calculates a resistance from two measured quantities (voltage and current, voltage and power, or
 * current and power) or from an impedance. It handles DC, single-phase AC and three-phase AC, and
 * shows the result scaled to a milliohm, ohm, kiloohm or megaohm unit. onCreate loads every label
 * and unit string, builds the spinner adapters and attaches listeners, and each spinner selection
 * and each text edit ends in doCalculation. doCalculation parses the inputs, scales them with
 * calcUnit, turns the power-factor entry into cos and sin with calcPowerFactor, applies the
 * formula chosen in calcResult, and formats through calcResultValue and calcResultUnit.
 * posCurrentType and posInputs carry the previous selection between listener calls, so unit
 * adapters are swapped only when the needed unit family changes. Branches are picked by comparing
 * displayed, localized strings, so two compared strings with equal text could not be told apart.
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

public class ResistanceCal extends AppCompatActivity
{
    /**
     * etPowerFactor holds the factor in whichever form spnPowerFactor names (cos, sin, tan,
     * degrees or radians). Its enabled state, not its text, decides whether doCalculation reads it
     * at all.
     */
    EditText etInput1, etInput2, etPowerFactor;

    /**
     * The visibility of llInput2 doubles as a mode flag for calcInputValue: while it is GONE
     * (Impedance inputs), the second value is taken as 1.0 instead of being parsed.
     */
    LinearLayout llInput2;

    Spinner spnCurrentType, spnInputs;
    Spinner spnPowerFactor, spnUnit1, spnUnit2;

    TextView tvInput1, tvInput2, tvResult;

    /**
     * Array order is relied on. The current-type listener treats itemsCurrentType[0], [1] and [2]
     * as DC, single-phase and three-phase, and the initial setSelection(1) picks single-phase.
     */
    String[] itemsCurrentType;
    /**
     * Positions in these lists match the posInputs codes: 0 voltage/current, 1 voltage/power, 2
     * current/power, and, in the AC list only, 3 impedance.
     */
    String[] itemsInputsAC, itemsInputsDC;
    String[] itemsPowerFactor;
    /**
     * Each array feeds one adapter, and the unit spinners swap between these adapters. calcUnit
     * and calcResult recognise a unit only by equality with the strings stored in the unit fields.
     */
    String[] itemsUnitCur, itemsUnitImpRes, itemsUnitPowAC, itemsUnitPowDC, itemsUnitVol;

    /**
     * textVoltageCurrent, textVoltagePower and textCurrentPower appear in both the AC and DC input
     * lists. This lets calcResult compare against one string whichever list is showing.
     */
    String textCosFi, textCurrent, textCurrentPower, textDirect, textFiDeg, textFiRad,
            textImpedance, textImpedance_, textPower, textResistance, textSinFi,
            textSingle, textTanFi, textThree, textVoltage, textVoltageCurrent,
            textVoltagePower;

    /**
     * Prefixes are not parsed from unit text; calcUnit maps each string to its factor one by one,
     * with milli as 0.001, kilo as 1000 and mega as 1000000.
     */
    String unitV, unitmV, unitkV;
    String unitA, unitmA, unitkA;
    String unitOhm, unitmOhm, unitkOhm, unitMOhm;
    /**
     * Power units form three families that calcResult treats differently: real power (W, kW, MW,
     * HP), apparent power (VA, kVA, MVA) and reactive power (VAr, kVAr, MVAr).
     */
    String unitW, unitkW, unitMW, unitHP, unitVA, unitkVA, unitMVA, unitVAr, unitkVAr, unitMVAr;

    /**
     * Read once in onCreate and kept as text. prefHorsePower is parsed by calcUnit each time HP is
     * used, and the two factor strings are copied into etPowerFactor when the current type
     * changes.
     */
    String prefHorsePower, prefSinglePF, prefThreePF;

    /**
     * Codes of the last handled selection: posCurrentType is 0 for DC, 1 for single-phase and 2
     * for three-phase, and posInputs follows the input-list positions. Both start at 0 while the
     * spinner defaults to single-phase, so the first single-phase event sees 0 and resets the unit
     * spinners to volts and amperes.
     */
    int posInputs = 0, posCurrentType = 0;

    /**
     * Configured in onCreate with at most three fraction digits and no grouping; for example,
     * 12.34567 is shown as 12.346.
     */
    DecimalFormat df;

    /**
     * Wires the whole screen. Nothing is computed here directly; results appear once a listener
     * fires and calls doCalculation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs before super.onCreate and setContentView, so any theme it applies is in place when
        // the layout inflates.
        PreferenceHelper.setTheme(this);

        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_activity_resistancecal));
        setContentView(R.layout.activity_resistancecal);

        // getSupportActionBar returns null when the activity has no action bar, so each use of it
        // is guarded.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        etInput1 = findViewById(R.id.resistancecal_editText1);
        etInput2 = findViewById(R.id.resistancecal_editText2);
        etPowerFactor = findViewById(R.id.resistancecal_editText3);

        llInput2 = findViewById(R.id.resistancecal_linearLayout1);

        spnCurrentType = findViewById(R.id.resistancecal_spinner1);
        spnInputs = findViewById(R.id.resistancecal_spinner2);
        spnPowerFactor = findViewById(R.id.resistancecal_spinner5);
        spnUnit1 = findViewById(R.id.resistancecal_spinner3);
        spnUnit2 = findViewById(R.id.resistancecal_spinner4);

        tvInput1 = findViewById(R.id.resistancecal_textView1);
        tvInput2 = findViewById(R.id.resistancecal_textView2);
        tvResult = findViewById(R.id.resistancecal_textView3);

        textDirect = getResources().getString(R.string.text_direct_dc);
        textSingle = getResources().getString(R.string.text_single_phase_ac);
        textThree = getResources().getString(R.string.text_three_phase_ac);

        textVoltageCurrent = getResources().getString(R.string.text_inputs_voltage_current);
        textVoltagePower = getResources().getString(R.string.text_inputs_voltage_power);
        textCurrentPower = getResources().getString(R.string.text_inputs_current_power);

        textVoltage = getResources().getString(R.string.text_voltage_);
        textCurrent = getResources().getString(R.string.text_current_);
        textPower = getResources().getString(R.string.text_power_);
        textImpedance = getResources().getString(R.string.text_impedance);
        textImpedance_ = getResources().getString(R.string.text_impedance_);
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

        // A null default is passed, so an absent key leaves the field null. For horsepower, this
        // makes Double.parseDouble throw inside calcUnit, and doCalculation's catch then shows the
        // placeholder result.
        prefHorsePower = PreferenceManager.getDefaultSharedPreferences(ResistanceCal.this).
                getString(getResources().getString(R.string.pref_key_unit_horsepower), null);

        prefSinglePF = PreferenceManager.getDefaultSharedPreferences(ResistanceCal.this).
                getString(getResources().getString(R.string.pref_key_single_pf), null);

        prefThreePF = PreferenceManager.getDefaultSharedPreferences(ResistanceCal.this).
                getString(getResources().getString(R.string.pref_key_three_pf), null);

        // Single-phase is the initial current type (setSelection(1) below), so its stored factor
        // is the starting text.
        etPowerFactor.setText(prefSinglePF);

        // US symbols with '.' as decimal separator keep the output in the notation that
        // Double.parseDouble accepts for input, whatever the device locale.
        DecimalFormatSymbols separateSymbol = DecimalFormatSymbols.getInstance(Locale.US);
        separateSymbol.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", separateSymbol);

        RelativeLayout rlMain = findViewById(R.id.resistancecal_relativeLayout1);
        // Tapping the empty background toggles the action bar between shown and hidden.
        rlMain.setOnClickListener(v -> {
            if (getSupportActionBar() != null)
            {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else
                    getSupportActionBar().show();
            }
        });

        // Order must stay DC, single, three to match the itemsCurrentType index checks in the
        // current-type listener.
        itemsCurrentType = new String[] {textDirect, textSingle, textThree};
        ArrayAdapter<String> dataAdapterCurrentType = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsCurrentType);
        dataAdapterCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterCurrentType.notifyDataSetChanged();
        spnCurrentType.setAdapter(dataAdapterCurrentType);
        // The listener is attached further down, but the initial selection is still delivered to
        // it when the spinner is laid out, which sets up the single-phase layout.
        spnCurrentType.setSelection(1);

        // Create an ArrayAdapter for inputs AC.
        itemsInputsAC = new String[] {textVoltageCurrent, textVoltagePower,
                textCurrentPower, textImpedance};
        final ArrayAdapter<String> dataAdapterInputsAC = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsInputsAC);
        dataAdapterInputsAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterInputsAC.notifyDataSetChanged();
        // The AC input list is attached first because the default current type is AC; the DC
        // adapter is only attached by the current-type listener.
        spnInputs.setAdapter(dataAdapterInputsAC);

        // Create an ArrayAdapter for inputs DC.
        itemsInputsDC = new String[] {textVoltageCurrent, textVoltagePower,
                textCurrentPower};
        // The DC list has no Impedance entry, so a DC selection only ever sets posInputs to 0, 1
        // or 2.
        final ArrayAdapter<String> dataAdapterInputsDC = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsInputsDC);
        dataAdapterInputsDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterInputsDC.notifyDataSetChanged();

        // Power Factor.
        itemsPowerFactor = new String[] {textCosFi, textSinFi, textTanFi, textFiDeg, textFiRad};
        ArrayAdapter<String> dataAdapterPowerFactor = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsPowerFactor);
        dataAdapterPowerFactor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterPowerFactor.notifyDataSetChanged();
        spnPowerFactor.setAdapter(dataAdapterPowerFactor);

        // Units for voltages.
        itemsUnitVol = new String[] {unitmV, unitV, unitkV};
        final ArrayAdapter<String> dataAdapterUnitVol = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsUnitVol);
        dataAdapterUnitVol.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitVol.notifyDataSetChanged();
        spnUnit1.setAdapter(dataAdapterUnitVol);
        // Index 1 is the plain unit in the milli, base, kilo ordering; the listener resets to
        // volts and amperes use the same index.
        spnUnit1.setSelection(1);

        // Units for currents.
        itemsUnitCur = new String[] {unitmA, unitA, unitkA};
        final ArrayAdapter<String> dataAdapterUnitCur = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsUnitCur);
        dataAdapterUnitCur.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitCur.notifyDataSetChanged();
        spnUnit2.setAdapter(dataAdapterUnitCur);
        spnUnit2.setSelection(1);

        // Units for power in AC.
        itemsUnitPowAC = new String[] {unitW, unitkW, unitMW, unitHP,
                unitVA, unitkVA, unitMVA, unitVAr, unitkVAr, unitMVAr};
        // Only AC offers VA and VAr entries, and calcResult picks its AC power formula by which
        // family the second unit belongs to.
        final ArrayAdapter<String> dataAdapterUnitPowAC = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsUnitPowAC);
        dataAdapterUnitPowAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowAC.notifyDataSetChanged();

        // Units for power in DC.
        itemsUnitPowDC = new String[] {unitW, unitkW, unitMW, unitHP};
        // DC power units are only the real-power family, which calcResult's DC branch does not
        // distinguish.
        final ArrayAdapter<String> dataAdapterUnitPowDC = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsUnitPowDC);
        dataAdapterUnitPowDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowDC.notifyDataSetChanged();

        // Units for inputs impedance.
        itemsUnitImpRes = new String[] {unitmOhm, unitOhm, unitkOhm, unitMOhm};
        // This list is attached to spnUnit1 only in AC Impedance mode; the base ohm is at index 1.
        final ArrayAdapter<String> dataAdapterUnitImpRes = new ArrayAdapter<>
                (this, R.layout.item_spinner, itemsUnitImpRes);
        dataAdapterUnitImpRes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitImpRes.notifyDataSetChanged();

        // Attach a listener to detect selection of the current type spinner.
        spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Switch to "DC" Layout.
                if (parent.getSelectedItem().toString().equals(itemsCurrentType[0]))
                {
                    // DC branch: the power factor plays no part, so both power-factor views are
                    // disabled and calcPowerFactorValue returns 0.5 instead of parsing the
                    // et_dc_pf text placed in the field.
                    spnInputs.setAdapter(dataAdapterInputsDC);
                    spnPowerFactor.setEnabled(false);
                    etPowerFactor.setEnabled(false);
                    etPowerFactor.setText(getResources().getString(R.string.et_dc_pf));

                    // Coming from either AC type, the unit spinners may hold AC power or impedance
                    // units, so they go back to volts and amperes; a repeated DC selection leaves
                    // them alone.
                    if ((posCurrentType == 1) || (posCurrentType == 2))
                    {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                    }

                    // Recorded after the check so the next event can see which type it is leaving.
                    posCurrentType = 0;
                }

                // Switch to "Single Phase AC" Layout.
                else if (parent.getSelectedItem().toString().equals(itemsCurrentType[1]))
                {
                    // Single-phase restores the power-factor views and loads prefSinglePF into the
                    // field.
                    spnInputs.setAdapter(dataAdapterInputsAC);
                    spnPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    etPowerFactor.setText(prefSinglePF);

                    // Only a move from DC resets the units. Single-phase and three-phase share the
                    // same adapters, so switching between them keeps the user's units.
                    if (posCurrentType == 0)
                    {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                    }

                    posCurrentType = 1;
                }

                // Switch to "Three Phase AC" Layout.
                else if (parent.getSelectedItem().toString().equals(itemsCurrentType[2]))
                {
                    // Three-phase does the same with prefThreePF, keeping a separate stored factor
                    // for each AC type.
                    spnInputs.setAdapter(dataAdapterInputsAC);
                    spnPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    etPowerFactor.setText(prefThreePF);

                    if (posCurrentType == 0)
                    {
                        spnUnit1.setAdapter(dataAdapterUnitVol);
                        spnUnit1.setSelection(1);
                        spnUnit2.setAdapter(dataAdapterUnitCur);
                        spnUnit2.setSelection(1);
                    }

                    posCurrentType = 2;
                }

                // Recomputes with the new current type, since calcResult branches on it even when
                // the units are unchanged.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Attach a listener to detect selection of the inputs spinner.
        spnInputs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // unitInput2 is read before any adapter is swapped, so it is the unit the user had
                // selected.
                String currentType = spnCurrentType.getSelectedItem().toString();
                String unitInput2 = spnUnit2.getSelectedItem().toString();

                // "Single Phase AC" or "Three Phase AC".
                if (currentType.equals(textSingle) || currentType.equals(textThree))
                {
                    // "Voltage / Current"
                    if (parent.getSelectedItem().toString().equals(itemsInputsAC[0]))
                    {
                        // AC voltage/current: both inputs are shown and the factor is used in the
                        // formula.
                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textCurrent);
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // Unit 1 must be volts. Only current/power (2) left current units and
                        // Impedance (3) left ohms there; modes 0 and 1 already hold volts, so the
                        // chosen prefix is kept.
                        if ((posInputs == 2) || (posInputs == 3))
                        {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }

                        // Unit 2 must be amperes. Modes 1 and 2 left power units, and Impedance
                        // hid the second input without touching unit 2, so it is reset in all
                        // three cases.
                        if ((posInputs == 1) || (posInputs == 2) || (posInputs == 3))
                        {
                            spnUnit2.setAdapter(dataAdapterUnitCur);
                            spnUnit2.setSelection(1);
                        }

                        posInputs = 0;
                    }

                    // "Voltage / Power"
                    else if (parent.getSelectedItem().toString().equals(itemsInputsAC[1]))
                    {
                        // AC voltage/power: every power family's formula uses cosFi, so the factor
                        // is enabled here.
                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textPower);
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        if ((posInputs == 2) || (posInputs == 3))
                        {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }

                        // From mode 0 or 3, the power list is attached without setSelection, so
                        // the spinner takes the adapter's default position rather than index 1.
                        // From mode 2, the power list is already in place and its selection is
                        // kept.
                        if ((posInputs == 0) || (posInputs == 3))
                            spnUnit2.setAdapter(dataAdapterUnitPowAC);

                        posInputs = 1;
                    }

                    // "Current / Power"
                    else if (parent.getSelectedItem().toString().equals(itemsInputsAC[2]))
                    {
                        // AC current/power: calcResult's watt formulas ignore cosFi, so the factor
                        // is enabled only for VA and VAr units. The test uses unitInput2 from
                        // before the swap below. For example, when arriving from voltage/power
                        // with kW selected, no adapter swap happens and the unit-2 listener need
                        // not fire, so the factor is disabled here.
                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textPower);

                        if (!unitInput2.equals(unitW) && !unitInput2.equals(unitkW) &&
                                !unitInput2.equals(unitMW) && !unitInput2.equals(unitHP))
                        {
                            spnPowerFactor.setEnabled(true);
                            etPowerFactor.setEnabled(true);
                        }
                        else
                        {
                            spnPowerFactor.setEnabled(false);
                            etPowerFactor.setEnabled(false);
                        }

                        // Unit 1 must hold currents, which only mode 2 already had.
                        if ((posInputs == 0) || (posInputs == 1) || (posInputs == 3))
                        {
                            spnUnit1.setAdapter(dataAdapterUnitCur);
                            spnUnit1.setSelection(1);
                        }

                        // From voltage/power (1), the power list and its selection stay. From 0 or
                        // 3 it is attached, and the unit-2 listener then re-evaluates the factor
                        // for the new selection.
                        if ((posInputs == 0) || (posInputs == 3))
                            spnUnit2.setAdapter(dataAdapterUnitPowAC);

                        posInputs = 2;
                    }

                    // "Impedance"
                    else if (parent.getSelectedItem().toString().equals(itemsInputsAC[3]))
                    {
                        // Impedance: the second input is hidden, so calcInputValue returns 1.0 and
                        // doCalculation's nonzero check on input2 passes. calcResult reads only
                        // input1 and cosFi in this mode.
                        llInput2.setVisibility(View.GONE);
                        tvInput1.setText(textImpedance_);
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);

                        // Unit 1 switches to the impedance list when coming from any other AC
                        // mode.
                        if ((posInputs == 0) || (posInputs == 1) || (posInputs == 2))
                        {
                            spnUnit1.setAdapter(dataAdapterUnitImpRes);
                            spnUnit1.setSelection(1);
                        }

                        posInputs = 3;
                    }
                }

                // "DC Layout".
                else if (currentType.equals(textDirect))
                {
                    // "Voltage / Current"
                    if (parent.getSelectedItem().toString().equals(itemsInputsDC[0]))
                    {
                        // DC voltage/current. Mode 3 can still arrive here when switching from AC
                        // Impedance, because posInputs is kept across current-type changes.
                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textCurrent);

                        if ((posInputs == 2) || (posInputs == 3))
                        {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }

                        if ((posInputs == 1) || (posInputs == 2))
                        {
                            spnUnit2.setAdapter(dataAdapterUnitCur);
                            spnUnit2.setSelection(1);
                        }

                        posInputs = 0;
                    }

                    // "Voltage / Power"
                    else if (parent.getSelectedItem().toString().equals(itemsInputsDC[1]))
                    {
                        // DC voltage/power: unit 1 needs voltage units, which only current/power
                        // (2) had replaced.
                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textVoltage);
                        tvInput2.setText(textPower);

                        if (posInputs == 2)
                        {
                            spnUnit1.setAdapter(dataAdapterUnitVol);
                            spnUnit1.setSelection(1);
                        }

                        // Only voltage/current (0) left amperes in unit 2; from 2, the DC power
                        // list stays with its selection.
                        if (posInputs == 0)
                            spnUnit2.setAdapter(dataAdapterUnitPowDC);

                        posInputs = 1;
                    }

                    // "Current / Power"
                    else if (parent.getSelectedItem().toString().equals(itemsInputsDC[2]))
                    {
                        // DC current/power: unit 1 moves to amperes from modes 0 and 1, which held
                        // volts.
                        llInput2.setVisibility(View.VISIBLE);
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textPower);

                        if ((posInputs == 0) || (posInputs == 1))
                        {
                            spnUnit1.setAdapter(dataAdapterUnitCur);
                            spnUnit1.setSelection(1);
                        }

                        if (posInputs == 0)
                            spnUnit2.setAdapter(dataAdapterUnitPowDC);

                        posInputs = 2;
                    }
                }

                // Runs after the layout changes, so doCalculation reads the new labels, visibility
                // and units.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Attach a listener to detect selection of the power factor spinner.
        spnPowerFactor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // A new form changes how the same text is read (for example, 0.8 as cos versus 0.8
                // as sin), so the result is recomputed.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Attach a listener to detect selection of the unit 1 spinner.
        spnUnit1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Recomputes with the new scale for the first input.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Attach a listener to detect selection of the unit 2 spinner.
        spnUnit2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The current type and inputs mode limit the power-factor toggle to AC
                // current/power.
                String currentType = spnCurrentType.getSelectedItem().toString();
                String inputs = spnInputs.getSelectedItem().toString();

                if ((currentType.equals(textSingle) || currentType.equals(textThree))
                        && inputs.equals(textCurrentPower))
                {
                    // Real-power units make calcResult's current/power formula independent of
                    // cosFi, so the factor views are disabled and calcPowerFactorValue supplies
                    // 0.5 instead.
                    if (parent.getSelectedItem().toString().equals(unitW) ||
                            parent.getSelectedItem().toString().equals(unitkW) ||
                            parent.getSelectedItem().toString().equals(unitMW) ||
                            parent.getSelectedItem().toString().equals(unitHP))
                    {
                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);
                    }
                    else
                    {
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                    }
                }

                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // Every keystroke recalculates. Partial entries such as an empty field or a lone minus
        // sign fail to parse, so the placeholder result shows until the number is complete.
        etInput1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Edits to the second value trigger the same recalculation; while llInput2 is hidden, its
        // text is ignored.
        etInput2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Also fires when the current-type listener replaces the text with a stored factor, so
        // switching type recalculates through this path as well.
        etPowerFactor.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    // Get values and calculate.
    public void doCalculation()
    {
        // All parsing happens inside this try, so the calculation either completes or falls to the
        // catch.
        try
        {
            double input1 = Double.parseDouble(etInput1.getText().toString());
            // Returns 1.0 in Impedance mode, where the second field is hidden.
            double input2 = calcInputValue();
            // A disabled field (DC, or AC current/power in real-power units) yields 0.5 without
            // reading the text.
            double powerFactor = calcPowerFactorValue(etPowerFactor.isEnabled());
            String currentType = spnCurrentType.getSelectedItem().toString();
            String inputs = spnInputs.getSelectedItem().toString();
            String pfType = spnPowerFactor.getSelectedItem().toString();
            String unitInput1 = spnUnit1.getSelectedItem().toString();
            String unitInput2 = spnUnit2.getSelectedItem().toString();

            // Gives {0, 0} when the entry is out of range for the chosen form, which the cosFi
            // check below rejects.
            double[] cosSinFi = calcPowerFactor(powerFactor, pfType);
            double cosFi = cosSinFi[0];
            double sinFi = cosSinFi[1];

            // Zero in either input shows the placeholder rather than dividing by zero in the
            // formulas that divide by input2 or by input1 squared. Negative values are not
            // filtered here.
            if ((input1 != 0) && (input2 != 0))
            {
                // Accepts cosFi in (0, 1]. For example, a degree entry of 95 is outside
                // calcPowerFactor's range, leaves cosFi at 0 and shows the warning; a cos entry of
                // 1.2 fails the upper bound the same way.
                if ((cosFi > 0) && (cosFi <= 1))
                {
                    // Both inputs are scaled to base units first, and unitInput2 is passed as text
                    // so calcResult can tell watts from VA and VAr. In Impedance mode, input2 is
                    // 1.0 scaled by whatever unit 2 shows, which the impedance formula never
                    // reads.
                    double result = calcResult(calcUnit(input1, unitInput1),
                            calcUnit(input2, unitInput2), cosFi, sinFi,
                            currentType, inputs, unitInput2);

                    // Value and unit come from the same thresholds; for example, 0.25 becomes 250
                    // with the milliohm unit, and 4700 becomes 4.7 with the kiloohm unit.
                    double resultValue = calcResultValue(result);
                    String resultUnit = calcResultUnit(result);

                    tvResult.setText(df.format(resultValue) + " " + resultUnit);
                    // Clears an earlier range warning once a valid factor has produced a result.
                    etPowerFactor.setError(null);
                }
                else
                {
                    tvResult.setText(getResources().getString(R.string.text_result));
                    etPowerFactor.setError(getResources().getString(R.string.warn_power_factor_all));
                }
            }
            else
                tvResult.setText(getResources().getString(R.string.text_result));
        }
        catch (Exception ex)
        {
            // Any exception from the chain above, such as a NumberFormatException from incomplete
            // text, ends here with the placeholder text.
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    // Calculate units.
    public double calcUnit(double input, String unit)
    {
        // Scales a value to its base unit by matching the unit string, and returns input unchanged
        // when no list matches. For example, 2.5 with the kilovolt unit gives 2500.0, and 3 with
        // the horsepower unit gives 3 times the stored factor.
        double temp = input;

        if (unit.equals(unitV) || unit.equals(unitA) || unit.equals(unitOhm) || unit.equals(unitW)
                || unit.equals(unitVA) || unit.equals(unitVAr))
        {
            temp = input * 1.0;
        }

        else if (unit.equals(unitmV) || unit.equals(unitmA) || unit.equals(unitmOhm))
        {
            temp = input * 0.001;
        }

        else if (unit.equals(unitkV) || unit.equals(unitkA) || unit.equals(unitkOhm) ||
                unit.equals(unitkW) || unit.equals(unitkVA) || unit.equals(unitkVAr))
        {
            temp = input * 1000.0;
        }

        else if (unit.equals(unitMOhm) || unit.equals(unitMW) || unit.equals(unitMVA) ||
                unit.equals(unitMVAr))
        {
            // The mega factor serves the megaohm and the mega power, VA and VAr units; there is no
            // mega entry for volts or amperes.
            temp = input * 1000000.0;
        }

        else if (unit.equals(unitHP))
        {
            // The horsepower factor is parsed from the preference text on each call, so a null or
            // non-numeric preference throws into doCalculation's catch.
            temp = input * Double.parseDouble(prefHorsePower);
        }

        return  temp;
    }

    // Get the second input value, or 1 when the second input is hidden.
    public double calcInputValue()
    {
        // Only the visibility of llInput2 is checked, so text left in etInput2 from another mode
        // is ignored while it is hidden.
        double temp;

        if (llInput2.getVisibility() == View.VISIBLE)
            temp = Double.parseDouble(etInput2.getText().toString());
        else
            temp = 1.0;

        return temp;
    }

    // Calculate power factor value.
    public double calcPowerFactorValue(boolean status)
    {
        // The fixed 0.5 passes doCalculation's cosFi range check for every form: as cos it is 0.5,
        // as sin it gives cos 0.866, as tan cos 0.894, as 0.5 degrees cos about 1, and as 0.5 rad
        // cos 0.878.
        double temp;

        if (status)
            temp = Double.parseDouble(etPowerFactor.getText().toString());
        else
            temp = 0.5;

        return temp;
    }

    // Calculate power factor.
    public double[] calcPowerFactor(double inputValue, String type)
    {
        // Index 0 holds cos and index 1 holds sin. Both stay 0 when the entry is out of the
        // accepted range or the type matches no label, and doCalculation then rejects cosFi 0.
        double[] temp = new double[2];
        double radian;

        // cosFi --> cosFi, sinFi
        if (type.equals(textCosFi))
        {
            temp[0] = inputValue;
            // sin(acos(x)) equals the square root of 1 - x², so 0.8 gives 0.6. Beyond [-1, 1],
            // acos yields NaN, but doCalculation's bound check rejects such a cosFi first.
            temp[1] = Math.sin(Math.acos(inputValue));
        }

        // sinFi --> cosFi, sinFi
        else if (type.equals(textSinFi))
        {
            // Accepts [0, 1), because sin 1 would give cosFi 0; for example, 0.6 gives cosFi 0.8.
            if (inputValue >= 0  && inputValue < 1.0)
            {
                temp[0] = Math.cos(Math.asin(inputValue));
                temp[1] = inputValue;
            }
        }

        // tanFi --> cosFi, sinFi
        else if (type.equals(textTanFi))
        {
            // Any finite tangent is accepted: 0.75 gives cos 0.8 and sin 0.6, and a negative
            // tangent gives a positive cos with a negative sin.
            temp[0] = Math.cos(Math.atan(inputValue));
            temp[1] = Math.sin(Math.atan(inputValue));
        }

        // fi (degree) --> cosFi, sinFi
        else if (type.equals(textFiDeg))
        {
            // Accepts angles in [0, 90) degrees; 60 gives cos 0.5 and sin about 0.866.
            if (inputValue >= 0  && inputValue < 90.0)
            {
                radian = Math.toRadians(inputValue);
                temp[0] = Math.cos(radian);
                temp[1] = Math.sin(radian);
            }
        }

        // fi (radian) --> cosFi, sinFi
        else if (type.equals(textFiRad))
        {
            // 1.5708 is π/2 rounded, the radian counterpart of the 90-degree limit. At angles this
            // close to it, cos is near zero or slightly negative, which doCalculation's cosFi > 0
            // test rejects.
            if (inputValue >= 0  && inputValue < 1.5708)
            {
                temp[0] = Math.cos(inputValue);
                temp[1] = Math.sin(inputValue);
            }
        }

        return  temp;
    }

    // Calculate.
    public double calcResult(double input1, double input2, double cosFi, double sinFi,
                             String currentType, String inputs, String unitInput2)
    {
        // The formula is chosen by string equality on current type, inputs and, for power inputs,
        // the unit family; if nothing matches, 0.0 is returned and later shown with the megaohm
        // unit. DC examples: 12 V and 2 A give 6 Ω, 12 V and 24 W give 12²/24 = 6 Ω, and 2 A and
        // 24 W give 24/2² = 6 Ω.
        double temp = 0.0;

        // "DC Layout".
        if (currentType.equals(textDirect))
        {
            // "Voltage / Current"
            if (inputs.equals(textVoltageCurrent))
                temp = input1 / input2;

            // "Voltage / Power"
            else if (inputs.equals(textVoltagePower))
                temp = Math.pow(input1, 2) / input2;

            // "Current / Power"
            else if (inputs.equals(textCurrentPower))
                temp = input2 / Math.pow(input1, 2);
        }

        // "Single Phase AC" Layout.
        else if (currentType.equals(textSingle))
        {
            // "Voltage / Current"
            if (inputs.equals(textVoltageCurrent))
                temp = (input1 * cosFi) / input2;

            // "Voltage / Power"
            else if (inputs.equals(textVoltagePower))
            {
                // Watt.
                if (unitInput2.equals(unitW) || unitInput2.equals(unitkW)
                        || unitInput2.equals(unitMW) || unitInput2.equals(unitHP))
                {
                    // Real power: R = (V·cosFi)²/P. For example, 230 V, cosFi 0.8 and 1 kW give
                    // 184² = 33856, divided by 1000 = 33.856 Ω. The voltage/current formula above
                    // gives 230·0.8/10 A = 18.4 Ω.
                    temp = Math.pow(input1 * cosFi, 2) / input2;
                }

                // VA.
                else if (unitInput2.equals(unitVA) || unitInput2.equals(unitkVA)
                        || unitInput2.equals(unitMVA))
                {
                    // Apparent power times cosFi gives real power, so 1000 VA at 0.8 divides 33856
                    // by 800, giving 42.32 Ω.
                    temp = Math.pow(input1 * cosFi, 2) / (input2 * cosFi);
                }

                // VAr.
                else if (unitInput2.equals(unitVAr) || unitInput2.equals(unitkVAr)
                        || unitInput2.equals(unitMVAr))
                {
                    // Reactive power times cosFi/sinFi gives real power: 750 VAr at cos 0.8 and
                    // sin 0.6 is 1000 W, giving 33.856 Ω again. At cosFi 1, sinFi is 0, the ratio
                    // is Infinity and the quotient is 0.
                    temp = Math.pow(input1 * cosFi, 2) / ((cosFi / sinFi) * input2);
                }
            }

            // "Current / Power"
            else if (inputs.equals(textCurrentPower))
            {
                // Watt.
                if (unitInput2.equals(unitW) || unitInput2.equals(unitkW)
                        || unitInput2.equals(unitMW) || unitInput2.equals(unitHP))
                {
                    // R = P/I² with no power factor, which is why the listeners disable the factor
                    // for these units; 1000 W at 10 A gives 10 Ω.
                    temp = input2 / Math.pow(input1, 2);
                }

                // VA.
                else if (unitInput2.equals(unitVA) || unitInput2.equals(unitkVA)
                        || unitInput2.equals(unitMVA))
                {
                    // Dividing I² by cosFi is the same as multiplying the VA value by cosFi: 1000
                    // VA, 10 A and 0.8 give 8 Ω.
                    temp = input2 / (Math.pow(input1, 2) / cosFi);
                }

                // VAr.
                else if (unitInput2.equals(unitVAr) || unitInput2.equals(unitkVAr)
                        || unitInput2.equals(unitMVAr))
                {
                    // Computes Q·cosFi/sinFi over I²: 750 VAr, 10 A, cos 0.8 and sin 0.6 give
                    // 750/75 = 10 Ω.
                    temp = input2 / (Math.pow(input1, 2) / (cosFi / sinFi));
                }
            }

            // "Impedance"
            else if (inputs.equals(textImpedance))
                temp = input1 * cosFi;
        }

        // "Three Phase AC" Layout.
        else if (currentType.equals(textThree))
        {
            // "Voltage / Current"
            if (inputs.equals(textVoltageCurrent))
                temp = (input1 * cosFi) / input2;

            // "Voltage / Power"
            else if (inputs.equals(textVoltagePower))
            {
                // Watt.
                if (unitInput2.equals(unitW) || unitInput2.equals(unitkW)
                        || unitInput2.equals(unitMW) || unitInput2.equals(unitHP))
                {
                    // Three-phase voltage/power adds a factor √3 to the single-phase expression,
                    // while three-phase voltage/current above uses the single-phase formula
                    // unchanged. For example, 400 V, cosFi 1 and 10 kW give √3·160000/10000 ≈
                    // 27.71 Ω.
                    temp = Math.sqrt(3) * Math.pow(input1 * cosFi, 2) / input2;
                }

                // VA.
                else if (unitInput2.equals(unitVA) || unitInput2.equals(unitkVA)
                        || unitInput2.equals(unitMVA))
                {
                    // As in single-phase, VA is converted to real power by multiplying by cosFi
                    // before dividing.
                    temp = Math.sqrt(3) * Math.pow(input1 * cosFi, 2) / (input2 * cosFi);
                }

                // VAr.
                else if (unitInput2.equals(unitVAr) || unitInput2.equals(unitkVAr)
                        || unitInput2.equals(unitMVAr))
                {
                    temp = Math.sqrt(3) * Math.pow(input1 * cosFi, 2) / ((cosFi / sinFi) * input2);
                }
            }

            // "Current / Power"
            else if (inputs.equals(textCurrentPower))
            {
                // Watt.
                if (unitInput2.equals(unitW) || unitInput2.equals(unitkW)
                        || unitInput2.equals(unitMW) || unitInput2.equals(unitHP))
                {
                    // Three-phase current/power also divides by √3: 10 kW at 10 A gives
                    // 10000/(1.732·100) ≈ 57.74 Ω.
                    temp = input2 / (Math.sqrt(3) * Math.pow(input1, 2));
                }

                // VA.
                else if (unitInput2.equals(unitVA) || unitInput2.equals(unitkVA)
                        || unitInput2.equals(unitMVA))
                {
                    temp = input2 / (Math.sqrt(3) * Math.pow(input1, 2) / cosFi);
                }

                // VAr.
                else if (unitInput2.equals(unitVAr) || unitInput2.equals(unitkVAr)
                        || unitInput2.equals(unitMVAr))
                {
                    temp = input2 / (Math.sqrt(3) * Math.pow(input1, 2) / (cosFi / sinFi));
                }
            }

            // "Impedance"
            else if (inputs.equals(textImpedance))
                temp = input1 * cosFi;
        }

        // Impedance mode for either AC type returns Z·cosFi, so 50 Ω at 0.8 gives 40 Ω.
        return temp;
    }

    // Calculate result unit.
    public String calcResultUnit(double result)
    {
        // Chooses the display unit from the size of the result in ohms. The thresholds must stay
        // identical to calcResultValue's so value and unit match, and results of 0 or below, or
        // NaN, fall through to megaohm.
        String resultUnit;

        // If less than an ohm.
        if ((result > 0.0) && (result < 1.0))
        {
            resultUnit = unitmOhm;
        }

        // If between an ohm and a thousand ohm.
        else if ((result >= 1.0) && (result < 1000.0))
        {
            resultUnit = unitOhm;
        }

        // If between a kohm and a thousand kohm.
        else if ((result >= 1000) && (result < 1000000))
        {
            resultUnit = unitkOhm;
        }

        // If Megohm.
        else
        {
            resultUnit = unitMOhm;
        }

        return resultUnit;
    }

    // Calculate result value.
    public double calcResultValue(double result)
    {
        // Rescales with the same thresholds as calcResultUnit: 0.25 becomes 250, 4700 becomes 4.7
        // and 2200000 becomes 2.2.
        double temp;

        // If less than an ohm.
        if ((result > 0.0) && (result < 1.0))
            temp = result * 1000.0;

        // If between an ohm and a thousand ohm.
        else if ((result >= 1.0) && (result < 1000.0))
            temp = result * 1;

        // If between a kohm and a thousand kohm.
        else if ((result >= 1000) && (result < 1000000))
            temp = result * 0.001;

        // If Megohm.
        else
            temp = result * 0.000001;

        return temp;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Uses the shared main menu and hides its search item on this screen.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem itemSearch = menu.findItem(R.id.menu_search);
        itemSearch.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The action-bar up arrow, enabled in onCreate, behaves like Back.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The locale is reapplied after the base handling whenever a configuration change is
        // delivered to the running activity.
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(ResistanceCal.this);
    }
}
