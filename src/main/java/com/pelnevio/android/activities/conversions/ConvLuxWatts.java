/*
 * Works out the wattage a light source needs to reach a target illuminance, or the illuminance a
 * given wattage gives, from the source's efficacy and a floor area in square meters or square
 * feet. Four text fields hold efficacy, area, watts and lux, and the radio group decides which of
 * the last two the user types and which is written back. Each field watcher recalculates only
 * while its own field has focus, so results written into another field by setText do not start a
 * second round. The source spinner fills the efficacy field from LumEffCal and then recalculates.
 * The unit spinner recalculates with the same numbers, and both read the radio state again on
 * every event.
 */
package com.pelnevio.android.activities.conversions;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Light-level calculator: a source's efficacy (etType1), a room size (etType2) and one of watts
 * (etType3) or illuminance (etType4) give the other of those two. The radio group picks which of
 * etType3 and etType4 is the input and which is the output.
 */
public class ConvLuxWatts extends AppCompatActivity {

	/**
	 * Each text is parsed with Double.parseDouble; the handlers treat empty text and a lone "." as
	 * no number yet and blank the output instead of parsing them.
	 */
	EditText etType1, etType2, etType3, etType4;
	/**
	 * The checked id is read again on every event and is the only state that picks the direction;
	 * if it matches neither button, the efficacy and area watchers and both spinners compute
	 * nothing.
	 */
	RadioGroup rgType;
	private Spinner spinType, spinUnit;
	/**
	 * Sources are mapped to an efficacy by their label text in LumEffCal, not by spinner position,
	 * so reordering spinTypes does not change the values.
	 */
	String[] spinTypes, spinUnits;
	/**
	 * Localized labels loaded once in onCreate; selected spinner text is compared to these with
	 * equals, so if two labels were the same text the first matching branch would always win.
	 */
	String textTungsten, textHalogen, textXenon, textMercury, textFluorescent, textLED, textCathode, textMetalHalide, textHighPres, textLowPres, unitm2, unitft2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it is in place when the layout is inflated
		// below.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);

		String TitleConvLuxWatts = this.getResources().getString(R.string.title_activity_convluxwatts);
		setTitle(TitleConvLuxWatts);
		// The layout must be set before the findViewById calls below, which look up views inside
		// it.
		setContentView(R.layout.activity_convluxwatts);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A banner ad is requested once per creation of the screen.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		etType1 = findViewById(R.id.convluxwatts_editText1);
		etType2 = findViewById(R.id.convluxwatts_editText2);
		etType3 = findViewById(R.id.convluxwatts_editText3);
		etType4 = findViewById(R.id.convluxwatts_editText4);

		rgType = findViewById(R.id.convluxwatts_radioGroup1);

		spinType = findViewById(R.id.convluxwatts_spinner1);
		spinUnit = findViewById(R.id.convluxwatts_spinner2);

		textTungsten = getResources().getString(R.string.text_light_source_tungsten);
		textHalogen = getResources().getString(R.string.text_light_source_halogen);
		textXenon = getResources().getString(R.string.text_light_source_xenon);
		textMercury = getResources().getString(R.string.text_light_source_mercury);
		textFluorescent = getResources().getString(R.string.text_light_source_fluorescent);
		textLED = getResources().getString(R.string.text_light_source_led);
		textCathode = getResources().getString(R.string.text_light_source_cold_cathode);
		textMetalHalide = getResources().getString(R.string.text_light_source_metal_halide);
		textHighPres = getResources().getString(R.string.text_light_source_high_pres);
		textLowPres = getResources().getString(R.string.text_light_source_low_pres);

		unitm2 = getResources().getString(R.string.unit_meter2);
		unitft2 = getResources().getString(R.string.unit_foot2);

		// Output uses '.' and the "#.###" pattern has no grouping separator, so every result is
		// plain text that Double.parseDouble can read back. Results are rounded to at most three
		// decimals, for example 2421.9591 is shown as "2421.959".
		final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		symbols.setDecimalSeparator('.');
		// Final so the anonymous listeners below can capture it; the single instance is shared by
		// every handler on the UI thread.
		final DecimalFormat df2 = new DecimalFormat("#.###", symbols);

		spinTypes = new String[]{textTungsten, textHalogen, textXenon, textMercury, textFluorescent, textLED, textCathode, textMetalHalide, textHighPres, textLowPres};

