/*
 * Computes the short-circuit current at the far end of a cable run from a voltage, a run length, a
 * conductor material, a wire cross-section and a count of parallel phase conductors, and shows one
 * line-to-line and one line-to-neutral figure. onCreate binds the views, fills the spinners,
 * restores the saved unit choices and attaches listeners, and each listener recalculates.
 * doCalculation reads every input and turns them into numbers through calcResistivity,
 * calcWireSize, calcLength and calcReactance. It then builds an impedance, divides the voltage by
 * it, and scales the currents for display with calcResultValue and calcResultUnit. All of these
 * methods share the view, label and table fields, which onCreate must set before any calculation
 * runs.
 */
package com.pelnevio.android.activities.electrical;

import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
 * ShortCirCurrentMin Activity Class
 *
 */

public class ShortCirCurrentMin extends AppCompatActivity {

	/**
	 * Sets up the screen. It applies the theme before super.onCreate and setContentView so that
	 * the inflated views use it. It then reads every unit label once into fields, because the
	 * calculation identifies units and materials by comparing the spinners' selected text with
	 * these strings. The adapters and listeners are attached last, so the unit spinners are
	 * already populated when their saved positions are restored.
	 */
	@SuppressLint("CutPasteId")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_shortcircurrentmin));
		setContentView(R.layout.activity_shortcircurrentmin);

		// Show the up button in the action bar
		if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		//Load ads
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		// EditText variables - Inputs
		etVoltage = (EditText) findViewById(R.id.shortcircurrentmin_editText1);
		etLineLength = (EditText) findViewById(R.id.shortcircurrentmin_editText2);

		// Spinner variables - Inputs
		spnConductor = (Spinner) findViewById(R.id.shortcircurrentmin_spinner1);
		spnWireSize = (Spinner) findViewById(R.id.shortcircurrentmin_spinner3);
		spnPhaseConductors = (Spinner) findViewById(R.id.shortcircurrentmin_spinner5);
		spnUnitLineLength = (Spinner) findViewById(R.id.shortcircurrentmin_spinner2);
		spnUnitWireSize = (Spinner) findViewById(R.id.shortcircurrentmin_spinner4);

		// TextView variables - Result
		tvResultIscLL = (TextView) findViewById(R.id.shortcircurrentmin_textView1);
		tvResultIscLN = (TextView) findViewById(R.id.shortcircurrentmin_textView2);

		// Variables for unit and conductor type
		textAluminum = getResources().getString(R.string.text_conductor_aluminum);
		textCopper = getResources().getString(R.string.text_conductor_copper);
		unitmm2 = getResources().getString(R.string.unit_milimeter2);
		unitawg = getResources().getString(R.string.unit_awg);
		unitm = getResources().getString(R.string.unit_meter);
		unitft = getResources().getString(R.string.unit_foot);
		unitA = getResources().getString(R.string.unit_ampere);
		unitmA = getResources().getString(R.string.unit_miliampere);
		unitkA = getResources().getString(R.string.unit_kiloampere);
		// The wire-size and length unit preferences are stored as strings holding a spinner
		// position, which are parsed with Integer.parseInt further down.
		prefWireSize = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_key_unit_wire_size), null);
		prefLength = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_key_unit_length), null);

		// Uses US symbols and forces '.' as the separator so results look the same in every
		// locale; "#.###" gives at most three decimals and no grouping, for example 1.23456
		// becomes "1.235".
		DecimalFormatSymbols df_symbols = DecimalFormatSymbols.getInstance(Locale.US);
		df_symbols.setDecimalSeparator('.');
		df = new DecimalFormat("#.###", df_symbols);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.shortcircurrentmin_relativeLayout1);
		// Tapping the background toggles the action bar between shown and hidden.
		relativeLayout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });
		
		// Spinner Drop down items - Conductor
		itemsConductor = new String[] {textCopper,textAluminum};

		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayAdapter dataAdapterConductor = new ArrayAdapter(this, R.layout.item_spinner, itemsConductor);
		dataAdapterConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterConductor.notifyDataSetChanged();
		spnConductor.setAdapter(dataAdapterConductor);

		// Spinner Drop down items - Wire Size in mm2
		itemsWireSizeMM2 = new String[] {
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
		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayAdapter dataAdapterWireSizeMM2 = new ArrayAdapter(this, R.layout.item_spinner, itemsWireSizeMM2);
		dataAdapterWireSizeMM2.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterWireSizeMM2.notifyDataSetChanged();
		spnWireSize.setAdapter(dataAdapterWireSizeMM2);

		// Spinner Drop down items - Wire Size in AWG
		itemsWireSizeAWG = new String[] {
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
		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayAdapter dataAdapterWireSizeAWG = new ArrayAdapter(this, R.layout.item_spinner, itemsWireSizeAWG);
		dataAdapterWireSizeAWG.setDropDownViewResource(R.layout.item_spinner_dropdown);
		// The AWG adapter is built here but not attached; the wire-size unit listener swaps it
		// onto spnWireSize when AWG is chosen, so the spinner starts with the mm² list.
		dataAdapterWireSizeAWG.notifyDataSetChanged();

		// Spinner Drop down items - Number of Phase Conductor
		itemsPhaseConductors = new String[] {
				getResources().getString(R.string.text_number_1),
				getResources().getString(R.string.text_number_2),
				getResources().getString(R.string.text_number_3),
				getResources().getString(R.string.text_number_4),
				getResources().getString(R.string.text_number_5),
				getResources().getString(R.string.text_number_6),
				getResources().getString(R.string.text_number_7),
				getResources().getString(R.string.text_number_8)};

		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayAdapter dataAdapterPhaseConductors = new ArrayAdapter(this, R.layout.item_spinner, itemsPhaseConductors);
		dataAdapterPhaseConductors.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterPhaseConductors.notifyDataSetChanged();
		spnPhaseConductors.setAdapter(dataAdapterPhaseConductors);
		
		// Spinner Drop down items - Length Unit
		itemsUnitLineLength = new String[] {unitm,unitft};
		
		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayAdapter<String> dataAdapterLineLengthUnit = new ArrayAdapter(this, R.layout.item_spinner, itemsUnitLineLength);
		dataAdapterLineLengthUnit.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterLineLengthUnit.notifyDataSetChanged();
		spnUnitLineLength.setAdapter(dataAdapterLineLengthUnit);
		// The saved preference is used directly as an index into {metre, foot}, so "0" selects
		// metres and "1" selects feet.
		spnUnitLineLength.setSelection(Integer.parseInt(prefLength));

		// Spinner Drop down items - Wire Size Unit
		itemsUnitWireSize = new String[] {unitmm2,unitawg};

		@SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayAdapter<String> dataAdapterWireSizeUnit = new ArrayAdapter(this, R.layout.item_spinner, itemsUnitWireSize);
		dataAdapterWireSizeUnit.setDropDownViewResource(R.layout.item_spinner_dropdown);
		dataAdapterWireSizeUnit.notifyDataSetChanged();
		spnUnitWireSize.setAdapter(dataAdapterWireSizeUnit);
		// Same scheme as the length unit: "0" picks mm² and "1" picks AWG in itemsUnitWireSize.
		spnUnitWireSize.setSelection(Integer.parseInt(prefWireSize));

		// Every input spinner and text field below reacts to a change by calling doCalculation, so
		// the result always reflects the current inputs with no calculate button.
		spnConductor.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						doCalculation();
					}
																						

					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});

		spnWireSize.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						doCalculation();
					}
																						

					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});		
		spnPhaseConductors.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						doCalculation();
					}
																						

					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});

		spnUnitWireSize.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						
						// Matches the chosen unit label against itemsUnitWireSize and puts the
						// matching size list on the wire-size spinner before recalculating.
						// calcWireSize then indexes the table that fits the unit spinner's text.
						if (parent.getSelectedItem().toString().equals(itemsUnitWireSize[0])) {		
							spnWireSize.setAdapter(dataAdapterWireSizeMM2);
						} else if (parent.getSelectedItem().toString().equals(itemsUnitWireSize[1])) {
							spnWireSize.setAdapter(dataAdapterWireSizeAWG);
						}
						
						doCalculation();
					}

					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});

		spnUnitLineLength.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {

						doCalculation();
					}
																																												

					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});

		// onTextChanged recalculates on every keystroke, so partly typed input such as "" or "."
		// reaches doCalculation and ends in its catch branch.
		etVoltage.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				doCalculation();
			}			
		});

		etLineLength.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				doCalculation();
			}			
		});
	}

	// Method for doing calculation
	public void doCalculation() {
		// Any exception here shows the placeholder text in both result views instead of stopping
		// the activity. Examples are an empty field, which makes parseDouble throw, a null spinner
		// selection, or a wire-size position outside the selected table.
		try {
			double voltage = Double.parseDouble(etVoltage.getText().toString());
			double lineLength = Double.parseDouble(etLineLength.getText().toString());
			// The conductor count is parsed from the spinner's label text, so those string
			// resources must stay plain numbers, otherwise every calculation falls back to the
			// placeholder.
			double phaseNumber = Double.parseDouble(spnPhaseConductors.getSelectedItem().toString());
			String conductorMode = spnConductor.getSelectedItem().toString();
			// This is a list position, not a size; calcWireSize maps it through sizeMM2 or
			// sizeAWG.
			Integer wiresizeIndex = spnWireSize.getSelectedItemPosition();
			String wiresizeUnit = spnUnitWireSize.getSelectedItem().toString();

			String lineLengthUnit = spnUnitLineLength.getSelectedItem().toString();

			// A zero voltage would give a zero current and a zero length a division by zero, so
			// the placeholder text is shown instead.
			if (voltage == 0 || lineLength == 0) {
				tvResultIscLL.setText(getResources().getString(R.string.text_result));
				tvResultIscLN.setText(getResources().getString(R.string.text_result));
			} else {
				
				// Everything is converted to one basis first: resistivity per metre per mm²,
				// cross-section, length in metres, and reactance per km looked up from the
				// cross-section.
				double res = calcResistivity(conductorMode);
				double size = calcWireSize(wiresizeIndex,wiresizeUnit);
				double length = calcLength(lineLength,lineLengthUnit);
				double reactance = calcReactance(size);

				// Calculate current on line-to-line/delta 3 phase
				double x = (reactance*length)*0.001;
				// Resistance is resistivity × length / cross-section, and it is combined with the
				// reactance as the square root of the sum of squares, then divided by the number
				// of parallel conductors. Example: copper, 2.5 mm², 100 m and one conductor give R
				// = 0.0221247306 × 100 / 2.5 ≈ 0.88499, and z = sqrt(0.88499² + 0.0155²) ≈
				// 0.885125.
				double z = sqrt(pow(((res*length)/size),2.0)+pow(x,2.0))/phaseNumber;
				// Continuing the example with 400 V: currentLL = 400 / (3 × 0.885125) ≈ 150.64 A.
				// The line-to-neutral value below divides by a further √3, giving about 86.97 A.
				double currentLL = voltage/(3.0*z);

				// Calculate current on line-to-neutral/wye 3 phase
				double currentLN = voltage/(sqrt(3.0)*3.0*z);

				// Convert current result to kA, A, or mA
				double resultValueLL = calcResultValue(currentLL);
				// Value and unit are derived separately but with the same thresholds, so each
				// number is paired with the unit it was scaled for.
				double resultValueLN = calcResultValue(currentLN);
				String resultUnitLL = calcResultUnit(currentLL);
				String resultUnitLN = calcResultUnit(currentLN);

			    // df rounds to three decimals, for example 1500 A becomes 1.5 plus the kA label.
			    tvResultIscLL.setText(df.format(resultValueLL) + " " + resultUnitLL);
			    tvResultIscLN.setText(df.format(resultValueLN) + " " + resultUnitLN);
			}
		} catch (Exception e) { 
			// Both views are reset so that a stale result is never left showing after invalid
			// input.
			tvResultIscLL.setText(getResources().getString(R.string.text_result));
			tvResultIscLN.setText(getResources().getString(R.string.text_result));
		}

	}
	
	/**
	 * Compares against the localised material labels read in onCreate and returns resistivity in
	 * ohm·mm²/m. Any other text returns 0, which removes the resistive part of the impedance.
	 */
	public double calcResistivity (String conductorType) {
		double theRes = 0;

		if(conductorType.equals(textCopper)) {
			theRes = 0.0221247306;
		} else if (conductorType.equals(textAluminum)) {
			theRes = 0.03628644096;
		}
		return theRes;
	}
	
	/**
	 * Looks up the cross-section by list position in the table for the chosen unit; both tables
	 * hold values on the mm² scale because the same formula divides by them. An unknown unit
	 * returns 0.0, and a position beyond the table's length throws, which doCalculation catches.
	 */
	public double calcWireSize (Integer wireSizeIndex, String wiresizeUnit) {
		double theSize = 0.0;
		
		if (wiresizeUnit.equals(unitmm2)) {
			theSize = sizeMM2[wireSizeIndex];
		} else if (wiresizeUnit.equals(unitawg)) {
			theSize = sizeAWG[wireSizeIndex];
		}
		return theSize;
	}
	
	/**
	 * Converts the run length to metres: feet are multiplied by 0.3048, so 100 ft becomes 30.48 m,
	 * and an unrecognised unit passes the value through unchanged.
	 */
	public double calcLength (double lineLength, String lineLengthUnit) {
		double resultValue;
		if (lineLengthUnit.equals(unitm)) {
			resultValue = lineLength * 1;
		} else if (lineLengthUnit.equals(unitft)) {
			resultValue = lineLength * 0.3048;
		} else {
			resultValue = lineLength;
		}
		
		return resultValue;
	}

	/**
	 * Returns the reactance per km for a cross-section in mm2 by band, each band taking its upper
	 * bound; sizes at or below 0 return 0, which leaves only the resistive part of the impedance,
	 * and sizes above 630 take the largest band's value.
	 */
	public static double calcReactance(double size) {
		double _value = 0.0;
		// An outer range is tested first, then the band inside it, and each band includes its
		// upper bound. For example, 2.5 gives 0.155 and 2.6 gives 0.143. AWG sizes below 0.5, such
		// as 0.051, fall into the first band and give 0.19.
		if(size>0 && size<=4) {
			if (size>0 && size<=0.5) {
				_value = 0.19;
			} else if (size>0.5 && size<=0.75) {
				_value = 0.18;
			} else if (size>0.75 && size<=1) {
				_value = 0.176;
			} else if (size>1 && size<=1.5) {
				_value = 0.168;
			} else if (size>1.5 && size<=2.5) {
				_value = 0.155;
			} else if (size>2.5 && size<=4) {
				_value = 0.143;
			}
		} else if (size>4 && size<=50) {
			if (size>4 && size<=6) {
				_value = 0.135;
			} else if (size>6 && size<=10) {
				_value = 0.119;
			} else if (size>10 && size<=16) {
				_value = 0.112;
			} else if (size>16 && size<=25) {
				_value = 0.106;
			} else if (size>25 && size<=35) {
				_value = 0.101;
			} else if (size>35 && size<=50) {
				_value = 0.101;
			}
		} else if (size>50 && size<=185) {
			if (size>50 && size<=70) {
				_value = 0.0965;
			} else if (size>70 && size<=95) {
				_value = 0.0975;
			} else if (size>95 && size<=120) {
				_value = 0.0939;
			} else if (size>120 && size<=150) {
				_value = 0.0928;
			} else if (size>150 && size<=185) {
				_value = 0.0908;
			}
		} else if (size>185) {
			// Anything above 500 shares the last value, which covers the largest AWG entry,
			// 1013.42, as well as 630 mm².
			if (size>185 && size<=240) {
				_value = 0.0902;
			} else if (size>240 && size<=300) {
				_value = 0.0895;
			} else if (size>300 && size<=400) {
				_value = 0.0876;
			} else if (size>400 && size<=500) {
				_value = 0.0867;
			} else if (size>500) {
				_value = 0.0865;
			}
		}
		return _value;
	}

	// Method for result unit
	public String calcResultUnit(double value) {
		String resultUnit; 

		// Written as !(value > 0) so that NaN, zero and negative values all get an empty unit.
		// Below 1 A the unit is mA, from 1 A up to but not including 1000 A it is A, and otherwise
		// it is kA.
		if (!(value > 0)) {
			resultUnit = "";
		} else if (value > 0 && value < 1) {
			resultUnit = unitmA;
		} else if (value >= 1 && value < 1000) {
			resultUnit = unitA;
		} else {
			resultUnit = unitkA;
		}
		return resultUnit;
	}

	/**
	 * Uses the same thresholds as calcResultUnit: 0.25 A becomes 250, 12 stays 12, and 1500
	 * becomes 1.5. Zero and negative values are returned unchanged, and NaN fails every comparison
	 * and reaches the last branch, where it stays NaN.
	 */
	public double calcResultValue(double value) {
		double resultValue; 

		if (value <= 0) {
			resultValue = value;
		} else if (value > 0 && value < 1) {
			resultValue = value * 1000;
		} else if (value >= 1 && value < 1000) {
			resultValue = value * 1;
		} else {
			resultValue = value * 0.001;
		}
		return resultValue;
	}
	
	// Method for creating option menu
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// Shares the common main_menu resource and hides its search entry on this screen.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	// Method to handling options item click action bar
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow behaves like the back button.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Re-applies the app's chosen language after a configuration change, so strings loaded from
	 * then on stay in that language.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PreferenceHelper.setLocale(this);
	}

	/**
	 * Holds the result formatter and the input and output views, all bound in onCreate and read by
	 * doCalculation.
	 */
	DecimalFormat df;
	EditText etVoltage, etLineLength;
	TextView tvResultIscLL, tvResultIscLN;
	private Spinner spnConductor;
	private Spinner spnWireSize;
	private Spinner spnPhaseConductors;
	private Spinner spnUnitLineLength;
	private Spinner spnUnitWireSize;
	/**
	 * These localised labels are the keys the calc methods compare spinner text against, so they
	 * must come from the same resources as the spinner items.
	 */
	String textCopper,textAluminum;
	String unitmm2, unitawg, unitm, unitft, unitA, unitkA, unitmA;
	/**
	 * Raw preference values holding the saved unit spinner positions as strings.
	 */
	String prefWireSize, prefLength;

	String[] itemsConductor,itemsWireSizeMM2,itemsWireSizeAWG;
	String[] itemsPhaseConductors,itemsUnitLineLength,itemsUnitWireSize;

	/**
	 * The cross-sections, indexed by wire-size spinner position; there are 22 entries, in the same
	 * order as itemsWireSizeMM2, and both lists must change together.
	 */
	double[] sizeMM2 = {0.5,0.75,1,1.5,2.5,4,6,10,16,25,35,50,70,95,
			120,150,185,240,300,400,500,630};
	/**
	 * The cross-sections for the AWG list, 36 entries in the same order as itemsWireSizeAWG, used
	 * through the same mm²-based resistance and reactance formulas.
	 */
	double[] sizeAWG = {0.0510,0.0810,0.1300,0.2000,0.3300,0.5200,0.8200,1.3100,2.0800,3.3100,
			5.2600,8.3700,13.3000,21.1500,26.6700,33.6300,42.4100,53.4800,67.4300,85.0300,
			107.2200,126.6800,152.0100,177.3400,202.6800,253.3500,304.0200,354.6900,380.0000,
			405.3600,456.0300,506.7000,633.3800,760.0600,886.7400,1013.4200};

}
