/*
 * Computes the percentage voltage unbalance of three line-to-line voltages and an estimated
 * temperature rise, updating as the user types. onCreate binds three input fields and two result
 * views, sets up a formatter with two fraction digits and attaches a text watcher to each field
 * that calls doCalculation. doCalculation parses all three voltages, gets the unbalance and
 * temperature rise from calcResult and writes each, with a percent sign, into its own view. Empty,
 * unparsable or zero input puts the placeholder into both views.
 */
package com.pelnevio.android.activities.motor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

public class MotorVoltageUnbalance extends AppCompatActivity {

    EditText etInputL1L2, etInputL1L3, etInputL2L3;
    /**
     * These are two separate views, so every branch of doCalculation sets both and neither is left
     * showing a stale value.
     */
    TextView tvResultUnbalance, tvResultTempRise;
    String unitPercent;
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_motorvoltageunbalance));
        setContentView(R.layout.activity_motorvoltageunbalance);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        etInputL1L2 = findViewById(R.id.motorvoltageunbalance_editText1);
        etInputL1L3 = findViewById(R.id.motorvoltageunbalance_editText2);
        etInputL2L3 = findViewById(R.id.motorvoltageunbalance_editText3);
        tvResultUnbalance = findViewById(R.id.motorvoltageunbalance_textView1);
        tvResultTempRise = findViewById(R.id.motorvoltageunbalance_textView2);

        unitPercent = getResources().getString(R.string.text_symbol_percent);

        DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance(Locale.US);
        symbol.setDecimalSeparator('.');
        // Prints at most two fraction digits, with '.' fixed as the separator by the US symbols.
        df = new DecimalFormat("#.##", symbol);

        final RelativeLayout relativeLayout = findViewById(R.id.motorvoltageunbalance_relativeLayout1);
        relativeLayout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else {
                    getSupportActionBar().show();
                }
            }
        });

        etInputL1L2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit in any of the three fields triggers a full recalculation from all three
                // values.
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etInputL1L3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etInputL2L3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Needs all three fields filled and non-zero. One empty field throws NumberFormatException and
     * a zero takes the else branch, and both reset the two result views to the placeholder.
     */
    public void doCalculation() {
        double inputL1L2, inputL1L3, inputL2L3;
        try {
            inputL1L2 = Double.parseDouble(etInputL1L2.getText().toString());
            inputL1L3 = Double.parseDouble(etInputL1L3.getText().toString());
            inputL2L3 = Double.parseDouble(etInputL2L3.getText().toString());
            // Requiring non-zero values keeps the average, which calcResult divides by, above zero
            // for positive inputs.
            if (inputL1L2 != 0 && inputL1L3 != 0 && inputL2L3 != 0) {
                double[] result;
                result = calcResult(inputL1L2, inputL1L3, inputL2L3);
                tvResultUnbalance.setText(df.format(result[0]) + " " + unitPercent);
                tvResultTempRise.setText(df.format(result[1]) + " " + unitPercent);
            } else {
                tvResultUnbalance.setText(getResources().getString(R.string.text_result));
                tvResultTempRise.setText(getResources().getString(R.string.text_result));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tvResultUnbalance.setText(getResources().getString(R.string.text_result));
            tvResultTempRise.setText(getResources().getString(R.string.text_result));
        } catch (Exception e) {
            tvResultUnbalance.setText(getResources().getString(R.string.text_result));
            tvResultTempRise.setText(getResources().getString(R.string.text_result));
        }
    }

    // Calculating
    public double[] calcResult(double inputL1L2, double inputL1L3, double inputL2L3) {
        // Unbalance is the largest deviation from the mean as a percent of the mean. For 400, 410
        // and 390 the average is 400 and the deviations are 0, 10 and 10, so 10 / 400 × 100 = 2.5
        // %. The temperature rise below is then 2 × 2.5² = 12.5 %.
        double[] result = new double[2];
        double average = (inputL1L2 + inputL1L3 + inputL2L3) / 3;
        double diffL1L2 = Math.abs(average - inputL1L2);
        double diffL1L3 = Math.abs(average - inputL1L3);
        double diffL2L3 = Math.abs(average - inputL2L3);
        // The nested Math.max picks the largest of the three deviations.
        result[0] = (Math.max(Math.max(diffL1L2, diffL1L3), diffL2L3) / average) * 100;
        // Temperature rise = 2 × unbalance²; 1.96 % gives about 7.68 %.
        result[1] = Math.pow(result[0], 2) * 2;
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared main menu but hides its search item here.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handles the up arrow from setDisplayHomeAsUpEnabled as a back press; other items go to
        // the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass handler, so PreferenceHelper.setLocale is applied again on
        // each configuration change delivered here.
        PreferenceHelper.setLocale(this);
    }
}
