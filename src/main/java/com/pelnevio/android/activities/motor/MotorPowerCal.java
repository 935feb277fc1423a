/*
 * Computes a motor's active output power and its apparent power from voltage, current, power
 * factor and efficiency percentage, updating as the user types. onCreate fills the current-type
 * spinner and attaches one TextWatcher to all four inputs, so edits and type changes all end in
 * doCalculation. doCalculation parses and range-checks the inputs and passes them to calcResult.
 * It then writes the active power in kW plus a horsepower-labelled figure, and the apparent power
 * in kVA. Power-factor defaults per phase type are read once from default SharedPreferences.
 */
package com.pelnevio.android.activities.motor;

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

public class MotorPowerCal extends AppCompatActivity {

	private Spinner spnCurrentType;
	EditText etVoltage, etCurrent, etPowerFactor, etEfficiency;
	TextView tvPowerFactor, tvResultActivePower, tvResultApparentPower;
	DecimalFormat df;

	String[] itemsCurrentType;
	/**
	 * Unit strings here are used only as display labels; the three current-type strings double as
	 * the keys calcResult compares against.
	 */
	String textDirect, textSingle, textThree, unitkW, unitHP, unitkVA;
	String prefSinglePF, prefThreePF;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Applied ahead of super.onCreate and setContentView so it affects the views inflated
		// below.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_motorpowercal));
		setContentView(R.layout.activity_motorpowercal);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		etVoltage = (EditText) findViewById(R.id.motorpowercal_editText1);
		etCurrent = (EditText) findViewById(R.id.motorpowercal_editText2);
		etPowerFactor = (EditText) findViewById(R.id.motorpowercal_editText3);
		etEfficiency = (EditText) findViewById(R.id.motorpowercal_editText4);
		spnCurrentType = (Spinner) findViewById(R.id.motorpowercal_spinner1);
		tvPowerFactor = (TextView) findViewById(R.id.motorpowercal_textView1);
		tvResultActivePower = (TextView) findViewById(R.id.motorpowercal_textView2);
		tvResultApparentPower = (TextView) findViewById(R.id.motorpowercal_textView3);
		
