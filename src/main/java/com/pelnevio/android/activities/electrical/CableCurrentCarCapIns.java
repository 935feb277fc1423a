/*
 * Lets the user pick one of eleven layout rows and hands the choice back to the activity that
 * started it. Each row's click listener puts a string code from "0" to "10" under the
 * "installation" extra, sets RESULT_OK and finishes, so the screen closes on the first tap. The
 * caller must start it for a result and read the extra as a String, parsing it if it needs a
 * number. Leaving by back or the up arrow sets no result, so the caller receives RESULT_CANCELED
 * with no data.
 */
package com.pelnevio.android.activities.electrical;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;

// Returns the value of the installation corresponding to the
// selected layout by means of setResult.

public class CableCurrentCarCapIns extends AppCompatActivity {

    /**
     * One field per row; declaration order matches the codes the rows return, from llA1 as "0" to
     * llG as "10".
     */
    LinearLayout llA1, llA2, llB1, llB2, llC, llD1M, llD1S, llD2, llE, llF, llG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        // Title:
        setTitle(getResources().getString(R.string.title_activity_cablecurrentcarcapins));
        setContentView(R.layout.activity_cablecurrentcarcapins);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Each layout ID number is one above the code its row returns, e.g. linearLayout1 returns
        // "0" and linearLayout11 returns "10".
        llA1 = findViewById(R.id.cablecurrentcarcapins_linearLayout1);
        llA2 = findViewById(R.id.cablecurrentcarcapins_linearLayout2);
        llB1 = findViewById(R.id.cablecurrentcarcapins_linearLayout3);
        llB2 = findViewById(R.id.cablecurrentcarcapins_linearLayout4);
        llC = findViewById(R.id.cablecurrentcarcapins_linearLayout5);
        llD1M = findViewById(R.id.cablecurrentcarcapins_linearLayout6);
        llD1S = findViewById(R.id.cablecurrentcarcapins_linearLayout7);
        llD2 = findViewById(R.id.cablecurrentcarcapins_linearLayout8);
        llE = findViewById(R.id.cablecurrentcarcapins_linearLayout9);
        llF = findViewById(R.id.cablecurrentcarcapins_linearLayout10);
        llG = findViewById(R.id.cablecurrentcarcapins_linearLayout11);

        // A fresh Intent carries only the code. setResult comes before finish so the result is
        // delivered with the closing activity.
        llA1.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "0");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        // Every listener below follows the same pattern and differs only in the code string, so
        // changing a code changes what callers receive for that row.
        llA2.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "1");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        llB1.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "2");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        llB2.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "3");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        llC.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "4");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        // llD1M and llD1S are separate rows with consecutive codes, "5" and "6".
        llD1M.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "5");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        llD1S.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "6");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        llD2.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "7");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        llE.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "8");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        llF.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "9");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

        // The last row returns "10", the highest code; a new row would need the next code, "11",
        // and a matching layout ID.
        llG.setOnClickListener(v -> {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("installation", "10");
            setResult(RESULT_OK, returnIntent);
            finish();
        });

    }

    /**
     * The same menu setup as in ConvkWhAh: the shared main menu with its search item hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    /**
     * Up navigation goes through onBackPressed, which finishes without calling setResult, so the
     * caller sees a cancellation.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Close this activity and go back:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The locale is reapplied after the superclass handles the change, only for configuration
     * changes this activity is declared to handle.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Refresh language setting and apply.
        super.onConfigurationChanged(newConfig);
        PreferenceHelper.setLocale(this);
    }
}
