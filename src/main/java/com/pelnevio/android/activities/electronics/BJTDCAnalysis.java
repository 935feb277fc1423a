/*
 * Shows a calculator screen for the DC operating point of a bipolar transistor in five bias
 * circuits and recomputes base, collector and emitter current plus collector-emitter voltage
 * whenever an input changes. onCreate binds the views, fills the circuit and resistor-unit
 * spinners, and attaches listeners so that every spinner selection and every keystroke in the six
 * fields calls doCalculation. doCalculation parses the fields, scales resistances with calcUnit,
 * gets the four raw values from calcResult, and picks a µA/mA/A display scale with calcResultValue
 * and calcResultUnit. The chosen circuit is passed between these methods as its display string, so
 * the spinner items and the text fields compared in calcResult must stay the same strings.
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
 * Holds all state in view and string fields set once in onCreate; the listeners and calculation
 * methods read them later, so they must all be bound before the first callback runs.
 */
public class BJTDCAnalysis extends AppCompatActivity {

    // Initialization of objects etInput1: The input EditText
    EditText etInput1, etInput2, etInput3, etInput4, etInput5, etInput6;
    // Initialization of text name of titles
    TextView tvInput1,tvInput2,tvInput4;
    // Initialization of text name of resulted ouputs
    TextView tvResultIb, tvResultIc, tvResultIe, tvResultVce;
    //Object of Decimals format
    DecimalFormat df;
    // Initialization of unit inputs
    String unitOhm, unitkOhm, unitMOhm, unitV, unitA, unitmicA, unitmA;
    // Initialization of variables
    String textVcc, textVee, textRb, textRc, textRe, textR1;
    // Initialization of arrays
    String[] itemsConfiguration, itemsUnitInput;
    // Spinner
    private Spinner spnUnitInput2,spnUnitInput3,spnUnitInput4,spnUnitInput5,spnConfiguration;
    // Imageview
    ImageView ivCircuit;
    // Initialization of text name of configuration
    String textFixedBias, textVoltageDivider, textEmitterStabilized, textEmitterFollower, textCollectorFeedback;
    // Var Linearlayout
    LinearLayout llInput3, llInput5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set the theme
        PreferenceHelper.setTheme(this);

        // super.onCreate and setContentView come after the PreferenceHelper call, so whatever that
        // call applies is already in place when the layout below is inflated.
        super.onCreate(savedInstanceState);
        this.setTitle(getResources().getString(R.string.title_activity_bjtdcanalysis));
        setContentView(R.layout.activity_bjtdcanalysis);

        // The action bar can be null depending on the theme, so every use of it in this class is
        // guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Activate AdMob Banner
        AdView mAdView = findViewById(R.id.adView);
        // The ad request is built with no targeting options and handed straight to the banner view
        // from the layout.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Binding EditText objects to Layout objects
        this.etInput1 = (EditText) this.findViewById(R.id.bjtdcanalysis_editText1);
        this.etInput2 = (EditText) this.findViewById(R.id.bjtdcanalysis_editText2);
        this.etInput3 = (EditText) this.findViewById(R.id.bjtdcanalysis_editText3);
        this.etInput4 = (EditText) this.findViewById(R.id.bjtdcanalysis_editText4);
        this.etInput5 = (EditText) this.findViewById(R.id.bjtdcanalysis_editText5);
        this.etInput6 = (EditText) this.findViewById(R.id.bjtdcanalysis_editText6);
        // Binding ImageView objects to Layout objects
        this.ivCircuit =(ImageView) this.findViewById(R.id.bjtdcanalysis_imageView1);
        // Binding Layout objects to Layout objects
        this.llInput3 = findViewById(R.id.bjtdcanalysis_linearLayout1);
        this.llInput5 = findViewById(R.id.bjtdcanalysis_linearLayout2);
        // Binding Spinner objects to Layout objects
        this.spnConfiguration = (Spinner)findViewById(R.id.bjtdcanalysis_spinner1);
        this.spnUnitInput2 = (Spinner)findViewById(R.id.bjtdcanalysis_spinner2);
        this.spnUnitInput3 = (Spinner)findViewById(R.id.bjtdcanalysis_spinner3);
        this.spnUnitInput4 = (Spinner)findViewById(R.id.bjtdcanalysis_spinner4);
        this.spnUnitInput5 = (Spinner)findViewById(R.id.bjtdcanalysis_spinner5);
        // Binding Titles objects to Layout objects
        this.tvInput1 = (TextView) this.findViewById(R.id.bjtdcanalysis_textView1);
        this.tvInput2 = (TextView) this.findViewById(R.id.bjtdcanalysis_textView2);
        this.tvInput4 = (TextView) this.findViewById(R.id.bjtdcanalysis_textView3);
        // Binding resulted outputs objects to Layout objects
        this.tvResultIb = (TextView) this.findViewById(R.id.bjtdcanalysis_textView4);
        this.tvResultIc = (TextView) this.findViewById(R.id.bjtdcanalysis_textView5);
        this.tvResultIe = (TextView) this.findViewById(R.id.bjtdcanalysis_textView6);
        this.tvResultVce = (TextView) this.findViewById(R.id.bjtdcanalysis_textView7);

