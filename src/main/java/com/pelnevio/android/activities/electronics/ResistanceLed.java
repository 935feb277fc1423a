/*
 * Computes the resistor value and its power dissipation for driving LEDs from a supply, and
 * recalculates whenever the connection spinner or any of the four input fields changes. Every
 * change goes through doCalculation. It parses the fields, checks that the supply exceeds the LED
 * drop for the chosen mode, and formats the pair that calcResult returns. The LED voltage field
 * can also be filled by launching ResistanceLedVol. The picked value comes back through the result
 * launcher and, by setting the field's text, triggers the calculation again. The spinner labels
 * loaded in onCreate also serve as the mode keys, so they must be assigned before any listener
 * fires.
 */
package com.pelnevio.android.activities.electronics;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ResistanceLed extends AppCompatActivity {

	EditText
	etNumLED,
	etInputVoltage, etLEDVoltage, etAbsorption;
	
	Button
	btnLEDVoltage;

	LinearLayout llNumLED;

	ImageView ivCircuit;

	TextView
	tvResultR, tvResultP;

	/**
	 * Holds the spinner labels in the order single, series, parallel. onItemSelected compares
	 * against this array by index, while doCalculation and calcResult compare against the
	 * textSingle, textSeries and textParallel fields directly.
	 */
	String[] itemsConnection;

	String
	textSingle, textSeries, textParallel;

	String
	unitOhm, unitW;

	private Spinner
	spnConnection;

	/**
	 * Shared formatter for both results, built in onCreate with '.' as the decimal separator so
	 * the output does not follow the device locale.
	 */
	DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, so whatever it applies to this activity
		// is in place before the layout is inflated.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		this.setTitle(this.getResources().getString(R.string.title_activity_resistanceled));
		this.setContentView(R.layout.activity_resistanceled);
		if (this.getSupportActionBar() != null) this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		AdView
		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		btnLEDVoltage = (Button) this.findViewById(R.id.resistanceled_button1);
		etNumLED = (EditText) this.findViewById(R.id.resistanceled_editText1);
		etInputVoltage = (EditText) this.findViewById(R.id.resistanceled_editText2);
		etLEDVoltage = (EditText) this.findViewById(R.id.resistanceled_editText3);
		etAbsorption = (EditText) this.findViewById(R.id.resistanceled_editText4);
		ivCircuit = (ImageView) this.findViewById(R.id.resistanceled_imageView1);
		llNumLED = (LinearLayout) this.findViewById(R.id.resistanceled_linearLayout1);
		spnConnection = (Spinner) this.findViewById(R.id.resistanceled_spinner1);
		tvResultR = (TextView) this.findViewById(R.id.resistanceled_textView1);
		tvResultP = (TextView) this.findViewById(R.id.resistanceled_textView2);
		textSingle = this.getResources().getString(R.string.text_single);
		textSeries = this.getResources().getString(R.string.text_in_series);
		textParallel = this.getResources().getString(R.string.text_in_parallel);
		unitOhm = this.getResources().getString(R.string.unit_ohm);
		unitW = this.getResources().getString(R.string.unit_watt);
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		otherSymbols.setDecimalSeparator('.');
		// The pattern keeps at most two fraction digits and drops trailing zeros, e.g. 166.666…
		// shows as 166.67 and 500.0 as 500.
		df = new DecimalFormat("#.##", otherSymbols);
		RelativeLayout
		rlMain = (RelativeLayout) this.findViewById(R.id.resistanceled_relativeLayout1);
		// Tapping the background toggles the action bar between shown and hidden.
		rlMain.setOnClickListener((v) -> {
			if (this.getSupportActionBar() != null)
				if (this.getSupportActionBar().isShowing())
					this.getSupportActionBar().hide();
				else this.getSupportActionBar().show();
		});
		itemsConnection = new String[] { 
				textSingle, 
				textSeries, 
				textParallel 
				};
		ArrayAdapter
		adapter = new ArrayAdapter<>(this, R.layout.item_spinner, itemsConnection);
		adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapter.notifyDataSetChanged();
		spnConnection.setAdapter(adapter);
		spnConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int pos, long id) {
				// Single mode hides the LED count but writes 2 into it, because doCalculation
				// parses that field and rejects zero or unparsable input; the single-LED formula
				// never reads the value.
				if (parent.getSelectedItem().toString().equals(itemsConnection[0])) {
					etNumLED.setText("2");
					llNumLED.setVisibility(View.GONE);
					ivCircuit.setImageResource(R.drawable.cir_resistance_led_single);
				} 
				else if (parent.getSelectedItem().toString().equals(itemsConnection[1])) {
					llNumLED.setVisibility(View.VISIBLE);
					ivCircuit.setImageResource(R.drawable.cir_resistance_led_series);
				} 
				else if (parent.getSelectedItem().toString().equals(itemsConnection[2])) {
					llNumLED.setVisibility(View.VISIBLE);
					ivCircuit.setImageResource(R.drawable.cir_resistance_led_parallel);
				}
				// Runs after the image and visibility are updated. In single mode the setText
				// above has already fired the count field's watcher, so the calculation runs twice
				// with the same inputs.
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		// Each field recalculates on every keystroke. Partial input such as an empty field or a
		// lone '.' fails to parse, and the result is shown as the placeholder text.
		etNumLED.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) { }
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		etInputVoltage.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) { }
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		etLEDVoltage.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) { }
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		etAbsorption.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) { }
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}
		});
		btnLEDVoltage.setOnClickListener((v) -> {
			// The picked voltage comes back through mStartForResult rather than as a return value.
			mStartForResult.launch(new Intent(v.getContext(), ResistanceLedVol.class));
		});
	}
	
	/**
	 * Registered as a field initializer so it exists before the activity is started, as the
	 * Activity Result API requires. A result other than RESULT_OK leaves the LED voltage field
	 * unchanged.
	 */
	ActivityResultLauncher<Intent>
	mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
		if (result.getResultCode() == Activity.RESULT_OK) {		    
			Intent intent = result.getData();
			String stringExtra = intent.getStringExtra("voltage");
			// Setting the text fires the LED voltage watcher, which recomputes with the new drop.
			etLEDVoltage.setText(stringExtra);
    	}		
    });	

	/**
	 * The absorption field is read in milliamps and divided by 1000 to give amps, e.g. 20 becomes
	 * 0.02. A parse failure lands in the catch and shows the placeholder without a warning.
	 */
	public void doCalculation() {
		try {
			double 
			numLED = Double.parseDouble(etNumLED.getText().toString()),
			voltageInput = Double.parseDouble(etInputVoltage.getText().toString()),
			voltageLED = Double.parseDouble(etLEDVoltage.getText().toString()),
			current = Double.parseDouble(etAbsorption.getText().toString()) / 1000;
			String connection = spnConnection.getSelectedItem().toString();
			// Any zero input shows the placeholder with no warning; the check also keeps
			// calcResult from dividing by a zero current or LED count.
			if (numLED != 0 && voltageInput != 0 && voltageLED != 0 && current != 0) {
				// The pair is computed before the voltage check, so for a too-small supply it can
				// be negative; in that case it is discarded and not shown.
				double[] result = calcResult(numLED, voltageInput, voltageLED, current, connection);
				if (connection.equals(textSingle)) 
				{
					if (voltageInput > voltageLED) {
						tvResultR.setText(df.format(result[0]) + " " + unitOhm);
						tvResultP.setText(df.format(result[1]) + " " + unitW);
					} else
					{
						tvResultR.setText(this.getResources().getString(R.string.text_result));
						tvResultP.setText(this.getResources().getString(R.string.text_result));
						Toast toast = Toast.makeText(this.getApplicationContext(), 
							this.getResources().getString(R.string.warn_voltage_led_input), Toast.LENGTH_SHORT);
						toast.show();					
					}
				} 
				else if (connection.equals(textSeries)) 
				{
					// Series needs the supply to exceed the summed drop. With 3 LEDs at 2 V, any
					// supply of 6 V or less shows the total-voltage warning.
					if (voltageInput > numLED * voltageLED) {
						tvResultR.setText(df.format(result[0]) + " " + unitOhm);
						tvResultP.setText(df.format(result[1]) + " " + unitW);
					} else
					{
						tvResultR.setText(this.getResources().getString(R.string.text_result));
						tvResultP.setText(this.getResources().getString(R.string.text_result));
						Toast toast = Toast.makeText(this.getApplicationContext(), 
							this.getResources().getString(R.string.warn_voltage_total_led_input), Toast.LENGTH_SHORT);
						toast.show();					
					}
				} 
				else if (connection.equals(textParallel)) 
				{
					// In parallel each LED sees the full supply, so only a single drop is
					// compared, and the warning is the single-LED one.
					if (voltageInput > voltageLED) {
						tvResultR.setText(df.format(result[0]) + " " + unitOhm);
						tvResultP.setText(df.format(result[1]) + " " + unitW);
					} else
					{
						tvResultR.setText(this.getResources().getString(R.string.text_result));
						tvResultP.setText(this.getResources().getString(R.string.text_result));
						Toast toast = Toast.makeText(this.getApplicationContext(), 
							this.getResources().getString(R.string.warn_voltage_led_input), Toast.LENGTH_SHORT);
						toast.show();					
					}
				}
			} else {
				tvResultR.setText(this.getResources().getString(R.string.text_result));
				tvResultP.setText(this.getResources().getString(R.string.text_result));
			}
		} catch (Exception e) {
			tvResultR.setText(this.getResources().getString(R.string.text_result));
			tvResultP.setText(this.getResources().getString(R.string.text_result));
		}
	}

	/**
	 * Returns {resistance in ohms, power in watts}, with power computed as I²R for the current
	 * through the resistor. Single example: 12 V supply, 2 V LED and 0.02 A give (12 - 2) / 0.02 =
	 * 500 Ω and 0.0004 × 500 = 0.2 W. A connection string matching none of the three labels leaves
	 * both values at 0.
	 */
	public double[] calcResult(double numLED, double voltageInput, double voltageLED,
							   double current, String connection) {
		double[] result = {0,0};
		if (connection.equals(textSingle)) 
		{
			result[0] = (voltageInput - voltageLED) / current;
			result[1] = current * current * result[0];
		}
		else if (connection.equals(textSeries)) 
		{
			// The LED drops add up. With 3 LEDs at 2 V on 12 V and 0.02 A, this gives (12 - 6) /
			// 0.02 = 300 Ω and 0.0004 × 300 = 0.12 W.
			result[0] = (voltageInput - numLED * voltageLED) / current;
			result[1] = current * current * result[0];
		}
		else if (connection.equals(textParallel)) 
		{
			// The resistor carries the combined current of all LEDs. For 3 LEDs at 0.02 A that is
			// 0.06 A, so (12 - 2) / 0.06 ≈ 166.67 Ω and 0.0036 × 166.67 ≈ 0.6 W.
			result[0] = (voltageInput - voltageLED) / (numLED * current);
			result[1] = (numLED * current) * (numLED * current) * result[0];
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses the shared main menu but hides its search item on this screen.
		this.getMenuInflater().inflate(R.menu.main_menu, menu);
		MenuItem item = menu.findItem(R.id.menu_search);
		item.setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow behaves like the back button.
		if (item.getItemId() == android.R.id.home)
		{
			this.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Calls PreferenceHelper.setLocale on this activity after the framework has applied the
		// new configuration.
		PreferenceHelper.setLocale(this);
	}
}
