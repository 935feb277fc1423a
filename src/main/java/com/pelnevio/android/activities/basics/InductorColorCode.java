/*
 * Turns the colour bands of an inductor, picked from four spinners, into an inductance value with
 * a unit and a tolerance string. onCreate binds the views, loads localized tolerance and unit
 * strings, fills each spinner with colour swatches, and attaches listeners. Each spinner listener
 * writes a digit, an exponent or a tolerance string into the shared stripe fields, redraws that
 * band's image and then calls doCalculation. doCalculation builds the value in microhenry from the
 * first three bands, and calcResultUnit and calcResultValue rescale it to nH, µH or mH using
 * matching thresholds. The band-count radio group decides whether the fourth band's tolerance or
 * the textTolerance20 string is appended.
 */
package com.pelnevio.android.activities.basics;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.pelnevio.android.adapters.SpinnerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Keeps the current band selection in fields, so every recalculation reads the latest value of
 * every band, whichever control changed.
 */
public class InductorColorCode extends AppCompatActivity
{

	ImageView ivStripe1;
	ImageView ivStripe2;
	ImageView ivStripe3;
	ImageView ivStripe4;
	RadioGroup rgBands;
	Spinner spnStripe1;
	Spinner spnStripe2;
	Spinner spnStripe3;
	Spinner spnStripe4;
	TextView tvResult;

	/**
	 * Digit of the first band, 0 to 9, equal to the selected spinner position.
	 */
	public double stripe1;
	/**
	 * Digit of the second band, 0 to 9, set the same way as stripe1.
	 */
	public double stripe2;
	/**
	 * Power-of-ten exponent from the third band, ranging from -2 (silver) to 4 (yellow).
	 */
	public double stripe3;
	/**
	 * Tolerance text chosen by the fourth band; it is shown only when the radio group selects the
	 * fourth band.
	 */
	public String stripe4;
	/**
	 * Last computed value in microhenry, before unit scaling.
	 */
	public double result;
	public String textTolerance1;
	public String textTolerance2;
	public String textTolerance3;
	public String textTolerance4;
	public String textTolerance5;
	public String textTolerance10;
	public String textTolerance20;
	public String unitnH;
	public String unitmicH;
	public String unitmH;

	/**
	 * Formats the displayed number with at most one fractional digit, so 1000 µH scaled to 1.0
	 * prints as "1".
	 */
	DecimalFormat df;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate and setContentView so the inflated layout
		// uses it.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_inductorcolorcode));
		setContentView(R.layout.activity_inductorcolorcode);
		if(getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Requests an ad for the banner view in the layout.
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		ivStripe1 = (ImageView) findViewById(R.id.inductorcolorcode_imageView1);
		ivStripe2 = (ImageView) findViewById(R.id.inductorcolorcode_imageView2);
		ivStripe3 = (ImageView) findViewById(R.id.inductorcolorcode_imageView3);
		ivStripe4 = (ImageView) findViewById(R.id.inductorcolorcode_imageView4);
		rgBands = (RadioGroup) findViewById(R.id.inductorcolorcode_radioGroup1);
		spnStripe1 = (Spinner) findViewById(R.id.inductorcolorcode_spinner1);
		spnStripe2 = (Spinner) findViewById(R.id.inductorcolorcode_spinner2);
		spnStripe3 = (Spinner) findViewById(R.id.inductorcolorcode_spinner3);
		spnStripe4 = (Spinner) findViewById(R.id.inductorcolorcode_spinner4);
		tvResult = (TextView) findViewById(R.id.inductorcolorcode_textView1);

		textTolerance1 = getResources().getString(R.string.tv_res_ind_tolerance_1);
		textTolerance2 = getResources().getString(R.string.tv_res_ind_tolerance_2);
		textTolerance3 = getResources().getString(R.string.tv_res_ind_tolerance_3);
		textTolerance4 = getResources().getString(R.string.tv_res_ind_tolerance_4);
		textTolerance5 = getResources().getString(R.string.tv_res_ind_tolerance_5);
		textTolerance10 = getResources().getString(R.string.tv_res_ind_tolerance_10);
		textTolerance20 = getResources().getString(R.string.tv_res_ind_tolerance_20);
		unitnH = getResources().getString(R.string.unit_nanohenry);
		unitmicH = getResources().getString(R.string.unit_microhenry);
		unitmH = getResources().getString(R.string.unit_milihenry);

		// US symbols with an explicit '.' separator keep the decimal point the same whatever the
		// device locale is.
		DecimalFormatSymbols OverrideSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		OverrideSymbols.setDecimalSeparator('.');
		df = new DecimalFormat("#.#",OverrideSymbols);

		//Das eigentliche View dieser Activity.
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.inductorcolorcode_relativeLayout1);
		//OnClick-Listener für das Haupt-View implementieren.
		mainLayout.setOnClickListener(v -> {
			//Actionbar ein/-ausblenden bei Klick auf das View.
			if(getSupportActionBar() == null) return;
			// Tapping empty space in the layout toggles the action bar between shown and hidden.
			if(getSupportActionBar().isShowing())
			{
				getSupportActionBar().hide();
			}
			else
			{
				getSupportActionBar().show();
			}
		});

