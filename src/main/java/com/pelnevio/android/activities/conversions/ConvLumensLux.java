/*
 * Converts between luminous flux in lumens and illuminance in lux over an area given in square
 * meters or square feet. The three text fields hold area, flux and illuminance. The radio group
 * picks which of flux or illuminance the user types; the other one is locked and filled in by the
 * code. A watcher on each field recomputes the locked field, and a unit change on the spinner
 * reruns the same calculation. Square feet become square meters by multiplying by 0.0929 before
 * lux = lm / m² or lm = lx × m² is applied.
 */
package com.pelnevio.android.activities.conversions;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvLumensLux extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is applied before super.onCreate so the layout inflated below is styled with it.
    PreferenceHelper.setTheme(this);
    super.onCreate(savedInstanceState);
    setTitle(getResources().getString(R.string.title_activity_convlumenslux));
    setContentView(R.layout.activity_convlumenslux);
    final ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
    }
    // Loads a banner ad into the layout's AdView using a default request with no extra targeting.
    AdView av = findViewById(R.id.adView);
    AdRequest ar = new AdRequest.Builder().build();
    av.loadAd(ar);
    etType1 = findViewById(R.id.convlumenslux_editText1); //Area
    etType2 = findViewById(R.id.convlumenslux_editText2); //Luminous flux (lm)
    etType3 = findViewById(R.id.convlumenslux_editText3); //Illuminance (lx)
    rgType = findViewById(R.id.convlumenslux_radioGroup1);
    spinUnit = findViewById(R.id.convlumenslux_spinner1);
    final String unitm2 = getResources().getString(R.string.unit_meter2);
    final String unitft2 = getResources().getString(R.string.unit_foot2);
    // US symbols with a '.' separator keep output in the same form Double.parseDouble reads back,
    // whatever the device locale.
    final DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
    otherSymbols.setDecimalSeparator('.');
    // Rounds to at most three decimals with no trailing zeros and no grouping, e.g. 50.0 gives
    // "50" and 538.21313 gives "538.213".
    final DecimalFormat df = new DecimalFormat("#.###", otherSymbols);
    // The spinner shows these in order, so square meters is selected first; the calculations
    // compare the selected text against the same two strings.
    spinUnits = new String[] {
      unitm2,
      unitft2
    };
    ArrayAdapter<String> spinUnitAdapter =
        new ArrayAdapter<>(this, R.layout.item_spinner, spinUnits);
    spinUnitAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
    spinUnitAdapter.notifyDataSetChanged();
    spinUnit.setAdapter(spinUnitAdapter);
    // Locks whichever of flux or illuminance is the result, unlocks the other, and clears both so
    // no stale result is left in a field that has just become editable.
    rgType.setOnCheckedChangeListener(
        (group, checkedId) -> {
          // Button 1 means illuminance is typed and flux is computed; button 2 is the reverse.
          if (rgType.getCheckedRadioButtonId() == R.id.convlumenslux_radioButton1) {
            etType2.setFocusable(false);
            etType2.setClickable(false);
            etType2.setFocusableInTouchMode(false);
            etType2.setLongClickable(false);
            etType2.setText("");
            etType3.setFocusable(true);
            etType3.setClickable(true);
            etType3.setFocusableInTouchMode(true);
            etType3.setLongClickable(true);
            etType3.setText("");
          } else if (rgType.getCheckedRadioButtonId() == R.id.convlumenslux_radioButton2) {
            etType2.setFocusable(true);
            etType2.setClickable(true);
            etType2.setFocusableInTouchMode(true);
            etType2.setLongClickable(true);
            etType2.setText("");
            etType3.setFocusable(false);
            etType3.setClickable(false);
            etType3.setFocusableInTouchMode(false);
            etType3.setLongClickable(false);
            etType3.setText("");
          }
        });
    etType1.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {}

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only edits made while this field has focus recompute. setText calls on the result
            // fields reach their watchers too, but those fields lack focus then, so no watcher
            // loop starts.
            if (getCurrentFocus() == etType1) {
              if (rgType.getCheckedRadioButtonId() == R.id.convlumenslux_radioButton1) {
                if (etType1.length() != 0) {
                  // A lone "." is treated like an empty field because Double.parseDouble cannot
                  // read it.
                  if (etType1.getText().toString().equals(".")) {
                    etType2.setText("");
                  } else {
                    if (etType3.getText().toString().equals("")
                        || etType3.getText().toString().equals(".")) {
                      etType2.setText("");
                    } else {
                      // A zero illuminance gives a blank flux rather than "0".
                      if (Double.parseDouble(etType3.getText().toString()) == 0) {
                        etType2.setText("");
                      } else {
                        double d1 = Double.parseDouble(etType1.getText().toString());
                        double d3 = Double.parseDouble(etType3.getText().toString());
                        String unit = spinUnit.getSelectedItem().toString();
                        if (unit.equals(unitm2)) {
                          etType2.setText(df.format(d3 * d1));
                        } else if (unit.equals(unitft2)) {
                          // Flux is lux times area in m², e.g. 50 lx over 10 ft² gives 50 × 0.929
                          // = 46.45 lm.
                          etType2.setText(df.format(d3 * (d1 * 0.0929)));
                        }
                      }
                    }
                  }
                } else {
                  etType2.setText("");
                }
              } else if (rgType.getCheckedRadioButtonId() == R.id.convlumenslux_radioButton2) {
                if (etType1.length() != 0) {
                  if (etType1.getText().toString().equals(".")) {
                    etType3.setText("");
                  } else {
                    if (etType2.getText().toString().equals("")
                        || etType2.getText().toString().equals(".")) {
                      etType3.setText("");
                    } else {
                      if (Double.parseDouble(etType2.getText().toString()) == 0) {
                        etType3.setText("");
                      } else {
                        double d1 = Double.parseDouble(etType1.getText().toString());
                        double d2 = Double.parseDouble(etType2.getText().toString());
                        String unit = spinUnit.getSelectedItem().toString();
                        if (unit.equals(unitm2)) {
                          // Lux is lumens per square meter, e.g. 500 lm over 10 m² gives "50".
                          etType3.setText(df.format(d2 / d1));
                        } else if (unit.equals(unitft2)) {
                          // 500 lm over 10 ft² gives 500 / 0.929 = 538.213 lx after formatting.
                          etType3.setText(df.format(d2 / (d1 * 0.0929)));
                        }
                      }
                    }
                  }
                } else {
                  etType3.setText("");
                }
              }
            }
          }
        });
    etType2.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {}

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // There is no radio check here: when flux is the computed field it is not focusable,
            // so it cannot hold focus while being edited.
            if (getCurrentFocus() == etType2) {
              if (etType2.length() != 0) {
                if (etType2.getText().toString().equals(".")) {
                  etType3.setText("");
                } else {
                  if (etType1.getText().toString().equals("")
                      || etType1.getText().toString().equals(".")) {
                    etType3.setText("");
                  } else {
                    // A zero area is caught here, so the division below never divides by zero.
                    if (Double.parseDouble(etType1.getText().toString()) == 0) {
                      etType3.setText("");
                    } else {
                      double d1 = Double.parseDouble(etType1.getText().toString());
                      double d2 = Double.parseDouble(etType2.getText().toString());
                      String unit = spinUnit.getSelectedItem().toString();
                      if (unit.equals(unitm2)) {
                        etType3.setText(df.format(d2 / d1));
                      } else if (unit.equals(unitft2)) {
                        etType3.setText(df.format(d2 / (d1 * 0.0929)));
                      }
                    }
                  }
                }
              } else {
                etType3.setText("");
              }
            }
          }
        });
    etType3.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {}

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing illuminance recomputes flux from the stored area, e.g. 100 lx over 2 m² gives
            // "200".
            if (getCurrentFocus() == etType3) {
              if (etType3.length() != 0) {
                if (etType3.getText().toString().equals(".")) {
                  etType2.setText("");
                } else {
                  if (etType1.getText().toString().equals("")
                      || etType1.getText().toString().equals(".")) {
                    etType2.setText("");
                  } else {
                    // This checks the area for zero, while the matching branch in the area watcher
                    // checks illuminance instead; either way a zero leaves flux blank.
                    if (Double.parseDouble(etType1.getText().toString()) == 0) {
                      etType2.setText("");
                    } else {
                      double d1 = Double.parseDouble(etType1.getText().toString());
                      double d3 = Double.parseDouble(etType3.getText().toString());
                      String unit = spinUnit.getSelectedItem().toString();
                      if (unit.equals(unitm2)) {
                        etType2.setText(df.format(d3 * d1));
                      } else if (unit.equals(unitft2)) {
                        etType2.setText(df.format(d3 * (d1 * 0.0929)));
                      }
                    }
                  }
                }
              } else {
                etType2.setText("");
              }
            }
          }
        });
    spinUnit.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          // Unlike the text watchers this has no focus check, so it recomputes the result for the
          // current direction as soon as the unit changes.
          @Override
          public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
              long id) {
            if (rgType.getCheckedRadioButtonId() == R.id.convlumenslux_radioButton1) {
              if (etType1.length() != 0) {
                if (etType1.getText().toString().equals(".")) {
                  etType2.setText("");
                } else {
                  if (etType3.getText().toString().equals("")
                      || etType3.getText().toString().equals(".")) {
                    etType2.setText("");
                  } else {
                    if (Double.parseDouble(etType3.getText().toString()) == 0) {
                      etType2.setText("");
                    } else {
                      double d1 = Double.parseDouble(etType1.getText().toString());
                      double d3 = Double.parseDouble(etType3.getText().toString());
                      // The unit is read from the spinner again rather than from the position
                      // argument, matching the text watchers.
                      String unit = spinUnit.getSelectedItem().toString();
                      if (unit.equals(unitm2)) {
                        etType2.setText(df.format(d3 * d1));
                      } else if (unit.equals(unitft2)) {
                        etType2.setText(df.format(d3 * (d1 * 0.0929)));
                      }
                    }
                  }
                }
              } else {
                etType2.setText("");
              }
            } else if (rgType.getCheckedRadioButtonId() == R.id.convlumenslux_radioButton2) {
              if (etType1.length() != 0) {
                if (etType1.getText().toString().equals(".")) {
                  etType3.setText("");
                } else {
                  if (etType2.getText().toString().equals("")
                      || etType2.getText().toString().equals(".")) {
                    etType3.setText("");
                  } else {
                    if (Double.parseDouble(etType2.getText().toString()) == 0) {
                      etType3.setText("");
                    } else {
                      double d1 = Double.parseDouble(etType1.getText().toString());
                      double d2 = Double.parseDouble(etType2.getText().toString());
                      String unit = spinUnit.getSelectedItem().toString();
                      if (unit.equals(unitm2)) {
                        etType3.setText(df.format(d2 / d1));
                      } else if (unit.equals(unitft2)) {
                        etType3.setText(df.format(d2 / (d1 * 0.0929)));
                      }
                    }
                  }
                }
              } else {
                etType3.setText("");
              }
            }
          }

          // With no selection nothing is recomputed and the fields keep their text.
          @Override
          public void onNothingSelected(AdapterView<?> parentView) {}
        });
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.main_menu, menu);
    // The shared main menu is reused here, but its search entry is hidden.
    menu.findItem(R.id.menu_search).setVisible(false);
    return true;
  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The action bar's up arrow acts as back, so it returns to whatever screen opened this one.
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // After a configuration change the locale from the app's preferences is applied again.
    PreferenceHelper.setLocale(this);
  }
  /**
   * These views are assigned in onCreate and read by every listener; they are null before onCreate
   * runs.
   */
  EditText etType1, etType2, etType3;
  RadioGroup rgType;
  private Spinner spinUnit;
  /**
   * The spinner's adapter holds this array of unit strings.
   */
  String[] spinUnits;
}
