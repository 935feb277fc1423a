/*
 * Turns the color markings of a fuse into a readable rating inside an activity with two modes
 * picked by a radio group. In striped mode, three color spinners give two digits and a
 * power-of-ten exponent, and a fourth gives a fast or slow text. In dotted mode, one spinner's dot
 * color selects a prepared description string. Each spinner listener swaps the matching fuse
 * image, stores its value in a shared field and then calls doCalculation. doCalculation reads
 * those fields, or the dot spinner's position, together with the checked radio button, and writes
 * the text into tvResult. onCreate loads every string and the formatter before it attaches any
 * listener, because doCalculation uses them.
 */
package com.pelnevio.android.activities.basics;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FuseColorCode extends AppCompatActivity {

	ImageView ivStripe1;
	ImageView ivStripe2;
	ImageView ivStripe3;
	ImageView ivStripe4;
	ImageView ivDot;
	LinearLayout llStripe;
	LinearLayout llDot;
	RadioGroup rgType;
	Spinner spnStripe1;
	Spinner spnStripe2;
	Spinner spnStripe3;
	Spinner spnStripe4;
	Spinner spnDot;
	TextView tvResult;
	/**
	 * stripe1 and stripe2 hold digits 0 to 9 and stripe3 holds a base-10 exponent from -3 to -1,
	 * all set only by the spinner listeners; result is the computed value in amperes.
	 */
	public double stripe1, stripe2, stripe3, result;
	/**
	 * Holds the fast or slow label text itself rather than an index, so doCalculation can append
	 * it directly.
	 */
	public String stripe4;
	public String textFast, textSlow, textDotPink, textDotBlack, textDotGray, textDotRed, textDotBrown;
	public String textDotYellow, textDotGreen, textDotBlue, textDotLightBlue, unitA, unitmA;
	/**
	 * Built once in onCreate and reused for every result shown in striped mode.
	 */
	DecimalFormat df;

	// creation of the activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView, which is the order a theme needs to reach
		// the views inflated from the layout.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.title_activity_fusecolorcode));
		setContentView(R.layout.activity_fusecolorcode);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// create ad
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// link Java program objects with xml objects
		ivStripe1 = this.findViewById(R.id.fusecolorcode_imageView1);
		ivStripe2 = this.findViewById(R.id.fusecolorcode_imageView2);
		ivStripe3 = this.findViewById(R.id.fusecolorcode_imageView3);
		ivStripe4 = this.findViewById(R.id.fusecolorcode_imageView4);
		ivDot = this.findViewById(R.id.fusecolorcode_imageView5);
		llStripe = this.findViewById(R.id.fusecolorcode_LinearLayout1);
		llDot = this.findViewById(R.id.fusecolorcode_LinearLayout2);
		rgType = this.findViewById(R.id.fusecolorcode_radioGroup1);
		spnStripe1 = this.findViewById(R.id.fusecolorcode_spinner1);
		spnStripe2 = this.findViewById(R.id.fusecolorcode_spinner2);
		spnStripe3 = this.findViewById(R.id.fusecolorcode_spinner3);
		spnStripe4 = this.findViewById(R.id.fusecolorcode_spinner4);
		spnDot = this.findViewById(R.id.fusecolorcode_spinner5);
		tvResult = this.findViewById(R.id.fusecolorcode_textView1);

		// get strings from strings.xml
		textFast = getResources().getString(R.string.text_fast);
		textSlow = getResources().getString(R.string.text_slow);
		textDotPink = getResources().getString(R.string.tv_fusecolorcode_dot_pink);
		textDotBlack = getResources().getString(R.string.tv_fusecolorcode_dot_black);
		textDotGray = getResources().getString(R.string.tv_fusecolorcode_dot_gray);
		textDotRed = getResources().getString(R.string.tv_fusecolorcode_dot_red);
		textDotBrown = getResources().getString(R.string.tv_fusecolorcode_dot_brown);
		textDotYellow = getResources().getString(R.string.tv_fusecolorcode_dot_yellow);
		textDotGreen = getResources().getString(R.string.tv_fusecolorcode_dot_green);
		textDotBlue = getResources().getString(R.string.tv_fusecolorcode_dot_blue);
		textDotLightBlue = getResources().getString(R.string.tv_fusecolorcode_dot_light_blue);
		unitA = getResources().getString(R.string.unit_ampere);
		unitmA = getResources().getString(R.string.unit_miliampere);

		// create a decimalformat with '.' as decimal separator
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
		symbols.setDecimalSeparator('.');
		// The "#.#" pattern keeps at most one fractional digit and drops trailing zeros, so 1.0
		// prints as "1" and 0.25 rounds to one decimal place.
		df = new DecimalFormat("#.#", symbols);

		// show/hide action bar if user clicks on view
		RelativeLayout relativeLayout = this.findViewById(R.id.fusecolorcode_relativeLayout1);
		// Tapping the background layout toggles the action bar between shown and hidden.
		relativeLayout.setOnClickListener(v -> {
			if(getSupportActionBar() != null) {
				if(getSupportActionBar().isShowing())
					getSupportActionBar().hide();
				else
					getSupportActionBar().show();
			}
		});

		// click listener for radiobuttons
		rgType.setOnCheckedChangeListener((group, checkedId) -> {
			// Only these two button ids switch which color panel is visible; either way the result
			// is recomputed so the text matches the newly checked mode.
			if (checkedId == R.id.fusecolorcode_radioButton1) {
				llStripe.setVisibility(View.VISIBLE);
				llDot.setVisibility(View.GONE);
			} else if (checkedId == R.id.fusecolorcode_radioButton2) {
				llStripe.setVisibility(View.GONE);
				llDot.setVisibility(View.VISIBLE);
			}
			doCalculation();
		});

		// create spinner adaptor for spinner1
		int[] stripes1 = {R.drawable.img_color_black, R.drawable.img_color_brown, R.drawable.img_color_red, R.drawable.img_color_orange,
						  R.drawable.img_color_yellow, R.drawable.img_color_green, R.drawable.img_color_blue, R.drawable.img_color_violet, R.drawable.img_color_gray, R.drawable.img_color_white};
		SpinnerAdapter adp_spn1 = new SpinnerAdapter(getApplicationContext(), stripes1);
		spnStripe1.setAdapter(adp_spn1);
		// The index in stripes1 equals the digit value, so position 1 (brown) makes the first
		// digit start at 1 while the second spinner keeps its default position 0.
		spnStripe1.setSelection(1);

		// create spinner adaptor for spinner2 - we can use the same as spinner1!
		SpinnerAdapter adp_spn2 = new SpinnerAdapter(getApplicationContext(), stripes1);
		spnStripe2.setAdapter(adp_spn2);

		// create spinner adaptor for spinner3
		int[] stripes3 = {R.drawable.img_color_black, R.drawable.img_color_brown, R.drawable.img_color_red};
		// Only three colors are offered because the listener below maps positions 0, 1 and 2 to
		// exponents -3, -2 and -1.
		SpinnerAdapter adp_spn3 = new SpinnerAdapter(getApplicationContext(), stripes3);
		spnStripe3.setAdapter(adp_spn3);

		// create spinner adaptor for spinner4
		int[] stripes4 = {R.drawable.img_color_red, R.drawable.img_color_blue};
		// Position 0 (red) stands for the fast label and position 1 (blue) for the slow one.
		SpinnerAdapter adp_spn4 = new SpinnerAdapter(getApplicationContext(), stripes4);
		spnStripe4.setAdapter(adp_spn4);

		// create spinner adaptor for spinner5
		int[] dots = {R.drawable.img_color_pink, R.drawable.img_color_black, R.drawable.img_color_gray, R.drawable.img_color_red,
					  R.drawable.img_color_brown, R.drawable.img_color_yellow, R.drawable.img_color_green, R.drawable.img_color_blue, R.drawable.img_color_light_blue};
		// This order must match both the image switch in spinner5's listener and the position
		// checks in doCalculation, since all three read the same index.
		SpinnerAdapter adp_spn5 = new SpinnerAdapter(getApplicationContext(), dots);
		spnDot.setAdapter(adp_spn5);

		// monitor spinner1
		spnStripe1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// Each position maps to the digit of the same value, and the stripe drawable in
				// the fuse picture is swapped to match.
				switch (position) {
					case 0:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_black);
						stripe1 = 0;
						break;
					case 1:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_brown);
						stripe1 = 1;
						break;
					case 2:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_red);
						stripe1 = 2;
						break;
					case 3:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_orange);
						stripe1 = 3;
						break;
					case 4:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_yellow);
						stripe1 = 4;
						break;
					case 5:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_green);
						stripe1 = 5;
						break;
					case 6:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_blue);
						stripe1 = 6;
						break;
					case 7:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_violet);
						stripe1 = 7;
						break;
					case 8:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_gray);
						stripe1 = 8;
						break;
					case 9:
						ivStripe1.setImageResource(R.drawable.img_fuse_stripe_white);
						stripe1 = 9;
						break;
				}
				// Called after the field is updated so the new digit is already in place when the
				// result is recomputed.
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
		});

		// monitor spinner2
		spnStripe2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				switch (position) {
					case 0:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_black);
						stripe2 = 0;
						break;
					case 1:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_brown);
						stripe2 = 1;
						break;
					case 2:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_red);
						stripe2 = 2;
						break;
					case 3:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_orange);
						stripe2 = 3;
						break;
					case 4:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_yellow);
						stripe2 = 4;
						break;
					case 5:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_green);
						stripe2 = 5;
						break;
					case 6:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_blue);
						stripe2 = 6;
						break;
					case 7:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_violet);
						stripe2 = 7;
						break;
					case 8:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_gray);
						stripe2 = 8;
						break;
					case 9:
						ivStripe2.setImageResource(R.drawable.img_fuse_stripe_white);
						stripe2 = 9;
						break;
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
		});

		// monitor spinner3
		spnStripe3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// The exponent equals position minus 3, so black gives 10^-3 and red gives 10^-1.
				switch (position) {
					case 0:
						ivStripe3.setImageResource(R.drawable.img_fuse_stripe_black);
						stripe3 = -3;
						break;
					case 1:
						ivStripe3.setImageResource(R.drawable.img_fuse_stripe_brown);
						stripe3 = -2;
						break;
					case 2:
						ivStripe3.setImageResource(R.drawable.img_fuse_stripe_red);
						stripe3 = -1;
						break;
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
		});

		// monitor spinner4
		spnStripe4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				switch (position) {
					case 0:
						ivStripe4.setImageResource(R.drawable.img_fuse_stripe_red);
						// Stores the localized label loaded in onCreate, so onCreate must fill
						// textFast and textSlow before this listener can fire.
						stripe4 = textFast;
						break;
					case 1:
						ivStripe4.setImageResource(R.drawable.img_fuse_stripe_blue);
						stripe4 = textSlow;
						break;
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
		});

		// monitor spinner5
		spnDot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				// Only the picture changes here; the matching text is chosen later in
				// doCalculation from the spinner's selected position, so no field is stored.
				switch (position) {
					case 0:
						ivDot.setImageResource(R.drawable.img_fuse_dot_pink);
						break;
					case 1:
						ivDot.setImageResource(R.drawable.img_fuse_dot_black);
						break;
					case 2:
						ivDot.setImageResource(R.drawable.img_fuse_dot_gray);
						break;
					case 3:
						ivDot.setImageResource(R.drawable.img_fuse_dot_red);
						break;
					case 4:
						ivDot.setImageResource(R.drawable.img_fuse_dot_brown);
						break;
					case 5:
						ivDot.setImageResource(R.drawable.img_fuse_dot_yellow);
						break;
					case 6:
						ivDot.setImageResource(R.drawable.img_fuse_dot_green);
						break;
					case 7:
						ivDot.setImageResource(R.drawable.img_fuse_dot_blue);
						break;
					case 8:
						ivDot.setImageResource(R.drawable.img_fuse_dot_light_blue);
						break;
				}
				doCalculation();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) { }
		});
	}

	// do the calculation and update GUI
	public void doCalculation() {
		// Worked example: brown (1), black (0) and red (-1) give (1*10+0)*10^-1 = 1.0, which is
		// shown as "1" in amperes with the speed label appended.
		if (rgType.getCheckedRadioButtonId() == R.id.fusecolorcode_radioButton1) {		// striped fuse
			// The first stripe is the tens digit and the second the units digit, and that
			// two-digit number is scaled by 10 raised to stripe3.
			result = (stripe1 * 10 + stripe2) * Math.pow(10, stripe3);
			// Values below one ampere are shown in milliamperes: brown, black and black give
			// 10*10^-3 = 0.01, and multiplied by 1000 that displays as "10" with the mA unit.
			if (result < 1)
				tvResult.setText(df.format(result * 1000) + " " + unitmA + "  -  " + stripe4);
			else
				tvResult.setText(df.format(result) + " " + unitA + "  -  " + stripe4);
		} else if (rgType.getCheckedRadioButtonId() == R.id.fusecolorcode_radioButton2) {	// dotted fuse
			// Each position from 0 to 8 selects one description string in the same color order as
			// the dots array; any other position leaves the current text unchanged.
			if (spnDot.getSelectedItemPosition() == 0)
				tvResult.setText(textDotPink);
			else if (spnDot.getSelectedItemPosition() == 1)
				tvResult.setText(textDotBlack);
			else if (spnDot.getSelectedItemPosition() == 2)
				tvResult.setText(textDotGray);
			else if (spnDot.getSelectedItemPosition() == 3)
				tvResult.setText(textDotRed);
			else if (spnDot.getSelectedItemPosition() == 4)
				tvResult.setText(textDotBrown);
			else if (spnDot.getSelectedItemPosition() == 5)
				tvResult.setText(textDotYellow);
			else if (spnDot.getSelectedItemPosition() == 6)
				tvResult.setText(textDotGreen);
			else if (spnDot.getSelectedItemPosition() == 7)
				tvResult.setText(textDotBlue);
			else if (spnDot.getSelectedItemPosition() == 8)
				tvResult.setText(textDotLightBlue);
		}
	}

	// create actionbar menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// The shared main menu is inflated, and its search entry is hidden on this screen.
		menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}

	// what to do if actionbar menu item selected -  we use this for back button navigation
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's home id comes from setDisplayHomeAsUpEnabled in onCreate; every other
		// item goes to the default handling.
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow behaves the same as the system back action, which closes this
				// screen.
				onBackPressed(); // up button in the action bar clicked; go back
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	// reapply the locale when the configuration changes
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The locale is reapplied after super.onConfigurationChanged so the preferred language
		// stays in effect after the configuration changes.
		PreferenceHelper.setLocale(this);
	}
}
