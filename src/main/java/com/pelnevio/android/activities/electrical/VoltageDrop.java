/*
 * Calculates the voltage drop along a cable run, in volts and as a percentage of the supply
 * voltage, for direct current, single-phase or three-phase circuits. onCreate binds the input
 * fields and spinners, fills the spinners from string resources, and reads unit defaults and power
 * factors from shared preferences once. Every spinner selection and every text edit calls
 * doCalculation, which parses all inputs and checks them. It then sends them through the calc
 * helpers in turn: load to amps, temperature to Celsius, resistivity, cross-section, length to
 * metres, and finally the drop formula in calcResult. The localized unit and type labels double as
 * keys: the helpers pick their branch by comparing the selected spinner text with the label
 * fields, so labels, spinner lists and helper branches must stay in step.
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
 * All state is kept in fields so the anonymous listeners and doCalculation read the same views,
 * labels and adapters.
 */
public class VoltageDrop extends AppCompatActivity {

    /**
     * Formats both results; it is built in onCreate before any listener is attached.
     */
    DecimalFormat df;
    /**
     * Text from these fields is parsed with Double.parseDouble, which expects '.' as the decimal
     * point whatever the device locale.
     */
    EditText etVoltage, etLoad, etPowerFactor, etLineLength, etTemperature;
    TextView tvPowerFactor, tvResultDeltaV, tvResultPercentV;

    /**
     * spnUnitLoad and spnWireSize get their adapters swapped at run time, so the meaning of a
     * position in them depends on which list is attached.
     */
    private Spinner spnCurrentType, spnConductor, spnPhaseConductors, spnWireSize, spnUnitLoad,
                    spnUnitWireSize, spnUnitLineLength, spnUnitTemperature;

    /**
     * Cross-sections in mm², one per entry of itemsWireSizeMM2 and in the same order, because
     * calcWireSize indexes this array with the wire-size spinner position; adding a size means
     * adding it to both arrays at the same index.
     */
    double[] sizeMM2 = {
            0.5, 0.75, 1.0, 1.5, 2.5,
            4.0, 6.0, 10.0, 16.0, 25.0, 35.0, 50.0, 70.0,
            95.0, 120.0, 150.0, 185.0, 240.0, 300.0,
            400.0, 500.0, 630.0
    };

    /**
     * Cross-sections in mm² for the labels of itemsWireSizeAWG, 36 entries matched index for index
     * to those 36 labels; holding them in mm² lets the resistivity division and calcReactance use
     * one unit whichever series is shown.
     */
    double[] sizeAWG = {
            0.051, 0.081, 0.130, 0.200, 0.330,
            0.520, 0.820, 1.310, 2.080, 3.310, 5.260, 8.370, 13.300,
            21.150, 26.670, 33.630, 42.410, 53.480, 67.430,
            85.030, 107.220, 126.680,152.010, 177.340, 202.680,
            253.350, 304.020, 354.690, 380.000, 405.360, 456.030,
            506.700, 633.380, 760.060, 886.740, 1013.420
    };

    /**
     * Raw preference strings read only in onCreate. The wire-size, length and temperature values
     * are parsed as spinner indexes, the horsepower value as a multiplier in calcUnitLoad, and the
     * two power factors are copied into the power-factor field.
     */
    String prefWireSize;
    String prefLength;
    String prefTemperature;
    String prefHorsePower;
    String prefSinglePF;
    String prefThreePF;
    /**
     * These arrays back the spinner adapters; the listeners and helpers compare the selected text
     * against their entries, so the order of each array fixes the index the code expects.
     */
    String[] itemsCurrentType;
    String[] itemsConductor;
    String[] itemsPhaseConductors;
    String[] itemsWireSizeMM2;
    String[] itemsWireSizeAWG;
    String[] itemsUnitLoadAC;
    String[] itemsUnitLoadDC;
    String[] itemsUnitWireSize;
    String[] itemsUnitLineLength;
    String[] itemsUnitTemperature;

    /**
     * Localized labels loaded in onCreate; they are shown in the spinners and also serve as the
     * keys every helper matches with equals, so two units sharing the same text would fall into
     * the first matching branch.
     */
    String textDirect, textSingle, textThree, textAluminum, textCopper, textTemperature, textPercentOver;
    String unitA, unitW, unitkW, unitMW, unitHP, unitVA, unitkVA, unitMVA, unitVAr, unitkVAr, unitMVAr;
    String unitm, unitft, unitC, unitF, unitmm2, unitawg, unitV, unitPercent;

