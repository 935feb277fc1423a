/*
 * Calculates the series resistor that drops an input voltage to a lower output voltage for a given
 * load, and the power that resistor dissipates. onCreate wires the three number fields and the
 * load-unit spinner so that every text change or unit selection calls doCalculation. doCalculation
 * parses and checks the fields, then passes them to calcResult for the arithmetic. The unit labels
 * and the shared formatter are set in onCreate and read by both calculation methods, so onCreate
 * must run before either is used. Incomplete or rejected input leaves both result views showing
 * the placeholder text.
 */
package com.pelnevio.android.activities.electronics;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ResistanceRedVol extends AppCompatActivity {

	/**
	 * Unit labels loaded from resources; calcResult identifies the selected spinner item by
	 * comparing it with these strings, so the spinner items and these fields must come from the
	 * same resources.
	 */
	String unitA, unitW, unitmA, unitOhm;
	TextView tvResultR, tvResultP; 
	EditText etInputVoltage, etOutputVoltage, etAbsorption;
	private Spinner spnUnitAbsorption;
	String [] itemsUnitAbsorption;
	/**
	 * Shared formatter for both results: at most two decimals, with a dot separator whatever the
	 * device locale.
	 */
	DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the inflated layout
		// uses it.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_resistanceredvol));
		setContentView(R.layout.activity_resistanceredvol);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequestBuilder = new AdRequest.Builder().build();
		mAdView.loadAd(adRequestBuilder);

		etInputVoltage = findViewById(R.id.resistanceredvol_editText1);
		etOutputVoltage = findViewById(R.id.resistanceredvol_editText2);
		etAbsorption = findViewById(R.id.resistanceredvol_editText3);
		spnUnitAbsorption = findViewById(R.id.resistanceredvol_spinner1);

		tvResultR = findViewById(R.id.resistanceredvol_textView1);
		tvResultP = findViewById(R.id.resistanceredvol_textView2);

		unitA = getResources().getString(R.string.unit_ampere);
		unitmA = getResources().getString(R.string.unit_miliampere);
		unitW = getResources().getString(R.string.unit_watt);
		unitOhm = getResources().getString(R.string.unit_ohm);


		// US symbols plus an explicit '.' give output such as 35 or 1.4 on every device, not a
		// comma-separated form.
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		otherSymbols.setDecimalSeparator('.');
		df = new DecimalFormat("#.##", otherSymbols);

		RelativeLayout layoutFullscreen = findViewById(R.id.resistanceredvol_relativeLayout1);
		// Tapping the background toggles the action bar between shown and hidden.
		layoutFullscreen.setOnClickListener(v -> {
			if (getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing()) {
					getSupportActionBar().hide();
				} else {
					getSupportActionBar().show();
				}
			}
		});

		// The order sets the spinner positions: index 0 is watts, 1 amperes, 2 milliamperes, and
		// position 0 starts selected.
		itemsUnitAbsorption = new String[]{unitW, unitA, unitmA};

		ArrayAdapter<String> adapterUnit = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitAbsorption);
		adapterUnit.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterUnit.notifyDataSetChanged();
		spnUnitAbsorption.setAdapter(adapterUnit);

		// Changing the unit recalculates with the current field values.
		spnUnitAbsorption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,View view, int pos,long id) {
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		// Each field recalculates on every keystroke, so partial text such as an empty field or a
		// lone '.' reaches doCalculation and is handled there.
		etInputVoltage.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				doCalculation();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		etOutputVoltage.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				doCalculation();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		etAbsorption.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				doCalculation();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

	}

	/**
	 * Reads every input on each call; a parse failure or a missing spinner selection throws and is
	 * caught below, which resets both results to the placeholder.
	 */
	public void doCalculation(){
		try {
			double voltageInput = Double.parseDouble(etInputVoltage.getText().toString());
			double voltageOutput = Double.parseDouble(etOutputVoltage.getText().toString());
			double absorption = Double.parseDouble(etAbsorption.getText().toString());
			String unitAbsorption = spnUnitAbsorption.getSelectedItem().toString();

			// A zero in any field shows the placeholder, so calcResult never divides by a zero
			// current or a zero output voltage.
			if(voltageInput != 0 && voltageOutput != 0 && absorption != 0) {
				// The resistor can only drop voltage, so the input must exceed the output;
				// otherwise a short toast warns, and it shows again on each edit while this holds.
				if(voltageInput > voltageOutput){
					double[] result = calcResult(voltageInput, voltageOutput, absorption, unitAbsorption);

					// Index 0 is the resistance in ohms, index 1 the dissipated power in watts.
					tvResultR.setText(df.format(result[0])  + " " + unitOhm);
					tvResultP.setText(df.format(result[1])  + " " + unitW);
				} else {
					tvResultR.setText(getResources().getString(R.string.text_result));
					tvResultP.setText(getResources().getString(R.string.text_result));

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_voltage_output_input), Toast.LENGTH_SHORT).show();
				}
			} else {
				tvResultR.setText(getResources().getString(R.string.text_result));
				tvResultP.setText(getResources().getString(R.string.text_result));
			}

		} catch(Exception e){
			tvResultR.setText(getResources().getString(R.string.text_result));
			tvResultP.setText(getResources().getString(R.string.text_result));
		}

	}

	public double[] calcResult(double voltageInput, double voltageOutput, double absorption, String unitAbsorption){
		double resultR, resultP;
		double [] result = new double[2];

		if(unitAbsorption.equals(unitW)){
			// A load given in watts is turned into a current through the output voltage, since the
			// load sits at Vout: I = P / Vout.
			double currentLoad = absorption / voltageOutput;

			resultR = (voltageInput - voltageOutput) / currentLoad;
			resultP = Math.pow(currentLoad, 2) * resultR;

			result[0] = resultR;
			result[1] = resultP;
		} else if(unitAbsorption.equals(unitA)){
			double currentLoad = absorption;

			resultR = (voltageInput - voltageOutput) / currentLoad;
			resultP = Math.pow(currentLoad, 2) * resultR;

			result[0] = resultR;
			result[1] = resultP;
		} else if(unitAbsorption.equals(unitmA)){
			// Milliamperes to amperes: 100 mA gives 0.1 A, so dropping 12 V to 5 V needs 70 ohms,
			// which dissipates 0.7 W.
			double currentLoad = absorption / 1000;

			resultR = (voltageInput - voltageOutput) / currentLoad;
			resultP = Math.pow(currentLoad, 2) * resultR;

			result[0] = resultR;
			result[1] = resultP;
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// The shared menu's search item is hidden on this screen.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow acts as back.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		// Runs after the superclass has handled the change, so the app's locale setting is applied
		// last.
		PreferenceHelper.setLocale(this);
	}
}
