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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * This activity performs a risk assessment if protection against lightning is necessary.
 */
public class LightningProtect extends AppCompatActivity {

	EditText etLength; // memory for length of structure
	EditText etWidth; // memory for width of structure
	EditText etHeight; // memory for height of structure
	EditText etThunderDays; // memory for annual thunder days at structure's location
	private Spinner spnStructureLocation; // dropdown list for location of structure
	private Spinner spnStructure; // dropdown list for construction of structure
	private Spinner spnRoof; // dropdown list for construction of roof
	private Spinner spnStructureContent; // dropdown list for content of structure
	private Spinner spnStructureOccupancy; // dropdown list for occupancy of structure
	private Spinner spnLightningConsequences; // dropdown list for consequences of lightning
	private Spinner spnUnitLength; // dropdown list for unit of length
	private Spinner spnUnitWidth; // dropdown list for unit of width
	private Spinner spnUnitHeight; // dropdown list for unit of height
	TextView tvResult; // memory for result text displayed in calculation section of activity
	// Memory for item arrays for dropdown lists
	String[] itemsUnitLength;
	String[] itemsUnitWidth;
	String[] itemsUnitHeight;
	String[] itemsStructureLocation;
	String[] itemsStructure;
	String[] itemsRoof;
	String[] itemsStructureContent;
	String[] itemsStructureOccupancy;
	String[] itemsLightningConsequences;
	// Memory for texts of various labels and results in the activity that can be language specific
	String textC1_1;
	String textC1_2;
	String textC1_3;
	String textC1_4;
	String textC2_1;
	String textC2_2;
	String textC2_3;
	String textC3_1;
	String textC3_2;
	String textC3_3;
	String textC3_4;
	String textC4_1;
	String textC4_2;
	String textC4_3;
	String textC5_1;
	String textC5_2;
	String textC5_3;
	String textRes1;
	String textRes1_1;
	String textRes1_2;
	String textRes1_3;
	String textRes1_4;
	String textRes1_5;
	String textRes1_6;
	String textRes2;
	String unitm;
	String unitft;
	String prefLength; // memory for unit of length from preferences

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Applies design theme from preferences
		PreferenceHelper.setTheme(this);

		super.onCreate(savedInstanceState);
		// Sets activity title depending on current language setting
		setTitle(getResources().getString(R.string.title_activity_lightningprotect));
		// Specification of content view
		setContentView(R.layout.activity_lightningprotect);

		// Activation of app bar for this activity
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Request of ad where it is displayed
		AdView adView = findViewById(R.id.adView);
		// Ad loading starts here and does not block the calculation setup.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Gets references to commonly used UI element defined in XML
		etLength = findViewById(R.id.lightningprotect_editText1);
		etWidth = findViewById(R.id.lightningprotect_editText2);
		etHeight = findViewById(R.id.lightningprotect_editText3);
		etThunderDays = findViewById(R.id.lightningprotect_editText4);
		spnStructureLocation = findViewById(R.id.lightningprotect_spinner4);
		spnStructure = findViewById(R.id.lightningprotect_spinner5);
		spnRoof = findViewById(R.id.lightningprotect_spinner6);
		spnStructureContent = findViewById(R.id.lightningprotect_spinner7);
		spnStructureOccupancy = findViewById(R.id.lightningprotect_spinner8);
		spnLightningConsequences = findViewById(R.id.lightningprotect_spinner9);
		spnUnitLength = findViewById(R.id.lightningprotect_spinner1);
		spnUnitWidth = findViewById(R.id.lightningprotect_spinner2);
		spnUnitHeight = findViewById(R.id.lightningprotect_spinner3);
		tvResult = findViewById(R.id.lightningprotect_textView1);

		// Retrieves the layout of the activity
		RelativeLayout relLayout = findViewById(R.id.lightningprotect_relativeLayout1);

