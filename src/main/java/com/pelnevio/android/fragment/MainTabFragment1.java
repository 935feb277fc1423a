/*
 * Shows a menu of nineteen calculator entries, each a title string with an icon, and opens the
 * matching calculator activity when a row is tapped. Every tap raises a counter kept in shared
 * preferences under "key_ad_count". Once the counter reaches six, an interstitial ad is shown if
 * one has loaded, and the calculator opens only after the ad is dismissed. The tapped row index is
 * kept in a field so that the ad's close callback can still open the right screen later. The
 * counter is read when the view is created and on every resume, and it is written back after every
 * tap.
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
import com.pelnevio.android.activities.electrical.CableCurrentCarCap;
import com.pelnevio.android.activities.electrical.CircuitBreakerSizing;
import com.pelnevio.android.activities.electrical.ConductorResistance;
import com.pelnevio.android.activities.electrical.CurrentCal;
import com.pelnevio.android.activities.electrical.EarthingSystem;
import com.pelnevio.android.activities.electrical.ImpedanceCal;
import com.pelnevio.android.activities.electrical.LightningProtect;
import com.pelnevio.android.activities.electrical.MaxWireLength;
import com.pelnevio.android.activities.electrical.PowerCal;
import com.pelnevio.android.activities.electrical.PowerFacCal;
import com.pelnevio.android.activities.electrical.PowerFacCor;
import com.pelnevio.android.activities.electrical.ReactanceCal;
import com.pelnevio.android.activities.electrical.ResistanceCal;
import com.pelnevio.android.activities.electrical.ShortCirCurrentMin;
import com.pelnevio.android.activities.electrical.TransformerWind;
import com.pelnevio.android.activities.electrical.VoltageCal;
import com.pelnevio.android.activities.electrical.VoltageDrop;
import com.pelnevio.android.activities.lighting.LuminairesNumberCal;
import com.pelnevio.android.activities.lighting.TotalFluxCal;
import com.pelnevio.android.adapters.MainMenuAdapter;
import com.pelnevio.android.models.MainMenuModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Hosts the menu list, the ad counter and the interstitial ad for the first main tab.
 */
public class MainTabFragment1 extends Fragment {



    /**
     * Menu entries in display order. The list is handed to the adapter before it is filled, so its
     * contents decide what the list view shows.
     */
    private ArrayList<MainMenuModel> listItems;
    private ListView listView;

    /**
     * count is the number of taps since an ad was last shown. position is the index of the last
     * accepted tap, which AdClosed reads, possibly some time later from the ad listener.
     */
    private int count, position;
    /**
     * Reopened in onResume so the counter can be refreshed from storage.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private InterstitialAd mInterstitialAd;
    /**
     * The same request is reused every time AdClosed loads a new ad.
     */
    private AdRequest adRequest;

    /**
     * The framework recreates fragments through this no-argument constructor, so any setup belongs
     * in the lifecycle methods.
     */
    public MainTabFragment1() {
        // Required empty public constructor
    }

