/*
 * Converts pressure among five linked fields (pascal, bar, atm, psi and lbf/ft^2, per the inline
 * comments) and keeps them in step as the user types. onCreate looks up the fields and builds one
 * shared four-decimal DecimalFormat. It then attaches one TextWatcher per field, each holding its
 * own four multipliers to the other units. A watcher acts only while its own field has focus, so
 * the values it writes into the other fields do not start a chain of updates. A lone "." or an
 * empty field clears the other four. The menu, up-navigation and locale handling are the same as
 * on the other conversion screens in this package.
 */
package com.pelnevio.android.activities.conversions;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvPressure extends AppCompatActivity {
	/**
	 * Fields one to five hold the five units in the order the watchers below treat them; each
	 * serves as input when focused and output otherwise.
	 */
	EditText etType1, etType2, etType3, etType4, etType5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is in place when the layout is inflated.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_convpressure));
        setContentView(R.layout.activity_convpressure);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A banner ad is requested once per creation; nothing below reads it.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etType1 = findViewById(R.id.convpressure_editText1);
        etType2 = findViewById(R.id.convpressure_editText2);
        etType3 = findViewById(R.id.convpressure_editText3);
        etType4 = findViewById(R.id.convpressure_editText4);
        etType5 = findViewById(R.id.convpressure_editText5);

        // Forcing '.' as the separator keeps the written values in the form that
        // Double.parseDouble reads back if the user then edits an output field.
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        // At most four decimals with trailing zeros dropped: 100000 Pa gives 0.98692 atm, shown as
        // "0.9869", and 1 Pa gives 0.00001 bar, shown as "0".
        final DecimalFormat df = new DecimalFormat("#.####", otherSymbols);

        etType1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writing into the other fields below fires their watchers too; because they lack
                // focus at that moment, the check makes them do nothing.
                if (getCurrentFocus() == etType1 ) {
                    if (etType1.length() != 0) {
                    	// "." alone would make Double.parseDouble throw, so the outputs are
                    	// blanked until a digit follows.
                    	if (etType1.getText().toString().equals(".")) {
                            etType2.setText("");
                            etType3.setText("");
                            etType4.setText("");
                            etType5.setText("");
                    	} else {
                	        double temp_pascal = Double.parseDouble(etType1.getText().toString());
                	        // Example: 100000 typed here yields "1" bar, "0.9869" atm, "14.5" psi
                	        // and "2088.5" lbf/ft^2.
                	        etType2.setText(df.format(temp_pascal * 0.00001));	//bar
                	        etType3.setText(df.format(temp_pascal * 0.0000098692));	//atm
                	        etType4.setText(df.format(temp_pascal * 0.000145));	//psi
                	        etType5.setText(df.format(temp_pascal * 0.020885));	//lbf/ft^2
                    	}
                    } else {
                        // An emptied input clears every other field so no stale result stays on
                        // screen.
                        etType2.setText("");
                        etType3.setText("");
                        etType4.setText("");
                        etType5.setText("");
                    }
                }
            }
            public void afterTextChanged(Editable s) { }
        });
        etType2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getCurrentFocus() == etType2) {
                    if (etType2.length() != 0) {
                    	if (etType2.getText().toString().equals(".")) {
                            etType1.setText("");
                            etType3.setText("");
                            etType4.setText("");
                            etType5.setText("");
                    	} else {
                	        double temp_bar = Double.parseDouble(etType2.getText().toString());
                	        // Each factor is the inverse of the matching one in the pascal
                	        // watcher, for example 1 bar gives "100000" Pa.
                	        etType1.setText(df.format(temp_bar * 100000));	//pascal
                	        etType3.setText(df.format(temp_bar * 0.986923));	//atm
                	        // The rounded factors do not fully round-trip: 1 bar gives 14.503 psi,
                	        // and 14.503 psi gives 14.503 * 0.068947, about 0.99994 bar, shown as
                	        // "0.9999".
                	        etType4.setText(df.format(temp_bar * 14.503));	//psi
                	        etType5.setText(df.format(temp_bar * 2088.545));	//lbf/ft^2
                    	}
                    } else {
                        etType1.setText("");
                        etType3.setText("");
                        etType4.setText("");
                        etType5.setText("");
                    }
                }
            }
            public void afterTextChanged(Editable s) { }
        });
        etType3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getCurrentFocus() == etType3) {
                    if (etType3.length() != 0) {
                    	if (etType3.getText().toString().equals(".")) {
                            etType1.setText("");
                            etType2.setText("");
                            etType4.setText("");
                            etType5.setText("");
                    	} else {
                	        double temp_atm = Double.parseDouble(etType3.getText().toString());
                	        // Example: 1 atm yields "101325" Pa, "1.0132" bar under the
                	        // formatter's rounding, "14.695" psi and "2116.218" lbf/ft^2.
                	        etType1.setText(df.format(temp_atm * 101325));	//pascal
                	        etType2.setText(df.format(temp_atm * 1.01325));	//bar
                	        etType4.setText(df.format(temp_atm * 14.695));	//psi
                	        etType5.setText(df.format(temp_atm * 2116.218));	//lbf/ft^2
                		}
                    } else {
                        // Same clearing as in the other watchers; the focused field itself keeps
                        // its empty text.
                        etType1.setText("");
                        etType2.setText("");
                        etType4.setText("");
                        etType5.setText("");
                    }
                }
            }
            public void afterTextChanged(Editable s) { }
        });
        etType4.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getCurrentFocus() == etType4) {
                    if (etType4.length() != 0) {
                    	if (etType4.getText().toString().equals(".")) {
                            etType1.setText("");
                            etType2.setText("");
                            etType3.setText("");
                            etType5.setText("");
                    	} else {
                	        double temp_psi = Double.parseDouble(etType4.getText().toString());
                	        // Example: 10 psi yields "68947.5" Pa, "0.6895" bar, "0.6805" atm and
                	        // "1440" lbf/ft^2.
                	        etType1.setText(df.format(temp_psi * 6894.75));	//pascal
                	        etType2.setText(df.format(temp_psi * 0.068947));	//bar
                	        etType3.setText(df.format(temp_psi * 0.068045));	//atm
                	        etType5.setText(df.format(temp_psi * 144));	//lbf/ft^2
                		}
                    } else {
                        etType1.setText("");
                        etType2.setText("");
                        etType3.setText("");
                        etType5.setText("");
                    }
                }
            }
            public void afterTextChanged(Editable s) { }
        });
        etType5.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This last watcher follows the same pattern of focus check, "." guard and empty
                // check as the four above.
                if (getCurrentFocus() == etType5) {
                    if (etType5.length() != 0) {
                    	if (etType5.getText().toString().equals(".")) {
                            etType1.setText("");
                            etType2.setText("");
                            etType3.setText("");
                            etType4.setText("");
                    	} else {
                	        double temp_polf = Double.parseDouble(etType5.getText().toString());
                	        // Example: 100 lbf/ft^2 yields "4788" Pa, "0.0478" bar, "0.0472" atm
                	        // and "0.694" psi.
                	        etType1.setText(df.format(temp_polf * 47.88));	//pascal
                	        etType2.setText(df.format(temp_polf * 0.000478));	//bar
                	        etType3.setText(df.format(temp_polf * 0.000472));	//atm
                	        etType4.setText(df.format(temp_polf * 0.00694));	//psi
                		}
                	} else {
                        etType1.setText("");
                        etType2.setText("");
                        etType3.setText("");
                        etType4.setText("");
                	}
                }
            }
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // The search entry of the shared main menu is hidden here; the other entries stay.
        searchItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow in the action bar goes back, like the system back button.
            onBackPressed();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the locale stored in the app's preferences after the system configuration
        // changes.
        PreferenceHelper.setLocale(this);
    }
}