		// Toggles app bar visibility when the layout is clicked
		relLayout.setOnClickListener(v -> {
			if (getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing()) {
					getSupportActionBar().hide();
				} else {
					getSupportActionBar().show();
				}
			}
		});

		// Retrieves texts of various labels and results in the activity that can be language specific
		textC1_1 = getResources().getString(R.string.tv_lightningprotect_c1_1);
		textC1_2 = getResources().getString(R.string.tv_lightningprotect_c1_2);
		textC1_3 = getResources().getString(R.string.tv_lightningprotect_c1_3);
		textC1_4 = getResources().getString(R.string.tv_lightningprotect_c1_4);
		textC2_1 = getResources().getString(R.string.tv_lightningprotect_c2_1);
		textC2_2 = getResources().getString(R.string.tv_lightningprotect_c2_2);
		textC2_3 = getResources().getString(R.string.tv_lightningprotect_c2_3);
		textC3_1 = getResources().getString(R.string.tv_lightningprotect_c3_1);
		textC3_2 = getResources().getString(R.string.tv_lightningprotect_c3_2);
		textC3_3 = getResources().getString(R.string.tv_lightningprotect_c3_3);
		textC3_4 = getResources().getString(R.string.tv_lightningprotect_c3_4);
		textC4_1 = getResources().getString(R.string.tv_lightningprotect_c4_1);
		textC4_2 = getResources().getString(R.string.tv_lightningprotect_c4_2);
		textC4_3 = getResources().getString(R.string.tv_lightningprotect_c4_3);
		textC5_1 = getResources().getString(R.string.tv_lightningprotect_c5_1);
		textC5_2 = getResources().getString(R.string.tv_lightningprotect_c5_2);
		textC5_3 = getResources().getString(R.string.tv_lightningprotect_c5_3);
		textRes1 = getResources().getString(R.string.tv_lightningprotect_res_1);
		textRes1_1 = getResources().getString(R.string.tv_lightningprotect_res_1_1);
		textRes1_2 = getResources().getString(R.string.tv_lightningprotect_res_1_2);
		textRes1_3 = getResources().getString(R.string.tv_lightningprotect_res_1_3);
		textRes1_4 = getResources().getString(R.string.tv_lightningprotect_res_1_4);
		textRes1_5 = getResources().getString(R.string.tv_lightningprotect_res_1_5);
		textRes1_6 = getResources().getString(R.string.tv_lightningprotect_res_1_6);
		textRes2 = getResources().getString(R.string.tv_lightningprotect_res_2);
		unitm = getResources().getString(R.string.unit_meter);
		unitft = getResources().getString(R.string.unit_foot);

		// Retrieves shared preferences
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// Stored as a string index into {unitm, unitft}. It is read without a default, so the
		// preference must already exist.
		prefLength = sharedPref.getString(getResources().getString(R.string.pref_key_unit_length), null);

		// Initializes drop down lists
		// These are named similar to the labels of the activity
		// prime location ("C1")
		itemsStructureLocation = new String[] {textC1_1, textC1_2, textC1_3, textC1_4};
		ArrayAdapter<String> adapterStructureLocation =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsStructureLocation);
		adapterStructureLocation.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterStructureLocation.notifyDataSetChanged();
		spnStructureLocation.setAdapter(adapterStructureLocation);

		// construction
		itemsStructure = new String[] {textC2_1, textC2_2, textC2_3};
		ArrayAdapter<String> adapterStructure =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsStructure);
		adapterStructure.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterStructure.notifyDataSetChanged();
		spnStructure.setAdapter(adapterStructure);

		// roof
		itemsRoof = new String[] {textC2_1, textC2_2, textC2_3};
		ArrayAdapter<String> adapterRoof =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsRoof);
		adapterRoof.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterRoof.notifyDataSetChanged();
		spnRoof.setAdapter(adapterRoof);

		// structure's content
		itemsStructureContent = new String[] {textC3_1, textC3_2, textC3_3, textC3_4};
		ArrayAdapter<String> adapterStructureContent =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsStructureContent);
		adapterStructureContent.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterStructureContent.notifyDataSetChanged();
		spnStructureContent.setAdapter(adapterStructureContent);

		// structure's occupancy
		itemsStructureOccupancy = new String[] {textC4_1, textC4_2, textC4_3};
		ArrayAdapter<String> adapterStructureOccupancy =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsStructureOccupancy);
		adapterStructureOccupancy.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterStructureOccupancy.notifyDataSetChanged();
		spnStructureOccupancy.setAdapter(adapterStructureOccupancy);

		// lightning consequences
		itemsLightningConsequences = new String[] {textC5_1, textC5_2, textC5_3};
		ArrayAdapter<String> adapterLightningConsequences =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsLightningConsequences);
		adapterLightningConsequences.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterLightningConsequences.notifyDataSetChanged();
		spnLightningConsequences.setAdapter(adapterLightningConsequences);

		// unit of length
		itemsUnitLength = new String [] {unitm, unitft};
		ArrayAdapter<String> adapterUnitLength =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsUnitLength);
		adapterUnitLength.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterUnitLength.notifyDataSetChanged();
		spnUnitLength.setAdapter(adapterUnitLength);
		// prefLength must hold the index "0" (meter) or "1" (foot). If it is null or not numeric,
		// Integer.parseInt throws and onCreate fails.
		spnUnitLength.setSelection(Integer.parseInt(prefLength));

		// unit of width
		itemsUnitWidth = new String [] {unitm, unitft};
		ArrayAdapter<String> adapterUnitWidth =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsUnitWidth);
		adapterUnitWidth.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterUnitWidth.notifyDataSetChanged();
		spnUnitWidth.setAdapter(adapterUnitWidth);
		spnUnitWidth.setSelection(Integer.parseInt(prefLength));

		// unit of height
		itemsUnitHeight = new String [] {unitm, unitft};
		ArrayAdapter<String> adapterUnitHeight =
				new ArrayAdapter<>
					(this, R.layout.item_spinner, itemsUnitHeight);
		adapterUnitHeight.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterUnitHeight.notifyDataSetChanged();
		spnUnitHeight.setAdapter(adapterUnitHeight);
		spnUnitHeight.setSelection(Integer.parseInt(prefLength));

		// Registers the necessary listeners for calculation and display of the results
		spnStructureLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Each selection change recalculates. Setting the adapter also fires an initial
			// selection, so the result text is refreshed once at start.
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnStructure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnRoof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnStructureContent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnStructureOccupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnLightningConsequences.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnUnitLength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnUnitWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spnUnitHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Recalculates on every keystroke. Intermediate input such as "" or "." is handled by the
		// catch in doCalculation.
		etLength.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s,
			                              int start,
			                              int count,
			                              int after) {}

			@Override
			public void onTextChanged(CharSequence s,
			                          int start,
			                          int before,
			                          int count) {
				doCalculation();
			}
		});
		etWidth.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s,
			                              int start,
			                              int count,
			                              int after) {}

			@Override
			public void onTextChanged(CharSequence s,
			                          int start,
			                          int before,
			                          int count) {
				doCalculation();
			}
		});
		etHeight.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s,
			                              int start,
			                              int count,
			                              int after) {}

			@Override
			public void onTextChanged(CharSequence s,
			                          int start,
			                          int before,
			                          int count) {
				doCalculation();
			}
		});
		etThunderDays.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s,
			                              int start,
			                              int count,
			                              int after) {}

			@Override
			public void onTextChanged(CharSequence s,
			                          int start,
			                          int before,
			                          int count) {
				doCalculation();
			}
		});
	}

	/**
	 * Performs the calculation and displays the results of a risk assessment if protection against
	 * lightning is necessary.
	 */
	public void doCalculation() {
		// An empty or unparsable field makes parseDouble throw, and the catch below shows the
		// placeholder text. So a partly filled form never produces a risk result.
		try {
			// Retrieves necessary parameters from appropriate widgets
			double length = Double.parseDouble(etLength.getText().toString());
			double width = Double.parseDouble(etWidth.getText().toString());
			double height = Double.parseDouble(etHeight.getText().toString());
			double thunderDays = Double.parseDouble(etThunderDays.getText().toString());
			String structureLocation = spnStructureLocation.getSelectedItem().toString();
			String structure = spnStructure.getSelectedItem().toString();
			String roof = spnRoof.getSelectedItem().toString();
			String structureContent = spnStructureContent.getSelectedItem().toString();
			String structureOccupancy = spnStructureOccupancy.getSelectedItem().toString();
			String lightningConsequences = spnLightningConsequences.getSelectedItem().toString();
			String unitLength = spnUnitLength.getSelectedItem().toString();
			String unitWidth = spnUnitWidth.getSelectedItem().toString();
			String unitHeight = spnUnitHeight.getSelectedItem().toString();

			// A zero in any input field leaves the placeholder result text. Negative values pass
			// this test and are used as entered.
			if ((length != 0.0) && (width != 0.0) && (height != 0.0) && (thunderDays != 0.0)) {
				// Local variables
				double area; // area of structure
				double strikeRisk; // risk of lightning strike in structure without protection against lightning
				double toleranceRisk; // tolerable risk of lightning strike when protection against lightning is necessary

				// Converts length of structure to meters
				length = calcLength(length, unitLength);
				// Converts width of structure to meters
				width = calcLength(width, unitWidth);
				// Converts height of structure to meters
				height = calcLength(height, unitHeight);

				// Determines area of structure (last term: 9 * pi * height^2)
				area = length * width
						+ 6 * height * (length + width)
						+ Math.pow(height, 2) * 28.274333882308138;

				// Risk of lightning strike in structure without protection against lightning
				strikeRisk = 0.04 * Math.pow(thunderDays, 1.25) * area * calcC1(structureLocation) * 1e-6;

				// Tolerable risk of lightning strike when protection against lightning is necessary
				toleranceRisk = 5.5e-3 / (calcC2(structure, roof)
						* calcC3(structureContent)
						* calcC4(structureOccupancy)
						* calcC5(lightningConsequences));

				// Performs risk assessment controlled by basic criterion: R > R_tol(erable)
				if (strikeRisk > toleranceRisk) {
					// The ratio 1 - R_tol/R is the protection efficiency needed; the bands above
					// 0.98, 0.95, 0.90, 0.80 and 0 pick textRes1_1 to textRes1_5. Example: R =
					// 0.01 and R_tol = 0.0005 give 0.95, which lands in the 0.90 to 0.95 band
					// (textRes1_3).
					if (1 - toleranceRisk / strikeRisk > 0.98) {
						tvResult.setText(textRes1);
						tvResult.append("\n" + textRes1_1);
					} else {
						if ((1 - toleranceRisk / strikeRisk > 0.95) && (1 - toleranceRisk / strikeRisk <= 0.98)) {
							tvResult.setText(textRes1);
							tvResult.append("\n" + textRes1_2);
						} else {
							if ((1 - toleranceRisk / strikeRisk > 0.90) && (1 - toleranceRisk / strikeRisk <= 0.95)) {
								tvResult.setText(textRes1);
								tvResult.append("\n" + textRes1_3);
							} else {
								if ((1 - toleranceRisk / strikeRisk > 0.80) && (1 - toleranceRisk / strikeRisk <= 0.90)) {
									tvResult.setText(textRes1);
									tvResult.append("\n" + textRes1_4);
								} else {
									if ((1 - toleranceRisk / strikeRisk > 0) && (1 - toleranceRisk / strikeRisk <= 0.80)) {
										tvResult.setText(textRes1);
										tvResult.append("\n" + textRes1_5);
									} else {
										// Since this branch runs only when strikeRisk >
										// toleranceRisk with both positive, the ratio lies
										// strictly between 0 and 1, so this test and textRes1_6
										// are only reached if a factor makes toleranceRisk
										// negative.
										if (1 - toleranceRisk / strikeRisk < 0) {
											tvResult.setText(textRes1_6);
										}
									}
								}
							}
						}
					}
				}
				// Checked as a separate if, not an else; together with the strict > above, every
				// finite pair of risks writes exactly one result text.
				if (toleranceRisk >= strikeRisk) {
					tvResult.setText(textRes2);
				}
			} else {
				tvResult.setText
						(getResources().getString
								(R.string.text_result));
			}
		} catch (Exception e) {
			tvResult.setText
					(getResources().getString
							(R.string.text_result));
		}
	} // doCalculation

	/**
	 * Converts the given length to the unit meter.
	 * @param length value of the given length
	 * @param unit unit of the given length
	 * @return the value of the given length converted to the unit meter, or unchanged if the unit is unknown
	 */
	public double calcLength(double length, String unit) {
		// Units are told apart by their localized names unitm and unitft, so any other string
		// passes through unchanged as though it were meters.
		if (unit.equals(unitm)) {
			length = length * 1;
		} else {
			if (unit.equals(unitft)) {
				length = length * 0.3048; // from unit foot to unit meter
			} else {
				return length;
			}
		}

		return length;
	} // calcLength

	/**
	 * Determines the factor c<sub>1</sub> which takes into account the location
	 * of the structure.
	 * @param location of the structure
	 * @return value of c<sub>1</sub>
	 */
	public double calcC1(String location) {
		// Matching is by the displayed, language-dependent text. The spinner items and these
		// strings must come from the same resources loaded in onCreate.
		if (location.equals(textC1_1)) {
			return 0.25;
		} else {
			if (location.equals(textC1_2)) {
				return 0.50;
			} else {
				if (location.equals(textC1_3)) {
					return 1.00;
				} else {
					if (location.equals(textC1_4)) {
						return 2.00;
					} else {
						// A text matching no option returns 0.0, which makes strikeRisk zero and
						// shows textRes2. The spinner items come from the same textC1_x strings,
						// so a selected item always matches.
						return 0.0;
					}
				}
			}
		}
	} // calcC1

	/**
	 * Determines the factor c<sub>2</sub> which takes into account the
	 * construction of the structure and roof.
	 * @param construction of the structure
	 * @param roof of the structure
	 * @return value of c<sub>2</sub>
	 */
	public double calcC2(String construction, String roof) {
		// Determine factors of every combination of structure's construction and roof

		if ((construction.equals(textC2_1)) && (roof.equals(textC2_1))) {
			// The roof spinner reuses the construction texts textC2_1..textC2_3, so both
			// parameters are compared against the same three strings. The table is symmetric: for
			// example, construction 1 with roof 3 and construction 3 with roof 1 both give 2.0.
			return 0.5;
		} else {
			if ((construction.equals(textC2_1)) && (roof.equals(textC2_2))) {
				return 1.0;
			} else {
				if ((construction.equals(textC2_1)) && (roof.equals(textC2_3))) {
					return 2.0;
				} else {
					if ((construction.equals(textC2_2)) && (roof.equals(textC2_1))) {
						return 1.0;
					} else {
						if ((construction.equals(textC2_2)) && (roof.equals(textC2_2))) {
							return 1.0;
						} else {
							if ((construction.equals(textC2_2)) && (roof.equals(textC2_3))) {
								return 2.5;
							} else {
								if ((construction.equals(textC2_3)) && (roof.equals(textC2_1))) {
									return 2.0;
								} else {
									if ((construction.equals(textC2_3)) && (roof.equals(textC2_2))) {
										return 2.5;
									} else {
										if ((construction.equals(textC2_3)) && (roof.equals(textC2_3))) {
											return 3.0;
										} else {
											return 0.0; // in case the combination of construction and roof is unknown
										}
									}
								}
							}
						}
					}
				}
			}
		}
	} // calcC2

	/**
	 * Determines the factor c<sub>3</sub> which takes into account the
	 * structure's content.
	 * @param content of the structure
	 * @return value of c<sub>3</sub>
	 */
	public double calcC3(String content) {
		if (content.equals(textC3_1)) {
			return 0.5;
		} else {
			if (content.equals(textC3_2)) {
				return 1.0;
			} else {
				if (content.equals(textC3_3)) {
					return 2.0;
				} else {
					if (content.equals(textC3_4)) {
						return 3.0;
					} else {
						return 0.0;
					}
				}
			}
		}
	} // calcC3

	/**
	 * Determines the factor c<sub>4</sub> which takes into account the
	 * structure's occupancy.
	 * @param occupancy of the structure
	 * @return value of c<sub>4</sub>
	 */
	public double calcC4(String occupancy) {
		if (occupancy.equals(textC4_1)) {
			return 0.5;
		} else {
			if (occupancy.equals(textC4_2)) {
				return 1.0;
			} else {
				if (occupancy.equals(textC4_3)) {
					return 3.0;
				} else {
					return 0.0;
				}
			}
		}
	} // calcC4

	/**
	 * Determines the factor c<sub>5</sub> which takes into account the
	 * consequences of the lightning.
	 * @param consequences of the lightning
	 * @return value of c<sub>5</sub>
	 */
	public double calcC5(String consequences) {
		if (consequences.equals(textC5_1)) {
			return 1.0;
		} else {
			if (consequences.equals(textC5_2)) {
				return 5.0;
			} else {
				if (consequences.equals(textC5_3)) {
					return 10.0;
				} else {
					return 0.0;
				}
			}
		}
	} // calcC5

	/**
	 * Creates activity's menu in app bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);

		// Hides the search item
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		// This activity does not offer search, so the shared menu's search item is hidden.
		searchItem.setVisible(false);

		return true;
	}

	/**
	 * Implements actions when menu items in app bar are selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				// The Up button behaves the same as Back and returns to the calling screen.
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Performs actions when the system configuration changes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Applies locale selected by user
		PreferenceHelper.setLocale(this);
	} // onConfigurationChanged
} // class
