/*
 * Converts between a delta (triangle) resistor network and its equivalent star (wye) network as
 * the user types. A radio group picks the direction: it makes one triple of fields editable, makes
 * the other triple read-only, and clears all six. Each field has a TextWatcher that recomputes the
 * opposite triple on every edit, but only while that field holds focus. All watchers share the six
 * EditText fields and one DecimalFormat built in onCreate. Results are recomputed only when all
 * three inputs hold a nonzero number; otherwise the outputs are blanked.
 */
package com.pelnevio.android.activities.conversions;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvDeltaStar extends AppCompatActivity {

	/**
	 * Fields 1–3 are read as the delta values RAB, RBC and RCA; fields 4–6 are read as the star
	 * values RA, RB and RC.
	 */
	EditText etType1,etType2,etType3,etType4,etType5,etType6;
	RadioGroup rgType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate and setContentView, so the theme is in place when the layout
		// is inflated.
		PreferenceHelper.setTheme(this);

		super.onCreate(savedInstanceState);		 

		setTitle(getResources().getString(R.string.title_activity_convdeltastar));
		setContentView(R.layout.activity_convdeltastar);



		// The action bar can be absent under some themes. The up arrow enabled here is handled as
		// android.R.id.home in onOptionsItemSelected.
		if (getSupportActionBar() != null){
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

		etType1=findViewById(R.id.convdeltastar_editText1);
		etType2=findViewById(R.id.convdeltastar_editText2);
		etType3=findViewById(R.id.convdeltastar_editText3);
		etType4=findViewById(R.id.convdeltastar_editText4);
		etType5=findViewById(R.id.convdeltastar_editText5);
		etType6=findViewById(R.id.convdeltastar_editText6);
		rgType=findViewById(R.id.convdeltastar_radioGroup1);

		// US symbols with a '.' separator make output use a dot whatever the device locale, which
		// matches what Double.parseDouble accepts. The pattern "#.##" keeps at most two decimals
		// and drops trailing zeros, so 3.3333 shows as "3.33" and 5.0 as "5".
		DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
		otherSymbols.setDecimalSeparator('.');
		final DecimalFormat form = new DecimalFormat("#.##", otherSymbols);

		// The first button makes fields 1–3 editable and fields 4–6 read-only (delta to star). The
		// second button does the reverse. Every field is cleared on each switch, so results never
		// sit beside inputs from the other direction.
		rgType.setOnCheckedChangeListener((group, checkedId) -> {
            int rb_num=rgType.getCheckedRadioButtonId();
            if (rb_num==R.id.convdeltastar_radioButton1){

                etType1.setFocusable(true);
                etType1.setClickable(true);
                etType1.setFocusableInTouchMode(true);
                etType1.setLongClickable(true);
                // Each setText("") also fires that field's TextWatcher, but the watcher acts only
                // when its own field has focus, so these clears do not trigger a recompute.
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

                // All four flags are turned off so the field cannot be typed into, tapped or
                // long-pressed for paste; it only shows computed values.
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
            }
            else if (rb_num==R.id.convdeltastar_radioButton2){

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

            }
        });

		// Only onTextChanged does work. The other two callbacks are required by the TextWatcher
		// interface and left empty.
		etType1.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {			
			}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				
				// Results written into fields 4–6 also fire those fields' watchers. They lack
				// focus and return here, which stops the two sides from rewriting each other
				// endlessly.
				if (getCurrentFocus()!=etType1) return;
				if (etType1.length() != 0 && etType2.length() != 0 && etType3.length() != 0) {
					// A lone "." passes the length check but would make Double.parseDouble throw,
					// so the outputs are blanked instead.
					if (etType1.getText().toString().equals(".") || etType2.getText().toString().equals(".") || etType3.getText().toString().equals(".")){
						etType4.setText("");
						etType5.setText("");
						etType6.setText("");
						return;
					}
					// A zero in any input blanks the outputs rather than showing a degenerate
					// result.
					if (Double.parseDouble(etType1.getText().toString())==0 || Double.parseDouble(etType2.getText().toString())==0 || Double.parseDouble(etType3.getText().toString())==0){
						etType4.setText("");
						etType5.setText("");
						etType6.setText("");
						return;
					}
					double t_RAB=Double.parseDouble(etType1.getText().toString());
					double t_RBC=Double.parseDouble(etType2.getText().toString());
					double t_RCA=Double.parseDouble(etType3.getText().toString());
					// Delta to star: each star value is the product of the two adjacent delta
					// values over their sum. Example: RAB=10, RBC=20, RCA=30 gives a sum of 60, so
					// RA=10*30/60=5, RB=10*20/60=3.333… and RC=30*20/60=10, shown as "5", "3.33"
					// and "10".
					double t_SUM=t_RAB+t_RBC+t_RCA;
					double t_RA=t_RAB*t_RCA/t_SUM;
					double t_RB=t_RAB*t_RBC/t_SUM;
					double t_RC=t_RCA*t_RBC/t_SUM;
					etType4.setText(form.format(t_RA));
					etType5.setText(form.format(t_RB));
					etType6.setText(form.format(t_RC));
				}
				else {
					etType4.setText("");
					etType5.setText("");
					etType6.setText("");
				}
			}
		});
		
		// Same computation as etType1's watcher; only the field that must hold focus differs.
		etType2.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {			
			}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				
				if (getCurrentFocus()!=etType2) return;
				if (etType1.length() != 0 && etType2.length() != 0 && etType3.length() != 0) {
					if (etType1.getText().toString().equals(".") || etType2.getText().toString().equals(".") || etType3.getText().toString().equals(".")){
						etType4.setText("");
						etType5.setText("");
						etType6.setText("");
						return;
					}
					if (Double.parseDouble(etType1.getText().toString())==0 || Double.parseDouble(etType2.getText().toString())==0 || Double.parseDouble(etType3.getText().toString())==0){
						etType4.setText("");
						etType5.setText("");
						etType6.setText("");
						return;
					}
					double t_RAB=Double.parseDouble(etType1.getText().toString());
					double t_RBC=Double.parseDouble(etType2.getText().toString());
					double t_RCA=Double.parseDouble(etType3.getText().toString());
					double t_SUM=t_RAB+t_RBC+t_RCA;
					double t_RA=t_RAB*t_RCA/t_SUM;
					double t_RB=t_RAB*t_RBC/t_SUM;
					double t_RC=t_RCA*t_RBC/t_SUM;
					etType4.setText(form.format(t_RA));
					etType5.setText(form.format(t_RB));
					etType6.setText(form.format(t_RC));
				}
				else {
					etType4.setText("");
					etType5.setText("");
					etType6.setText("");
				}
			}
		});

		// Same computation as etType1's watcher, guarded by etType3's focus.
		etType3.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {			
			}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				
				if (getCurrentFocus()!=etType3) return;
				if (etType1.length() != 0 && etType2.length() != 0 && etType3.length() != 0) {
					if (etType1.getText().toString().equals(".") || etType2.getText().toString().equals(".") || etType3.getText().toString().equals(".")){
						etType4.setText("");
						etType5.setText("");
						etType6.setText("");
						return;
					}
					if (Double.parseDouble(etType1.getText().toString())==0 || Double.parseDouble(etType2.getText().toString())==0 || Double.parseDouble(etType3.getText().toString())==0){
						etType4.setText("");
						etType5.setText("");
						etType6.setText("");
						return;
					}
					double t_RAB=Double.parseDouble(etType1.getText().toString());
					double t_RBC=Double.parseDouble(etType2.getText().toString());
					double t_RCA=Double.parseDouble(etType3.getText().toString());
					double t_SUM=t_RAB+t_RBC+t_RCA;
					double t_RA=t_RAB*t_RCA/t_SUM;
					double t_RB=t_RAB*t_RBC/t_SUM;
					double t_RC=t_RCA*t_RBC/t_SUM;
					etType4.setText(form.format(t_RA));
					etType5.setText(form.format(t_RB));
					etType6.setText(form.format(t_RC));
				}
				else {
					etType4.setText("");
					etType5.setText("");
					etType6.setText("");
				}
			}
		});
		
		// Star-to-delta direction, active when the second radio button has made fields 4–6
		// editable.
		etType4.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {			
			}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				
				if (getCurrentFocus()!=etType4) return;
				if (etType4.length() != 0 && etType5.length() != 0 && etType6.length() != 0) {
					if (etType4.getText().toString().equals(".") || etType5.getText().toString().equals(".") || etType6.getText().toString().equals(".")){
						etType1.setText("");
						etType2.setText("");
						etType3.setText("");
						return;
					}
					if (Double.parseDouble(etType4.getText().toString())==0 || Double.parseDouble(etType5.getText().toString())==0 || Double.parseDouble(etType6.getText().toString())==0){
						etType1.setText("");
						etType2.setText("");
						etType3.setText("");
						return;
					}
					double t_RA=Double.parseDouble(etType4.getText().toString());
					double t_RB=Double.parseDouble(etType5.getText().toString());
					double t_RC=Double.parseDouble(etType6.getText().toString());
					// Star to delta: the sum of pairwise products is divided by the star value
					// opposite each delta side. Example: RA=5, RB=10, RC=10 gives 50+100+50=200,
					// so RAB=200/10=20, RBC=200/5=40 and RCA=200/10=20. Outputs are rounded for
					// display, so feeding them back into the other direction may not reproduce the
					// inputs exactly.
					double t_starproduct_sum=t_RA*t_RB+t_RB*t_RC+t_RA*t_RC;
					double t_RAB=t_starproduct_sum/t_RC;
					double t_RBC=t_starproduct_sum/t_RA;
					double t_RCA=t_starproduct_sum/t_RB;
					etType1.setText(form.format(t_RAB));
					etType2.setText(form.format(t_RBC));
					etType3.setText(form.format(t_RCA));
				}
				else {
					etType1.setText("");
					etType2.setText("");
					etType3.setText("");
				}
			}
		});
		
		// Same computation as etType4's watcher, guarded by etType5's focus.
		etType5.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {			
			}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				
				if (getCurrentFocus()!=etType5) return;
				if (etType4.length() != 0 && etType5.length() != 0 && etType6.length() != 0) {
					if (etType4.getText().toString().equals(".") || etType5.getText().toString().equals(".") || etType6.getText().toString().equals(".")){
						etType1.setText("");
						etType2.setText("");
						etType3.setText("");
						return;
					}
					if (Double.parseDouble(etType4.getText().toString())==0 || Double.parseDouble(etType5.getText().toString())==0 || Double.parseDouble(etType6.getText().toString())==0){
						etType1.setText("");
						etType2.setText("");
						etType3.setText("");
						return;
					}
					double t_RA=Double.parseDouble(etType4.getText().toString());
					double t_RB=Double.parseDouble(etType5.getText().toString());
					double t_RC=Double.parseDouble(etType6.getText().toString());
					double t_starproduct_sum=t_RA*t_RB+t_RB*t_RC+t_RA*t_RC;
					double t_RAB=t_starproduct_sum/t_RC;
					double t_RBC=t_starproduct_sum/t_RA;
					double t_RCA=t_starproduct_sum/t_RB;
					etType1.setText(form.format(t_RAB));
					etType2.setText(form.format(t_RBC));
					etType3.setText(form.format(t_RCA));
				}
				else {
					etType1.setText("");
					etType2.setText("");
					etType3.setText("");
				}
			}
		});
		
		// Same computation as etType4's watcher, guarded by etType6's focus.
		etType6.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {			
			}
			public void beforeTextChanged(CharSequence s, int start, 
					int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, 
					int before, int count) {
				
				if (getCurrentFocus()!=etType6) return;
				if (etType4.length() != 0 && etType5.length() != 0 && etType6.length() != 0) {
					if (etType4.getText().toString().equals(".") || etType5.getText().toString().equals(".") || etType6.getText().toString().equals(".")){
						etType1.setText("");
						etType2.setText("");
						etType3.setText("");
						return;
					}
					if (Double.parseDouble(etType4.getText().toString())==0 || Double.parseDouble(etType5.getText().toString())==0 || Double.parseDouble(etType6.getText().toString())==0){
						etType1.setText("");
						etType2.setText("");
						etType3.setText("");
						return;
					}
					double t_RA=Double.parseDouble(etType4.getText().toString());
					double t_RB=Double.parseDouble(etType5.getText().toString());
					double t_RC=Double.parseDouble(etType6.getText().toString());
					double t_starproduct_sum=t_RA*t_RB+t_RB*t_RC+t_RA*t_RC;
					double t_RAB=t_starproduct_sum/t_RC;
					double t_RBC=t_starproduct_sum/t_RA;
					double t_RCA=t_starproduct_sum/t_RB;
					etType1.setText(form.format(t_RAB));
					etType2.setText(form.format(t_RBC));
					etType3.setText(form.format(t_RCA));
				}
				else {
					etType1.setText("");
					etType2.setText("");
					etType3.setText("");
				}
			}
		});
		
	}	 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the shared main menu and hides its search item.
		getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home item is the up arrow enabled in onCreate; it behaves like the back button.
        // Other items go to the superclass.
        switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
            return super.onOptionsItemSelected(item);
		}
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Applies the locale through PreferenceHelper again each time the configuration changes
        // while the activity stays alive.
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }

}
