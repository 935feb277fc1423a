/*
 * Computes a motor's synchronous speed from its pole count and supply frequency, and shows it in
 * revolutions per minute and in radians per second. onCreate binds the views, loads the unit
 * labels and the formatter, then attaches text watchers so that every edit in either field calls
 * doCalculation. doCalculation parses both fields, asks calcResult for the two speeds and writes
 * them into the result view. Empty, unparsable or zero input resets the result view to the
 * placeholder string. Tapping the background layout toggles the action bar.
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

public class MotorRPMCal extends AppCompatActivity {

    EditText etNumPoles, etFrequency;
    TextView tvResult;
    String unitRPM, unitRadSec;
    /**
     * Prints at most three fraction digits and drops trailing zeros. It is set once in onCreate
     * and shared by every calculation.
     */
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_motorrpmcal));
        setContentView(R.layout.activity_motorrpmcal);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        etNumPoles = findViewById(R.id.motorrpmcal_editText1);
        etFrequency = findViewById(R.id.motorrpmcal_editText2);
        tvResult = findViewById(R.id.motorrpmcal_textView1);

        unitRPM = getResources().getString(R.string.unit_rpm);
        unitRadSec = getResources().getString(R.string.unit_radian_second);

        // US symbols with a '.' separator keep the decimal point fixed whatever the device locale,
        // so 157.08 never shows as 157,08.
        DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance(Locale.US);
        symbol.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", symbol);

        final RelativeLayout relativeLayout = findViewById(R.id.motorrpmcal_relativeLayout1);
        // Hides the action bar when it is showing and shows it when it is hidden. Nothing happens
        // when there is no action bar.
        relativeLayout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else {
                    getSupportActionBar().show();
                }
            }
        });

        etNumPoles.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each keystroke, so the result follows the field live. The other field
                // may still be empty, and doCalculation handles that.
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etFrequency.addTextChangedListener(new TextWatcher() {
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
     * Reads both fields on every call, so the result is the same whichever field changed. An empty
     * field makes parseDouble throw NumberFormatException, and a zero in either field takes the
     * else branch. Both paths show the placeholder, and the zero check also stops calcResult from
     * dividing by zero poles.
     */
    public void doCalculation() {
        double numPoles, frequency;
        try {
            numPoles = Double.parseDouble(etNumPoles.getText().toString());
            frequency = Double.parseDouble(etFrequency.getText().toString());
            if (numPoles != 0 && frequency != 0) {
                double[] result;
                result = calcResult(numPoles, frequency);
                // setText replaces the previous result and ends with a newline, so the append
                // below puts rad/s on a second line.
                tvResult.setText(df.format(result[0]) + " " + unitRPM + "\n");
                tvResult.append(df.format(result[1]) + " " + unitRadSec);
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
    public double[] calcResult(double poles, double frequency) {
        // Index 0 holds rpm as 120 × frequency / poles, and index 1 converts that by π/30. For 4
        // poles at 50 Hz this gives 120 × 50 / 4 = 1500 rpm and 1500 × π / 30 ≈ 157.08 rad/s.
        double[] result = new double[2];
        result[0] = 120 * frequency / poles;
        result[1] = result[0] * (Math.PI / 30);
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared main menu but hides its search item on this screen.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // press.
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
