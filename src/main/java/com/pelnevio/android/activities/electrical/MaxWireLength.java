/*
 * Calculates the longest run of copper or aluminium wire that stays within a chosen voltage drop,
 * for DC, single-phase or three-phase supplies. Every spinner selection and every text change
 * calls doCalculation. It parses the five inputs, validates them, and chains the calc helpers:
 * load to amperes, temperature to Celsius, resistivity at that temperature, table lookup of the
 * cross-section, resistance and reactance per metre weighted by the power factor, and the drop to
 * a percentage. calcResult then turns these into metres and feet. Preferences read once in
 * onCreate set the starting unit selections, the default power factors and the
 * watts-per-horsepower factor used by calcLoad.
 */
package com.pelnevio.android.activities.electrical;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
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

public class MaxWireLength extends AppCompatActivity {

	/**
	 * The wire-size spinner's position indexes sizeMM2 or sizeAWG, depending on which adapter the
	 * wire-size unit spinner has attached.
	 */
	private Spinner spnCurrentType, spnConductor, spnWireSize, spnUnitLoad, spnUnitWireSize, spnUnitVoltageDrop, spnUnitTemperature;
	EditText etVoltage, etLoad, etPowerFactor, etVoltageDrop, etTemperature;
	TextView tvResult;
	/**
	 * The calc methods compare the selected spinner text with these labels to choose a branch, so
	 * if two labels were equal, the first matching branch would always win.
	 */
	String textDirect, textSingle, textThree, textAluminum, textCopper, textTemperature;
	String unitA, unitW, unitkW, unitHP, unitmm2, unitawg, unitPercent, unitV, unitC, unitF, unitm, unitft;
	/**
	 * The wire-size and temperature preferences must hold integer strings, because
	 * Integer.parseInt turns them into spinner positions. The horsepower preference is parsed as
	 * the watts per horsepower that calcLoad multiplies by.
	 */
	String prefWireSize, prefTemperature, prefHorsePower, prefSinglePF, prefThreePF;
	String[] itemsCurrentType, itemsConductor, itemsWireSizeMM2, itemsWireSizeAWG, itemsUnitLoad, itemsUnitWireSize, itemsUnitVoltageDrop, itemsUnitTemperature;

	/**
	 * Cross-sections in mm², one per entry of itemsWireSizeMM2 and in the same order (22 entries),
	 * so a spinner position maps straight to an area.
	 */
	double[] sizeMM2 = {
		0.5,    //0 mm2
		0.75,   //1 mm2
		1.0,    //2 mm2
		1.5,    //3 mm2
		2.5,    //4 mm2
		4.0,    //5 mm2
		6.0,    //6 mm2
		10.0,   //7 mm2
		16.0,   //8 mm2
		25.0,   //9 mm2
		35.0,   //10 mm2
		50.0,   //11 mm2
		70.0,   //12 mm2
		95.0,   //13 mm2
		120.0,  //14 mm2
		150.0,  //15 mm2
		185.0,  //16 mm2
		240.0,  //17 mm2
		300.0,  //18 mm2
		400.0,  //19 mm2
		500.0,  //20 mm2
		630.0,  //21 mm2
	};

	/**
	 * AWG and kcmil sizes given as areas in mm², aligned with itemsWireSizeAWG (36 entries). They
	 * share a unit with sizeMM2 because calcResistivity's result is divided by them and
	 * calcReactance brackets them in mm².
	 */
	double[] sizeAWG = {
		0.051,      //0 awg
		0.081,      //1 awg
		0.13,       //2 awg
		0.2,        //3 awg
		0.33,       //4 awg
		0.52,       //5 awg
		0.82,       //6 awg
		1.31,       //7 awg
		2.08,       //8 awg
		3.31,       //9 awg
		5.26,       //10 awg
		8.37,       //11 awg
		13.3,       //12 awg
		21.15,      //13 awg
		26.67,      //14 awg
		33.63,      //15 awg
		42.41,      //16 awg
		53.48,      //17 awg
		67.43,      //18 awg
		85.03,      //19 awg
		107.22,     //20 awg
		126.68,     //21 kcil
		152.01,     //22 kcil
		177.34,     //23 kcil
		202.68,     //24 kcil
		253.35,     //25 kcil
		304.02,     //26 kcil
		354.69,     //27 kcil
		380,        //28 kcil
		405.36,     //29 kcil
		456.03,     //30 kcil
		506.7,      //31 kcil
		633.38,     //32 kcil
		760.06,     //33 kcil
		886.74,     //34 kcil
		1013.42,    //35 kcil
	};

