/*
 * Works out the missing quantity of a two-resistor voltage divider from three typed numbers, shown
 * on an Android screen with a banner ad. A spinner picks which of Vout, Vin, R1 or R2 is the
 * result. Its listener relabels the three input fields and their unit captions to suit that
 * choice. Each spinner change or keystroke in any field calls doCalculation. That method parses
 * the fields, gets the number from calcResultValue and the unit from calcResultUnit, then writes
 * the formatted result or a placeholder text.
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

/**
 * Berechnet den Spannungsteiler.
 */
public class VoltageDivider extends AppCompatActivity {

	// ************************************************************************
	// Initialisierungen GUI

	private Spinner spinner;
	/**
	 * The first field always holds a voltage. The second holds R1 or Vin, and the third holds R2
	 * or R1, depending on the spinner choice.
	 */
	EditText tB1, tB2, tB3; // Eingabefelder
	TextView tv1, tv2, tv3; // Beschreibung Eingabe
	/**
	 * tv4 and tv5 show the units of the second and third fields. Note that tv4 is bound to
	 * textView3 and tv3 to textView4.
	 */
	TextView tv4, tv5; // Einheiten Eingabe
	TextView Ergebnis_Tv; // Bezeichnung Ergebnis
	TextView Resultat_Tv; // Ergebnis der Berechnung

	/**
	 * The plain symbols serve as spinner items and as the keys that doCalculation, calcResultValue
	 * and calcResultUnit compare against. The underscore variants are only ever set as label
	 * texts.
	 */
	String textVout; // Spinnerelement Vout
	String textVout_; // Bezeichnung Vout_
	String textVin; // Spinnerelement Vin
	String textVin_; // Bezeichnung Vin_
	String textR1; // Spinnerelement R1
	String textR1_; // Bezeichnung R1_
	String textR2; // Spinnerelement R2
	String textR2_; // Bezeichnung R2_
	String unitV; // Einheit Spannung
	String unitOhm; // Einheit Widerstand

	// Auswahlliste für Spinnermenu
	String[] itemsBerechnen;

	// Initialisierungen GUI - ENDE
	// ************************************************************************

	DecimalFormat df; // Ausgabeformat

	// ************************************************************************
	// ON CREATE

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate and setContentView, because a theme applied to the activity
		// must be in place before the layout is inflated.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_voltagedivider));
		setContentView(R.layout.activity_voltagedivider);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// ************************************************************************
		// Admob

		// AdView ermitteln und Anzeigeanfrage initialisieren
		AdView av = findViewById(R.id.adView);
		// The ad request carries no extra targeting settings.
		av.loadAd(new AdRequest.Builder().build());

		// ************************************************************************
		// Initialisierungen

		// Input-Elemente
		tB1 = findViewById(R.id.voltagedivider_editText1);
		tB2 = findViewById(R.id.voltagedivider_editText2);
		tB3 = findViewById(R.id.voltagedivider_editText3);
		spinner = findViewById(R.id.voltagedivider_spinner1);
		tv1 = findViewById(R.id.voltagedivider_textView1);
		tv2 = findViewById(R.id.voltagedivider_textView2);
		tv4 = findViewById(R.id.voltagedivider_textView3);
		tv3 = findViewById(R.id.voltagedivider_textView4);
		tv5 = findViewById(R.id.voltagedivider_textView5);
		Ergebnis_Tv = findViewById(R.id.voltagedivider_textView6);
		Resultat_Tv = findViewById(R.id.voltagedivider_textView7);

		// Spinnerelemente und Bezeichnungen
		textVin = getResources().getString(R.string.text_symbol_v_in); // Vin
		textVin_ = getResources().getString(R.string.text_symbol_v_in_); // Vin_
		textVout = getResources().getString(R.string.text_symbol_v_out); // Vout
		textVout_ = getResources().getString(R.string.text_symbol_v_out_); // Vout_
		textR1 = getResources().getString(R.string.text_symbol_r1); // R1
		textR1_ = getResources().getString(R.string.text_symbol_r1_); // R1_
		textR2 = getResources().getString(R.string.text_symbol_r2); // R2
		textR2_ = getResources().getString(R.string.text_symbol_r2_); // R2_

		// Einheit
		unitOhm = getResources().getString(R.string.unit_ohm); // "Ω"
		unitV = getResources().getString(R.string.unit_volt); // "V"

