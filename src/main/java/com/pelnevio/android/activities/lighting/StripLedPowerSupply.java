/*
 * Estimates the power and current needed for an LED strip from four inputs: a chip type, a
 * per-meter count, a strip length with its unit, and a voltage. The work runs in two stages.
 * First, the type factor from calcType is multiplied by the per-meter count and by the length
 * converted to meters by calcLength, and the product is written into etPower. Second,
 * doCalculation divides that power by the voltage and shows the current in tvResult. Every
 * listener reads the same view fields, label strings and formatter, so onCreate must set all of
 * them before any listener can fire.
 */
package com.pelnevio.android.activities.lighting;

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

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class StripLedPowerSupply extends AppCompatActivity {

    /**
     * Shows either the computed current or the default result string whenever a current cannot be
     * computed.
     */
    TextView tvResult;
    /**
     * Shared by both stages, so the power and current outputs are rounded the same way.
     */
    DecimalFormat df;
    /**
     * etPower is the output of the first stage and the input of the second. Its watcher reacts to
     * any change to its text, whether the code or the user makes it.
     */
    EditText etLedMeter, etLengthStrip, etPower, etVoltage;
    /**
     * calcType and calcLength compare the text* and unit labels by equality against the spinner
     * selection. prefLength holds the stored unit index as a string.
     */
    String prefLength, text2835, text3014, text3020, text3528, text4014, text5050, text5630, text5730, text7020, unitA, unitft, unitm;
    /**
     * The order of each array fixes the spinner positions. prefLength is applied as a position in
     * itemsUnitLengthStrip, where 0 is meter and 1 is foot.
     */
    String[] itemsType, itemsUnitLengthStrip;

    private Spinner spnType, spnUnitLengthStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so whatever it sets is already in place
        // when the layout is inflated.
        PreferenceHelper.setTheme(this);

        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_activity_stripledpowersupply));
        setContentView(R.layout.activity_stripledpowersupply);

        // ActionBar
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // AdBanner
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The numbered view ids map in order to the per-meter count, the length, the power and the
        // voltage.
        etLedMeter = (EditText) findViewById(R.id.stripledpowersupply_editText1);
        etLengthStrip = (EditText) findViewById(R.id.stripledpowersupply_editText2);
        etPower = (EditText) findViewById(R.id.stripledpowersupply_editText3);
        etVoltage = (EditText) findViewById(R.id.stripledpowersupply_editText4);

        spnType = (Spinner) findViewById(R.id.stripledpowersupply_spinner1);
        spnUnitLengthStrip = (Spinner) findViewById(R.id.stripledpowersupply_spinner2);

        tvResult = (TextView) findViewById(R.id.stripledpowersupply_textView1);

        // Text
        text2835 = getResources().getString(R.string.tv_stripledpowersupply_2835);
        text3014 = getResources().getString(R.string.tv_stripledpowersupply_3014);
        text3020 = getResources().getString(R.string.tv_stripledpowersupply_3020);
        text3528 = getResources().getString(R.string.tv_stripledpowersupply_3528);
        text4014 = getResources().getString(R.string.tv_stripledpowersupply_4014);
        text5050 = getResources().getString(R.string.tv_stripledpowersupply_5050);
        text5630 = getResources().getString(R.string.tv_stripledpowersupply_5630);
        text5730 = getResources().getString(R.string.tv_stripledpowersupply_5730);
        text7020 = getResources().getString(R.string.tv_stripledpowersupply_7020);
        unitm = getResources().getString(R.string.unit_meter);
        unitft = getResources().getString(R.string.unit_foot);
        unitA = getResources().getString(R.string.unit_ampere);

        // Shared Preference
        prefLength = PreferenceManager.getDefaultSharedPreferences(this).getString(getResources().getString(R.string.pref_key_unit_length), null);

        // Takes US symbols and forces a '.' separator, so the formatted power is readable again by
        // Double.parseDouble in doCalculation whatever the device locale is.
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        otherSymbols.setDecimalSeparator('.');

        // Allows at most two decimals and no trailing zeros, using DecimalFormat's default
        // half-even rounding. For example, 0.73152 becomes "0.73" and 72.0 becomes "72".
        df = new DecimalFormat("#.##", otherSymbols);

        // Show or hide ActionBar
        RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.stripledpowersupply_relativeLayout1);
        // Tapping the background toggles the action bar between shown and hidden.
        relLayout.setOnClickListener(view -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });

        // Spinner1
        itemsType = new String[]{text2835, text3014, text3020, text3528, text4014, text5050, text5630, text5730, text7020};

        // Spinner layout
        ArrayAdapter<String> adapter = new ArrayAdapter<>(StripLedPowerSupply.this, R.layout.item_spinner, itemsType);

        // Spinner dropdown layout
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);

        // Notify the SpinnerAdapter that the data set has changed.
        adapter.notifyDataSetChanged();

        spnType.setAdapter(adapter);

        // Spinner2
        itemsUnitLengthStrip = new String[]{unitm, unitft};

        // Spinner layout
        ArrayAdapter<String> adapterLengthStrip = new ArrayAdapter<>(StripLedPowerSupply.this, R.layout.item_spinner, itemsUnitLengthStrip);

        // Specify the layout to use when the list of choices appears
        adapterLengthStrip.setDropDownViewResource(R.layout.item_spinner_dropdown);

        // Notify the SpinnerAdapter that the data set has changed.
        adapterLengthStrip.notifyDataSetChanged();

        spnUnitLengthStrip.setAdapter(adapterLengthStrip);
        // Sets the unit spinner's starting choice from the saved preference.
        spnUnitLengthStrip.setSelection(Integer.parseInt(prefLength));

        // Recomputes the power when the type changes. Spinner also reports its initial selection
        // once it is laid out, so this listener can run before the user types anything.
        spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The guards leave the power empty when either field is empty, is a lone ".",
                    // or parses to zero. Text such as "1.2.3" makes parseDouble throw, and the
                    // catch below clears the power instead.
                    if ((etLedMeter.length() == 0) || (etLengthStrip.length() == 0)) {

                        etPower.setText("");

                    } else if (etLedMeter.getText().toString().equals("") || etLedMeter.getText().toString().equals(".") ||
                            etLengthStrip.getText().toString().equals("") || etLengthStrip.getText().toString().equals(".")) {

                        etPower.setText("");

                    } else if ((Double.parseDouble(etLedMeter.getText().toString()) == 0.0) ||
                            (Double.parseDouble(etLengthStrip.getText().toString()) == 0.0)) {

                        etPower.setText("");

                    } else {

                        // Worked example: type 5050 gives a factor of 0.24. With 60 per meter and
                        // a length of 10 ft, calcLength gives 3.048, and 0.24 × 60 × 3.048 =
                        // 43.8912, shown as "43.89".
                        String spnselectedtype = spnType.getSelectedItem().toString();
                        String spnselectedlengthstrip = spnUnitLengthStrip.getSelectedItem().toString();

                        double type = calcType(spnselectedtype);
                        double LedMeter = Double.parseDouble(etLedMeter.getText().toString());
                        double LengthStrip = calcLength(Double.parseDouble(etLengthStrip.getText().toString()), spnselectedlengthstrip);

                        double result = type * LedMeter * LengthStrip;

                        // Set result
                        etPower.setText(df.format(result));
                    }
                } catch (Exception e) {
                    etPower.setText("");
                }
                // Runs on every path, including the cleared ones, so the current label falls back
                // to its default text whenever the power is emptied.
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Repeats the type listener's logic, so switching between meters and feet converts the
        // existing length again and refreshes both outputs.
        spnUnitLengthStrip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if ((etLedMeter.length() == 0) || (etLengthStrip.length() == 0)) {

                        etPower.setText("");

                    } else if (etLedMeter.getText().toString().equals("") || etLedMeter.getText().toString().equals(".") ||
                            etLengthStrip.getText().toString().equals("") || etLengthStrip.getText().toString().equals(".")) {

                        etPower.setText("");

                    } else if ((Double.parseDouble(etLedMeter.getText().toString()) == 0.0) ||
                            (Double.parseDouble(etLengthStrip.getText().toString()) == 0.0)) {

                        etPower.setText("");

                    } else {

                        String spnselectedtype = spnType.getSelectedItem().toString();
                        String spnselectedlengthstrip = spnUnitLengthStrip.getSelectedItem().toString();

                        double type = calcType(spnselectedtype);
                        double LedMeter = Double.parseDouble(etLedMeter.getText().toString());
                        double LengthStrip = calcLength(Double.parseDouble(etLengthStrip.getText().toString()), spnselectedlengthstrip);

                        double result = type * LedMeter * LengthStrip;

                        // Set result
                        etPower.setText(df.format(result));
                    }
                } catch (Exception e) {
                    etPower.setText("");
                }
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        etLedMeter.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The recompute runs only while this field has focus, so changes made when it
                    // is not focused skip the power stage but still refresh the current through
                    // doCalculation below.
                    if (getCurrentFocus() == etLedMeter) {

                        // Unlike the spinner listeners, this does not reject a zero count. A value
                        // of 0 writes "0" as the power, and doCalculation then shows the default
                        // text.
                        if (etLedMeter.length() == 0) {

                            etPower.setText("");

                        } else if (etLedMeter.getText().toString().equals(".")) {

                            etPower.setText("");

                        } else if (etLengthStrip.getText().toString().equals("") || etLengthStrip.getText().toString().equals(".")) {

                            etPower.setText("");

                        } else if (Double.parseDouble(etLengthStrip.getText().toString()) == 0.0) {

                            etPower.setText("");

                        } else {

                            // Reads the current spinner selections on every keystroke, so the type
                            // and unit always come from the spinners rather than from any cached
                            // value.
                            String spnselectedtype = spnType.getSelectedItem().toString();
                            String spnselectedlengthstrip = spnUnitLengthStrip.getSelectedItem().toString();

                            double type = calcType(spnselectedtype);
                            double LedMeter = Double.parseDouble(etLedMeter.getText().toString());
                            double LengthStrip = calcLength(Double.parseDouble(etLengthStrip.getText().toString()), spnselectedlengthstrip);

                            double result = type * LedMeter * LengthStrip;

                            // Set result
                            etPower.setText(df.format(result));
                        }
                    }
                } catch (Exception e) {
                    etPower.setText("");
                }
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        etLengthStrip.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Mirrors the count watcher with the roles swapped. Here a zero count clears
                    // the power, but a zero length passes through and produces "0".
                    if (getCurrentFocus() == etLengthStrip) {

                        if (etLengthStrip.length() == 0) {

                            etPower.setText("");

                        } else if (etLengthStrip.getText().toString().equals(".")) {

                            etPower.setText("");

                        } else if (etLedMeter.getText().toString().equals("") || etLedMeter.getText().toString().equals(".")) {

                            etPower.setText("");

                        } else if (Double.parseDouble(etLedMeter.getText().toString()) == 0.0) {

                            etPower.setText("");

                        } else {

                            String spnselectedtype = spnType.getSelectedItem().toString();
                            String spnselectedlengthstrip = spnUnitLengthStrip.getSelectedItem().toString();

                            double type = calcType(spnselectedtype);
                            double LedMeter = Double.parseDouble(etLedMeter.getText().toString());
                            double LengthStrip = calcLength(Double.parseDouble(etLengthStrip.getText().toString()), spnselectedlengthstrip);

                            double result = type * LedMeter * LengthStrip;

                            // Set result
                            etPower.setText(df.format(result));
                        }
                    }
                } catch (Exception e) {
                    etPower.setText("");
                }
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Any change to the power text, whether typed or written by the listeners above, refreshes
        // the current. Each listener write therefore runs doCalculation here as well as in the
        // explicit call that follows it.
        etPower.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // The voltage feeds only the second stage, so a change here recomputes the current without
        // touching the power.
        etVoltage.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Parses the power and voltage fields. Empty or malformed text throws NumberFormatException
     * and lands in the catch, which shows the default text.
     */
    public void doCalculation() {
        try {
            double Power = Double.parseDouble(etPower.getText().toString());
            double Voltage = Double.parseDouble(etVoltage.getText().toString());

            // Rejecting zero power or zero voltage keeps calcResult from dividing by zero, and it
            // also hides a meaningless 0 A result.
            if ((Power == 0.0) || (Voltage == 0.0)) {

                tvResult.setText(getResources().getString(R.string.text_result));

            } else {

                // Show result
                double result = calcResult(Power, Voltage);
                // For example, 72 W at 12 V gives 6.0, which is shown as "> 6 " followed by the
                // ampere label.
                tvResult.setText("> " + df.format(result) + " " + unitA);
            }
        } catch (Exception e) {
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Callers reach this only after excluding a zero voltage, so the quotient here is finite.
     */
    public double calcResult(double power, double voltage) {
        return power / voltage;
    }

    /**
     * Matches the selected label against each text* string in turn, and the first equal label
     * wins. A label that matches none of them returns 0.0, which makes the power 0 and leaves the
     * current at its default text.
     */
    public double calcType(String type) {
        double result = 0.0;

        // Two pairs share a factor: 2835 and 4014 both give 0.2, and 5730 and 7020 both give 0.5.
        if (type.equals(text2835)) {
            result = 0.2;
        } else if (type.equals(text3014)) {
            result = 0.1;
        } else if (type.equals(text3020)) {
            result = 0.06;
        } else if (type.equals(text3528)) {
            result = 0.08;
        } else if (type.equals(text4014)) {
            result = 0.2;
        } else if (type.equals(text5050)) {
            result = 0.24;
        } else if (type.equals(text5630)) {
            result = 0.48;
        } else if (type.equals(text5730)) {
            result = 0.5;
        } else if (type.equals(text7020)) {
            result = 0.5;
        }

        return result;
    }

    /**
     * Converts a length to meters. Meters are unchanged and feet are multiplied by 0.3048, so 10
     * ft gives 3.048. Any other unit label returns the value unchanged.
     */
    public double calcLength(double value, String unit) {
        double result = 0;
        if (unit.equals(unitm)) {
            result = value * 1.0; // meter
        } else if (unit.equals(unitft)) {
            result = value * 0.3048; // foot
        } else {
            return value;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu includes a search item, which this screen hides.
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Handles the Up arrow, enabled in onCreate, the same way as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs after the superclass has handled the new configuration, so the helper acts on the
        // updated state.
        PreferenceHelper.setLocale(this);
    }
}