    /**
     * Index of the current type last seen (0 direct, 1 single, 2 three). It starts at 0 so the
     * first selection of an AC type installs the AC load-unit list, and afterwards it lets the
     * listener swap lists only when moving between direct and AC.
     */
    int posCurrentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // picks it up.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_voltagedrop));
        setContentView(R.layout.activity_voltagedrop);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The banner ad loads with a default request; nothing else in the activity reads it.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The id numbers don't follow the field order here: spnWireSize uses spinner5 while
        // spnUnitLoad uses spinner4.
        etVoltage = (EditText) findViewById(R.id.voltagedrop_editText1);
        etLoad = (EditText) findViewById(R.id.voltagedrop_editText2);
        etPowerFactor = (EditText) findViewById(R.id.voltagedrop_editText3);
        etLineLength = (EditText) findViewById(R.id.voltagedrop_editText4);
        etTemperature = (EditText) findViewById(R.id.voltagedrop_editText5);
        spnCurrentType = (Spinner) findViewById(R.id.voltagedrop_spinner1);
        spnConductor = (Spinner) findViewById(R.id.voltagedrop_spinner2);
        spnPhaseConductors= (Spinner) findViewById(R.id.voltagedrop_spinner3);
        spnWireSize = (Spinner) findViewById(R.id.voltagedrop_spinner5);
        spnUnitLoad = (Spinner) findViewById(R.id.voltagedrop_spinner4);
        spnUnitWireSize= (Spinner) findViewById(R.id.voltagedrop_spinner6);
        spnUnitLineLength = (Spinner) findViewById(R.id.voltagedrop_spinner7);
        spnUnitTemperature = (Spinner) findViewById(R.id.voltagedrop_spinner8);
        tvPowerFactor = (TextView) findViewById(R.id.voltagedrop_textView1);
        tvResultDeltaV = (TextView) findViewById(R.id.voltagedrop_textView2);
        tvResultPercentV = (TextView) findViewById(R.id.voltagedrop_textView3);

        textDirect = getResources().getString(R.string.text_direct_dc);
        textSingle = getResources().getString(R.string.text_single_phase_ac);
        textThree = getResources().getString(R.string.text_three_phase_ac);
        textAluminum = getResources().getString(R.string.text_conductor_aluminum);
        textCopper = getResources().getString(R.string.text_conductor_copper);
        textTemperature = getResources().getString(R.string.text_temperature);
        textPercentOver = getResources().getString(R.string.text_delta_percent_over);

        unitA = getResources().getString(R.string.unit_ampere);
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

        unitmm2 = getResources().getString(R.string.unit_milimeter2);
        unitawg = getResources().getString(R.string.unit_awg);
        unitm = getResources().getString(R.string.unit_meter);
        unitft = getResources().getString(R.string.unit_foot);

        unitC = getResources().getString(R.string.unit_celsius);
        unitF = getResources().getString(R.string.unit_fahrenheit);

        unitV = getResources().getString(R.string.unit_volt);

        unitPercent = getResources().getString(R.string.text_symbol_percent);