		// Ausgabe der Werte im US-Format #.##
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		// With the pattern "#.##", results show at most two decimals, with no trailing zeros and
		// no grouping. So 8.0 prints as "8" and 8/3 prints as "2.67", always with a dot whatever
		// the device locale.
		otherSymbols.setDecimalSeparator('.');
		df = new DecimalFormat("#.##", otherSymbols);

		// ************************************************************************
		// Initialisierungen - ENDE

		// ************************************************************************
		// Actionbar ein/ausblenden
		RelativeLayout relativeLayout1 = findViewById(R.id.voltagedivider_relativeLayout1);
		// Tapping the background toggles the action bar, and does nothing when the activity has no
		// action bar.
		relativeLayout1.setOnClickListener(v -> {
			if(getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing()) {
					getSupportActionBar().hide();
				} else {
					getSupportActionBar().show();
				}
			}
		});

		// ************************************************************************

		// Spinnermenu
		itemsBerechnen = new String[]{textVout, textVin, textR1, textR2};

		// The order of itemsBerechnen (Vout, Vin, R1, R2) is the order the selection listener
		// tests indexes 0 to 3.
		ArrayAdapter<String> adapterSpinnerMenu = new ArrayAdapter<>(this,
				R.layout.item_spinner, itemsBerechnen);
		adapterSpinnerMenu.setDropDownViewResource(R.layout.item_spinner_dropdown);
		adapterSpinnerMenu.notifyDataSetChanged();

		spinner.setAdapter(adapterSpinnerMenu);

		spinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

						// The choice is matched by comparing the item's text, not by position. If
						// two symbol strings were equal, the earlier branch would win.
						String selOneString = parent.getSelectedItem().toString();
						if (selOneString.equals(itemsBerechnen[0])) {
							// For Vout, the inputs are Vin, R1 and R2, so both resistor fields get
							// the ohm unit.
							Ergebnis_Tv.setText(textVout_);
							tv1.setText(textVin_);
							tv2.setText(textR1_);
							tv3.setText(textR2_);
							tv4.setText(unitOhm);
							tv5.setText(unitOhm);
						} else if (selOneString.equals(itemsBerechnen[1])) {
							Ergebnis_Tv.setText(textVin_);
							tv1.setText(textVout_);
							tv2.setText(textR1_);
							tv3.setText(textR2_);
							tv4.setText(unitOhm);
							tv5.setText(unitOhm);
						} else if (selOneString.equals(itemsBerechnen[2])) {
							// When solving for a resistor, the second field becomes Vin, so its
							// unit changes to volts. For R2 the third field holds R1.
							Ergebnis_Tv.setText(textR1_);
							tv1.setText(textVout_);
							tv2.setText(textVin_);
							tv3.setText(textR2_);
							tv4.setText(unitV);
							tv5.setText(unitOhm);
						} else if (selOneString.equals(itemsBerechnen[3])) {
							Ergebnis_Tv.setText(textR2_);
							tv1.setText(textVout_);
							tv2.setText(textVin_);
							tv3.setText(textR1_);
							tv4.setText(unitV);
							tv5.setText(unitOhm);
						}
						// Recalculates straight away so the result matches the new meaning of the
						// fields that are already filled in.
						doCalculation();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						// do nothing
					}
				}
		);

		// ************************************************************************
		// Listener, Warten auf Eingabe

		tB1.addTextChangedListener(new TextWatcher() {
			// Fires on every keystroke. Partial or incomplete input ends in doCalculation's
			// placeholder rather than an error.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}

			public void beforeTextChanged(CharSequence s,
										  int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		tB2.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}

			public void beforeTextChanged(CharSequence s,
										  int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {

			}
		});

		tB3.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doCalculation();
			}

			public void beforeTextChanged(CharSequence s,
										  int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		// ************************************************************************
		// Listener - ENDE
	}

	// ************************************************************************
	// ON CREATE - ENDE


	// ************************************************************************
	// Berechnung

	public void doCalculation() {

		// Eingabefelder
		try {

			// Formel
			double U1; // 1. Eingabewert (Spannung)
			// Despite their names, U1, R1 and R2 hold whatever the three fields mean for the
			// current spinner choice. For example, R1 holds Vin when a resistor is being solved.
			double R1; // 2. Eingabewert (Widerstand oder Spannung)
			double R2; // 3. Eingabewert (Widerstand)

			// Spannungen und Widerstände vom String in den Double konvertieren
			U1 = Double.parseDouble(tB1.getText().toString());
			// A blank or non-numeric field makes Double.parseDouble throw, which lands in the
			// catch and shows the placeholder. The parser expects a dot as the decimal separator.
			R1 = Double.parseDouble(tB2.getText().toString());
			R2 = Double.parseDouble(tB3.getText().toString());

			// Ermittlung des berechneten Wertes
			String result_work = spinner.getSelectedItem().toString();

			// nur bei Eingabe von R-Werten und Spann. anfangen zu berechnen
			if (U1 != 0 && R1 != 0 && R2 != 0) {

				// Ergebnis
				double res = calcResultValue(U1, R1, R2, result_work);

				// Einheit
				String result_unit = calcResultUnit(result_work);

				// Voltage results are shown with no further check. Resistor results first require
				// Vout (U1) to be below Vin (R1). calcResultValue has already run by then, but
				// doubles don't throw on division by zero, so an Infinity for Vout equal to Vin is
				// simply discarded.
				if (result_work.equals(textVout) || result_work.equals(textVin)) {

					String sres = df.format(res) + " " + result_unit;
					Resultat_Tv.setText(sres);

				} else if ((result_work.equals(textR1) || result_work.equals(textR2))) {

					// Spannungseingang grösser als Spannungsausgang?
					if (U1 < R1) {
						// Example: Vout 8 and Vin 12 pass, while Vout 12 and Vin 8 fall into the
						// warning branch.
						String sres = df.format(res) + " " + result_unit;
						Resultat_Tv.setText(sres);
					} else {
						// Clears the result and shows a short toast. This repeats on every
						// keystroke while the voltages stay in that order.
						Resultat_Tv.setText(getResources().getString(R.string.text_result));
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_voltage_output_input), Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// A zero in any of the three fields keeps the placeholder. Negative values are not
				// rejected.
				Resultat_Tv.setText(getResources().getString(R.string.text_result));
			}

		} catch (Exception e) {
			// keine Zuweisung
			Resultat_Tv.setText(getResources().getString(R.string.text_result));
		}
	}

	// ************************************************************************
	// Berechnung - ENDE


	// ************************************************************************
	// BERECHNUNG DER FORMEL

	// Formeln
	public double calcResultValue(double u1,
								  double r1,
								  double r2,
								  String result) {

		double value;

		// Vout
		if (result.equals(textVout)) {
			// The divider output is Vin·R2/(R1+R2). For example, Vin 12, R1 1000 and R2 2000 give
			// 12·2000/3000 = 8.
			value = (u1 * r2) / (r1 + r2);
		}
		// Vin
		else if (result.equals(textVin)) {
			// This inverts the divider: Vout·(R1+R2)/R2. For example, 8·3000/2000 = 12.
			value = (u1 * (r1 + r2)) / r2;
		}
		// R1
		else if (result.equals(textR1)) {
			// Here r1 is Vin and u1 is Vout, so R1 = Vin·R2/Vout − R2. For example, 12·2000/8 −
			// 2000 = 1000.
			value = (r1 * r2 / u1) - r2;
		}
		// R2
		else if (result.equals(textR2)) {
			// Here r2 holds R1 and r1 holds Vin, so R2 = R1·Vout/(Vin − Vout). For example,
			// 1000·8/(12 − 8) = 2000.
			value = (r2 * u1) / (r1 - u1);
		} else {
			// Text that matches none of the symbols yields 0.
			value = 0;
		}
		return value;
	}

	// ************************************************************************
	// BERECHNUNG DER FORMEL RESULT - ENDE


	// ************************************************************************
	// EINHEIT DES ERGBNIS

	public String calcResultUnit(String result) {

		// Text that matches none of the symbols returns an empty unit.
		String unit = "";

		// Vout, Vin
		if (result.equals(textVout) || result.equals(textVin)) {
			unit = unitV;
		} else if (result.equals(textR1) || result.equals(textR2)) {
			unit = unitOhm;
		}
		return unit;
	}

	// ************************************************************************
	// EINHEIT DES ERGEBNIS - ENDE


	// ************************************************************************
	// MENUE

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);

		// Nur im Hauptmenue wird die Suche eingebunden.
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		// The search entry of the shared menu resource is hidden on this screen.
		searchItem.setVisible(false);

		return true;
	}

	// Handle action bar item clicks here.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The action bar's up arrow behaves like the back button.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// ************************************************************************
	// MENUE - ENDE

	// ************************************************************************
	// LOCALE - ANFANG

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Called after the default configuration handling, passing this activity to
		// PreferenceHelper.setLocale.
		PreferenceHelper.setLocale(this);
	}

	// ************************************************************************
	// LOCALE - ENDE
}
