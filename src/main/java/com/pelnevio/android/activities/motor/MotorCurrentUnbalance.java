/*
 * Computes the percentage current unbalance of a three-phase motor: the largest deviation of any
 * phase current from the three-phase average, divided by that average. Each of the three input
 * fields recalculates on every edit through doCalculation. doCalculation parses the currents,
 * shows the placeholder if any is zero or unparsable, and otherwise formats calcResult with up to
 * two decimals and a percent sign.
 */
package com.pelnevio.android.activities.motor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MotorCurrentUnbalance extends AppCompatActivity {
    DecimalFormat df;
    EditText etInputL1, etInputL2, etInputL3;
    TextView tvResult;
    String unitPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_motorcurrentunbalance));
        setContentView(R.layout.activity_motorcurrentunbalance);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etInputL1 = findViewById(R.id.motorcurrentunbalance_editText1);
        etInputL2 = findViewById(R.id.motorcurrentunbalance_editText2);
        etInputL3 = findViewById(R.id.motorcurrentunbalance_editText3);
        tvResult = findViewById(R.id.motorcurrentunbalance_textView1);

        unitPercent = getResources().getString(R.string.text_symbol_percent);

        // DecimalFormat
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setDecimalSeparator('.');
        // Dot separator and at most two decimals, with trailing zeros dropped.
        df = new DecimalFormat("#.##", symbols);

        RelativeLayout rl = findViewById(R.id.motorcurrentunbalance_relativeLayout1);
        // Tapping the background toggles the action bar.
        rl.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else
                    getSupportActionBar().show();
            }
        });

        // Each keystroke in any phase field recalculates, so partial input is expected to fail
        // parsing and fall to the catch.
        etInputL1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                doCalculation();
            }
        });
        etInputL2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                doCalculation();
            }
        });
        etInputL3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                doCalculation();
            }
        });

    }

    public void doCalculation() {
        try {
            double L1 = Double.parseDouble(etInputL1.getText().toString());
            double L2 = Double.parseDouble(etInputL2.getText().toString());
            double L3 = Double.parseDouble(etInputL3.getText().toString());

            double value;
            String calVal;
            // A zero in any phase shows the placeholder instead of a result.
            if (L1 != 0 && L2 != 0 && L3 != 0) {
                value = calcResult(L1, L2, L3);
                calVal = df.format(value);
                tvResult.setText(calVal + " " + unitPercent);
            } else {
                tvResult.setText(getResources().getString(R.string.text_result));
            }

        } catch (Exception e) {
            // Reached when any field is empty or not a number.
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Example: 10, 11, 12 A give an average of 11, deviations of 1, 0 and 1, a maximum of 1, and 1
     * / 11 × 100 ≈ 9.09 %.
     */
    public double calcResult(double L1, double L2, double L3) {
        double result;
        double Iaverage = (L1 + L2 + L3) / 3;
        double IavgToIa1 = Math.abs(Iaverage - L1);
        double IavgToIa2 = Math.abs(Iaverage - L2);
        double IavgToIa3 = Math.abs(Iaverage - L3);
        // Only the single largest deviation counts, not their sum.
        double IavgToIamax = Math.max(Math.max(IavgToIa1, IavgToIa2), IavgToIa3);
        result = (IavgToIamax / Iaverage) * 100;

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu is reused with its search item hidden.
        menu.findItem(R.id.menu_search).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The action bar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }

}
