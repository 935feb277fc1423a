/*
 * Voltage calculator screen. The user picks DC, single-phase or three-phase AC, a pair of known
 * quantities (current, power, impedance or resistance), their units and, where it applies, a power
 * factor, and the voltage is shown as soon as any field or selection changes. onCreate loads the
 * strings, fills the spinners and installs the listeners; the current-type and inputs listeners
 * swap unit adapters and enable or disable the power-factor controls, and every listener ends by
 * calling doCalculation. doCalculation parses the fields, converts them to base units with
 * calcUnit, turns the power-factor entry into cos φ and sin φ with calcPowerFactor, picks a
 * formula in calcResult, and scales the volt result to mV, V or kV. Spinner entries are identified
 * by their displayed text, so all string fields must be loaded before any listener or calculation
 * runs, and posCurrentType and posInputs carry the previous selection between listener calls.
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

/**
 * Extends AppCompatActivity so the support action bar is available for the up arrow and for the
 * tap-to-toggle behaviour set up in onCreate.
 */
public class VoltageCal extends AppCompatActivity
{
    /**
     * etInput1 and etInput2 hold the two known quantities in the order named by the inputs
     * spinner; etPowerFactor holds a number whose meaning (cos, sin, tan or angle) is chosen by
     * spnPowerFactor.
     */
    EditText etInput1, etInput2, etPowerFactor;
    /**
     * spnUnit1 and spnUnit2 have no fixed list: their adapters are swapped at runtime between
     * current, AC power, DC power and impedance/resistance units, so code reading them compares
     * the selected text, never the position.
     */
    Spinner spnCurrentType, spnInputs, spnPowerFactor, spnUnit1, spnUnit2;
    /**
     * Built once in onCreate with a dot separator and at most three decimals, and used only to
     * format the result.
     */
    DecimalFormat df;
    /**
     * The DC inputs list is a three-entry subset of the five AC pairs built from the same strings,
     * so calcResult can test the pair by text whichever list is attached.
     */
    String[] itemsInputsAC, itemsInputsDC, itemsCurrentType, itemsPowerFactor;
    String[] itemsUnitCur, itemsUnitPowAC, itemsUnitPowDC, itemsUnitImpRes;
    /**
     * Raw preference strings; getString returns null when a key has no value. prefHorsePower is
     * parsed on every horsepower conversion, while the two power factors are only copied into
     * etPowerFactor.
     */
    String prefHorsePower, prefSinglePF, prefThreePF;
    /**
     * Unit labels from resources; calcUnit and calcResult identify units by comparing against
     * these, so two labels with equal text would be treated as the same unit.
     */
    String unitV, unitmV, unitkV, unitA, unitmA, unitkA, unitOhm, unitmOhm, unitkOhm, unitMOhm;
    String unitW, unitkW, unitMW, unitHP, unitVA, unitkVA, unitMVA, unitVAr, unitkVAr, unitMVAr;
    TextView tvInput1, tvInput2, tvResult;
    /**
     * Used both as spinner entries and as the keys the listeners and calcResult compare against.
     */
    String textDirect, textSingle, textThree, textCurrentPower, textCurrentImpedance;
    String textCurrentResistance, textPowerImpedance, textPowerResistance, textCosFi;
    String textCurrent, textPower, textImpedance, textResistance, textSinFi, textTanFi;
    String textFiDeg, textFiRad;
    /**
     * Index of the inputs and current-type entries chosen on the previous listener call, starting
     * at the AC-pair and DC defaults; the listeners compare against them to decide whether a unit
     * spinner needs a different adapter. posInputs counts within whichever inputs list was
     * attached when it was set, so after a current-type switch it still holds the other list's
     * numbering.
     */
    int posInputs = 0, posCurrentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Applied before super.onCreate and setContentView so the chosen theme is in effect when
        // the layout is inflated.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_voltagecal));
        setContentView(R.layout.activity_voltagecal);
        // The up arrow it enables is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //AdView banner for AdMob Ads
        AdView adView = findViewById(R.id.adView);
        // A default request with no extra targeting; the banner loads asynchronously and does not
        // affect the calculator.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        etInput1 = findViewById(R.id.voltagecal_editText1);
        etInput2 = findViewById(R.id.voltagecal_editText2);
        etPowerFactor = findViewById(R.id.voltagecal_editText3);
        spnCurrentType = findViewById(R.id.voltagecal_spinner1);
        spnInputs = findViewById(R.id.voltagecal_spinner2);
        spnPowerFactor = findViewById(R.id.voltagecal_spinner5);
        spnUnit1 = findViewById(R.id.voltagecal_spinner3);
        spnUnit2 = findViewById(R.id.voltagecal_spinner4);
        tvInput1 = findViewById(R.id.voltagecal_textView1);
        tvInput2 = findViewById(R.id.voltagecal_textView2);
        tvResult = findViewById(R.id.voltagecal_textView3);
        
