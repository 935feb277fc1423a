/*
 * Builds the second tab's menu of 28 calculator and code-reference screens and opens the screen
 * for a tapped row, sometimes showing an interstitial ad first. onCreateView fills the list, reads
 * a saved tap count and starts loading an ad. The click listener raises the count, stores the
 * tapped row in the position field, and then either shows the ad or calls AdClosed directly.
 * AdClosed maps that row's title to an activity class, starts it and requests the next ad, so
 * navigation is the same whether the ad is shown and dismissed or skipped. The count is saved
 * under the same preference file and key that MainTabFragment3 uses, so taps in either tab add to
 * one shared counter.
 */
package com.pelnevio.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.pelnevio.android.R;
import com.pelnevio.android.activities.basics.CapacitorCode;
import com.pelnevio.android.activities.basics.ConnectionCapacitor;
import com.pelnevio.android.activities.basics.ConnectionResistor;
import com.pelnevio.android.activities.basics.FuseColorCode;
import com.pelnevio.android.activities.basics.InductorCode;
import com.pelnevio.android.activities.basics.InductorColorCode;
import com.pelnevio.android.activities.basics.ResistorColorCode;
import com.pelnevio.android.activities.basics.SMDResistorCode;
import com.pelnevio.android.activities.electronics.AntennaLength;
import com.pelnevio.android.activities.electronics.BJTACAnalysis;
import com.pelnevio.android.activities.electronics.BJTDCAnalysis;
import com.pelnevio.android.activities.electronics.BatteryLife;
import com.pelnevio.android.activities.electronics.CurrentDivider;
import com.pelnevio.android.activities.electronics.FETACAnalysis;
import com.pelnevio.android.activities.electronics.FETDCAnalysis;
import com.pelnevio.android.activities.electronics.FilterCal;
import com.pelnevio.android.activities.electronics.NE555TimerCal;
import com.pelnevio.android.activities.electronics.OpAmpCal;
import com.pelnevio.android.activities.electronics.ResistanceLed;
import com.pelnevio.android.activities.electronics.ResistanceRedVol;
import com.pelnevio.android.activities.electronics.ResonantFreq;
import com.pelnevio.android.activities.electronics.TemperatureSensors;
import com.pelnevio.android.activities.electronics.VoltageDivider;
import com.pelnevio.android.activities.electronics.VoltageRegulatorCal;
import com.pelnevio.android.activities.electronics.WheatstoneBridge;
import com.pelnevio.android.activities.electronics.ZenerDiodeVol;
import com.pelnevio.android.activities.lighting.IlluminanceSurface;
import com.pelnevio.android.activities.lighting.StripLedPowerSupply;
import com.pelnevio.android.adapters.MainMenuAdapter;
import com.pelnevio.android.models.MainMenuModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainTabFragment2 extends Fragment {

    /**
     * Rows backing the adapter, in display order; AdClosed looks up the tapped entry here by
     * index, so this order must match what the list view shows.
     */
    private ArrayList<MainMenuModel> listItems;
    private ListView listView;
    private InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreateView and reused for every later reload in AdClosed.
     */
    private AdRequest adRequest;
    /**
     * Index of the last tapped row, set by the click listener before any ad is shown; AdClosed
     * reads it later, possibly from the ad's close callback, which does not receive a row of its
     * own.
     */
    private int position;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Taps since the last ad was shown; saved after every tap and read again in onCreateView and
     * onResume.
     */
    private int count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_tab_2, container, false);

        listItems = new ArrayList<>();
        listView = v.findViewById(R.id.menu_list_view);
        // The adapter gets the same list object that fillArrayList fills next, before this view is
        // returned.
        MainMenuAdapter listAdapter = new MainMenuAdapter(getActivity(), listItems);
        listView.setAdapter(listAdapter);

        // Also installs the click listener, so listView must already be assigned at this point.
        fillArrayList(listItems);

        //Initialize Count from memory
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        // Reads 0 on first launch, when no count has been stored yet.
        count = preferences.getInt("key_ad_count", 0);

        // Initialize Interstitial ad
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        // Loading starts now so an ad may be ready by the time the count reaches the threshold.
        mInterstitialAd.loadAd(adRequest);
        // When the user dismisses a shown ad, navigation continues through AdClosed to the row
        // stored in position.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdClosed();
            }
        });

        return v;
    }

    /**
     * Appends the 28 rows in display order and attaches the click handler; the row indexes set
     * here, 0 to 27, are what the listener's check and AdClosed's lookup rely on.
     */
    private void fillArrayList(ArrayList<MainMenuModel> list) {
        // Adding items to arrayList
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_bjtdcanalysis), R.drawable.ic_title_bjtdcanalysis));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_bjtacanalysis), R.drawable.ic_title_bjtacanalysis));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_fetdcanalysis), R.drawable.ic_title_fetdcanalysis));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_fetacanalysis), R.drawable.ic_title_fetacanalysis));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_filtercal), R.drawable.ic_title_filtercal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_opampcal), R.drawable.ic_title_opampcal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_ne555timercal), R.drawable.ic_title_ne555timercal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_voltageregulatorcal), R.drawable.ic_title_voltageregulatorcal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_voltagedivider), R.drawable.ic_title_voltagedivider));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_currentdivider), R.drawable.ic_title_currentdivider));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_resonantfreq), R.drawable.ic_title_resonantfreq));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_wheatstonebridge), R.drawable.ic_title_wheatstonebridge));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_zenerdiodevol), R.drawable.ic_title_zenerdiodevol));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_resistanceredvol), R.drawable.ic_title_resistanceredvol));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_resistanceled), R.drawable.ic_title_resistanceled));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_batterylife), R.drawable.ic_title_batterylife));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_temperaturesensors), R.drawable.ic_title_temperaturesensors));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_antennalength), R.drawable.ic_title_antennalength));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_illuminancesurface), R.drawable.ic_title_illuminancesurface));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_stripledpowersupply), R.drawable.ic_title_stripledpowersupply));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_connectionresistor), R.drawable.ic_title_connectionresistor));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_connectioncapacitor), R.drawable.ic_title_connectioncapacitor));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_resistorcolorcode), R.drawable.ic_title_resistorcolorcode));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_inductorcolorcode), R.drawable.ic_title_inductorcolorcode));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_smdresistorcode), R.drawable.ic_title_smdresistor));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_inductorcode), R.drawable.ic_title_inductorcode));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_capacitorcode), R.drawable.ic_title_capacitorcode));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_fusecolorcode), R.drawable.ic_title_fusecolorcode));

        // Adding OnItemClickListener
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Increase count number by 1
            count++;

            // Accepts indexes 0 through 27, which covers each of the 28 rows added above.
            if (position == 0 || position == 1 || position == 2 || position == 3 ||
                    position == 4 || position == 5 || position == 6 ||
                    position == 7 || position == 8 || position == 9 ||
                    position == 10 || position == 11 || position == 12 || position == 13 ||
                    position == 14 || position == 15 || position == 16 || position == 17 ||
                    position == 18 || position == 19 || position == 20 || position == 21 ||
                    position == 22 || position == 23 || position == 24 || position == 25 ||
                    position == 26 || position == 27) {

                // Stored before any ad is shown so that AdClosed, whether called right away or
                // from onAdClosed, opens this row.
                this.position = position;

                // Once count number reaches 6 the ad will show.
                if (count >= 6) {
                    // Example: taps 1 to 5 raise count to 5 and go straight to AdClosed; tap 6
                    // makes count 6, and if an ad is loaded it is shown and count drops to 0. If
                    // no ad is loaded yet, the tap navigates at once and count stays at 6 or more,
                    // so each later tap tries again.
                    if (mInterstitialAd.isLoaded()) {
                        // Reset count number to 0
                        count = 0;
                        // AdClosed is not called here; the screen opens only when the listener's
                        // onAdClosed fires after the user dismisses the ad.
                        mInterstitialAd.show();
                    } else {
                        AdClosed();
                    }
                } else {
                    AdClosed();
                }
            }

            // Save count number to memory
            editor = preferences.edit();
            // Written on every tap, including right after a reset to 0, so the stored value
            // matches count before the next activity opens or another tab reads it.
            editor.putInt("key_ad_count", count);
            editor.apply();
        });
    }

    /**
     * Finds the activity for the row in position by comparing its title with each title string in
     * turn and starts the first match; a title that matches none starts nothing. After that it
     * requests a new ad with the saved request, so one can be ready for the next tap that reaches
     * the threshold.
     */
    private void AdClosed()
    {
        // Matching uses the displayed title rather than the index, so reordering rows in
        // fillArrayList needs no change here as long as each title stays unique.
        if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_bjtdcanalysis))) {
            startActivity(new Intent(getContext(), BJTDCAnalysis.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_bjtacanalysis))) {
            startActivity(new Intent(getContext(), BJTACAnalysis.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_fetdcanalysis))) {
            startActivity(new Intent(getContext(), FETDCAnalysis.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_fetacanalysis))) {
            startActivity(new Intent(getContext(), FETACAnalysis.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_filtercal))) {
            startActivity(new Intent(getContext(), FilterCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_opampcal))) {
            startActivity(new Intent(getContext(), OpAmpCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_ne555timercal))) {
            startActivity(new Intent(getContext(), NE555TimerCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_voltageregulatorcal))) {
            startActivity(new Intent(getContext(), VoltageRegulatorCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_voltagedivider))) {
            startActivity(new Intent(getContext(), VoltageDivider.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_currentdivider))) {
            startActivity(new Intent(getContext(), CurrentDivider.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_resonantfreq))) {
            startActivity(new Intent(getContext(), ResonantFreq.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_wheatstonebridge))) {
            startActivity(new Intent(getContext(), WheatstoneBridge.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_zenerdiodevol))) {
            startActivity(new Intent(getContext(), ZenerDiodeVol.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_resistanceredvol))) {
            startActivity(new Intent(getContext(), ResistanceRedVol.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_resistanceled))) {
            startActivity(new Intent(getContext(), ResistanceLed.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_batterylife))) {
            startActivity(new Intent(getContext(), BatteryLife.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_temperaturesensors))) {
            startActivity(new Intent(getContext(), TemperatureSensors.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_antennalength))) {
            startActivity(new Intent(getContext(), AntennaLength.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_illuminancesurface))) {
            startActivity(new Intent(getContext(), IlluminanceSurface.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_stripledpowersupply))) {
            startActivity(new Intent(getContext(), StripLedPowerSupply.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_connectionresistor))) {
            startActivity(new Intent(getContext(), ConnectionResistor.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_connectioncapacitor))) {
            startActivity(new Intent(getContext(), ConnectionCapacitor.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_resistorcolorcode))) {
            startActivity(new Intent(getContext(), ResistorColorCode.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_inductorcolorcode))) {
            startActivity(new Intent(getContext(), InductorColorCode.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_smdresistorcode))) {
            startActivity(new Intent(getContext(), SMDResistorCode.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_inductorcode))) {
            startActivity(new Intent(getContext(), InductorCode.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_capacitorcode))) {
            startActivity(new Intent(getContext(), CapacitorCode.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_fusecolorcode))) {
            startActivity(new Intent(getContext(), FuseColorCode.class));
        }

        // Load new ad from the server.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        //Initialize Count from memory
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        // Reads the count again on each return to this fragment, because the other tab's fragment
        // may have changed the shared stored value in the meantime.
        count = preferences.getInt("key_ad_count", 0);
    }
}