        //Variables for strings
        textCollectorFeedback = getResources().getString(R.string.tv_bjtanalysis_collector_feedback);
        textEmitterStabilized = getResources().getString(R.string.tv_bjtanalysis_emitter_stabilized);
        textEmitterFollower = getResources().getString(R.string.tv_bjtanalysis_emitter_follower);
        textFixedBias = getResources().getString(R.string.tv_bjtanalysis_fixed_bias);
        textVoltageDivider = getResources().getString(R.string.tv_bjtanalysis_voltage_divider);
        textVcc = getResources().getString(R.string.text_symbol_v_cc_);
        textVee = getResources().getString(R.string.text_symbol_v_ee_);
        textRb = getResources().getString(R.string.text_symbol_r_b_);
        textRc = getResources().getString(R.string.text_symbol_r_c_);
        textRe = getResources().getString(R.string.text_symbol_r_e_);
        textR1 = getResources().getString(R.string.text_symbol_r1_);

        //Get Units String
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitkOhm = getResources().getString(R.string.unit_kiloohm);
        unitMOhm = getResources().getString(R.string.unit_megaohm);
        unitV = getResources().getString(R.string.unit_volt);
        unitA = getResources().getString(R.string.unit_ampere);
        unitmicA = getResources().getString(R.string.unit_microampere);
        unitmA = getResources().getString(R.string.unit_miliampere);

        // Creation of an object df with format of #.##
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setDecimalSeparator('.');
        // The pattern prints at most two decimals and drops trailing zeros, and the US symbols fix
        // the separator to '.', so 2.40125 displays as "2.4" in any locale.
        df = new DecimalFormat("#.##", symbols);

