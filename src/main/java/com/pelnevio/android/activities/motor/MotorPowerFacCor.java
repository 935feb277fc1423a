/*
 * Sizes power-factor correction: from voltage, frequency, load, the present power factor and the
 * target power factor, it computes the reactive power a capacitor bank must supply and the
 * capacitance per phase. It recomputes on each edit or unit change. onCreate binds the views,
 * reads the unit labels and the horsepower factor from default shared preferences, fills the
 * load-unit spinner and wires every input to doCalculation. doCalculation checks the inputs,
 * converts the load to watts with calcUnit, gets {Qc, C} from calcResult, and formats Qc as VAr or
 * kVAr depending on its size.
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

public class MotorPowerFacCor extends AppCompatActivity {
	/**
	 * Load units W, kW and HP; index 1 (kW) is selected by default.
	 */
	String[] itemsUnitLoad;
	EditText etVoltage, etFrequency, etLoad, etPowerFactor, etDesiredPowerFactor;
	private Spinner spnUnitLoad;
	TextView tvResultQc, tvResultC;
	/**
	 * prefHorsePower is the watts-per-horsepower factor as text, or null when unset. The unit
	 * strings are matched by calcUnit and appended to the displayed results.
	 */
	String prefHorsePower, unitW, unitkW, unitHP, unitVAr, unitkVAr, unitmicF;
	DecimalFormat df;
	
	protected void onCreate(Bundle savedInstanceState){
    	PreferenceHelper.setTheme(this);
    	super.onCreate(savedInstanceState);
    	setTitle(getResources().getString(R.string.title_activity_motorpowerfaccor));
		setContentView(R.layout.activity_motorpowerfaccor);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

		// Load & Show AdMob AdBanner
		AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

		// Link id EditTexts
		etVoltage = findViewById(R.id.motorpowerfaccor_editText1);
		etFrequency = findViewById(R.id.motorpowerfaccor_editText2);
		etLoad = findViewById(R.id.motorpowerfaccor_editText3);
		etPowerFactor = findViewById(R.id.motorpowerfaccor_editText4);
		etDesiredPowerFactor = findViewById(R.id.motorpowerfaccor_editText5);

		// Link id Spinners
		spnUnitLoad = findViewById(R.id.motorpowerfaccor_spinner1);

		// Link id TextViews
		tvResultQc = findViewById(R.id.motorpowerfaccor_textView1);
		tvResultC = findViewById(R.id.motorpowerfaccor_textView2);
		
		// Get units from resources
		unitW = getResources().getString(R.string.unit_watt);
		unitkW = getResources().getString(R.string.unit_kilowatt);
		unitHP = getResources().getString(R.string.unit_horsepower);
		unitVAr = getResources().getString(R.string.unit_voltamperer);
		unitkVAr = getResources().getString(R.string.unit_kilovoltamperer);
		unitmicF = getResources().getString(R.string.unit_microfarad);

		// Get preferences
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		prefHorsePower = sharedPref.getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
		
		// Decimal format with up to two decimals and '.' as separator
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		otherSymbols.setDecimalSeparator('.');
		// Shows at most two decimals with a dot separator, so 27.936 prints as 27.94.
		df = new DecimalFormat("#.##",otherSymbols);
		
		// Hide/Show ActionBar
		RelativeLayout layout = findViewById(R.id.motorpowerfaccor_relativeLayout1);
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
		itemsUnitLoad = new String[]{unitW, unitkW, unitHP};
		ArrayAdapter<String> adapterSPNUnitLoad = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitLoad);
		adapterSPNUnitLoad.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterSPNUnitLoad.notifyDataSetChanged();
		spnUnitLoad.setAdapter(adapterSPNUnitLoad);
		spnUnitLoad.setSelection(1);
		
		//aggiungo le azioni allo spinner
		spnUnitLoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				doCalculation();
			}
			public void onNothingSelected(AdapterView<?> arg0) {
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
		
		etFrequency.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		
		etLoad.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		
		etPowerFactor.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		
		etDesiredPowerFactor.addTextChangedListener(new TextWatcher() {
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
     * An empty or non-numeric field makes parseDouble throw, and the catch shows placeholders. The
     * checks then run in order. All inputs must be non-zero, or placeholders show silently. Both
     * factors must lie in (0, 1], or a toast shows. The present factor must be below the target,
     * or a different toast shows, since correcting toward a lower factor would give a negative Qc.
     */
    public void doCalculation() {
		try {
			double voltage = Double.parseDouble(etVoltage.getText().toString());
			double frequency = Double.parseDouble(etFrequency.getText().toString());
			double load = Double.parseDouble(etLoad.getText().toString());
			double powerFactor = Double.parseDouble(etPowerFactor.getText().toString());
			double desiredPowerFactor = Double.parseDouble(etDesiredPowerFactor.getText().toString());
			// The tangents are taken before the range check, so factors outside [-1, 1] give NaN
			// here; the checks below throw such values away before they are used.
			double tanPowerFactor = Math.tan(Math.acos(Double.parseDouble(etPowerFactor.getText().toString())));
			double tanDesiredPowerFactor = Math.tan(Math.acos(Double.parseDouble(etDesiredPowerFactor.getText().toString())));

			String spnStringUnitLoad = spnUnitLoad.getSelectedItem().toString();

			if (voltage != 0 && frequency != 0 && load != 0 && powerFactor != 0 && desiredPowerFactor != 0) {
				if (powerFactor > 0 && powerFactor <= 1 && desiredPowerFactor > 0 && desiredPowerFactor <= 1) {
					if (powerFactor < desiredPowerFactor) {
						load = calcUnit(load, spnStringUnitLoad);
						double[] result = calcResult(load, tanPowerFactor, tanDesiredPowerFactor, voltage, frequency);

						// Below 1000 the result is shown in VAr, otherwise it is scaled to kVAr,
						// so 4213 VAr prints as 4.21 kVAr.
						if (result[0] > 0 && result[0] < 1000) {
							tvResultQc.setText(df.format(result[0]) + " " + unitVAr); // display the result (Qc)
						} else {
							tvResultQc.setText(df.format(result[0] * 0.001) + " " + unitkVAr); // display the result (Qc)
						}
						// result[1] is farads per phase, and multiplying by 10⁶ gives microfarads;
						// the "3 x" prefix reflects the division by three phases in calcResult.
						tvResultC.setText("3 x " + df.format(result[1] * 1000000) + " " + unitmicF); // display the result (C)
					} else {
						tvResultQc.setText(getResources().getString(R.string.text_result)); // display the result (Qc)
						tvResultC.setText(getResources().getString(R.string.text_result)); // display the result (C)
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_power_factor_desired), Toast.LENGTH_SHORT).show();
					}
				} else {
					tvResultQc.setText(getResources().getString(R.string.text_result)); // display the result (Qc)
					tvResultC.setText(getResources().getString(R.string.text_result)); // display the result (C)
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_power_factor), Toast.LENGTH_SHORT).show();
				}
			} else {
				tvResultQc.setText(getResources().getString(R.string.text_result)); // display the result (Qc)
				tvResultC.setText(getResources().getString(R.string.text_result)); // display the result (C)
			}
		} catch (Exception e) {
			// Also reached when the horsepower preference is missing or not numeric, or the
			// spinner has no selection.
			tvResultQc.setText(getResources().getString(R.string.text_result)); // display the result (Qc)
			tvResultC.setText(getResources().getString(R.string.text_result)); // display the result (C)
		}
    }
    
    /**
     * Converts the load to watts: kW is multiplied by 1000 and HP by the preference factor. A
     * label that matches no branch leaves the value unchanged.
     */
    public double calcUnit(double load, String spnStringUnitLoad) {
		if (spnStringUnitLoad.equals(unitW)) {
			load = load * 1;
		} else if (spnStringUnitLoad.equals(unitkW)) {
			load = load * 1000;
		} else if (spnStringUnitLoad.equals(unitHP)) {
			load = load * Double.parseDouble(prefHorsePower);
		}
		return load;
    }

	/**
	 * Qc = P·(tanφ1 − tanφ2) in VAr, then C = Qc / (2πf·V²) / 3 in farads, with the total split
	 * across three phases. Example: 10 kW corrected from 0.80 to 0.95 gives tangents of 0.75 and
	 * 0.329, so Qc ≈ 4213 VAr. At 400 V and 50 Hz, C ≈ 8.38e-5 / 3 ≈ 2.79e-5 F, shown as 27.94 µF
	 * per phase.
	 */
	public double[] calcResult(double load, double tanPowerFactor, double tanDesiredPowerFactor, double voltage, double frequency) {
		double[] result = new double[2];
		// Qc
		result[0] = load * (tanPowerFactor - tanDesiredPowerFactor);
		// C [per fase]
		result[1] = result[0] / (Math.PI * 2 * frequency * voltage * voltage) / 3;
		return result;
	}
    
    // Manage Menu: to prevent the display of the search icon in the ActionBar
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.main_menu, menu);
    	// The search item of the shared menu is hidden here as well.
    	menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}
    
 	// Manage ActionBar UP button
 	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow acts like the back button.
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
