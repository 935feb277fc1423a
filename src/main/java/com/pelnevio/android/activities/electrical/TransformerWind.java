/*
 * Calculates an ideal transformer's primary or secondary voltage, current or turn count from three
 * entered values, using the rule that the voltage ratio equals the turns ratio and the current
 * ratio is its inverse. The spinner picks which quantity is the result; its listener relabels the
 * three inputs and their units, then recalculates. Each input's text watcher also calls the same
 * calculation on every edit. The result is found by matching the selected spinner text against the
 * label strings loaded in onCreate, so those strings must be loaded before any listener fires.
 * Invalid, empty or zero input resets the result field to the placeholder text.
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

/**
 * Labels, units and the number format are all filled in onCreate and read later by the listeners
 * and by the calculation methods.
 */
public class TransformerWind extends AppCompatActivity {

    // רכיבי ממשק המשתמש
    EditText etInput1, etInput2, etInput3; // קלטים
    private Spinner spnCalculate;                  // בחירת חישוב
    TextView tvInput1, tvInput2, tvInput3, tvUnit1, tvUnit2, tvResultName, tvResult; // טקסטים

    // טקסטים ויחידות
    String textPriVol, textPriVol_, textSecVol, textSecVol_;
    /**
     * Each quantity has two strings: the plain one is a spinner item and the key that decides the
     * formula, while the underscore one is only used as a field label.
     */
    String textPriCur, textPriCur_, textSecCur, textSecCur_;
    String textPriTur, textPriTur_, textSecTur, textSecTur_;
    String unitA, unitV;
    /**
     * Holds the six plain label strings in the spinner's order; the selection listener compares
     * against these entries by text.
     */
    private String[] itemsCalculate;
    /**
     * Keeps at most two decimals and drops trailing zeros, so 120.0 shows as 120 and 1/3 shows as
     * 0.33.
     */
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // הגדרת ערכת נושא
        PreferenceHelper.setTheme(this);
        // PreferenceHelper.setTheme runs before super.onCreate so the theme is set before any view
        // is created.
        super.onCreate(savedInstanceState);

        setTitle(getResources().getString(R.string.title_activity_transformerwind));
        setContentView(R.layout.activity_transformerwind);

        // תצוגת סרגל פעולה עם חץ חזרה
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // חיבור רכיבי ממשק
        etInput1 = findViewById(R.id.transformerwind_editText1);
        etInput2 = findViewById(R.id.transformerwind_editText2);
        etInput3 = findViewById(R.id.transformerwind_editText3);
        spnCalculate = findViewById(R.id.transformerwind_spinner1);
        tvInput1 = findViewById(R.id.transformerwind_textView1);
        tvInput2 = findViewById(R.id.transformerwind_textView3);
        tvInput3 = findViewById(R.id.transformerwind_textView5);
        tvUnit1 = findViewById(R.id.transformerwind_textView2);
        tvUnit2 = findViewById(R.id.transformerwind_textView4);
        tvResultName = findViewById(R.id.transformerwind_textView6);
        tvResult = findViewById(R.id.transformerwind_textView7);

        // טעינת טקסטים מהמשאבים
        textPriVol = getResources().getString(R.string.text_primary_voltage);
        textPriVol_ = getResources().getString(R.string.text_primary_voltage_);
        textSecVol = getResources().getString(R.string.text_secondary_voltage);
        textSecVol_ = getResources().getString(R.string.text_secondary_voltage_);
        textPriCur = getResources().getString(R.string.text_primary_current);
        textPriCur_ = getResources().getString(R.string.text_primary_current_);
        textSecCur = getResources().getString(R.string.text_secondary_current);
        textSecCur_ = getResources().getString(R.string.text_secondary_current_);
        textPriTur = getResources().getString(R.string.text_primary_turns);
        textPriTur_ = getResources().getString(R.string.text_primary_turns_);
        textSecTur = getResources().getString(R.string.text_secondary_turns);
        textSecTur_ = getResources().getString(R.string.text_secondary_turns_);

