/*
 * Calculates the earth resistance of a grounding electrode from soil resistivity, electrode count
 * and a length, and shows it with an auto-scaled ohm unit. onCreate binds the views, loads
 * localized labels into three spinners and registers listeners, and every spinner selection and
 * every text change in the three fields calls doCalculation. doCalculation reads the current field
 * and spinner values, converts the length to meters with calcUnit, applies the electrode formula
 * in calcResult, then scales the number and picks its unit with calcResultValue and
 * calcResultUnit. Spinner choices are matched by their display strings, so the label fields must
 * be filled before the arrays and listeners that use them.
 */
package com.pelnevio.android.activities.electrical;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class EarthingSystem extends AppCompatActivity {

    EditText etResistivity, etQuantity, etLength;
    TextView tvLength, tvResult;
    ImageView ivCircuit;
    /**
     * Labels for the length field: textL is shown for rod and horizontal rope, texta_b for ring,
     * and textr for mesh network.
     */
    String textL, texta_b, textr;

    /**
     * calcUnit compares against unitm and unitft, and calcResultUnit returns one of the ohm
     * labels, so the length spinner must be built from these exact strings.
     */
    String unitm, unitft, unitOhm, unitmOhm, unitkOhm, unitMOhm;

    // Electrode type
    Spinner spnElectrodeType;
    /**
     * Order matters: the selection listener compares against these entries by text, with index 0
     * being rod through index 3 being mesh network.
     */
    String[] itemsElectrodeType;
    String textRod, textHorRope, textRing, textMeshNetwork;

    // Soil type
    Spinner spnSoilType;
    /**
     * Index order fixes the preset resistivity written by the listener: 0 gives 2, 1 gives 10, 2
     * gives 50, 3 gives 500, 4 gives 1000, and 5 unlocks the field for a typed value.
     */
    String[] itemsSoilType;
    String textMarineSands, textClay, textAgricultural, textRocky, textSandyGravelly, textCustom;

    // Unit length
    Spinner spnUnitLength;
    String[] itemsUnitLength;

    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView so that any theme the helper applies is
        // in place before a view is inflated.
        PreferenceHelper.setTheme(EarthingSystem.this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_earthingsystem));
        setContentView(R.layout.activity_earthingsystem);

        // getSupportActionBar returns null when the activity has no action bar, hence the check
        // before enabling the Up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Load ads
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        etResistivity = (EditText) findViewById(R.id.earthingsystem_editText1);
        etQuantity = (EditText) findViewById(R.id.earthingsystem_editText2);
        etLength = (EditText) findViewById(R.id.earthingsystem_editText3);
        ivCircuit = (ImageView) findViewById(R.id.earthingsystem_imageView1);
        spnElectrodeType = (Spinner) findViewById(R.id.earthingsystem_spinner1);
        spnSoilType = (Spinner) findViewById(R.id.earthingsystem_spinner2);
        spnUnitLength = (Spinner) findViewById(R.id.earthingsystem_spinner3);
        tvLength = (TextView) findViewById(R.id.earthingsystem_textView1);
        tvResult = (TextView) findViewById(R.id.earthingsystem_textView2);

        // All labels are read here, before the spinner arrays are built from them and before any
        // listener or calculation compares against them.
        textRod = getResources().getString(R.string.tv_earthingsystem_ground_rod);
        textHorRope = getResources().getString(R.string.tv_earthingsystem_ground_hor_rope);
        textRing = getResources().getString(R.string.tv_earthingsystem_ground_ring);
        textMeshNetwork = getResources().getString(R.string.tv_earthingsystem_ground_mesh_network);
        textAgricultural = getResources().getString(R.string.tv_earthingsystem_soil_agricultural);
        textClay = getResources().getString(R.string.tv_earthingsystem_soil_clay);
        textCustom = getResources().getString(R.string.tv_earthingsystem_soil_custom);
        textMarineSands = getResources().getString(R.string.tv_earthingsystem_soil_marine_sands);
        textRocky = getResources().getString(R.string.tv_earthingsystem_soil_rocky);
        textSandyGravelly = getResources().getString(R.string.tv_earthingsystem_soil_sandy_gravelly);
        textL = getResources().getString(R.string.text_symbol_l_);
        texta_b = getResources().getString(R.string.text_symbol_a_b_);
        textr = getResources().getString(R.string.text_symbol_r__);

        unitm = getResources().getString(R.string.unit_meter);
        unitft = getResources().getString(R.string.unit_foot);
        unitOhm = getResources().getString(R.string.unit_ohm);
        unitmOhm = getResources().getString(R.string.unit_miliohm);
        unitkOhm = getResources().getString(R.string.unit_kiloohm);
        unitMOhm = getResources().getString(R.string.unit_megaohm);

        // Locale.US symbols with an explicit '.' separator keep the decimal point fixed whatever
        // the device locale is. "#.###" rounds to at most three decimals and drops trailing zeros,
        // so 8.3333 prints as 8.333 and 2.5 as 2.5.
        DecimalFormatSymbols dfSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        dfSymbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.###", dfSymbols);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.earthingsystem_relativeLayout1);
        // Tapping the background toggles the action bar between shown and hidden.
        relativeLayout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });

        itemsElectrodeType = new String[]{
                textRod,
                textHorRope,
                textRing,
                textMeshNetwork
        };
        ArrayAdapter<String> adapterElectrodeType = new ArrayAdapter<>(
                EarthingSystem.this,
                R.layout.item_spinner,
                itemsElectrodeType
        );
        adapterElectrodeType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterElectrodeType.notifyDataSetChanged();
        spnElectrodeType.setAdapter(adapterElectrodeType);

        itemsSoilType = new String[]{
                textMarineSands,
                textClay,
                textAgricultural,
                textRocky,
                textSandyGravelly,
                textCustom
        };
        ArrayAdapter<String> adapterSoilType = new ArrayAdapter<>(
                EarthingSystem.this,
                R.layout.item_spinner,
                itemsSoilType
        );
        adapterSoilType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterSoilType.notifyDataSetChanged();
        spnSoilType.setAdapter(adapterSoilType);
        // Preselects agricultural soil; when its listener handles this selection, it fills the
        // resistivity field with 50.
        spnSoilType.setSelection(2); // agricultural

        itemsUnitLength = new String[]{
                unitm,
                unitft
        };
        ArrayAdapter<String> adapterUnitLength = new ArrayAdapter<>(
                EarthingSystem.this,
                R.layout.item_spinner,
                itemsUnitLength
        );
        adapterUnitLength.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapterUnitLength.notifyDataSetChanged();
        spnUnitLength.setAdapter(adapterUnitLength);

        // Each electrode type swaps the diagram, resets quantity to 1 and relabels the length
        // field. Only the rod leaves quantity editable, because calcResult uses quantity only in
        // the rod formula. Setting the quantity text also fires its watcher, so doCalculation can
        // run more than once per selection.
        spnElectrodeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (adapterView.getSelectedItem().toString().equals(itemsElectrodeType[0])) {
                    ivCircuit.setImageResource(R.drawable.cir_earthing_system_rod);
                    etQuantity.setEnabled(true);
                    etQuantity.setText("1");
                    tvLength.setText(textL);
                } else if (adapterView.getSelectedItem().toString().equals(itemsElectrodeType[1])) {
                    ivCircuit.setImageResource(R.drawable.cir_earthing_system_hor_rope);
                    etQuantity.setEnabled(false);
                    etQuantity.setText("1");
                    tvLength.setText(textL);
                } else if (adapterView.getSelectedItem().toString().equals(itemsElectrodeType[2])) {
                    ivCircuit.setImageResource(R.drawable.cir_earthing_system_ring);
                    etQuantity.setEnabled(false);
                    etQuantity.setText("1");
                    tvLength.setText(texta_b);
                } else if (adapterView.getSelectedItem().toString().equals(itemsElectrodeType[3])) {
                    ivCircuit.setImageResource(R.drawable.cir_earthing_system_mesh_network);
                    etQuantity.setEnabled(false);
                    etQuantity.setText("1");
                    tvLength.setText(textr);
                }

                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Preset soils write a fixed resistivity and lock the field. Custom unlocks it and keeps
        // whatever value is already there, so switching from clay to custom starts from 10.
        spnSoilType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (adapterView.getSelectedItem().toString().equals(itemsSoilType[0])) {
                    etResistivity.setEnabled(false);
                    etResistivity.setText("2");
                } else if (adapterView.getSelectedItem().toString().equals(itemsSoilType[1])) {
                    etResistivity.setEnabled(false);
                    etResistivity.setText("10");
                } else if (adapterView.getSelectedItem().toString().equals(itemsSoilType[2])) {
                    etResistivity.setEnabled(false);
                    etResistivity.setText("50");
                } else if (adapterView.getSelectedItem().toString().equals(itemsSoilType[3])) {
                    etResistivity.setEnabled(false);
                    etResistivity.setText("500");
                } else if (adapterView.getSelectedItem().toString().equals(itemsSoilType[4])) {
                    etResistivity.setEnabled(false);
                    etResistivity.setText("1000");
                } else if (adapterView.getSelectedItem().toString().equals(itemsSoilType[5])) {
                    etResistivity.setEnabled(true);
                }

                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnUnitLength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                doCalculation();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The three watchers recompute on every keystroke. Partial input such as an empty field or
        // a lone '.' fails to parse, and doCalculation's catch then shows the placeholder.
        etResistivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etLength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                doCalculation();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reads every input afresh on each call, so nothing carries over between calls. A zero in any
     * field shows the placeholder instead of dividing by zero. Otherwise the length goes to
     * meters, then through the electrode formula, then is scaled for display. Example: rod,
     * resistivity 50, quantity 2 and length 3 m give 50 / 6 = 8.333 ohms.
     */
    public void doCalculation() {
        try {
            double res = Double.parseDouble(etResistivity.getText().toString());
            double quantity = Double.parseDouble(etQuantity.getText().toString());
            double l = Double.parseDouble(etLength.getText().toString());
            String elecType = spnElectrodeType.getSelectedItem().toString();
            String unit = spnUnitLength.getSelectedItem().toString();

            if (res == 0 || quantity == 0 || l == 0) {
                tvResult.setText(getResources().getString(R.string.text_result));
            } else {
                double length = calcUnit(l, unit);
                double value = calcResult(res, quantity, length, elecType);
                double valueConv = calcResultValue(value);
                String unitConv = calcResultUnit(value);

                // Results rounded off to 3 decimal places
                tvResult.setText(df.format(valueConv) + " " + unitConv);
            }
        } catch (Exception e) {
            // If one of the fields is empty, set text result
            tvResult.setText(getResources().getString(R.string.text_result));
        }
    }

    /**
     * Converts the entered length to meters, and feet are multiplied by 0.3048, so 10 ft becomes
     * 3.048 m. A unit string matching neither label passes through unchanged.
     */
    public double calcUnit(double length, String unit) {
        double res;
        if (unit.equals(unitm)) {
            res = length * 1;
        } else if (unit.equals(unitft)) {
            res = length * 0.3048;
        } else {
            res = length;
        }
        return res;
    }

    /**
     * Applies the formula for each type to the length in meters: rod is res / (quantity × length),
     * horizontal rope is 2 × res / length, ring is res / length, and mesh network is res / (4 ×
     * length). With res 50 and length 10, rope gives 10, ring gives 5 and mesh gives 1.25 ohms. An
     * unknown type returns 0.
     */
    public double calcResult(double res, double quantity, double length, String elecType) {
        double value;
        if (elecType.equals(textRod)) {
            double earthConst = res;
            value = earthConst / (quantity * length);
        } else if (elecType.equals(textHorRope)) {
            double earthConst = (res) * 2;
            value = earthConst / length;
        } else if (elecType.equals(textRing)) {
            double earthConst = res;
            value = earthConst / length;
        } else if (elecType.equals(textMeshNetwork)) {
            double earthConst = res;
            value = earthConst / (length * 4);
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Uses the same thresholds as calcResultValue, so the two must change together. For example,
     * 0.25 gives milliohm, 1500 gives kiloohm and 2e6 gives megaohm. Any value outside the listed
     * ranges, including a negative one, falls to megaohm.
     */
    public String calcResultUnit(double value) {
        String unit;
        if (value == 0) {
            unit = unitOhm;
        } else if (value > 0 && value < 1) {
            unit = unitmOhm;
        } else if (value >= 1 && value < 1000) {
            unit = unitOhm;
        } else if (value >= 1000 && value < 1e6) {
            unit = unitkOhm;
        } else {
            unit = unitMOhm;
        }
        return unit;
    }

    /**
     * Scales the ohm value to match the unit from calcResultUnit: 0.25 becomes 250, 1500 becomes
     * 1.5 and 2e6 becomes 2. Values from 1 up to 1000, and exactly 0, are returned unchanged.
     */
    public double calcResultValue(double value) {
        double res;
        if (value == 0) {
            res = value * 1;
        } else if (value > 0 && value < 1) {
            res = value * 1e3;
        } else if (value >= 1 && value < 1000) {
            res = value * 1;
        } else if (value >= 1000 && value < 1e6) {
            res = value * 1e-3;
        } else {
            res = value * 1e-6;
        }
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // The shared main menu includes a search item, and it is hidden on this screen.
        MenuItem itemSearch = menu.findItem(R.id.menu_search);
        itemSearch.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The helper's setLocale runs again for this activity after the superclass has handled the
        // configuration change.
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(EarthingSystem.this);
    }
}
