/*
 * Shows a table of seven utilization coefficients and returns the one the user taps to the
 * activity that started it. onCreate reads three string extras from the launching intent: room
 * index, ceiling reflectance and wall reflectance. It picks one of nine reflectance pairs by exact
 * double equality, then one of ten room-index bands, and stores seven coefficients in
 * util1..util7. It then fills each row's three labels and gives each of the seven row layouts a
 * click handler that sends the matching coefficient back under "utilization" with RESULT_OK and
 * closes the screen. The remaining methods handle the menu, up navigation and locale refresh.
 */
package com.pelnevio.android.activities.lighting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The fields are filled in onCreate and read later by the row click lambdas, so the coefficients
 * must live in fields rather than locals.
 */
public class TotalFluxCalUti extends AppCompatActivity
{
	/**
	 * Label prefixes and the percent symbol, loaded once from resources in onCreate and joined
	 * with numbers for every row.
	 */
	String textCeiling, textWalls, textUtilization, textPercent;
	/**
	 * Row N uses three consecutive view ids, textView(3N-2) to textView(3N): ceiling, walls, then
	 * utilization. For example, row 3 uses textView7, textView8 and textView9.
	 */
	TextView tvType1Ceiling, tvType1Walls, tvType1Utilization;
	TextView tvType2Ceiling, tvType2Walls, tvType2Utilization;
	TextView tvType3Ceiling, tvType3Walls, tvType3Utilization;
	TextView tvType4Ceiling, tvType4Walls, tvType4Utilization;
	TextView tvType5Ceiling, tvType5Walls, tvType5Utilization;
	TextView tvType6Ceiling, tvType6Walls, tvType6Utilization;
	TextView tvType7Ceiling, tvType7Walls, tvType7Utilization;
	/**
	 * ll1..ll7 are the tappable rows; llN returns utilN, so the two numberings must stay aligned.
	 */
	LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7;
	/**
	 * Coefficients picked for the current inputs, utilN for row N. They start at 0.0 as Java field
	 * defaults and keep that value if no reflectance pair matches.
	 */
	double util1, util2, util3, util4, util5, util6, util7;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The theme is applied before super.onCreate and setContentView so the inflated layout is
		// built with it.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		this.setTitle(getResources().getString(R.string.title_activity_totalfluxcaluti));
		setContentView(R.layout.activity_totalfluxcaluti);
		
