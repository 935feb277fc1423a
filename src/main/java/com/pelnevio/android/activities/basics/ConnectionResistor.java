/*
 * Computes the equivalent resistance of resistors wired in series or in parallel and shows it with
 * a fitting unit. Each of three fields takes whitespace-separated values, which calcResult scales
 * by 1,000,000, 1000 and 1 respectively. Any text edit or radio change calls doCalculation.
 * doCalculation reduces each field with calcSumResistor, combines the three results in ohms with
 * calcResult, then picks a unit and scales the value for display. The checked radio button id is
 * the shared state: it chooses both the circuit picture and the formula.
 */
package com.pelnevio.android.activities.basics;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConnectionResistor extends AppCompatActivity
{
	ImageView ivCircuit;
	EditText etMegaOhm;
	EditText etKiloOhm;
	EditText etOhm;
	RadioGroup rgConnection;
	TextView tvResult;
	String unitOhm;
	String unitkOhm;
	String unitMOhm;
	DecimalFormat df;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate so it is in place when the layout is
		// inflated.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		
		this.setTitle(this.getResources().getString(R.string.title_activity_connectionresistor));
		
		setContentView(R.layout.activity_connectionresistor);
		
		// The up arrow enabled here is handled in onOptionsItemSelected, which maps it to back
		// navigation.
		if (this.getSupportActionBar() != null) this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		AdView av = findViewById(R.id.adView);
		av.loadAd(new AdRequest.Builder().build());
		
		this.etMegaOhm = findViewById(R.id.connectionresistor_editText1);
		this.etKiloOhm = findViewById(R.id.connectionresistor_editText2);
		this.etOhm = findViewById(R.id.connectionresistor_editText3);
		this.ivCircuit = findViewById(R.id.connectionresistor_imageView1);
		this.rgConnection = findViewById(R.id.connectionresistor_radioGroup1);
		this.tvResult = findViewById(R.id.connectionresistor_textView1);
		this.unitOhm = this.getResources().getString(R.string.unit_ohm);
		this.unitkOhm = this.getResources().getString(R.string.unit_kiloohm);
		this.unitMOhm = this.getResources().getString(R.string.unit_megaohm);
		
		// US symbols with a dot separator keep the output format fixed whatever the device locale
		// is. The pattern shows at most five fraction digits, so 12.3456789 prints as "12.34568".
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		symbols.setDecimalSeparator('.');
		this.df = new DecimalFormat("#.#####", symbols);
		
		RelativeLayout relativeLayout1 = findViewById(R.id.connectionresistor_relativeLayout1);
		
		// Tapping the layout toggles the action bar between shown and hidden.
		relativeLayout1.setOnClickListener(view -> {
			if (getSupportActionBar() != null)
			{
				if (getSupportActionBar().isShowing())
				{
					getSupportActionBar().hide();
				}
				else
				{
					getSupportActionBar().show();
				}
			}
		});
		
		// OnCheckedChange
		rgConnection.setOnCheckedChangeListener((group, checkedId) -> {
			// The series and parallel formulas differ, so the result is recomputed on every
			// switch, not only the picture.
			if (checkedId == R.id.connectionresistor_radioButton1)
			{ // Series
				ivCircuit.setImageResource(R.drawable.cir_connectionresistor_series);
			}
			else if (checkedId == R.id.connectionresistor_radioButton2)
			{ // Parallel
				ivCircuit.setImageResource(R.drawable.cir_connectionresistor_parallel);
			}
			doCalculation();
		});
		// OnTextChange
		this.etMegaOhm.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count)
			{
				try
				{
					// The count of dots restarts for each space-separated token, so "1.5 2.5" is
					// accepted. At the second dot in a token, the character just before the cursor
					// is deleted. Typing a dot at the end of "1.5" gives "1.5." with the cursor at
					// 4, which reverts to "1.5" with the cursor at 3. The setText call fires this
					// watcher again on the shortened text.
					String[] tokens = etMegaOhm.getText().toString().split("\\s+");
					for (String token : tokens)
					{
						// Only one decimal point allowed per value
						char[] characters = token.toCharArray();
						int length = characters.length;
						int decimalCount = 0;
						for (int i = 0; i < length; i++)
						{
							if (Character.valueOf(characters[i]).equals('.'))
							{
								decimalCount++;
								int position = etMegaOhm.getSelectionStart();
								
								if (decimalCount == 2)
								{
									etMegaOhm.setText(etMegaOhm.getText().delete((position - 1), position));
									etMegaOhm.setSelection(position - 1);
								}
							}
						}
					}
					
					doCalculation();
				}
				catch (Exception e)
				{
					// A failure in the cleanup or calculation resets the result to the placeholder
					// text, not a stale value.
					tvResult.setText(getResources().getString(R.string.text_result));
				}
			}
			
			@Override
			public void afterTextChanged(Editable editable)
			{
			}
		});
		// Same dot cleanup and recalculation as the first field, applied to the second field.
		this.etKiloOhm.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count)
			{
				try
				{
					String[] tokens = etKiloOhm.getText().toString().split("\\s+");
					for (String token : tokens)
					{
						char[] characters = token.toCharArray();
						int length = characters.length;
						int decimalCount = 0;
						for (int i = 0; i < length; i++)
						{
							if (Character.valueOf(characters[i]).equals('.'))
							{
								decimalCount++;
								int position = etKiloOhm.getSelectionStart();
								
								if (decimalCount == 2)
								{
									etKiloOhm.setText(etKiloOhm.getText().delete((position - 1), position));
									etKiloOhm.setSelection(position - 1);
								}
							}
						}
					}
					
					doCalculation();
				}
				catch (Exception e)
				{
					tvResult.setText(getResources().getString(R.string.text_result));
				}
			}
			
			@Override
			public void afterTextChanged(Editable editable)
			{
			}
		});
		// Same dot cleanup and recalculation, applied to the third field.
		this.etOhm.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count)
			{
				try
				{
					String[] tokens = etOhm.getText().toString().split("\\s+");
					for (String token : tokens)
					{
						char[] characters = token.toCharArray();
						int length = characters.length;
						int decimalCount = 0;
						for (int i = 0; i < length; i++)
						{
							if (Character.valueOf(characters[i]).equals('.'))
							{
								decimalCount++;
								int position = etOhm.getSelectionStart();
								if (decimalCount == 2)
								{
									etOhm.setText(etOhm.getText().delete((position - 1), position));
									etOhm.setSelection(position - 1);
								}
							}
						}
					}
					
					doCalculation();
				}
				catch (Exception e)
				{
					tvResult.setText(getResources().getString(R.string.text_result));
				}
			}
			
			@Override
			public void afterTextChanged(Editable editable)
			{
			}
		});
	}
	
	/**
	 * When all three fields are empty, the placeholder is shown. A token that Double.parseDouble
	 * rejects, such as a lone ".", throws and is caught below. In series, values "1", "2 3" and ""
	 * give 1,000,000 + 5000 = 1,005,000, shown as "1.005" with the mega unit.
	 */
	public void doCalculation()
	{
		try
		{
			String strM = this.etMegaOhm.getText().toString();
			String strK = this.etKiloOhm.getText().toString();
			String str = this.etOhm.getText().toString();
			int idChecked = this.rgConnection.getCheckedRadioButtonId();
			
			if (strM.equals("") && strK.equals("") && str.equals(""))
			{
				this.tvResult.setText(this.getResources().getString(R.string.text_result));
			}
			else
			{
				double dSumM = calcSumResistor(strM, idChecked);
				double dSumK = calcSumResistor(strK, idChecked);
				double dSum = calcSumResistor(str, idChecked);
				double vR = calcResult(dSumM, dSumK, dSum, idChecked);
				// The unit must be chosen from the unscaled ohm value before the next line
				// rescales vR.
				String unit = calcResultUnit(vR);
				vR = calcResultValue(vR);
				this.tvResult.setText(this.df.format(vR) + " " + unit);
			}
		}
		catch (Exception e)
		{
			this.tvResult.setText(this.getResources().getString(R.string.text_result));
		}
	}
	
	/**
	 * In series this returns the plain sum of the tokens. In parallel it returns the sum of their
	 * reciprocals, so "2 2" gives 1.0. A field holding only spaces trims to one empty token, which
	 * is skipped, so it yields 0. If no button is checked, it also returns 0.
	 */
	public double calcSumResistor(String s, int id)
	{
		if (s.equals("") == false)
		{
			double vSum = 0;
			
			// Series
			if (id == R.id.connectionresistor_radioButton1)
			{
				// Trimming first stops leading whitespace from producing an empty first token.
				String[] tokens = s.trim().split("\\s+");
				
				for (String token : tokens)
				{
					if (token.equals("") == false)
					{
						vSum += Double.parseDouble(token);
					}
				}
			}
			// Parallel
			else if (id == R.id.connectionresistor_radioButton2)
			{
				String[] tokens = s.trim().split("\\s+");
				
				for (String token : tokens)
				{
					if (token.equals("") == false)
					{
						// A token of 0 makes this sum Infinity, which calcResult turns into a
						// result of 0.
						vSum += (1 / Double.parseDouble(token));
					}
				}
			}
			return vSum;
		}
		else
		{
			return 0;
		}
	}
	
	/**
	 * Series converts each field to ohms and adds them. Parallel converts each reciprocal sum to
	 * per-ohm terms by dividing by the field's factor, then inverts the total. For example, the
	 * second field holding "2 2" gives 1 / (1 / 1000) = 1000 ohms. If no button is checked, the
	 * result is 0.
	 */
	public double calcResult(double dSumM, double dSumk, double dSum, int idChecked)
	{
		double vR = 0;
		
		if (idChecked == R.id.connectionresistor_radioButton1)  // Series
		{
			// 10e5 equals 1,000,000, the same factor used as the mega threshold below.
			vR = 10e5 * dSumM + 1000 * dSumk + dSum;
		}
		else if (idChecked == R.id.connectionresistor_radioButton2)  // Parallel
		{
			vR = 1 / ((dSumM / 10e5) + (dSumk / 1000) + dSum);
		}
		return vR;
	}
	
	/**
	 * The thresholds match calcResultUnit, so value and unit always agree. For example, 4700
	 * becomes 4.7 and 2,200,000 becomes 2.2.
	 */
	public double calcResultValue(double vR)
	{
		if (vR < 1000)
		{
			vR = vR * 1;
		}
		else if (vR >= 1000 && vR < 10e5)
		{   // Kilo
			vR = vR * 0.001;
		}
		else
		{   // Mega
			vR = vR * 0.000001;
		}
		return vR;
	}
	
	/**
	 * Below 1000 the result is in ohms, from 1000 up to 1,000,000 it is in kilo, and anything
	 * larger is in mega.
	 */
	public String calcResultUnit(double vR)
	{
		if (vR < 1000)
		{
			return this.unitOhm;
		}
		else if (vR >= 1000 && vR < 10e5)
		{
			return this.unitkOhm;
		}
		else
		{
			return this.unitMOhm;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		
		// Hide search item
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// respond to menu item selection
			case android.R.id.home:
				// The action bar's up arrow behaves exactly like the system back action.
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// The locale is reapplied after the framework has processed the new configuration.
		PreferenceHelper.setLocale(this);
	}
}
