/*
 * Estimates how long a single battery, or a bank of batteries wired in series or in parallel, can
 * run a load, and also shows the load converted between watts and amperes. onCreate binds the
 * views, loads the localized labels, fills the two spinners and attaches listeners. Every spinner
 * selection and every text change in the five inputs calls doCalculation. doCalculation parses the
 * inputs and rejects zeros and out-of-range Peukert values. It then runs the load through
 * calcUnit, calcResultValue and calcResultUnit and writes the formatted results. The label fields
 * are shared state: the spinners show these strings, and every branch decides by comparing the
 * selected text to them with equals.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Views, localized labels and the formatter are fields so the listeners built in onCreate and the
 * calculation methods all read the same instances.
 */
public class BatteryLife extends AppCompatActivity {

    /**
     * The selection of each spinner is read back as its label text, not its position, and matched
     * against the label fields below.
     */
    private Spinner spnConnection, spnUnitLoad;

    EditText etNumBatteries, etVoltage, etCapacity, etLoad, etPeukertConstant;
    TextView tvResultBatteryLife, tvResultLoad, tvResultVoltage, tvResultCapacity;
    ImageView ivCircuit;
    LinearLayout llNumBatteries, llResultVoltage, llResultCapacity;

    /**
     * These labels fill the unit spinner and are also the keys that calcUnit, calcResultValue and
     * calcResultUnit compare against, so a label that matched none of them would fall through
     * every branch.
     */
    String unitW, unitA, unitmA, unith, unitV, unitAh;
    String textParallel, textSeries, textSingle;

    /**
     * Formats every result, created once in onCreate and reused on each recalculation.
     */
    DecimalFormat df;

    /**
     * The order matters because the connection listener tests itemsConnection[0], [1] and [2] as
     * single, series and parallel.
     */
    String[] itemsConnection, itemsUnitLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set App Theme
        PreferenceHelper.setTheme(this);

        // The theme is applied before super.onCreate and setContentView so the inflated layout is
        // styled with it.
        super.onCreate(savedInstanceState);

        // Set title
        setTitle(getResources().getString(R.string.title_activity_batterylife));

        // Set the content
        setContentView(R.layout.activity_batterylife);

        // Support of showing the Up button
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Load AdMob Ad Banner
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Assign views to variables
        etNumBatteries = findViewById(R.id.batterylife_editText1);
        etVoltage = findViewById(R.id.batterylife_editText2);
        etCapacity = findViewById(R.id.batterylife_editText3);
        etLoad = findViewById(R.id.batterylife_editText4);
        etPeukertConstant = findViewById(R.id.batterylife_editText5);
        ivCircuit = findViewById(R.id.batterylife_imageView1);
        llNumBatteries = findViewById(R.id.batterylife_linearLayout1);
        llResultVoltage = findViewById(R.id.batterylife_linearLayout2);
        llResultCapacity = findViewById(R.id.batterylife_linearLayout3);
        spnConnection = findViewById(R.id.batterylife_spinner1);
        spnUnitLoad = findViewById(R.id.batterylife_spinner2);
        tvResultBatteryLife = findViewById(R.id.batterylife_textView1);
        tvResultLoad = findViewById(R.id.batterylife_textView2);
        tvResultVoltage = findViewById(R.id.batterylife_textView3);
        tvResultCapacity = findViewById(R.id.batterylife_textView4);

        // Get strings from R.string. by reference
        textSingle = getResources().getString(R.string.text_single);
        // The labels must be loaded before the spinner arrays are built from them further down, or
        // the arrays would hold nulls.
        textSeries = getResources().getString(R.string.text_in_series);
        textParallel = getResources().getString(R.string.text_in_parallel);
        unitW = getResources().getString(R.string.unit_watt);
        unitA = getResources().getString(R.string.unit_ampere);
        unitmA = getResources().getString(R.string.unit_miliampere);
        unith = getResources().getString(R.string.unit_hour);
        unitV = getResources().getString(R.string.unit_volt);
        unitAh = getResources().getString(R.string.unit_ampere_hour);