        // The values are not read again later, so a preference changed elsewhere reaches this
        // screen only when onCreate runs again.
        prefWireSize = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_unit_wire_size), null);
        prefLength = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_unit_length), null);
        prefTemperature = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_unit_temperature), null);
        prefHorsePower = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
        prefSinglePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_single_pf), null);
        prefThreePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_three_pf), null);

        // Matches the single-phase default selected below, so the field starts with the
        // single-phase factor.
        etPowerFactor.setText(prefSinglePF);

        // US symbols with '.' keep the result's decimal point fixed whatever the locale; "#.###"
        // prints at most three decimals and drops trailing zeros, so 2.85812 becomes "2.858" and
        // 2.5 stays "2.5".
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(Locale.US);
        dfs.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", dfs);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.voltagedrop_relativeLayout1);
        // Tapping the background toggles the action bar, hiding it if shown and showing it if
        // hidden; with no action bar it does nothing.
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                    if (getSupportActionBar() != null) {
                        if (getSupportActionBar().isShowing()) {
                            getSupportActionBar().hide();
                        } else {
                            getSupportActionBar().show();
                        }
                    }
            }
        });

        // Order matters: the current-type listener reads indexes 0, 1 and 2 as direct, single
        // phase and three phase.
        itemsCurrentType = new String[]{textDirect, textSingle, textThree};
        ArrayAdapter<String> dataAdapterCurrentType = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCurrentType);
        dataAdapterCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterCurrentType.notifyDataSetChanged();
        spnCurrentType.setAdapter(dataAdapterCurrentType);
        // Index 1 makes single-phase AC the starting type, which agrees with the AC load-unit list
        // attached below and the single-phase power factor set above.
        spnCurrentType.setSelection(1);

        itemsConductor = new String[]{textCopper, textAluminum};
        ArrayAdapter<String> dataAdapterConductor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsConductor);
        dataAdapterConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterConductor.notifyDataSetChanged();
        spnConductor.setAdapter(dataAdapterConductor);

        // doCalculation parses the selected label as a double and divides the drop by it, so each
        // label must be numeric text, or the outer catch shows the placeholder result.
        itemsPhaseConductors = new String[]{
                getResources().getString(R.string.text_number_1), getResources().getString(R.string.text_number_2),
                getResources().getString(R.string.text_number_3), getResources().getString(R.string.text_number_4),
                getResources().getString(R.string.text_number_5), getResources().getString(R.string.text_number_6),
                getResources().getString(R.string.text_number_7), getResources().getString(R.string.text_number_8)};
        ArrayAdapter<String> dataAdapterPhaseConductors = new ArrayAdapter<>(this, R.layout.item_spinner, itemsPhaseConductors);
        dataAdapterPhaseConductors.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterPhaseConductors.notifyDataSetChanged();
        spnPhaseConductors.setAdapter(dataAdapterPhaseConductors);

        // Label order must match sizeMM2 index for index.
        itemsWireSizeMM2 = new String[]{
                getResources().getString(R.string.tv_voltagedrop_iec_wire_0_5),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_0_75),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_1),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_1_5),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_2_5),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_4),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_6),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_10),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_16),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_25),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_35),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_50),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_70),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_95),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_120),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_150),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_185),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_240),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_300),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_400),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_500),
                getResources().getString(R.string.tv_voltagedrop_iec_wire_630)};
        ArrayAdapter<String> dataAdapterWireSizeMM2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsWireSizeMM2);
        dataAdapterWireSizeMM2.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterWireSizeMM2.notifyDataSetChanged();
        spnWireSize.setAdapter(dataAdapterWireSizeMM2);

        // Label order must match sizeAWG index for index.
        itemsWireSizeAWG = new String[]{
                getResources().getString(R.string.tv_voltagedrop_nec_wire_30),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_28),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_26),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_24),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_22),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_20),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_18),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_16),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_14),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_12),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_10),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_8),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_6),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_4),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_3),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_2),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_1),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_1_0),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_2_0),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_3_0),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_4_0),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_250),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_300),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_350),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_400),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_500),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_600),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_700),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_750),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_800),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_900),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_1000),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_1250),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_1500),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_1750),
                getResources().getString(R.string.tv_voltagedrop_nec_wire_2000)};
        // Built here but attached only when the wire-size unit spinner selects the AWG entry.
        ArrayAdapter<String> dataAdapterWireSizeAWG = new ArrayAdapter<>(this, R.layout.item_spinner, itemsWireSizeAWG);
        dataAdapterWireSizeAWG.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterWireSizeAWG.notifyDataSetChanged();

        // The AC list appends the three reactive units after the eight it shares with the DC list,
        // so the first eight positions mean the same unit in both lists.
        itemsUnitLoadAC = new String[]{
                unitW, unitkW, unitMW, unitHP, unitA,
                unitVA, unitkVA, unitMVA, unitVAr, unitkVAr, unitMVAr};
        ArrayAdapter<String> dataAdapterUnitLoadAC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitLoadAC);
        dataAdapterUnitLoadAC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitLoadAC.notifyDataSetChanged();
        spnUnitLoad.setAdapter(dataAdapterUnitLoadAC);

        // The reactive units are left out because calcLoad has no direct-current branch for them.
        itemsUnitLoadDC = new String[]{
                unitW, unitkW, unitMW, unitHP, unitA,
                unitVA, unitkVA, unitMVA};
        ArrayAdapter<String> dataAdapterUnitLoadDC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitLoadDC);
        dataAdapterUnitLoadDC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitLoadDC.notifyDataSetChanged();

        // Index 0 is mm² and 1 is AWG, which is how the stored wire-size preference index is read.
        itemsUnitWireSize = new String[]{unitmm2, unitawg};
        ArrayAdapter<String> dataAdapterUnitWireSize = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitWireSize);
        dataAdapterUnitWireSize.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitWireSize.notifyDataSetChanged();
        spnUnitWireSize.setAdapter(dataAdapterUnitWireSize);
        // The stored index selects the series; that selection's event later installs the matching
        // wire-size list.
        spnUnitWireSize.setSelection(Integer.parseInt(prefWireSize));

        itemsUnitLineLength = new String[]{unitm, unitft};
        ArrayAdapter<String> dataAdapterUnitLineLength = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitLineLength);
        dataAdapterUnitLineLength.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitLineLength.notifyDataSetChanged();
        spnUnitLineLength.setAdapter(dataAdapterUnitLineLength);
        // The stored index picks 0 for metres or 1 for feet, as calcLength expects.
        spnUnitLineLength.setSelection(Integer.parseInt(prefLength));

        itemsUnitTemperature = new String[]{unitC, unitF};
        ArrayAdapter<String> dataAdapterUnitTemperature = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitTemperature);
        dataAdapterUnitTemperature.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitTemperature.notifyDataSetChanged();
        spnUnitTemperature.setAdapter(dataAdapterUnitTemperature);
        // The stored index picks 0 for Celsius or 1 for Fahrenheit, as calcTemperature expects.
        spnUnitTemperature.setSelection(Integer.parseInt(prefTemperature));

        // The listeners are attached after the initial selections; each handler, like each text
        // watcher, ends by calling doCalculation, so every change is followed by a recalculation.
        spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Direct current: the power-factor field is disabled and filled from a resource
                // string, and that value still feeds both the cosine and the sine in
                // doCalculation.
                if (parent.getSelectedItem().toString().equals(itemsCurrentType[0])) {
                    tvPowerFactor.setEnabled(false);
                    etPowerFactor.setEnabled(false);
                    etPowerFactor.setText(getResources().getString(R.string.et_dc_pf));
                    // Swapping adapters only when leaving single or three phase keeps the
                    // load-unit list, and its selection, unchanged when moving between the two AC
                    // types.
                    if (posCurrentType == 1 || posCurrentType == 2) {
                        spnUnitLoad.setAdapter(dataAdapterUnitLoadDC);
                    }
                    posCurrentType = 0;
                } else if (parent.getSelectedItem().toString().equals(itemsCurrentType[1])) {
                    tvPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    // Each AC type restores its own preference power factor, replacing any value
                    // typed earlier.
                    etPowerFactor.setText(prefSinglePF);
                    if (posCurrentType == 0) {
                        spnUnitLoad.setAdapter(dataAdapterUnitLoadAC);
                    }
                    posCurrentType = 1;
                } else if (parent.getSelectedItem().toString().equals(itemsCurrentType[2])) {
                    tvPowerFactor.setEnabled(true);
                    etPowerFactor.setEnabled(true);
                    etPowerFactor.setText(prefThreePF);
                    if (posCurrentType == 0) {
                        spnUnitLoad.setAdapter(dataAdapterUnitLoadAC);
                    }
                    posCurrentType = 2;
                }
                // The setText above also fires the power-factor watcher, so doCalculation can run
                // twice for one selection; each run recomputes from scratch, so the extra call
                // only repeats work.
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnPhaseConductors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A new wire size only changes the cross-section lookup, so the handler just recalculates.
        spnWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnUnitLoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnUnitWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Switching the series swaps the list so the wire-size position indexes the same
                // array calcWireSize later picks for this label.
                if (parent.getSelectedItem().toString().equals(itemsUnitWireSize[0])) {
                    spnWireSize.setAdapter(dataAdapterWireSizeMM2);
                } else if (parent.getSelectedItem().toString().equals(itemsUnitWireSize[1])) {
                    spnWireSize.setAdapter(dataAdapterWireSizeAWG);
                }
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnUnitLineLength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnUnitTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // onTextChanged fires for user edits and for setText calls, so even a partly typed number
        // triggers a recalculation; text that does not parse ends in doCalculation's outer catch.
        etVoltage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etLoad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etPowerFactor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etLineLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etTemperature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Rebuilds both result views from the current inputs. It reads every field and spinner and
     * shows the text_result placeholder on zero inputs, an out-of-range power factor or
     * temperature, or any parse or lookup failure. Otherwise it chains calcUnitLoad, calcLoad,
     * calcTemperature, calcResistivity, calcWireSize and calcLength into calcResult, setting or
     * clearing the error markers on the temperature and power-factor fields along the way.
     */
    public void doCalculation()
    {
        double convertedAmps, convertedWireResistance, convertedWireReactance, convertedLength;
        double phase, displayResultDeltaV, displayResultPercentV;
        double resistivity, wireSize, result;
        String currentType, conductorType, unit, serie;
        Integer posWireSize;

        try {
            double inputVolt = Double.parseDouble(etVoltage.getText().toString());
            double inputLoad = Double.parseDouble(etLoad.getText().toString());
            double inputCosPhi = Double.parseDouble(etPowerFactor.getText().toString());
            // acos gives NaN for a factor outside -1 to 1, so the sine is NaN then; the range
            // check below keeps such a value from reaching the formula.
            double inputSinPhi = Math.sin(Math.acos(Double.parseDouble(etPowerFactor.getText().toString())));
            double inputLength = Double.parseDouble(etLineLength.getText().toString());
            double inputTemperature = Double.parseDouble(etTemperature.getText().toString());
            // The count from the phase-conductor spinner divides the final drop, so choosing 2
            // halves the result.
            phase = Double.parseDouble(spnPhaseConductors.getSelectedItem().toString());
            currentType = spnCurrentType.getSelectedItem().toString();
            conductorType = spnConductor.getSelectedItem().toString();
            posWireSize = spnWireSize.getSelectedItemPosition();
            unit = spnUnitLoad.getSelectedItem().toString();
            serie = spnUnitWireSize.getSelectedItem().toString();
            String unitLength = spnUnitLineLength.getSelectedItem().toString();
            String unitTemperature = spnUnitTemperature.getSelectedItem().toString();

            // Zero voltage, load, power factor or length shows the placeholder; a temperature of 0
            // is valid and passes on.
            if (inputVolt == 0 || inputLoad == 0 || inputCosPhi == 0 || inputLength == 0) {
                tvResultDeltaV.setText(getResources().getString(R.string.text_result));
                tvResultPercentV.setText(getResources().getString(R.string.text_result));
            } else if (inputCosPhi > 0 && inputCosPhi <= 1.0) {
                    // The temperature is checked in Celsius, after any Fahrenheit-to-Celsius
                    // conversion, and both ends are inclusive.
                    if (calcTemperature(inputTemperature, unitTemperature) >= -40
                            && calcTemperature(inputTemperature, unitTemperature) <= 100) {
                        // The load is first scaled to base units (W, VA, VAr or A), then turned
                        // into line current for the selected current type.
                        convertedAmps = calcLoad(
                                calcUnitLoad(inputLoad, unit),
                                inputVolt, inputCosPhi, inputSinPhi, currentType, unit);
                        resistivity = calcResistivity(
                                calcTemperature(inputTemperature, unitTemperature), conductorType);
                        wireSize = calcWireSize(posWireSize, serie);
                        convertedLength = calcLength(inputLength, unitLength);

                        // Resistivity in Ω·mm²/m divided by the cross-section in mm² gives ohms
                        // per metre, matching the metres returned by calcLength.
                        convertedWireResistance = resistivity/wireSize;
                        // calcReactance returns a per-kilometre value; multiplying by 0.001 gives
                        // ohms per metre, so 0.155 becomes 0.000155.
                        convertedWireReactance = calcReactance(wireSize) * 0.001;

                        // Exceptions from calcResult are caught here, so only the results reset
                        // and the error markers stay as they are.
                        try {
                            result = calcResult(
                                    convertedAmps, convertedWireResistance, convertedWireReactance,
                                    convertedLength, phase, inputCosPhi, inputSinPhi, currentType);
                            displayResultDeltaV = result;
                            // For example, a 2.858 V drop on 230 V gives 285.8 / 230 ≈ 1.243 %.
                            displayResultPercentV = (result*100)/inputVolt;
                            // Only a drop strictly between zero and the supply voltage is shown as
                            // computed; a drop of zero or below changes neither view.
                            if (displayResultDeltaV > 0 && displayResultDeltaV < inputVolt) {
                                tvResultDeltaV.setText(
                                        df.format(displayResultDeltaV) + " " + unitV);
                                tvResultPercentV.setText(
                                        df.format(displayResultPercentV) + " " + unitPercent);
                            }
                            // A drop at or above the supply voltage is capped: the volt view shows
                            // the supply voltage and the percent view shows the
                            // text_delta_percent_over message.
                            if (displayResultDeltaV >= inputVolt) {
                                tvResultDeltaV.setText(
                                        df.format(inputVolt) + " " + unitV);
                                tvResultPercentV.setText(
                                        textPercentOver);
                            }
                            // Clearing both markers after a finished calculation removes errors
                            // left by an earlier bad input.
                            etTemperature.setError(null);
                            etPowerFactor.setError(null);
                        }
                        catch (Exception e) {
                            tvResultDeltaV.setText(getResources().getString(R.string.text_result));
                            tvResultPercentV.setText(getResources().getString(R.string.text_result));
                        }
                    } else {
                        tvResultDeltaV.setText(getResources().getString(R.string.text_result));
                        tvResultPercentV.setText(getResources().getString(R.string.text_result));
                        // The message combines the temperature label with the fixed -40 and 100
                        // limits of the Celsius check.
                        etTemperature.setError("-40 < " + textTemperature + " < 100");
                        etPowerFactor.setError(null);
                    }
            } else {
                tvResultDeltaV.setText(getResources().getString(R.string.text_result));
                tvResultPercentV.setText(getResources().getString(R.string.text_result));
                // Reached for a non-zero power factor below 0 or above 1.
                etPowerFactor.setError(getResources().getString(R.string.warn_power_factor));
            }
        }
        catch (Exception e) {
            tvResultDeltaV.setText(getResources().getString(R.string.text_result));
            tvResultPercentV.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Scales the load to W, VA, VAr or A by its prefix: k multiplies by 1000, M by 1000000 and HP
     * by the horsepower preference. Amps and the base units pass through, and an unknown unit
     * returns the input unchanged; 2.5 kW gives 2500.
     */
    public double calcUnitLoad(double inputLoad, String unit) {
        if (unit.equals(unitW) || unit.equals(unitVA) || unit.equals(unitVAr) || unit.equals(unitA)) {
            inputLoad = inputLoad * 1;
        } else if (unit.equals(unitkW) || unit.equals(unitkVA) || unit.equals(unitkVAr)) {
            inputLoad = inputLoad * 1000;
        } else if (unit.equals(unitMW) || unit.equals(unitMVA) || unit.equals(unitMVAr)) {
            inputLoad = inputLoad * 1000000;
        } else if (unit.equals(unitHP)) {
            // The preference string is parsed on every call, so a non-numeric value throws and
            // doCalculation's outer catch blanks the results.
            inputLoad = inputLoad * Double.parseDouble(prefHorsePower);
        }
        return inputLoad;
    }

    /**
     * Turns the scaled load into line current. Real power divides by V·cosφ, apparent power by V
     * and reactive power by V·sinφ, and three phase adds a factor √3; direct current divides every
     * power unit by V alone, treating VA like W. Amps pass through, and an unknown type or unit
     * returns the load unchanged. Three-phase 10000 W at 400 V and cosφ 0.8 gives 10000 / (1.732 ×
     * 400 × 0.8) ≈ 18.04 A.
     */
    public double calcLoad(double inputLoad, double inputVolt, double inputCosPhi, double inputSinPhi, String currentType, String unit)
    {
        if (currentType.equals(textDirect)) {
            if (unit.equals(unitW) || unit.equals(unitkW) || unit.equals(unitMW) || unit.equals(unitHP) || unit.equals(unitVA) || unit.equals(unitkVA) || unit.equals(unitMVA)) {
                inputLoad = inputLoad/inputVolt;
            } else if (unit.equals(unitA)) {
                inputLoad = inputLoad * 1;
            }
        } else if (currentType.equals(textSingle)) {
            if (unit.equals(unitW) || unit.equals(unitkW) || unit.equals(unitMW) || unit.equals(unitHP)) {
                inputLoad = inputLoad/(inputVolt * inputCosPhi);
            } else if (unit.equals(unitVA) || unit.equals(unitkVA) || unit.equals(unitMVA)) {
                inputLoad = inputLoad/(inputVolt);
            } else if (unit.equals(unitVAr) || unit.equals(unitkVAr) || unit.equals(unitMVAr)) {
                inputLoad = inputLoad/(inputVolt * inputSinPhi);
            } else if (unit.equals(unitA)) {
                inputLoad = inputLoad * 1;
            }
        } else if (currentType.equals(textThree)) {
            if (unit.equals(unitW) || unit.equals(unitkW) || unit.equals(unitMW) || unit.equals(unitHP)) {
                inputLoad = inputLoad/(Math.sqrt(3) * inputVolt * inputCosPhi);
            } else if (unit.equals(unitVA) || unit.equals(unitkVA) || unit.equals(unitMVA)) {
                inputLoad = inputLoad/(Math.sqrt(3) * inputVolt);
            } else if (unit.equals(unitVAr) || unit.equals(unitkVAr) || unit.equals(unitMVAr)) {
                inputLoad = inputLoad/(Math.sqrt(3) * inputVolt * inputSinPhi);
            } else if (unit.equals(unitA)) {
                inputLoad = inputLoad * 1;
            }
        }
        return inputLoad;
    }

    /**
     * Returns Celsius; Celsius input and any unit matching neither label come back unchanged.
     */
    public double calcTemperature(double temperature, String unit) {
        if (unit.equals(unitC)) {
            temperature = temperature * 1;
        } else if (unit.equals(unitF)) {
            // For example, 212 °F gives (212 − 32) × 5/9 = 100 °C.
            temperature = (temperature - 32) * 5/9;
        }
        return temperature;
    }

    /**
     * Linear temperature model around 20 °C: ρ = ρ20 × (1 + α × (T − 20)). Copper at 70 °C gives
     * 0.017865 × (1 + 0.003974 × 50) ≈ 0.021415, and below 20 °C the factor drops under 1. A
     * conductor label matching neither branch returns 0.
     */
    public double calcResistivity(double temperatureC, String conductorType)
    {
        double conductorResistivity = 0.0;
        double alfa = 0.0;
        if (conductorType.equals(textCopper)) {
            conductorResistivity = 0.017865;
            alfa = 0.003974;
        } else if (conductorType.equals(textAluminum))  {
            conductorResistivity = 0.029568;
            alfa = 0.003787;
        }
        return conductorResistivity * (1 + (alfa * (temperatureC - 20)));
    }

    /**
     * Picks the cross-section in mm² from the array of the selected series by spinner position; a
     * position past the end of the array throws, and a series matching neither label returns 0.0.
     */
    public double calcWireSize(Integer posWireSize, String serie) {
        double selectedWireSize = 0.0;
        if (serie.equals(unitmm2)) {
            selectedWireSize = sizeMM2[posWireSize];
        } else if (serie.equals(unitawg)) {
            selectedWireSize = sizeAWG[posWireSize];
        }
        return selectedWireSize;
    }

    /**
     * Returns metres, so 100 ft gives 30.48 m; a unit matching neither label passes through
     * unchanged.
     */
    public double calcLength(double inputLength, String unitLength){
        if (unitLength.equals(unitm)) {
            inputLength = inputLength * 1;
        } else if (unitLength.equals(unitft)){
            inputLength = inputLength * 0.3048;
        }
        return inputLength;
    }

    /**
     * Drop = k × I × (R·cosφ + X·sinφ) × L / n, with R and X in ohms per metre, L in metres and n
     * the conductor count per phase. Single phase, 10 A, copper 2.5 mm² at 20 °C (R 0.007146, X
     * 0.000155), cosφ 1, 20 m and n 1 gives 2 × 10 × 0.007146 × 20 ≈ 2.858 V.
     */
    public double calcResult(double convertedAmps, double convertedWireResistance, double convertedWireReactance,
                          double convertedLength, double phase, double inputCosPhi, double inputSinPhi, String currentType)
    {
        double result;
        // k is 2 for direct current and single phase, counting the outgoing and return conductors,
        // and √3 for three phase; any other type yields 0.0, which doCalculation leaves
        // undisplayed.
        if (currentType.equals(textDirect) || currentType.equals(textSingle)) {
            result = (2 * convertedAmps) * ((convertedWireResistance * inputCosPhi) + (convertedWireReactance * inputSinPhi)) * convertedLength/phase;
        } else if (currentType.equals(textThree)) {
            result = (Math.sqrt(3) * convertedAmps) * ((convertedWireResistance* inputCosPhi) + (convertedWireReactance* inputSinPhi)) * convertedLength/phase;
        } else {
            result = 0.0;
        }
        return result;
    }

    /**
     * 2.5 mm² falls in the band above 1.5 up to 2.5 and gives 0.155; the AWG entry of 3.31 mm²
     * falls above 2.5 up to 4.0 and gives 0.143. The method is static because it reads no instance
     * state.
     */
    public static double calcReactance(double wireSize)
    {
        double wireReactance = 0;
        // These are stepwise bands keyed on cross-section in mm², giving reactance per kilometre.
        // Sizes of 0 and below return 0, so the reactive term drops out. Sizes above 630 mm², such
        // as the AWG sizes of 760 mm² or more, take the largest band's value.
        if (wireSize > 0 && wireSize <= 4.0) {
            // The outer test picks a group and the inner test a band; upper bounds are inclusive
            // and lower bounds exclusive at both levels, so a size exactly on a boundary, such as
            // 50.0, takes the lower band (0.101).
            if (wireSize > 0 && wireSize <= 0.5) {
                wireReactance = 0.190;
            } else if (wireSize > 0.5 && wireSize <= 0.75) {
                wireReactance = 0.180;
            } else if (wireSize > 0.75 && wireSize <= 1.0) {
                wireReactance = 0.176;
            } else if (wireSize > 1.0 && wireSize <= 1.5) {
                wireReactance = 0.168;
            } else if (wireSize > 1.5 && wireSize <= 2.5) {
                wireReactance = 0.155;
            } else if (wireSize > 2.5 && wireSize <= 4.0) {
                wireReactance = 0.143;
            }
        } else if (wireSize > 4.0 && wireSize <= 50.0) {
            if (wireSize > 4.0 && wireSize <= 6.0) {
                wireReactance = 0.135;
            } else if (wireSize > 6.0 && wireSize <= 10.0) {
                wireReactance = 0.119;
            } else if (wireSize > 10.0 && wireSize <= 16.0) {
                wireReactance = 0.112;
            } else if (wireSize > 16.0 && wireSize <= 25.0) {
                wireReactance = 0.106;
            } else if (wireSize > 25.0 && wireSize <= 35.0) {
                wireReactance = 0.101;
            } else if (wireSize > 35.0 && wireSize <= 50.0) {
                wireReactance = 0.101;
            }
        } else if (wireSize > 50.0 && wireSize <= 185.0) {
            if (wireSize > 50.0 && wireSize <= 70.0) {
                wireReactance = 0.0965;
            } else if (wireSize > 70.0 && wireSize <= 95.0) {
                wireReactance = 0.0975;
            } else if (wireSize > 95.0 && wireSize <= 120.0) {
                wireReactance = 0.0939;
            } else if (wireSize > 120.0 && wireSize <= 150.0) {
                wireReactance = 0.0928;
            } else if (wireSize > 150.0 && wireSize <= 185.0) {
                wireReactance = 0.0908;
            }
        } else if (wireSize > 185.0) {
            if (wireSize > 185.0 && wireSize <= 240.0) {
                wireReactance = 0.0902;
            } else if (wireSize > 240.0 && wireSize <= 300.0) {
                wireReactance = 0.0895;
            } else if (wireSize > 300.0 && wireSize <= 400.0) {
                wireReactance = 0.0876;
            } else if (wireSize > 400.0 && wireSize <= 500.0) {
                wireReactance = 0.0867;
            } else if (wireSize > 500.0) {
                wireReactance = 0.0865;
            }
        }
        return wireReactance;
    }

    /**
     * Inflates the shared main menu and hides its search item on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setVisible(false);
        return true;
    }

    /**
     * The home (up) button acts as back; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * After the framework handles the configuration change, the activity is passed to
     * PreferenceHelper.setLocale.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }
}