        //string resources
        textDirect = getResources().getString(R.string.text_direct_dc);
        textSingle = getResources().getString(R.string.text_single_phase_ac);
        textThree = getResources().getString(R.string.text_three_phase_ac);
        textCurrentPower = getResources().getString(R.string.text_inputs_current_power);
        textCurrentImpedance = getResources().getString(R.string.text_inputs_current_impedance);
        textCurrentResistance = getResources().getString(R.string.text_inputs_current_resistance);
        textPowerImpedance = getResources().getString(R.string.text_inputs_power_impedance);
        textPowerResistance = getResources().getString(R.string.text_inputs_power_resistance);
        textCurrent = getResources().getString(R.string.text_current_);
        textPower = getResources().getString(R.string.text_power_);
        textImpedance = getResources().getString(R.string.text_impedance_);
        textResistance = getResources().getString(R.string.text_resistance_);
        textCosFi = getResources().getString(R.string.text_symbol_cosfi);
        textSinFi = getResources().getString(R.string.text_symbol_sinfi);
        textTanFi = getResources().getString(R.string.text_symbol_tanfi);
        textFiDeg = getResources().getString(R.string.text_symbol_fi_degree);
        textFiRad = getResources().getString(R.string.text_symbol_fi_radian);
        
        //unit resources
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
        
