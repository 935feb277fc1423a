/*
 * Solves a two-branch parallel resistor current divider from three numeric inputs, so the user can
 * find the total current, either branch current or either resistance. onCreate loads the symbol
 * and unit strings, fills both spinners and attaches listeners. Each edit in any field, and each
 * spinner selection, runs doCalculation. doCalculation parses the fields, rejects zeros, gets the
 * number from calcResultValue and the unit from calcResultUnit, then writes a rounded result. The
 * string fields must be loaded before the spinners are filled, because the spinner items and every
 * mode comparison use those same strings.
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

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrentDivider extends AppCompatActivity {
    EditText etInput1,etInput2,etInput3;
    TextView tvInput1,tvInput2,tvInput3,tvUnitInput2,tvUnitInput3,tvResultName,tvResult;
    private Spinner spnCalculate,spnInput1;
    /**
     * The plain symbols are the Calculate spinner items and are what the modes compare against;
     * the underscore variants label the inputs and the result, and are the Input1 spinner items.
     */
    String textI,textI_,textI1,textI1_,textI2,textI2_,textR1,textR1_,textR2,textR2_;
    String unitA,unitOhm;
    /**
     * Mode branches compare the selected item's text to these arrays, so the array order must
     * match the order of the mode checks.
     */
    String[] itemsCalculate,itemsInput1;
    DecimalFormat df; // for set decimal format

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the views built afterwards pick it up.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_activity_currentdivider));

        setContentView(R.layout.activity_currentdivider);

        // enable back arrow-up in ActionBar
        if (getSupportActionBar() != null)getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // load ad banner
        AdView mAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // layout elements
        etInput1 = this.findViewById(R.id.currentdivider_editText1);
        etInput2 = this.findViewById(R.id.currentdivider_editText2);
        etInput3 = this.findViewById(R.id.currentdivider_editText3);
        spnCalculate = this.findViewById(R.id.currentdivider_spinner1);
        spnInput1 = this.findViewById(R.id.currentdivider_spinner2);
        tvInput1 = this.findViewById(R.id.currentdivider_textView1);
        tvInput2 = this.findViewById(R.id.currentdivider_textView2);
        tvInput3 = this.findViewById(R.id.currentdivider_textView4);
        tvUnitInput2 = this.findViewById(R.id.currentdivider_textView3);
        tvUnitInput3 = this.findViewById(R.id.currentdivider_textView5);
        tvResultName = this.findViewById(R.id.currentdivider_textView6);
        tvResult = this.findViewById(R.id.currentdivider_textView7);

        // symbols
        textI = getResources().getString(R.string.text_symbol_i);
        textI_ = getResources().getString(R.string.text_symbol_i_);
        textI1 = getResources().getString(R.string.text_symbol_i1);
        textI1_ = getResources().getString(R.string.text_symbol_i1_);
        textI2 = getResources().getString(R.string.text_symbol_i2);
        textI2_ = getResources().getString(R.string.text_symbol_i2_);
        textR1 = getResources().getString(R.string.text_symbol_r1);
        textR1_ = getResources().getString(R.string.text_symbol_r1_);
        textR2 = getResources().getString(R.string.text_symbol_r2);
        textR2_ = getResources().getString(R.string.text_symbol_r2_);
        // units
        unitA = getResources().getString(R.string.unit_ampere);
        unitOhm = getResources().getString(R.string.unit_ohm);

        // set decimal format
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(Locale.US);
        dfs.setDecimalSeparator('.');
        // "#.##" keeps at most two fraction digits and drops trailing zeros, so 3.3333 shows as
        // "3.33" and 2.0 shows as "2".
        df = new DecimalFormat("#.##", dfs);

        // when click on background hide/show ActionBar
        RelativeLayout relativeLayout = this.findViewById(R.id.currentdivider_relativeLayout1);
        relativeLayout.setOnClickListener(v -> {
            // hide/show ActionBar
            if (getSupportActionBar() != null) {
                if(getSupportActionBar().isShowing()){
                    getSupportActionBar().hide();
                }else getSupportActionBar().show();}
        });

        // create items for Calculate Spinner
        itemsCalculate = new String[]{textI, textI1, textI2, textR1, textR2};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner,itemsCalculate);
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapter.notifyDataSetChanged();
        spnCalculate.setAdapter(adapter);

        // create items for Input1 Spinner
        itemsInput1 = new String[]{textI1_, textI2_};
        ArrayAdapter<String> dataAdapterInput1 = new ArrayAdapter<>(this, R.layout.item_spinner ,itemsInput1);
        dataAdapterInput1.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterInput1.notifyDataSetChanged();
        spnInput1.setAdapter(dataAdapterInput1);

        // Calculate Spinner On Item Selected Listener
        spnCalculate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Total-current mode swaps the first input's label for spnInput1, where the user
                // says whether the first field holds I1 or I2; both resistances are then in ohms.
                if(parent.getSelectedItem().toString().equals(itemsCalculate[0])){
                    tvResultName.setText(textI_);
                    tvInput1.setVisibility(View.GONE);
                    spnInput1.setVisibility(View.VISIBLE);
                    spnInput1.setAdapter(dataAdapterInput1);
                    tvInput2.setText(textR1_);
                    tvUnitInput2.setText(unitOhm);
                    tvInput3.setText(textR2_);
                    tvUnitInput3.setText(unitOhm);
                }
                else if(parent.getSelectedItem().toString().equals(itemsCalculate[1])){
                    tvResultName.setText(textI1_);
                    tvInput1.setVisibility(View.VISIBLE);
                    spnInput1.setVisibility(View.GONE);
                    tvInput2.setText(textR1_);
                    tvUnitInput2.setText(unitOhm);
                    tvInput3.setText(textR2_);
                    tvUnitInput3.setText(unitOhm);
                }
                else if(parent.getSelectedItem().toString().equals(itemsCalculate[2])){
                    tvResultName.setText(textI2_);
                    tvInput1.setVisibility(View.VISIBLE);
                    spnInput1.setVisibility(View.GONE);
                    tvInput2.setText(textR1_);
                    tvUnitInput2.setText(unitOhm);
                    tvInput3.setText(textR2_);
                    tvUnitInput3.setText(unitOhm);
                }
                else if(parent.getSelectedItem().toString().equals(itemsCalculate[3])){
                    tvResultName.setText(textR1_);
                    tvInput1.setVisibility(View.VISIBLE);
                    spnInput1.setVisibility(View.GONE);
                    tvInput2.setText(textI2_);
                    tvUnitInput2.setText(unitA);
                    tvInput3.setText(textR2_);
                    tvUnitInput3.setText(unitOhm);
                }
                else if(parent.getSelectedItem().toString().equals(itemsCalculate[4])){
                    tvResultName.setText(textR2_);
                    tvInput1.setVisibility(View.VISIBLE);
                    spnInput1.setVisibility(View.GONE);
                    tvInput2.setText(textI1_);
                    tvUnitInput2.setText(unitA);
                    tvInput3.setText(textR1_);
                    tvUnitInput3.setText(unitOhm);
                }
                // Recalculates right away, so the result shown matches the new meaning of the
                // existing field values.
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Input1 Spinner On Item Selected Listener
        spnInput1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The I1/I2 choice only changes the total-current formula, but the result is
                // refreshed on any selection.
                doCalculation();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Input1 EditText On Text Changed Listener
        etInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so partial entries such as "" or "." reach
                // doCalculation and fall into its exception branch.
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Input2 EditText On Text Changed Listener
        etInput2.addTextChangedListener(new TextWatcher() {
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

        // Input3 EditText On Text Changed Listener
        etInput3.addTextChangedListener(new TextWatcher() {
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
     * Reads all three fields on every call, even when a mode ignores spnInput1, and shows the
     * result or the default result text.
     */
    public void doCalculation(){
        try {
            // Double.parseDouble throws NumberFormatException on empty or non-numeric text; the
            // catch below turns that into the default text.
            double a = Double.parseDouble(etInput1.getText().toString());
            double b = Double.parseDouble(etInput2.getText().toString());
            double c = Double.parseDouble(etInput3.getText().toString());
            String s = spnCalculate.getSelectedItem().toString();
            String u = spnInput1.getSelectedItem().toString();

            // Any zero input shows the default text, so no formula divides by a zero resistance or
            // works from a zero current.
            if(a == 0 || b == 0 || c == 0){tvResult.setText(getResources().getString(R.string.text_result));}
            else{
                double result; //  calculation method
                String res; // result unit
                result = calcResultValue(a,b,c,s,u);
                res = calcResultUnit(s);
                // set the result to TextView
                if(s.equals(textR1)){
                    if(a>b){
                        tvResult.setText(df.format(result)+" "+res);
                    }else {
                        tvResult.setText(getResources().getString(R.string.text_result));
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.warn_current_i2_i), Toast.LENGTH_SHORT).show();
                    }
                }else if(s.equals(textR2)){
                    if(a>b){
                        tvResult.setText(df.format(result)+" "+res);
                    }else {
                        tvResult.setText(getResources().getString(R.string.text_result));
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.warn_current_i1_i), Toast.LENGTH_SHORT).show();
                    }
                }
                else tvResult.setText(df.format(result)+" "+res);
            }
        }catch (Exception e){
            // if an error then set the default result text
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    // this calculation method
    public double calcResultValue(double a, double b, double c, String s, String u) {
        double result = 0;
        if (s.equals(textI)) {
            // If the known current is I1 through R1, then I = I1·(R1+R2)/R2. For example, I1=2,
            // R1=10, R2=20 gives 2·30/20 = 3.
            if (u.equals(textI1_))
                result = a * (b + c) / c;
            else if (u.equals(textI2_))
                result = a * (c + b) / b;
        } else if (s.equals(textI1)) {
            // The current through R1 is I·R2/(R1+R2): I=3, R1=10, R2=20 gives 3·20/30 = 2.
            result = a * c / (b + c);
        } else if (s.equals(textI2)) {
            // The current through R2 is I·R1/(R1+R2), so the same inputs give 3·10/30 = 1, and the
            // two branches add back to 3.
            result = a * b / (b + c);
        } else if (s.equals(textR1) || s.equals(textR2))
            result = c * b / (a - b);
        return result;
    }

    // this result unit method
    public String calcResultUnit(String s) {
        // Returns an empty string when s matches no mode, so the output then ends with a bare
        // space.
        String result = "";
        if (s.equals(textI) || s.equals(textI1) || s.equals(textI2))result = unitA;
        else if (s.equals(textR1) || s.equals(textR2))result = unitOhm;
        return result;
    }
    // for ActionBar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu is reused and its search item is hidden for this screen.
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Set language again when the configuration changes
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The app's chosen locale is re-applied after a configuration change, so the screen does
        // not switch to the system locale.
        PreferenceHelper.setLocale(this);
    }
}
