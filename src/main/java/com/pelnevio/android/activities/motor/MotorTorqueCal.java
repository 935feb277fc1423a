/*
 * Converts motor power and speed into shaft torque, shown in newton metres, inch-pounds and
 * foot-pounds. onCreate binds the fields, loads the unit labels, reads a horsepower factor from
 * default shared preferences and fills a unit spinner with watt, kilowatt and horsepower,
 * defaulting to kilowatt. Edits in either field and each new spinner selection call doCalculation.
 * doCalculation parses the inputs, converts power to watts with calcUnit using the selected label,
 * and passes watts and speed to calcResult. The result view shows three lines, or the placeholder
 * text when input is empty, unparsable or zero.
 */
package com.pelnevio.android.activities.motor;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

public class MotorTorqueCal extends AppCompatActivity {

    EditText etPower, etRevolutions;
    private Spinner spnUnitPower;
    TextView tvResult;
    /**
     * Spinner labels in W, kW, HP order. calcUnit compares the selected label with these same
     * strings, so the order matters only for the default selection index.
     */
    String[] itemsUnitPower;
    String unitW, unitkW, unitHP, unitNm, unitFtLbf, unitInLbf;
    /**
     * Watts per horsepower, read as a string from default shared preferences. It is null when the
     * key was never stored.
     */
    String prefHorsePower;
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_motortorquecal));
        setContentView(R.layout.activity_motortorquecal);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        etPower = findViewById(R.id.motortorquecal_editText1);
        etRevolutions = findViewById(R.id.motortorquecal_editText2);
        spnUnitPower = findViewById(R.id.motortorquecal_spinner1);
        tvResult = findViewById(R.id.motortorquecal_textView1);

        unitW = getResources().getString(R.string.unit_watt);
        unitkW = getResources().getString(R.string.unit_kilowatt);
        unitHP = getResources().getString(R.string.unit_horsepower);
        unitNm = getResources().getString(R.string.unit_newton_meter);
        unitFtLbf = getResources().getString(R.string.unit_foot_pound);
        unitInLbf = getResources().getString(R.string.unit_inch_pound);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Read only here in onCreate, so a later preference change is not seen until onCreate runs
        // again.
        prefHorsePower = sharedPref.getString(getResources().getString(R.string.pref_key_unit_horsepower), null);

        DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance(Locale.US);
        symbol.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", symbol);

        final RelativeLayout relativeLayout = findViewById(R.id.motortorquecal_relativeLayout1);
        relativeLayout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else {
                    getSupportActionBar().show();
                }
            }
        });

        // Built from the same strings that calcUnit matches, so each spinner label always has a
        // matching conversion.
        itemsUnitPower = new String[]{unitW, unitkW, unitHP};
        ArrayAdapter<String> adapterUnitPower = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsUnitPower);
        adapterUnitPower.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterUnitPower.notifyDataSetChanged();
        spnUnitPower.setAdapter(adapterUnitPower);
        // Index 1 is kilowatt, so a fresh screen reads power in kW.
        spnUnitPower.setSelection(1);
        spnUnitPower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the unit recalculates with the values already in the fields.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        etPower.addTextChangedListener(new TextWatcher() {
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

        etRevolutions.addTextChangedListener(new TextWatcher() {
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
     * Parses power, speed and the selected unit label on each call. An empty field throws
     * NumberFormatException, and a zero in either field takes the else branch; both show the
     * placeholder. The zero check also stops calcResult from dividing by zero speed.
     */
    public void doCalculation() {
        double power, revolutions;
        try {
            power = Double.parseDouble(etPower.getText().toString());
            revolutions = Double.parseDouble(etRevolutions.getText().toString());
            String unitPower = spnUnitPower.getSelectedItem().toString();
            if (power != 0 && revolutions != 0) {
                double[] result;
                // From here on power is in watts, which is the unit calcResult expects.
                power = calcUnit(power, unitPower);
                result = calcResult(power, revolutions);
                // Writes three lines: N·m with setText, then in·lbf and ft·lbf appended, matching
                // result indexes 0, 1 and 2.
                tvResult.setText(df.format(result[0]) + " " + unitNm + "\n");
                tvResult.append(df.format(result[1]) + " " + unitInLbf + "\n");
                tvResult.append(df.format(result[2]) + " " + unitFtLbf);
            } else {
                tvResult.setText(getResources().getString(R.string.text_result));
            }
        } catch (NumberFormatException | NullPointerException e) {
            tvResult.setText(getResources().getString(R.string.text_result));
        } catch (Exception e) {
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Scales the input to watts by matching the unit label: W × 1, kW × 1000, and HP × the
     * preference factor. An unmatched label returns the input unchanged. If the HP factor was
     * never stored, prefHorsePower is null and Double.parseDouble throws NullPointerException,
     * which doCalculation catches and turns into the placeholder.
     */
    public double calcUnit(double input, String unit) {
        double output = input;
        if (unit.equals(unitW))
            output = input * 1;
        else if (unit.equals(unitkW))
            output = input * 1000;
        else if (unit.equals(unitHP))
            output = input * Double.parseDouble(prefHorsePower);
        return output;
    }

    // Calculating
    public double[] calcResult(double power, double revolutions) {
        // Torque in N·m is watts × 9.5488 / speed, which is then scaled to in·lbf and ft·lbf. For
        // 1 kW (1000 W) at 1500: 1000 × 9.5488 / 1500 ≈ 6.366 N·m, × 8.850748 ≈ 56.343 in·lbf, and
        // × 0.737562121 ≈ 4.695 ft·lbf.
        double[] result = new double[3];
        result[0] = power * 9.5488 / revolutions;
        result[1] = result[0] * 8.850748;
        result[2] = result[0] * 0.737562121;
        return result;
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