        //get string preference data
        prefHorsePower = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
        // Single- and three-phase power factors are placed into etPowerFactor whenever the
        // matching current type is chosen.
        prefSinglePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_single_pf), null);
        prefThreePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_three_pf), null);
        
        //init default value
        etPowerFactor.setText(prefSinglePF);
        
        //set dot as decimal point
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        // Locale.US already uses a dot; setting it explicitly keeps the output independent of the
        // device locale. With "#.###" 12.5 prints as 12.5, 50.0 as 50 and 1/3 as 0.333.
        otherSymbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", otherSymbols);

        //show hide action bar when tap on
        RelativeLayout rlMain = findViewById(R.id.voltagecal_relativeLayout1);
        // Tapping the background hides the action bar when shown and shows it when hidden.
        rlMain.setOnClickListener(view -> {
            if(getSupportActionBar() != null)
                if(getSupportActionBar().isShowing()) getSupportActionBar().hide();
                else getSupportActionBar().show();
        });

        //string array
        itemsCurrentType = new String[]{textDirect, textSingle, textThree};
        //set data current type
        ArrayAdapter<String> dataAdapterCurrentType = new ArrayAdapter<>(this,
                R.layout.item_spinner, itemsCurrentType);
        dataAdapterCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterCurrentType.notifyDataSetChanged();
        spnCurrentType.setAdapter(dataAdapterCurrentType); // Set the ArrayAdapter to the spinner.
        // Position 1 is single-phase AC, which is why the power factor was preset from
        // prefSinglePF above.
        spnCurrentType.setSelection(1); // Set default data by position

        //string array
        itemsInputsAC = new String[]{textCurrentPower, textCurrentImpedance,
                textCurrentResistance, textPowerImpedance, textPowerResistance};
        //set data for inputs AC
        final ArrayAdapter<String> dataAdapterInputsAC = new ArrayAdapter<>(this,
                R.layout.item_spinner, itemsInputsAC);
        dataAdapterInputsAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterInputsAC.notifyDataSetChanged();
        // AC pairs are attached first because the default current type is single-phase.
        spnInputs.setAdapter(dataAdapterInputsAC); //set default inputs AC

        //string array
        itemsInputsDC = new String[]{textCurrentPower, textCurrentResistance, textPowerResistance};
        //set data for inputs DC
        final ArrayAdapter<String> dataAdapterInputsDC = new ArrayAdapter<>(this,
                R.layout.item_spinner, itemsInputsDC);
        dataAdapterInputsDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        // Created now but attached to spnInputs only when DC is chosen.
        dataAdapterInputsDC.notifyDataSetChanged();

        //string array
        itemsPowerFactor = new String[]{textCosFi, textSinFi, textTanFi, textFiDeg, textFiRad};
        //set data power factor
        ArrayAdapter<String> dataAdapterPowerFactor = new ArrayAdapter<>(this,
                R.layout.item_spinner, itemsPowerFactor);
        dataAdapterPowerFactor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterPowerFactor.notifyDataSetChanged();
        // Entries are cos φ, sin φ, tan φ, φ in degrees and φ in radians; calcPowerFactor matches
        // on these texts.
        spnPowerFactor.setAdapter(dataAdapterPowerFactor);  // Set the ArrayAdapter to the spinner.

        //string array
        itemsUnitCur = new String[]{unitmA, unitA, unitkA};
        //set data for current
        final ArrayAdapter<String> dataAdapterUnitCur = new ArrayAdapter<>(this,
                R.layout.item_spinner, itemsUnitCur);
        dataAdapterUnitCur.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitCur.notifyDataSetChanged();
        spnUnit1.setAdapter(dataAdapterUnitCur); //set default unit data
        // Position 1 is A, the default for the first pair, current and power.
        spnUnit1.setSelection(1); //set default unit by position

        //string array
        itemsUnitPowAC = new String[]{unitW, unitkW, unitMW, unitHP,
                unitVA, unitkVA, unitMVA, unitVAr, unitkVAr, unitMVAr};
        //set data power for AC/3 phase AC
        final ArrayAdapter<String> dataAdapterUnitPowAC = new ArrayAdapter<>(this,
                R.layout.item_spinner, itemsUnitPowAC);
        dataAdapterUnitPowAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitPowAC.notifyDataSetChanged();
        // AC power units (W, VA, VAr families and HP) fit the default pair's second quantity.
        spnUnit2.setAdapter(dataAdapterUnitPowAC); //set default unit data

        //string array
        itemsUnitPowDC = new String[]{unitW, unitkW, unitMW, unitHP};
        //set data power for DC
        final ArrayAdapter<String> dataAdapterUnitPowDC = new ArrayAdapter<>(this,
                R.layout.item_spinner, itemsUnitPowDC);
        dataAdapterUnitPowDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        // DC power offers only W, kW, MW and HP, since apparent and reactive units need a phase
        // angle.
        dataAdapterUnitPowDC.notifyDataSetChanged();

        //string array
        itemsUnitImpRes = new String[]{unitmOhm, unitOhm, unitkOhm, unitMOhm};
        //set data for impedance/resistance
        final ArrayAdapter<String> dataAdapterUnitImpRes = new ArrayAdapter<>(this,
                R.layout.item_spinner, itemsUnitImpRes);
        dataAdapterUnitImpRes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        // Shared by impedance and resistance inputs; the listeners select position 1, Ω, whenever
        // they attach it.
        dataAdapterUnitImpRes.notifyDataSetChanged();

        //spinner current type clicked
        spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                //if value equal array position, do this
                if(parent.getSelectedItem().toString().equals(itemsCurrentType[0]))
                {
                    // DC: the power factor is disabled so calcPowerFactorValue uses its fixed
                    // value, and the setText below also fires etPowerFactor's TextWatcher, which
                    // runs doCalculation on its own.
                    spnInputs.setAdapter(dataAdapterInputsDC); //set data inputs DC
                    spnPowerFactor.setEnabled(false); //disable power factor
                    etPowerFactor.setEnabled(false);
                    etPowerFactor.setText(getResources().getString(R.string.et_dc_pf)); //set power factor
                    // Units are reset only when coming from an AC type: unit 1 back to current in
                    // A and unit 2 to the DC power list, which fit the first DC pair; the AC power
                    // list would still offer VA and VAr.
                    if(posCurrentType == 1 || posCurrentType == 2)
                    {
                        spnUnit1.setAdapter(dataAdapterUnitCur); //set data current to spinner unit 1
                        spnUnit1.setSelection(1); //set default data by position
                        spnUnit2.setAdapter(dataAdapterUnitPowDC); //set data power to spinner unit 2
                    }
                    posCurrentType = 0;
                }
                //if value equal array position, do this
                else if(parent.getSelectedItem().toString().equals(itemsCurrentType[1]))
                {
                    // Single-phase re-enables the power factor and refills it from prefSinglePF,
                    // discarding any value typed earlier.
                    spnInputs.setAdapter(dataAdapterInputsAC); //set data inputs AC
                    spnPowerFactor.setEnabled(true); //enable power factor
                    etPowerFactor.setEnabled(true);
                    etPowerFactor.setText(prefSinglePF); //set power factor
                    // Only a switch from DC needs the AC power list; moving between single and
                    // three phase keeps the user's unit choices.
                    if(posCurrentType == 0)
                    {
                        spnUnit1.setAdapter(dataAdapterUnitCur); //set data current to spinner unit 1
                        spnUnit1.setSelection(1); //set default data by position
                        spnUnit2.setAdapter(dataAdapterUnitPowAC); //set data power to spinner unit 2
                    }
                    posCurrentType = 1;
                }
                //if value equal array position, do this
                else if(parent.getSelectedItem().toString().equals(itemsCurrentType[2]))
                {
                    spnInputs.setAdapter(dataAdapterInputsAC); //set data inputs AC
                    spnPowerFactor.setEnabled(true); //enable power factor
                    etPowerFactor.setEnabled(true);
                    // Three-phase uses its own stored power factor; the unit handling below
                    // matches the single-phase branch.
                    etPowerFactor.setText(prefThreePF); //set power factor
                    if(posCurrentType == 0)
                    {
                        spnUnit1.setAdapter(dataAdapterUnitCur); //set data current to spinner unit 1
                        spnUnit1.setSelection(1); //set default data by position
                        spnUnit2.setAdapter(dataAdapterUnitPowAC); //set data power to spinner unit 2
                    }
                    posCurrentType = 2;
                }
                // Recomputes after the controls are set, so the result reflects the new current
                // type and power-factor text.
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        //spinner inputs clicked
        spnInputs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Read before any adapter swap below, so unit1 is the label from the list that was
                // attached on arrival.
                String currentType = spnCurrentType.getSelectedItem().toString();
                String unit1 = spnUnit1.getSelectedItem().toString();
                // AC numbering: 0 current-power, 1 current-impedance, 2 current-resistance, 3
                // power-impedance, 4 power-resistance.
                if(currentType.equals(textSingle) || currentType.equals(textThree))
                {
                    //for single/3 phase AC
                    if(parent.getSelectedItem().toString().equals(itemsInputsAC[0]))
                    {
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textPower);
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                        // Pairs 3 and 4 left power units in unit 1, so it returns to current in A;
                        // any pair other than 0 left Ω units in unit 2, so the next check restores
                        // AC power units.
                        if(posInputs == 3 || posInputs == 4)
                        {
                            spnUnit1.setAdapter(dataAdapterUnitCur); //set data for unit 1
                            spnUnit1.setSelection(1); //default select A unit
                        }
                        if(posInputs == 1 || posInputs == 2 || posInputs == 3 || posInputs == 4)
                            spnUnit2.setAdapter(dataAdapterUnitPowAC); //set data for unit 2
                        posInputs = 0;
                    }
                    else if(parent.getSelectedItem().toString().equals(itemsInputsAC[1]))
                    {
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textImpedance);
                        // Current and impedance give V = I·Z with no phase angle, so both
                        // power-factor controls are disabled.
                        spnPowerFactor.setEnabled(false);
                        etPowerFactor.setEnabled(false);
                        if(posInputs == 3 || posInputs == 4)
                        {
                            spnUnit1.setAdapter(dataAdapterUnitCur); //set data for unit 1
                            spnUnit1.setSelection(1); //default select A unit
                        }
                        // Only pair 0 had power units in unit 2; pairs 1 to 4 already use the Ω
                        // list, whose current selection is kept.
                        if(posInputs == 0)
                        {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes); //set data for unit 2
                            spnUnit2.setSelection(1); //default select Ohm unit
                        }
                        posInputs = 1;
                    }
                    else if(parent.getSelectedItem().toString().equals(itemsInputsAC[2]))
                    {
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textResistance);
                        // Current and resistance need cos φ, because calcResult turns R into
                        // impedance as R / cos φ.
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                        if(posInputs == 3 || posInputs == 4)
                        {
                            spnUnit1.setAdapter(dataAdapterUnitCur); //set data for unit 1
                            spnUnit1.setSelection(1); //default select A unit
                        }
                        if(posInputs == 0)
                        {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes); //set data for unit 2
                            spnUnit2.setSelection(1); //default select Ohm unit
                        }
                        posInputs = 2;
                    }
                    else if(parent.getSelectedItem().toString().equals(itemsInputsAC[3]))
                    {
                        tvInput1.setText(textPower);
                        tvInput2.setText(textImpedance);
                        // Apparent power gives V = √(S·Z) without an angle, so the controls are
                        // disabled for VA units; unit1 is the pre-swap label, so arriving from a
                        // current-first pair it is a current unit and the controls are enabled.
                        if(unit1.equals(unitVA) || unit1.equals(unitkVA) || unit1.equals(unitMVA))
                        {
                            spnPowerFactor.setEnabled(false);
                            etPowerFactor.setEnabled(false);
                        }
                        else
                        {
                            spnPowerFactor.setEnabled(true);
                            etPowerFactor.setEnabled(true);
                        }
                        // Coming from a current-first pair, unit 1 switches to AC power units and
                        // its selection starts at the adapter's first entry.
                        if(posInputs == 0 || posInputs == 1 || posInputs == 2)
                            spnUnit1.setAdapter(dataAdapterUnitPowAC); //set data for unit 1
                        if(posInputs == 0)
                        {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes); //set data for unit 2
                            spnUnit2.setSelection(1); //default select Ohm unit
                        }
                        posInputs = 3;
                    }
                    else if(parent.getSelectedItem().toString().equals(itemsInputsAC[4]))
                    {
                        tvInput1.setText(textPower);
                        tvInput2.setText(textResistance);
                        // Every power-resistance formula in calcResult uses cos φ, so the controls
                        // stay enabled for all units.
                        spnPowerFactor.setEnabled(true);
                        etPowerFactor.setEnabled(true);
                        if(posInputs == 0 || posInputs == 1 || posInputs == 2)
                            spnUnit1.setAdapter(dataAdapterUnitPowAC); //set data for unit 1
                        if(posInputs == 0)
                        {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes); //set data for unit 2
                            spnUnit2.setSelection(1); //default select Ohm unit
                        }
                        posInputs = 4;
                    }
                }
                else if(currentType.equals(textDirect))
                {
                    //for DC
                    if(parent.getSelectedItem().toString().equals(itemsInputsDC[0]))
                    {
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textPower);
                        if(posInputs == 2) //if previous data is power resistance
                        {
                            spnUnit1.setAdapter(dataAdapterUnitCur); //set data for unit 1
                            spnUnit1.setSelection(1); //default select A unit
                        }
                        if(posInputs == 1 || posInputs == 2) //if previous data is current resistance/power resistance
                            spnUnit2.setAdapter(dataAdapterUnitPowDC); //set data for unit 2
                        posInputs = 0;
                    }
                    else if(parent.getSelectedItem().toString().equals(itemsInputsDC[1]))
                    {
                        tvInput1.setText(textCurrent);
                        tvInput2.setText(textResistance);
                        if(posInputs == 2)
                        {
                            spnUnit1.setAdapter(dataAdapterUnitCur); //set data for unit 1
                            spnUnit1.setSelection(1); //default select A unit
                        }
                        // Only pair 0 had power units in unit 2; from pair 2 the Ω list and its
                        // selection are kept.
                        if(posInputs == 0) //if previous data is current power
                        {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes); //set data for unit 2
                            spnUnit2.setSelection(1); //default select Ohm unit
                        }
                        posInputs = 1;
                    }
                    else if(parent.getSelectedItem().toString().equals(itemsInputsDC[2]))
                    {
                        tvInput1.setText(textPower);
                        tvInput2.setText(textResistance);
                        // Coming from a current-first pair, unit 1 takes DC power units.
                        if(posInputs == 0 || posInputs == 1)
                            spnUnit1.setAdapter(dataAdapterUnitPowDC); //set data for unit 1
                        if(posInputs == 0) //if previous data is current power
                        {
                            spnUnit2.setAdapter(dataAdapterUnitImpRes); //set data for unit 2
                            spnUnit2.setSelection(1); //default select Ohm unit
                        }
                        posInputs = 2;
                    }
                }
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The symbol only changes how the same text is interpreted, so a recompute is all that is
        // needed.
        spnPowerFactor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spnUnit1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String currentType = spnCurrentType.getSelectedItem().toString();
                String inputs = spnInputs.getSelectedItem().toString();
                // Only power-impedance with AC reads unit 1 for the power factor, mirroring the
                // check the inputs listener makes when that pair is picked.
                if((currentType.equals(textSingle) || currentType.equals(textThree)) && inputs.equals(textPowerImpedance))
                {
                    // VA, kVA or MVA in unit 1 means the formula needs no angle, so the controls
                    // are disabled; any other unit enables them.
                    if(parent.getSelectedItem().toString().equals(unitVA)
                            || parent.getSelectedItem().toString().equals(unitkVA)
                            || parent.getSelectedItem().toString().equals(unitMVA))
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
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spnUnit2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String currentType = spnCurrentType.getSelectedItem().toString();
                String inputs = spnInputs.getSelectedItem().toString();
                if((currentType.equals(textSingle) || currentType.equals(textThree)) && inputs.equals(textCurrentPower))
                {
                    if(parent.getSelectedItem().toString().equals(unitVA)
                            || parent.getSelectedItem().toString().equals(unitkVA)
                            || parent.getSelectedItem().toString().equals(unitMVA))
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
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        //listener for editText change value
        etInput1.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                doCalculation();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        //listener for editText change value
        etInput2.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                doCalculation();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });

        //listener for editText change value
        etPowerFactor.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                doCalculation();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    //do calculation PUBLIC
    public void doCalculation()
    {
        // Any exception, such as NumberFormatException from an empty or partial field or parsing a
        // null horsepower preference, lands in the catch, which shows the placeholder and leaves
        // any power-factor error as it was.
        try
        {
            //get input, current type, inputs
            double input1 = Double.parseDouble(etInput1.getText().toString());
            double input2 = Double.parseDouble(etInput2.getText().toString());
            // The enabled state set by the listeners decides whether the field is parsed or the
            // fixed fallback is used.
            double powerFactorValue = calcPowerFactorValue(etPowerFactor.isEnabled());
            String currentType = spnCurrentType.getSelectedItem().toString();
            String inputs = spnInputs.getSelectedItem().toString();
            String powerFactorSymbol = spnPowerFactor.getSelectedItem().toString();
            String unit1 = spnUnit1.getSelectedItem().toString();
            String unit2 = spnUnit2.getSelectedItem().toString();

            // Element 0 is cos φ and element 1 is sin φ; out-of-range entries come back as 0 for
            // both.
            double powerFactor[] = calcPowerFactor(powerFactorValue, powerFactorSymbol);
            double cosFi = powerFactor[0];
            double sinFi = powerFactor[1];

            // A zero input shows the placeholder before any formula runs, so the current-power
            // formulas never divide by a zero current.
            if(input1 == 0.0 || input2 == 0.0) tvResult.setText(getResources().getString(R.string.text_result));
            else if(cosFi > 0.0 && cosFi <= 1.0)
            {
                // Converted to base units first, for example 500 mA to 0.5 A and 2 kΩ to 2000 Ω,
                // so calcResult works in A, Ω, W, VA and VAr.
                input1 = calcUnit(input1, unit1);
                input2 = calcUnit(input2, unit2);
                // Example: DC current-power, 2 A and 100 W, gives 100 / 2 = 50 volts.
                double result = calcResult(input1, input2, cosFi, sinFi, currentType, inputs, unit1, unit2);
                double resultValue = calcResultValue(result);
                String resultUnit = calcResultUnit(result);
                // Example: a result of 0.25 V is scaled to 250 and printed as "250 mV"; 50 V
                // prints as "50 V".
                tvResult.setText(df.format(resultValue) + " " + resultUnit);
                // A valid power factor clears any earlier warning on the field.
                etPowerFactor.setError(null); //no error for editText
            }

            else
            {
                tvResult.setText(getResources().getString(R.string.text_result));
                // The warning is attached to the power-factor field while the result returns to
                // the placeholder.
                etPowerFactor.setError(getResources().getString(R.string.warn_power_factor_all)); //error for editText
            }
        }
        catch(Exception e)
        {
            // The power-factor error is not changed here, so a warning set earlier stays until a
            // valid calculation clears it.
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    //calculate unit
    public double calcUnit(double value, String unit)
    {
        // Multiplies by a prefix factor by label; a label matching no branch, such as a volt unit,
        // is returned unchanged.
        if(unit.equals(unitA) || unit.equals(unitOhm) || unit.equals(unitW) ||
                unit.equals(unitVA) || unit.equals(unitVAr))
            value *= 1;
        else if(unit.equals(unitmA) || unit.equals(unitmOhm))
            value *= 1.0/1000;
        else if(unit.equals(unitkA) || unit.equals(unitkOhm) || unit.equals(unitkW) ||
                unit.equals(unitkVA) || unit.equals(unitkVAr))
            value *= 1000;
        else if(unit.equals(unitMOhm) || unit.equals(unitMW) || unit.equals(unitMVA) ||
                unit.equals(unitMVAr))
            value *= 1000*1000;
        else if(unit.equals(unitHP))
            value *= Double.parseDouble(prefHorsePower);

        return value;
    }

    //get power factor value
    public double calcPowerFactorValue(boolean isEnabled)
    {
        double powerFactorValue;
        // A non-numeric entry throws NumberFormatException, which propagates to doCalculation's
        // catch.
        if(isEnabled) powerFactorValue = Double.parseDouble(etPowerFactor.getText().toString());
        //when power factor input is disabled
        else powerFactorValue = 0.5;

        return powerFactorValue;
    }

    //calculate power factor
    public double[] calcPowerFactor(double powerFactorValue, String powerFactorSymbol)
    {
        // Both values start at 0, so an unknown symbol or an out-of-range entry returns [0, 0],
        // which doCalculation rejects.
        double powerFactor[] = new double[2], cosFi = 0, sinFi = 0;
        //if cos phi
        if(powerFactorSymbol.equals(textCosFi))
        {
            // No range check here; a value above 1 makes acos return NaN for sin φ, but
            // doCalculation rejects the cos φ itself.
            cosFi = powerFactorValue;
            sinFi = Math.sin(Math.acos(powerFactorValue));
        }
        //if sin phi
        else if(powerFactorSymbol.equals(textSinFi))
        {
            // sin φ is accepted on [0, 1); 1.0 is excluded and falls through to [0, 0].
            if(powerFactorValue >= 0.0 && powerFactorValue < 1.0)
            {
                cosFi = Math.cos(Math.asin(powerFactorValue));
                sinFi = powerFactorValue;
            }
        }
        //if tan phi
        else if(powerFactorSymbol.equals(textTanFi))
        {
            // Any real tangent is accepted; tan 0.75 gives cos 0.8 and sin 0.6.
            cosFi = Math.cos(Math.atan(powerFactorValue));
            sinFi = Math.sin(Math.atan(powerFactorValue));
        }
        //if phi degree
        else if(powerFactorSymbol.equals(textFiDeg))
        {
            // Degrees are accepted on [0, 90); 60° gives cos 0.5 and sin 0.866.
            if(powerFactorValue >= 0.0 && powerFactorValue < 90.0)
            {
                cosFi = Math.cos(Math.toRadians(powerFactorValue));
                sinFi = Math.sin(Math.toRadians(powerFactorValue));
            }
        }
        //if phi radian
        else if(powerFactorSymbol.equals(textFiRad))
        {
            // Radians are accepted from 0 up to 1.5708, the radian counterpart of the degree
            // limit; 0.5 rad gives cos 0.878.
            if(powerFactorValue >= 0.0 && powerFactorValue < 1.5708)
            {
                cosFi = Math.cos(powerFactorValue);
                sinFi = Math.sin(powerFactorValue);
            }
        }
        powerFactor[0] = cosFi; powerFactor[1] = sinFi;
        return powerFactor;
    }

    //calculate result
    public double calcResult(double input1, double input2, double cosFi, double sinFi,
                         String currentType, String inputs, String unit1, String unit2)
    {
        // Inputs arrive in base units; the formula is chosen by current type, then input pair,
        // then the unit family of the power input, and any unmatched combination yields 0.0. DC
        // uses V = P / I, V = I·R and V = √(P·R); for example 100 W and 4 Ω give 20 V.
        double result;

        //for DC
        if(currentType.equals(textDirect))
        {
            //current and power
            if(inputs.equals(textCurrentPower))
                result = input2 / input1;
            //current and resistance
            else if(inputs.equals(textCurrentResistance))
                result = input2 * input1;
            //power and resistance
            else if(inputs.equals(textPowerResistance))
                result = Math.sqrt(input1 * input2);
            else //do nothing
                result = 0.0;
        }

        //for single phase
        else if(currentType.equals(textSingle))
        {
            // Single-phase current-power divides the power by current times the factor for its
            // family: cos φ for real power, 1 for apparent, sin φ for reactive. Example: 5 A, 400
            // W, cos 0.8 gives 400 / 4 = 100 V.
            if(inputs.equals(textCurrentPower))
            {
                if(unit2.equals(unitW) || unit2.equals(unitkW) ||
                        unit2.equals(unitMW) || unit2.equals(unitHP))
                {
                    input1 *= cosFi; result = input2 / input1;
                }
                else if(unit2.equals(unitVA) || unit2.equals(unitkVA) || unit2.equals(unitMVA))
                {
                    input1 *= 1; result = input2 / input1;
                }
                else if(unit2.equals(unitVAr) || unit2.equals(unitkVAr) || unit2.equals(unitMVAr))
                {
                    input1 *= sinFi; result = input2 / input1;
                }
                else
                    result = 0.0; //do nothing
            }

            else if(inputs.equals(textCurrentImpedance))
            {
                // Impedance already includes the phase angle, so V = I·Z directly.
                result = input2 * input1;
            }

            else if(inputs.equals(textCurrentResistance))
            {
                // Resistance over cos φ gives impedance: 2 A and 40 Ω at cos 0.8 give 50 Ω and 100
                // V.
                input2 /= cosFi; result = input2 * input1;
            }

            else if(inputs.equals(textPowerImpedance))
            {
                if(unit1.equals(unitW) || unit1.equals(unitkW) ||
                        unit1.equals(unitMW) || unit1.equals(unitHP))
                {
                    // V = √(P·Z / cos φ); 800 W and 50 Ω at cos 0.8 give √50000 ≈ 223.6 V.
                    result = Math.sqrt(input1 * input2/cosFi);
                }
                else if(unit1.equals(unitVA) || unit1.equals(unitkVA) || unit1.equals(unitMVA))
                {
                    // Apparent power times impedance is V², so no angle is used, matching the
                    // disabled controls for VA units.
                    result = Math.sqrt(input1 * input2);
                }
                else if(unit1.equals(unitVAr) || unit1.equals(unitkVAr) || unit1.equals(unitMVAr))
                {
                    result = Math.sqrt(input1 * input2/sinFi);
                }
                else
                    result = 0.0; //do nothing
            }

            else if(inputs.equals(textPowerResistance))
            {
                // Each branch first brings the power to real power, takes √(P·R), then divides by
                // cos φ: 100 W and 4 Ω at cos 0.8 give 20 / 0.8 = 25 V.
                if(unit1.equals(unitW) || unit1.equals(unitkW) ||
                        unit1.equals(unitMW) || unit1.equals(unitHP))
                {
                    result = Math.sqrt(input1 * input2);
                }
                else if(unit1.equals(unitVA) || unit1.equals(unitkVA) || unit1.equals(unitMVA))
                {
                    // S·cos φ is the real power.
                    result = Math.sqrt(input1 * cosFi * input2);
                }
                else if(unit1.equals(unitVAr) || unit1.equals(unitkVAr) || unit1.equals(unitMVAr))
                {
                    // Q·cos φ / sin φ is the real power, from P = Q / tan φ.
                    result = Math.sqrt(input1 * (cosFi/sinFi) * input2);
                }
                else
                    return 0.0; //do nothing
                result /= cosFi;
            }
            else //do nothing
                result = 0.0;
        }

        //for three phase
        else if(currentType.equals(textThree))
        {
            // Three-phase formulas mirror single-phase with an extra √3 on the current side.
            if(inputs.equals(textCurrentPower))
            {
                if(unit2.equals(unitW) || unit2.equals(unitkW) ||
                        unit2.equals(unitMW) || unit2.equals(unitHP))
                {
                    // Example: 10 A and 10 kW at cos 1 give 10000 / 17.32 ≈ 577.35 V.
                    input1 *= Math.sqrt(3) * cosFi; result = input2 / input1;
                }
                else if(unit2.equals(unitVA) || unit2.equals(unitkVA) || unit2.equals(unitMVA))
                {
                    input1 *= Math.sqrt(3); result = input2 / input1;
                }
                else if(unit2.equals(unitVAr) || unit2.equals(unitkVAr) || unit2.equals(unitMVAr))
                {
                    input1 *= Math.sqrt(3) * sinFi; result = input2 / input1;
                }
                else
                    result = 0.0; //do nothing
            }

            else if(inputs.equals(textCurrentImpedance))
            {
                // No √3 factor here, so this matches the single-phase formula.
                result = input2 * input1;
            }

            else if(inputs.equals(textCurrentResistance))
            {
                // Same as single-phase: resistance over cos φ gives impedance, times the current.
                result = input1 * input2 / cosFi;
            }

            else if(inputs.equals(textPowerImpedance))
            {
                if(unit1.equals(unitW) || unit1.equals(unitkW) ||
                        unit1.equals(unitMW) || unit1.equals(unitHP))
                {
                    // V = √(P·Z / (√3·cos φ)); 3000 W and 10 Ω at cos 1 give √17320.5 ≈ 131.6 V.
                    result = Math.sqrt(input1 * input2/(Math.sqrt(3) * cosFi));
                }
                else if(unit1.equals(unitVA) || unit1.equals(unitkVA) || unit1.equals(unitMVA))
                {
                    result = Math.sqrt(input1 * input2/(Math.sqrt(3)));
                }
                else if(unit1.equals(unitVAr) || unit1.equals(unitkVAr) || unit1.equals(unitMVAr))
                {
                    result = Math.sqrt(input1 * input2/(Math.sqrt(3) * sinFi));
                }
                else
                    result = 0.0; //do nothing
            }

            else if(inputs.equals(textPowerResistance))
            {
                if(unit1.equals(unitW) || unit1.equals(unitkW) ||
                        unit1.equals(unitMW) || unit1.equals(unitHP))
                {
                    // Real-power branches divide by √3 inside the root, then the common division
                    // by cos φ follows.
                    result = Math.sqrt(input1 * input2/Math.sqrt(3));
                }
                else if(unit1.equals(unitVA) || unit1.equals(unitkVA) || unit1.equals(unitMVA))
                {
                    result = Math.sqrt(input1 * cosFi * input2/Math.sqrt(3));
                }
                else if(unit1.equals(unitVAr) || unit1.equals(unitkVAr) || unit1.equals(unitMVAr))
                {
                    result = Math.sqrt(input1 * (cosFi/sinFi) * input2/Math.sqrt(3));
                }
                else
                    return 0.0; //do nothing
                result /= cosFi;
            }
            else //do nothing
                result = 0.0;
        }
        else //do nothing
            result = 0.0;

        // A 0.0 from an unmatched case is shown by doCalculation as "0 mV", because zero falls
        // under the below-1 scaling.
        return result;
    }

    //calculate result value
    public double calcResultValue(double result)
    {
        double value;
        // Below 1 V scales ×1000 (0.25 → 250), 1 to under 1000 stays, and 1000 or more scales
        // ×0.001 (1500 → 1.5); zero and negative results take the first branch.
        if(result < 1.0)
            value = result * 1000;
        else if(result >= 1.0 && result < 1000.0)
            value = result * 1;
        else
            value = result * 0.001;

        return value;
    }

    //calculate result unit
    public String calcResultUnit(double result)
    {
        String unit;
        // Uses the same thresholds as calcResultValue, so the two must change together or the
        // printed number and unit will disagree.
        if(result < 1.0)
            unit = unitmV;
        else if(result >= 1.0 && result < 1000.0)
            unit = unitV;
        else unit = unitkV;

        return unit;
    }

    //initiate menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the shared main menu and hides its search entry, which this screen does not
        // use.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home item acts as back and is reported handled; every other item goes to the
        // superclass, whose result is returned.
        if(item.getItemId() == android.R.id.home)
            onBackPressed();
        else return super.onOptionsItemSelected(item);

        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Passes the activity to PreferenceHelper.setLocale after the superclass has handled the
        // new configuration.
        PreferenceHelper.setLocale(this);
    }
}
