/*
 * Computes the resonant frequency of an inductor and capacitor from values and units the user
 * enters. onCreate wires both number fields and both unit spinners so that any edit or selection
 * calls doCalculation. doCalculation converts each value to henries or farads with calcUnit, then
 * gets the scaled number from calcResultValue and its Hz, kHz or MHz label from calcResultUnit.
 * Those two methods recompute the same frequency with the same thresholds, so they must be changed
 * together. The unit labels and the formatter are set in onCreate and read by the calculation
 * methods.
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

public class ResonantFreq extends AppCompatActivity {

	/**
	 * Unit labels from resources; calcUnit and calcResultUnit match or return these exact strings,
	 * so they must be the same strings the spinners show.
	 */
	String  unitH, unitnH, unitmicH, unitmH, unitF, unitnF, unitmicF, unitmF;
	String	unitHz, unitkHz, unitMHz;
	TextView tvResult;
	EditText etInductance, etCapacitance;
	private Spinner spnUnitInductance, spnUnitCapacitance;
	String [] itemsUnitInductance, itemsUnitCapacitance;
	DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the inflated layout
		// uses it.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_resonantfreq));
		setContentView(R.layout.activity_resonantfreq);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Builds and loads an ad request into the layout's ad view when the screen is created.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequestBuilder = new AdRequest.Builder().build();
		mAdView.loadAd(adRequestBuilder);

		etInductance = findViewById(R.id.resonantfreq_editText1);
		etCapacitance = findViewById(R.id.resonantfreq_editText2);
		spnUnitInductance = findViewById(R.id.resonantfreq_spinner1);
		spnUnitCapacitance = findViewById(R.id.resonantfreq_spinner2);
		tvResult = findViewById(R.id.resonantfreq_textView1);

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

		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		otherSymbols.setDecimalSeparator('.');
		df = new DecimalFormat("#.###",otherSymbols);

		RelativeLayout layoutFullscreen = findViewById(R.id.resonantfreq_relativeLayout1);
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

		// Spinner order runs nano, micro, milli, base unit; both spinners are then set to index 1,
		// so micro is the default unit for each.
		itemsUnitInductance = new String[]{unitnH, unitmicH, unitmH, unitH};

		ArrayAdapter<String> adapterUnit1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitInductance);
		adapterUnit1.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterUnit1.notifyDataSetChanged();
		spnUnitInductance.setAdapter(adapterUnit1);
		spnUnitInductance.setSelection(1);

		itemsUnitCapacitance = new String[]{unitnF, unitmicF, unitmF, unitF};

		ArrayAdapter<String> adapterUnit2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitCapacitance);
		adapterUnit2.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterUnit2.notifyDataSetChanged();
		spnUnitCapacitance.setAdapter(adapterUnit2);
		spnUnitCapacitance.setSelection(1);

		// Any unit change recalculates with the current field values.
		spnUnitInductance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,View view, int pos,long id) {
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		spnUnitCapacitance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,View view, int pos,long id) {
				doCalculation();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		// Each keystroke recalculates, so empty or partial text reaches doCalculation and is
		// handled there.
		etInductance.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				doCalculation();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});

		etCapacitance.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				doCalculation();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	/**
	 * A parse failure, such as an empty field or a lone '.', or a missing selection throws and is
	 * caught below, which shows the placeholder instead of a result.
	 */
	public void doCalculation(){
		try {
			double inductance = Double.parseDouble(etInductance.getText().toString());
			double capacitance = Double.parseDouble(etCapacitance.getText().toString());
			String unitInductance = spnUnitInductance.getSelectedItem().toString();
			String unitCapacitance = spnUnitCapacitance.getSelectedItem().toString();

			String resultUnit;
			double resultValue, newInductance, newCapacitance;

			// A zero in either field shows the placeholder; a zero product would make the
			// frequency infinite.
			if(inductance != 0 && capacitance != 0){
				newInductance = calcUnit(inductance, unitInductance);
				newCapacitance = calcUnit(capacitance, unitCapacitance);

				resultValue = calcResultValue(newInductance, newCapacitance);
				resultUnit = calcResultUnit(newInductance, newCapacitance);
				tvResult.setText(df.format(resultValue) + " " + resultUnit);
			} else {
				tvResult.setText(getResources().getString(R.string.text_result));
			}
		} catch(Exception e){
			tvResult.setText(getResources().getString(R.string.text_result));
		}
	}

	/**
	 * Scales a value to base units by the prefix of its unit label, using the same factor for
	 * henries and farads; for example, 470 with nF gives 4.7e-7. A label that matches none of the
	 * branches returns the value unchanged.
	 */
	public double calcUnit(double number, String unit){

		if(unit.equals(unitnH) || unit.equals(unitnF)){
			number = number * 0.000000001;
		} else if(unit.equals(unitmicH) || unit.equals(unitmicF)){
			number = number * 0.000001;
		} else if(unit.equals(unitmH) || unit.equals(unitmF)){
			number = number * 0.001;
		} else if(unit.equals(unitH) || unit.equals(unitF)){
			number = number * 1;
		}

		return number;
	}

	/**
	 * Takes L in henries and C in farads and scales the frequency into the band that
	 * calcResultUnit names. With L = C = 1e-6, the product is 1e-12, its root 1e-6, and f is about
	 * 159154.9 Hz. That falls in the kHz band, so the method returns about 159.155 after the
	 * formatter's rounding.
	 */
	public double calcResultValue(double inductance, double capacitance){
		double resultValue, tempResult;

		// f = 1 / (2π·√(L·C))
		tempResult = 1 / (6.283185307179586 * Math.sqrt(inductance * capacitance));

		// Bands: below 1000 stays in Hz, 1000 up to but not including 1000000 becomes kHz, and
		// every value from 1000000 up, however large, is shown in MHz.
		if(tempResult < 1000){
			resultValue = tempResult * 1;
		} else if(tempResult >= 1000 && tempResult < 1000000){
			resultValue = tempResult * 0.001;
		} else {
			resultValue = tempResult * 0.000001;
		}

		return resultValue;
	}

	/**
	 * Recomputes the frequency from the same inputs and applies the same bounds as
	 * calcResultValue, so the label matches the scaled number; any change to the bounds must be
	 * made in both.
	 */
	public String calcResultUnit(double inductance, double capacitance){
		String resultUnit;
		double tempResult = 1 / (6.283185307179586 * Math.sqrt(inductance * capacitance));

		if(tempResult < 1000){
			resultUnit = unitHz;
		} else if(tempResult >= 1000 && tempResult < 1000000){
			resultUnit = unitkHz;
		} else {
			resultUnit = unitMHz;
		}

		return resultUnit;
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