	/**
	 * Shows at most two decimals and drops trailing zeros, so 12.3456 prints as "12.35" and 3.0 as
	 * "3".
	 */
	DecimalFormat df;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be applied before super.onCreate and setContentView so the inflated
		// views pick it up.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);

		String titleActivity = getResources().getString(R.string.title_activity_maxwirelength);
		setTitle(titleActivity);

		setContentView(R.layout.activity_maxwirelength);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// The banner ad is loaded once per creation and plays no part in the calculation.
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		etVoltage = findViewById(R.id.maxwirelength_editText1);
		etLoad = findViewById(R.id.maxwirelength_editText2);
		etPowerFactor = findViewById(R.id.maxwirelength_editText3);
		etVoltageDrop = findViewById(R.id.maxwirelength_editText4);
		etTemperature = findViewById(R.id.maxwirelength_editText5);

		spnCurrentType = findViewById(R.id.maxwirelength_spinner1);
		spnConductor = findViewById(R.id.maxwirelength_spinner2);
		spnWireSize = findViewById(R.id.maxwirelength_spinner4);
		spnUnitLoad = findViewById(R.id.maxwirelength_spinner3);
		spnUnitWireSize = findViewById(R.id.maxwirelength_spinner5);
		spnUnitVoltageDrop = findViewById(R.id.maxwirelength_spinner6);
		spnUnitTemperature = findViewById(R.id.maxwirelength_spinner7);

		tvResult = findViewById(R.id.maxwirelength_textView1);

		textDirect = getResources().getString(R.string.text_direct_dc);
		textSingle = getResources().getString(R.string.text_single_phase_ac);
		textThree = getResources().getString(R.string.text_three_phase_ac);

		textAluminum = getResources().getString(R.string.text_conductor_aluminum);
		textCopper = getResources().getString(R.string.text_conductor_copper);

		textTemperature = getResources().getString(R.string.text_temperature);

		unitA = getResources().getString(R.string.unit_ampere);
		unitW = getResources().getString(R.string.unit_watt);
		unitkW = getResources().getString(R.string.unit_kilowatt);
		unitHP = getResources().getString(R.string.unit_horsepower);
		unitmm2 = getResources().getString(R.string.unit_milimeter2);
		unitawg = getResources().getString(R.string.unit_awg);
		unitPercent = getResources().getString(R.string.text_symbol_percent);
		unitV = getResources().getString(R.string.unit_volt);
		unitC = getResources().getString(R.string.unit_celsius);
		unitF = getResources().getString(R.string.unit_fahrenheit);
		unitm = getResources().getString(R.string.unit_meter);
		unitft = getResources().getString(R.string.unit_foot);

		String keyWireSize = getResources().getString(R.string.pref_key_unit_wire_size);
		prefWireSize = PreferenceManager.getDefaultSharedPreferences(this).getString(keyWireSize, null);
		String keyTemperature = getResources().getString(R.string.pref_key_unit_temperature);
		prefTemperature = PreferenceManager.getDefaultSharedPreferences(this).getString(keyTemperature, null);
		String keyHorsePower = getResources().getString(R.string.pref_key_unit_horsepower);
		prefHorsePower = PreferenceManager.getDefaultSharedPreferences(this).getString(keyHorsePower, null);
		String keySinglePF = getResources().getString(R.string.pref_key_single_pf);
		prefSinglePF = PreferenceManager.getDefaultSharedPreferences(this).getString(keySinglePF, null);
		String keyThreePF = getResources().getString(R.string.pref_key_three_pf);
		prefThreePF = PreferenceManager.getDefaultSharedPreferences(this).getString(keyThreePF, null);
		// Starts with the single-phase power factor, matching the default current-type selection
		// made further down.
		etPowerFactor.setText(prefSinglePF);