    /**
     * listView must be assigned before fillArrayList runs, because that method also attaches the
     * click listener to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main_tab_1, container, false);

        listItems = new ArrayList<>();
        listView = rootView.findViewById(R.id.menu_list_view);
        MainMenuAdapter mainMenuAdapter = new MainMenuAdapter(getActivity(), listItems);
        listView.setAdapter(mainMenuAdapter);

        fillArrayList(listItems);

        // Loading the saved count lets the ad cadence carry on across app restarts rather than
        // starting again at zero.
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        count = preferences.getInt("key_ad_count", 0);

        //Ad
        mInterstitialAd = new InterstitialAd(getActivity());
        // The first ad starts loading as soon as the view is built, so it has a chance to be ready
        // by the sixth tap.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Navigation for a tap that showed an ad is deferred to this listener, because show() does
        // not block.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Opens the calculator for the row stored in position once the user dismisses the
                // ad.
                AdClosed();
            }
        });

        return rootView;
    }

    /**
     * Appends the nineteen entries in a fixed order, which sets the row positions from 0 to 18.
     * AdClosed matches entries by title, not by index, so reordering the rows here keeps
     * navigation working as long as every title still has a branch there.
     */
    private void fillArrayList(ArrayList<MainMenuModel> arrayList) {

        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_totalfluxcal),
                R.drawable.ic_title_totalfluxcal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_luminairesnumbercal),
                R.drawable.ic_title_luminairesnumbercal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_voltagedrop),
                R.drawable.ic_title_voltagedrop));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_voltagecal),
                R.drawable.ic_title_voltagecal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_currentcal),
                R.drawable.ic_title_currentcal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_powercal),
                R.drawable.ic_title_powercal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_powerfaccal),
                R.drawable.ic_title_powerfaccal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_resistancecal),
                R.drawable.ic_title_resistancecal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_reactancecal),
                R.drawable.ic_title_reactancecal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_impedancecal),
                R.drawable.ic_title_impedancecal));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_conductorresistance),
                R.drawable.ic_title_conductorresistance));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_maxwirelength),
                R.drawable.ic_title_maxwirelength));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_cablecurrentcarcap),
                R.drawable.ic_title_cablecurrentcarcap));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_circuitbreakersizing),
                R.drawable.ic_title_circuitbreakersizing));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_shortcircurrentmin),
                R.drawable.ic_title_shortcircurrentmin));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_earthingsystem),
                R.drawable.ic_title_earthingsystem));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_lightningprotect),
                R.drawable.ic_title_lightningprotect));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_powerfaccor),
                R.drawable.ic_title_powerfaccor));
        arrayList.add(new MainMenuModel(getResources().getString(R.string.title_activity_transformerwind),
                R.drawable.ic_title_transformerwind));

        // Handles every row tap. It updates and saves the ad counter, then either shows the ad or
        // navigates straight away.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The count goes up before the threshold test. For example, a saved value of 5 becomes
            // 6 on this tap. If an ad is loaded it is shown and the count is reset and saved as 0.
            // If no ad is loaded it stays at 6, so the next tap (7) tries again.
            count++;
            // Accepts indices 0 through 18, which matches the nineteen rows added above. A new row
            // needs its index accepted here and a branch in AdClosed.
            if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9 || position == 10 || position == 11 || position == 12 || position == 13 || position == 14 || position == 15 || position == 16 || position == 17 || position == 18) {
                // Copied into the field because AdClosed can run later from the ad callback, where
                // this lambda parameter is no longer available.
                this.position = position;

                if (count >= 6) {
                    if (mInterstitialAd.isLoaded()) {
                        //reset Ad counter
                        count = 0;
                        // The calculator is not started here. It opens from onAdClosed once the ad
                        // is dismissed.
                        mInterstitialAd.show();
                    } else {
                        // No ad is ready, so the calculator opens immediately and the count is
                        // left unchanged for the next attempt.
                        AdClosed();
                    }
                } else {
                    AdClosed();
                }
            }

            // Runs on every tap, so a reset to 0 or a raised count is saved before the next tap.
            // apply() writes in the background, without blocking the click.
            editor = preferences.edit();
            editor.putInt("key_ad_count", count);
            editor.apply();



        });

    }

    /**
     * Reads the title of the row at position and compares it with each title resource in turn,
     * starting the activity of the first match. For example, position 2 holds the voltage drop
     * title, so VoltageDrop starts. It is called both straight from the click handler and from the
     * ad listener. Afterwards it always requests a fresh ad, so one may be loaded before the
     * counter next reaches six.
     */
    private void AdClosed() {
        if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_totalfluxcal))) {
            startActivity(new Intent(getContext(), TotalFluxCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_luminairesnumbercal))) {
            startActivity(new Intent(getContext(), LuminairesNumberCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_voltagedrop))) {
            startActivity(new Intent(getContext(), VoltageDrop.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_voltagecal))) {
            startActivity(new Intent(getContext(), VoltageCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_currentcal))) {
            startActivity(new Intent(getContext(), CurrentCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_powercal))) {
            startActivity(new Intent(getContext(), PowerCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_powerfaccal))) {
            startActivity(new Intent(getContext(), PowerFacCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_resistancecal))) {
            startActivity(new Intent(getContext(), ResistanceCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_reactancecal))) {
            startActivity(new Intent(getContext(), ReactanceCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_impedancecal))) {
            startActivity(new Intent(getContext(), ImpedanceCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_conductorresistance))) {
            startActivity(new Intent(getContext(), ConductorResistance.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_maxwirelength))) {
            startActivity(new Intent(getContext(), MaxWireLength.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_cablecurrentcarcap))) {
            startActivity(new Intent(getContext(), CableCurrentCarCap.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_circuitbreakersizing))) {
            startActivity(new Intent(getContext(), CircuitBreakerSizing.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_shortcircurrentmin))) {
            startActivity(new Intent(getContext(), ShortCirCurrentMin.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_earthingsystem))) {
            startActivity(new Intent(getContext(), EarthingSystem.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_lightningprotect))) {
            startActivity(new Intent(getContext(), LightningProtect.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_powerfaccor))) {
            startActivity(new Intent(getContext(), PowerFacCor.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_transformerwind))) {
            startActivity(new Intent(getContext(), TransformerWind.class));
        }
        //reload Ad
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        // Re-reading the stored count when the fragment becomes visible again, such as after
        // returning from a calculator, keeps the field in step with what was last saved.
        super.onResume();

        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        count = preferences.getInt("key_ad_count", 0);
    }
}
