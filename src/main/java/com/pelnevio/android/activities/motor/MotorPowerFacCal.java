/*
 * Computes a motor's power factor and phase angle from the typed power, voltage, current and
 * efficiency, and recomputes on every edit or spinner change. onCreate binds the views, reads the
 * unit labels from resources and the horsepower factor from default shared preferences, fills both
 * spinners, and then attaches listeners that all call doCalculation. doCalculation checks the
 * inputs, converts power to watts or VAr through calcUnit, and gets the factor and angle from
 * calcResult. Phase and unit choices are found by comparing the selected spinner text with the
 * label fields loaded earlier in onCreate, so those fields must be set before any listener runs.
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

public class MotorPowerFacCal extends AppCompatActivity {
	/**
	 * Spinner labels for single-phase and three-phase AC, in that order, so index 1 is
	 * three-phase.
	 */
	String[] itemsCurrentType;
	EditText etPower, etVoltage, etCurrent, etEfficiency;
	private Spinner spnCurrentType, spnUnitPower;
	TextView tvResultPowerFactor, tvResultFi;
	/**
	 * Labels read from resources in onCreate; calcUnit and calcResult compare the selected spinner
	 * text against them with equals. prefHorsePower holds the watts-per-horsepower factor as text,
	 * or null when the preference was never stored.
	 */
	String prefHorsePower, unitW, unitkW, unitHP, textSingle, textThree, unitDegree, unitVAr, unitkVAr;
	String[] itemsUnitPower;
	DecimalFormat df;

	protected void onCreate(Bundle savedInstanceState){
    	PreferenceHelper.setTheme(this);
    	super.onCreate(savedInstanceState);
    	setTitle(getResources().getString(R.string.title_activity_motorpowerfaccal));
		setContentView(R.layout.activity_motorpowerfaccal);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

		// Load & Show AdMob AdBanner
		AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

		// Link id EditTexts
		etPower = findViewById(R.id.motorpowerfaccal_editText1);
		etVoltage = findViewById(R.id.motorpowerfaccal_editText2);
		etCurrent = findViewById(R.id.motorpowerfaccal_editText3);
		etEfficiency = findViewById(R.id.motorpowerfaccal_editText4);

		// Link id Spinners
		spnCurrentType = findViewById(R.id.motorpowerfaccal_spinner1);
		spnUnitPower = findViewById(R.id.motorpowerfaccal_spinner2);

		// Link id TextViews
		tvResultPowerFactor = findViewById(R.id.motorpowerfaccal_textView1);
		tvResultFi = findViewById(R.id.motorpowerfaccal_textView2);
		
		// Get units from resources
		textSingle = getResources().getString(R.string.text_single_phase_ac);
		textThree = getResources().getString(R.string.text_three_phase_ac);
		unitW = getResources().getString(R.string.unit_watt);
		unitkW = getResources().getString(R.string.unit_kilowatt);
		unitHP = getResources().getString(R.string.unit_horsepower);
		unitVAr = getResources().getString(R.string.unit_voltamperer);
		unitkVAr = getResources().getString(R.string.unit_kilovoltamperer);
		unitDegree = getResources().getString(R.string.text_symbol_degree);

		// Get preferences
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// When the key is absent this stays null, and parseDouble(null) in calcUnit then throws
		// for horsepower input; doCalculation's catch turns that into placeholder results.
		prefHorsePower = sharedPref.getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
		
		// Decimal format with up to three decimals and '.' as separator
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		otherSymbols.setDecimalSeparator('.');
		// Shows up to three decimals with no forced trailing zeros and a dot separator whatever
		// the device locale, so 0.9058 prints as 0.906 and 0.5 as 0.5.
		df = new DecimalFormat("#.###",otherSymbols);
		
		// Hide/Show ActionBar
		RelativeLayout layout = findViewById(R.id.motorpowerfaccal_relativeLayout1);
	    layout.setOnClickListener(view -> {
	    	if(getSupportActionBar()!=null) {
		    	if(getSupportActionBar().isShowing()) {
		    		getSupportActionBar().hide();
		    	} else {
		    		getSupportActionBar().show();
		    	}
            }
	    });
		
	    //popolo lo spinner via codice Java
		itemsCurrentType = new String[]{textSingle, textThree};
		ArrayAdapter<String> adapterSPNCurrentType = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCurrentType);
		adapterSPNCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterSPNCurrentType.notifyDataSetChanged();
		spnCurrentType.setAdapter(adapterSPNCurrentType);
		// Three-phase is the default selection.
		spnCurrentType.setSelection(1);
		
	    //popolo lo spinner via codice Java
		itemsUnitPower = new String[]{unitW, unitkW, unitHP, unitVAr, unitkVAr};
		ArrayAdapter<String> adapterSPNUnitPower = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitPower);
		adapterSPNUnitPower.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterSPNUnitPower.notifyDataSetChanged();
		spnUnitPower.setAdapter(adapterSPNUnitPower);
		
		//aggiungo le azioni ai rispettivi spinner
		spnCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				doCalculation();
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		spnUnitPower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				doCalculation();
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		etPower.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		
		etVoltage.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		
		etCurrent.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		
		etEfficiency.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
	}
	
    /**
     * Reads all four fields on each call, so an empty or non-numeric field makes parseDouble throw
     * and the catch resets both results to placeholders. Zero power, voltage or current shows
     * placeholders with no warning. Efficiency outside (0, 100] flags the efficiency field, and a
     * computed factor outside (0, 1] shows a toast.
     */
    public void doCalculation() {
    	try {
			double power = Double.parseDouble(etPower.getText().toString());
			double voltage = Double.parseDouble(etVoltage.getText().toString());
			double current = Double.parseDouble(etCurrent.getText().toString());
			double efficiency = Double.parseDouble(etEfficiency.getText().toString());

			String spnStringCurrentType = spnCurrentType.getSelectedItem().toString();
			String spnStringUnitPower = spnUnitPower.getSelectedItem().toString();

			// A zero here would give a zero factor or a division by zero in calcResult.
			if (power != 0 && voltage != 0 && current != 0) {
				// Efficiency is a percentage: 0 would divide by zero, and values over 100 are
				// rejected.
				if (efficiency > 0 && efficiency <= 100) {
					power = calcUnit(power, spnStringUnitPower);
					double[] result = calcResult(power, voltage, current, efficiency, spnStringCurrentType, spnStringUnitPower);

					// This check also rejects NaN, because every comparison with NaN is false.
					// calcResult returns NaN when reactive power exceeds the effective apparent
					// power, since asin is then out of range.
					if (result[0] > 0 && result[0] <= 1) { // power_factor [0 ; 1]
						tvResultPowerFactor.setText(df.format(result[0])); // display the result (PowerFactor)
						tvResultFi.setText(df.format(result[1]) + " " + unitDegree); // display the result (Fi)
					} else {
						tvResultPowerFactor.setText(getResources().getString(R.string.text_result)); // display the result (PowerFactor)
						tvResultFi.setText(getResources().getString(R.string.text_result)); // display the result (Fi)
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_power_factor), Toast.LENGTH_SHORT).show();
					}
					// Clears an error left on the efficiency field by an earlier invalid entry
					// once efficiency is valid again.
					etEfficiency.setError(null);
				} else {
					tvResultPowerFactor.setText(getResources().getString(R.string.text_result)); // display the result (PowerFactor)
					tvResultFi.setText(getResources().getString(R.string.text_result)); // display the result (Fi)
					etEfficiency.setError(getResources().getString(R.string.warn_efficiency));
				}
			} else {
				tvResultPowerFactor.setText(getResources().getString(R.string.text_result)); // display the result (PowerFactor)
				tvResultFi.setText(getResources().getString(R.string.text_result)); // display the result (Fi)
			}
		} catch (Exception e) {
			// Also reached when the horsepower preference is missing or not a number, or when a
			// spinner has no selection.
			tvResultPowerFactor.setText(getResources().getString(R.string.text_result)); // display the result (PowerFactor)
			tvResultFi.setText(getResources().getString(R.string.text_result)); // display the result (Fi)
		}
    }
    
    /**
     * Converts the entered power to watts or VAr: W and VAr are left as they are, kW and kVAr are
     * multiplied by 1000, and HP is multiplied by the preference factor. A label that matches no
     * branch returns the value unchanged.
     */
    public double calcUnit(double power, String spnStringUnitPower) {
		if (spnStringUnitPower.equals(unitW) || spnStringUnitPower.equals(unitVAr)) {
			power = power * 1;
		} else if (spnStringUnitPower.equals(unitkW) || spnStringUnitPower.equals(unitkVAr)) {
			power = power * 1000;
		} else if (spnStringUnitPower.equals(unitHP)) {
			power = power * Double.parseDouble(prefHorsePower);
		}
		return power;
    }

    /**
     * Returns {power factor, angle in degrees}. For active-power units the factor is P divided by
     * the effective apparent power V·I·η/100, with an extra √3 for three-phase. For reactive units
     * it is cos(asin(Q/S)) with the same S. Example: single-phase, 1500 W, 230 V, 8 A, 90 % gives
     * 1500 / 1656 ≈ 0.906, and acos gives about 25.1°. If the current type matches neither label,
     * result[0] stays 0, the angle comes out as 90°, and doCalculation rejects it.
     */
    public double[] calcResult(double power, double voltage, double current, double efficiency, String spnStringCurrentType, String spnStringUnitPower) {
		double[] result = new double[2];
		// If Single Phase...
		if (spnStringCurrentType.equals(textSingle)) {
			if (spnStringUnitPower.equals(unitW) || spnStringUnitPower.equals(unitkW) || spnStringUnitPower.equals(unitHP)) {
				// PowerFactor
				result[0] = power / (voltage * current * efficiency * 0.01);
			} else if (spnStringUnitPower.equals(unitVAr) || spnStringUnitPower.equals(unitkVAr)) {
				// PowerFactor
				result[0] = Math.cos(Math.asin(power / (voltage * current * efficiency * 0.01)));
			}
		} else if (spnStringCurrentType.equals(textThree)) {
			if (spnStringUnitPower.equals(unitW) || spnStringUnitPower.equals(unitkW) || spnStringUnitPower.equals(unitHP)) {
				// PowerFactor
				result[0] = power / (Math.sqrt(3) * voltage * current * efficiency * 0.01);
			} else if (spnStringUnitPower.equals(unitVAr) || spnStringUnitPower.equals(unitkVAr)) {
				// PowerFactor
				result[0] = Math.cos(Math.asin(power / (Math.sqrt(3) * voltage * current * efficiency * 0.01)));
			}
		}
		// Fi
		result[1] = Math.toDegrees(Math.acos(result[0]));
		return result;
    }
    
    // Manage Menu: to prevent the display of the search icon in the ActionBar
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.main_menu, menu);
    	// The shared main menu is inflated, but its search item is hidden on this screen.
    	menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}
    
 	// Manage ActionBar UP button
 	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
	}
 	 	
    // Reapply the chosen locale after a configuration change
    public void onConfigurationChanged(Configuration newConfig) {
         super.onConfigurationChanged(newConfig);
         PreferenceHelper.setLocale(this);
    }
}
