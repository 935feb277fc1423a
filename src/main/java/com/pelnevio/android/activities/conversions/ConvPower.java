/*
 * Shows three linked number fields for power and keeps them in step: typing in one field rewrites
 * the other two from a fixed multiplier per pair. onCreate wires one TextWatcher per field. Each
 * watcher acts only while its own field has focus, so the text it writes into the other fields
 * does not set off their watchers in turn. All results go through one shared DecimalFormat, and
 * the menu and configuration handlers keep the screen's top bar and locale in line with the rest
 * of the app.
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

public class ConvPower extends AppCompatActivity {
    /**
     * The three input fields, in layout order; each is both an input and an output, depending on
     * which one has focus.
     */
    EditText etType1, etType2, etType3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the views inflated below pick it up.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_convpower));
        setContentView(R.layout.activity_convpower);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Loads a banner ad into the layout's adView with a default request; the converter logic
        // does not depend on it.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etType1 = findViewById(R.id.convpower_editText1);
        etType2 = findViewById(R.id.convpower_editText2);
        etType3 = findViewById(R.id.convpower_editText3);

        // US symbols with '.' as separator make the output use the same decimal point that
        // Double.parseDouble expects, whatever the device locale.
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        // "#.####" keeps at most four decimals and drops trailing zeros, so 1.341 stays "1.341"
        // and 2 * 1.341 = 2.682 shows as "2.682".
        final DecimalFormat df = new DecimalFormat("#.####", otherSymbols);

        etType1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Programmatic setText on the other fields also fires their watchers, but those
                // fields are not focused then, so they return without writing back.
                if (getCurrentFocus() == etType1) {
                    if (etType1.length() != 0) {
                        // A lone "." is not a number Double.parseDouble accepts, so this case
                        // clears the outputs instead of parsing.
                        if (etType1.getText().toString().equals(".")) {
                            etType2.setText("");
                            etType3.setText("");
                        } else {
                            double temp_kw = Double.parseDouble(etType1.getText().toString());
                            // Example: typing 2 gives 2 * 1.341 = "2.682" here and 2 * 3412.1412 =
                            // "6824.2824" in the third field.
                            etType2.setText(df.format(temp_kw * 1.341));
                            etType3.setText(df.format(temp_kw * 3412.1412));
                        }
                    } else {
                        // Deleting the last character leaves the field empty, and the other fields
                        // are cleared to match.
                        etType2.setText("");
                        etType3.setText("");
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
                        } else {
                            double temp_hp = Double.parseDouble(etType2.getText().toString());
                            // The reverse factors: 1 in this field gives "0.7457" in the first
                            // field and "2544.4332" in the third.
                            etType1.setText(df.format(temp_hp * 0.7457));
                            etType3.setText(df.format(temp_hp * 2544.4332));
                        }
                    } else {
                        etType1.setText("");
                        etType3.setText("");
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
                        } else {
                            double temp_btu = Double.parseDouble(etType3.getText().toString());
                            // Small factors lose digits under the four-decimal format: 1 here
                            // gives 0.000293, shown as "0.0003".
                            etType1.setText(df.format(temp_btu * 2.93e-4));
                            etType2.setText(df.format(temp_btu * 3.93e-4));
                        }
                    } else {
                        etType1.setText("");
                        etType2.setText("");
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
        // The shared main menu is reused, but its search entry is hidden on this screen.
        searchItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the app's chosen locale after a configuration change.
        PreferenceHelper.setLocale(this);
    }
}
