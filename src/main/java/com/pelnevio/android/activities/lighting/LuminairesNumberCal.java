/*
 * Estimates how many luminaires and lamps are needed to reach a required luminous flux, from each
 * lamp's output, lamps per luminaire and luminaire efficiency. Lamp output is entered either as
 * power in watts, multiplied by a luminous efficacy in lm/W, or directly in lumens; the unit
 * spinner switches between the two and enables or disables the efficacy controls. Choosing a light
 * source writes that source's preset efficacy from calcLuminousEfficacy into the efficacy field.
 * Each field change and spinner selection calls doCalculation, which parses and validates the
 * inputs, calls calcResult and fills five result views, or puts a placeholder in all of them when
 * input is missing, zero or unparsable.
 */
package com.pelnevio.android.activities.lighting;

import android.content.res.Configuration;
import android.os.Bundle;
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

public class LuminairesNumberCal extends AppCompatActivity {

	// Initialise the UI elements
	EditText etReqIllumination, etLampPower, etLuminousEfficacy, etNumLampsLuminaire, etLuminaireEfficiency;
	/**
	 * spnLightSource picks a preset efficacy; spnUnitLampPower decides whether etLampPower is read
	 * as watts or lumens.
	 */
	private Spinner spnLightSource, spnUnitLampPower;
	TextView tvLightSource, tvLuminousEfficacy, tvUnitLuminousEfficacy;
	TextView tvResultLuminairesNumber, tvResultLampsNumber, tvResultLuminaireLighting,
			tvResultLampLighting, tvResultTotalLighting;

	/**
	 * itemsUnitLampPower must keep watts at index 0 and lumens at index 1, since the unit listener
	 * compares the selection against those positions.
	 */
	String[] itemsLightSource, itemsUnitLampPower;

	String unitW, unitLm;

	/**
	 * Localized light-source names; calcLuminousEfficacy matches the selected spinner text against
	 * them in order, so if two were equal the first match would win.
	 */
	String textTungsten, textHalogen, textXenon,
			textMercury, textFluorescent, textLED, textCathode,
			textMetalHalide, textHighPres, textLowPres;

