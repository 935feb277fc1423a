/*
 * Two-way converter between tesla-based units (micro, milli, plain, kilo) in the first field and
 * gauss-based units (plain, kilo, mega) in the second, each field paired with a unit spinner.
 * Typing in either field runs that field's TextWatcher, which parses the text, scales it to a base
 * unit of the other system (gauss in one direction, tesla in the other), then to the chosen target
 * unit, and writes the result through one shared DecimalFormat. Changing either spinner reruns the
 * same conversion from whichever field holds focus. Focus decides the direction throughout:
 * writing a result into the other field fires that field's watcher, but it does nothing because
 * that field lacks focus, so the fields never feed each other in a loop. The options menu hides
 * its search entry, and the action bar's up arrow acts as back.
 */
package com.pelnevio.android.activities.conversions;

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
 * Holds no conversion state of its own; every conversion reads the current field text and both
 * spinner selections at the moment it runs rather than caching them.
 */
public class ConvMagnetic extends AppCompatActivity {

    /**
     * etType1 holds the tesla-side value and etType2 the gauss-side value; each is both an input
     * and the output of the other's conversion.
     */
    EditText etType1, etType2;
    /**
     * spinUnit1 picks among the tesla units and spinUnit2 among the gauss units; their selected
     * item text is compared with the resource strings to choose the scale factors.
     */
    private Spinner spinUnit1, spinUnit2;
    /**
     * Backing arrays for the two spinner adapters; their order fixes the positions, so index 2 of
     * spinUnits1 is tesla, the default chosen below.
     */
    String[] spinUnits1, spinUnits2;

    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies is in place before
        // the layout's views are built.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_convmagnetic));
        setContentView(R.layout.activity_convmagnetic);
        // getSupportActionBar returns null when the theme has no action bar, hence the check
        // before enabling the up arrow that onOptionsItemSelected handles.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // banner ad
        AdView mAdView = findViewById(R.id.adView);
        // A default request with no extra options; loadAd works asynchronously and does not hold
        // up the rest of onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Views are looked up once here; the watchers and listeners below read these fields when
        // they run, so the fields must be assigned before any listener is attached.
        etType1 = findViewById(R.id.convmagnetic_editText1);
        etType2 = findViewById(R.id.convmagnetic_editText2);
        spinUnit1 = findViewById(R.id.convmagnetic_spinner1);
        spinUnit2 = findViewById(R.id.convmagnetic_spinner2);

        // Type1
        final String spinmicTesla = getResources().getString(R.string.unit_microtesla);
        final String spinmiTesla = getResources().getString(R.string.unit_militesla);
        final String spinTesla = getResources().getString(R.string.unit_tesla);
        final String spinkTesla = getResources().getString(R.string.unit_kilotesla);

        // Type2
        final String spinGauss = getResources().getString(R.string.unit_gauss);
        final String spinkGauss = getResources().getString(R.string.unit_kilogauss);
        final String spinMGauss = getResources().getString(R.string.unit_megagauss);

        // fix the dots
        DecimalFormatSymbols customSymbol = DecimalFormatSymbols.getInstance(Locale.US);
        customSymbol.setDecimalSeparator('.');
        // Pattern "#.####" prints at most four fraction digits, drops trailing zeros, uses no
        // grouping or exponent and rounds half-even by default, so 0.5 T to gauss prints 5000 and
        // 1 kT to gauss prints 10000000.
        final DecimalFormat df = new DecimalFormat("#.####", customSymbol);

