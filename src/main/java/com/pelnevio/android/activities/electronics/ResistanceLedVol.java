/*
 * Shows 23 tappable rows, each tied to one fixed LED voltage string, and returns the tapped value
 * to the calling activity. A tap puts the string under the extra key "voltage", sets RESULT_OK and
 * finishes, so ResistanceLed's result callback receives it and writes it into its LED voltage
 * field. Leaving by back or the up arrow sets no result, so the caller gets a cancelled result and
 * keeps its current value. The strings use '.' as the decimal separator, which Double.parseDouble
 * in the caller accepts.
 */
package com.pelnevio.android.activities.electronics;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;

public class ResistanceLedVol extends AppCompatActivity {

    /**
     * One field per layout row. The fields are only used in onCreate to attach listeners, and the
     * mapping from row to voltage exists only in those listeners.
     */
    LinearLayout
    ll1, ll2, ll3, ll4, ll5,
    ll6, ll7, ll8, ll9, ll10,
    ll11, ll12, ll13, ll14, ll15,
    ll16, ll17, ll18, ll19, ll20,
    ll21, ll22, ll23;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and setContentView, so whatever it applies is in place
		// before the layout is inflated.
		PreferenceHelper.setTheme(this);
		super.onCreate(savedInstanceState);
		this.setTitle(this.getResources().getString(R.string.title_activity_resistanceledvol));
		this.setContentView(R.layout.activity_resistanceledvol);
		if (this.getSupportActionBar() != null) this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ll1 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout1);
		ll2 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout2);
		ll3 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout3);
		ll4 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout4);
		ll5 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout5);
		ll6 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout6);
		ll7 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout7);
		ll8 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout8);
		ll9 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout9);
		ll10 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout10);
		ll11 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout11);
		ll12 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout12);
		ll13 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout13);
		ll14 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout14);
		ll15 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout15);
		ll16 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout16);
		ll17 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout17);
		ll18 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout18);
		ll19 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout19);
		ll20 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout20);
		ll21 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout21);
		ll22 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout22);
		ll23 = (LinearLayout) this.findViewById(R.id.resistanceledvol_linearLayout23);
		// Each listener builds a fresh result Intent. The extra key must match the "voltage" key
		// the caller reads, and setResult must come before finish so the result is delivered when
		// this activity closes.
		ll1.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "1.5");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll2.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "1.7");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		// Rows do not map to distinct values: this one returns the same 1.7 as the row before, and
		// 2.1, 2.2 and 3.6 also recur on several rows.
		ll3.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "1.7");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll4.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "1.8");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll5.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.0");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll6.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.2");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll7.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.2");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll8.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.1");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll9.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.1");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll10.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.1");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll11.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.2");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll12.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.4");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll13.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "3.6");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll14.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "3.6");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll15.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "3.6");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		// Values are not in ascending order; this row drops back to 2.0 after the 3.6 rows, so a
		// row's value cannot be inferred from its position.
		ll16.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.0");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll17.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.1");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll18.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.1");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll19.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "2.1");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll20.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "3.5");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll21.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "3.5");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		ll22.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "3.6");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
		// The last row returns the largest value in the list.
		ll23.setOnClickListener((v) -> { 
			Intent intent = new Intent();
			intent.putExtra("voltage", "3.8");
			setResult(Activity.RESULT_OK, intent);
			finish(); });
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses the shared main menu but hides its search item on this screen.
		this.getMenuInflater().inflate(R.menu.main_menu, menu);
		MenuItem item = menu.findItem(R.id.menu_search);
		item.setVisible(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow behaves like back. Since no setResult was called, the caller receives a
		// cancelled result and ignores it.
		if (item.getItemId() == android.R.id.home)
		{
			this.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Calls PreferenceHelper.setLocale on this activity after the framework has applied the
		// new configuration.
		super.onConfigurationChanged(newConfig);
		PreferenceHelper.setLocale(this);
	}
}
