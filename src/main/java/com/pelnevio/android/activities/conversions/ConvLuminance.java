/*
 * Converts a value typed into any one of six EditText fields into the other five, multiplying it
 * by a fixed factor for each pair of fields. Each field has its own TextWatcher, and only the
 * watcher whose field holds focus acts. The setText calls it makes on the other fields fire their
 * watchers, but those watchers do nothing, so updates never loop. Every result goes through one
 * shared DecimalFormat. The activity also applies the theme before creation, loads a banner ad,
 * hides the search menu item, maps the up button to back and reapplies the locale after
 * configuration changes.
 */
package com.pelnevio.android.activities.conversions;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvLuminance extends AppCompatActivity {
	
	/**
	 * Each field is both an input and an output for the other five; all are bound in onCreate
	 * after setContentView. Fields 1 and 5 always show the same number: the factor between them is
	 * 1 each way, and every other field uses equal factors toward both.
	 */
	EditText etType1, etType2, etType3, etType4, etType5, etType6;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so it is already in
        // effect when the layout is inflated.
        PreferenceHelper.setTheme(this);		
		super.onCreate(savedInstanceState);
    	// TITLE
		setTitle(this.getResources().getString(R.string.title_activity_convluminance));
		setContentView(R.layout.activity_convluminance);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// The layout must contain adView, because findViewById returns null otherwise and the
		// loadAd call would then throw.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);   	
    	
    	// MAIN CODE
		
    	etType1 = (EditText) findViewById(R.id.convluminance_editText1);
    	etType2 = (EditText) findViewById(R.id.convluminance_editText2);
    	etType3 = (EditText) findViewById(R.id.convluminance_editText3);
    	etType4 = (EditText) findViewById(R.id.convluminance_editText4);
    	etType5 = (EditText) findViewById(R.id.convluminance_editText5);
    	etType6 = (EditText) findViewById(R.id.convluminance_editText6);
    	
    	// DECIMAL POINT
    	DecimalFormatSymbols simbolos = DecimalFormatSymbols.getInstance(Locale.US);
    	simbolos.setDecimalSeparator('.');
    	// Up to four decimals, with no trailing zeros, e.g. 0.000645 formats as "0.0006" and
    	// 0.00001 formats as "0". US symbols keep '.' as the separator, so
    	// a converted value can be typed back and parsed by Double.parseDouble in any locale.
    	final DecimalFormat decim = new DecimalFormat("#.####", simbolos);
       	
    	// TEXT CHANGE LISTENERS
    	
    	etType1.addTextChangedListener(new TextWatcher() {
    		@Override
    		public void afterTextChanged(Editable s) {
    		}


    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		}

    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
	            // Only the focused field drives a conversion, which is what stops the setText
	            // calls below from triggering further conversions. It also means text set from
	            // code while another view has focus converts nothing.
	            if (getCurrentFocus() == etType1) {
	            	// An emptied field clears all five outputs instead of passing an empty string
	            	// to the parser.
	            	if (etType1.length()!=0) {
	            		// A lone '.' is a partial number that Double.parseDouble rejects, so the
	            		// outputs stay blank until a digit follows it.
	            		if (etType1.getText().toString().equals(".")) {
	            			etType2.setText("");
	    		    		etType3.setText("");
	    		    		etType4.setText("");
	    		    		etType5.setText("");
	    		    		etType6.setText("");
	            		} else {
	            			// Example: typing 2 gives 2 * 0.092903 = 0.185806, shown as 0.1858 in
	            			// field 2, and 2 * 0.0001 = 0.0002 in field 4. Field 5 repeats 2
	            			// because its factor is 1.
	            			double num1 = Double.parseDouble(etType1.getText().toString());
	            			etType2.setText(decim.format(num1 * 0.092903));
	        		 		etType3.setText(decim.format(num1 * 0.000645));
	        		 		etType4.setText(decim.format(num1 * 0.0001));
	            			etType5.setText(decim.format(num1 * 1));
	        		 		etType6.setText(decim.format(num1 * 0.000314));
	            		} 
	            	} else {
		    		 	etType2.setText("");
		    		 	etType3.setText("");
		    		 	etType4.setText("");
		    		 	etType5.setText("");
		    		 	etType6.setText("");	            		
	            	}
	            }
    		}
    	});
    	
    	etType2.addTextChangedListener(new TextWatcher() {
    		@Override
    		public void afterTextChanged(Editable s) {
    		}


    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		}

    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
	            // Same steps as field 1's watcher, with field 2 as the source. Example: 1 gives
	            // 10.7639 in fields 1 and 5, and 0.006944 is shown as 0.0069 in field 3.
	            if (getCurrentFocus() == etType2) {
	            	if (etType2.length()!=0) {
	            		if (etType2.getText().toString().equals(".")) {
	            			etType1.setText("");
			            	etType3.setText("");
			            	etType4.setText("");
			            	etType5.setText("");
			            	etType6.setText("");
	            		} else {
	            			double num2 = Double.parseDouble(etType2.getText().toString());
	            			etType1.setText(decim.format(num2 * 10.7639));
			            	etType3.setText(decim.format(num2 * 0.006944));
			            	etType4.setText(decim.format(num2 * 0.001076));
			            	etType5.setText(decim.format(num2 * 10.7639));
			            	etType6.setText(decim.format(num2 * 0.003381));
	            		}
	            	} else {
			    		etType1.setText("");
			    		etType3.setText("");
		            	etType4.setText("");
		            	etType5.setText("");
		            	etType6.setText("");
	            	}
	            }
    		}
    	});
    	
    	etType3.addTextChangedListener(new TextWatcher() {
    		@Override
    		public void afterTextChanged(Editable s) {
    		}


    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		}

    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
	            // With field 3 as the source, fields 1 and 5 share the factor 1550.0031. Example:
	            // 1 gives 144 in field 2, 0.155 in field 4 and 0.4869 in field 6.
	            if (getCurrentFocus() == etType3) {
	            	if (etType3.length()!=0) {
	            		if (etType3.getText().toString().equals(".")) {
	            			etType1.setText("");
			            	etType2.setText("");
			            	etType4.setText("");
			            	etType5.setText("");
			            	etType6.setText("");
	            		} else {
	            			double num3 = Double.parseDouble(etType3.getText().toString());
	            			etType1.setText(decim.format(num3 * 1550.003100));
	        		 		etType2.setText(decim.format(num3 * 144));
	        		 		etType4.setText(decim.format(num3 * 0.155));
	        		 		etType5.setText(decim.format(num3 * 1550.003100));
	        		 		etType6.setText(decim.format(num3 * 0.486947));
	            		}
	            	} else {   		
	            		etType1.setText("");
	            		etType2.setText("");
	            		etType4.setText("");
	            		etType5.setText("");
	            		etType6.setText("");
	            	}
	            }
    		}
    	});
    	
    	etType4.addTextChangedListener(new TextWatcher() {
    		@Override
    		public void afterTextChanged(Editable s) {
    		}


    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		}

    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
	            // Example: 1 in field 4 gives 10000 in fields 1 and 5, 929.0304 in field 2, and
	            // 3.141592 rounded to 3.1416 in field 6.
	            if (getCurrentFocus() == etType4) {
	            	if (etType4.length()!=0) {
	            		if (etType4.getText().toString().equals(".")) {
	            			etType1.setText("");
				    		etType2.setText("");
				    		etType3.setText("");
				    		etType5.setText("");
				    		etType6.setText("");
	            		} else {
	            			double num4 = Double.parseDouble(etType4.getText().toString());
	            			etType1.setText(decim.format(num4 * 10000));
	        		 		etType2.setText(decim.format(num4 * 929.0304));
	        		 		etType3.setText(decim.format(num4 * 6.4516));
	        		 		etType5.setText(decim.format(num4 * 10000));
	        		 		etType6.setText(decim.format(num4 * 3.141592));
	            		} 
	            	} else {   		
	            		etType1.setText("");
	            		etType2.setText("");
	            		etType3.setText("");
	            		etType5.setText("");
	            		etType6.setText("");
	            	}
	            }
    		}
    	});
    	
    	etType5.addTextChangedListener(new TextWatcher() {
    		@Override
    		public void afterTextChanged(Editable s) {
    		}


    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		}

    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
	            // Uses the same factors as field 1's watcher, so typing a number into field 1 or
	            // field 5 fills the remaining four fields identically.
	            if (getCurrentFocus() == etType5) {
	            	if (etType5.length()!=0) {
	            		if (etType5.getText().toString().equals(".")) {
	            			etType1.setText("");
			            	etType2.setText("");
			            	etType3.setText("");
			            	etType4.setText("");
			            	etType6.setText("");
	            		} else {
	            			double num5 = Double.parseDouble(etType5.getText().toString());
	            			etType1.setText(decim.format(num5 * 1));
	        		 		etType2.setText(decim.format(num5 * 0.092903));
	        		 		etType3.setText(decim.format(num5 * 0.000645));
	        		 		etType4.setText(decim.format(num5 * 0.0001));
	        		 		etType6.setText(decim.format(num5 * 0.000314));
	            		}
	            	} else {             		
	            		etType1.setText("");
	            		etType2.setText("");
	            		etType3.setText("");
	            		etType4.setText("");
	            		etType6.setText("");
	            	}
	            }
    		}
    	});
    	
    	etType6.addTextChangedListener(new TextWatcher() {
    		@Override
    		public void afterTextChanged(Editable s) {
    		}


    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		}

    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
	            // 3183.098800 and 3183.0988 are the same value, so fields 1 and 5 stay equal.
	            // Example: 1 gives 295.7195 in field 2 and 0.3183 in field 4.
	            if (getCurrentFocus() == etType6) {
	            	if (etType6.length()!=0) {
	            		if (etType6.getText().toString().equals(".")) {
	            			etType1.setText("");
			            	etType2.setText("");
			            	etType3.setText("");
			            	etType4.setText("");
			            	etType5.setText("");
	            		} else {
	            			double num6 = Double.parseDouble(etType6.getText().toString());
	            			etType1.setText(decim.format(num6 * 3183.098800));
	        		 		etType2.setText(decim.format(num6 * 295.7195));
	        		 		etType3.setText(decim.format(num6 * 2.053608));
	        		 		etType4.setText(decim.format(num6 * 0.318309));
	        		 		etType5.setText(decim.format(num6 * 3183.0988));   
	            		}
	            	} else {             		
	            		etType1.setText("");
	            		etType2.setText("");
	            		etType3.setText("");
	            		etType4.setText("");
	            		etType5.setText("");
	            	}
	            }
    		}
    	});

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the shared main menu and hides its search entry on this screen; returning true
		// lets the menu be shown.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		MenuItem search = menu.findItem(R.id.menu_search);
		search.setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a
	        // back press. Any other item goes to the superclass.
	        case android.R.id.home:
	        	onBackPressed();
	            return true;
	        default:
	        	return super.onOptionsItemSelected(item);
	    }
	    
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Android calls this only for configuration changes the activity declares it handles
		// itself, instead of recreating it. The app's locale is then set again through
		// PreferenceHelper.
		super.onConfigurationChanged(newConfig);
    	PreferenceHelper.setLocale(this);
	}

}
