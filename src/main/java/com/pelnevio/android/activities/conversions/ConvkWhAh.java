/*
 * Converts between a kWh value in the second field and an Ah value in the third, using the number
 * in the first field as the factor between them. Each of the two value fields has a TextWatcher
 * that recomputes the other field, but only while the edited field holds focus. This means text
 * written by code into the opposite field does not trigger that field's watcher and loop back.
 * Results are rounded to at most three decimals with a '.' separator. The remaining methods hide
 * the shared menu's search item, map the up button to back, and reapply the locale on
 * configuration changes.
 */
package com.pelnevio.android.activities.conversions;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvkWhAh extends AppCompatActivity {

    /**
     * etType1 holds the factor used in both directions and has no watcher of its own, so only
     * edits to etType2 or etType3 trigger a recomputation.
     */
    EditText etType1;
    EditText etType2;
    EditText etType3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme call comes before super.onCreate and setContentView, so it is in place before
        // the layout is inflated.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        // Title:
        setTitle(getResources().getString(R.string.title_activity_convkwhah));
        setContentView(R.layout.activity_convkwhah);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Load ads
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        etType1 = findViewById(R.id.convkwhah_editText1);
        etType2 = findViewById(R.id.convkwhah_editText2);
        etType3 = findViewById(R.id.convkwhah_editText3);

        // Create DecimalFormat with format #.### (so max 3 decimal numbers)
        // and "." as decimal separator (some countries use ",").
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        // "#.###" drops trailing zeros and uses no grouping separator, so 1234.5 formats as
        // "1234.5". The fixed '.' keeps output parseable by Double.parseDouble when the user next
        // edits the result field.
        final DecimalFormat df = new DecimalFormat("#.###", otherSymbols);

        // Function for EditText2 (kWh value):
        // calculates Ah value in EditText3.
        etType2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check breaks the feedback loop: setText on etType3 below fires
                // etType3's watcher, which does nothing because etType2, not etType3, has focus.
                if (getCurrentFocus() == etType2) {
                    if (etType2.length() != 0) {
                        // A lone ".", or an empty or "." first field, would make
                        // Double.parseDouble throw NumberFormatException, so these cases just
                        // clear the result.
                        if (etType2.getText().toString().equals(".")) {
                            etType3.setText("");
                        } else if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".")) {
                            etType3.setText("");
                        } else if (Double.parseDouble(etType1.getText().toString()) == 0) {
                            etType3.setText("");
                        } else {
                            double e1 = Double.parseDouble(etType1.getText().toString());
                            double e2 = Double.parseDouble(etType2.getText().toString());
                            // Ah = kWh × 1000 / factor. For example, 2 in etType2 with 12 in
                            // etType1 gives 2000 / 12 = 166.666…, shown as "166.667".
                            e2= e2 * 1000;

                            double result = e2/e1;

                            etType3.setText(df.format(result));
                        }
                    } else {
                        // Emptying the kWh field also empties the Ah field, so no stale result
                        // remains.
                        etType3.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Function for EditText3 (Ah value):
        // calculates kWh value in EditText2.
        etType3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same focus guard, mirrored: writing into etType2 here does not recompute
                // etType3.
                if (getCurrentFocus() == etType3) {
                    if (etType3.length() != 0) {
                        if (etType3.getText().toString().equals(".")) {
                            etType2.setText("");
                        } else if (etType1.getText().toString().equals("") || etType1.getText().toString().equals(".")) {
                            etType2.setText("");
                        } else if (Double.parseDouble(etType1.getText().toString()) == 0) {
                            etType2.setText("");
                        } else {
                            double e1 = Double.parseDouble(etType1.getText().toString());
                            double e3 = Double.parseDouble(etType3.getText().toString());
                            // The inverse of the kWh watcher, kWh = Ah × factor / 1000. For
                            // example, 100 in etType3 with 12 in etType1 gives 1.2, formatted as
                            // "1.2".
                            e3 = e3 * e1 / 1000;

                            etType2.setText(df.format(e3));
                        }
                    } else {
                        etType2.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Inflates the shared main menu but hides its search entry, so only the remaining items
     * appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled as back; any
     * other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Close this activity and go back:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs only for configuration changes the activity is declared to handle itself; the locale is
     * reapplied after the superclass has processed the change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Refresh language setting and apply.
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }
}
