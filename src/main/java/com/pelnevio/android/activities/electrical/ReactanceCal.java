/*
 * Solves the two reactance formulas, XL = 2πfL and XC = 1/(2πfC), for whichever quantity the user
 * picks in spnCalculate: inductive reactance, capacitive reactance, inductance, capacitance or
 * frequency. onCreate wires the views and labels, fills the spinners, and registers listeners so
 * that every edit and every spinner change calls doCalculation. doCalculation parses both fields
 * and scales each to its base unit with calcUnit. It then applies the formula in calcResult and
 * picks a display scale and unit with calcResultValue and calcResultUnit. Which adapter feeds
 * spnUnit1 and spnUnit2 is decided only inside the spnCalculate and spnInput listeners, so those
 * listeners set what the inputs mean.
 */
package com.pelnevio.android.activities.electrical;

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

/**
 * Calculate inductive reactance or inductance or capacitive reactance or capacitance or frequency.
 * Inductive reactance XL = 2 * PI * f * L,
 * Capacitive reactance XC = 1 / (2 * PI * f * C)
 */
public class ReactanceCal extends AppCompatActivity {

	/**
	 * The two numeric fields. What each holds (reactance, inductance, capacitance or frequency)
	 * depends on the current spnCalculate selection and, in frequency mode, on spnInput.
	 */
	EditText etInput1;
	EditText etInput2;
	/**
	 * spnCalculate picks the quantity to solve for. spnInput is shown only in frequency mode and
	 * picks whether the known reactance is inductive or capacitive. spnUnit1 and spnUnit2 give the
	 * units of input1 and input2, and their adapters are swapped as the mode changes.
	 */
	Spinner spnCalculate;
	Spinner spnInput;
	Spinner spnUnit1;
	Spinner spnUnit2;
	TextView tvInput1;
	TextView tvInput2;
	TextView tvResultName;
	TextView tvResult;

	/**
	 * Shows the result with at most two decimals and no trailing zeros, for example 3.14159
	 * becomes "3.14" and 2.0 becomes "2".
	 */
	DecimalFormat df;

	/**
	 * Spinner contents, kept as fields because the listeners compare the selected text against
	 * specific indices of these arrays.
	 */
	String[] itemsCalculate;
	String[] itemsInput;
	String[] itemsUnitInd;
	String[] itemsUnitCap;
	String[] itemsUnitRes;
	String[] itemsUnitFreq;

	/**
	 * The plain labels name the calculations in spnCalculate, and the underscore variants label
	 * the input fields, the result name and the spnInput items. calcResult compares against both
	 * sets, so they must stay the same strings that fill the arrays.
	 */
	String textInd;
	String textInd_;
	String textCap;
	String textCap_;
	String textIndReac;
	String textIndReac_;
	String textCapReac;
	String textCapReac_;
	String textFreq;
	String textFreq_;

