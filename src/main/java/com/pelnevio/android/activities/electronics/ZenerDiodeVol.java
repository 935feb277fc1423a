/*
 * Solves for one unknown of a Zener shunt regulator, chosen in the calculation spinner: input
 * voltage, series resistance, Zener voltage or absorbed current. Three generic input fields change
 * meaning with the mode. The selection listener relabels them and swaps the third input's unit
 * between a mA/A spinner and a fixed label. Every edit or selection runs doCalculation, which
 * parses the three fields, scales the third to milliamperes through calcUnit, computes with
 * calcResultValue and labels the result with calcResultUnit. For resistance and absorbed current
 * it also requires the input voltage to exceed the Zener voltage; otherwise it shows the
 * placeholder and a toast.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ZenerDiodeVol extends AppCompatActivity {

    TextView tvResultName, tvResult;
    TextView tvInput1, tvInput2, tvInput3, tvUnitInput1, tvUnitInput2, tvUnitInput3;
    EditText etInput1, etInput2, etInput3;
    /**
     * Each plain string is a spinner label and mode key compared throughout the class; each
     * underscored variant captions an input or the result.
     */
    String textInputVol, textInputVol_, textResistance, textResistance_;
    String textZener, textZener_, textAbsorption, textAbsorption_;
    /**
     * spnUnitInput3 picks mA or A for the third input whenever that input is a current.
     */
    private Spinner spnCalculate, spnUnitInput3;
    String unitOhm, unitV, unitA, unitmA;
    String[] itemsCalculate, itemsUnitInput3;
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(
                R.string.title_activity_zenerdiodevol));
        setContentView(R.layout.activity_zenerdiodevol);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        etInput1 = findViewById(R.id.zenerdiodevol_editText1);
        etInput2 = findViewById(R.id.zenerdiodevol_editText2);
        etInput3 = findViewById(R.id.zenerdiodevol_editText3);
        spnCalculate = findViewById(R.id.zenerdiodevol_spinner1);
        spnUnitInput3 = findViewById(R.id.zenerdiodevol_spinner2);
        tvInput1 = findViewById(R.id.zenerdiodevol_textView1);
        tvInput2 = findViewById(R.id.zenerdiodevol_textView3);
        tvInput3 = findViewById(R.id.zenerdiodevol_textView5);
        tvUnitInput1 = findViewById(R.id.zenerdiodevol_textView2);
        tvUnitInput2 = findViewById(R.id.zenerdiodevol_textView4);
        tvUnitInput3 = findViewById(R.id.zenerdiodevol_textView6);
        tvResultName = findViewById(R.id.zenerdiodevol_textView7);
        tvResult = findViewById(R.id.zenerdiodevol_textView8);

        textInputVol = getResources().getString(R.string.text_input_voltage);
        textInputVol_ = getResources().getString(R.string.text_input_voltage_);
        textResistance = getResources().getString(R.string.text_resistance);
        textResistance_ = getResources().getString(R.string.text_resistance_);
        textZener = getResources().getString(R.string.text_zener_voltage);
        textZener_ = getResources().getString(R.string.text_zener_voltage_);
        textAbsorption = getResources().getString(R.string.text_absorption);
        textAbsorption_ = getResources().getString(R.string.text_absorption_);
        unitA = getResources().getString(R.string.unit_ampere);
        unitmA = getResources().getString(R.string.unit_miliampere);
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitV = getResources().getString(R.string.unit_volt);

        // Locale.US symbols keep '.' as the separator on any device. "#.##" rounds to two decimals
        // and drops trailing zeros, so 8.0 prints as 8 and 199.999 as 200.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.##", symbols);

        RelativeLayout prelMain = findViewById(R.id.zenerdiodevol_relativeLayout1);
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
        itemsCalculate = new String[]{textInputVol, textResistance,
                textZener, textAbsorption};

        // Create adapter for spinner  using custom spinner item and dropdown style
        ArrayAdapter<String> adapterCalculate = new ArrayAdapter<>(this, R.layout.item_spinner, itemsCalculate);
        adapterCalculate.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterCalculate.notifyDataSetChanged();
        spnCalculate.setAdapter(adapterCalculate);

        // Values for spinner
        itemsUnitInput3 = new String[]{unitmA, unitA};

        // Create adapter for spinner  using custom spinner item and dropdown style
        ArrayAdapter<String> adapterUnitInput3 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitInput3);
        adapterUnitInput3.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterUnitInput3.notifyDataSetChanged();
        spnUnitInput3.setAdapter(adapterUnitInput3);

        spnCalculate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Input voltage mode: input1 is the series resistance in ohm, input2 the Zener
                // voltage, and input3 a current whose unit comes from the unit spinner.
                if (parent.getSelectedItem().toString().equals(itemsCalculate[0])) {
                    tvResultName.setText(textInputVol_);
                    tvInput1.setText(textResistance_);
                    tvUnitInput1.setText(unitOhm);
                    tvInput2.setText(textZener_);
                    tvUnitInput2.setText(unitV);
                    tvInput3.setText(textAbsorption_);
                    tvUnitInput3.setVisibility(View.GONE);
                    spnUnitInput3.setVisibility(View.VISIBLE);
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[1])) {
                    // Resistance mode: input1 is the input voltage, input2 the Zener voltage and
                    // input3 a current.
                    tvResultName.setText(textResistance_);
                    tvInput1.setText(textInputVol_);
                    tvUnitInput1.setText(unitV);
                    tvInput2.setText(textZener_);
                    tvUnitInput2.setText(unitV);
                    tvInput3.setText(textAbsorption_);
                    tvUnitInput3.setVisibility(View.GONE);
                    spnUnitInput3.setVisibility(View.VISIBLE);
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[2])) {
                    // Zener voltage mode: input1 is the input voltage, input2 the resistance and
                    // input3 a current.
                    tvResultName.setText(textZener_);
                    tvInput1.setText(textInputVol_);
                    tvUnitInput1.setText(unitV);
                    tvInput2.setText(textResistance_);
                    tvUnitInput2.setText(unitOhm);
                    tvInput3.setText(textAbsorption_);
                    tvUnitInput3.setVisibility(View.GONE);
                    spnUnitInput3.setVisibility(View.VISIBLE);
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[3])) {
                    // Absorption mode: the third input is a Zener voltage, so the mA/A spinner is
                    // hidden in favour of the fixed unit label, and calcUnit does not scale this
                    // value.
                    tvResultName.setText(textAbsorption_);
                    tvInput1.setText(textInputVol_);
                    tvUnitInput1.setText(unitV);
                    tvInput2.setText(textResistance_);
                    tvUnitInput2.setText(unitOhm);
                    tvInput3.setText(textZener_);
                    tvUnitInput3.setVisibility(View.VISIBLE);
                    spnUnitInput3.setVisibility(View.GONE);
                }

                // Recalculates with the new field meanings; values already typed stay in place and
                // are reinterpreted under the new mode.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Switching between mA and A rescales the third input, so the result is recomputed.
        spnUnitInput3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // All three watchers recalculate on every text change.
        etInput1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etInput2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        etInput3.addTextChangedListener(new TextWatcher() {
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
            // Double.parseDouble throws on empty or non-numeric text, and the catch turns that
            // into the placeholder; this stays the state until all three fields hold numbers.
            double input1 = Double.parseDouble(etInput1.getText().toString());
            double input2 = Double.parseDouble(etInput2.getText().toString());
            double input3 = Double.parseDouble(etInput3.getText().toString());

            String strCalculation = spnCalculate.getSelectedItem().toString();
            // The unit spinner is read even in absorption mode while hidden; calcUnit ignores its
            // value there.
            String strInput3Unit = spnUnitInput3.getSelectedItem().toString();

            // Any zero input shows the placeholder; in absorption mode this also keeps input2 from
            // being zero where it divides.
            if (input1 != 0 && input2 != 0 && input3 != 0) {
                // Only the third input is rescaled; the voltages and the resistance are used as
                // typed.
                double input3Value = calcUnit(input3, strCalculation, strInput3Unit);
                double dResultValue = calcResultValue(input1, input2, input3Value, strCalculation);
                String dResultUnit = calcResultUnit(strCalculation);

                // Input voltage and Zener voltage results are shown without a range check; for
                // example Vin = 5, R = 1000, I = 20 mA gives a Zener result of -25 V.
                if (strCalculation.equals(textInputVol) || strCalculation.equals(textZener)) {
                    tvResult.setText(df.format(dResultValue) + " " + dResultUnit);
                } else if (strCalculation.equals(textResistance)) {
                    // Series resistance needs the input voltage above the Zener voltage.
                    // Otherwise, as with Vin 5 and Vz 12, the placeholder and a warning toast
                    // appear, and the toast repeats on each keystroke while the condition fails.
                    if (input1 > input2) {
                        tvResult.setText(df.format(dResultValue) + " " + dResultUnit);
                    } else {
                        tvResult.setText(getResources().getString(R.string.text_result));
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.warn_voltage_zener_input),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (strCalculation.equals(textAbsorption)) {
                    // input3Value is the unscaled Zener voltage in this mode, so this is the same
                    // check that Vin exceeds Vz, with the same warning.
                    if (input1 > input3Value) {
                        tvResult.setText(df.format(dResultValue) + " " + dResultUnit);
                    } else {
                        tvResult.setText(getResources().getString(R.string.text_result));
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.warn_voltage_zener_input),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                tvResult.setText(getResources().getString(R.string.text_result));
            }

        } catch (Exception e) {
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    public double calcUnit(double input3, String strCalculation, String strInput3Unit) {
        // Starting from the raw value means a unit label matching neither entry passes through
        // unchanged.
        double result = input3;

        if (strCalculation.equals(textAbsorption)) {
            // In absorption mode input3 is a voltage, so it keeps its value.
            result = input3 * 1;
        } else {
            if (strInput3Unit.equals(unitmA)) {
                result = input3 * 1;
            } else if (strInput3Unit.equals(unitA)) {
                // Amperes become milliamperes, for example 0.025 A becomes 25, matching the mA
                // scale the formulas expect.
                result = input3 * 1000;
            }
        }

        return result;
    }

    public double calcResultValue(double input1, double input2, double input3, String strCalculation) {
        // A label matching no mode returns 0.
        double result = 0;

        if (strCalculation.equals(textInputVol)) {
            // Every formula works in milliamperes with 10 added to the current, and divides ohm
            // times mA by 1000 to get volts. For example R = 100, Vz = 5, I = 20 mA gives 100 * 30
            // / 1000 + 5 = 8 V.
            result = (input1 * (input3 + 10) / 1000) + input2;
        } else if (strCalculation.equals(textResistance)) {
            // Vin = 12, Vz = 5, I = 25 mA gives 7 * 1000 / 35 = 200 ohm.
            result = ((input1 - input2) * 1000) / (input3 + 10);
        } else if (strCalculation.equals(textZener)) {
            // Vin = 12, R = 200, I = 25 mA gives 12 - 200 * 35 / 1000 = 5 V.
            result = input1 - (input2 * (input3 + 10) / 1000);
        } else if (strCalculation.equals(textAbsorption)) {
            // Equals (Vin - Vz) * 1000 / R - 10 in mA. Vin = 12, Vz = 5, R = 200 gives (7000 -
            // 2000) / 200 = 25 mA, the inverse of the resistance example.
            result = (((input1 - input3) * 1000) - 10 * input2) / input2;
        }

        return result;
    }

    public String calcResultUnit(String strCalculation) {
        String result = "";

        if (strCalculation.equals(textInputVol)) {
            result = unitV;
        } else if (strCalculation.equals(textResistance)) {
            result = unitOhm;
        } else if (strCalculation.equals(textZener)) {
            result = unitV;
        } else if (strCalculation.equals(textAbsorption)) {
            // Absorption results are always labelled mA, whatever the unit spinner shows.
            result = unitmA;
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