        spinUnits1 = new String[]{spinmicTesla, spinmiTesla, spinTesla, spinkTesla};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner, spinUnits1);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapter.notifyDataSetChanged();
        spinUnit1.setAdapter(adapter);
        spinUnit1.setSelection(2);

        // Gauss units in the order G, kG, MG; with no setSelection call position 0 stays selected,
        // so the screen opens on tesla to gauss.
        spinUnits2 = new String[]{spinGauss, spinkGauss, spinMGauss};
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, R.layout.item_spinner, spinUnits2);
        adapter2.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapter2.notifyDataSetChanged();
        spinUnit2.setAdapter(adapter2);

        // Converts tesla-side input to the gauss side. Every branch first scales the input to
        // gauss in v11, then divides down to the chosen gauss unit, so each overall factor is the
        // product of two steps: 2 mT gives v11 = 20 G, shown as 20, 0.02 kG, or 0.00002 MG, which
        // rounds to 0.
        final TextWatcher txwatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the focused field drives a conversion. setText on etType2 below fires
                // txwatcher2, which returns at once because etType2 lacks focus, so the fields do
                // not update each other in a loop; text that changes while neither field has focus
                // converts nothing.
                if (getCurrentFocus() == etType1) {
                    // An emptied field clears the other one instead of parsing, since
                    // Double.parseDouble throws on an empty string.
                    if (etType1.length() != 0) {
                        // A lone decimal point is what the field holds after '.' is typed first;
                        // Double.parseDouble throws on it, so the other field is cleared until a
                        // digit follows.
                        if (etType1.getText().toString().equals(".")) {
                            etType2.setText("");
                        } else {
                            double v1 = Double.parseDouble(etType1.getText().toString());
                            // Both selections are read now, so the result reflects the spinners as
                            // they stand at this keystroke.
                            String s1 = spinUnit1.getSelectedItem().toString();
                            String s2 = spinUnit2.getSelectedItem().toString();
                            // 1 uT is 1E-2 G, so v11 = v1 * 1E-2; for 50 uT that is 0.5 G or
                            // 0.0005 kG.
                            if (s1.equals(spinmicTesla)) {
                                double v11 = v1 * 1E-2;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    // With four decimals in df, small results round away: 1 uT is
                                    // 0.01 G, 0.00001 kG and 1E-8 MG, and the last two show as 0.
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinmiTesla)) {
                                // 1 mT is 10 G: 3 mT gives v11 = 30 G, shown as 30, or 0.03 kG.
                                double v11 = v1 * 1E1;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinTesla)) {
                                // 1 T is 1E4 G: 0.5 T gives v11 = 5000 G, shown as 5000, 5 kG or
                                // 0.005 MG.
                                double v11 = v1 * 1E4;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinkTesla)) {
                                // 1 kT is 1E7 G: 2 kT gives v11 = 20000000 G, shown as 20000000,
                                // 20000 kG or 20 MG.
                                double v11 = v1 * 1E7;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            }
                        }
                    } else {
                        etType2.setText("");
                    }
                }
            }
        };
        // Registered on etType1 only; the reverse direction has its own watcher below.
        etType1.addTextChangedListener(txwatcher);

        // Mirror of txwatcher for the gauss side: v11 holds the value in tesla, then is multiplied
        // up to the chosen tesla unit. 250 G gives v11 = 0.025 T, shown as 25000 uT, 25 mT, 0.025
        // T, or 0.000025 kT, which rounds to 0.
        final TextWatcher txwatcher2 = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same focus rule as txwatcher: this runs only while etType2 is being edited, and
                // its writes into etType1 are ignored by txwatcher because etType1 then lacks
                // focus.
                if (getCurrentFocus() == etType2) {
                    if (etType2.length() != 0) {
                        // Same guard against a lone '.' that Double.parseDouble would reject.
                        if (etType2.getText().toString().equals(".")) {
                            etType1.setText("");
                        } else {
                            double v1 = Double.parseDouble(etType2.getText().toString());
                            String s1 = spinUnit1.getSelectedItem().toString();
                            String s2 = spinUnit2.getSelectedItem().toString();
                            // 1 G is 1E-4 T, so the overall factors to uT, mT, T and kT come to
                            // 1E2, 1E-1, 1E-4 and 1E-7.
                            if (s2.equals(spinGauss)) {
                                double v11 = v1 * 1E-4;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            } else if (s2.equals(spinkGauss)) {
                                // 1 kG is 0.1 T: 3 kG gives v11 = 0.3 T, shown as 300000 uT, 300
                                // mT, 0.3 T or 0.0003 kT.
                                double v11 = v1 * 1E-1;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            } else if (s2.equals(spinMGauss)) {
                                // 1 MG is 100 T: 1 MG gives v11 = 100 T, shown as 100000000 uT,
                                // 100000 mT, 100 T or 0.1 kT.
                                double v11 = v1 * 1E2;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            }
                        }
                    } else {
                        // Emptying the gauss field empties the tesla field, so no stale result
                        // stays beside an empty input.
                        etType1.setText("");
                    }
                }
            }
        };
        // Registered on etType2 only.
        etType2.addTextChangedListener(txwatcher2);

        //OnItemSelectedListener:
        AdapterView.OnItemSelectedListener spinListen1 = new AdapterView.OnItemSelectedListener() {
            // Reruns the conversion when the tesla unit changes, from whichever field has focus;
            // its two halves repeat txwatcher and txwatcher2 line for line. If etType1 has focus,
            // the typed number is reinterpreted in the new unit and etType2 is recomputed; if
            // etType2 has focus, the gauss value stays fixed and etType1 is rewritten in the new
            // tesla unit. With neither field focused nothing changes.
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                // With etType1 focused and holding 2, switching spinUnit1 from T to mT while
                // spinUnit2 is on G changes etType2 from 20000 to 20.
                if (getCurrentFocus() == etType1) {
                    if (etType1.length() != 0) {
                        if (etType1.getText().toString().equals(".")) {
                            etType2.setText("");
                        } else {
                            double v1 = Double.parseDouble(etType1.getText().toString());
                            String s1 = spinUnit1.getSelectedItem().toString();
                            String s2 = spinUnit2.getSelectedItem().toString();
                            if (s1.equals(spinmicTesla)) {
                                double v11 = v1 * 1E-2;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinmiTesla)) {
                                double v11 = v1 * 1E1;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinTesla)) {
                                double v11 = v1 * 1E4;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinkTesla)) {
                                double v11 = v1 * 1E7;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            }
                        }
                    } else {
                        etType2.setText("");
                    }
                } else if (getCurrentFocus() == etType2) {
                    if (etType2.length() != 0) {
                        if (etType2.getText().toString().equals(".")) {
                            etType1.setText("");
                        } else {
                            double v1 = Double.parseDouble(etType2.getText().toString());
                            String s1 = spinUnit1.getSelectedItem().toString();
                            String s2 = spinUnit2.getSelectedItem().toString();
                            if (s2.equals(spinGauss)) {
                                double v11 = v1 * 1E-4;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            } else if (s2.equals(spinkGauss)) {
                                double v11 = v1 * 1E-1;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            } else if (s2.equals(spinMGauss)) {
                                double v11 = v1 * 1E2;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            }
                        }
                    } else {
                        etType1.setText("");
                    }
                }
            }

            // Left empty: losing the selection leaves both fields as they are.
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinUnit1.setOnItemSelectedListener(spinListen1);

        //OnItemSelectedListener:
        AdapterView.OnItemSelectedListener spinListen2 = new AdapterView.OnItemSelectedListener() {
            // Same job for the gauss spinner, with a body copied from spinListen1. Each conversion
            // direction therefore exists in three copies, its watcher and both spinner listeners,
            // and a change to any factor has to be made in all three to keep typing and unit
            // changes in agreement.
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                // With etType1 focused and holding 2 T, moving spinUnit2 from G to kG rewrites
                // etType2 from 20000 to 20.
                if (getCurrentFocus() == etType1) {
                    if (etType1.length() != 0) {
                        if (etType1.getText().toString().equals(".")) {
                            etType2.setText("");
                        } else {
                            double v1 = Double.parseDouble(etType1.getText().toString());
                            String s1 = spinUnit1.getSelectedItem().toString();
                            String s2 = spinUnit2.getSelectedItem().toString();
                            if (s1.equals(spinmicTesla)) {
                                double v11 = v1 * 1E-2;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinmiTesla)) {
                                double v11 = v1 * 1E1;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinTesla)) {
                                double v11 = v1 * 1E4;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            } else if (s1.equals(spinkTesla)) {
                                double v11 = v1 * 1E7;
                                if (s2.equals(spinGauss)) {
                                    etType2.setText(df.format(v11));
                                } else if (s2.equals(spinkGauss)) {
                                    etType2.setText(df.format(v11 * 1E-3));
                                } else if (s2.equals(spinMGauss)) {
                                    etType2.setText(df.format(v11 * 1E-6));
                                }
                            }
                        }
                    } else {
                        etType2.setText("");
                    }
                } else if (getCurrentFocus() == etType2) {
                    if (etType2.length() != 0) {
                        if (etType2.getText().toString().equals(".")) {
                            etType1.setText("");
                        } else {
                            double v1 = Double.parseDouble(etType2.getText().toString());
                            String s1 = spinUnit1.getSelectedItem().toString();
                            String s2 = spinUnit2.getSelectedItem().toString();
                            if (s2.equals(spinGauss)) {
                                double v11 = v1 * 1E-4;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            } else if (s2.equals(spinkGauss)) {
                                double v11 = v1 * 1E-1;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            } else if (s2.equals(spinMGauss)) {
                                double v11 = v1 * 1E2;
                                if (s1.equals(spinmicTesla)) {
                                    etType1.setText(df.format(v11 * 1E6));
                                } else if (s1.equals(spinmiTesla)) {
                                    etType1.setText(df.format(v11 * 1E3));
                                } else if (s1.equals(spinTesla)) {
                                    etType1.setText(df.format(v11));
                                } else if (s1.equals(spinkTesla)) {
                                    etType1.setText(df.format(v11 * 1E-3));
                                }
                            }
                        }
                    } else {
                        etType1.setText("");
                    }
                }
            }

            // Left empty, as in spinListen1.
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinUnit2.setOnItemSelectedListener(spinListen2);
    }

    /**
     * Reuses the shared main_menu resource and hides its search item on this screen; returning
     * true lets the menu show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    /**
     * The home id comes from the up arrow enabled in onCreate and is handled like the back button;
     * any other item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only for configuration changes this activity handles itself instead of being
     * recreated; PreferenceHelper.setLocale runs after the superclass has applied the new
     * configuration.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }

}