		final ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<>(this, R.layout.item_spinner, spinTypes);
		spinnerArrayAdapter1.setDropDownViewResource(R.layout.item_spinner_dropdown);
		spinnerArrayAdapter1.notifyDataSetChanged();
		spinType.setAdapter(spinnerArrayAdapter1);

		spinUnits = new String[]{unitm2, unitft2};

		final ArrayAdapter<String> spinnerArrayAdapter2 = new ArrayAdapter<>(this, R.layout.item_spinner, spinUnits);
		spinnerArrayAdapter2.setDropDownViewResource(R.layout.item_spinner_dropdown);
		spinnerArrayAdapter2.notifyDataSetChanged();
		spinUnit.setAdapter(spinnerArrayAdapter2);

		// The listener ignores checkedId and reads the group again. Switching direction blanks
		// both watts and lux, so an old result never sits beside an input that means something
		// else.
		rgType.setOnCheckedChangeListener((group, checkedId) -> {

			int id = rgType.getCheckedRadioButtonId();
			if (id == R.id.convluxwatts_radioButton1) {

				// Under button 1 etType3 is the read-only output: with focus, click and long click
				// turned off, the user cannot type or paste into it, and its watcher's focus check
				// does not pass.
				etType3.setFocusable(false);
				etType3.setClickable(false);
				etType3.setFocusableInTouchMode(false);
				etType3.setLongClickable(false);
				etType3.setText("");

				etType4.setFocusable(true);
				etType4.setClickable(true);
				etType4.setFocusableInTouchMode(true);
				etType4.setLongClickable(true);
				etType4.setText("");

			} else if (id == R.id.convluxwatts_radioButton2) {

				// Under button 2 the roles swap: etType3 becomes the editable input and etType4 is
				// locked as the output.
				etType3.setFocusable(true);
				etType3.setClickable(true);
				etType3.setFocusableInTouchMode(true);
				etType3.setLongClickable(true);
				etType3.setText("");

				etType4.setFocusable(false);
				etType4.setClickable(false);
				etType4.setFocusableInTouchMode(false);
				etType4.setLongClickable(false);
				etType4.setText("");
			}
		});