	// The variables for decimal format
	DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set the theme
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);

		// Change title
		setTitle(getResources().getString(R.string.title_activity_luminairesnumbercal));

		setContentView(R.layout.activity_luminairesnumbercal);

		// Set ActionBar
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Load the ads view.
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		// Get UI elements
		etReqIllumination = findViewById(R.id.luminairesnumbercal_editText1);
		etLampPower = findViewById(R.id.luminairesnumbercal_editText2);
		etLuminousEfficacy = findViewById(R.id.luminairesnumbercal_editText3);
		etNumLampsLuminaire = findViewById(R.id.luminairesnumbercal_editText4);
		etLuminaireEfficiency = findViewById(R.id.luminairesnumbercal_editText5);
		spnLightSource = findViewById(R.id.luminairesnumbercal_spinner1);
		spnUnitLampPower = findViewById(R.id.luminairesnumbercal_spinner2);
		tvLightSource = findViewById(R.id.luminairesnumbercal_textView1);
		tvLuminousEfficacy = findViewById(R.id.luminairesnumbercal_textView2);
		tvUnitLuminousEfficacy = findViewById(R.id.luminairesnumbercal_textView3);
		tvResultLuminairesNumber = findViewById(R.id.luminairesnumbercal_textView4);
		tvResultLampsNumber = findViewById(R.id.luminairesnumbercal_textView5);
		tvResultLuminaireLighting = findViewById(R.id.luminairesnumbercal_textView6);
		tvResultLampLighting = findViewById(R.id.luminairesnumbercal_textView7);
		tvResultTotalLighting = findViewById(R.id.luminairesnumbercal_textView8);

		// Get light source strings from string resources
		textTungsten = getResources().getString(R.string.text_light_source_tungsten);
		textHalogen = getResources().getString(R.string.text_light_source_halogen);
		textXenon = getResources().getString(R.string.text_light_source_xenon);
		textMercury = getResources().getString(R.string.text_light_source_mercury);
		textFluorescent = getResources().getString(R.string.text_light_source_fluorescent);
		textLED = getResources().getString(R.string.text_light_source_led);
		textCathode = getResources().getString(R.string.text_light_source_cold_cathode);
		textMetalHalide = getResources().getString(R.string.text_light_source_metal_halide);
		textHighPres = getResources().getString(R.string.text_light_source_high_pres);
		textLowPres = getResources().getString(R.string.text_light_source_low_pres);

		// Get unit strings from string resources
		unitW = getResources().getString(R.string.unit_watt);
		unitLm = getResources().getString(R.string.unit_lumens);

		// Set decimal format
		DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		decimalFormatSymbols.setDecimalSeparator('.');
		// At most two decimals with a period separator whatever the device locale, so an efficacy
		// written back into the field still parses with Double.parseDouble; 60.0 is written as 60.
		df = new DecimalFormat("#.##", decimalFormatSymbols);

		// Hide and show ActionBar
		RelativeLayout relativeLayout = findViewById(R.id.luminairesnumbercal_relativeLayout1);
		relativeLayout.setOnClickListener(view -> {
			if (getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing())
					getSupportActionBar().hide();
				else
					getSupportActionBar().show();
			}
		});

		// Get spinner1 elements
		itemsLightSource = new String[]{textTungsten, textHalogen, textXenon,
				textMercury, textFluorescent, textLED, textCathode,
				textMetalHalide, textHighPres, textLowPres};

		// Add items into spinner dynamically
		// Create an ArrayAdapter using the string array and a default layout
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner, itemsLightSource);
		adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapter.notifyDataSetChanged();

		// Apply the adapter to the spinner
		spnLightSource.setAdapter(adapter);

		// Get spinner2 elements
		itemsUnitLampPower = new String[]{unitW, unitLm};

		// Add items into spinner dynamically
		ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitLampPower);
		adapter1.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapter1.notifyDataSetChanged();

		spnUnitLampPower.setAdapter(adapter1);

		spnLightSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {

				// Writing the preset into the field also fires that field's text watcher, which
				// runs doCalculation; a name not in the table yields 0, which doCalculation treats
				// as missing input.
				double etLuminousEfficacyInput = calcLuminousEfficacy(spnLightSource.getSelectedItem().toString());
				etLuminousEfficacy.setText(df.format(etLuminousEfficacyInput));

				doCalculation();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnUnitLampPower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {

				// Watts selected: lamp output depends on efficacy, so the source spinner, efficacy
				// field and their labels are enabled.
				if (parent.getSelectedItem().toString().equals(itemsUnitLampPower[0])) {
					spnLightSource.setEnabled(true);
					tvLightSource.setEnabled(true);
					tvLuminousEfficacy.setEnabled(true);
					etLuminousEfficacy.setEnabled(true);
					tvUnitLuminousEfficacy.setEnabled(true);
				}
				else if (parent.getSelectedItem().toString().equals(itemsUnitLampPower[1])) {
					// Lumens selected: efficacy plays no part, so its controls are disabled; a
					// disabled field also makes calcluminousEfficacyValue return 1.0 instead of
					// parsing it.
					spnLightSource.setEnabled(false);
					tvLightSource.setEnabled(false);
					tvLuminousEfficacy.setEnabled(false);
					etLuminousEfficacy.setEnabled(false);
					tvUnitLuminousEfficacy.setEnabled(false);
				}

				// Recalculates because the same lamp number now stands for a different quantity.
				doCalculation();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		etReqIllumination.addTextChangedListener(new TextWatcher() {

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

		etLampPower.addTextChangedListener(new TextWatcher() {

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

		etLuminousEfficacy.addTextChangedListener(new TextWatcher() {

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

		etNumLampsLuminaire.addTextChangedListener(new TextWatcher() {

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

		etLuminaireEfficiency.addTextChangedListener(new TextWatcher() {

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
	 * Reads every input fresh on each call, so it can run from any listener in any order. Results
	 * appear only when every input is non-zero and efficiency lies in (0, 100]; otherwise all five
	 * result views get the placeholder.
	 */
	public void doCalculation() {

		try {

			// Get the input strings
			double etReqIlluminationInput = Double.parseDouble(etReqIllumination.getText().toString());
			double etLampPowerInput = Double.parseDouble(etLampPower.getText().toString());
			// The efficacy field's enabled state, set by the unit spinner, decides whether the
			// field is parsed or replaced by 1.0.
			double etLuminousEfficacyInput = calcluminousEfficacyValue(etLuminousEfficacy.isEnabled());
			double etNumLampsLuminaireInput = Double.parseDouble(etNumLampsLuminaire.getText().toString());
			double etLuminaireEfficiencyInput = Double.parseDouble(etLuminaireEfficiency.getText().toString());
			String unitLampPower = spnUnitLampPower.getSelectedItem().toString();

			// A zero anywhere, including efficacy 0 from an unmatched light source, shows the
			// placeholder instead of dividing by a zero luminaire flux.
			if (etReqIlluminationInput != 0.0 &&
					etLampPowerInput != 0.0 &&
					etLuminousEfficacyInput != 0 &&
					etNumLampsLuminaireInput != 0.0 &&
					etLuminaireEfficiencyInput != 0) {

				// Zero was excluded above, so this rejects negative percentages and values above
				// 100, e.g. -5 or 120; valid values are then divided by 100, so 80 becomes 0.8.
				if (!(etLuminaireEfficiencyInput > 0 && etLuminaireEfficiencyInput <= 100)) {

					tvResultLuminairesNumber.setText(getResources().getString(R.string.text_result));
					tvResultLampsNumber.setText(getResources().getString(R.string.text_result));
					tvResultLuminaireLighting.setText(getResources().getString(R.string.text_result));
					tvResultLampLighting.setText(getResources().getString(R.string.text_result));
					tvResultTotalLighting.setText(getResources().getString(R.string.text_result));

					// The efficiency field is flagged with a warning while the result views show
					// the placeholder.
					etLuminaireEfficiency.setError(getResources().getString(R.string.warn_efficiency));
				}
				else {
					// Calculate efficiency
					double efficiencyInput = etLuminaireEfficiencyInput / 100;

					// Get the results
					double[] result = calcResult(etReqIlluminationInput, etLampPowerInput,
							etLuminousEfficacyInput, etNumLampsLuminaireInput, efficiencyInput, unitLampPower);

					// Fill in the result values
					tvResultLuminairesNumber
							.setText(df.format(result[0]));
					// Indices follow calcResult: 0 luminaires, 1 lamps, 2 flux per luminaire, 3
					// flux per lamp, 4 total flux; only the last three get the lumen unit.
					tvResultLampsNumber
							.setText(df.format(result[1]));
					tvResultLuminaireLighting
							.setText(df.format(result[2]) + " " + unitLm);
					tvResultLampLighting
							.setText(df.format(result[3]) + " " + unitLm);
					tvResultTotalLighting
							.setText(df.format(result[4]) + " " + unitLm);

					// A valid efficiency clears the warning left by an earlier out-of-range entry.
					etLuminaireEfficiency.setError(null);
				}
			}
			else {

				tvResultLuminairesNumber.setText(getResources().getString(R.string.text_result));
				tvResultLampsNumber.setText(getResources().getString(R.string.text_result));
				tvResultLuminaireLighting.setText(getResources().getString(R.string.text_result));
				tvResultLampLighting.setText(getResources().getString(R.string.text_result));
				tvResultTotalLighting.setText(getResources().getString(R.string.text_result));
			}
		} catch (Exception e) {
			// Reached when a field is empty or non-numeric and Double.parseDouble throws,
			// including the efficacy field while it is enabled.
			tvResultLuminairesNumber.setText(getResources().getString(R.string.text_result));
			tvResultLampsNumber.setText(getResources().getString(R.string.text_result));
			tvResultLuminaireLighting.setText(getResources().getString(R.string.text_result));
			tvResultLampLighting.setText(getResources().getString(R.string.text_result));
			tvResultTotalLighting.setText(getResources().getString(R.string.text_result));
		}
	}

	/**
	 * Returns 1.0 when the field is disabled so the non-zero check in doCalculation passes in
	 * lumen mode, where calcResult ignores efficacy; when enabled, an empty field throws and
	 * doCalculation's catch handles it.
	 */
	public double calcluminousEfficacyValue(boolean etLuminousEfficacyEnabled) {

		double etLuminousEfficacyInput;

		if (etLuminousEfficacyEnabled)
			etLuminousEfficacyInput = Double.parseDouble(etLuminousEfficacy.getText().toString());
		else
			etLuminousEfficacyInput = 1.0;

		return etLuminousEfficacyInput;
	}

	/**
	 * Maps the selected light-source name to a preset efficacy in lm/W by comparing against the
	 * localized strings; an unmatched name gives 0.
	 */
	public double calcLuminousEfficacy(String spnItem) {

		double luminousEfficacy;

		if (spnItem.equals(textTungsten))
			luminousEfficacy = 15;

		else if (spnItem.equals(textHalogen))
			luminousEfficacy = 18;

		else if (spnItem.equals(textXenon))
			luminousEfficacy = 40;

		else if (spnItem.equals(textMercury))
			luminousEfficacy = 52;

		else if (spnItem.equals(textFluorescent))
			luminousEfficacy = 60;

		else if (spnItem.equals(textLED))
			luminousEfficacy = 75;

		else if (spnItem.equals(textCathode))
			luminousEfficacy = 80;

		else if (spnItem.equals(textMetalHalide))
			luminousEfficacy = 90;

		else if (spnItem.equals(textHighPres))
			luminousEfficacy = 117;

		else if (spnItem.equals(textLowPres))
			luminousEfficacy = 150;

		else
			luminousEfficacy = 0;

		return luminousEfficacy;
	}

	/**
	 * Returns five values: luminaires needed rounded up, total lamps, effective flux per
	 * luminaire, flux per lamp and total effective flux. In watt mode lamp flux is power times
	 * efficacy; in lumen mode the entered value is the lamp flux. If the unit string matches
	 * neither, all five entries stay 0.
	 */
	public double[] calcResult(double etReqIlluminationInput, double etLampPowerInput,
							   double etLuminousEfficacyInput, double etNumLampsLuminaireInput,
							   double efficiencyInput, String unitLampPower) {

		double[] result = new double[5];

		// Example: required 10000, 40 W at 60 lm/W, 2 lamps per luminaire, 0.8 efficiency gives
		// 2400 lm per lamp, 3840 lm per luminaire, 10000 / 3840 ≈ 2.60 rounded up to 3 luminaires,
		// 6 lamps and 6 × 2400 × 0.8 = 11520 lm in total.
		if (unitLampPower.equals(unitW)) {
			// Calculate luminous flux emitted by each lamp in lm
			double eachLampLuminousFlux = etLampPowerInput * etLuminousEfficacyInput;

			// Calculate effective luminous flux emitted by each luminaire in lm
			double eachLuminaireLuminousFlux = eachLampLuminousFlux * etNumLampsLuminaireInput * efficiencyInput;

			// Calculate the number of luminaires needed
			double luminairesNumber = etReqIlluminationInput / eachLuminaireLuminousFlux;

			// Calculate the number of lamps
			double lampsNumber = (int) Math.ceil(luminairesNumber) * etNumLampsLuminaireInput;

			// Calculate total luminous flux emitted by all luminaires
			double totalLuminousFlux = lampsNumber * eachLampLuminousFlux * efficiencyInput;

			// Luminaires are whole units, so the count is rounded up; the lamp count and total
			// flux use this rounded count, so for positive inputs the total is at least the
			// required amount.
			result[0] = (int) Math.ceil(luminairesNumber);
			result[1] = lampsNumber;
			result[2] = eachLuminaireLuminousFlux;
			result[3] = eachLampLuminousFlux;
			result[4] = totalLuminousFlux;
		}
		else if (unitLampPower.equals(unitLm)) {
			// Calculate effective luminous flux emitted by each luminaire in lm
			double eachLuminaireLuminousFlux = etLampPowerInput * etNumLampsLuminaireInput * efficiencyInput;

			// Calculate the number of luminaires needed
			double luminairesNumber = etReqIlluminationInput / eachLuminaireLuminousFlux;

			// Calculate the number of lamps
			double lampsNumber = (int) Math.ceil(luminairesNumber) * etNumLampsLuminaireInput;

			// Calculate total luminous flux emitted by all luminaires
			double totalLuminousFlux = lampsNumber * etLampPowerInput * efficiencyInput;

			// Same steps as the watt branch with the entered lumens as lamp flux: 2000 lm, 2
			// lamps, 0.8 efficiency and 10000 required give 3200 lm per luminaire, 3.125 rounded
			// up to 4 luminaires, 8 lamps and 12800 lm in total; index 3 echoes the entered lamp
			// flux.
			result[0] = (int) Math.ceil(luminairesNumber);
			result[1] = lampsNumber;
			result[2] = eachLuminaireLuminousFlux;
			result[3] = etLampPowerInput;
			result[4] = totalLuminousFlux;
		}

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
			// The Up arrow behaves like Back.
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