	/**
	 * calcUnit and calcResultUnit identify a unit by comparing spinner text with these strings, so
	 * each string alone decides the scale factor applied.
	 */
	String unitH;
	String unitF;
	String unitOhm;
	String unitHz;
	String unitmH;
	String unitmF;
	String unitmOhm;
	String unitmicH;
	String unitmicF;
	String unitnH;
	String unitnF;
	String unitkOhm;
	String unitkHz;
	String unitMOhm;
	String unitMHz;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// load preference values
		PreferenceHelper.setTheme(this);
		// The theme is set before the layout is inflated below, so the views pick it up.
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_reactancecal));
        setContentView(R.layout.activity_reactancecal);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Advertise
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // EditText
        etInput1 = (EditText) findViewById(R.id.reactancecal_editText1);
        etInput2 = (EditText) findViewById(R.id.reactancecal_editText2);

        // Spinner
        spnCalculate = (Spinner) findViewById(R.id.reactancecal_spinner1);
        spnInput = (Spinner) findViewById(R.id.reactancecal_spinner2);
        spnUnit1 = (Spinner) findViewById(R.id.reactancecal_spinner3);
        spnUnit2 = (Spinner) findViewById(R.id.reactancecal_spinner4);

        // TextView
        tvInput1 = (TextView) findViewById(R.id.reactancecal_textView1);
        tvInput2 = (TextView) findViewById(R.id.reactancecal_textView2);
        tvResultName = (TextView) findViewById(R.id.reactancecal_textView3);
        tvResult = (TextView) findViewById(R.id.reactancecal_textView4);

		// String
		textInd = getResources().getString(R.string.text_inductance);
		textInd_ = getResources().getString(R.string.text_inductance_);
		textCap = getResources().getString(R.string.text_capacitance);
		textCap_ = getResources().getString(R.string.text_capacitance_);
		textIndReac = getResources().getString(R.string.text_inductive_reactance);
		textIndReac_ = getResources().getString(R.string.text_inductive_reactance_);
		textCapReac = getResources().getString(R.string.text_capacitive_reactance);
		textCapReac_ = getResources().getString(R.string.text_capacitive_reactance_);
		textFreq = getResources().getString(R.string.text_frequency);
		textFreq_ = getResources().getString(R.string.text_frequency_);

		unitOhm = getResources().getString(R.string.unit_ohm);
		unitmOhm = getResources().getString(R.string.unit_miliohm);
		unitkOhm = getResources().getString(R.string.unit_kiloohm);
		unitMOhm = getResources().getString(R.string.unit_megaohm);
		unitH = getResources().getString(R.string.unit_henry);
		unitnH = getResources().getString(R.string.unit_nanohenry);
		unitmicH = getResources().getString(R.string.unit_microhenry);
		unitmH = getResources().getString(R.string.unit_milihenry);
		unitF = getResources().getString(R.string.unit_farad);
		unitnF = getResources().getString(R.string.unit_nanofarad);
		unitmicF = getResources().getString(R.string.unit_microfarad);
		unitmF = getResources().getString(R.string.unit_milifarad);
		unitHz = getResources().getString(R.string.unit_hertz);
		unitkHz = getResources().getString(R.string.unit_kilohertz);
		unitMHz = getResources().getString(R.string.unit_megahertz);

        // Result Decimal Format
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.##", otherSymbols);

        // Show hide ActionBar
  		RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.reactancecal_relativeLayout1);
  		// A tap on the background toggles the action bar. The null check covers layouts with no
  		// support action bar.
  		relLayout.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				if (getSupportActionBar() != null) {
	  				if(getSupportActionBar().isShowing()){
	  					getSupportActionBar().hide();
	  				}else{
	  					getSupportActionBar().show();
	  				}
  				}
  			}
  		});

        // Spinner Calculate Menu
        itemsCalculate = new String[]{textIndReac, textCapReac, textInd , textCap, textFreq};
        ArrayAdapter<String> dataAdapterCalculate = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsCalculate);
        dataAdapterCalculate.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterCalculate.notifyDataSetChanged();
        spnCalculate.setAdapter(dataAdapterCalculate);

        // Spinner Input2 Menu
      	itemsInput = new String[]{textIndReac_, textCapReac_};
      	ArrayAdapter<String> dataAdapterInput = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsInput);
      	dataAdapterInput.setDropDownViewResource(R.layout.item_spinner_dropdown);
      	dataAdapterInput.notifyDataSetChanged();
      	spnInput.setAdapter(dataAdapterInput);

      	// Spinner Unit Arrays
        itemsUnitInd = new String[]{unitnH, unitmicH, unitmH, unitH};
        itemsUnitCap = new String[]{unitnF, unitmicF, unitmF, unitF};
        itemsUnitRes = new String[]{unitmOhm, unitOhm, unitkOhm, unitMOhm};
        itemsUnitFreq = new String[]{unitHz, unitkHz, unitMHz};

        // Spinner Unit1 Adapter
        ArrayAdapter<String> dataAdapterUnitInd = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsUnitInd);
        dataAdapterUnitInd.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitInd.notifyDataSetChanged();
        spnUnit1.setAdapter(dataAdapterUnitInd);
        // Inductive reactance is the first calculation item, so spnUnit1 starts with the
        // inductance units, defaulting to µH.
        spnUnit1.setSelection(1);

        // Spinner Unit1 Adapter
        ArrayAdapter<String> dataAdapterUnitCap = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsUnitCap);
        dataAdapterUnitCap.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitCap.notifyDataSetChanged();

        // Spinner Unit1 Adapter
        ArrayAdapter<String> dataAdapterUnitRes = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsUnitRes);
        dataAdapterUnitRes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitRes.notifyDataSetChanged();

        // Spinner Unit2 Adapter
        ArrayAdapter<String> dataAdapterUnitFreq = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsUnitFreq);
        dataAdapterUnitFreq.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterUnitFreq.notifyDataSetChanged();
        spnUnit2.setAdapter(dataAdapterUnitFreq);

        // Control when spinner calculate selected item change
        spnCalculate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// spnInput's current choice is read first because frequency mode uses it to decide
				// whether input2 is an inductance or a capacitance.
				String input = spnInput.getSelectedItem().toString(); // get spinner input item
				// Modes are matched by the displayed text against itemsCalculate, not by position.
				if (parent.getSelectedItem().toString().equals(itemsCalculate[0])) {
					tvResultName.setText(textIndReac_);
					tvInput1.setVisibility(View.VISIBLE);
					spnInput.setVisibility(View.GONE);
					spnUnit1.setAdapter(dataAdapterUnitInd);
					// Replacing an adapter resets the selection, so the default unit is chosen
					// again after each swap.
					spnUnit1.setSelection(1);
					spnUnit2.setAdapter(dataAdapterUnitFreq);
					tvInput1.setText(textInd_);
					tvInput2.setText(textFreq_);
				} else if (parent.getSelectedItem().toString().equals(itemsCalculate[1]) ) {
					tvResultName.setText(textCapReac_);
					tvInput1.setVisibility(View.VISIBLE);
					spnInput.setVisibility(View.GONE);
					spnUnit1.setAdapter(dataAdapterUnitCap);
					spnUnit1.setSelection(1);
					spnUnit2.setAdapter(dataAdapterUnitFreq);
					tvInput1.setText(textCap_);
					tvInput2.setText(textFreq_);
				} else if (parent.getSelectedItem().toString().equals(itemsCalculate[2]) ) {
					tvResultName.setText(textInd_);
					tvInput1.setVisibility(View.VISIBLE);
					spnInput.setVisibility(View.GONE);
					// When solving for inductance or capacitance, input1 is a reactance, so
					// spnUnit1 gets the ohm units.
					spnUnit1.setAdapter(dataAdapterUnitRes);
					spnUnit1.setSelection(1);
					spnUnit2.setAdapter(dataAdapterUnitFreq);
					tvInput1.setText(textIndReac_);
					tvInput2.setText(textFreq_);
				} else if (parent.getSelectedItem().toString().equals(itemsCalculate[3]) ) {
					tvResultName.setText(textCap_);
					tvInput1.setVisibility(View.VISIBLE);
					spnInput.setVisibility(View.GONE);
					spnUnit1.setAdapter(dataAdapterUnitRes);
					spnUnit1.setSelection(1);
					spnUnit2.setAdapter(dataAdapterUnitFreq);
					tvInput1.setText(textCapReac_);
					tvInput2.setText(textFreq_);
				} else if (parent.getSelectedItem().toString().equals(itemsCalculate[4]) ) {
					tvResultName.setText(textFreq_);
					// In frequency mode spnInput takes the place of the input1 label, and input1
					// is always a reactance in ohms.
					tvInput1.setVisibility(View.GONE);
					spnInput.setVisibility(View.VISIBLE);
					spnUnit1.setAdapter(dataAdapterUnitRes);
					spnUnit1.setSelection(1);
					tvInput1.setText(textCapReac_);
					if (input.equals(textIndReac_)) {
						tvInput2.setText(textInd_);
						spnUnit2.setAdapter(dataAdapterUnitInd);
					} else if (input.equals(textCapReac_)) {
						tvInput2.setText(textCap_);
						spnUnit2.setAdapter(dataAdapterUnitCap);
					}
					// Defaults input2 to µH or µF, whichever list was just attached.
					spnUnit2.setSelection(1);
				} 
				// Recalculates right away so the result matches the new meaning of the inputs.
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
        });

      	// Control when spinner input selected item change
      	spnInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      		@Override
      		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      			// Switching between inductive and capacitive reactance changes what input2 holds,
      			// so its label and unit list follow.
      			if (parent.getSelectedItem().toString().equals(itemsInput[0])) {
      				tvInput2.setText(textInd_);
      				spnUnit2.setAdapter(dataAdapterUnitInd);
      			} else if (parent.getSelectedItem().toString().equals(itemsInput[1]) ) {
      				tvInput2.setText(textCap_);
      				spnUnit2.setAdapter(dataAdapterUnitCap);
      			}
      			spnUnit2.setSelection(1);
      			doCalculation();
      		}
      		@Override
      		public void onNothingSelected(AdapterView<?> parent) {

      		}
        });

      	// Any unit change rescales an input, so the result is recomputed.
      	spnUnit1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      		@Override
      		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      			doCalculation();
      		}

      		@Override
      		public void onNothingSelected(AdapterView<?> parent) {

      		}
        });

      	spnUnit2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      		@Override
      		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      			doCalculation();
      		}
      		@Override
      		public void onNothingSelected(AdapterView<?> parent) {

      		}
          });

      	// Recomputes on every keystroke. Partial text such as "" or "." fails to parse and only
      	// resets the result label.
      	etInput1.addTextChangedListener(new TextWatcher() {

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

      	etInput2.addTextChangedListener(new TextWatcher() {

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

	/**
	 * Runs parse, scale to base units, formula, then display scaling. Any failure along the way,
	 * such as an empty field, ends with the default result text.
	 */
	public void doCalculation(){
		try {
			// Double.parseDouble throws NumberFormatException on empty or malformed text, which
			// the catch below handles.
			double input1 = Double.parseDouble(etInput1.getText().toString()); // get input1 number from etInput1
			double input2 = Double.parseDouble(etInput2.getText().toString()); // get input2 number from etInput2
			String item1 = spnCalculate.getSelectedItem().toString(); // get spinner calculate item
			String item2 = spnInput.getSelectedItem().toString(); // get spinner input item
			String unit1 = spnUnit1.getSelectedItem().toString(); // get spinner unit1 item
			String unit2 = spnUnit2.getSelectedItem().toString(); // get spinner unit2 item
			// A zero in either field shows the default text instead of a result, which also keeps
			// the formulas from dividing by zero.
			if (input1 == 0 || input2 == 0) {
				tvResult.setText(getResources().getString(R.string.text_result));
			} else {
				// Example: 10 in mH becomes 0.01 H and 50 in Hz stays 50, so XL = 2π·0.01·50 ≈
				// 3.1416 Ω, which is displayed as "3.14 Ω".
				double calcInput1Value = calcUnit(input1, unit1); // calculate when altering units, unit1 affects input1 value 
				double calcInput2Value = calcUnit(input2, unit2); // calculate when altering units, unit2 affects input2 value
				double result = calcResult(calcInput1Value, calcInput2Value, item1, item2); // result in default unit
				// Value and unit are chosen separately from the same base-unit result, so both
				// methods must use the same thresholds.
				double resultValue = calcResultValue(result, item1);
				String resultUnit = calcResultUnit(result, item1);
				tvResult.setText(df.format(resultValue) + " " + resultUnit);
			}
		} catch (Exception e) {
			tvResult.setText(getResources().getString(R.string.text_result));
		}
	}

	// calculate when altering units. change the unit and decimal amount to scale value.
	public double calcUnit(double input, String unit) {
		// Converts a value in the selected unit to its base unit (H, F, Ω or Hz). The milli, micro
		// and nano prefixes share factors across quantities, and text matching no unit is returned
		// unscaled.
		double output = 0;
		if (unit.equals(unitH) || unit.equals(unitF) || unit.equals(unitOhm) || unit.equals(unitHz)) {
			output = 1 * input;
		} else if (unit.equals(unitmH) || unit.equals(unitmF) || unit.equals(unitmOhm)) {
			output = 0.001 * input;
		} else if (unit.equals(unitmicH) || unit.equals(unitmicF)) {
			// Example: 1 µF becomes 0.000001 F.
			output = 0.000001 * input;
		} else if (unit.equals(unitnH) || unit.equals(unitnF)) {
			output = 0.000000001 * input;
		} else if (unit.equals(unitkOhm) || unit.equals(unitkHz)) {
			output = 1000 * input;
		} else if (unit.equals(unitMOhm) || unit.equals(unitMHz)) {
			output = 1000000 * input;
		} else {
			output = input; // unknown unit
		}
		return output;
	}

	// calculate result using the default unit
	public double calcResult(double input1, double input2, String item1, String item2) {
		// Both inputs must already be in base units. For example, capacitive reactance with C =
		// 1e-6 F and f = 1000 Hz gives 1/(2π·1e-6·1000) ≈ 159.15 Ω.
		double output = 0;
		if (item1.equals(textIndReac)) {
			output = 2 * Math.PI * input1 * input2;
		} else if (item1.equals(textCapReac)) {
			output = 1 / (2 * Math.PI * input1 * input2);
		} else if (item1.equals(textInd)) {
			// L = XL/(2πf). Example: 100 Ω at 1000 Hz gives 100/(2π·1000) ≈ 0.0159 H.
			output = input1 / (2 * Math.PI * input2);
		} else if (item1.equals(textCap)) {
			// C = 1/(2πf·XC), which is the same expression as the capacitive reactance line
			// because the formula is symmetric in the two factors.
			output = 1 / (2 * Math.PI * input1 * input2);
		} else if (item1.equals(textFreq)) {
			// Frequency is f = XL/(2πL) for a known inductive reactance, or f = 1/(2π·XC·C) for a
			// capacitive one; any other spnInput text yields 0.
			if (item2.equals(textIndReac_)) {
				output = input1 / (2 * Math.PI * input2);
			} else if (item2.equals(textCapReac_)) {
				output = 1 / (2 * Math.PI * input1 * input2);
			} else {
				output = 0;
			}
		}
		return output;
	}

	// display results value using the correct decimal amount
	public double calcResultValue (double result, String item1) {
		// Rescales the base-unit result into the range of the unit calcResultUnit will pick.
		// Reactances below 1 Ω become mΩ, and values that are not positive fall to the last
		// branch, like anything at or above 1e6 Ω.
		if (item1.equals(textIndReac) || item1.equals(textCapReac)) {
			if (result > 0 && result < 1) {
				result = 1000 * result;
			} else if (result >= 1 && result < 1000) {
				result = 1 * result;
			} else if (result >= 1000 && result < 1000000) {
				result = 0.001 * result;
			} else {
				result = 0.000001 * result;
			}
		} else if (item1.equals(textInd)) {
			// Example: 0.0159 H lies in [0.001, 1), so it is multiplied by 1000 and shown as 15.92
			// mH.
			if (result < 0.000001) {
				result = 1000000000 * result;
			} else if (result >= 0.000001 && result < 0.001) {
				result = 1000000 * result;
			} else if (result >= 0.001 && result < 1) {
				result = 1000 * result;
			} else {
				result = 1 * result;
			}
		} else if (item1.equals(textCap)) {
			if (result < 0.000001) {
				result = 1000000000 * result;
			} else if (result >= 0.000001 && result < 0.001) {
				result = 1000000 * result;
			} else if (result >= 0.001 && result < 1) {
				result = 1000 * result;
			} else {
				result = 1 * result;
			}
		} else if (item1.equals(textFreq)) {
			// Example: 1591.5 Hz lies in [1000, 1e6), so it is shown as 1.59 kHz.
			if (result < 1000) {
				result = 1 * result;
			} else if (result >= 1000 && result < 1000000) {
				result = 0.001 * result;
			} else {
				result = 0.000001 * result;
			}
		}
		return result;
	}

	// display results unit using the correct unit amount
	public String calcResultUnit(double result, String item1) {
		// Picks the unit label for the same ranges calcResultValue uses, returning "" only if
		// item1 matches no calculation label.
		String output = "";
		if (item1.equals(textIndReac) || (item1.equals(textCapReac))) {
			if (result > 0 && result < 1) {
				output = unitmOhm;
			} else if (result >= 1 && result < 1000) {
				output = unitOhm;
			} else if (result >= 1000 && result < 1000000) {
				output = unitkOhm;
			} else {
				output = unitMOhm;
			}
		} else if (item1.equals(textInd)) {
			if (result < 0.000001) {
				output = unitnH;
			} else if (result >= 0.000001 && result < 0.001) {
				output = unitmicH;
			} else if (result >= 0.001 && result < 1) {
				output = unitmH;
			} else {
				output = unitH;
			}
		} else if (item1.equals(textCap)) {
			if (result < 0.000001) {
				output = unitnF;
			} else if (result >= 0.000001 && result < 0.001) {
				output = unitmicF;
			} else if (result >= 0.001 && result < 1) {
				output = unitmF;
			} else {
				output = unitF;
			}
		} else if (item1.equals(textFreq)) {
			if (result < 1000) {
				output = unitHz;
			} else if (result >= 1000 && result < 1000000) {
				output = unitkHz;
			} else {
				output = unitMHz;
			}
		}
		return output;
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// hide search icon
		MenuItem menuItem = menu.findItem(R.id.menu_search);
		// The shared main menu carries a search item that this screen hides.
		menuItem.setVisible(false);
		return true;
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home (up) button acts as back; other items go to the default handling.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The locale is reapplied from the stored preferences after a configuration change, such
		// as a rotation.
		super.onConfigurationChanged(newConfig);
		// apply locale settings
		PreferenceHelper.setLocale(this);
	}
}
