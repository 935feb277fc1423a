/*
 * Converts a color between RGB channels (0 to 255) and CMYK fractions (0 to 1) and shows a swatch
 * of the result. The radio group picks the direction: it clears all seven fields, makes the input
 * group editable and the output group read-only. Each field's TextWatcher caps its value and calls
 * Calculate. Calculate reads the editable group, writes the other one and paints the image view.
 * The watchers act only when their own field has focus, so the text Calculate writes into the
 * output fields does not start another conversion.
 */
package com.pelnevio.android.activities.conversions;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConvRGBCMYK extends AppCompatActivity
{
	/**
	 * As Calculate reads them, etType1 to etType3 hold red, green and blue, and etType4 to etType7
	 * hold cyan, magenta, yellow and black.
	 */
	EditText etType1, etType2, etType3, etType4, etType5, etType6, etType7;
	ImageView color;
	RadioGroup rgType;
	/**
	 * Writes at most three decimals with a period as separator, so any value it writes back can be
	 * parsed again by Double.parseDouble.
	 */
	DecimalFormat df;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The theme is applied before super.onCreate and setContentView, so the inflated views
		// already use it.
		PreferenceHelper.setTheme(ConvRGBCMYK.this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_convrgbcmyk));
		setContentView(R.layout.activity_convrgbcmyk);
		
		if (getSupportActionBar() != null) 
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		//Carga el AdMob
		AdView mAdView = this.findViewById(R.id.adView);
		// Builds a default ad request and loads it into the banner view from the layout.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		etType1 = this.findViewById(R.id.convrgbcmyk_editText1);
		etType2 = this.findViewById(R.id.convrgbcmyk_editText2);
		etType3 = this.findViewById(R.id.convrgbcmyk_editText3);
		etType4 = this.findViewById(R.id.convrgbcmyk_editText4);
		etType5 = this.findViewById(R.id.convrgbcmyk_editText5);
		etType6 = this.findViewById(R.id.convrgbcmyk_editText6);
		etType7 = this.findViewById(R.id.convrgbcmyk_editText7);
		color = this.findViewById(R.id.convrgbcmyk_imageView);
		rgType = this.findViewById(R.id.convrgbcmyk_radioGroup1);
		
		//Cambia la coma por punto en los decimales, en el formato de numero
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		symbols.setDecimalSeparator('.');
		df=new DecimalFormat("#.###",symbols);
		
		// On a mode switch, each branch turns on focus, click and long-click for one group and
		// turns them off for the other, then empties all seven fields. Focus moves to the first
		// input of the chosen group.
		rgType.setOnCheckedChangeListener((group, id) ->
		{
			// The group is queried again instead of using the id parameter; both name the button
			// just checked.
			int checkedId = rgType.getCheckedRadioButtonId();
			if (checkedId == R.id.convrgbcmyk_radioButton1)
			{
				etType1.setFocusable(true);
				etType1.setClickable(true);
				etType1.setFocusableInTouchMode(true);
				etType1.setLongClickable(true);
				etType1.setText("");
				etType1.requestFocus();
				
				etType2.setFocusable(true);
				etType2.setClickable(true);
				etType2.setFocusableInTouchMode(true);
				etType2.setLongClickable(true);
				etType2.setText("");

				etType3.setFocusable(true);
				etType3.setClickable(true);
				etType3.setFocusableInTouchMode(true);
				etType3.setLongClickable(true);
				etType3.setText("");

				etType4.setFocusable(false);
				etType4.setClickable(false);
				etType4.setFocusableInTouchMode(false);
				etType4.setLongClickable(false);
				etType4.setText("");

				etType5.setFocusable(false);
				etType5.setClickable(false);
				etType5.setFocusableInTouchMode(false);
				etType5.setLongClickable(false);
				etType5.setText("");

				etType6.setFocusable(false);
				etType6.setClickable(false);
				etType6.setFocusableInTouchMode(false);
				etType6.setLongClickable(false);
				etType6.setText("");

				etType7.setFocusable(false);
				etType7.setClickable(false);
				etType7.setFocusableInTouchMode(false);
				etType7.setLongClickable(false);
				etType7.setText("");
			}
			else if (checkedId == R.id.convrgbcmyk_radioButton2)
			{
				etType1.setFocusable(false);
				etType1.setClickable(false);
				etType1.setFocusableInTouchMode(false);
				etType1.setLongClickable(false);
				etType1.setText("");

				etType2.setFocusable(false);
				etType2.setClickable(false);
				etType2.setFocusableInTouchMode(false);
				etType2.setLongClickable(false);
				etType2.setText("");
				
				etType3.setFocusable(false);
				etType3.setClickable(false);
				etType3.setFocusableInTouchMode(false);
				etType3.setLongClickable(false);
				etType3.setText("");
				
				etType4.setFocusable(true);
				etType4.setClickable(true);
				etType4.setFocusableInTouchMode(true);
				etType4.setLongClickable(true);
				etType4.setText("");
				etType4.requestFocus();
				
				etType5.setFocusable(true);
				etType5.setClickable(true);
				etType5.setFocusableInTouchMode(true);
				etType5.setLongClickable(true);
				etType5.setText("");
				
				etType6.setFocusable(true);
				etType6.setClickable(true);
				etType6.setFocusableInTouchMode(true);
				etType6.setLongClickable(true);
				etType6.setText("");
				
				etType7.setFocusable(true);
				etType7.setClickable(true);
				etType7.setFocusableInTouchMode(true);
				etType7.setLongClickable(true);
				etType7.setText("");
			}
		});
		
		// Red input watcher; the green and blue watchers below have the same shape.
		etType1.addTextChangedListener(new TextWatcher() 
		{
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) 
		    {
		        try
		        {
					// The focus test lets only the user's typing trigger a conversion. Calculate
					// fills fields 4 to 7 while this field keeps focus, so their watchers skip
					// those changes.
					if (getCurrentFocus() == etType1)
					{
						// The length test keeps "" from being parsed here. Empty text still
						// reaches Calculate, whose failed parse clears the CMYK outputs.
						if ((etType1.length() != 0) && (Double.parseDouble(etType1.getText().toString()) > 255))
						{
							// Typing "300" replaces the text with "255". This fires this same
							// watcher again with the field still focused, so 255 passes the cap
							// and Calculate runs once there and again after this block returns.
							etType1.setText("255");
							// setText leaves the cursor at the start, so it is moved back to the
							// end to keep typing natural.
							etType1.setSelection(etType1.getText().length());
						}
						Calculate();
					}
		        }
		        catch (Exception e)
				{
					// Reached when the cap check cannot parse partial input such as "-" or ".".
					// The stale CMYK values are then blanked.
					etType4.setText("");
					etType5.setText("");
					etType6.setText("");
					etType7.setText("");
				}
		    }
		    @Override
		    public void afterTextChanged(Editable s){}
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
		
		// Green input watcher; it caps at 255 like the red one.
		etType2.addTextChangedListener(new TextWatcher() 
		{
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) 
		    {
		        try
		        {
					if (getCurrentFocus() == etType2)
					{
						if ((etType2.length() != 0) && (Double.parseDouble(etType2.getText().toString()) > 255))
						{
							etType2.setText("255");
							etType2.setSelection(etType2.getText().length());
						}
						Calculate();
					}
		        }
		        catch (Exception e)
				{
					etType4.setText("");
					etType5.setText("");
					etType6.setText("");
					etType7.setText("");
				}
		    }
		    @Override
		    public void afterTextChanged(Editable s){}
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
		
		// Blue input watcher; it caps at 255 like the red one.
		etType3.addTextChangedListener(new TextWatcher() 
		{
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) 
		    {
		        try
		        {
					if (getCurrentFocus() == etType3)
					{
						if ((etType3.length() != 0) && (Double.parseDouble(etType3.getText().toString()) > 255))
						{
							etType3.setText("255");
							etType3.setSelection(etType3.getText().length());
						}
						Calculate();
					}
		        }
		        catch (Exception e)
				{
					etType4.setText("");
					etType5.setText("");
					etType6.setText("");
					etType7.setText("");
				}
		    }
		    @Override
		    public void afterTextChanged(Editable s){}
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
		
		// Cyan input watcher. The four CMYK watchers cap at 1 instead of 255, and on a parse
		// failure they clear the RGB outputs.
		etType4.addTextChangedListener(new TextWatcher() 
		{
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) 
		    {
		        try
		        {
					if (getCurrentFocus() == etType4)
					{
						// Entering "2" becomes "1". Values below zero are not capped here.
						if ((etType4.length() != 0) && (Double.parseDouble(etType4.getText().toString()) > 1))
						{
							etType4.setText("1");
							etType4.setSelection(etType4.getText().length());
						}
						Calculate();
					}
		        }
		        catch (Exception e)
				{
					etType1.setText("");
					etType2.setText("");
					etType3.setText("");
				}
		    }
		    @Override
		    public void afterTextChanged(Editable s){}
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
		
		// Magenta input watcher, same shape as the cyan one.
		etType5.addTextChangedListener(new TextWatcher() 
		{
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) 
		    {
		        try
		        {
					if (getCurrentFocus() == etType5)
					{
						if ((etType5.length() != 0) && (Double.parseDouble(etType5.getText().toString()) > 1))
						{
							etType5.setText("1");
							etType5.setSelection(etType5.getText().length());
						}
						Calculate();
					}
		        }
		        catch (Exception e)
				{
					etType1.setText("");
					etType2.setText("");
					etType3.setText("");
				}
		    }
		    @Override
		    public void afterTextChanged(Editable s){}
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
		
		// Yellow input watcher, same shape as the cyan one.
		etType6.addTextChangedListener(new TextWatcher() 
		{
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) 
		    {
		        try
		        {
					if (getCurrentFocus() == etType6)
					{
						if ((etType6.length() != 0) && (Double.parseDouble(etType6.getText().toString()) > 1))
						{
							etType6.setText("1");
							etType6.setSelection(etType6.getText().length());
						}
						Calculate();
					}
		        }
		        catch (Exception e)
				{
					etType1.setText("");
					etType2.setText("");
					etType3.setText("");
				}
		    }
		    @Override
		    public void afterTextChanged(Editable s){}
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
		
		// Black (K) input watcher, same shape as the cyan one.
		etType7.addTextChangedListener(new TextWatcher() 
		{
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) 
		    {
		        try
		        {
					if (getCurrentFocus() == etType7)
					{
						if ((etType7.length() != 0) && (Double.parseDouble(etType7.getText().toString()) > 1))
						{
							etType7.setText("1");
							etType7.setSelection(etType7.getText().length());
						}
						Calculate();
					}
		        }
		        catch (Exception e)
				{
					etType1.setText("");
					etType2.setText("");
					etType3.setText("");
				}
		    }
		    @Override
		    public void afterTextChanged(Editable s){}
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		});
	}
	
	//Convierte entre RGB y CMYK segun el modo seleccionado
	public void Calculate()
	{
		// Rd holds the red fraction and maxRGB the largest of the three fractions.
		double Rd=0, G=0, B=0, maxRGB=0, C=0, M=0, Y=0, K=0;
		// These integer channels feed Color.rgb, which the swatch needs.
		int ir=0, ig=0, ib=0;
		try
		{
			// If neither radio button is checked, neither branch runs and nothing changes.
			int checkedId = rgType.getCheckedRadioButtonId();
			if (checkedId == R.id.convrgbcmyk_radioButton1)
			{
				Rd = Double.parseDouble(etType1.getText().toString())/255;
				G = Double.parseDouble(etType2.getText().toString())/255;
				B = Double.parseDouble(etType3.getText().toString())/255;
				// The same text is parsed a second time as an int. Input such as "12.5" passes
				// Double.parseDouble but makes Integer.parseInt throw, so the catch blanks the
				// CMYK fields and the swatch keeps its last color.
				ir = Integer.parseInt(etType1.getText().toString());
				ig = Integer.parseInt(etType2.getText().toString());
				ib = Integer.parseInt(etType3.getText().toString());
				// The three fractions are boxed into a list so Collections.max can pick the
				// largest.
				List<Double> numeros = new ArrayList<>(Arrays.asList(Rd,G,B));
				maxRGB = Collections.max(numeros);
				K = 1-maxRGB;
				// With K = 1 - max(R,G,B), the divisor 1-K equals max(R,G,B), so pure black
				// (0,0,0) gives 0/0 = NaN. The nanToZero calls below turn that into 0, so black shows
				// as C=M=Y=0 and K=1. Example: RGB (255,128,0) gives maxRGB=1, K=0, C=0, M≈0.498, Y=1.
				C = (1-Rd-K)/(1-K);
				M = (1-G-K)/(1-K);
				Y = (1-B-K)/(1-K);
				C = nanToZero(C);
				M = nanToZero(M);
				Y = nanToZero(Y);
				// df rounds for display, for example 0.4980392 becomes "0.498". Fields 4 to 7 are
				// not focused, so their watchers ignore these writes.
				etType4.setText(df.format(C));
				etType5.setText(df.format(M));
				etType6.setText(df.format(Y));
				etType7.setText(df.format(K));
				// The swatch uses the typed integer channels directly, not values rebuilt from
				// CMYK.
				color.setBackgroundColor(Color.rgb(ir, ig, ib));
			}
			else if (checkedId == R.id.convrgbcmyk_radioButton2)
			{
				C = Double.parseDouble(etType4.getText().toString());
				M = Double.parseDouble(etType5.getText().toString());
				Y = Double.parseDouble(etType6.getText().toString());
				K = Double.parseDouble(etType7.getText().toString());
				// Each channel is 255 times (1 minus ink) times (1 minus K), truncated by the
				// cast. Example: C=0, M=0.5, Y=1, K=0 gives 255, 127 (from 127.5) and 0.
				ir = (int)((1-C)*255*(1-K));
				ig = (int)((1-M)*255*(1-K));
				ib = (int)((1-Y)*255*(1-K));
				color.setBackgroundColor(Color.rgb(ir, ig, ib));
				// An int formatted by df has no decimal part, so red shows as "255", not "255.0".
				etType1.setText(df.format(ir));
				etType2.setText(df.format(ig));
				etType3.setText(df.format(ib));
			}
		}
		catch (Exception e)
		{
			// A parse failure here means one of the inputs is empty or incomplete. Only the output
			// group of the active mode is cleared, so the text being typed stays in place.
			int checkedId = rgType.getCheckedRadioButtonId();
			if (checkedId == R.id.convrgbcmyk_radioButton1)
			{
				etType4.setText("");
				etType5.setText("");
				etType6.setText("");
				etType7.setText("");
			}
			else if (checkedId == R.id.convrgbcmyk_radioButton2)
			{
				etType1.setText("");
				etType2.setText("");
				etType3.setText("");
			}
		}
	}
	
	//Hace Nan = 0
	public double nanToZero(double x)
	{
		// Only NaN is replaced with 0; infinities are returned as they are.
		if(Double.isNaN(x))
			return 0;
		else
			return x;
	} 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
    {
        // The shared main menu is reused, with its search item hidden because this screen has
        // nothing to search.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
		return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        switch (item.getItemId()) 
        {
            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                // Other items go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);

        // Apply locale again
        PreferenceHelper.setLocale(this);
    }
}
