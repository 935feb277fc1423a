/*
 * Calculates the total luminous flux a room needs, in lumens, from a target illuminance, the
 * room's length and width, a utilization coefficient and a maintenance factor. Every text watcher
 * and spinner listener ends in doCalculation, which reparses all inputs from the views on each
 * change, so the views themselves hold the only working state. Edits to length, width or distance,
 * or to their unit spinners, first recompute the room index field. The room index and the ceiling
 * and wall factors are sent to a separate screen that returns a utilization coefficient, and
 * another screen returns an illuminance. Spinner choices are matched by their localized display
 * strings, so the strings loaded in onCreate must be set before any listener runs.
 */
package com.pelnevio.android.activities.lighting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

public class TotalFluxCal extends AppCompatActivity {

    /**
     * Six numeric inputs, each reparsed with Double.parseDouble on every recalculation, so they
     * must hold dot-separated decimals. etRoomIndex is written by the length, width and distance
     * listeners and read only by the utilization button.
     */
    EditText etIlluminance, etRoomLength, etRoomWidth,
            etDistance, etRoomIndex, etCoeffUtilization;
    /**
     * spnLight only swaps the distance label. The ceiling and wall spinners feed the factors sent
     * to the utilization screen, and maintenance feeds the flux divisor. The three unit spinners
     * share one adapter and decide how each length is converted to meters.
     */
    Spinner spnLight, spnCeilingColor, spnWallsColor,
            spnMaintenance, spnUnitRoomLength,
            spnUnitRoomWidth, spnUnitDistance;
    /**
     * Display strings backing the spinners. Array order fixes the spinner positions, and the order
     * of itemsUnit (meters, then feet) is what the stored length-unit preference indexes into.
     */
    String [] itemsLight, itemsCeilingColor,
            itemsWallsColor, itemsMaintenance, itemsUnit;
    /**
     * tvDistance shows a distance label that depends on the light type; tvResult shows either the
     * formatted flux or the placeholder result string.
     */
    TextView tvDistance, tvResult;
    /**
     * Shared formatter for the room index and the result. It shows at most two decimals and no
     * trailing zeros, and it uses a dot separator whatever the device locale, so text it writes
     * into etRoomIndex parses back with Double.parseDouble.
     */
    DecimalFormat df;
    Button btnIlluminance, btnCoeffUtilization;
    /**
     * Localized labels resolved once in onCreate. The calc helpers compare spinner selections
     * against these exact strings, so a selection matching none of them falls to each helper's
     * default branch.
     */
    String textLightDirect, textLightIndirect, textDistance1, textDistance2,
            textWhite, textLight, textDark,
            textGood, textMedium, textPoor, textCoeffUtilization,
            unitm, unitft, unitlm, prefLength;

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the activity result API requires. On RESULT_OK the returned "illuminance" extra is copied
     * into etIlluminance, whose watcher then recalculates.
     */
    ActivityResultLauncher<Intent> mStartForResultIlluminance = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    // A successful result that carries no data throws NullPointerException here
                    // instead of writing null into the field.
                    Objects.requireNonNull(intent);
                    String illuminance = intent.getStringExtra("illuminance");
                    etIlluminance.setText(illuminance);
                }
            });
    /**
     * Same pattern for the utilization screen: the "utilization" extra lands in
     * etCoeffUtilization, and that field's watcher triggers doCalculation.
     */
    ActivityResultLauncher<Intent> mStartForResultUtilization = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    Objects.requireNonNull(intent);
                    String utilization = intent.getStringExtra("utilization");
                    etCoeffUtilization.setText(utilization);
                }
            });

    /**
     * Builds the screen and wires the listeners. The order matters because the listeners and calc
     * helpers read the label strings, the unit labels and df, all of which are set before any
     * listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Apply theme
        PreferenceHelper.setTheme(this);
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up.
        super.onCreate(savedInstanceState);

        // Title
        setTitle(getResources().getString(R.string.title_activity_totalfluxcal));

        // Connect with activity_totalfluxcal.xml
        setContentView(R.layout.activity_totalfluxcal);

        // Show back button on title bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Banner
        AdView adView = findViewById(R.id.adView);
        // Loads a default banner ad request into the layout's AdView.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);

        // Initialize button
        btnIlluminance = (Button) findViewById(R.id.totalfluxcal_button2);
        // Each of these two buttons opens a helper screen whose answer flows back into an input
        // field through the launchers above.
        btnCoeffUtilization = (Button) findViewById(R.id.totalfluxcal_button3);

        // Initialize EditText
        etIlluminance = (EditText) findViewById(R.id.totalfluxcal_editText1);
        etRoomLength = (EditText) findViewById(R.id.totalfluxcal_editText2);
        etRoomWidth = (EditText) findViewById(R.id.totalfluxcal_editText3);
        etDistance = (EditText) findViewById(R.id.totalfluxcal_editText4);
        etRoomIndex = (EditText) findViewById(R.id.totalfluxcal_editText5);
        etCoeffUtilization = (EditText) findViewById(R.id.totalfluxcal_editText6);

        // Initialize Spinner
        spnLight = (Spinner) findViewById(R.id.totalfluxcal_spinner1);
        spnCeilingColor = (Spinner) findViewById(R.id.totalfluxcal_spinner5);
        spnWallsColor = (Spinner) findViewById(R.id.totalfluxcal_spinner6);
        spnMaintenance = (Spinner) findViewById(R.id.totalfluxcal_spinner7);
        spnUnitRoomLength = (Spinner) findViewById(R.id.totalfluxcal_spinner2);
        spnUnitRoomWidth = (Spinner) findViewById(R.id.totalfluxcal_spinner3);
        spnUnitDistance = (Spinner) findViewById(R.id.totalfluxcal_spinner4);

        // Initialize TextView
        tvDistance = (TextView) findViewById(R.id.totalfluxcal_textView1);
        tvResult = (TextView) findViewById(R.id.totalfluxcal_textView2);

        // Get string in the res folder to replace in the item and array of Spinner
        textLightDirect = getResources().getString(R.string.tv_totalfluxcal_light_direct);
        textLightIndirect = getResources().getString(R.string.tv_totalfluxcal_light_indirect);
        textDistance1 = getResources().getString(R.string.tv_totalfluxcal_distance_1);
        textDistance2 = getResources().getString(R.string.tv_totalfluxcal_distance_2);
        textWhite = getResources().getString(R.string.tv_totalfluxcal_color_white);
        textLight = getResources().getString(R.string.tv_totalfluxcal_color_light);
        textDark = getResources().getString(R.string.tv_totalfluxcal_color_dark);
        textGood = getResources().getString(R.string.tv_totalfluxcal_color_good);
        textMedium = getResources().getString(R.string.tv_totalfluxcal_color_medium);
        textPoor = getResources().getString(R.string.tv_totalfluxcal_color_poor);

        // Get string in the res folder
        textCoeffUtilization = getResources().getString(R.string.tv_totalfluxcal_coeff_utilization);
        unitm = getResources().getString(R.string.unit_meter);
        unitft = getResources().getString(R.string.unit_foot);
        unitlm = getResources().getString(R.string.unit_lumens);

        // The stored length unit is read as a string and later passed to Integer.parseInt to
        // preselect the three unit spinners. It must therefore hold "0" for meters or "1" for
        // feet, matching the order of itemsUnit.
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        prefLength = sharedPreferences.getString(
                getResources().getString(R.string.pref_key_unit_length), null);

        // Dot as decimal separator
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.##", symbols);

        // Tap the screen to show or hide the action bar
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.totalfluxcal_relativeLayout1);
        // Tapping the background toggles the action bar. The null check covers themes that have no
        // action bar.
        layout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });

        // Open the illuminance and utilization screens and take back their results
        btnIlluminance.setOnClickListener(v -> {
            // The illuminance screen is started without input; its answer comes back through
            // mStartForResultIlluminance.
            mStartForResultIlluminance.launch(new Intent(v.getContext(), TotalFluxCalLight1.class));
        });
        btnCoeffUtilization.setOnClickListener(v -> {
            try {
                // Needs a room index before the utilization screen opens. The room index text is
                // passed as entered, and the ceiling and wall choices are converted to numeric
                // factors and passed as strings. For example, a white ceiling and light walls send
                // "0.75" and "0.3".
                String strRoomIndex = etRoomIndex.getText().toString();
                String strCeilingColor = spnCeilingColor.getSelectedItem().toString();
                String strWallsColor = spnWallsColor.getSelectedItem().toString();

                if (etRoomIndex.length() != 0) {
                    double ceilingColor = calcCeilingColor(strCeilingColor);
                    double wallsColor = calcWallsColor(strWallsColor);

                    Intent intent1 = new Intent(v.getContext(), TotalFluxCalUti.class);
                    intent1.putExtra("roomindex", strRoomIndex);
                    intent1.putExtra("ceiling", String.valueOf(ceilingColor));
                    intent1.putExtra("walls", String.valueOf(wallsColor));
                    mStartForResultUtilization.launch(intent1);

                } else {
                    // With no room index the result is reset to the placeholder and a toast asks
                    // for all parameters.
                    tvResult.setText(getResources().getString(R.string.text_result));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_enter_all_parameters), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
                // Any failure while reading the selections resets the result and opens nothing.
                tvResult.setText(getResources().getString(R.string.text_result));
            }
        });

        // Create an ArrayAdapter using the string array and the Spinner item layout
        itemsLight = new String[]{textLightDirect, textLightIndirect};
        ArrayAdapter<String> adapterLight = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsLight);

        // ArrayAdapter layout drop down
        adapterLight.setDropDownViewResource(R.layout.item_spinner_dropdown);

        // ArrayAdapter spinner update data
        adapterLight.notifyDataSetChanged();

        // Set the Adapter in Spinner
        spnLight.setAdapter(adapterLight);

        // Create an ArrayAdapter using the string array and the Spinner item layout
        itemsCeilingColor = new String[]{textWhite, textLight, textMedium};
        // Ceiling offers white, light and medium, and walls offer white, light and dark. These
        // sets must stay in step with the branches of calcCeilingColor and calcWallsColor, or a
        // choice maps to 0.0.
        ArrayAdapter<String> adapterCeilingColor = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsCeilingColor);

        // ArrayAdapter layout drop down
        adapterCeilingColor.setDropDownViewResource(R.layout.item_spinner_dropdown);

        // ArrayAdapter spinner update data
        adapterCeilingColor.notifyDataSetChanged();

        // Set the Adapter in Spinner
        spnCeilingColor.setAdapter(adapterCeilingColor);

        // Create an ArrayAdapter using the string array and the Spinner item layout
        itemsWallsColor = new String[]{textWhite, textLight, textDark};
        ArrayAdapter<String> adapterWallsColor = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsWallsColor);

        // ArrayAdapter layout drop down
        adapterWallsColor.setDropDownViewResource(R.layout.item_spinner_dropdown);

        // ArrayAdapter spinner update data
        adapterWallsColor.notifyDataSetChanged();

        // Set the Adapter in Spinner
        spnWallsColor.setAdapter(adapterWallsColor);

        // Create an ArrayAdapter using the string array and the Spinner item layout
        itemsMaintenance = new String[]{textGood, textMedium, textPoor};
        // Maintenance choices good, medium and poor map to the divisors in calcMaintenance.
        ArrayAdapter<String> adapterMaintenance = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsMaintenance);

        // ArrayAdapter layout drop down
        adapterMaintenance.setDropDownViewResource(R.layout.item_spinner_dropdown);

        // ArrayAdapter spinner update data
        adapterMaintenance.notifyDataSetChanged();

        // Set the Adapter in Spinner
        spnMaintenance.setAdapter(adapterMaintenance);

        // Spinner for unit
        // Create an ArrayAdapter using the string array and the Spinner item layout
        itemsUnit = new String[]{unitm, unitft};
        // One adapter serves all three unit spinners, so a given position means the same unit in
        // each.
        ArrayAdapter<String> adapterUnit = new ArrayAdapter<String>(this, R.layout.item_spinner, itemsUnit);

        // ArrayAdapter layout drop down
        adapterUnit.setDropDownViewResource(R.layout.item_spinner_dropdown);

        // ArrayAdapter spinner update data
        adapterUnit.notifyDataSetChanged();

        // Set the Adapter in Spinner
        spnUnitRoomLength.setAdapter(adapterUnit);
        // Preselects the stored unit in each length spinner.
        spnUnitRoomLength.setSelection(Integer.parseInt(prefLength));
        spnUnitRoomWidth.setAdapter(adapterUnit);
        spnUnitRoomWidth.setSelection(Integer.parseInt(prefLength));
        spnUnitDistance.setAdapter(adapterUnit);
        spnUnitDistance.setSelection(Integer.parseInt(prefLength));

        // Perform action when Spinner 1 is selected
        spnLight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matched by label text, not position. Direct light shows the first distance label
                // and indirect light the second. The result is recalculated afterwards even though
                // no input value changes.
                if (parent.getSelectedItem().toString().equals(itemsLight[0])) {
                    tvDistance.setText(textDistance1);
                } else if (parent.getSelectedItem().toString().equals(itemsLight[1])) {
                    tvDistance.setText(textDistance2);
                }
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Perform action when Spinner 5 is selected
        spnCeilingColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // doCalculation reads neither color, so a color change does not alter the shown
                // result. Colors only affect what the utilization button sends.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Perform action when Spinner 6 is selected
        spnWallsColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Perform action when Spinner 7 is selected
        spnMaintenance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maintenance enters the divisor of calcResult, so changing it changes the shown
                // flux directly.
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Perform action when Spinner 2 is selected
        spnUnitRoomLength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A unit change recomputes the room index from all three lengths converted to
                // meters. Empty fields, a lone "." or a zero value each clear the room index
                // instead of computing it.
                if (etRoomLength.length() != 0 && etRoomWidth.length() != 0 && etDistance.length() != 0) {
                    if (!(etRoomLength.getText().toString().equals(".")) &&
                            !(etRoomWidth.getText().toString().equals(".")) &&
                            !(etDistance.getText().toString().equals("."))) {
                        if (Double.parseDouble(etRoomLength.getText().toString()) != 0 &&
                                Double.parseDouble(etRoomWidth.getText().toString()) != 0 &&
                                Double.parseDouble(etDistance.getText().toString()) != 0) {
                            String strUnitRoomLength = spnUnitRoomLength.getSelectedItem().toString();
                            String strUnitRoomWidth = spnUnitRoomWidth.getSelectedItem().toString();
                            String strUnitDistance = spnUnitDistance.getSelectedItem().toString();
                            double a = calcLength(Double.parseDouble(etRoomLength.getText().toString()), strUnitRoomLength);
                            double b = calcLength(Double.parseDouble(etRoomWidth.getText().toString()), strUnitRoomWidth);
                            double c = calcLength(Double.parseDouble(etDistance.getText().toString()), strUnitDistance);
                            // Room index equals (a·b)/(c·(a+b)). For 10 m by 5 m with a distance
                            // of 2 m this is 50/(2·15) ≈ 1.667, shown as "1.67". A 10 ft entry is
                            // first converted to 3.048 m.
                            double roomIndex = (a * b) / (c * (a + b));
                            // Writing this field fires etRoomIndex's watcher, which runs
                            // doCalculation once before the call below runs it again.
                            etRoomIndex.setText(df.format(roomIndex));
                        } else {
                            etRoomIndex.setText("");
                        }
                    } else {
                        etRoomIndex.setText("");
                    }
                } else {
                    etRoomIndex.setText("");
                }
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Perform action when Spinner 3 is selected
        spnUnitRoomWidth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same room index recomputation as for the length unit, triggered here by a
                // change of the width unit.
                if (etRoomLength.length() != 0 && etRoomWidth.length() != 0 && etDistance.length() != 0) {
                    if (!(etRoomLength.getText().toString().equals(".")) &&
                            !(etRoomWidth.getText().toString().equals(".")) &&
                            !(etDistance.getText().toString().equals("."))) {
                        if (Double.parseDouble(etRoomLength.getText().toString()) != 0 &&
                                Double.parseDouble(etRoomWidth.getText().toString()) != 0 &&
                                Double.parseDouble(etDistance.getText().toString()) != 0) {
                            String strUnitRoomLength = spnUnitRoomLength.getSelectedItem().toString();
                            String strUnitRoomWidth = spnUnitRoomWidth.getSelectedItem().toString();
                            String strUnitDistance = spnUnitDistance.getSelectedItem().toString();
                            double a = calcLength(Double.parseDouble(etRoomLength.getText().toString()), strUnitRoomLength);
                            double b = calcLength(Double.parseDouble(etRoomWidth.getText().toString()), strUnitRoomWidth);
                            double c = calcLength(Double.parseDouble(etDistance.getText().toString()), strUnitDistance);
                            double roomIndex = (a * b) / (c * (a + b));
                            etRoomIndex.setText(df.format(roomIndex));
                        } else {
                            etRoomIndex.setText("");
                        }
                    } else {
                        etRoomIndex.setText("");
                    }
                } else {
                    etRoomIndex.setText("");
                }
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Perform action when Spinner 4 is selected
        spnUnitDistance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same room index recomputation, triggered by a change of the distance unit.
                if (etRoomLength.length() != 0 && etRoomWidth.length() != 0 && etDistance.length() != 0) {
                    if (!(etRoomLength.getText().toString().equals(".")) &&
                            !(etRoomWidth.getText().toString().equals(".")) &&
                            !(etDistance.getText().toString().equals("."))) {
                        if (Double.parseDouble(etRoomLength.getText().toString()) != 0 &&
                                Double.parseDouble(etRoomWidth.getText().toString()) != 0 &&
                                Double.parseDouble(etDistance.getText().toString()) != 0) {
                            String strUnitRoomLength = spnUnitRoomLength.getSelectedItem().toString();
                            String strUnitRoomWidth = spnUnitRoomWidth.getSelectedItem().toString();
                            String strUnitDistance = spnUnitDistance.getSelectedItem().toString();
                            double a = calcLength(Double.parseDouble(etRoomLength.getText().toString()), strUnitRoomLength);
                            double b = calcLength(Double.parseDouble(etRoomWidth.getText().toString()), strUnitRoomWidth);
                            double c = calcLength(Double.parseDouble(etDistance.getText().toString()), strUnitDistance);
                            double roomIndex = (a * b) / (c * (a + b));
                            etRoomIndex.setText(df.format(roomIndex));
                        } else {
                            etRoomIndex.setText("");
                        }
                    } else {
                        etRoomIndex.setText("");
                    }
                } else {
                    etRoomIndex.setText("");
                }
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Calculate when etIlluminance, etRoomLength, etRoomWidth,
        // etDistance, etRoomIndex and etCoeffUtilization are changed
        etIlluminance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new illuminance, typed or returned from the illuminance screen, recalculates
                // the flux.
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRoomLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The room index is recomputed only while this field has focus, so text set here
                // without focus leaves etRoomIndex unchanged. doCalculation runs in either case.
                if (getCurrentFocus() == etRoomLength) {
                    if (etRoomLength.length() != 0 && etRoomWidth.length() != 0 && etDistance.length() != 0) {
                        if (!(etRoomLength.getText().toString().equals(".")) &&
                                !(etRoomWidth.getText().toString().equals(".")) &&
                                !(etDistance.getText().toString().equals("."))) {
                            if (Double.parseDouble(etRoomLength.getText().toString()) != 0 &&
                                    Double.parseDouble(etRoomWidth.getText().toString()) != 0 &&
                                    Double.parseDouble(etDistance.getText().toString()) != 0) {
                                String strUnitRoomLength = spnUnitRoomLength.getSelectedItem().toString();
                                String strUnitRoomWidth = spnUnitRoomWidth.getSelectedItem().toString();
                                String strUnitDistance = spnUnitDistance.getSelectedItem().toString();
                                double a = calcLength(Double.parseDouble(etRoomLength.getText().toString()), strUnitRoomLength);
                                double b = calcLength(Double.parseDouble(etRoomWidth.getText().toString()), strUnitRoomWidth);
                                double c = calcLength(Double.parseDouble(etDistance.getText().toString()), strUnitDistance);
                                double roomIndex = (a * b) / (c * (a + b));
                                etRoomIndex.setText(df.format(roomIndex));
                            } else {
                                etRoomIndex.setText("");
                            }
                        } else {
                            etRoomIndex.setText("");
                        }
                    } else {
                        etRoomIndex.setText("");
                    }
                }
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRoomWidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same focus-gated room index recomputation as for the length field, for width
                // edits.
                if (getCurrentFocus() == etRoomWidth) {
                    if (etRoomLength.length() != 0 && etRoomWidth.length() != 0 && etDistance.length() != 0) {
                        if (!(etRoomLength.getText().toString().equals(".")) &&
                                !(etRoomWidth.getText().toString().equals(".")) &&
                                !(etDistance.getText().toString().equals("."))) {
                            if (Double.parseDouble(etRoomLength.getText().toString()) != 0 &&
                                    Double.parseDouble(etRoomWidth.getText().toString()) != 0 &&
                                    Double.parseDouble(etDistance.getText().toString()) != 0) {
                                String strUnitRoomLength = spnUnitRoomLength.getSelectedItem().toString();
                                String strUnitRoomWidth = spnUnitRoomWidth.getSelectedItem().toString();
                                String strUnitDistance = spnUnitDistance.getSelectedItem().toString();
                                double a = calcLength(Double.parseDouble(etRoomLength.getText().toString()), strUnitRoomLength);
                                double b = calcLength(Double.parseDouble(etRoomWidth.getText().toString()), strUnitRoomWidth);
                                double c = calcLength(Double.parseDouble(etDistance.getText().toString()), strUnitDistance);
                                double roomIndex = (a * b) / (c * (a + b));
                                etRoomIndex.setText(df.format(roomIndex));
                            } else {
                                etRoomIndex.setText("");
                            }
                        } else {
                            etRoomIndex.setText("");
                        }
                    } else {
                        etRoomIndex.setText("");
                    }
                }
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same focus-gated room index recomputation, for distance edits.
                if (getCurrentFocus() == etDistance) {
                    if (etRoomLength.length() != 0 && etRoomWidth.length() != 0 && etDistance.length() != 0) {
                        if (!(etRoomLength.getText().toString().equals(".")) &&
                                !(etRoomWidth.getText().toString().equals(".")) &&
                                !(etDistance.getText().toString().equals("."))) {
                            if (Double.parseDouble(etRoomLength.getText().toString()) != 0 &&
                                    Double.parseDouble(etRoomWidth.getText().toString()) != 0 &&
                                    Double.parseDouble(etDistance.getText().toString()) != 0) {
                                String strUnitRoomLength = spnUnitRoomLength.getSelectedItem().toString();
                                String strUnitRoomWidth = spnUnitRoomWidth.getSelectedItem().toString();
                                String strUnitDistance = spnUnitDistance.getSelectedItem().toString();
                                double a = calcLength(Double.parseDouble(etRoomLength.getText().toString()), strUnitRoomLength);
                                double b = calcLength(Double.parseDouble(etRoomWidth.getText().toString()), strUnitRoomWidth);
                                double c = calcLength(Double.parseDouble(etDistance.getText().toString()), strUnitDistance);
                                double roomIndex = (a * b) / (c * (a + b));
                                etRoomIndex.setText(df.format(roomIndex));
                            } else {
                                etRoomIndex.setText("");
                            }
                        } else {
                            etRoomIndex.setText("");
                        }
                    } else {
                        etRoomIndex.setText("");
                    }
                }
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRoomIndex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A room index change, typed or computed, reruns doCalculation, although the flux
                // formula does not read the room index.
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCoeffUtilization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A coefficient typed by hand or returned from the utilization screen is
                // range-checked inside doCalculation.
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reparses every input from the views and writes either the flux or the placeholder to
     * tvResult. An empty or unparsable field makes parseDouble throw, and the catch turns that
     * into the placeholder, so partial input shows no stale number.
     */
    public void doCalculation() {
        try {
            double i = Double.parseDouble(etIlluminance.getText().toString());
            double l = Double.parseDouble(etRoomLength.getText().toString());
            double w = Double.parseDouble(etRoomWidth.getText().toString());
            double dis = Double.parseDouble(etDistance.getText().toString());
            double cu = Double.parseDouble(etCoeffUtilization.getText().toString());
            String strMaintenance = spnMaintenance.getSelectedItem().toString();
            String strUnitRoomLength = spnUnitRoomLength.getSelectedItem().toString();
            String strUnitRoomWidth = spnUnitRoomWidth.getSelectedItem().toString();

            // A zero illuminance, length, width or distance gives the placeholder. Distance is
            // checked here but does not enter the flux formula.
            if ((i != 0) && (l != 0) && (w != 0) && (dis != 0)) {
                // The coefficient must lie in the range above 0 up to and including 1. Outside it
                // the field shows an error and the result is reset.
                if (cu > 0 && cu <= 1) {
                    double a = calcLength(l, strUnitRoomLength);
                    double b = calcLength(w, strUnitRoomWidth);
                    // Only length and width are converted to meters; illuminance is used as
                    // entered. For example, 300 with 10 m by 5 m, good maintenance (0.8) and a
                    // coefficient of 0.5 gives 300·50/(0.8·0.5) = 37500.
                    double lumens = calcResult(i, a, b, calcMaintenance(strMaintenance), cu);
                    // The lumen unit label from resources follows the formatted number.
                    tvResult.setText(df.format(lumens) + " " + unitlm);
                    // Clears an earlier range error once the coefficient is valid.
                    etCoeffUtilization.setError(null);
                } else {
                    tvResult.setText(getResources().getString(R.string.text_result));
                    etCoeffUtilization.setError("0 < " + textCoeffUtilization + " < 1");
                }
            } else {
                tvResult.setText(getResources().getString(R.string.text_result));
            }
        } catch (Exception ignored) {
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Converts a length to meters by matching the unit label. Feet are multiplied by 0.3048, so 10
     * ft becomes 3.048 m. Meters and any unmatched label keep the value unchanged.
     */
    public double calcLength(double distance, String unitDistance) {
        double len = distance;
        if (unitDistance.equals(unitm)) {
            len = distance * 1;
        } else if (unitDistance.equals(unitft)) {
            len = distance * 0.3048;
        } else {
            len = distance * 1;
        }
        return len;
    }

    /**
     * Maps the ceiling label to the factor sent to the utilization screen: white 0.75, light 0.5,
     * medium 0.3 and anything else 0.0.
     */
    public double calcCeilingColor(String strCeilingColor) {
        double ceilingColor = 0;
        if (strCeilingColor.equals(textWhite)) {
            ceilingColor = 0.75;
        } else if (strCeilingColor.equals(textLight)) {
            ceilingColor = 0.5;
        } else if (strCeilingColor.equals(textMedium)) {
            ceilingColor = 0.3;
        } else {
            ceilingColor = 0.0;
        }
        return ceilingColor;
    }

    /**
     * Maps the wall label to the factor sent to the utilization screen: white 0.5, light 0.3, dark
     * 0.1 and anything else 0.0.
     */
    public double calcWallsColor(String strWallsColor) {
        double wallsColor = 0;
        if (strWallsColor.equals(textWhite)) {
            wallsColor = 0.5;
        } else if (strWallsColor.equals(textLight)) {
            wallsColor = 0.3;
        } else if (strWallsColor.equals(textDark)) {
            wallsColor = 0.1;
        } else {
            wallsColor = 0.0;
        }
        return wallsColor;
    }

    /**
     * Maps the maintenance label to the divisor used by calcResult: good 0.8, medium 0.7, poor 0.6
     * and unmatched 0.0. textMedium is shared with the ceiling list, so both spinners compare
     * against the same string.
     */
    public double calcMaintenance(String strMaintenance) {
        double maintenance = 0;
        if (strMaintenance.equals(textGood)) {
            maintenance = 0.8;
        } else if (strMaintenance.equals(textMedium)) {
            maintenance = 0.7;
        } else if (strMaintenance.equals(textPoor)) {
            maintenance = 0.6;
        } else {
            maintenance = 0.0;
        }
        return maintenance;
    }

    /**
     * Reuses the shared main menu but hides its search item on this screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Show back button on title bar
        switch (item.getItemId()) {
            // The title bar's up arrow behaves like the back button; every other item goes to the
            // default handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the stored language after a configuration change so that resources resolve in
        // the chosen locale.
        super.onConfigurationChanged(newConfig);

        // Apply language
        PreferenceHelper.setLocale(this);
    }

    /**
     * Flux equals illuminance × length × width ÷ (maintenance × coefficient), with the lengths
     * already in meters. For example, 500 × 6 × 4 ÷ (0.7 × 0.8) = 12000 ÷ 0.56 ≈ 21428.57, shown
     * as "21428.57".
     */
    public double calcResult(double illuminance, double roomLength, double roomWidth, double maintenance, double coeffUtilization) {
        double lumens = (illuminance * roomLength * roomWidth) / (maintenance * coeffUtilization);
        return lumens;
    }
}