		// Hiding the fourth spinner and image uses INVISIBLE rather than GONE, so the remaining
		// views keep their layout positions. The result is recalculated afterwards so that the
		// tolerance part of the text switches source.
		rgBands.setOnCheckedChangeListener((group, checkedId) -> {
			if (checkedId == R.id.inductorcolorcode_radioButton1)
			{
				spnStripe4.setVisibility(View.INVISIBLE);
				ivStripe4.setVisibility(View.INVISIBLE);
			}

			else if (checkedId == R.id.inductorcolorcode_radioButton2)
			{
				spnStripe4.setVisibility(View.VISIBLE);
				ivStripe4.setVisibility(View.VISIBLE);
			}
			doCalculation();

		});

		// The order of these swatches must match the positions in the first-band listener, where
		// position n means digit n.
		int[] flags = {
				R.drawable.img_color_black,
				R.drawable.img_color_brown,
				R.drawable.img_color_red,
				R.drawable.img_color_orange,
				R.drawable.img_color_yellow,
				R.drawable.img_color_green,
				R.drawable.img_color_blue,
				R.drawable.img_color_violet,
				R.drawable.img_color_gray,
				R.drawable.img_color_white,
		};

		SpinnerAdapter spinnerAdapterStripe1 = new SpinnerAdapter(getApplicationContext(), flags);
		spnStripe1.setAdapter(spinnerAdapterStripe1);
		// Brown gives the first band a default digit of 1; the other spinners start at position 0.
		spnStripe1.setSelection(1);	//Default selection 1.

		int[] flags2 = {
				R.drawable.img_color_black,
				R.drawable.img_color_brown,
				R.drawable.img_color_red,
				R.drawable.img_color_orange,
				R.drawable.img_color_yellow,
				R.drawable.img_color_green,
				R.drawable.img_color_blue,
				R.drawable.img_color_violet,
				R.drawable.img_color_gray,
				R.drawable.img_color_white,
		};

		SpinnerAdapter spinnerAdapterStripe2 = new SpinnerAdapter(getApplicationContext(), flags2);
		spnStripe2.setAdapter(spinnerAdapterStripe2);

		// Only seven swatches appear here; positions 5 and 6 (gold and silver) map to negative
		// exponents in the third-band listener, so this order must match that switch.
		int[] flags3 = {
				R.drawable.img_color_black,
				R.drawable.img_color_brown,
				R.drawable.img_color_red,
				R.drawable.img_color_orange,
				R.drawable.img_color_yellow,
				R.drawable.img_color_gold,
				R.drawable.img_color_silver
		};

		SpinnerAdapter spinnerAdapterStripe3 = new SpinnerAdapter(getApplicationContext(), flags3);
		spnStripe3.setAdapter(spinnerAdapterStripe3);

		// Uses the same seven colours as the multiplier band, but the fourth-band listener maps
		// each position to a tolerance string instead of a number.
		int[] flags4 = {
				R.drawable.img_color_black,
				R.drawable.img_color_brown,
				R.drawable.img_color_red,
				R.drawable.img_color_orange,
				R.drawable.img_color_yellow,
				R.drawable.img_color_gold,
				R.drawable.img_color_silver,
		};

