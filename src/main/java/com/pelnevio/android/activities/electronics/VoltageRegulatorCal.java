/*
 * Solves a two-resistor adjustable voltage regulator for either a positive-output type (textLM317)
 * or a negative-output type (textLM337). The user picks which quantity to solve (Vout, R1 or R2),
 * enters two values, and gets the solved value plus an allowed input-voltage range. onCreate binds
 * views, loads localized strings into fields, fills the spinners and attaches listeners. Every
 * spinner selection and every keystroke calls doCalculation. doCalculation parses both fields,
 * scales them to ohms through calcUnitInput1 and calcUnit, solves with calcResult, then picks a
 * display scale and unit with calcResultValue and calcResultUnit. All branching compares selected
 * spinner text with the strings loaded in onCreate, so those strings must be loaded before any
 * listener fires and must differ from each other.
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * Keeps every view and localized string in a field so the anonymous listeners and the calculation
 * helpers can reach them and compare spinner text against them.
 */
public class VoltageRegulatorCal extends AppCompatActivity {
	
	/**
	 * The meaning of the fields depends on the mode. When solving Vout, etInput1 is R1 and
	 * etInput2 is R2. When solving R1, they are Vout and R2. When solving R2, they are Vout and
	 * R1.
	 */
	EditText etInput1, etInput2;
	ImageView ivCircuit;
	/**
	 * spnUnitInput1 is only shown when solving Vout, because only then is input 1 a resistance.
	 * spnUnitInput2 always applies, since input 2 is a resistance in every mode.
	 */
	private Spinner spnCalculate, spnType, spnUnitInput1, spnUnitInput2;
	TextView tvInput1, tvInput2, tvUnitInput1, tvResultVin, tvResultName2, tvResult2;

	/**
	 * itemsCalculate is ordered Vout, R1, R2, and the calculate listener relies on that order when
	 * it indexes 0, 1 and 2.
	 */
	String[] itemsCalculate, itemsType, itemsUnitInputR;
	/**
	 * The plain symbol strings fill the spinners and serve as keys in comparisons. The variants
	 * ending in an underscore are only used as on-screen labels.
	 */
	String textLM317, textLM337,
		textVout, textVout_, textR1, textR1_, textR2, textR2_,
		unitOhm, unitkOhm, unitMOhm, unitV;

