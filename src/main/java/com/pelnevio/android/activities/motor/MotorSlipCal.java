/*
 * Computes a motor's slip percentage from synchronous speed and rotor speed as the user types.
 * onCreate binds the two input fields and the result view, prepares a formatter with two fraction
 * digits and attaches text watchers that call doCalculation on each edit. doCalculation parses
 * both fields, passes them to calcResult and prints the percentage with the percent symbol. When a
 * field is empty, unparsable or zero it shows the placeholder text instead. Tapping the background
 * toggles the action bar, and the up arrow acts as back.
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

public class MotorSlipCal extends AppCompatActivity {

    EditText etSynchronousSpeed, etRotorSpeed;
    TextView tvResult;
    String unitPercent;
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_motorslipcal));
        setContentView(R.layout.activity_motorslipcal);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        etSynchronousSpeed = findViewById(R.id.motorslipcal_editText1);
        etRotorSpeed = findViewById(R.id.motorslipcal_editText2);
        tvResult = findViewById(R.id.motorslipcal_textView1);

        unitPercent = getResources().getString(R.string.text_symbol_percent);

        DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance(Locale.US);
        symbol.setDecimalSeparator('.');
        // Prints at most two fraction digits, with '.' fixed as the separator by the US symbols,
        // so 4.1666 shows as 4.17.
        df = new DecimalFormat("#.##", symbol);

        final RelativeLayout relativeLayout = findViewById(R.id.motorslipcal_relativeLayout1);
        relativeLayout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else {
                    getSupportActionBar().show();
                }
            }
        });

        etSynchronousSpeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke in either field recalculates, so a half-typed value is reflected
                // at once.
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etRotorSpeed.addTextChangedListener(new TextWatcher() {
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
     * Parses both fields again on each call. An empty field throws NumberFormatException inside
     * the try, and a zero in either field skips the calculation. Every path writes the result
     * view, so no stale result is left behind.
     */
    public void doCalculation() {
        double synchronousSpeed, rotorSpeed;
        try {
            synchronousSpeed = Double.parseDouble(etSynchronousSpeed.getText().toString());
            rotorSpeed = Double.parseDouble(etRotorSpeed.getText().toString());
            if (synchronousSpeed != 0 && rotorSpeed != 0) {
                double result;
                result = calcResult(synchronousSpeed, rotorSpeed);
                // Only one line is written, so setText alone replaces the previous result.
                tvResult.setText(df.format(result) + " " + unitPercent);
            } else {
                tvResult.setText(getResources().getString(R.string.text_result));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tvResult.setText(getResources().getString(R.string.text_result));
        } catch (Exception e) {
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    // Calculating
    public double calcResult(double synchronousSpeed, double rotorSpeed) {
        // Slip is the speed difference as a share of synchronous speed, clamped to zero when the
        // rotor is as fast as or faster than synchronous speed. For 1500 and 1440: 1500 − 1440 =
        // 60, and 60 / 1500 × 100 = 4 %. For 1500 and 1600 the difference is −100, so 0 is
        // returned.
        double slip;
        slip = synchronousSpeed - rotorSpeed;
        if (slip > 0)
            slip = (slip / synchronousSpeed) * 100;
        else
            slip = 0;
        return slip;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Uses the shared main menu but hides its search item here.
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
