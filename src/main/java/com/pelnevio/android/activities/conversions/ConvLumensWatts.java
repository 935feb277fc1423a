/*
 * Converts between lumens and watts for a chosen light source, with etType2 = etType3 × etType1
 * and etType3 = etType2 ÷ etType1, where etType1 holds the source's luminous efficacy. The spinner
 * picks a source and writes its efficacy from LumEffCal into etType1. The radio group picks the
 * direction, making etType3 or etType2 the editable input and locking the other as output. Text
 * watchers on all three fields recompute the output as the user types, and each acts only while
 * its own field has focus, so a result written by setText into another field does not set off that
 * field's watcher in turn.
 */
package com.pelnevio.android.activities.conversions;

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
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvLumensWatts extends AppCompatActivity {

    /**
     * The checked button sets the direction: radioButton1 computes etType2 from etType3, and
     * radioButton2 computes etType3 from etType2. With neither button checked, the spinner and
     * etType1 listeners write no result.
     */
    RadioGroup rgType;

    /**
     * Efficacy factor in lm/W, filled from LumEffCal by the spinner but also editable by hand.
     */
    EditText etType1;
    EditText etType2;
    EditText etType3;

    String[] spinTypes;
    private Spinner spinType;

    /**
     * Localized labels that fill the spinner and also act as the keys LumEffCal matches by string
     * equality, so they must be loaded before any selection is handled.
     */
    String textTungsten;
    String textHalogen;
    String textXenon;
    String textMercury;
    String textFluorescent;
    String textLED;
    String textCathode;
    String textMetalHalide;
    String textHighPres;
    String textLowPres;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        // Called before super.onCreate and setContentView, the point at which a theme applied to
        // the activity still affects the inflated layout.
        PreferenceHelper.setTheme( this );

        super.onCreate( savedInstanceState );

        setTitle( getResources().getString( R.string.title_activity_convlumenswatts ) );

        setContentView( R.layout.activity_convlumenswatts );

        if( getSupportActionBar() != null ) {

            getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        }

        AdView adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd( adRequest );

        etType1 = findViewById( R.id.convlumenswatts_editText1 );
        etType2 = findViewById( R.id.convlumenswatts_editText2 );
        etType3 = findViewById( R.id.convlumenswatts_editText3 );

        rgType = findViewById( R.id.convlumenswatts_radioGroup1 );

        spinType = findViewById( R.id.convlumenswatts_spinner1 );

        textTungsten = getResources().getString(R.string.text_light_source_tungsten);
        textHalogen = getResources().getString(R.string.text_light_source_halogen);
        textXenon = getResources().getString(R.string.text_light_source_xenon);
        textMercury = getResources().getString(R.string.text_light_source_mercury);
        textFluorescent = getResources().getString(R.string.text_light_source_fluorescent);
        textLED = getResources().getString(R.string.text_light_source_led);
        textCathode = getResources().getString(R.string.text_light_source_cold_cathode);
        textMetalHalide = getResources().getString(R.string.text_light_source_metal_halide);
        textHighPres = getResources().getString(R.string.text_light_source_high_pres);
        textLowPres = getResources().getString(R.string.text_light_source_low_pres);

        // Locale.US symbols with '.' force a dot separator whatever the device locale, so
        // formatted results stay readable by Double.parseDouble, which accepts only '.' as the
        // decimal point.
        DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance( Locale.US );

        formatSymbols.setDecimalSeparator( '.' );

        // '#.###' keeps at most three decimals and drops trailing zeros: 1000 / 60 = 16.6666…
        // prints as 16.667, and 60 × 15 = 900 prints as 900.
        DecimalFormat df = new DecimalFormat( "#.###", formatSymbols );

        // This order is only the display order; LumEffCal matches by label, not by index, so
        // reordering here does not change any efficacy.
        spinTypes = new String[]{

                textTungsten,
                textHalogen,
                textXenon,
                textMercury,
                textFluorescent,
                textLED,
                textCathode,
                textMetalHalide,
                textHighPres,
                textLowPres
        };

        ArrayAdapter<String> spinArrayAdapter1 = new ArrayAdapter<>( this, R.layout.item_spinner, spinTypes );

        spinArrayAdapter1.setDropDownViewResource( R.layout.item_spinner_dropdown );

        spinArrayAdapter1.notifyDataSetChanged();

        spinType.setAdapter( spinArrayAdapter1 );

        // Switching direction swaps which of etType2 and etType3 accepts input and clears both,
        // leaving etType1 as it is. No result is recomputed until the user types again or picks
        // another source.
        rgType.setOnCheckedChangeListener( (group, checkedId) -> {

            int checkedId_rb = rgType.getCheckedRadioButtonId();

            if( checkedId_rb == R.id.convlumenswatts_radioButton1 ) {// "et3 => et2"

                etType2.setFocusable( false );
                etType2.setClickable( false );
                etType2.setFocusableInTouchMode( false );
                etType2.setLongClickable( false );
                etType2.setText( "" );

                etType3.setFocusable( true );
                etType3.setClickable( true );
                etType3.setFocusableInTouchMode( true );
                etType3.setLongClickable( true );
                etType3.setText( "" );

            }

            else if( checkedId_rb == R.id.convlumenswatts_radioButton2 ) {// "et2 => et3"

                etType2.setFocusable( true );
                etType2.setClickable( true );
                etType2.setFocusableInTouchMode( true );
                etType2.setLongClickable( true );
                etType2.setText( "" );

                etType3.setFocusable( false );
                etType3.setClickable( false );
                etType3.setFocusableInTouchMode( false );
                etType3.setLongClickable( false );
                etType3.setText( "" );

            }

        });

        spinType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The label is looked up instead of the position, which keeps the spinner order
                // and LumEffCal independent.
                String type = spinType.getSelectedItem().toString();

                // For example, the fluorescent label gives 60, and a label with no match gives 0.
                double et1_val = LumEffCal( type );

                // This setText normally skips the etType1 watcher's calculation, because that
                // watcher needs etType1 to have focus, so the result is recomputed below using
                // et1_val directly.
                etType1.setText( df.format(et1_val) );

                double et_val = 0;

                int checkedId_rb = rgType.getCheckedRadioButtonId();

                if( checkedId_rb == R.id.convlumenswatts_radioButton1 ) {// "et3 => et2"

                    if( etType1.length() != 0 ) {

                        // A lone '.' or an empty input would make Double.parseDouble throw, so
                        // these cases leave the output blank.
                        if( etType1.getText().toString().equals( "." ) ) {

                            etType2.setText( "" );

                        }

                        else if( etType3.getText().toString().equals( "" ) || etType3.getText().toString().equals( "." ) ) {

                            etType2.setText( "" );

                        }

                        else {

                            double et3_val = Double.parseDouble( etType3.getText().toString() );

                            // A zero input leaves the output blank rather than showing 0.
                            if( et3_val == 0 ) {

                                etType2.setText( "" );

                            } else {

                                // For example, etType3 = 40 with halogen (18) gives 40 × 18 = 720
                                // in etType2.
                                et_val = et3_val * et1_val;

                                etType2.setText( df.format(et_val) );

                            }

                        }

                    } else {

                        etType2.setText( "" );

                    }

                }

                else if( checkedId_rb == R.id.convlumenswatts_radioButton2 ) {// "et2 => et3"

                    if( etType1.length() != 0 ) {

                        if( etType1.getText().toString().equals( "." ) ) {

                            etType3.setText( "" );

                        }

                        else if( etType2.getText().toString().equals( "" ) || etType2.getText().toString().equals( "." ) ) {

                            etType3.setText( "" );

                        }

                        else {

                            double et2_val = Double.parseDouble( etType2.getText().toString() );

                            if( et2_val == 0 ) {

                                etType3.setText( "" );

                            } else {

                                // For example, etType2 = 1000 with LED (75) gives 1000 / 75 =
                                // 13.3333…, shown as 13.333 in etType3.
                                et_val = et2_val / et1_val;

                                etType3.setText( df.format(et_val) );

                            }

                        }

                    } else {

                        etType3.setText( "" );

                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        etType1.addTextChangedListener( new TextWatcher() {

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) { }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

                double et1_val = 0;
                double et_val = 0;

                // Only edits made while etType1 has focus are handled, so text written here by the
                // spinner listener is ignored unless etType1 is the focused view.
                if( getCurrentFocus() == etType1 ) {

                    int checkedId_rb = rgType.getCheckedRadioButtonId();

                    if( checkedId_rb == R.id.convlumenswatts_radioButton1 ) {// "et3 => et2"

                        if( etType1.length() != 0 ) {

                            if( etType1.getText().toString().equals( "." ) ) {

                                etType2.setText( "" );

                            }

                            else if( etType3.getText().toString().equals( "" ) || etType3.getText().toString().equals( "." ) ) {

                                etType2.setText( "" );

                            }

                            else {

                                double et3_val = Double.parseDouble( etType3.getText().toString() );

                                if( et3_val == 0 ) {

                                    etType2.setText( "" );

                                } else {

                                    // etType1 is parsed from its text, so an efficacy typed by
                                    // hand replaces the spinner's value for this result.
                                    et1_val = Double.parseDouble( etType1.getText().toString() );

                                    et_val = et3_val * et1_val;

                                    etType2.setText( df.format(et_val) );

                                }

                            }

                        } else {

                            etType2.setText( "" );

                        }

                    }

                    else if( checkedId_rb == R.id.convlumenswatts_radioButton2 ) {// "et2 => et3"

                        if( etType1.length() != 0 ) {

                            if( etType1.getText().toString().equals( "." ) ) {

                                etType3.setText( "" );

                            }

                            else if( etType2.getText().toString().equals( "" ) || etType2.getText().toString().equals( "." ) ) {

                                etType3.setText( "" );

                            }

                            else {

                                // The zero check on the input comes before etType1 is parsed, so a
                                // zero input blanks the output whatever etType1 holds.
                                double et2_val = Double.parseDouble( etType2.getText().toString() );

                                if( et2_val == 0 ) {

                                    etType3.setText( "" );

                                } else {

                                    et1_val = Double.parseDouble( etType1.getText().toString() );

                                    et_val = et2_val / et1_val;

                                    etType3.setText( df.format(et_val) );

                                }

                            }

                        } else {

                            etType3.setText( "" );

                        }

                    }

                }

            }

            @Override
            public void afterTextChanged( Editable s ) { }

        });

        etType2.addTextChangedListener( new TextWatcher() {

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) { }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

                double et2_val = 0;
                double et_val = 0;

                // This watcher does not check rgType. The setFocusable calls in the radio listener
                // are what keep etType2 from gaining focus while radioButton1 is selected.
                if( getCurrentFocus() == etType2 ) {

                    if( etType2.length() != 0 ) {

                        if( etType2.getText().toString().equals( "." ) ) {

                            etType3.setText( "" );

                        }

                        else if( etType1.getText().toString().equals( "" ) || etType1.getText().toString().equals( "." ) ) {

                            etType3.setText( "" );

                        }

                        else {

                            double et1_val = Double.parseDouble( etType1.getText().toString() );

                            // A zero efficacy, including the 0 shown for a label LumEffCal cannot
                            // match, blanks the output instead of dividing by zero.
                            if( et1_val == 0 ) {

                                etType3.setText( "" );

                            } else {

                                et2_val = Double.parseDouble( etType2.getText().toString() );

                                // For example, 1500 typed here with fluorescent (60) gives 1500 /
                                // 60 = 25 in etType3.
                                et_val = et2_val / et1_val;

                                etType3.setText( df.format(et_val) );

                            }

                        }

                    } else {

                        etType3.setText( "" );

                    }

                }

            }

            @Override
            public void afterTextChanged( Editable s ) { }

        });

        etType3.addTextChangedListener( new TextWatcher() {

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) { }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

                double et3_val = 0;
                double et_val = 0;

                // Like the etType2 watcher, this one does not check rgType and depends on etType3
                // being focusable only while radioButton1 is selected.
                if( getCurrentFocus() == etType3 ) {

                    if( etType3.length() != 0 ) {

                        if( etType3.getText().toString().equals( "." ) ) {

                            etType2.setText( "" );

                        }

                        else if( etType1.getText().toString().equals( "" ) || etType1.getText().toString().equals( "." ) ) {

                            etType2.setText( "" );

                        }

                        else {

                            double et1_val = Double.parseDouble( etType1.getText().toString() );

                            // Here zero is never divided by, since the result is a product, but a
                            // zero efficacy still blanks the output, matching the other watchers.
                            if( et1_val == 0 ) {

                                etType2.setText( "" );

                            } else {

                                et3_val = Double.parseDouble( etType3.getText().toString() );

                                // For example, 12 typed here with xenon (40) gives 12 × 40 = 480
                                // in etType2.
                                et_val = et3_val * et1_val;

                                etType2.setText( df.format(et_val) );

                            }

                        }

                    } else {

                        etType2.setText( "" );

                    }

                }

            }

            @Override
            public void afterTextChanged( Editable s ) { }

        });

    }

    // luminous efficacy (lm/W) of the given light source, 0 if unknown
    public double LumEffCal( String type_param ) {

        // Stays 0 when type_param matches no label. That includes a call made before onCreate has
        // loaded the labels, since equals against a null field is false.
        double lumeff_ret = 0;

        // Labels are tested in this order, so if two localized labels were the same string, the
        // earlier branch would win.
        if( type_param.equals( textTungsten ) ) {

            lumeff_ret = 15;

        }

        else if( type_param.equals( textHalogen ) ) {

            lumeff_ret = 18;

        }

        else if( type_param.equals( textXenon ) ) {

            lumeff_ret = 40;

        }

        else if( type_param.equals( textMercury ) ) {

            lumeff_ret = 52;

        }

        else if( type_param.equals( textFluorescent ) ) {

            lumeff_ret = 60;

        }

        else if( type_param.equals( textLED ) ) {

            lumeff_ret = 75;

        }

        else if( type_param.equals( textCathode ) ) {

            lumeff_ret = 80;

        }

        else if( type_param.equals( textMetalHalide ) ) {

            lumeff_ret = 90;

        }

        else if( type_param.equals( textHighPres ) ) {

            lumeff_ret = 117;

        }

        else if( type_param.equals( textLowPres ) ) {

            lumeff_ret = 150;

        }

        return lumeff_ret;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.main_menu, menu );

        // do not show the search icon
        MenuItem itemSearch = menu.findItem( R.id.menu_search );
        itemSearch.setVisible( false );

        return true;

    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {

        switch ( item.getItemId() ) {
            // home is the Up arrow enabled in onCreate. It is handled as a plain back press
            // instead of navigating to a declared parent.
            case android.R.id.home: {

                onBackPressed();

                return true;

            }
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected( item );

    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {

        // This callback runs only for configuration changes the activity is declared to handle
        // itself instead of being recreated, so the locale is applied again here.
        super.onConfigurationChanged( newConfig );

        // set the appropriate language
        PreferenceHelper.setLocale( this );

    }

}