		textDirect = getResources().getString(R.string.text_direct_dc);
		textSingle = getResources().getString(R.string.text_single_phase_ac);
		textThree = getResources().getString(R.string.text_three_phase_ac);
		unitkW = getResources().getString(R.string.unit_kilowatt);
		unitHP = getResources().getString(R.string.unit_horsepower);
		unitkVA = getResources().getString(R.string.unit_kilovoltampere);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A null default means an unset key leaves the power-factor field empty, which then parses
		// as an error and shows the placeholder.
		prefSinglePF = preferences.getString(getResources().getString(R.string.pref_key_single_pf), null);
		prefThreePF = preferences.getString(getResources().getString(R.string.pref_key_three_pf), null);
		// The spinner is set to single phase below, so the single-phase default is preloaded
		// before the watcher exists.
		etPowerFactor.setText(prefSinglePF);
		
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		symbols.setDecimalSeparator('.');
		// Up to three decimals with a '.' separator regardless of locale; trailing zeros are
		// dropped and rounding is half-even.
		df = new DecimalFormat("#.###", symbols);
		
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.motorpowercal_relativeLayout1);
		// A tap on the root layout hides the action bar, or shows it if hidden.
		relativeLayout.setOnClickListener(v -> {
			if (getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing()) {
					getSupportActionBar().hide();
				} else {
					getSupportActionBar().show();
				}
			}
		});
		
		itemsCurrentType = new String[]{textDirect, textSingle, textThree};
		ArrayAdapter<String> adapterA = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCurrentType);
		adapterA.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterA.notifyDataSetChanged();
		spnCurrentType.setAdapter(adapterA);
		spnCurrentType.setSelection(1);
		
		// Also invoked for the initial selection after layout. Because setText fires the watcher,
		// doCalculation runs once from the watcher and once more at the end here.
		spnCurrentType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (parent.getSelectedItem().toString().equals(itemsCurrentType[0])) {
					tvPowerFactor.setEnabled(false);
					etPowerFactor.setEnabled(false);
					// DC disables the field and fills it from a resource string. That value still
					// has to pass the power-factor range check and still feeds the apparent-power
					// division in calcResult.
					etPowerFactor.setText(getResources().getString(R.string.et_dc_pf));
				} else if (parent.getSelectedItem().toString().equals(itemsCurrentType[1])) {
					tvPowerFactor.setEnabled(true);
					etPowerFactor.setEnabled(true);
					etPowerFactor.setText(prefSinglePF);
				} else if (parent.getSelectedItem().toString().equals(itemsCurrentType[2])) {
					tvPowerFactor.setEnabled(true);
					etPowerFactor.setEnabled(true);
					etPowerFactor.setText(prefThreePF);
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// A single shared watcher; only onTextChanged recalculates.
		TextWatcher txtWatcher = new TextWatcher() {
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
		};
		etVoltage.addTextChangedListener(txtWatcher);
		etCurrent.addTextChangedListener(txtWatcher);
		etPowerFactor.addTextChangedListener(txtWatcher);
		etEfficiency.addTextChangedListener(txtWatcher);
	}

	/**
	 * Any exception, such as a parse failure on an empty or non-numeric field, is caught and both
	 * results fall back to the placeholder text.
	 */
	public void doCalculation() {
		try {
			double voltage = 0, current = 0, powerFactor = 0, efficiency = 0;

			voltage = Double.parseDouble(etVoltage.getText().toString());
			current = Double.parseDouble(etCurrent.getText().toString());
			powerFactor = Double.parseDouble(etPowerFactor.getText().toString());
			efficiency = Double.parseDouble(etEfficiency.getText().toString());

			String selectedCurrentType = spnCurrentType.getSelectedItem().toString();

			// Zero voltage or current shows placeholders without touching error markers.
			if (voltage == 0 || current == 0) {
				tvResultActivePower.setText(getResources().getString(R.string.text_result));
				tvResultApparentPower.setText(getResources().getString(R.string.text_result));
			} else {

				// Rejects a power factor outside (0, 1] and stops before calcResult.
				if (powerFactor <= 0 || powerFactor > 1) {
					tvResultActivePower.setText(getResources().getString(R.string.text_result));
					tvResultApparentPower.setText(getResources().getString(R.string.text_result));
					etPowerFactor.setError(getResources().getString(R.string.warn_power_factor));
					return;
				}

				// Efficiency is a percentage in (0, 100]. The power-factor error is cleared here
				// because that check has already passed.
				if (efficiency <= 0 || efficiency > 100) {
					tvResultActivePower.setText(getResources().getString(R.string.text_result));
					tvResultApparentPower.setText(getResources().getString(R.string.text_result));
					etEfficiency.setError(getResources().getString(R.string.warn_efficiency));
					etPowerFactor.setError(null);
					return;
				}

				double[] resultArray = calcResult(voltage, current, powerFactor, efficiency, selectedCurrentType);

				tvResultActivePower.setText(String.format("%s %s\n", df.format(resultArray[0]), unitkW));
				// Appends a second line: the kW value scaled by 1.341 and labelled with unitHP.
				tvResultActivePower.append(String.format("%s %s", df.format(resultArray[0] * 1.341), unitHP));
				tvResultApparentPower.setText(String.format("%s %s", df.format(resultArray[1]), unitkVA));
				
				// Both error markers are cleared only after a successful calculation.
				etPowerFactor.setError(null);
				etEfficiency.setError(null);
			}
		} catch (Exception e) {

			tvResultActivePower.setText(getResources().getString(R.string.text_result));
			tvResultApparentPower.setText(getResources().getString(R.string.text_result));
		}
	}
	
	/**
	 * Returns active power at index 0 and apparent power at index 1. Example, single phase:
	 * 230·10·0.8·90·0.01·0.001 = 1.656, shown as 1.656 kW and 2.221 HP. 1.656 / (90·0.8·0.01 =
	 * 0.72) = 2.3 kVA. An unmatched type leaves both values 0.
	 */
	public double[] calcResult(double voltage, double current, double PF, double eff, String currentType) {
		double[] result = new double[2];

		if (currentType.equals(textDirect)) {// DC
			// 0.01 turns the efficiency percentage into a fraction, and 0.001 scales the product
			// down by a thousand for the kW label.
			result[0] = voltage * current * eff * 0.01 * 0.001;// active power
		} else if (currentType.equals(textSingle)) {// AC Single Phase
			result[0] = voltage * current * PF * eff * 0.01 * 0.001;// active power
		} else if (currentType.equals(textThree)) {// AC Three Phase
			result[0] = Math.sqrt(3) * voltage * current * PF * eff * 0.01 * 0.001;// active power
		}
		// Undoes the efficiency and power-factor terms, leaving √3·V·I/1000 for three phase or
		// V·I/1000 otherwise, including DC.
		result[1] = result[0] / (eff * PF * 0.01);// apparent power
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// Reuses the shared main menu but hides its search entry.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow in the action bar behaves like back.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs after the base handling on configuration changes the activity handles itself.
		PreferenceHelper.setLocale(this);
	}
}
