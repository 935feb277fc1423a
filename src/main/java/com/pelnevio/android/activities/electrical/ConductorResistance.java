/*
 * Computes a conductor's resistance, reactance and impedance from a material, a cross-section, a
 * length and a temperature, and refreshes them whenever any input changes. onCreate caches
 * localised labels and the stored unit choices, fills five spinners and routes every spinner and
 * both text fields to doCalculation, which recomputes everything from the current widget state.
 * doCalculation converts inputs to metres and degrees Celsius, derives a temperature-corrected
 * resistivity and a cross-section, then takes R = r·l/a, adds a reactance looked up per kilometre,
 * and combines both into Z. The helper methods pick their branch by comparing spinner text with
 * the label strings cached in onCreate, so those fields must be set before the first calculation.
 * calcResultValue and calcResultUnit then rescale each result to milliohm, ohm or kiloohm using
 * the same thresholds.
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

public class ConductorResistance extends AppCompatActivity{

	/**
	 * Views looked up once in onCreate and read again by doCalculation on every change.
	 */
	EditText etLength, etTemperature;
	TextView tvResultResistance, tvResultReactance, tvResultImpedance;
	/**
	 * Built in onCreate and shared by all three result texts.
	 */
	DecimalFormat df;

	private Spinner spnUnitWireSize, spnUnitLength, spnUnitTemperature, spnConductor, spnWireSize;
	/**
	 * Label arrays backing the spinners; itemsUnitWireSize is also compared against in the unit
	 * listener to choose which wire-size adapter to show.
	 */
	String[] itemsUnitWireSize, itemsUnitLength, itemsUnitTemperature, itemsConductor, itemsWireSizeMM2, itemsWireSizeAWG;
	
	/**
	 * The conductor labels serve both as spinner items and as the keys calcResistivity matches on;
	 * textTemperature is used only in the range error text.
	 */
	String textCopper, textAluminum, textTemperature;
	/**
	 * The calc helpers compare spinner text to these with equals, so the unit spinners must be
	 * filled from these same strings for any branch to match.
	 */
	String unitawg, unitmm2, unitm, unitft, unitC, unitF, unitOhm, unitkOhm, unitmOhm;

	/**
	 * Cross-sections in the same order as itemsWireSizeMM2; calcWireSize indexes this by the
	 * wire-size spinner position, so a new size needs a label at the same index.
	 */
	double[] sizeMM2 = {0.5, 0.75, 1, 1.5, 2.5, 4, 6, 10, 16, 25, 35, 50, 70, 95, 120, 150, 185, 240, 300, 400, 500, 630};
	/**
	 * Cross-sections on the same scale as sizeMM2, one for each itemsWireSizeAWG label in matching
	 * order (36 each), so R = r·l/a and calcReactance work unchanged whichever list is shown.
	 */
	double[] sizeAWG = {0.051, 0.081, 0.13, 0.2, 0.33, 0.52, 0.82, 1.31, 2.08, 3.31, 5.26, 8.37, 13.3, 21.15,
			26.67, 33.63, 42.41, 53.48, 67.43, 85.03, 107.22, 126.68, 152.01, 177.34, 202.68, 253.35,
			304.02, 354.69, 380, 405.36, 456.03, 506.7, 633.38, 760.06, 886.74, 1013.42};

	/**
	 * Stored spinner positions held as strings, read once in onCreate; each must parse to 0 or 1
	 * to select an entry of its two-item unit list.
	 */
	String prefWireSize, prefLength, prefTemperature;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		// Theme
		PreferenceHelper.setTheme(this);
		
		// PreferenceHelper.setTheme runs ahead of this call because a theme only affects views
		// inflated after it is set.
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_conductorresistance));
		// Every findViewById below depends on this layout already being set.
		setContentView(R.layout.activity_conductorresistance);
		
		if (getSupportActionBar() != null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		// AdView
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		etLength = findViewById(R.id.conductorresistance_editText1);
		etTemperature = findViewById(R.id.conductorresistance_editText2);
		spnConductor = findViewById(R.id.conductorresistance_spinner1);
		spnWireSize = findViewById(R.id.conductorresistance_spinner2);
		spnUnitWireSize = findViewById(R.id.conductorresistance_spinner3);
		spnUnitLength = findViewById(R.id.conductorresistance_spinner4);
		spnUnitTemperature = findViewById(R.id.conductorresistance_spinner5);
		tvResultResistance = findViewById(R.id.conductorresistance_textView1);
		tvResultReactance = findViewById(R.id.conductorresistance_textView2);
		tvResultImpedance = findViewById(R.id.conductorresistance_textView3);

		textCopper = getResources().getString(R.string.text_conductor_copper);
		textAluminum = getResources().getString(R.string.text_conductor_aluminum);
		textTemperature = getResources().getString(R.string.text_temperature);

		unitmm2 = getResources().getString(R.string.unit_milimeter2);
		unitawg = getResources().getString(R.string.unit_awg);
		unitm = getResources().getString(R.string.unit_meter);
		unitft = getResources().getString(R.string.unit_foot);
		unitC = getResources().getString(R.string.unit_celsius);
		unitF = getResources().getString(R.string.unit_fahrenheit);
		unitOhm = getResources().getString(R.string.unit_ohm);
		unitmOhm = getResources().getString(R.string.unit_miliohm);
		unitkOhm = getResources().getString(R.string.unit_kiloohm);
		
		// getString returns null when the key is missing, and the Integer.parseInt calls further
		// down would then throw, so these preferences must already hold index strings.
		prefWireSize = (PreferenceManager.getDefaultSharedPreferences(this).
				getString(getResources().getString(R.string.pref_key_unit_wire_size), null));
		
		prefLength = (PreferenceManager.getDefaultSharedPreferences(this).
				getString(getResources().getString(R.string.pref_key_unit_length), null));
		
		prefTemperature = (PreferenceManager.getDefaultSharedPreferences(this).
				getString(getResources().getString(R.string.pref_key_unit_temperature), null));
		
		// Decimal symbol
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		otherSymbols.setDecimalSeparator('.');
		// US symbols with '.' force a point separator whatever the device locale, and "#.##"
		// prints at most two decimals without trailing zeros, e.g. 714.6 rather than 714.60.
		df = new DecimalFormat("#.##", otherSymbols);
		
		final RelativeLayout mRelativeLayout = findViewById(R.id.conductorresistance_relativeLayout1);
		// Tapping the background layout toggles the action bar between shown and hidden.
		mRelativeLayout.setOnClickListener(view -> {
				if (getSupportActionBar() != null) {
					if (getSupportActionBar().isShowing()){
						getSupportActionBar().hide();
					} else {
						getSupportActionBar().show();
					}
				}
			});
		
		// Fill spinners
		itemsConductor = new String[]{textCopper, textAluminum};
		ArrayAdapter<String> aaConductor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsConductor);
		aaConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
		aaConductor.notifyDataSetChanged();
		spnConductor.setAdapter(aaConductor);
		
		// Wire size MM2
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
				getResources().getString(R.string.tv_voltagedrop_iec_wire_630)
		};
		// The mm² list is the initial adapter; the unit listener may replace it later.
		ArrayAdapter<String> aaWireSizeMM2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsWireSizeMM2);
		aaWireSizeMM2.setDropDownViewResource(R.layout.item_spinner_dropdown);
		aaWireSizeMM2.notifyDataSetChanged();
		spnWireSize.setAdapter(aaWireSizeMM2);
		
		// Wire size AWG
		itemsWireSizeAWG = new String []{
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
				getResources().getString(R.string.tv_voltagedrop_nec_wire_2000)
		};
		// The AWG adapter is built but not attached here; spnUnitWireSize's listener installs it
		// when the second unit label is selected.
		final ArrayAdapter<String> aaWireSizeAWG = new ArrayAdapter<>(this, R.layout.item_spinner, itemsWireSizeAWG);
		aaWireSizeAWG.setDropDownViewResource(R.layout.item_spinner_dropdown);
		aaWireSizeAWG.notifyDataSetChanged();
		
		// Fill spinners
		itemsUnitWireSize = new String[]{unitmm2, unitawg};
		ArrayAdapter<String> aaUnitWireSize = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitWireSize);
		aaUnitWireSize.setDropDownViewResource(R.layout.item_spinner_dropdown);
		aaUnitWireSize.notifyDataSetChanged();
		spnUnitWireSize.setAdapter(aaUnitWireSize);
		// The stored string is used directly as a position, 0 for mm² and 1 for AWG, and it is
		// applied before any item listener is registered below.
		spnUnitWireSize.setSelection(Integer.parseInt(prefWireSize));

		itemsUnitLength = new String[]{unitm, unitft};
		ArrayAdapter<String> aaUnitLength = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitLength);
		aaUnitLength.setDropDownViewResource(R.layout.item_spinner_dropdown);
		aaUnitLength.notifyDataSetChanged();
		spnUnitLength.setAdapter(aaUnitLength);
		// Same convention: position 0 is metres, 1 is feet.
		spnUnitLength.setSelection(Integer.parseInt(prefLength));

		itemsUnitTemperature = new String[]{unitC, unitF};
		ArrayAdapter<String> aaUnitTemperature = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitTemperature);
		aaUnitTemperature.setDropDownViewResource(R.layout.item_spinner_dropdown);
		aaUnitTemperature.notifyDataSetChanged();
		spnUnitTemperature.setAdapter(aaUnitTemperature);
		// Position 0 is Celsius, 1 is Fahrenheit.
		spnUnitTemperature.setSelection(Integer.parseInt(prefTemperature));
		
		// ItemSelectedListeners
		spnConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Every spinner and both text fields call the same method, which recomputes all
				// results from scratch, so no intermediate value is kept between changes.
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
        });

		spnWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
        });

		spnUnitWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Swaps the wire-size list by comparing the selected text with the unit labels.
				// Swapping the adapter resets the wire-size selection to the first entry, so its
				// position always refers to the newly chosen array.
				if (parent.getSelectedItem().toString().equals(itemsUnitWireSize[0])) {
					spnWireSize.setAdapter(aaWireSizeMM2);
				} else if (parent.getSelectedItem().toString().equals(itemsUnitWireSize[1])) {
					spnWireSize.setAdapter(aaWireSizeAWG);
				}
				// Recalculating after the adapter swap makes the position and unit read by
				// doCalculation refer to the same list.
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
        });
		
		spnUnitLength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
        });

		spnUnitTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
        });
		
		// TextChangedListeners
		etLength.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on each keystroke; partial input such as "" or "-" fails to parse and
				// leaves the placeholder results.
				doCalculation();
			}
        });
		
		etTemperature.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
        });
	}
		
	// Function Do Calculation
	public void doCalculation(){
		double length = 0, temperature = 0, result_resistance, result_reactance, result_impedance;
		String conductor, unit_wire_size, unit_length, unit_temperature, unit_resistance, unit_reactance, unit_impedance;
		Integer wire_size;
		
		try {				
			// Values
			length = Double.parseDouble(etLength.getText().toString());
			temperature = Double.parseDouble(etTemperature.getText().toString());

			conductor = (spnConductor.getSelectedItem().toString());
			// The position, not the label, is passed on; calcWireSize uses it to index the array
			// for the selected unit, so the list shown and the unit spinner must agree.
			wire_size = (spnWireSize.getSelectedItemPosition());
			unit_wire_size = (spnUnitWireSize.getSelectedItem().toString());
			unit_length = (spnUnitLength.getSelectedItem().toString());
			unit_temperature = (spnUnitTemperature.getSelectedItem().toString());

			// A zero length shows placeholders without flagging any error; a negative length is
			// not rejected and is computed like any other.
			if (length != 0){
				// Bounds are inclusive and checked in the unit as entered, before any Fahrenheit
				// conversion.
				if (temperature >= -1000.0 && temperature <= 10000000) {
					
					// R = r * l / a
					double r = calcResistivity( calcTemperature(temperature, unit_temperature), conductor );
					double a = calcWireSize( wire_size , unit_wire_size );
					double l = calcLength( length , unit_length );				

					result_resistance = r * l / a;

					// XL = x * l / 1000

					double x = calcReactance(a);
					// calcReactance returns ohms per kilometre while l is in metres, hence the
					// 0.001; for 2.5 mm² and 100 m, 0.155·100·0.001 = 0.0155 ohm.
					result_reactance = x * l * 0.001;

					// Z = sqrt( (R^2) + (XL^2) )

					result_impedance = Math.sqrt( Math.pow( result_resistance, 2.0 ) + Math.pow( result_reactance, 2.0 ) );

					// Result
					double result_new_resistance = calcResultValue( result_resistance );
					double result_new_reactance = calcResultValue( result_reactance );
					double result_new_impedance = calcResultValue( result_impedance );
					
					unit_resistance = calcResultUnit(result_resistance);
					unit_reactance = calcResultUnit(result_reactance);
					unit_impedance = calcResultUnit(result_impedance);
							
					// Set Result
					tvResultResistance.setText( df.format( result_new_resistance ) + " " + unit_resistance ) ;
					tvResultReactance.setText( df.format( result_new_reactance ) + " " + unit_reactance ) ;
					tvResultImpedance.setText( df.format( result_new_impedance ) + " " + unit_impedance ) ;
					// A successful run clears any earlier range error on the temperature field.
					etTemperature.setError(null);

				} else {
					tvResultResistance.setText(getResources().getString(R.string.text_result));
					tvResultReactance.setText(getResources().getString(R.string.text_result));
					tvResultImpedance.setText(getResources().getString(R.string.text_result));
					// The message is built from the localised temperature label, and it is cleared
					// only by a later successful calculation, not by the zero-length or exception
					// branches.
					etTemperature.setError("-1000 < " + textTemperature + " < 10000000");
				}
			} else {
				tvResultResistance.setText(getResources().getString(R.string.text_result));
				tvResultReactance.setText(getResources().getString(R.string.text_result));
				tvResultImpedance.setText(getResources().getString(R.string.text_result));
			}
		} catch (Exception e){
			// Parse failures, a spinner with no selection and an index outside the size array all
			// end here and show the same placeholder.
			tvResultResistance.setText(getResources().getString(R.string.text_result));
			tvResultReactance.setText(getResources().getString(R.string.text_result));
			tvResultImpedance.setText(getResources().getString(R.string.text_result));
		}
	}

	// Function Set Temperature (oC)
	public double calcTemperature(double temperature, String unit_temperature){

		// An unmatched unit returns the input unchanged. Fahrenheit example: 68 gives 5/9·(68 −
		// 32) = 20 °C.
		double result = temperature;
		if (unit_temperature.equals(unitC)) {
			result = 1.0 * temperature;
		} else if (unit_temperature.equals(unitF)) {
			result = 5.0/9.0 * (temperature - 32);
		}
		return result;
	}

	// Function Set Conductor Resistivity (R)
	public double calcResistivity(double temperature, String conductor) {

		// If the conductor text matches neither label, both stay 0, so the resistance is 0 while
		// the reactance is still computed and Z equals XL.
		double a20 = 0;
		double R20 = 0;

		if (conductor.equals(textCopper)) {
			R20 = 0.017865;
			a20 = 0.003974;
		} else if (conductor.equals(textAluminum)) {
			R20 = 0.029568;
			a20 = 0.003787;
		}

		// Linear correction from the 20 °C base: at 20 °C the factor is 1, and copper at 70 °C
		// gives (1 + 0.003974·50)·0.017865 ≈ 0.021415.
		double result = ( 1.0 + 1.0 * a20*(temperature - 20) ) * R20;

		return result;
	}

	// Function Set Size (S)
	public double calcWireSize(Integer wire_size, String unit_wire_size){

		// An unmatched unit returns 0; the floating-point division r·l/a then gives infinity
		// instead of throwing, and calcReactance returns 0 for it. An index outside the chosen
		// array throws, and doCalculation catches it.
		double result = 0;
		if (unit_wire_size.equals(unitmm2)) {
			result = 1.0 * sizeMM2[wire_size];
		} else if (unit_wire_size.equals(unitawg)) {
			result = 1.0 * sizeAWG[wire_size];
		}
		return result;
	}

	// Function Set Length (L)
	public double calcLength(double length, String unit_length){

		// Returns metres, so 100 ft becomes 30.48 m; an unmatched unit passes the value through.
		double result = length;
		if (unit_length.equals(unitm)) {
			result = 1.0 * length;
		} else if (unit_length.equals(unitft)) {
			result = 0.3048 * length;
		}
		return result;
	}

	// Function Set Result Unit
	public String calcResultUnit( double value){
		// Thresholds mirror calcResultValue: a value below 1 ohm gets milliohm, from 1 up to but
		// not including 1000 gets ohm, and 1000 or more gets kiloohm, while exactly 0 stays in
		// ohm. Negative values and infinity reach the last branch, matching that method's ×0.001,
		// so a bound changed here must be changed there too.
		if ( value == 0.0 ){
			return unitOhm;
		} else if ( value  > 0 && value < 1.0) {
			return unitmOhm;
		} else if ( value >= 1.0 && value < 1000){
			return unitOhm;
		} else {
			return unitkOhm;
		}
	}

	// Function Set Reactance
	public static double calcReactance( double wire_size ){

		// Takes a cross-section, not a spinner index, so AWG sizes fall into the same brackets by
		// area; the first AWG entry, 0.051, lands in the first bracket and gets 0.190.
		double reactance = 0;
		// The outer ranges only group the inner brackets and add no rule of their own.
		if ( wire_size > 0 && wire_size <= 4){
			if ( wire_size > 0 && wire_size <=0.5 ){
				reactance = 0.190;
			} else if ( wire_size > 0.5 && wire_size <= 0.75 ){
				reactance = 0.180;
			} else if ( wire_size > 0.75 && wire_size <= 1.0 ){
				// Brackets are half-open, lower bound exclusive and upper inclusive, so a size
				// exactly on a break such as 1.0 takes the smaller bracket's value, 0.176 ohm/km.
				// A size of 0 or below matches no bracket and returns 0, which gives zero
				// reactance. A size above 630 takes the largest bracket's value.
				reactance = 0.176;
			} else if ( wire_size > 1.0 && wire_size <= 1.5 ){
				reactance = 0.168;
			} else if ( wire_size > 1.5 && wire_size <= 2.5 ){
				reactance = 0.155;
			} else if ( wire_size > 2.5 && wire_size <= 4.0 ){
				reactance = 0.143;
			}
		} else if (wire_size > 4 && wire_size <= 50){
			if ( wire_size > 4 && wire_size <= 6 ){
				reactance = 0.135;
			} else if ( wire_size > 6 && wire_size <= 10.0 ){
				reactance  = 0.119;
			} else if ( wire_size > 10 && wire_size <= 16.0 ){
				reactance = 0.112;
			} else if ( wire_size > 16 && wire_size <= 25.0 ){
				reactance = 0.106;
			} else if ( (wire_size > 25 && wire_size <= 35.0) || (wire_size > 35 && wire_size <= 50)){
				reactance = 0.101;
			}
		} else if (wire_size > 50 && wire_size <= 185){
			if ( wire_size > 50 && wire_size <=70 ){
				reactance = 0.0965;
			} else if ( wire_size > 70 && wire_size <= 95 ){
				reactance = 0.0975;
			} else if ( wire_size > 95 && wire_size <= 120 ){
				reactance = 0.0939;
			} else if ( wire_size > 120 && wire_size <= 150 ){
				reactance = 0.0928;
			} else if ( wire_size > 150 && wire_size <= 185 ){
				reactance = 0.0908;
			}
		} else if (wire_size > 185){
			if ( wire_size > 185 && wire_size <=240 ){
				reactance = 0.0902;
			} else if ( wire_size > 240 && wire_size <= 300 ){
				reactance = 0.0895;
			} else if ( wire_size > 300 && wire_size <= 400 ){
				reactance = 0.0876;
			} else if ( wire_size > 400 && wire_size <= 500 ){
				reactance = 0.0867;
			} else if ( wire_size > 500 ){
				reactance = 0.0865;
			}
		}

		return reactance;
	}

	// Function Set Result Value
	public double calcResultValue(double value){
		// Example: 0.7146 becomes 714.6 for milliohm, 12.3 stays 12.3, and 1500 becomes 1.5 for
		// kiloohm; zero is returned as is.
		double result = value;

		if ( value != 0.0 ){
			if ( value  > 0 && value < 1.0 ) {
				result = 1000 * value;
			} else if ( value >= 1.0 && value < 1000  ){
				result = 1.0 * value;
			} else {
				result = 0.001 * value;
			}
		}
		return result;		
	}

	// Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// The shared main menu is reused with its search item hidden on this screen.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow enabled in onCreate takes the same path as the back button.
			onBackPressed();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
	    super.onConfigurationChanged(newConfig);
	    // The superclass handles the new configuration first, then the activity is passed to the
	    // helper's locale step.
	    PreferenceHelper.setLocale(this);
	}
}