		SpinnerAdapter spinnerAdapterStripe4 = new SpinnerAdapter(getApplicationContext(), flags4);
		spnStripe4.setAdapter(spinnerAdapterStripe4);

		// Maps the chosen position to both the band image and the digit, then recalculates; a
		// position outside 0 to 9 changes nothing but still triggers doCalculation.
		spnStripe1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				//stripe1 selection
				switch (position)
				{
					case 0: // Black
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_black);
						stripe1 = 0;
						break;
					case 1: // Brown
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_brown);
						stripe1 = 1;
						break;
					case 2: // Red
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_red);
						stripe1 = 2;
						break;
					case 3: // Orange
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_orange);
						stripe1 = 3;
						break;
					case 4: // Yellow
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_yellow);
						stripe1 = 4;
						break;
					case 5: // Green
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_green);
						stripe1 = 5;
						break;
					case 6: // Blue
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_blue);
						stripe1 = 6;
						break;
					case 7: // Violet
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_violet);
						stripe1 = 7;
						break;
					case 8: // Gray
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_gray);
						stripe1 = 8;
						break;
					case 9: // White
						ivStripe1.setImageResource(R.drawable.img_res_ind_stripe_white);
						stripe1 = 9;
						break;
					default:
						break;
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

		/*
		 *
		 * Stripe - 2 - spinner
		 *
		 *
		 */

		spnStripe2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			// Same mapping as the first band, but it writes stripe2.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				//stripe2 selection
				switch (position)
				{
					case 0: // Black
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_black);
						stripe2 = 0;
						break;
					case 1: // Brown
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_brown);
						stripe2 = 1;
						break;
					case 2: // Red
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_red);
						stripe2 = 2;
						break;
					case 3: // Orange
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_orange);
						stripe2 = 3;
						break;
					case 4: // Yellow
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_yellow);
						stripe2 = 4;
						break;
					case 5: // Green
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_green);
						stripe2 = 5;
						break;
					case 6: // Blue
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_blue);
						stripe2 = 6;
						break;
					case 7: // Violet
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_violet);
						stripe2 = 7;
						break;
					case 8: // Gray
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_gray);
						stripe2 = 8;
						break;
					case 9: // White
						ivStripe2.setImageResource(R.drawable.img_res_ind_stripe_white);
						stripe2 = 9;
						break;
					default:
						break;
				}
				doCalculation();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

		/*
		 *
		 * Stripe - 3 - spinner
		 *
		 *
		 */

		spnStripe3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			// Positions 0 to 4 give exponents 0 to 4, so the multiplier runs from 1 to 10000.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				//stripe3 selection
				switch (position)
				{
					case 0: // Black
						ivStripe3.setImageResource(R.drawable.img_res_ind_stripe_black);
						stripe3 = 0;
						break;
					case 1: // Brown
						ivStripe3.setImageResource(R.drawable.img_res_ind_stripe_brown);
						stripe3 = 1;
						break;
					case 2: // Red
						ivStripe3.setImageResource(R.drawable.img_res_ind_stripe_red);
						stripe3 = 2;
						break;
					case 3: // Orange
						ivStripe3.setImageResource(R.drawable.img_res_ind_stripe_orange);
						stripe3 = 3;
						break;
					case 4: // Yellow
						ivStripe3.setImageResource(R.drawable.img_res_ind_stripe_yellow);
						stripe3 = 4;
						break;
					case 5: // Gold
						ivStripe3.setImageResource(R.drawable.img_res_ind_stripe_gold);
						// An exponent of -1 divides the two-digit value by ten; for example, brown
						// black gold gives 10 × 10^-1 = 1 µH.
						stripe3 = -1;
						break;
					case 6: // Silver
						ivStripe3.setImageResource(R.drawable.img_res_ind_stripe_silver);
						stripe3 = -2;
						break;
					default:
						break;
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

		/*
		 *
		 * Stripe - 4 - spinner
		 *
		 *
		 */
		spnStripe4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			// Stores a localized tolerance string rather than a number, because it is only
			// appended to the result text.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				//stripe4 selection
				switch (position)
				{
					case 0: // Black
						ivStripe4.setImageResource(R.drawable.img_res_ind_stripe_black);
						// Black maps to the textTolerance20 string, the same text that is shown
						// when the fourth band is hidden.
						stripe4 = textTolerance20;
						break;
					case 1: // Brown
						ivStripe4.setImageResource(R.drawable.img_res_ind_stripe_brown);
						stripe4 = textTolerance1;
						break;
					case 2: // Red
						ivStripe4.setImageResource(R.drawable.img_res_ind_stripe_red);
						stripe4 = textTolerance2;
						break;
					case 3: // Orange
						ivStripe4.setImageResource(R.drawable.img_res_ind_stripe_orange);
						stripe4 = textTolerance3;
						break;
					case 4: // Yellow
						ivStripe4.setImageResource(R.drawable.img_res_ind_stripe_yellow);
						stripe4 = textTolerance4;
						break;
					case 5: // Gold
						ivStripe4.setImageResource(R.drawable.img_res_ind_stripe_gold);
						stripe4 = textTolerance5;
						break;
					case 6: // Silver
						ivStripe4.setImageResource(R.drawable.img_res_ind_stripe_silver);
						stripe4 = textTolerance10;
						break;
					default:
						break;
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});

	}

	/**
	 * Worked example: yellow, violet, silver gives (10×4+7)×10^-2 = 0.47, which falls below 1, so
	 * it is shown as 470 nH. Brown, black, red gives 10×100 = 1000, which is shown as 1 mH.
	 */
	public void doCalculation()
	{
		//Calculate the result
		result = (10 * stripe1 + stripe2) * Math.pow(10, stripe3);

		//Select the unit for the result
		String unit = calcResultUnit(result);
		// The unit and the value come from separate methods that share the same thresholds, so a
		// given result always gets a matching pair.
		double value = calcResultValue(result);

		// If neither radio button is checked, the text view is left unchanged.
		if (rgBands.getCheckedRadioButtonId() == R.id.inductorcolorcode_radioButton1)
			tvResult.setText(df.format(value) + " " + unit + " " + textTolerance20);

		else if (rgBands.getCheckedRadioButtonId() == R.id.inductorcolorcode_radioButton2)
			tvResult.setText(df.format(value) + " " + unit + " " + stripe4);

	}

	//SelecT the unit
	public String calcResultUnit(double resVal)
	{
		// Chooses a display unit for a value given in microhenry.
		String unit;

		if (resVal == 0)
		{
			// A zero result, for example black black with any multiplier, is shown as 0 µH instead
			// of falling into the nanohenry range.
			unit = unitmicH;
		}
		else if (resVal > 0 && resVal < 1)
		{
			// Values between 0 and 1 µH are shown in nanohenry; calcResultValue multiplies them by
			// 1000 to match.
			unit = unitnH;
		}
		else if (resVal >= 1 && resVal < 1000)
		{
			// The range from 1 up to but not including 1000 µH stays in microhenry.
			unit = unitmicH;
		}
		else
		{
			// 1000 µH and above is shown in millihenry, for example 4700 becomes 4.7 mH.
			unit = unitmH;
		}

		return unit;

	}

	/**
	 * Rescales a microhenry value into the unit picked by calcResultUnit; any change to the
	 * thresholds here must be made in both methods.
	 */
	public double calcResultValue(double resVal)
	{
		double value;

		if (resVal == 0)
		{
			value = resVal;
		}
		else if (resVal > 0 && resVal < 1)
		{
			// Microhenry to nanohenry: 0.47 becomes 470.
			value = resVal * 1000;
		}
		else if (resVal >= 1 && resVal < 1000)
		{
			value = resVal;
		}
		else
		{
			// Microhenry to millihenry: 22000 becomes 22.
			value = resVal * 0.001;
		}

		return value;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// The shared main menu holds a search entry that this screen hides.
		menu.findItem(R.id.menu_search).setVisible(false); // Invisible make
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The action bar's up arrow acts like the back button and closes this screen.
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// This method is called when the configuration is changed (i.e. language change)
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Reapplies the stored locale after a configuration change, so the locale set by
		// PreferenceHelper stays in effect.
		PreferenceHelper.setLocale(this);
	}
}