		// Hand edits of the efficacy recalculate whichever of watts or lux is the current output,
		// from the area and the other input field.
		etType1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// This skips changes made while another view has focus, such as results the other
				// handlers write with setText.
				if (getCurrentFocus() == etType1) {

					int id = rgType.getCheckedRadioButtonId();
					if (id == R.id.convluxwatts_radioButton1) {

						if (etType1.length() != 0) {

							// A lone "." would make Double.parseDouble throw, so the result is
							// blanked instead.
							if (etType1.getText().toString().equals(".")) {

								etType3.setText("");

							} else {

								// The area and the lux input must both hold more than "" or "."
								// before any field is parsed.
								if (etType2.getText().toString().equals("") || etType2.getText().toString().equals(".") || etType4.getText().toString().equals("") || etType4.getText().toString().equals(".")) {

									etType3.setText("");

								} else {

									// An efficacy of 0 would divide by zero. An illuminance of 0
									// gives 0 watts. Both cases leave the result blank.
									if (Double.parseDouble(etType1.getText().toString()) == 0 || Double.parseDouble(etType4.getText().toString()) == 0) {

										etType3.setText("");

									} else {

										double dblEffLum = Double.parseDouble(etType1.getText().toString());
										double dblRoomSize = Double.parseDouble(etType2.getText().toString());
										double dblIlluminance = Double.parseDouble(etType4.getText().toString());
										double dblIdealWatts;

										// The unit label picks the formula; if it matched neither
										// label, no branch runs and the previous output stays.
										String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

										if (strRoomSizeUnit.equals(unitm2)) {

											// Watts = lux * area / efficacy. Example: 100 in
											// etType4, room 10 m² and efficacy 15 give 100 * 10 /
											// 15 = 66.667.
											dblIdealWatts = dblIlluminance * dblRoomSize / dblEffLum;
											etType3.setText(df2.format(dblIdealWatts));

										} else if (strRoomSizeUnit.equals(unitft2)) {

											// 0.0929 converts square feet to square meters
											dblIdealWatts = dblIlluminance * dblRoomSize * 0.0929 / dblEffLum;
											etType3.setText(df2.format(dblIdealWatts));

										}
									}
								}
							}

						} else {

							etType3.setText("");

						}

					} else if (id == R.id.convluxwatts_radioButton2) {

						// Button 2 direction: lux is calculated from watts, and the same screening
						// is applied first.
						if (etType1.length() != 0) {

							if (etType1.getText().toString().equals(".")) {

								etType4.setText("");

							} else {

								if (etType2.getText().toString().equals("") || etType2.getText().toString().equals(".") || etType3.getText().toString().equals("") || etType3.getText().toString().equals(".")) {

									etType4.setText("");

								} else {

									// Here the area is the divisor, so a zero area is screened;
									// zero watts is also blanked. An efficacy of 0 passes this
									// test and produces "0".
									if (Double.parseDouble(etType2.getText().toString()) == 0 || Double.parseDouble(etType3.getText().toString()) == 0) {

										etType4.setText("");

									} else {

										double dblEffLum = Double.parseDouble(etType1.getText().toString());
										double dblRoomSize = Double.parseDouble(etType2.getText().toString());
										double dblWatts = Double.parseDouble(etType3.getText().toString());
										double dblIlluminance;

										String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

										if (strRoomSizeUnit.equals(unitm2)) {

											// This is the inverse of the watts formula, lux = watts
											// * efficacy / area. Example: 66.667 W, efficacy 15 and
											// room 10 m² give 66.667 * 15 / 10 = 100. That is the
											// input of the watts example, so the two directions
											// round-trip.
											dblIlluminance = dblWatts * dblEffLum / dblRoomSize;
											etType4.setText(df2.format(dblIlluminance));

										} else if (strRoomSizeUnit.equals(unitft2)) {

											// Square feet are changed to square meters before the
											// division. Example: 150 * 15 / (10 * 0.0929), which is
											// about 2421.959.
											dblIlluminance = dblWatts * dblEffLum / (dblRoomSize * 0.0929);
											etType4.setText(df2.format(dblIlluminance));

										}
									}
								}
							}

						} else {

							etType4.setText("");

						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Area edits follow the same two directions as the efficacy watcher, with the other three
		// fields screened in the same order.
		etType2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (getCurrentFocus() == etType2) {

					int id = rgType.getCheckedRadioButtonId();
					if (id == R.id.convluxwatts_radioButton1) {

						if (etType2.length() != 0) {

							if (etType2.getText().toString().equals(".")) {

								etType3.setText("");

							} else {

								if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".") || etType4.getText().toString().equals("") || etType4.getText().toString().equals(".")) {

									etType3.setText("");

								} else {

									// Efficacy is the divisor here and is screened. An area of 0
									// passes and produces "0" watts.
									if (Double.parseDouble(etType1.getText().toString()) == 0 || Double.parseDouble(etType4.getText().toString()) == 0) {

										etType3.setText("");

									} else {

										double dblEffLum = Double.parseDouble(etType1.getText().toString());
										double dblRoomSize = Double.parseDouble(etType2.getText().toString());
										double dblIlluminance = Double.parseDouble(etType4.getText().toString());
										double dblIdealWatts;

										String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

										if (strRoomSizeUnit.equals(unitm2)) {

											// Example: 500 lux, 20 m² and efficacy 75 give 500 *
											// 20 / 75 = 133.333.
											dblIdealWatts = dblIlluminance * dblRoomSize / dblEffLum;
											etType3.setText(df2.format(dblIdealWatts));

										} else if (strRoomSizeUnit.equals(unitft2)) {

											// Example: 100 * 10 * 0.0929 / 15 = 0.929 * 100 / 15,
											// which is about 6.193.
											dblIdealWatts = dblIlluminance * dblRoomSize * 0.0929 / dblEffLum;
											etType3.setText(df2.format(dblIdealWatts));

										}
									}
								}
							}

						} else {

							etType3.setText("");

						}

					} else if (id == R.id.convluxwatts_radioButton2) {

						if (etType2.length() != 0) {

							if (etType2.getText().toString().equals(".")) {

								etType4.setText("");

							} else {

								if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".") || etType3.getText().toString().equals("") || etType3.getText().toString().equals(".")) {

									etType4.setText("");

								} else {

									// Zero area is screened because lux divides by it.
									if (Double.parseDouble(etType2.getText().toString()) == 0 || Double.parseDouble(etType3.getText().toString()) == 0) {

										etType4.setText("");

									} else {

										double dblEffLum = Double.parseDouble(etType1.getText().toString());
										double dblRoomSize = Double.parseDouble(etType2.getText().toString());
										double dblWatts = Double.parseDouble(etType3.getText().toString());
										double dblIlluminance;

										String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

										if (strRoomSizeUnit.equals(unitm2)) {

											// Example: 133.333 W, efficacy 75 and 20 m² give
											// 9999.975 / 20 = 499.99875, shown as "499.999".
											// Rounding the watts to three decimals first means a
											// round trip can miss the starting 500 in the last
											// digit.
											dblIlluminance = dblWatts * dblEffLum / dblRoomSize;
											etType4.setText(df2.format(dblIlluminance));

										} else if (strRoomSizeUnit.equals(unitft2)) {

											// Example: 30.967 W, efficacy 60 and 200 ft² give
											// 1858.02 / 18.58 = 100.001076, shown as "100.001".
											dblIlluminance = dblWatts * dblEffLum / (dblRoomSize * 0.0929);
											etType4.setText(df2.format(dblIlluminance));

										}
									}
								}
							}

						} else {

							etType4.setText("");

						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Unlike the efficacy and area watchers, this one does not read the radio group. It always
		// writes lux into etType4 and relies on etType3 taking focus only while it is the editable
		// input.
		etType3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (getCurrentFocus() == etType3) {

					if (etType3.length() != 0) {

						if (etType3.getText().toString().equals(".")) {

							etType4.setText("");

						} else {

							if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".") || etType2.getText().toString().equals("") || etType2.getText().toString().equals(".")) {

								etType4.setText("");

							} else {

								// Zero area is screened because it is the divisor, and zero
								// efficacy also blanks the result. A watts value of 0 is not
								// screened and produces "0".
								if (Double.parseDouble(etType1.getText().toString()) == 0 || Double.parseDouble(etType2.getText().toString()) == 0) {

									etType4.setText("");

								} else {

									double dblEffLum = Double.parseDouble(etType1.getText().toString());
									double dblRoomSize = Double.parseDouble(etType2.getText().toString());
									double dblWatts = Double.parseDouble(etType3.getText().toString());
									double dblIlluminance;

									String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

									if (strRoomSizeUnit.equals(unitm2)) {

										// Example: 40 W, efficacy 40 and 8 m² give 40 * 40 / 8 =
										// 200.
										dblIlluminance = dblWatts * dblEffLum / dblRoomSize;
										etType4.setText(df2.format(dblIlluminance));

									} else if (strRoomSizeUnit.equals(unitft2)) {

										dblIlluminance = dblWatts * dblEffLum / (dblRoomSize * 0.0929);
										etType4.setText(df2.format(dblIlluminance));

									}
								}
							}
						}

					} else {

						etType4.setText("");

					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Mirror of the watts watcher. Typing lux always writes watts into etType3, with no radio
		// check.
		etType4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (getCurrentFocus() == etType4) {

					if (etType4.length() != 0) {

						if (etType4.getText().toString().equals(".")) {

							etType3.setText("");

						} else {

							if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".") || etType2.getText().toString().equals("") || etType2.getText().toString().equals(".")) {

								etType3.setText("");

							} else {

								// Efficacy is the divisor, so its 0 is screened. An illuminance of
								// 0 is not screened and produces "0" watts.
								if (Double.parseDouble(etType1.getText().toString()) == 0 || Double.parseDouble(etType2.getText().toString()) == 0) {

									etType3.setText("");

								} else {

									double dblEffLum = Double.parseDouble(etType1.getText().toString());
									double dblRoomSize = Double.parseDouble(etType2.getText().toString());
									double dblIlluminance = Double.parseDouble(etType4.getText().toString());
									double dblIdealWatts;

									String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

									if (strRoomSizeUnit.equals(unitm2)) {

										dblIdealWatts = dblIlluminance * dblRoomSize / dblEffLum;
										etType3.setText(df2.format(dblIdealWatts));

									} else if (strRoomSizeUnit.equals(unitft2)) {

										// Example: 300 lux, 50 ft² and efficacy 90 give 300 *
										// 4.645 / 90 = 15.4833, shown as "15.483".
										dblIdealWatts = dblIlluminance * dblRoomSize * 0.0929 / dblEffLum;
										etType3.setText(df2.format(dblIdealWatts));

									}
								}
							}
						}

					} else {

						etType3.setText("");

					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Picking a source writes its efficacy into etType1, then recalculates with the returned
		// number held in dblLumEff rather than parsing the field again.
		spinType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				double dblLumEff = LumEffCal(spinType.getSelectedItem().toString());
				// df2 prints whole numbers without a decimal part, so a choice of 117 shows as
				// "117" and parses back to the same value.
				etType1.setText(df2.format(dblLumEff));

				int id1 = rgType.getCheckedRadioButtonId();
				if (id1 == R.id.convluxwatts_radioButton1) {

					// The area is checked first here, because the efficacy field has just been
					// filled by the line above.
					if (etType2.length() != 0) {

						if (etType2.getText().toString().equals(".")) {

							etType3.setText("");

						} else {

							// etType1 was just written, so it is never empty or "." at this point.
							// A 0 from LumEffCal becomes "0" and is blanked by the zero test that
							// follows.
							if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".") || etType4.getText().toString().equals("") || etType4.getText().toString().equals(".")) {

								etType3.setText("");

							} else {

								if (Double.parseDouble(etType1.getText().toString()) == 0 || Double.parseDouble(etType4.getText().toString()) == 0) {

									etType3.setText("");

								} else {

									double dblRoomSize = Double.parseDouble(etType2.getText().toString());
									double dblIlluminance = Double.parseDouble(etType4.getText().toString());
									double dblIdealWatts;

									String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

									if (strRoomSizeUnit.equals(unitm2)) {

										// Example: with LED (75), 10 m² and 100 lux, watts = 100 *
										// 10 / 75 = 13.333.
										dblIdealWatts = dblIlluminance * dblRoomSize / dblLumEff;
										etType3.setText(df2.format(dblIdealWatts));

									} else if (strRoomSizeUnit.equals(unitft2)) {

										dblIdealWatts = dblIlluminance * dblRoomSize * 0.0929 / dblLumEff;
										etType3.setText(df2.format(dblIdealWatts));

									}
								}
							}
						}

					} else {

						etType3.setText("");

					}

				} else if (id1 == R.id.convluxwatts_radioButton2) {

					if (etType2.length() != 0) {

						if (etType2.getText().toString().equals(".")) {

							etType4.setText("");

						} else {

							if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".") || etType3.getText().toString().equals("") || etType3.getText().toString().equals(".")) {

								etType4.setText("");

							} else {

								// An efficacy of 0 from an unmatched label is not screened in this
								// direction and produces "0" lux.
								if (Double.parseDouble(etType2.getText().toString()) == 0 || Double.parseDouble(etType3.getText().toString()) == 0) {

									etType4.setText("");

								} else {

									double dblRoomSize = Double.parseDouble(etType2.getText().toString());
									double dblWatts = Double.parseDouble(etType3.getText().toString());
									double dblIlluminance;

									String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

									if (strRoomSizeUnit.equals(unitm2)) {

										// Example: with xenon (40), 25 W and 10 m², lux = 25 * 40
										// / 10 = 100.
										dblIlluminance = dblWatts * dblLumEff / dblRoomSize;
										etType4.setText(df2.format(dblIlluminance));

									} else if (strRoomSizeUnit.equals(unitft2)) {

										dblIlluminance = dblWatts * dblLumEff / (dblRoomSize * 0.0929);
										etType4.setText(df2.format(dblIlluminance));

									}
								}
							}
						}

					} else {

						etType4.setText("");

					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Changing the unit reruns the current direction with unchanged numbers so the output
		// matches the new unit. Efficacy is parsed from etType1 because this listener has no new
		// value of its own.
		spinUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				int id1 = rgType.getCheckedRadioButtonId();
				if (id1 == R.id.convluxwatts_radioButton1) {

					if (etType2.length() != 0) {

						if (etType2.getText().toString().equals(".")) {

							etType3.setText("");

						} else {

							if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".") || etType4.getText().toString().equals("") || etType4.getText().toString().equals(".")) {

								etType3.setText("");

							} else {

								if (Double.parseDouble(etType1.getText().toString()) == 0 || Double.parseDouble(etType4.getText().toString()) == 0) {

									etType3.setText("");

								} else {

									double dblEffLum = Double.parseDouble(etType1.getText().toString());
									double dblRoomSize = Double.parseDouble(etType2.getText().toString());
									double dblIlluminance = Double.parseDouble(etType4.getText().toString());
									double dblIdealWatts;

									String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

									if (strRoomSizeUnit.equals(unitm2)) {

										// Example: 100 lux, area 10 and efficacy 15 give 66.667 in
										// m². Switching to ft² gives 6.193 from the same inputs.
										dblIdealWatts = dblIlluminance * dblRoomSize / dblEffLum;
										etType3.setText(df2.format(dblIdealWatts));

									} else if (strRoomSizeUnit.equals(unitft2)) {

										// The same typed area now counts as square feet, so the
										// result is 0.0929 times the m² result.
										dblIdealWatts = dblIlluminance * dblRoomSize * 0.0929 / dblEffLum;
										etType3.setText(df2.format(dblIdealWatts));

									}
								}
							}
						}

					} else {

						etType3.setText("");

					}

				} else if (id1 == R.id.convluxwatts_radioButton2) {

					if (etType2.length() != 0) {

						if (etType2.getText().toString().equals(".")) {

							etType4.setText("");

						} else {

							if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".") || etType3.getText().toString().equals("") || etType3.getText().toString().equals(".")) {

								etType4.setText("");

							} else {

								if (Double.parseDouble(etType2.getText().toString()) == 0 || Double.parseDouble(etType3.getText().toString()) == 0) {

									etType4.setText("");

								} else {

									double dblEffLum = Double.parseDouble(etType1.getText().toString());
									double dblRoomSize = Double.parseDouble(etType2.getText().toString());
									double dblWatts = Double.parseDouble(etType3.getText().toString());
									double dblIlluminance;

									String strRoomSizeUnit = spinUnit.getSelectedItem().toString();

									if (strRoomSizeUnit.equals(unitm2)) {

										// Example: 50 W, efficacy 60 and area 30 m² give 3000 / 30
										// = 100 lux.
										dblIlluminance = dblWatts * dblEffLum / dblRoomSize;
										etType4.setText(df2.format(dblIlluminance));

									} else if (strRoomSizeUnit.equals(unitft2)) {

										// The same inputs in ft² give 3000 / 2.787 = 1076.426 lux,
										// larger by a factor of 1 / 0.0929.
										dblIlluminance = dblWatts * dblEffLum / (dblRoomSize * 0.0929);
										etType4.setText(df2.format(dblIlluminance));

									}
								}
							}
						}

					} else {

						etType4.setText("");

					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	// Luminous efficacy (lm/W) of the selected light source, 0 if unknown
	public double LumEffCal(String strLightSource) {

		// The 0 start is the result when no label matches, and callers then blank or zero the
		// output.
		double dblLumEff = 0;

		// Labels are compared by text, so the result depends only on the string the spinner shows,
		// not on its position.
		if (strLightSource.equals(textTungsten)) {

			dblLumEff = 15;

		} else if (strLightSource.equals(textHalogen)) {

			dblLumEff = 18;

		} else if (strLightSource.equals(textXenon)) {

			dblLumEff = 40;

		} else if (strLightSource.equals(textMercury)) {

			dblLumEff = 52;

		} else if (strLightSource.equals(textFluorescent)) {

			dblLumEff = 60;

		} else if (strLightSource.equals(textLED)) {

			dblLumEff = 75;

		} else if (strLightSource.equals(textCathode)) {

			dblLumEff = 80;

		} else if (strLightSource.equals(textMetalHalide)) {

			dblLumEff = 90;

		} else if (strLightSource.equals(textHighPres)) {

			dblLumEff = 117;

		} else if (strLightSource.equals(textLowPres)) {

			dblLumEff = 150;

		}

		// Example: the LED label returns 75, and any text outside the chain returns 0.
		return dblLumEff;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The shared main_menu resource is inflated into this screen's action bar.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		// The menu is reused here with its search item hidden.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only the up arrow is handled here, and it acts like the back button. Every other item
		// falls through to super.
		switch (item.getItemId()) {
			case android.R.id.home:
				this.onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// PreferenceHelper.setLocale runs after super has handled the new configuration.
		super.onConfigurationChanged(newConfig);
		PreferenceHelper.setLocale(this);
	}
}