        unitA = getResources().getString(R.string.unit_ampere);
        unitV = getResources().getString(R.string.unit_volt);

        // הגדרת דיוק
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        // The US symbols with a dot separator make the output use a dot on every device locale,
        // which also matches the format Double.parseDouble reads.
        symbols.setDecimalSeparator('.');
        df = new DecimalFormat("#.##", symbols);

        // הגדרת פריסה להחבאת סרגל בלחיצה
        RelativeLayout relativeLayout = findViewById(R.id.transformerwind_relativeLayout1);
        // A tap on the background layout toggles the action bar between shown and hidden.
        relativeLayout.setOnClickListener(v -> {
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing()) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        });

        // מערך פריטים לספינר לבחירת בחירה
        itemsCalculate = new String[]{
                textPriVol,
                textSecVol,
                textPriCur,
                textSecCur,
                textPriTur,
                textSecTur
        };

        // הגדרת אדפטר מותאם
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                R.layout.item_spinner,
                itemsCalculate
        );
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        adapter.notifyDataSetChanged();
        spnCalculate.setAdapter(adapter);

        // Called for each selection, including the initial one the spinner reports, so labels
        // match the chosen mode before any calculation.
        spnCalculate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // עדכון טקסטים ויחידות בהתאם לבחירה
                if (parent.getSelectedItem().toString().equals(itemsCalculate[0])) {
                    // In the two voltage modes the fields are, in order, the other voltage,
                    // primary turns and secondary turns; the current modes use the same order with
                    // currents.
                    tvResultName.setText(textPriVol_);
                    tvInput1.setText(textSecVol_);
                    tvUnit1.setText(unitV);
                    tvInput2.setText(textPriTur_);
                    // The second field's unit is hidden whenever that field holds a turn count and
                    // shown in the two turns modes, where it holds the secondary voltage.
                    tvUnit2.setVisibility(View.INVISIBLE);
                    tvInput3.setText(textSecTur_);
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[1])) {
                    tvResultName.setText(textSecVol_);
                    tvInput1.setText(textPriVol_);
                    tvUnit1.setText(unitV);
                    tvInput2.setText(textPriTur_);
                    tvUnit2.setVisibility(View.INVISIBLE);
                    tvInput3.setText(textSecTur_);
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[2])) {
                    tvResultName.setText(textPriCur_);
                    tvInput1.setText(textSecCur_);
                    tvUnit1.setText(unitA);
                    tvInput2.setText(textPriTur_);
                    tvUnit2.setVisibility(View.INVISIBLE);
                    tvInput3.setText(textSecTur_);
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[3])) {
                    tvResultName.setText(textSecCur_);
                    tvInput1.setText(textPriCur_);
                    tvUnit1.setText(unitA);
                    tvInput2.setText(textPriTur_);
                    tvUnit2.setVisibility(View.INVISIBLE);
                    tvInput3.setText(textSecTur_);
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[4])) {
                    // In the turns modes the fields are primary voltage, secondary voltage and the
                    // other winding's turns.
                    tvResultName.setText(textPriTur_);
                    tvInput1.setText(textPriVol_);
                    tvUnit1.setText(unitV);
                    tvInput2.setText(textSecVol_);
                    tvUnit2.setVisibility(View.VISIBLE);
                    tvInput3.setText(textSecTur_);
                } else if (parent.getSelectedItem().toString().equals(itemsCalculate[5])) {
                    tvResultName.setText(textSecTur_);
                    tvInput1.setText(textPriVol_);
                    tvUnit1.setText(unitV);
                    tvInput2.setText(textSecVol_);
                    tvUnit2.setVisibility(View.VISIBLE);
                    tvInput3.setText(textPriTur_);
                }

                // Recalculates because the same three numbers mean different quantities after the
                // labels change.
                doCalculation(); // חישוב לאחר עדכון ממשק
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // No implementation required
            }
        });

        // מאזין לשינוי טקסט בקלט 1
        etInput1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every keystroke, so partial text such as an empty field or a lone dot
            // reaches the parser and falls into the catch below.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
        });

        // מאזין לשינוי טקסט בקלט 2
        etInput2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
        });

        // מאזין לשינוי טקסט בקלט 3
        etInput3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculation();
            }
        });
    }

    // חישוב התוצאה
    public void doCalculation() {
        // Any of the three inputs can be a divisor depending on the mode, so all must parse and be
        // non-zero before a result is shown.
        try {
            // קבלת ערכי הקלט
            double input1 = Double.parseDouble(etInput1.getText().toString());
            double input2 = Double.parseDouble(etInput2.getText().toString());
            double input3 = Double.parseDouble(etInput3.getText().toString());
            // The mode is passed as the selected spinner text, not its position, and is matched by
            // string equality in the two helpers.
            String sInput = spnCalculate.getSelectedItem().toString();

            // Zero in any field shows the placeholder instead of dividing by zero; negative values
            // are not rejected.
            if (input1 != 0 && input2 != 0 && input3 != 0) {
                // חישוב תוצאה
                double result = calcResultValue(input1, input2, input3, sInput);
                String sUnit = calcResultUnit(sInput);

                tvResult.setText(df.format(result) + " " + sUnit); // הצגת תוצאה

            } else {
                tvResult.setText(getResources().getString(R.string.text_result));
            }

        } catch (Exception e) {
            // A NumberFormatException from an empty or malformed field lands here and resets the
            // result to the placeholder.
            tvResult.setText(getResources().getString(R.string.text_result)); // מקרה שגיאה: איפוס תוצאה
        }
    }

    // חישוב ערך התוצאה בהתאם לחישוב שנבחר
    public double calcResultValue(double input1, double input2, double input3, String item) {
        // Stays 0 if the text matches none of the six labels.
        double result = 0;

        // Primary voltage is secondary voltage times primary turns over secondary turns, for
        // example 12 × 200 / 20 = 120.
        if (item.equals(textPriVol)) {
            result = (input1 * input2) / input3;
        } else if (item.equals(textSecVol) || item.equals(textPriCur)) {
            // Secondary voltage is Vp × Ns / Np, and primary current is Is × Ns / Np, since
            // current scales inversely with turns; for example 10 × 20 / 200 = 1.
            result = (input1 * input3) / input2;
        } else if (item.equals(textSecCur)) {
            // Secondary current is Ip × Np / Ns, for example 1 × 200 / 20 = 10.
            result = (input1 * input2) / input3;
        } else if (item.equals(textPriTur)) {
            // Primary turns is Vp × Ns / Vs, for example 120 × 20 / 12 = 200.
            result = (input1 * input3) / input2;
        } else if (item.equals(textSecTur)) {
            // Secondary turns is Vs × Np / Vp, the only mode where the first field is the divisor,
            // for example 12 × 200 / 120 = 20.
            result = (input2 * input3) / input1;
        }

        return result;
    }

    // חישוב היחידה של התוצאה בהתאם לחישוב שנבחר
    public String calcResultUnit(String item) {
        // Turn counts have no unit, so the turns modes leave the suffix empty and the result shows
        // a trailing space only.
        String unit = "";

        if (item.equals(textPriVol) || item.equals(textSecVol))
            unit = unitV;
        else if (item.equals(textPriCur) || item.equals(textSecCur))
            unit = unitA;
        else if (item.equals(textPriTur) || item.equals(textSecTur))
            unit = "";

        return unit;
    }

    //----------------------------------------

    // יצירת תפריט אופציות
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Inflates the shared main menu but hides its search item on this screen.
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    // בחירת כפתור בסרגל
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow acts like the back button, closing this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // שינוי בהגדרות
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the framework handles the change, passing this activity to
        // PreferenceHelper.setLocale.
        PreferenceHelper.setLocale(this);
    }
}