	/**
	 * Formats with at most three decimals and no trailing zeros or grouping, e.g. 5.0 prints as
	 * "5" and 2.2 as "2.2".
	 */
	DecimalFormat df;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so that it takes effect when the layout is
		// inflated.
		PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_voltageregulatorcal));
        setContentView(R.layout.activity_voltageregulatorcal);
        
		// Shows the up arrow; the tap is handled in onOptionsItemSelected.
		if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		//AdView//----------------------------------------------------------------
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//get UI objects
		//----------------------------------------------------------------
		etInput1 = findViewById(R.id.voltageregulatorcal_editText1);
		etInput2 = findViewById(R.id.voltageregulatorcal_editText2);
		ivCircuit = findViewById(R.id.voltageregulatorcal_imageView1);
		spnCalculate = findViewById(R.id.voltageregulatorcal_spinner1);
		spnType = findViewById(R.id.voltageregulatorcal_spinner2);
		spnUnitInput1 = findViewById(R.id.voltageregulatorcal_spinner3);
		spnUnitInput2 = findViewById(R.id.voltageregulatorcal_spinner4);
		tvInput1 = findViewById(R.id.voltageregulatorcal_textView1);
		tvInput2 = findViewById(R.id.voltageregulatorcal_textView3);
		tvUnitInput1 = findViewById(R.id.voltageregulatorcal_textView2);
		tvResultVin = findViewById(R.id.voltageregulatorcal_textView4);
		tvResultName2 = findViewById(R.id.voltageregulatorcal_textView5);
		tvResult2 = findViewById(R.id.voltageregulatorcal_textView6);

		//get resource
		//----------------------------------------------------------------
		textLM317 = getResources().getString(R.string.tv_voltageregulatorcal_lm317);
		textLM337 = getResources().getString(R.string.tv_voltageregulatorcal_lm337);
		textVout = getResources().getString(R.string.text_symbol_v_out); 
		textVout_ = getResources().getString(R.string.text_symbol_v_out_); 
		textR1 = getResources().getString(R.string.text_symbol_r1); 
		textR1_ = getResources().getString(R.string.text_symbol_r1_);
		textR2 = getResources().getString(R.string.text_symbol_r2);
		textR2_ = getResources().getString(R.string.text_symbol_r2_);
		unitOhm = getResources().getString(R.string.unit_ohm);
		unitkOhm = getResources().getString(R.string.unit_kiloohm);
		unitMOhm = getResources().getString(R.string.unit_megaohm);
		unitV = getResources().getString(R.string.unit_volt);

		//DecimalFormat//
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		// Forces '.' as the decimal mark whatever the device locale, which matches the '.' that
		// Double.parseDouble expects on input.
		otherSymbols.setDecimalSeparator('.');
		df = new DecimalFormat("#.###", otherSymbols);

		//toggle action bar when click on layout
		//----------------------------------------------------------------
		RelativeLayout rl = findViewById(R.id.voltageregulatorcal_relativeLayout1);
		// Tapping the background toggles the action bar to free screen space.
		rl.setOnClickListener(v -> {
			if (getSupportActionBar() != null) {
				if (getSupportActionBar().isShowing()) {
					getSupportActionBar().hide();
				} else {
					getSupportActionBar().show();
				}
			}
		});

		//populate spinner items 
		//----------------------------------------------------------------
		itemsCalculate = new String[]{textVout, textR1, textR2};
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
				R.layout.item_spinner, itemsCalculate);
		// Uses a separate row layout for the open dropdown list.
		spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
		spinnerAdapter.notifyDataSetChanged();
		spnCalculate.setAdapter(spinnerAdapter);

		itemsType = new String[]{textLM317, textLM337};
		ArrayAdapter<String> spinnerAdapter2 = new ArrayAdapter<>(this,
				R.layout.item_spinner, itemsType);
		spinnerAdapter2.setDropDownViewResource(R.layout.item_spinner_dropdown);
		spinnerAdapter2.notifyDataSetChanged();
		spnType.setAdapter(spinnerAdapter2);

		itemsUnitInputR = new String[]{unitOhm, unitkOhm, unitMOhm};
		ArrayAdapter<String> spinnerAdapter3 = new ArrayAdapter<>(this,
				R.layout.item_spinner, itemsUnitInputR);
		spinnerAdapter3.setDropDownViewResource(R.layout.item_spinner_dropdown);
		spinnerAdapter3.notifyDataSetChanged();
		spnUnitInput1.setAdapter(spinnerAdapter3);
		// Both unit spinners share one adapter but keep independent selections.
		spnUnitInput2.setAdapter(spinnerAdapter3);
		
		//spinner calculate
		//----------------------------------------------------------------
		spnCalculate.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position,
			                           long id) {
				// Matches on the selected text rather than the position, so it stays correct only
				// while the itemsCalculate strings are distinct.
				if(parent.getSelectedItem().toString().equals(itemsCalculate[0])){
					tvResultName2.setText(textVout_);
					tvInput1.setText(textR1_);
					tvInput2.setText(textR2_);
					// In Vout mode input 1 is R1, so the unit spinner replaces the fixed unit
					// label. The other two modes show the label because input 1 is then a voltage.
					tvUnitInput1.setVisibility(View.GONE);
					spnUnitInput1.setVisibility(View.VISIBLE);
				} else if(parent.getSelectedItem().toString().equals(itemsCalculate[1])){
					tvResultName2.setText(textR1_);
					tvInput1.setText(textVout_);
					tvInput2.setText(textR2_);
					tvUnitInput1.setVisibility(View.VISIBLE);
					spnUnitInput1.setVisibility(View.GONE);
				} else if(parent.getSelectedItem().toString().equals(itemsCalculate[2])){
					tvResultName2.setText(textR2_);
					tvInput1.setText(textVout_);
					tvInput2.setText(textR1_);
					tvUnitInput1.setVisibility(View.VISIBLE);
					spnUnitInput1.setVisibility(View.GONE);
				}
				
				// Recomputes so the displayed result follows the new roles of the two inputs.
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		//spinner type
		//----------------------------------------------------------------
		spnType.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position,
			                           long id) {
				if(parent.getSelectedItem().toString().equals(itemsType[0])){
					// Swaps the circuit diagram to match the chosen regulator type; the formula
					// choice happens later, in calcResult.
					ivCircuit.setImageResource(R.drawable.cir_voltage_regulator_lm317);
				} else if(parent.getSelectedItem().toString().equals(itemsType[1])){
					ivCircuit.setImageResource(R.drawable.cir_voltage_regulator_lm337);
				}
				
				doCalculation();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		//spinner unit R1
		//----------------------------------------------------------------
		spnUnitInput1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Changing a unit rescales the input, so the result is recomputed.
				doCalculation();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		//spinner unit input 2
		//----------------------------------------------------------------
		spnUnitInput2.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				doCalculation();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
		
		//editText input 1
		//----------------------------------------------------------------
		etInput1.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				// Runs on every keystroke. The field already holds the new text at this point, so
				// doCalculation reads the current value.
				doCalculation();
				
			}
		});
		
		//editText input 2
		//----------------------------------------------------------------
		etInput2.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				doCalculation();
				
			}
		});
	}
	
    //calculation
    //----------------------------------------------------------------
    public void doCalculation(){
    	
		// Empty or partial text such as "-" or "." makes parseDouble throw. The catch below then
		// resets both results instead of crashing.
		try{
	        double input1 = Double.parseDouble(etInput1.getText().toString());
	        double input2 = Double.parseDouble(etInput2.getText().toString());
	        
	        // A zero in either field only restores the placeholders, without a warning. This also
	        // keeps R1 = 0 out of the Vout division.
	        if(input1 !=0 && input2 != 0){
	            
	            String type = spnType.getSelectedItem().toString();
	        	String calculation = spnCalculate.getSelectedItem().toString();
	            // The unit of input 1 is read even while its spinner is hidden; calcUnitInput1
	            // ignores it unless Vout is being solved.
	            String unitInput1 = spnUnitInput1.getSelectedItem().toString();
	            String unitInput2 = spnUnitInput2.getSelectedItem().toString();

				// Example: solving Vout with R1 = 240 Ω and R2 = 2.2 kΩ gives value1 = 240 and
				// value2 = 2200.
				double value1 = calcUnitInput1(input1, calculation, unitInput1);
				double value2 = calcUnit(input2, unitInput2);

				// The result is in volts or ohms. resultValue and resultUnit are both derived from
				// this same raw result, so the number and its unit stay in step, e.g. 2200 becomes
				// "2.2" with kΩ.
				double result = calcResult(value1, value2, type, calculation);
				double resultValue = calcResultValue(result, calculation);//scale value to unit
				String resultUnit = calcResultUnit(result, calculation);//unit
	        	
	            // Result
				if(type.equals(textLM317)){//type LM 317
		        	if(calculation.equals(textVout)){//Vout
		        		// In Vout mode value1 is the scaled R1, so a negative R1 is rejected with
		        		// a warning.
		        		if(value1 > 0){
		        			// The LM317 input range runs from 3 V to 40 V above Vout, e.g. 5 V
		        			// gives "8 … 45 V"; the LM337 branch mirrors this for negative
		        			// outputs.
		        			tvResultVin.setText(df.format((resultValue+3))+" … "+df.format((resultValue+40))+" "+unitV);
		        			tvResult2.setText(df.format(resultValue)+" "+resultUnit);
		        		} else {
		        			tvResultVin.setText(getResources().getString(R.string.text_result));
		    	        	tvResult2.setText(getResources().getString(R.string.text_result));
		    	        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_enter_value_greater_than_zero), Toast.LENGTH_SHORT).show();
		        		}
		        	} else {
		        		// In resistor modes value1 is Vout, which must be positive for this
		        		// regulator type.
		        		if(value1 > 0){
		        			// When solving a resistor, value1 holds Vout unscaled, so the range is
		        			// built from it directly, e.g. Vout 5 gives "8 … 45 V".
		        			tvResultVin.setText(df.format((value1+3))+" … "+df.format((value1+40))+" "+unitV);
		        			tvResult2.setText(df.format(resultValue)+" "+resultUnit);
		    	        } else {
		    	        	tvResultVin.setText(getResources().getString(R.string.text_result));
		    	        	tvResult2.setText(getResources().getString(R.string.text_result));
		    	        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_enter_value_greater_than_zero), Toast.LENGTH_SHORT).show();
		    	        }
		        	}
				} else if(type.equals(textLM337)){//type LM 337
					if(calculation.equals(textVout)){//Vout
		        		if(value1 > 0){
		        			// The negative type is mirrored: for R1 240 and R2 720, resultValue is
		        			// -5, and the input range prints as "-45 … -8 V".
		        			tvResultVin.setText(df.format((resultValue-40))+" … "+df.format((resultValue-3))+" "+unitV);
		        			tvResult2.setText(df.format(resultValue)+" "+resultUnit);
		        		} else {
		        			tvResultVin.setText(getResources().getString(R.string.text_result));
		    	        	tvResult2.setText(getResources().getString(R.string.text_result));
		    	        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_enter_value_greater_than_zero), Toast.LENGTH_SHORT).show();
		        		}
		        	} else {
		        		// For the negative type, the resistor modes need a negative Vout. Any
		        		// other sign shows the output-voltage warning instead of a result.
		        		if(value1 < 0){//negative voltage
		        			tvResultVin.setText(df.format((value1-40))+" … "+df.format((value1-3))+" "+unitV);
		        			tvResult2.setText(df.format(resultValue)+" "+resultUnit);
		    	        } else {
		    	        	tvResultVin.setText(getResources().getString(R.string.text_result));
		    	        	tvResult2.setText(getResources().getString(R.string.text_result));
		    	        	Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_voltage_output), Toast.LENGTH_SHORT).show();
		    	        }
		        	}
				}
	        } else {
	        	// Zero input leaves only the placeholders and shows no toast.
	        	tvResultVin.setText(getResources().getString(R.string.text_result));
	        	tvResult2.setText(getResources().getString(R.string.text_result));
	        }
		} catch (Exception e){//handle exception
			// Any exception, most often a parse failure from incomplete text, clears both results.
			tvResultVin.setText(getResources().getString(R.string.text_result));
			tvResult2.setText(getResources().getString(R.string.text_result));
		}
    }
    
    //unit
    //----------------------------------------------------------------
    public double calcUnit(double data, String unit){
    	
		// Picks the multiplier by matching the unit label, e.g. 2.2 with kΩ gives 2200. An
		// unrecognized label leaves the value unchanged.
		if(unit.equals(unitOhm)){
			data *= 1;
		} else if(unit.equals(unitkOhm)){
			data *= 1000;
		} else if(unit.equals(unitMOhm)){
			data *= 1000000;
		}
    	
		return data;
    }
    
    /**
     * Input 1 is only a resistance when Vout is solved. In the other modes it is a voltage and
     * passes through unscaled, whatever the hidden unit spinner holds.
     */
    public double calcUnitInput1(double data, String calculate, String unit){
    	
		if(!calculate.equals(textVout)){
			data *= 1;
		} else{
			if(unit.equals(unitOhm)){
				data *= 1;
			} else if(unit.equals(unitkOhm)){
				data *= 1000;
			} else if(unit.equals(unitMOhm)){
				data *= 1000000;
			}
		}
    	
		return data;
    }
    
    //result
    //----------------------------------------------------------------
    public double calcResult(double value1, double value2, String type, String calculate){
    	// Stays 0 if the type or the calculation string matches none of the branches.
    	double value = 0;
    	
    	if(type.equals(textLM317)){//type LM 317
    		if(calculate.equals(textVout)){
    			// Vout = 1.25 × (1 + R2/R1), with value1 = R1 and value2 = R2. For example, R1 240
    			// and R2 720 give 1.25 × 4 = 5 V.
    			value = 1.25 * (1 + (value2/value1));
    		} else if(calculate.equals(textR1)){
    			// Here value1 is Vout and value2 is R2, so Vout 5 and R2 720 give 720 / (4 - 1) = 240
    			// ohms. Vout 1.25 divides by zero and yields infinity or NaN.
    			value = value2 / (value1/1.25 - 1);
    		} else if(calculate.equals(textR2)){
    			// Here value1 is Vout and value2 is R1, so Vout 5 and R1 240 give 240 * 3 = 720 ohms.
    			value = value2 * (value1/1.25 - 1);
    		}
    	} else if(type.equals(textLM337)){//type LM 337
    		if(calculate.equals(textVout)){
    			// Same relation with the sign flipped: R1 240 and R2 720 give -5 V.
    			value = -1.25 * (1 + (value2/value1));
    		} else if(calculate.equals(textR1)){
    			// value1 is the negative Vout: Vout -5 and R2 720 give -720 / (-4 + 1) = 240 ohms.
    			value = (-value2) / (value1/1.25 + 1);
    		} else if(calculate.equals(textR2)){
    			// value1 is the negative Vout: Vout -5 and R1 240 give -240 × (-4 + 1) = 720 ohms.
    			value = (-value2) * (value1/1.25 + 1);
    		}
    	}
    	
    	return value;
    }
    
    //scale value to unit
    //----------------------------------------------------------------
    public double calcResultValue(double data, String calculate){
    	
		// Voltages are shown as computed. Resistances are brought into the range of their unit,
		// e.g. 720 stays 720, 2200 becomes 2.2 and 4700000 becomes 4.7.
		if(calculate.equals(textVout)){
			data *= 1;
		} else if(calculate.equals(textR1) || calculate.equals(textR2)){
			if(data < 1000){
				data *= 1;
			} else if(data >= 1000 && data < 1000000){
				data *= (double) 1/1000;
			} else {
				data *= (double) 1/1000000;
			}
		}
    	
		return data;
    }
    
    //unit
    //----------------------------------------------------------------
    public String calcResultUnit(double data, String calculate){
    	String unit = "";
    	
		if(calculate.equals(textVout)){
			unit = unitV;
		} else if(calculate.equals(textR1) || calculate.equals(textR2)){
			// These thresholds must match those in calcResultValue, or the printed number and unit
			// would disagree; e.g. 2200 maps to kΩ there and here.
			if(data < 1000){
				unit = unitOhm;
			} else if(data >= 1000 && data < 1000000){
				unit = unitkOhm;
			} else {
				unit = unitMOhm;
			}
		}
    	
		return unit;
    }
	
	//menu//-----------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// Hides the search entry that the shared menu resource adds, since this screen has nothing
		// to search.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The action-bar up arrow behaves like the back button.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	//change language//-----------------------------------------------------------------------
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the language saved in preferences so it stays in effect after the
		// configuration change.
		PreferenceHelper.setLocale(this);
	}
	
}