        //Create a new instance of DecimalFormat for US locale
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        // US symbols with a '.' separator keep output like 4.2 the same whatever the device locale
        // uses.
        otherSymbols.setDecimalSeparator('.');
        // The pattern keeps at most three fraction digits and drops trailing zeros, so 3.14159
        // shows as 3.142 and 2.500 as 2.5.
        df = new DecimalFormat("#.###", otherSymbols);

        //Set listener to RelativeLayout for hiding/showing the ActionBar
        ((RelativeLayout) findViewById(R.id.batterylife_relativeLayout1)).setOnClickListener(v -> {
            // Tapping the background layout toggles the action bar between shown and hidden.
            if (getSupportActionBar() != null){
                if (getSupportActionBar().isShowing()){
                    getSupportActionBar().hide();
                }else{
                    getSupportActionBar().show();
                }
            }
        });

        // Initializing an Array of connection
        itemsConnection = new String[] { textSingle, textSeries, textParallel };
        //Create an ArrayAdapter
        ArrayAdapter<String> adapterConnection = new ArrayAdapter<>(this, R.layout.item_spinner, itemsConnection);
        //Set the drop down view resource
        adapterConnection.setDropDownViewResource(R.layout.item_spinner_dropdown);
        //Update the adapter
        adapterConnection.notifyDataSetChanged();
        //Set the adapter for Spinner to present data
        spnConnection.setAdapter(adapterConnection);

        // Initializing an Array of unitLoad
        itemsUnitLoad = new String[] { unitW, unitA, unitmA };
        //Create an ArrayAdapter
        ArrayAdapter<String> adapterUnitLoad = new ArrayAdapter<>(this, R.layout.item_spinner, itemsUnitLoad);
        //Set the drop down view resource
        adapterUnitLoad.setDropDownViewResource(R.layout.item_spinner_dropdown);
        //Update the adapter
        adapterUnitLoad.notifyDataSetChanged();
        //Set the adapter for Spinner to present data
        spnUnitLoad.setAdapter(adapterUnitLoad);