		// US symbols with a forced '.' keep the result's decimal separator the same in every
		// locale.
		DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance(Locale.US);
		symbol.setDecimalSeparator('.');
		df = new DecimalFormat("#.##", symbol);

		RelativeLayout layout = findViewById(R.id.maxwirelength_relativeLayout1);
		// Tapping the background toggles the action bar on and off.
		layout.setOnClickListener(view -> {
			if (getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing()) {
					getSupportActionBar().hide();
				} else {
					getSupportActionBar().show();
				}
			}
		});

		// The array order fixes spinner positions: 0 is DC, 1 single-phase, 2 three-phase. The
		// current-type listener compares against these indices.
		itemsCurrentType = new String[]{textDirect, textSingle, textThree};
		ArrayAdapter<String> dataAdapterCurrentType = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCurrentType);
		dataAdapterCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterCurrentType.notifyDataSetChanged();
		spnCurrentType.setAdapter(dataAdapterCurrentType);
		// Position 1 selects single-phase as the default supply.
		spnCurrentType.setSelection(1);

		itemsConductor = new String[]{textCopper, textAluminum};
		ArrayAdapter<String> dataAdapterConductor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsConductor);
		dataAdapterConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterConductor.notifyDataSetChanged();
		spnConductor.setAdapter(dataAdapterConductor);

		itemsWireSizeMM2 = new String[]{
			getResources().getString(R.string.tv_voltagedrop_iec_wire_0_5),     //0 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_0_75),    //1 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_1),       //2 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_1_5),     //3 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_2_5),     //4 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_4),       //5 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_6),       //6 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_10),      //7 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_16),      //8 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_25),      //9 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_35),      //10 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_50),      //11 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_70),      //12 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_95),      //13 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_120),     //14 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_150),     //15 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_185),     //16 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_240),     //17 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_300),     //18 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_400),     //19 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_500),     //20 mm2
			getResources().getString(R.string.tv_voltagedrop_iec_wire_630),     //21 mm2
		};
		ArrayAdapter<String> dataAdapterWireSizeMM2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsWireSizeMM2);
		dataAdapterWireSizeMM2.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterWireSizeMM2.notifyDataSetChanged();
		// The mm² list is attached first. The AWG adapter is built below but only attached when
		// the unit spinner selects AWG.
		spnWireSize.setAdapter(dataAdapterWireSizeMM2);

		itemsWireSizeAWG = new String[]{
			getResources().getString(R.string.tv_voltagedrop_nec_wire_30),      //0 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_28),      //1 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_26),      //2 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_24),      //3 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_22),      //4 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_20),      //5 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_18),      //6 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_16),      //7 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_14),      //8 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_12),      //9 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_10),      //10 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_8),       //11 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_6),       //12 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_4),       //13 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_3),       //14 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_2),       //15 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_1),       //16 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_1_0),     //17 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_2_0),     //18 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_3_0),     //19 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_4_0),     //20 awg
			getResources().getString(R.string.tv_voltagedrop_nec_wire_250),     //21 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_300),     //22 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_350),     //23 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_400),     //24 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_500),     //25 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_600),     //26 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_700),     //27 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_750),     //28 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_800),     //29 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_900),     //30 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_1000),    //31 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_1250),    //32 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_1500),    //33 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_1750),    //34 kcil
			getResources().getString(R.string.tv_voltagedrop_nec_wire_2000),    //35 kcil
		};
		ArrayAdapter<String> dataAdapterWireSizeAWG = new ArrayAdapter<>(this, R.layout.item_spinner, itemsWireSizeAWG);
		dataAdapterWireSizeAWG.setDropDownViewResource(R.layout.item_spinner_dropdown);
		// This adapter stays unattached here; the wire-size unit listener swaps it into
		// spnWireSize.
		dataAdapterWireSizeAWG.notifyDataSetChanged();

		itemsUnitLoad = new String[]{unitW, unitkW, unitHP, unitA};
		ArrayAdapter<String> dataAdapterUnitLoad = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitLoad);
		dataAdapterUnitLoad.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterUnitLoad.notifyDataSetChanged();
		spnUnitLoad.setAdapter(dataAdapterUnitLoad);

		itemsUnitWireSize = new String[]{unitmm2, unitawg};
		ArrayAdapter<String> dataAdapterUnitWireSize = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitWireSize);
		dataAdapterUnitWireSize.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterUnitWireSize.notifyDataSetChanged();
		spnUnitWireSize.setAdapter(dataAdapterUnitWireSize);
		// Position 0 is mm² and 1 is AWG. Its selection callback attaches the matching wire-size
		// adapter.
		spnUnitWireSize.setSelection(Integer.parseInt(prefWireSize));

		itemsUnitVoltageDrop = new String[]{unitPercent, unitV};
		ArrayAdapter<String> dataAdapterUnitVoltageDrop = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitVoltageDrop);
		dataAdapterUnitVoltageDrop.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterUnitVoltageDrop.notifyDataSetChanged();
		spnUnitVoltageDrop.setAdapter(dataAdapterUnitVoltageDrop);

		itemsUnitTemperature = new String[]{unitC, unitF};
		ArrayAdapter<String> dataAdapterUnitTemperature = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitTemperature);
		dataAdapterUnitTemperature.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterUnitTemperature.notifyDataSetChanged();
		spnUnitTemperature.setAdapter(dataAdapterUnitTemperature);
		// Position 0 is Celsius and 1 is Fahrenheit, taken from the stored preference.
		spnUnitTemperature.setSelection(Integer.parseInt(prefTemperature));

		spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// DC locks the power-factor field to a fixed resource value, while the AC types
				// restore the stored default and overwrite any edit. setText also fires the
				// power-factor watcher, so the calculation runs once from that watcher and once
				// more below.
				if (parent.getSelectedItem().toString().equals(itemsCurrentType[0])){
					etPowerFactor.setEnabled(false);
					etPowerFactor.setText(getResources().getString(R.string.et_dc_pf));
				} else if (parent.getSelectedItem().toString().equals(itemsCurrentType[1])){
					etPowerFactor.setEnabled(true);
					etPowerFactor.setText(prefSinglePF);
				} else if (parent.getSelectedItem().toString().equals(itemsCurrentType[2])){
					etPowerFactor.setEnabled(true);
					etPowerFactor.setText(prefThreePF);
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnUnitLoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnUnitWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Swapping the adapter changes which table the wire-size position indexes. It
				// resets the selection to the first entry, so the position always refers to the
				// newly chosen table.
				if (parent.getSelectedItem().toString().equals(itemsUnitWireSize[0])){
					spnWireSize.setAdapter(dataAdapterWireSizeMM2);
				} else if (parent.getSelectedItem().toString().equals(itemsUnitWireSize[1])){
					spnWireSize.setAdapter(dataAdapterWireSizeAWG);
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnUnitVoltageDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnUnitTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Each watcher recalculates on every keystroke. Partial input such as "" or "-" fails to
		// parse and falls into doCalculation's catch.
		etVoltage.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}

			@Override
			public void afterTextChanged(Editable s) {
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
			public void afterTextChanged(Editable s) {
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
			public void afterTextChanged(Editable s) {
			}
		});

		etVoltageDrop.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}

			@Override
			public void afterTextChanged(Editable s) {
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
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Reads all inputs and shows either the placeholder text or the computed length. It never
	 * throws: any parse failure, or any other exception, resets the result to the placeholder.
	 */
	public void doCalculation(){

		try {
			// An empty or non-numeric field throws NumberFormatException here, which leads to the
			// placeholder.
			double voltage = Double.parseDouble(etVoltage.getText().toString());
			double load = Double.parseDouble(etLoad.getText().toString());

			double pf = Double.parseDouble(etPowerFactor.getText().toString());

			// The phase angle comes from acos of the power factor. For pf 0.8 the angle is about
			// 0.6435 rad, and its sine is 0.6, which scales the reactance below.
			double pfRad = Math.acos(Double.parseDouble(etPowerFactor.getText().toString()));
			double pfSine = Math.sin(pfRad);

			double voltageDrop = Double.parseDouble(etVoltageDrop.getText().toString());
			double temperature = Double.parseDouble(etTemperature.getText().toString());

			String currentType = spnCurrentType.getSelectedItem().toString();
			String conductor = spnConductor.getSelectedItem().toString();
			// Only the position is kept; calcWireSize resolves it against whichever table the unit
			// spinner currently selects.
			Integer wireSize = spnWireSize.getSelectedItemPosition();

			String unitLoad = spnUnitLoad.getSelectedItem().toString();
			String unitSize = spnUnitWireSize.getSelectedItem().toString();
			String unitVoltageDrop = spnUnitVoltageDrop.getSelectedItem().toString();
			String unitTemperature = spnUnitTemperature.getSelectedItem().toString();

			// A zero voltage, load, power factor or drop shows the placeholder without flagging an
			// error. A temperature of zero is allowed.
			if (voltage == 0 || load == 0 || pf == 0 || voltageDrop == 0){
				tvResult.setText(getResources().getString(R.string.text_result));
			} else if (!(pf > 0 && pf <= 1)){
				tvResult.setText(getResources().getString(R.string.text_result));
				etPowerFactor.setError(getResources().getString(R.string.warn_power_factor));
			} else if (!(calcTemperature(temperature, unitTemperature) >= -40
					&& calcTemperature(temperature, unitTemperature) <= 100)){
				tvResult.setText(getResources().getString(R.string.text_result));
				etTemperature.setError("-40 < " + textTemperature + " < 100");
				// The power factor has already passed its check here, so any earlier error on it
				// is cleared.
				etPowerFactor.setError(null);
			} else {

				// Computes the load current from the selected supply type and load unit, for
				// example 5 kW three-phase at 400 V and pf 0.8 gives 5000 / (1.732 × 400 × 0.8) ≈
				// 9.02 A.
				double current = calcLoad(load, voltage, pf, currentType, unitLoad);
				double tempC = calcTemperature(temperature, unitTemperature);
				double resistivity = calcResistivity(tempC, conductor);
				// Resistivity per 1 mm² divided by this area gives ohms per metre. For example,
				// copper at 20 °C on 2.5 mm² at pf 0.8 gives 0.017865 / 2.5 × 0.8 ≈ 0.0057168.
				double size = calcWireSize(wireSize, unitSize);
				// resistive part weighted by the power factor (R * cos phi)
				double resistance = resistivity / size * pf;
				// calcReactance returns a per-kilometre value, so 0.001 converts it to per metre.
				// For 2.5 mm² at pf 0.8 this is 0.155 × 0.6 × 0.001 = 0.000093.
				double reactance = 0.001 * (calcReactance(size) * pfSine);
				// calcResult expects the allowed drop as a percentage, so a drop given in volts is
				// converted first.
				double vDrop = calcVoltageDrop(voltageDrop, voltage, unitVoltageDrop);

				double[] result = calcResult(voltage, vDrop, current, resistance, reactance, currentType);

				// Metres go on the first line and feet on the second. Both come from the same
				// calcResult array.
				tvResult.setText(df.format(result[0]) + " " + unitm + "\n");
				tvResult.append(df.format(result[1]) + " " + unitft);

				etTemperature.setError(null);
				etPowerFactor.setError(null);
			}
		} catch (Exception e) {
			// Reached on any exception. Only the result text is reset, so error marks set on a
			// previous pass stay on their fields.
			tvResult.setText(getResources().getString(R.string.text_result));
		}
	}

	/**
	 * Converts the load to amperes: P/V for DC, P/(V·pf) for single-phase and P/(√3·V·pf) for
	 * three-phase. kW is first scaled by 1000, HP by the preference factor, and amperes pass
	 * through unchanged.
	 */
	public double calcLoad(double load, double voltage, double pf, String currentType, String unitLoad){
		// If neither the supply type nor the unit matches a known label, the raw load is returned
		// as the current.
		double result = load;

		if (currentType.equals(textDirect)){
			if (unitLoad.equals(unitW)){
				result = load / voltage;
			} else if (unitLoad.equals(unitkW)){
				result = (load * 1000) / voltage;
			} else if (unitLoad.equals(unitHP)){
				result = (load * Double.parseDouble(prefHorsePower)) / voltage;
			} else if (unitLoad.equals(unitA)){
				result = load * 1;
			}
		} else if (currentType.equals(textSingle)){
			if (unitLoad.equals(unitW)){
				result = load / (voltage * pf);
			} else if (unitLoad.equals(unitkW)){
				result = (load * 1000) / (voltage * pf);
			} else if (unitLoad.equals(unitHP)){
				result = (load * Double.parseDouble(prefHorsePower)) / (voltage * pf);
			} else if (unitLoad.equals(unitA)){
				result = load * 1;
			}
		} else if (currentType.equals(textThree)){
			if (unitLoad.equals(unitW)){
				result = load / (Math.sqrt(3) * voltage * pf);
			} else if (unitLoad.equals(unitkW)){
				result = (load * 1000) / (Math.sqrt(3) * voltage * pf);
			} else if (unitLoad.equals(unitHP)){
				result = (load * Double.parseDouble(prefHorsePower)) / (Math.sqrt(3) * voltage * pf);
			} else if (unitLoad.equals(unitA)){
				result = load * 1;
			}
		}

		return result;
	}

	/**
	 * Returns Celsius. Fahrenheit is converted, so 68 °F becomes (68 − 32) × 5/9 = 20 °C, and any
	 * unknown unit returns the input unchanged.
	 */
	public double calcTemperature(double temperature, String unitTemp){
		double result = temperature;

		if (unitTemp.equals(unitC)){
			result = temperature * 1;
		} else if (unitTemp.equals(unitF)){
			result = (temperature - 32) * (5.0 / 9.0);
		}

		return result;
	}

	/**
	 * Scales the 20 °C resistivity linearly with temperature: ρ = ρ20 × (1 + α(T − 20)). For
	 * copper at 70 °C this is 0.017865 × (1 + 50 × 0.003974) ≈ 0.021415.
	 */
	public double calcResistivity(double temperature, String conductor){
		double result = 0;
		double resistivity;
		double coefficient;

		if (conductor.equals(textCopper)) {
			resistivity = 0.017865;
			coefficient = 0.003974;
		} else if (conductor.equals(textAluminum)) {
			resistivity = 0.029568;
			coefficient = 0.003787;
		} else {
			// An unmatched conductor label yields zero resistivity, which makes the resistance
			// zero.
			return 0;
		}
		result = (1 + ((temperature - 20) * coefficient)) * resistivity;

		return result;
	}

	/**
	 * Maps a spinner position to an area in the table that matches the unit. The position must be
	 * inside that table, which holds as long as the attached adapter and the selected unit agree.
	 * An unknown unit returns 0.
	 */
	public double calcWireSize(Integer wireSize, String wireSizeUnit){
		double result = 0;

    	if (wireSizeUnit.equals(unitmm2)){
    		result = sizeMM2[wireSize];
    	} else if (wireSizeUnit.equals(unitawg)){
    		result = sizeAWG[wireSize];
    	}
		return result;
	}

	/**
	 * Returns the reactance per conductor for a cross-section in mm². The caller scales it by
	 * 0.001, so the table values are per kilometre. Sizes of zero and below return 0; sizes above
	 * 630 mm², such as the AWG/kcmil areas of 633.38 and larger, take the largest bracket's value.
	 */
	public static double calcReactance(double size){
		double result = 0;

		// Each inner bracket includes its upper bound. AWG 14's 2.08 mm² falls in (1.5, 2.5] and
		// gets 0.155, the same value as 2.5 mm².
		if (size > 0 && size <= 4){
			if (size > 0 && size <= 0.5){
				result = 0.19;
			} else if (size > 0.5 && size <= 0.75){
				result = 0.18;
			} else if (size > 0.75 && size <= 1.0){
				result = 0.176;
			} else if (size > 1.0 && size <= 1.5){
				result = 0.168;
			} else if (size > 1.5 && size <= 2.5){
				result = 0.155;
			} else if (size > 2.5 && size <= 4.0){
				result = 0.143;
			}
		} else if (size > 4 && size <= 50){
			if (size > 4.0 && size <= 6.0){
				result = 0.135;
			} else if (size > 6.0 && size <= 10.0){
				result = 0.119;
			} else if (size > 10.0 && size <= 16.0){
				result = 0.112;
			} else if (size > 16.0 && size <= 25.0){
				result = 0.106;
			} else if (size > 25.0 && size <= 35.0 || size > 35 && size <= 50){
				result = 0.101;
			}
		} else if (size > 50 && size <= 185){
			if (size > 50 && size <= 70){
				result = 0.0965;
			} else if (size > 70 && size <= 95){
				result = 0.0975;
			} else if (size > 95 && size <= 120){
				result = 0.0939;
			} else if (size > 120 && size <= 150){
				result = 0.0928;
			} else if (size > 150 && size <= 185){
				result = 0.0908;
			}
		} else if (size > 185){
			if (size > 185 && size <= 240){
				result = 0.0902;
			} else if (size > 240 && size <= 300){
				result = 0.0895;
			} else if (size > 300 && size <= 400){
				result = 0.0876;
			} else if (size > 400 && size <= 500){
				result = 0.0867;
			} else if (size > 500){
				result = 0.0865;
			}
		}

		return result;
	}

	/**
	 * Returns the allowed drop as a percentage of the supply voltage, so 12 V on 400 V gives 3. An
	 * unknown unit returns 0, which gives a zero length.
	 */
	public double calcVoltageDrop(double voltageDrop, double voltage, String unitVoltage){
		double result = voltageDrop;

		if (unitVoltage.equals(unitPercent)){
			result = voltageDrop;
		} else if (unitVoltage.equals(unitV)){
			result = (voltageDrop / voltage) * 100;
		} else {
			result = 0;
		}

		return result;
	}

	/**
	 * Divides the allowed drop in volts (V × % / 100) by the drop per metre at the given current.
	 * For example, 230 V single-phase at 3 %, 10 A and the 2.5 mm² values above gives 6.9 / (10 ×
	 * 2 × 0.0058098) ≈ 59.38 m, which is about 194.82 ft.
	 */
	public double[] calcResult(double voltage, double voltageDrop, double current, double resistance, double reactance, String currentType){
		double[] result = new double[2];

		if (currentType.equals(textDirect)){
			// DC and single-phase use a factor of 2 for the go and return conductors, while
			// three-phase uses √3 instead. An unmatched supply type leaves both results at 0.
			result[0] = (voltage * voltageDrop / 100) / (current * 2 * resistance);
			// 3.28084 is the number of feet in a metre.
			result[1] = result[0] * 3.28084;
		} else if (currentType.equals(textSingle)){
			result[0] = (voltage * voltageDrop / 100) / (current * 2 * (resistance + reactance));
			result[1] = result[0] * 3.28084;
		} else if (currentType.equals(textThree)){
			result[0] = (voltage * voltageDrop / 100) / (Math.sqrt(3) * current * (resistance + reactance));
			result[1] = result[0] * 3.28084;
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		MenuItem menuSearch = menu.findItem(R.id.menu_search);
		menuSearch.setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow behaves like the back button.
		if (item.getItemId() == android.R.id.home) {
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
