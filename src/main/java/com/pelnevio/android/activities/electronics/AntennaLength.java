/*
 * Converts a radio frequency and a velocity factor into an antenna length and wavelengths, and
 * shows each result in both metres and feet. The spinner and the two text fields each call
 * doCalculation on every change. doCalculation parses the inputs, checks them and passes them to
 * calcResult, which returns a four-slot array. doCalculation then formats that array into the four
 * result views. On empty, unparsable or out-of-range input, every result view is reset to the
 * placeholder text.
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

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AntennaLength extends AppCompatActivity {
	
	private Spinner spnUnitFrequency;
	EditText etFrequency;
	EditText etVelocityFactor;
	TextView tvResultAntennaLength;
	TextView tvResultLambda;
	TextView tvResultLambda2;
	TextView tvResultLambda4;
	String unitkHz;
	String unitMHz;
	String unitm;
	String unitft;
	String[] itemsUnitFrequency;
	DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it is in place before the layout is inflated.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);

		setTitle(getResources().getString(R.string.title_activity_antennalength));
		setContentView(R.layout.activity_antennalength);
		//set up the action bar
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		//banner ad
		AdView adView = findViewById(R.id.adView);
		AdRequest req = new AdRequest.Builder().build();
		adView.loadAd(req);
		
		etFrequency = findViewById(R.id.antennalength_editText1);
		etVelocityFactor = findViewById(R.id.antennalength_editText2);
		spnUnitFrequency = findViewById(R.id.antennalength_spinner1);
		tvResultAntennaLength = findViewById(R.id.antennalength_textView1);
		tvResultLambda = findViewById(R.id.antennalength_textView2);
		tvResultLambda2 = findViewById(R.id.antennalength_textView3);
		tvResultLambda4 = findViewById(R.id.antennalength_textView4);
		
		unitkHz = getResources().getString(R.string.unit_kilohertz);
		unitMHz = getResources().getString(R.string.unit_megahertz);
		unitm = getResources().getString(R.string.unit_meter);
		unitft = getResources().getString(R.string.unit_foot);

		//set up double formatter with a dot as decimal separator
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		// The formatter is pinned to a dot separator so results look the same in every device
		// locale; "#.###" keeps at most three decimals, so 10.04551 is shown as 10.046.
		symbols.setDecimalSeparator('.');
		df = new DecimalFormat("#.###", symbols);
		
		RelativeLayout rlMain = findViewById(R.id.antennalength_relativeLayout1);
		// Tapping the background toggles the action bar, which gives more room for the results.
		rlMain.setOnClickListener( v -> {
			//show or hide the action bar
			if (getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing())
					getSupportActionBar().hide();
				else
					getSupportActionBar().show();
			}
		});
		
		// The order matters: index 0 is kHz and index 1 is MHz, which is why setSelection(1) makes
		// MHz the default.
		itemsUnitFrequency = new String[]{unitkHz,unitMHz};
		ArrayAdapter<String> uFrequencyAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitFrequency);
		uFrequencyAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
		uFrequencyAdapter.notifyDataSetChanged();
		spnUnitFrequency.setAdapter(uFrequencyAdapter);
		spnUnitFrequency.setSelection(1);		
		// Selecting an item also fires once when the adapter and default selection are set, so
		// results refresh without any typing.
		spnUnitFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Every keystroke triggers a full recalculation, so partial input such as "." or "" goes
		// through the parse-failure path.
		etFrequency.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		etVelocityFactor.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * Reads all three inputs fresh on each call and writes all four result views, so it can be
	 * called from any listener in any order.
	 */
	public void doCalculation() {

		double[] result;

		try {
			double frequency = Double.parseDouble(etFrequency.getText().toString());
			double velocityFactor = Double.parseDouble(etVelocityFactor.getText().toString());
			String selectedUnit = spnUnitFrequency.getSelectedItem().toString();

			// Zero is caught here because double division by zero gives Infinity rather than
			// throwing, and the catch below would not see it.
			if( frequency==0 ) {
				tvResultAntennaLength.setText(getResources().getString(R.string.text_result));
				tvResultLambda.setText(getResources().getString(R.string.text_result));
				tvResultLambda2.setText(getResources().getString(R.string.text_result));
				tvResultLambda4.setText(getResources().getString(R.string.text_result));

			} else {
				// A velocity factor outside (0, 1] is flagged on the field itself, and the results
				// are cleared.
				if(velocityFactor>0 && velocityFactor <=1.0 ) {
					result = calcResult(frequency, velocityFactor, selectedUnit);
					// result[0] is in feet, so metres are derived with ×0.3048; the other three
					// slots are in metres and get feet via ×3.28084.
					tvResultAntennaLength.setText(df.format(result[0]*0.3048) + " " + unitm + "\n");
					tvResultAntennaLength.append(df.format(result[0]) + " " + unitft);
					tvResultLambda.setText(df.format(result[1]) + " " + unitm + "\n");
					tvResultLambda.append(df.format(result[1]*3.28084) + " " + unitft);
					tvResultLambda2.setText(df.format(result[2]) + " " + unitm + "\n");
					tvResultLambda2.append(df.format(result[2]*3.28084) + " "+ unitft);
					tvResultLambda4.setText(df.format(result[3]) + " " + unitm + "\n");
					tvResultLambda4.append(df.format(result[3]*3.28084) + " "+ unitft);
					// The warning is cleared only after a valid computation, so it persists while
					// the factor stays out of range.
					etVelocityFactor.setError(null);
				} else {
					tvResultAntennaLength.setText(getResources().getString(R.string.text_result));
					tvResultLambda.setText(getResources().getString(R.string.text_result));
					tvResultLambda2.setText(getResources().getString(R.string.text_result));
					tvResultLambda4.setText(getResources().getString(R.string.text_result));
					etVelocityFactor.setError(getResources().getString(R.string.warn_velocity));
				}
			}

		} catch (Exception e) {
			tvResultAntennaLength.setText(getResources().getString(R.string.text_result));
			tvResultLambda.setText(getResources().getString(R.string.text_result));
			tvResultLambda2.setText(getResources().getString(R.string.text_result));
			tvResultLambda4.setText(getResources().getString(R.string.text_result));
		}
		
	}
	
	/**
	 * Returns [length in feet, wavelength in metres, half, quarter]; the unit is matched by
	 * comparing against the localized unit strings, so selUnit must be one of them. Example: 14.2
	 * MHz, factor 1 gives 468/14.2 = 32.958 ft, 299792458/14200000 = 21.112 m, 10.556 m and 5.278
	 * m.
	 */
	public double[] calcResult(double freq, double vFactor, String selUnit) {
		
		double[] result = new double[4];
		double speedOfLight = 299792458; //m/s
		
		if( selUnit.equals(unitkHz) ) {
			// Dividing by 1000 turns kHz into MHz for the 468/f rule, so 7000 kHz gives 468/7 =
			// 66.857 ft; the velocity factor is not applied to this slot.
			result[0] = 468/(freq/1000); //antenna length in feet
			// Multiplying by 1000 turns kHz into Hz, so c/f comes out in metres.
			result[1] = (speedOfLight/(freq*1000))*vFactor;	//wavelength
			result[2] = result[1]/2; //wavelength / 2
			result[3] = result[1]/4; // wavelength / 4
			
		} else if( selUnit.equals(unitMHz) ) {
			result[0] = 468/freq; //antenna length in feet
			result[1] = (speedOfLight/(freq*1000000))*vFactor;	//wavelength
			result[2] = result[1]/2; //wavelength /2
			result[3] = result[1]/4; // wavelength / 4
		}
		
		return result;
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// The shared menu also carries a search item, which has no use on this screen.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	//helper method to close the activity by the action bar's back button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//get the id of icon that is pressed
		int id = item.getItemId();
		//if its home button
        if (id == android.R.id.home) {
            // The action bar's up arrow acts like the system back button and closes this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		//reapply the stored locale
		PreferenceHelper.setLocale(this);
	}
}
