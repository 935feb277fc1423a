/*
 * Computes a motor's efficiency as a percentage, updating live from the entered output power,
 * voltage, current and power factor. onCreate wires both spinners and one shared TextWatcher so
 * that any edit or new selection calls doCalculation. doCalculation parses and validates the
 * fields, converts power with calcUnit, and divides it by the electrical input that calcResult
 * works out for the chosen current type. The power-factor defaults and the horsepower factor come
 * from default SharedPreferences, read once in onCreate. The localized label strings kept in
 * fields are the keys that both helpers match against.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MotorEfficiencyCal extends AppCompatActivity {

	private Spinner spnCurrentType, spnUnitPower;
	EditText etPower, etVoltage, etCurrent, etPowerFactor;
	TextView tvResult, tvPowerFactor;
	DecimalFormat df;

	String[] itemsCurrentType, itemsUnitPower;
	/**
	 * calcUnit and calcResult choose their case by equals() against these strings, so the spinner
	 * items must be built from these same instances' values.
	 */
	String textDirect, textSingle, textThree, unitW, unitkW, unitHP, unitPercent;
	/**
	 * Raw preference strings, null when the key is unset; prefHorsePower is parsed again on every
	 * horsepower calculation, while the two power-factor values are copied into etPowerFactor.
	 */
	String prefHorsePower, prefSinglePF, prefThreePF;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView, so whatever it applies to the activity is
		// in place before the layout is inflated.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_motorefficiencycal));
		setContentView(R.layout.activity_motorefficiencycal);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		etPower = (EditText) findViewById(R.id.motorefficiencycal_editText1);
		etVoltage = (EditText) findViewById(R.id.motorefficiencycal_editText2);
		etCurrent = (EditText) findViewById(R.id.motorefficiencycal_editText3);
		etPowerFactor = (EditText) findViewById(R.id.motorefficiencycal_editText4);
		spnCurrentType = (Spinner) findViewById(R.id.motorefficiencycal_spinner1);
		spnUnitPower = (Spinner) findViewById(R.id.motorefficiencycal_spinner2);
		tvPowerFactor = (TextView) findViewById(R.id.motorefficiencycal_textView1);
		tvResult = (TextView) findViewById(R.id.motorefficiencycal_textView2);
		
		textDirect = getResources().getString(R.string.text_direct_dc);
		textSingle = getResources().getString(R.string.text_single_phase_ac);
		textThree = getResources().getString(R.string.text_three_phase_ac);
		unitW = getResources().getString(R.string.unit_watt);
		unitkW = getResources().getString(R.string.unit_kilowatt);
		unitHP = getResources().getString(R.string.unit_horsepower);
		unitPercent = getResources().getString(R.string.text_symbol_percent);
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		prefHorsePower = preferences.getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
		prefSinglePF = preferences.getString(getResources().getString(R.string.pref_key_single_pf), null);
		prefThreePF = preferences.getString(getResources().getString(R.string.pref_key_three_pf), null);
		// Prefills the single-phase value because the type spinner starts on its second item; the
		// watcher is not attached yet, so this setText triggers no calculation.
		etPowerFactor.setText(prefSinglePF);

		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		symbols.setDecimalSeparator('.');
		// A fixed US symbol set makes results always use '.' whatever the device locale; "#.##"
		// keeps at most two decimals and drops trailing zeros.
		df = new DecimalFormat("#.##", symbols);
		
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.motorefficiencycal_relativeLayout1);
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
		
		itemsCurrentType = new String[]{textDirect, textSingle, textThree};
		ArrayAdapter<String> adapterA = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCurrentType);
		adapterA.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterA.notifyDataSetChanged();
		spnCurrentType.setAdapter(adapterA);
		spnCurrentType.setSelection(1);
		
		itemsUnitPower = new String[]{unitW, unitkW, unitHP};
		ArrayAdapter<String> adapterV = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPower);
		adapterV.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterV.notifyDataSetChanged();
		spnUnitPower.setAdapter(adapterV);
		
		// Android also delivers the initial selection here after layout. The setText calls below
		// fire the text watcher, so each type change runs doCalculation twice.
		spnCurrentType.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (parent.getSelectedItem().toString().equals(itemsCurrentType[0])) {
					tvPowerFactor.setEnabled(false);
					etPowerFactor.setEnabled(false);
					// For DC the field is disabled and filled from a string resource, but that
					// text must still pass doCalculation's 0 to 1 power-factor check, even though
					// calcResult ignores power factor for DC.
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
		
		spnUnitPower.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// One watcher serves all four fields, and only onTextChanged acts, so every keystroke
		// recalculates.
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
		etPower.addTextChangedListener(txtWatcher);
		etVoltage.addTextChangedListener(txtWatcher);
		etCurrent.addTextChangedListener(txtWatcher);
		etPowerFactor.addTextChangedListener(txtWatcher);
	}
	
	/**
	 * An empty or non-numeric field, or a null preference, makes the parse throw. That exception,
	 * like any other, lands in the catch, which shows the placeholder result.
	 */
	public void doCalculation() {
		try {
			double power = 0, voltage = 0, current = 0, powerFactor = 0, efficiency = 0;

			power = Double.parseDouble(etPower.getText().toString());
			voltage = Double.parseDouble(etVoltage.getText().toString());
			current = Double.parseDouble(etCurrent.getText().toString());
			powerFactor = Double.parseDouble(etPowerFactor.getText().toString());

			String selectedCurrentType = spnCurrentType.getSelectedItem().toString();
			String selectedPowerUnit = spnUnitPower.getSelectedItem().toString();

			// A zero input shows the placeholder without dividing. This branch leaves any earlier
			// power-factor error on the field.
			if (power == 0 || voltage == 0 || current == 0) {
				tvResult.setText(getResources().getString(R.string.text_result));
			} else {
				// Power factor must lie in (0, 1]. A rejected value returns early, so no
				// conversion or efficiency figure is attempted.
				if (powerFactor <= 0 || powerFactor > 1) {
					tvResult.setText(getResources().getString(R.string.text_result));
					etPowerFactor.setError(getResources().getString(R.string.warn_power_factor));
					return;
				}
				
				// Conversion happens first so calcResult always receives the scaled power, not the
				// number typed in the chosen unit.
				power = calcUnit(power, selectedPowerUnit);

				efficiency = calcResult(power, voltage, current, powerFactor, selectedCurrentType);

				// A result above 100 or at/below 0 shows a toast instead of a value, and execution
				// still falls through to clear the power-factor error.
				if (efficiency <= 0 || efficiency > 100) {
					tvResult.setText(getResources().getString(R.string.text_result));
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_efficiency), Toast.LENGTH_SHORT).show();
				} else {
					// Three-phase example: 5 kW → 5000, divided by √3·400·10·0.85 ≈ 5888.97 gives
					// 0.84904, times 100 → "84.9" followed by unitPercent.
					tvResult.setText(String.format("%s %s", df.format(efficiency), unitPercent));
				}
				
				etPowerFactor.setError(null);
			}
		} catch (Exception e) {
			tvResult.setText(getResources().getString(R.string.text_result));
		}
	}

	/**
	 * Multiplies power by 1 for W, 1000 for kW, or the parsed horsepower preference for HP; any
	 * other label returns the value untouched. A null preference makes parseDouble throw, which
	 * the caller's catch turns into the placeholder.
	 */
	public double calcUnit(double power, String unit) {
		double pwr = 0, temp = 0;

		if (unit.equals(unitW)) {
			temp = 1;
		} else if (unit.equals(unitkW)) {
			temp = 1000;
		} else if (unit.equals(unitHP)) {
			temp = Double.parseDouble(prefHorsePower);
		} else {
			return power;
		}

		pwr = power * temp;
		return pwr;
	}
	
	/**
	 * Divides output power by V·I (DC), V·I·PF (single phase) or √3·V·I·PF (three phase), then
	 * scales to percent. Example: 1000 / (230·5·0.9 = 1035) = 0.9662 → 96.62. An unmatched type
	 * leaves 0, which the caller rejects.
	 */
	public double calcResult(double power, double voltage, double current, double PF, String currentType) {
		double effiency = 0;

		if (currentType.equals(textDirect)) {
			effiency = power / (voltage * current);
		} else if (currentType.equals(textSingle)) {
			effiency = power / (voltage * current * PF);
		} else if (currentType.equals(textThree)) {
			effiency = power / (Math.sqrt(3) * voltage * current * PF);
		}

		effiency *= 100;
		return effiency;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// The shared main menu is reused with its search item hidden.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow acts like the back button.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Called after the base handling whenever the activity itself handles a configuration
		// change.
		PreferenceHelper.setLocale(this);
	}
}
