/*
 * Computes the illuminance on a surface below a light source and the source's luminous intensity
 * from three inputs: luminous flux, cone apex angle and height. onCreate binds the views, fills
 * the height-unit spinner, selects the unit from the stored length preference, and attaches
 * listeners so each text change or unit selection calls doCalculation. doCalculation parses the
 * fields, converts the height to meters with calcHeight and gets both values from calcResult. It
 * writes them as two lines into tvResult, or a placeholder string when an input is zero or
 * unparsable.
 */
package com.pelnevio.android.activities.lighting;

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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class IlluminanceSurface extends AppCompatActivity {

	// Initialise the UI elements
	EditText etLumens, etApexAngle, etHeight;
	TextView tvResult;
	private Spinner spnUnitHeight;

	/**
	 * Order matters: the stored length-unit preference is used as an index into this array, so
	 * index 0 must stay meters and index 1 feet.
	 */
	String[] itemsUnitHeight;

	/**
	 * unitm and unitft are also the strings calcHeight compares the selected spinner text against;
	 * prefLength holds the stored spinner index as a string.
	 */
	String unitm, unitft, unitlux, unitcd, prefLength;

	// The variables for decimal format
	DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set the theme
		PreferenceHelper.setTheme(this);
		// The theme is applied before super.onCreate and setContentView so it is in effect when
		// the layout is inflated.
		super.onCreate(savedInstanceState);

		// Change title
		setTitle(getResources().getString(R.string.title_activity_illuminancesurface));

		setContentView(R.layout.activity_illuminancesurface);

		// Set ActionBar
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Load the ads view.
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		// Get UI elements
		etLumens = findViewById(R.id.illuminancesurface_editText1);
		etApexAngle = findViewById(R.id.illuminancesurface_editText2);
		etHeight = findViewById(R.id.illuminancesurface_editText3);
		spnUnitHeight = findViewById(R.id.illuminancesurface_spinner1);
		tvResult = findViewById(R.id.illuminancesurface_textView1);

		// Get unit strings from string resources
		unitm = getResources().getString(R.string.unit_meter);
		unitft = getResources().getString(R.string.unit_foot);
		unitlux = getResources().getString(R.string.unit_lux);
		unitcd = getResources().getString(R.string.unit_candela);

		// Get preferences
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		prefLength = sharedPreferences.getString(getResources().getString(R.string.pref_key_unit_length), null);

		// Set decimal format
		DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		decimalFormatSymbols.setDecimalSeparator('.');
		// Results get at most two decimals and a period separator whatever the device locale, e.g.
		// 1187.9546 becomes 1187.95 and 3.0 becomes 3.
		df = new DecimalFormat("#.##", decimalFormatSymbols);

		// Hide and show ActionBar
		RelativeLayout relativeLayout = findViewById(R.id.illuminancesurface_relativeLayout1);
		// Tapping the background layout toggles the action bar between shown and hidden.
		relativeLayout.setOnClickListener(view -> {
			if (getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing())
					getSupportActionBar().hide();
				else
					getSupportActionBar().show();
			}
		});

		itemsUnitHeight = new String[]{unitm, unitft};
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitHeight);
		adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapter.notifyDataSetChanged();
		spnUnitHeight.setAdapter(adapter);
		// The preference string is parsed as an int and used directly as the spinner position.
		spnUnitHeight.setSelection(Integer.parseInt(prefLength));
		spnUnitHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {
				// Switching the unit recalculates, since the same height number means a different
				// length in meters and feet.
				doCalculation();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		etLumens.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				// Runs on each keystroke, so results follow the input live; a half-typed value
				// that fails to parse ends in doCalculation's catch.
				doCalculation();
			}
		});

		etApexAngle.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				doCalculation();
			}
		});

		etHeight.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				doCalculation();
			}
		});
	}

	public void doCalculation() {

		try {

			// Get the input strings
			double etLumensInput = Double.parseDouble(etLumens.getText().toString());
			double etApexAngleInput = Double.parseDouble(etApexAngle.getText().toString());
			double etHeightInput = Double.parseDouble(etHeight.getText().toString());
			String unitHeight = spnUnitHeight.getSelectedItem().toString();

			// Any zero input shows the placeholder; a zero height or zero apex angle would
			// otherwise make a denominator in calcResult zero.
			if (etLumensInput != 0.0 && etApexAngleInput != 0.0 && etHeightInput != 0.0) {

				// Convert height
				double h = calcHeight(etHeightInput, unitHeight);

				// Get the results
				double[] result = calcResult(etLumensInput, etApexAngleInput, h);

				// Fill in the result values
				tvResult
						.setText(df.format(result[0]) + " " + unitlux + "\n");
				tvResult.append(df.format(result[1]) + " " + unitcd);

			}
			else {
				tvResult.setText(getResources().getString(R.string.text_result));
			}
		} catch (Exception e) {
			// Empty or non-numeric fields make Double.parseDouble throw, landing here.
			tvResult.setText(getResources().getString(R.string.text_result));
		}
	}

	/**
	 * Returns the height in meters: meters pass through, feet are multiplied by 0.3048 (10 ft
	 * gives 3.048 m), and any other unit text is returned unchanged.
	 */
	public double calcHeight(double etHeightInput, String unitHeight) {

		double hInput;

		if (unitHeight.equals(unitm))
			hInput = etHeightInput;

		else if (unitHeight.equals(unitft))
			hInput = etHeightInput * 0.3048;

		else
			return etHeightInput;

		return hInput;
	}

	public double[] calcResult(double etLumensInput, double etApexAngleInput, double etHeightInput) {

		double[] result = new double[2];

		// 2π factor of the cone's solid angle in sr
		double apexSolidAngle = 2 * Math.PI;

		// Half the apex angle is converted from degrees to radians before taking the cosine.
		double E = (etLumensInput) / (apexSolidAngle * Math.pow(etHeightInput, 2)
				* (1 - Math.cos(Math.toRadians(etApexAngleInput / 2))));

		// Calculate the luminous intensity
		double I = (etLumensInput) / (apexSolidAngle
				* (1 - Math.cos(Math.toRadians(etApexAngleInput / 2))));

		result[0] = E;
		result[1] = I;

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);

		// Hide the search item
		MenuItem searchListItems = menu.findItem(R.id.menu_search);
		// The shared main menu is reused here with its search item hidden.
		searchListItems.setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Go back when the Home/Up button is pressed
		int id = item.getItemId();

		if (id == android.R.id.home) {
			// The Up arrow acts as Back, returning to the previous screen.
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The locale is set after the superclass has applied the new configuration.
		super.onConfigurationChanged(newConfig);

		// Set locale
		PreferenceHelper.setLocale(this);
	}
}
