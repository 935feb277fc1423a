/*
 * Calculates either the unknown arm resistance of a balanced Wheatstone bridge or the output
 * voltage of an unbalanced one, and recalculates on every edit. The calculation spinner controls
 * both the layout and the formula. Its selected label is compared against textRx and textVout in
 * the selection listener, doCalculation, calcResultValue and calcResultUnit. doCalculation parses
 * all five fields each time, so in Rx mode the hidden Rx and Vin fields are filled with 1 to let
 * parsing and the nonzero check pass. Any missing, unparsable or zero input shows the placeholder
 * result text instead of a number.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WheatstoneBridge extends AppCompatActivity {

    TextView tvResultName, tvResult;
    EditText etInputR1, etInputR2, etInputR3, etInputRx, etInputVin;
    LinearLayout llInputRx, llInputVin;
    /**
     * textRx and textVout are the spinner labels and also serve as mode keys in every string
     * comparison; the underscored variants are only used as the result caption.
     */
    String textRx, textRx_, textVout, textVout_;
    private Spinner spnCalculate;
    String unitOhm, unitV;
    String[] itemsCalculate;
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(
                R.string.title_activity_wheatstonebridge));

        setContentView(R.layout.activity_wheatstonebridge);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        etInputR1 = findViewById(R.id.wheatstonebridge_editText1);
        etInputR2 = findViewById(R.id.wheatstonebridge_editText2);
        etInputR3 = findViewById(R.id.wheatstonebridge_editText3);
        etInputRx = findViewById(R.id.wheatstonebridge_editText4);
        etInputVin = findViewById(R.id.wheatstonebridge_editText5);
        llInputRx = findViewById(R.id.wheatstonebridge_linearLayout1);
        llInputVin = findViewById(R.id.wheatstonebridge_linearLayout2);
        spnCalculate = findViewById(R.id.wheatstonebridge_spinner1);
        tvResultName = findViewById(R.id.wheatstonebridge_textView1);
        tvResult = findViewById(R.id.wheatstonebridge_textView2);

        textRx = getResources().getString(R.string.text_symbol_rx);
        textRx_ = getResources().getString(R.string.text_symbol_rx_);
        textVout = getResources().getString(R.string.text_symbol_v_out);
        textVout_ = getResources().getString(R.string.text_symbol_v_out_);
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitV = getResources().getString(R.string.unit_volt);

        // Locale.US symbols fix the decimal separator to '.' whatever the device locale. With
        // "#.##" the output keeps at most two decimals and drops trailing zeros, so 1234.5678
        // becomes 1234.57 and 600.0 becomes 600.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.##", symbols);

        RelativeLayout prelMain = findViewById(R.id.wheatstonebridge_relativeLayout1);
        // Tapping the root layout toggles the action bar between shown and hidden; nothing happens
        // if the activity has no action bar.
        prelMain.setOnClickListener(view -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });

        // Values for spinner
        itemsCalculate = new String[]{textRx, textVout};

        // Create adapter for spinner  using custom spinner item and dropdown style
        ArrayAdapter<String> adapterCalculate = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCalculate);
        adapterCalculate.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterCalculate.notifyDataSetChanged();
        spnCalculate.setAdapter(adapterCalculate);

        spnCalculate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Modes are matched by label text, so itemsCalculate must hold the same strings
                // that calcResultValue and calcResultUnit compare against.
                if (parent.getSelectedItem().toString().equals(itemsCalculate[0])) {
                    tvResultName.setText(textRx_);
                    llInputRx.setVisibility(View.GONE);
                    llInputVin.setVisibility(View.GONE);
                    // The hidden Rx and Vin fields get the value 1 so that doCalculation, which
                    // parses and nonzero-checks all five fields, can still produce the Rx result;
                    // neither value enters the Rx formula. Each setText also fires that field's
                    // text watcher and so an extra recalculation.
                    etInputRx.setText("1");
                    etInputVin.setText("1");
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[1])) {
                    tvResultName.setText(textVout_);
                    llInputRx.setVisibility(View.VISIBLE);
                    llInputVin.setVisibility(View.VISIBLE);
                    // Clearing these fields makes their parse throw, so the result shows the
                    // placeholder until the user types Rx and Vin.
                    etInputRx.setText("");
                    etInputVin.setText("");
                }

                // Recalculates so the result and its unit match the newly chosen mode.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each of the five watchers recalculates on every text change, so the result follows
        // keystrokes without any button.
        etInputR1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etInputR2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etInputR3.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etInputRx.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etInputVin.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void doCalculation() {
        try {
            // Double.parseDouble throws on empty or non-numeric text; the catch below turns that
            // into the placeholder result.
            double r1 = Double.parseDouble(etInputR1.getText().toString());
            double r2 = Double.parseDouble(etInputR2.getText().toString());
            double r3 = Double.parseDouble(etInputR3.getText().toString());
            double rx = Double.parseDouble(etInputRx.getText().toString());
            double vin = Double.parseDouble(etInputVin.getText().toString());

            String strCalculation = spnCalculate.getSelectedItem().toString();

            // A zero in any field, including Rx and Vin in Rx mode, shows the placeholder; this
            // also keeps r1 from being zero where it divides in the Rx formula.
            if (r1 != 0 && r2 != 0 && r3 != 0 && rx != 0 && vin != 0) {
                double dResultValue = calcResultValue(r1, r2, r3, rx, vin, strCalculation);
                String dResultUnit = calcResultUnit(strCalculation);

                tvResult.setText(df.format(dResultValue) + " " + dResultUnit);

            } else {
                tvResult.setText(getResources().getString(R.string.text_result));
            }

        } catch (Exception e) {
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    public double calcResultValue(double r1, double r2, double r3, double rx,
                                  double vin, String strCalculation) {
        // A label matching neither mode leaves the result at 0.
        double result = 0;

        if (strCalculation.equals(textRx)) {
            // Balance condition Rx = R2 * R3 / R1; for example R1 = 100, R2 = 200, R3 = 300 gives
            // 600 ohm.
            result = (r2 * r3) / r1;
        } else if (strCalculation.equals(textVout)) {
            // Difference of the two divider voltages, which can be negative. For Vin = 10, R1 = R2
            // = R3 = 100 and Rx = 300 it gives 10 * (300/400 - 100/200) = 2.5 V, and four equal
            // arms give 0 V.
            result = vin * ((rx / (r3 + rx)) - (r2 / (r1 + r2)));
        }

        return result;
    }

    public String calcResultUnit(String strCalculation) {
        // Returns the empty string when the label matches neither mode, which leaves only a
        // trailing space after the number.
        String result = "";

        if (strCalculation.equals(textRx)) {
            result = unitOhm;
        } else if (strCalculation.equals(textVout)) {
            result = unitV;
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu is inflated with its search item hidden.
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The action bar's up arrow behaves like the back button.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's chosen locale after a configuration change.
        PreferenceHelper.setLocale(this);
    }
}