        //Hide/Show ActionBar
        RelativeLayout rL1 = findViewById(R.id.bjtdcanalysis_relativeLayout1);
        // Tapping the background layout toggles the action bar between shown and hidden.
        rL1.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });

        /////////////////// Spinner section (initialization, definition and item spinner)
        // Initialization of ArrayAdapter String configuration
        this.itemsConfiguration = new String[]{textFixedBias, textVoltageDivider, textEmitterStabilized, textEmitterFollower, textCollectorFeedback };
        ArrayAdapter<String> adapterConfiguration =
                new ArrayAdapter<String>(this, R.layout.item_spinner, itemsConfiguration);
        adapterConfiguration.setDropDownViewResource(R.layout.item_spinner_dropdown);
        //notification
        adapterConfiguration.notifyDataSetChanged();
        // Setting the ArrayAdapter data on the Spinner
        this.spnConfiguration.setAdapter(adapterConfiguration);
        // Initialization of ArrayAdapter String unit for input
        this.itemsUnitInput = new String[]{this.unitOhm, this.unitkOhm, this.unitMOhm};
        // One adapter is shared by all four resistor-unit spinners, and index 1 of ohm, kilo-ohm,
        // mega-ohm makes kilo-ohm the default for each of them.
        ArrayAdapter<String> adapterUnitInput =
                new ArrayAdapter<String>(this, R.layout.item_spinner, itemsUnitInput);
        adapterUnitInput.setDropDownViewResource(R.layout.item_spinner_dropdown);
        //notification
        adapterUnitInput.notifyDataSetChanged();
        // Setting the ArrayAdapter data on the Spinner
        this.spnUnitInput2.setAdapter(adapterUnitInput);
        // Set default selection spinner unit input2
        this.spnUnitInput2.setSelection(1);
        // Setting the ArrayAdapter data on the Spinner
        this.spnUnitInput3.setAdapter(adapterUnitInput);
        // Set default selection spinner unit input3
        this.spnUnitInput3.setSelection(1);
        // Setting the ArrayAdapter data on the Spinner
        this.spnUnitInput4.setAdapter(adapterUnitInput);
        // Set default selection spinner unit input4
        this.spnUnitInput4.setSelection(1);
        // Setting the ArrayAdapter data on the Spinner
        this.spnUnitInput5.setAdapter(adapterUnitInput);
        // Set default selection spinner unit input5
        this.spnUnitInput5.setSelection(1);

        // Spinner configuration (Implement On Item Selected Listener)
        this.spnConfiguration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The circuit is identified by comparing the selected text, not by position; if
                // two localized names were equal, the earlier branch would always win.
                String changeconfiguration = parent.getSelectedItem().toString();

                if (changeconfiguration.equals(itemsConfiguration[0])) {
                    tvInput1.setText(textVcc);
                    tvInput2.setText(textRb);
                    tvInput4.setText(textRc);
                    // Fixed bias does not use inputs 3 and 5, but doCalculation rejects any zero
                    // or unparsable field, so the hidden fields are filled with "1" to let the
                    // calculation run.
                    etInput3.setText("1");
                    etInput5.setText("1");
                    //Hide input3
                    llInput3.setVisibility(View.GONE);
                    //Hide input5
                    llInput5.setVisibility(View.GONE);
                    ivCircuit.setImageResource(R.drawable.cir_bjtdcanalysis_fixed_bias);

                } else if (changeconfiguration.equals(itemsConfiguration[1])) {
                    tvInput1.setText(textVcc);
                    tvInput2.setText(textR1);
                    tvInput4.setText(textRc);
                    // Voltage divider is the only circuit that uses all six inputs; both extra
                    // fields are cleared, so the results show the placeholder until the user types
                    // them in.
                    etInput3.setText("");
                    etInput5.setText("");

                    //Show input3
                    llInput3.setVisibility(View.VISIBLE);
                    //Show input5
                    llInput5.setVisibility(View.VISIBLE);
                    ivCircuit.setImageResource(R.drawable.cir_bjtdcanalysis_voltage_divider);

                } else if (changeconfiguration.equals(itemsConfiguration[2])) {
                    tvInput1.setText(textVcc);
                    tvInput2.setText(textRb);
                    tvInput4.setText(textRc);
                    // Emitter-stabilized bias uses input 5 as the emitter resistor but not input
                    // 3, so only input 3 is hidden and filled with "1".
                    etInput3.setText("1");
                    etInput5.setText("");

                    //Hide input3
                    llInput3.setVisibility(View.GONE);
                    //Show input5
                    llInput5.setVisibility(View.VISIBLE);
                    ivCircuit.setImageResource(R.drawable.cir_bjtdcanalysis_emitter_bias);
                } else if (changeconfiguration.equals(itemsConfiguration[3])) {
                    // In the emitter-follower circuit, input 1 is the supply and input 4 is the
                    // emitter resistor, which calcResult multiplies by (gain + 1).
                    tvInput1.setText(textVee);
                    tvInput2.setText(textRb);
                    tvInput4.setText(textRe);
                    etInput3.setText("1");
                    etInput5.setText("1");
                    //Hide input3
                    llInput3.setVisibility(View.GONE);
                    //Hide input5
                    llInput5.setVisibility(View.GONE);
                    ivCircuit.setImageResource(R.drawable.cir_bjtdcanalysis_emitter_follower);
                } else if (changeconfiguration.equals(itemsConfiguration[4])) {
                    tvInput1.setText(textVcc);
                    tvInput2.setText(textRb);
                    tvInput4.setText(textRc);
                    // Collector feedback needs input 5 as the emitter resistor, so, as with
                    // emitter stabilization, only input 3 is filled and hidden.
                    etInput3.setText("1");
                    etInput5.setText("");

                    //Hide input3
                    llInput3.setVisibility(View.GONE);
                    //Show input5
                    llInput5.setVisibility(View.VISIBLE);
                    ivCircuit.setImageResource(R.drawable.cir_bjtdcanalysis_collector_feedback);
                }
                // Each setText above already fires the field's TextWatcher; this final call makes
                // sure the results match the new circuit even when neither field's text actually
                // changed.
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //change spinner input units
        this.spnUnitInput2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The position argument is ignored, because doCalculation reads every spinner's
            // current text again, so all four unit spinners share the same behaviour.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recalculate the answer
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.spnUnitInput3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recalculate the answer
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.spnUnitInput4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recalculate the answer
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.spnUnitInput5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recalculate the answer
                doCalculation();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ///////////////// end of spinner section

        // Implement the TextWatcher listener, listen to each EditText input
        this.etInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This recomputes on every keystroke; partial entries such as "", "." or "-" fail
                // to parse, and doCalculation then shows the placeholder instead of a result.
                doCalculation();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.etInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.etInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.etInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.etInput5.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.etInput6.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * This is the only method that writes the four result views: they show either formatted values
     * with units or the R.string.text_result placeholder. It is called from every listener, so it
     * must cope with any partly filled form.
     */
    public void doCalculation() {
        // Receiving user inputs
        try {
            // Double.parseDouble throws on empty or non-numeric text, which jumps to the catch
            // block, so one empty field blanks all four results.
            double input1 = Double.parseDouble(this.etInput1.getText().toString());
            double input2 = Double.parseDouble(this.etInput2.getText().toString());
            double input3 = Double.parseDouble(this.etInput3.getText().toString());
            double input4 = Double.parseDouble(this.etInput4.getText().toString());
            double input5 = Double.parseDouble(this.etInput5.getText().toString());
            double input6 = Double.parseDouble(this.etInput6.getText().toString());
            // Receiving user selection
            String configuration = this.spnConfiguration.getSelectedItem().toString();
            // Get the selected item from spinner
            String unitInput2 = this.spnUnitInput2.getSelectedItem().toString();
            String unitInput3 = this.spnUnitInput3.getSelectedItem().toString();
            String unitInput4 = this.spnUnitInput4.getSelectedItem().toString();
            // The check that follows treats a zero in any field, including a hidden one, as
            // incomplete input; negative numbers pass it and go straight into the formulas.
            String unitInput5 = this.spnUnitInput5.getSelectedItem().toString();
            // Checking the input
            if ((input1 != 0) && (input2 != 0) && (input3 != 0) && (input4 != 0) && (input5 != 0) && (input6 != 0) ) {
                // Convert units into calculation
                // Unitinput has to be ohm
                input2 = calcUnit(input2, unitInput2);
                // Only the four resistance inputs are scaled to ohms; input 1 stays in volts and
                // input 6, the current gain, has no unit.
                input3 = calcUnit(input3, unitInput3);
                input4 = calcUnit(input4, unitInput4);
                input5 = calcUnit(input5, unitInput5);

                // Calc
                double[] resultTransistor = calcResult(input1, input2, input3, input4, input5, input6, configuration);
                // Converts to the right unit and value
                //ampere
                double resultIb = calcResultValue(resultTransistor[0], resultTransistor[0]);
                //ampere
                double resultIc = calcResultValue(resultTransistor[1], resultTransistor[0]);
                //ampere
                double resultIe = calcResultValue(resultTransistor[2],resultTransistor[0]);
                //volt
                double resultVce = resultTransistor[3];

                //get the right unit ampere
                String unitResultIb = calcResultUnit(resultTransistor[0],resultTransistor[0]);
                //get the right unit ampere
                String unitResultIc = calcResultUnit(resultTransistor[1],resultTransistor[0]);
                //get the right unit ampere
                String unitResultIe = calcResultUnit(resultTransistor[2],resultTransistor[0]);

                // Setting resulted outputs to object outputs
                tvResultIb.setText(df.format(resultIb) + " " + unitResultIb);
                // Each current gets its own scale from its own magnitude, but Ib is passed as the
                // second argument, so when Ib is not positive all three currents print as "0" with
                // the milliampere label; Vce is printed in volts with no scaling.
                tvResultIc.setText(df.format(resultIc) + " " + unitResultIc);
                tvResultIe.setText(df.format(resultIe) + " " + unitResultIe);
                tvResultVce.setText(df.format(resultVce) + " " + unitV);
            }
            else {
                // Setting resulted outputs to object outputs
                tvResultIb.setText(getResources().getString(R.string.text_result));
                // This is reached when any input is zero, and it shows the same placeholder as a
                // parse failure.
                tvResultIc.setText(getResources().getString(R.string.text_result));
                tvResultIe.setText(getResources().getString(R.string.text_result));
                tvResultVce.setText(getResources().getString(R.string.text_result));
            }
        }
        catch (Exception e) {
            // Setting resulted outputs to object outputs
            tvResultIb.setText(getResources().getString(R.string.text_result));
            // Besides parse errors, this catches any other exception thrown while computing, for
            // example from a spinner that has no selection yet.
            tvResultIc.setText(getResources().getString(R.string.text_result));
            tvResultIe.setText(getResources().getString(R.string.text_result));
            tvResultVce.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Converts a value in the named unit to ohms by matching it against the three unit strings
     * loaded in onCreate; for example, 2.2 with the kilo-ohm label becomes 2200.
     */
    public  double calcUnit(double inputUnit, String unitRes) {
        // A unit string that matches none of the three leaves the value unchanged, so it is
        // treated as ohms.
        double result = inputUnit;
        //get right unit
        if (unitRes.equals(this.unitOhm)) {
            result = inputUnit * 1;
        } else if (unitRes.equals(this.unitkOhm)) {
            result = inputUnit * 1000;
        } else if (unitRes.equals(this.unitMOhm)) {
            result = inputUnit * 1000000;
        }
        return result;
    }

    /**
     * Returns {Ib, Ic, Ie, Vce} in amperes and volts for the circuit named by configuration.
     * Resistances must already be in ohms; input1 is the supply, input6 the gain, and the meaning
     * of inputs 2 to 5 depends on the branch.
     */
    public  double[] calcResult(double input1,
                                double input2,
                                double input3,
                                double input4,
                                double input5,
                                double input6,
                                String configuration) {
        //resulting array: Ib, Ic, Ie, Vce (all zero for an unknown configuration)
        double[] result = new double[4];

        // If configuration matches none of the five names, the four values stay 0 and the array
        // returned is all zeros.
        double result1 = 0;
        double result2 = 0;
        double result3 = 0;
        double result4 = 0;

        // Both constants are 0.7 V, subtracted as the base-emitter drop; which one a branch uses
        // makes no difference to the result.
        double inputVT = 0.7;
        double inputVBE = 0.7;
        if (configuration.equals(this.textFixedBias)) {
            // Example with 12 V, Rb 240 kΩ, Rc 2.2 kΩ and gain 50: Ib = 11.3 / 240000 = 47.08 µA,
            // Ic = 2.35 mA, Ie = 2.4 mA, and Vce = 12 - 0.0023542 * 2200 = 6.82 V.
            result1 = (input1 - inputVBE) / input2;
            result2 = result1 * input6;
            result3 = result1 * (input6 + 1);
            result4 = input1 - (result2 * input4);
        }
        else if (configuration.equals(this.textVoltageDivider)) {
            // Thevenin equivalent of the divider drives the base
            result1 = (((input1 * input3) / (input2 + input3)) - inputVT) /
                    (((input2 * input3) / (input2 + input3)) + (input5 * (input6 + 1)));
            // The branch above uses input3 as the lower divider resistor: Vth = V * R2 / (R1 + R2)
            // and Rth = R1 ∥ R2. Example with 22 V, 39 kΩ, 3.9 kΩ, Rc 10 kΩ, Re 1.5 kΩ and gain
            // 100: Vth = 2 V, Rth = 3545 Ω, Ib = 1.3 / 155045 = 8.38 µA, Ic = 0.84 mA, Vce = 22 -
            // 0.00083847 * 11500 = 12.36 V.
            result2 = result1 * (input6);
            result3 = result1 * (input6 + 1);
            result4 = input1 - (result2 * (input4 + input5));
        }
        else if (configuration.equals(this.textEmitterStabilized)) {
            // The emitter resistor input5 appears in the base loop multiplied by (gain + 1), and
            // Vce subtracts Ic times (Rc + Re).
            result1 = (input1 - inputVT) / (input2 + (input5 * (input6 + 1)));
            result2 = result1 * (input6);
            result3 = result1 * (input6 + 1);
            result4 = input1 - (result2 * (input4 + input5));
        }
        else if (configuration.equals(this.textEmitterFollower)) {
            // Here input4 is the emitter resistor, and no collector resistor takes part in the
            // calculation.
            result1 = (input1 - inputVBE) / (input2 + (input4 * (input6 + 1)));
            result2 = result1 * (input6);
            result3 = result1 * (input6 + 1);
            // Vce is the supply minus the drop across the emitter resistor, computed as Ib * (gain
            // + 1) * Re, which equals Ie times Re.
            result4 = input1 - (result1 * (input4 * (input6 + 1)));
        }
        else if (configuration.equals(this.textCollectorFeedback)) {
            // With collector feedback, the base loop sees gain times (Rc + Re) in addition to Rb,
            // so a larger gain lowers Ib.
            result1 = (input1 - inputVBE) / (input2 + (input6 * (input4 + input5)));
            result2 = result1 * (input6);
            result3 = result1 * (input6 + 1);
            result4 = input1 - (result2 * (input4 + input5));
        }
        // The slots are filled in the fixed order Ib, Ic, Ie, Vce that doCalculation reads by
        // index.
        result[0] = result1;
        result[1] = result2;
        result[2] = result3;
        result[3] = result4;
        return result;
    }


    /**
     * Chooses the label for a current in amperes: below 0.001 gives microamperes, from 0.001 to
     * below 1 gives milliamperes, and all other values, including values at or below zero, give
     * amperes. This only happens when iB is positive.
     */
    public String calcResultUnit(double result, double iB) {
        String unit;
        // Ib acts as a gate: if the base current is zero or negative, every current gets the
        // milliampere label, matching the 0 that calcResultValue returns in that case.
        if (iB > 0) {
            //get the right unit ampere
            if (result > 0 && result < 0.001) {
                //microampere
                unit = unitmicA;
            }
            else if (result >= 0.001 && result < 1) {
                //miliampere
                unit = unitmA;
            }
            else {
                //ampere
                unit = unitA;
            }
        }
        else {
            // This label goes with a displayed value of 0, so a non-conducting or invalid
            // operating point reads "0" in milliamperes for Ib, Ic and Ie.
            unit = unitmA;
        }
        return unit;
    }

    /**
     * Scales by the same ranges as calcResultUnit. Example: 0.00002404 A becomes 24.04 in µA.
     */
    public double calcResultValue(double result, double iB) {
        // The value stays 0 whenever iB is not positive, regardless of result, which keeps it
        // consistent with the label chosen by calcResultUnit.
        double resultValue = 0;
        if (iB > 0) {
            if (result > 0 && result < 0.001) {
                // --> microampere
                resultValue = result * 1000000;
            }
            else if (result >= 0.001 && result < 1) {
                // --> miliampere
                resultValue = result * 1000;
            }
            else {
                // --> ampere
                resultValue = result * 1;
            }
        }
        // The branches must use the same bounds as calcResultUnit; if they drift apart, a number
        // could be shown with the wrong unit, for example 2.35 labelled as amperes.
        return resultValue;
    }


    /**
     * Uses the shared main menu and hides its search entry, which this screen has no use for.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    // If the button: "back" clicked
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // system back button; all other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The locale is applied again through PreferenceHelper after the framework processes a
        // configuration change.
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }

}