		// getSupportActionBar returns null when the theme has no action bar, so the up arrow is
		// only enabled when one exists.
		if(getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// None of the findViewById results are checked; the layout must contain every id, or the
		// later setText and setOnClickListener calls throw.
		ll1=findViewById(R.id.totalfluxcaluti_linearLayout1);
		ll2=findViewById(R.id.totalfluxcaluti_linearLayout2);
		ll3=findViewById(R.id.totalfluxcaluti_linearLayout3);
		ll4=findViewById(R.id.totalfluxcaluti_linearLayout4);
		ll5=findViewById(R.id.totalfluxcaluti_linearLayout5);
		ll6=findViewById(R.id.totalfluxcaluti_linearLayout6);
		ll7=findViewById(R.id.totalfluxcaluti_linearLayout7);
		
		tvType1Ceiling=findViewById(R.id.totalfluxcaluti_textView1);
		tvType1Walls=findViewById(R.id.totalfluxcaluti_textView2);
		tvType1Utilization=findViewById(R.id.totalfluxcaluti_textView3);
		tvType2Ceiling=findViewById(R.id.totalfluxcaluti_textView4);
		tvType2Walls=findViewById(R.id.totalfluxcaluti_textView5);
		tvType2Utilization=findViewById(R.id.totalfluxcaluti_textView6);
		tvType3Ceiling=findViewById(R.id.totalfluxcaluti_textView7);
		tvType3Walls=findViewById(R.id.totalfluxcaluti_textView8);
		tvType3Utilization=findViewById(R.id.totalfluxcaluti_textView9);
		tvType4Ceiling=findViewById(R.id.totalfluxcaluti_textView10);
		tvType4Walls=findViewById(R.id.totalfluxcaluti_textView11);
		tvType4Utilization=findViewById(R.id.totalfluxcaluti_textView12);
		tvType5Ceiling=findViewById(R.id.totalfluxcaluti_textView13);
		tvType5Walls=findViewById(R.id.totalfluxcaluti_textView14);
		tvType5Utilization=findViewById(R.id.totalfluxcaluti_textView15);
		tvType6Ceiling=findViewById(R.id.totalfluxcaluti_textView16);
		tvType6Walls=findViewById(R.id.totalfluxcaluti_textView17);
		tvType6Utilization=findViewById(R.id.totalfluxcaluti_textView18);
		tvType7Ceiling=findViewById(R.id.totalfluxcaluti_textView19);
		tvType7Walls=findViewById(R.id.totalfluxcaluti_textView20);
		tvType7Utilization=findViewById(R.id.totalfluxcaluti_textView21);
		
		// The ceiling and walls labels are the same for all seven rows; only the utilization value
		// differs between rows.
		textCeiling=getResources().getString(R.string.tv_totalfluxcaluti_ceiling_reflectance);
		textWalls=getResources().getString(R.string.tv_totalfluxcaluti_walls_reflectance);
		textUtilization=getResources().getString(R.string.tv_totalfluxcal_coeff_utilization);
		textPercent=getResources().getString(R.string.text_symbol_percent);
		
		// Locale.US symbols with an explicit '.' separator keep a period as the decimal mark on
		// any device locale. "#.##" keeps at most two decimals and drops trailing zeros, so 0.50
		// prints "0.5" and 0.3*100, which is 30.000000000000004, prints "30".
		DecimalFormatSymbols sym = DecimalFormatSymbols.getInstance(Locale.US);
		sym.setDecimalSeparator('.');
		DecimalFormat df = new DecimalFormat("#.##", sym);

		// All three extras must be present and numeric. Double.parseDouble throws
		// NullPointerException on null and NumberFormatException on bad text, and nothing here
		// catches either, so onCreate aborts.
		String roomIndex = getIntent().getStringExtra("roomindex");
		String ceilingRef = getIntent().getStringExtra("ceiling");
		String wallsRef = getIntent().getStringExtra("walls");
		
		// Branches are tried in order and the first exact match wins: ceiling 0.75, 0.5 or 0.3
		// crossed with walls 0.5, 0.3 or 0.1. Equality works because "0.75" or "0.750" parse to
		// the same double as the literal. A value like "0.7" matches no branch, so util1..util7
		// stay 0.0.
		if(Double.parseDouble(ceilingRef)==0.75 && Double.parseDouble(wallsRef)==0.5)
		{
			// Each band includes its lower bound and excludes its upper bound. A room index of 0.7
			// goes to the second band and 1.12 to the fourth. Anything below 0.7, including
			// negative values, lands in this first band.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				// Each band block assigns all seven coefficients, util1 to util7 for rows 1 to 7,
				// so no value from another band or pair can carry over.
				util1=0.28;
				util2=0.26;
				util3=0.38;
				util4=0.35;
				util5=0.53;
				util6=0.26;
				util7=0.15;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				// A room index of 0.8 lands here because 0.8 >= 0.7 and 0.8 < 0.9, so with ceiling
				// 0.75 and walls 0.5, row 1 offers 0.35.
				util1=0.35;
				util2=0.32;
				util3=0.46;
				util4=0.43;
				util5=0.56;
				util6=0.31;
				util7=0.19;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.39;
				util2=0.37;
				util3=0.50;
				util4=0.48;
				util5=0.58;
				util6=0.34;
				util7=0.22;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.45;
				util2=0.40;
				util3=0.54;
				util4=0.53;
				util5=0.60;
				util6=0.38;
				util7=0.26;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.49;
				util2=0.42;
				util3=0.58;
				util4=0.57;
				util5=0.62;
				util6=0.41;
				util7=0.28;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				// A room index of 2.0 satisfies 2.0 >= 1.75 and 2.0 < 2.25, so this block gives
				// row 1 the value 0.56 and row 7 the value 0.32.
				util1=0.56;
				util2=0.46;
				util3=0.62;
				util4=0.61;
				util5=0.63;
				util6=0.45;
				util7=0.32;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				util1=0.60;
				util2=0.50;
				util3=0.67;
				util4=0.64;
				util5=0.64;
				util6=0.49;
				util7=0.35;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.64;
				util2=0.52;
				util3=0.69;
				util4=0.66;
				util5=0.65;
				util6=0.51;
				util7=0.38;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.68;
				util2=0.55;
				util3=0.72;
				util4=0.68;
				util5=0.66;
				util6=0.55;
				util7=0.42;
			}
			else
			{
				// The final else catches room indices of 4.5 and above. It also catches NaN,
				// because every comparison with NaN is false and so no earlier band matches.
				util1=0.70;
				util2=0.57;
				util3=0.74;
				util4=0.69;
				util5=0.66;
				util6=0.57;
				util7=0.43;
			}
		}
		else if(Double.parseDouble(ceilingRef)==0.75 && Double.parseDouble(wallsRef)==0.3)
		{
			// Ceiling 0.75 with walls 0.3. This block is reached only after the walls 0.5 test
			// above failed, and it uses the same ten band limits.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				util1=0.22;
				util2=0.23;
				util3=0.32;
				util4=0.32;
				util5=0.51;
				util6=0.22;
				util7=0.11;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				util1=0.29;
				util2=0.29;
				util3=0.42;
				util4=0.39;
				util5=0.54;
				util6=0.27;
				util7=0.15;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.33;
				util2=0.33;
				util3=0.46;
				util4=0.45;
				util5=0.56;
				util6=0.32;
				util7=0.19;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.38;
				util2=0.36;
				util3=0.50;
				util4=0.50;
				util5=0.58;
				util6=0.35;
				util7=0.22;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.42;
				util2=0.39;
				util3=0.54;
				util4=0.53;
				util5=0.60;
				util6=0.38;
				util7=0.24;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				util1=0.50;
				util2=0.43;
				util3=0.59;
				util4=0.57;
				util5=0.62;
				util6=0.42;
				util7=0.28;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				// A room index of exactly 2.25 is not below 2.25, so it skips the previous band
				// and lands here, giving row 3 the value 0.64.
				util1=0.55;
				util2=0.46;
				util3=0.64;
				util4=0.61;
				util5=0.63;
				util6=0.46;
				util7=0.31;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.59;
				util2=0.48;
				util3=0.66;
				util4=0.63;
				util5=0.64;
				util6=0.50;
				util7=0.34;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.62;
				util2=0.52;
				util3=0.70;
				util4=0.66;
				util5=0.65;
				util6=0.52;
				util7=0.39;
			}
			else
			{
				util1=0.65;
				util2=0.54;
				util3=0.71;
				util4=0.67;
				util5=0.66;
				util6=0.54;
				util7=0.41;
			}
		}
		else if(Double.parseDouble(ceilingRef)==0.75 && Double.parseDouble(wallsRef)==0.1)
		{
			// Ceiling 0.75 with walls 0.1. Its bands and row order are the same as in the blocks
			// above; only the coefficients differ.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				util1=0.18;
				util2=0.21;
				util3=0.28;
				util4=0.30;
				util5=0.49;
				util6=0.18;
				util7=0.10;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				util1=0.25;
				util2=0.27;
				util3=0.38;
				util4=0.37;
				util5=0.53;
				util6=0.24;
				util7=0.13;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.30;
				util2=0.31;
				util3=0.43;
				util4=0.42;
				util5=0.55;
				util6=0.28;
				util7=0.16;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.33;
				util2=0.34;
				util3=0.48;
				util4=0.47;
				util5=0.57;
				util6=0.31;
				util7=0.19;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.37;
				util2=0.36;
				util3=0.51;
				util4=0.50;
				util5=0.59;
				util6=0.33;
				util7=0.21;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				util1=0.44;
				util2=0.40;
				util3=0.56;
				util4=0.55;
				util5=0.60;
				util6=0.38;
				util7=0.25;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				util1=0.50;
				util2=0.43;
				util3=0.61;
				util4=0.59;
				util5=0.61;
				util6=0.42;
				util7=0.29;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.54;
				util2=0.45;
				util3=0.63;
				util4=0.61;
				util5=0.63;
				util6=0.44;
				util7=0.31;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.59;
				util2=0.49;
				util3=0.67;
				util4=0.63;
				util5=0.64;
				util6=0.49;
				util7=0.36;
			}
			else
			{
				util1=0.62;
				util2=0.51;
				util3=0.69;
				util4=0.66;
				util5=0.65;
				util6=0.51;
				util7=0.38;
			}
		}
		else if(Double.parseDouble(ceilingRef)==0.5 && Double.parseDouble(wallsRef)==0.5)
		{
			// Ceiling 0.5 with walls 0.5. For example, a room index of 1.2 falls in the fourth
			// band below, so row 5 gets 0.60.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				util1=0.26;
				util2=0.23;
				util3=0.37;
				util4=0.35;
				util5=0.53;
				util6=0.22;
				util7=0.09;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				util1=0.33;
				util2=0.28;
				util3=0.46;
				util4=0.42;
				util5=0.56;
				util6=0.27;
				util7=0.12;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.37;
				util2=0.31;
				util3=0.50;
				util4=0.47;
				util5=0.58;
				util6=0.30;
				util7=0.14;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.40;
				util2=0.34;
				util3=0.53;
				util4=0.52;
				util5=0.60;
				util6=0.34;
				util7=0.17;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.43;
				util2=0.36;
				util3=0.56;
				util4=0.55;
				util5=0.61;
				util6=0.36;
				util7=0.19;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				util1=0.49;
				util2=0.41;
				util3=0.60;
				util4=0.59;
				util5=0.63;
				util6=0.40;
				util7=0.21;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				util1=0.53;
				util2=0.44;
				util3=0.65;
				util4=0.62;
				util5=0.63;
				util6=0.42;
				util7=0.23;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.56;
				util2=0.46;
				util3=0.67;
				util4=0.63;
				util5=0.64;
				util6=0.44;
				util7=0.25;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.61;
				util2=0.48;
				util3=0.70;
				util4=0.66;
				util5=0.65;
				util6=0.47;
				util7=0.27;
			}
			else
			{
				util1=0.65;
				util2=0.49;
				util3=0.72;
				util4=0.67;
				util5=0.66;
				util6=0.49;
				util7=0.29;
			}
		}
		else if(Double.parseDouble(ceilingRef)==0.5 && Double.parseDouble(wallsRef)==0.3)
		{
			// Ceiling 0.5 with walls 0.3, using the same band boundaries 0.7, 0.9, 1.12, 1.38,
			// 1.75, 2.25, 2.75, 3.5 and 4.5.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				util1=0.21;
				util2=0.21;
				util3=0.32;
				util4=0.32;
				util5=0.51;
				util6=0.19;
				util7=0.08;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				util1=0.27;
				util2=0.26;
				util3=0.41;
				util4=0.39;
				util5=0.54;
				util6=0.24;
				util7=0.10;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.32;
				util2=0.29;
				util3=0.46;
				util4=0.44;
				util5=0.56;
				util6=0.27;
				util7=0.12;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.36;
				util2=0.31;
				util3=0.50;
				util4=0.49;
				util5=0.58;
				util6=0.30;
				util7=0.14;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.39;
				util2=0.33;
				util3=0.53;
				util4=0.52;
				util5=0.60;
				util6=0.33;
				util7=0.16;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				util1=0.44;
				util2=0.38;
				util3=0.58;
				util4=0.57;
				util5=0.61;
				util6=0.36;
				util7=0.18;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				util1=0.48;
				util2=0.40;
				util3=0.63;
				util4=0.60;
				util5=0.62;
				util6=0.41;
				util7=0.21;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.51;
				util2=0.44;
				util3=0.65;
				util4=0.61;
				util5=0.63;
				util6=0.44;
				util7=0.22;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.56;
				util2=0.46;
				util3=0.68;
				util4=0.64;
				util5=0.64;
				util6=0.45;
				util7=0.25;
			}
			else
			{
				util1=0.62;
				util2=0.47;
				util3=0.70;
				util4=0.66;
				util5=0.65;
				util6=0.46;
				util7=0.27;
			}
		}
		else if(Double.parseDouble(ceilingRef)==0.5 && Double.parseDouble(wallsRef)==0.1)
		{
			// Ceiling 0.5 with walls 0.1. For a room index of 5.0 the final else applies, so row 1
			// gets 0.60 and row 7 gets 0.25.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				util1=0.18;
				util2=0.19;
				util3=0.28;
				util4=0.30;
				util5=0.49;
				util6=0.16;
				util7=0.06;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				util1=0.24;
				util2=0.24;
				util3=0.38;
				util4=0.37;
				util5=0.53;
				util6=0.22;
				util7=0.09;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.28;
				util2=0.27;
				util3=0.43;
				util4=0.42;
				util5=0.55;
				util6=0.25;
				util7=0.10;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.32;
				util2=0.30;
				util3=0.47;
				util4=0.47;
				util5=0.57;
				util6=0.28;
				util7=0.13;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.34;
				util2=0.32;
				util3=0.50;
				util4=0.50;
				util5=0.59;
				util6=0.30;
				util7=0.14;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				util1=0.40;
				util2=0.35;
				util3=0.56;
				util4=0.54;
				util5=0.60;
				util6=0.34;
				util7=0.17;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				util1=0.44;
				util2=0.39;
				util3=0.61;
				util4=0.58;
				util5=0.61;
				util6=0.37;
				util7=0.19;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.47;
				util2=0.41;
				util3=0.63;
				util4=0.60;
				util5=0.63;
				util6=0.39;
				util7=0.21;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.53;
				util2=0.45;
				util3=0.66;
				util4=0.63;
				util5=0.63;
				util6=0.43;
				util7=0.24;
			}
			else
			{
				util1=0.60;
				util2=0.46;
				util3=0.68;
				util4=0.64;
				util5=0.64;
				util6=0.44;
				util7=0.25;
			}
		}
		else if(Double.parseDouble(ceilingRef)==0.3 && Double.parseDouble(wallsRef)==0.5)
		{
			// Ceiling 0.3 with walls 0.5. The same ten bands choose the row values for this pair.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				util1=0.20;
				util2=0.19;
				util3=0.31;
				util4=0.32;
				util5=0.51;
				util6=0.16;
				util7=0.04;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				util1=0.26;
				util2=0.23;
				util3=0.41;
				util4=0.39;
				util5=0.54;
				util6=0.21;
				util7=0.06;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.30;
				util2=0.26;
				util3=0.46;
				util4=0.43;
				util5=0.56;
				util6=0.24;
				util7=0.07;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.33;
				util2=0.28;
				util3=0.49;
				util4=0.48;
				util5=0.58;
				util6=0.26;
				util7=0.08;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.37;
				util2=0.30;
				util3=0.52;
				util4=0.52;
				util5=0.59;
				util6=0.28;
				util7=0.09;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				util1=0.42;
				util2=0.32;
				util3=0.58;
				util4=0.56;
				util5=0.61;
				util6=0.31;
				util7=0.11;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				util1=0.47;
				util2=0.34;
				util3=0.62;
				util4=0.59;
				util5=0.62;
				util6=0.34;
				util7=0.12;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.50;
				util2=0.37;
				util3=0.64;
				util4=0.61;
				util5=0.63;
				util6=0.35;
				util7=0.13;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.54;
				util2=0.39;
				util3=0.67;
				util4=0.63;
				util5=0.63;
				util6=0.38;
				util7=0.15;
			}
			else
			{
				util1=0.58;
				util2=0.42;
				util3=0.69;
				util4=0.65;
				util5=0.64;
				util6=0.45;
				util7=0.16;
			}
		}
		else if(Double.parseDouble(ceilingRef)==0.3 && Double.parseDouble(wallsRef)==0.3)
		{
			// Ceiling 0.3 with walls 0.3. A room index of 3.0 falls in [2.75, 3.5), so row 2 gets
			// 0.37.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				util1=0.20;
				util2=0.19;
				util3=0.31;
				util4=0.32;
				util5=0.51;
				util6=0.16;
				util7=0.04;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				util1=0.26;
				util2=0.23;
				util3=0.41;
				util4=0.39;
				util5=0.54;
				util6=0.21;
				util7=0.06;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.30;
				util2=0.26;
				util3=0.46;
				util4=0.43;
				util5=0.56;
				util6=0.24;
				util7=0.07;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.33;
				util2=0.28;
				util3=0.49;
				util4=0.48;
				util5=0.58;
				util6=0.26;
				util7=0.08;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.37;
				util2=0.30;
				util3=0.52;
				util4=0.52;
				util5=0.59;
				util6=0.28;
				util7=0.09;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				util1=0.42;
				util2=0.32;
				util3=0.58;
				util4=0.56;
				util5=0.61;
				util6=0.31;
				util7=0.11;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				util1=0.47;
				util2=0.34;
				util3=0.62;
				util4=0.59;
				util5=0.62;
				util6=0.34;
				util7=0.12;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.50;
				util2=0.37;
				util3=0.64;
				util4=0.61;
				util5=0.63;
				util6=0.35;
				util7=0.13;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.54;
				util2=0.39;
				util3=0.67;
				util4=0.63;
				util5=0.63;
				util6=0.38;
				util7=0.15;
			}
			else
			{
				util1=0.58;
				util2=0.42;
				util3=0.69;
				util4=0.65;
				util5=0.64;
				util6=0.45;
				util7=0.16;
			}
		}
		else if(Double.parseDouble(ceilingRef)==0.3 && Double.parseDouble(wallsRef)==0.1)
		{
			// Ceiling 0.3 with walls 0.1, the last pair checked. Any other pair skips every block
			// and leaves all seven coefficients at 0.0.
			if(Double.parseDouble(roomIndex)<0.7)
			{
				util1=0.17;
				util2=0.17;
				util3=0.28;
				util4=0.30;
				util5=0.49;
				util6=0.15;
				util7=0.03;
			}
			else if(Double.parseDouble(roomIndex)>=0.7 && Double.parseDouble(roomIndex)<0.9)
			{
				util1=0.24;
				util2=0.21;
				util3=0.38;
				util4=0.37;
				util5=0.53;
				util6=0.19;
				util7=0.04;
			}
			else if(Double.parseDouble(roomIndex)>=0.9 && Double.parseDouble(roomIndex)<1.12)
			{
				util1=0.27;
				util2=0.24;
				util3=0.43;
				util4=0.41;
				util5=0.55;
				util6=0.22;
				util7=0.05;
			}
			else if(Double.parseDouble(roomIndex)>=1.12 && Double.parseDouble(roomIndex)<1.38)
			{
				util1=0.30;
				util2=0.26;
				util3=0.47;
				util4=0.46;
				util5=0.57;
				util6=0.25;
				util7=0.07;
			}
			else if(Double.parseDouble(roomIndex)>=1.38 && Double.parseDouble(roomIndex)<1.75)
			{
				util1=0.33;
				util2=0.28;
				util3=0.50;
				util4=0.50;
				util5=0.58;
				util6=0.27;
				util7=0.06;
			}
			else if(Double.parseDouble(roomIndex)>=1.75 && Double.parseDouble(roomIndex)<2.25)
			{
				util1=0.38;
				util2=0.30;
				util3=0.56;
				util4=0.54;
				util5=0.60;
				util6=0.30;
				util7=0.10;
			}
			else if(Double.parseDouble(roomIndex)>=2.25 && Double.parseDouble(roomIndex)<2.75)
			{
				util1=0.44;
				util2=0.33;
				util3=0.61;
				util4=0.57;
				util5=0.61;
				util6=0.33;
				util7=0.11;
			}
			else if(Double.parseDouble(roomIndex)>=2.75 && Double.parseDouble(roomIndex)<3.5)
			{
				util1=0.47;
				util2=0.36;
				util3=0.62;
				util4=0.59;
				util5=0.62;
				util6=0.34;
				util7=0.12;
			}
			else if(Double.parseDouble(roomIndex)>=3.5 && Double.parseDouble(roomIndex)<4.5)
			{
				util1=0.52;
				util2=0.38;
				util3=0.66;
				util4=0.62;
				util5=0.63;
				util6=0.37;
				util7=0.14;
			}
			else
			{
				util1=0.57;
				util2=0.41;
				util3=0.67;
				util4=0.63;
				util5=0.64;
				util6=0.38;
				util7=0.15;
			}
		}
		
		// Reflectances are stored as fractions and shown as percentages. Ceiling "0.75" becomes
		// 75.0 and prints "75" followed by textPercent, and walls "0.1" becomes 10.000000000000002
		// and prints "10". The ceiling and walls strings are rebuilt for every row from the same
		// extras, so all rows show identical reflectance text.
		tvType1Ceiling.setText(textCeiling+" "+df.format(Double.parseDouble(ceilingRef)*100)+textPercent);
		tvType1Walls.setText(textWalls+" "+df.format(Double.parseDouble(wallsRef)*100)+textPercent);
		// Utilization is shown as a plain fraction through the same format, so 0.40 prints "0.4"
		// and 0.0 prints "0".
		tvType1Utilization.setText(textUtilization+" "+df.format(util1));
		tvType2Ceiling.setText(textCeiling+" "+df.format(Double.parseDouble(ceilingRef)*100)+textPercent);
		tvType2Walls.setText(textWalls+" "+df.format(Double.parseDouble(wallsRef)*100)+textPercent);
		tvType2Utilization.setText(textUtilization+" "+df.format(util2));
		tvType3Ceiling.setText(textCeiling+" "+df.format(Double.parseDouble(ceilingRef)*100)+textPercent);
		tvType3Walls.setText(textWalls+" "+df.format(Double.parseDouble(wallsRef)*100)+textPercent);
		tvType3Utilization.setText(textUtilization+" "+df.format(util3));
		tvType4Ceiling.setText(textCeiling+" "+df.format(Double.parseDouble(ceilingRef)*100)+textPercent);
		tvType4Walls.setText(textWalls+" "+df.format(Double.parseDouble(wallsRef)*100)+textPercent);
		tvType4Utilization.setText(textUtilization+" "+df.format(util4));
		tvType5Ceiling.setText(textCeiling+" "+df.format(Double.parseDouble(ceilingRef)*100)+textPercent);
		tvType5Walls.setText(textWalls+" "+df.format(Double.parseDouble(wallsRef)*100)+textPercent);
		tvType5Utilization.setText(textUtilization+" "+df.format(util5));
		tvType6Ceiling.setText(textCeiling+" "+df.format(Double.parseDouble(ceilingRef)*100)+textPercent);
		tvType6Walls.setText(textWalls+" "+df.format(Double.parseDouble(wallsRef)*100)+textPercent);
		tvType6Utilization.setText(textUtilization+" "+df.format(util6));
		tvType7Ceiling.setText(textCeiling+" "+df.format(Double.parseDouble(ceilingRef)*100)+textPercent);
		tvType7Walls.setText(textWalls+" "+df.format(Double.parseDouble(wallsRef)*100)+textPercent);
		tvType7Utilization.setText(textUtilization+" "+df.format(util7));
		
		// The lambda reads util1 at click time, not at registration. The value is returned through
		// String.valueOf rather than df, so 0.56 travels as "0.56" and an unmatched pair returns
		// "0.0". setResult has to come before finish so the caller's result callback receives
		// RESULT_OK with the "utilization" extra.
		ll1.setOnClickListener(v ->
		{
			Intent intent = new Intent();
			intent.putExtra("utilization", String.valueOf(util1));
			setResult(Activity.RESULT_OK, intent);
			finish();
		});
		
		// Same as row 1, but returns util2 for the second row layout.
		ll2.setOnClickListener(v ->
		{
			Intent intent = new Intent();
			intent.putExtra("utilization", String.valueOf(util2));
			setResult(Activity.RESULT_OK, intent);
			finish();
		});
		
		// Same as row 1, but returns util3 for the third row layout.
		ll3.setOnClickListener(v ->
		{
			Intent intent = new Intent();
			intent.putExtra("utilization", String.valueOf(util3));
			setResult(Activity.RESULT_OK, intent);
			finish();
		});
		
		// Same as row 1, but returns util4 for the fourth row layout.
		ll4.setOnClickListener(v ->
		{
			Intent intent = new Intent();
			intent.putExtra("utilization", String.valueOf(util4));
			setResult(Activity.RESULT_OK, intent);
			finish();
		});
		
		// Same as row 1, but returns util5 for the fifth row layout.
		ll5.setOnClickListener(v ->
		{
			Intent intent = new Intent();
			intent.putExtra("utilization", String.valueOf(util5));
			setResult(Activity.RESULT_OK, intent);
			finish();
		});
		
		// Same as row 1, but returns util6 for the sixth row layout.
		ll6.setOnClickListener(v ->
		{
			Intent intent = new Intent();
			intent.putExtra("utilization", String.valueOf(util6));
			setResult(Activity.RESULT_OK, intent);
			finish();
		});
		
		// Same as row 1, but returns util7 for the seventh row layout.
		ll7.setOnClickListener(v ->
		{
			Intent intent = new Intent();
			intent.putExtra("utilization", String.valueOf(util7));
			setResult(Activity.RESULT_OK, intent);
			finish();
		});
	}

	/**
	 * Reuses the shared main menu but hides its search item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		// findItem returns null if main_menu lacks menu_search, and the setVisible call would then
		// throw, so that menu must keep the item.
		menu.findItem(R.id.menu_search).setVisible(false);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the home id is handled here; other items go to the superclass.
		switch(item.getItemId())
		{
			case android.R.id.home:
				// The up arrow behaves like Back. No setResult is called on this path, so the
				// caller receives RESULT_CANCELED and no "utilization" extra.
				onBackPressed();
				return true;

			default:
				// Returns whatever the superclass reports for items this activity does not handle.
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Runs when a configuration change is delivered to this activity instead of recreating it.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
		// PreferenceHelper.setLocale runs after super so it applies on top of the configuration
		// the framework has just updated.
		PreferenceHelper.setLocale(this);
    }
}