        spnConnection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Single mode matches index 0 and hides the battery-count and bank voltage and
                // capacity rows.
                if (parent.getSelectedItem().toString().equals(itemsConnection[0])) { //Single
                    // Setting the hidden count to 2 fires the count field's watcher. The count is
                    // then nonzero and passes the zero check in doCalculation, and the single
                    // formulas never use it. The 2 stays in the field if the user later switches
                    // to series or parallel.
                    etNumBatteries.setText("2");
                    llNumBatteries.setVisibility(View.GONE);
                    // These rows are hidden because calcResultValue leaves result[2] and result[3]
                    // at zero for a single battery.
                    llResultVoltage.setVisibility(View.GONE);
                    llResultCapacity.setVisibility(View.GONE);
                    ivCircuit.setImageResource(R.drawable.cir_battery_life_single);
                } else if (parent.getSelectedItem().toString().equals(itemsConnection[1])) { //Series
                    llNumBatteries.setVisibility(View.VISIBLE);
                    llResultVoltage.setVisibility(View.VISIBLE);
                    llResultCapacity.setVisibility(View.VISIBLE);
                    ivCircuit.setImageResource(R.drawable.cir_battery_life_series);
                } else if (parent.getSelectedItem().toString().equals(itemsConnection[2])) { //Parallel
                    llNumBatteries.setVisibility(View.VISIBLE);
                    llResultVoltage.setVisibility(View.VISIBLE);
                    llResultCapacity.setVisibility(View.VISIBLE);
                    ivCircuit.setImageResource(R.drawable.cir_battery_life_parallel);
                }
                // Recalculates after the layout change because the chosen connection selects a
                // different formula.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spnUnitLoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new load unit changes both the conversion and the formula, so the results are
                // recomputed.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // This watcher and the four below each recompute on every edit. Only onTextChanged does
        // work, and a partly typed value simply fails to parse.
        etNumBatteries.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etVoltage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etCapacity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etLoad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPeukertConstant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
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
     * Reads all five inputs and both spinners, validates them, and writes the four result views.
     * Every failure path shows the placeholder result string in all four views instead of
     * throwing.
     */
    public void doCalculation() {

        try {

            // Empty or non-numeric text, for example a field just cleared or holding only ".",
            // throws NumberFormatException, which the catch at the end turns into placeholders.
            double numBatteries = Double.parseDouble(etNumBatteries.getText().toString());
            double voltage = Double.parseDouble(etVoltage.getText().toString());
            double capacity = Double.parseDouble(etCapacity.getText().toString());
            double load = Double.parseDouble(etLoad.getText().toString());
            double peukertConstant = Double.parseDouble(etPeukertConstant.getText().toString());
            String connection = spnConnection.getSelectedItem().toString();
            String unitLoad = spnUnitLoad.getSelectedItem().toString();

            // Any zero input shows placeholders, which keeps the divisions by load and voltage in
            // calcResultValue from running with a zero.
            if (numBatteries == 0 || voltage == 0 || capacity == 0 || load == 0 || peukertConstant == 0) {

                tvResultBatteryLife.setText(getResources().getString(R.string.text_result));
                tvResultLoad.setText(getResources().getString(R.string.text_result));
                tvResultVoltage.setText(getResources().getString(R.string.text_result));
                tvResultCapacity.setText(getResources().getString(R.string.text_result));

            }else if (!(peukertConstant >= 1 && peukertConstant <= 1.5)) {

                // A Peukert constant outside 1 to 1.5, such as 1.6, shows placeholders and marks
                // the field with a warning. That warning is cleared only by a later successful
                // calculation.
                tvResultBatteryLife.setText(getResources().getString(R.string.text_result));
                tvResultLoad.setText(getResources().getString(R.string.text_result));
                tvResultVoltage.setText(getResources().getString(R.string.text_result));
                tvResultCapacity.setText(getResources().getString(R.string.text_result));
                etPeukertConstant.setError(getResources().getString(R.string.warn_peukert));

            } else {

                //Convert a load in mA to A
                load = calcUnit(load,unitLoad);

                //Get the result
                double result[] = calcResultValue(numBatteries,voltage,capacity,load,peukertConstant,connection,unitLoad);

                //Get the result unit
                String resultUnit = calcResultUnit(unitLoad);

                //Show result to TextView
                tvResultBatteryLife.setText(df.format(result[0]) + " " + unith);
                // result[1] is the converted load, a current when the input was in watts and a
                // power otherwise, so its unit comes from calcResultUnit.
                tvResultLoad.setText(df.format(result[1]) + " " + resultUnit);
                tvResultVoltage.setText(df.format(result[2]) + " " + unitV);
                tvResultCapacity.setText(df.format(result[3]) + " " + unitAh);

                // Clears a Peukert warning left by an earlier out-of-range value now that every
                // input has passed validation.
                etPeukertConstant.setError(null);
            }

        } catch (Exception e) {
            // Reached on parse failures or any other exception in the block, and leaves a Peukert
            // error already shown on the field unchanged.
            tvResultBatteryLife.setText(getResources().getString(R.string.text_result));
            tvResultLoad.setText(getResources().getString(R.string.text_result));
            tvResultVoltage.setText(getResources().getString(R.string.text_result));
            tvResultCapacity.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Normalizes the load to base units. Watts and amperes pass through unchanged, and
     * milliamperes are scaled by 0.001, so 500 mA becomes 0.5. A label matching none of the three
     * is returned unchanged.
     */
    public double calcUnit(double load, String unitLoad) {
        if (unitLoad.equals(unitW)) { // Load unit in Watt
            load = 1*load;
        } else if (unitLoad.equals(unitA)) { // Load unit in Ampere
            load = 1*load;
        } else if (unitLoad.equals(unitmA)) { // Load unit in miliAmpere
            load = 0.001*load;
        }
        return load;
    }

    /**
     * Returns {hours, converted load, bank voltage, bank capacity}. Slots a branch does not set
     * stay 0. This happens for slots 2 and 3 in single mode, and for every slot if the connection
     * or unit label matches nothing. The load must already be in W or A from calcUnit.
     */
    public double[] calcResultValue(double numBatteries, double voltage, double capacity, double load, double peukertConstant, String connection, String unitLoad) {
        double result[] = new double[4];

        if (connection.equals(textSingle)) {
            if (unitLoad.equals(unitW)) { // Load unit in Watt
                // Energy in watt-hours scaled by the Peukert constant, divided by power. For 12 V,
                // 7 Ah, constant 1.2 and 24 W this gives 12*7*1.2/24 = 4.2 h, and the current is
                // 24/12 = 2 A.
                result[0] = (voltage*capacity*peukertConstant)/load;
                result[1] = load/voltage;
            } else if (unitLoad.equals(unitA)||unitLoad.equals(unitmA)) { // Load unit in Ampere or miliAmpere
                // With the same battery at 2 A this gives 7*1.2/2 = 4.2 h, and the power is 2*12 =
                // 24 W.
                result[0] = (capacity*peukertConstant)/load;
                result[1] = load*voltage;
            }
        } else if (connection.equals(textSeries)) {
            if (unitLoad.equals(unitW)) { // Load unit in Watt
                // Series multiplies the voltage by the count and keeps one battery's capacity. Two
                // 12 V 7 Ah batteries with constant 1 at 48 W give 24*7/48 = 3.5 h and 48/24 = 2
                // A.
                result[0] = ((numBatteries*voltage)*capacity*peukertConstant)/load;
                result[1] = load/(numBatteries*voltage);
                result[2] = numBatteries*voltage;
                result[3] = capacity;
            } else if (unitLoad.equals(unitA)||unitLoad.equals(unitmA)) { // Load unit in Ampere or miliAmpere
                // Here hours depend only on the capacity and the current, and the count enters
                // only through the power. At 2 A the same bank gives 7/2 = 3.5 h and 2*2*12 = 48
                // W.
                result[0] = (capacity*peukertConstant)/load;
                result[1] = numBatteries*load*voltage;
                result[2] = numBatteries*voltage;
                result[3] = capacity;
            }
        } else if (connection.equals(textParallel)) {
            if (unitLoad.equals(unitW)) { // Load unit in Watt
                // Parallel multiplies the capacity by the count and keeps one battery's voltage.
                // Two 12 V 7 Ah batteries with constant 1 at 24 W give 2*12*7/24 = 7 h and 24/12 =
                // 2 A.
                result[0] = (numBatteries*voltage*capacity*peukertConstant)/load;
                result[1] = load/voltage;
                result[2] = voltage;
                result[3] = numBatteries*capacity;
            } else if (unitLoad.equals(unitA)||unitLoad.equals(unitmA)) { // Load unit in Ampere or miliAmpere
                // At 2 A the same parallel bank gives 2*7/2 = 7 h, and the power is 2*12 = 24 W.
                result[0] = ((numBatteries*capacity)*peukertConstant)/load;
                result[1] = load*voltage;
                result[2] = voltage;
                result[3] = numBatteries*capacity;
            }
        }

        return result;
    }

    /**
     * Gives the unit for result[1]: amperes when the load was entered in watts, and watts for
     * amperes or milliamperes, because a milliampere load has already been converted to amperes.
     * An unmatched label yields an empty unit.
     */
    public String calcResultUnit(String unitLoad) {
        String resultUnit = "";
        if (unitLoad.equals(unitW)) { // Load unit in Watt
            resultUnit = unitA;
        } else if (unitLoad.equals(unitA)||unitLoad.equals(unitmA)) { // Load unit in Ampere or miliAmpere
            resultUnit = unitW;
        }
        return resultUnit;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Hide the search menu item
        menu.findItem(R.id.menu_search).setVisible(false);
        // Returning true makes the inflated menu, minus the hidden search item, appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // handling the back button in Action Bar
        if (id == android.R.id.home) {
            // The action bar's Up arrow, enabled in onCreate, behaves like the system back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the stored language after a configuration change.
        super.onConfigurationChanged(newConfig);
        // Set language after configuration change
        PreferenceHelper.setLocale(this);
    }
}
