/*
 * Builds the third tab's menu of 13 motor calculator and reference screens and opens the one
 * matching a tapped row, putting an interstitial ad in front of some taps. onCreateView fills the
 * list, restores the tap count and starts loading an ad. Each tap raises the count and records the
 * row in the position field, then either shows the ad or calls AdClosed at once. AdClosed starts
 * the activity whose title matches the recorded row and requests a new ad; it also runs from the
 * ad's close callback. The count uses the same preference file and key as MainTabFragment2, so
 * both tabs advance one shared counter.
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
import com.pelnevio.android.activities.motor.MotorCurrentCal;
import com.pelnevio.android.activities.motor.MotorCurrentUnbalance;
import com.pelnevio.android.activities.motor.MotorDiagrams;
import com.pelnevio.android.activities.motor.MotorEfficiencyCal;
import com.pelnevio.android.activities.motor.MotorInsulationClass;
import com.pelnevio.android.activities.motor.MotorPowerCal;
import com.pelnevio.android.activities.motor.MotorPowerFacCal;
import com.pelnevio.android.activities.motor.MotorPowerFacCor;
import com.pelnevio.android.activities.motor.MotorRPMCal;
import com.pelnevio.android.activities.motor.MotorSlipCal;
import com.pelnevio.android.activities.motor.MotorTerminalMarking;
import com.pelnevio.android.activities.motor.MotorTorqueCal;
import com.pelnevio.android.activities.motor.MotorVoltageUnbalance;
import com.pelnevio.android.adapters.MainMenuAdapter;
import com.pelnevio.android.models.MainMenuModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainTabFragment3 extends Fragment {

    /**
     * Menu rows in display order; the click listener's index and AdClosed's lookup both refer to
     * positions in this list.
     */
    private ArrayList<MainMenuModel> listItems;
    private ListView listView;
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;
    /**
     * Row chosen by the latest tap, kept in a field because the ad's onAdClosed callback needs it
     * and does not receive a row.
     */
    private int position;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Taps since an ad was last shown, persisted after each tap and reloaded in onCreateView and
     * onResume.
     */
    private int count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_tab_3, container, false);

        listItems = new ArrayList<>();
        listView = v.findViewById(R.id.menu_list_view);
        MainMenuAdapter listAdapter = new MainMenuAdapter(getActivity(), listItems);
        listView.setAdapter(listAdapter);

        // Must run after listView is set, because it also attaches the click listener.
        fillArrayList(listItems);

        //Initialize Count from memory
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been stored yet.
        count = preferences.getInt("key_ad_count", 0);

        // Initialize Interstitial ad
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // A dismissed ad hands control back to AdClosed, which opens the stored row.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdClosed();
            }
        });

        return v;
    }

    /**
     * Adds the 13 rows, indexes 0 to 12, and wires the tap handler that counts taps and decides
     * whether an ad goes first.
     */
    private void fillArrayList(ArrayList<MainMenuModel> list) {
        // Adding items to arrayList
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorcurrentcal), R.drawable.ic_title_motorcurrentcal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorpowercal), R.drawable.ic_title_motorpowercal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorpowerfaccal), R.drawable.ic_title_motorpowerfaccal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorefficiencycal), R.drawable.ic_title_motorefficiencycal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motortorquecal), R.drawable.ic_title_motortorquecal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorrpmcal), R.drawable.ic_title_motorrpmcal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorslipcal), R.drawable.ic_title_motorslipcal));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorpowerfaccor), R.drawable.ic_title_motorpowerfaccor));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorvoltageunbalance), R.drawable.ic_title_motorvoltageunbalance));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorcurrentunbalance), R.drawable.ic_title_motorcurrentunbalance));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorinsulationclass), R.drawable.ic_title_motorinsulationclass));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motorterminalmarking), R.drawable.ic_title_motorterminalmarking));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_motordiagrams), R.drawable.ic_title_motordiagrams));

        // Adding OnItemClickListener
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Increase count number by 1
            count++;

            // Accepts indexes 0 through 12, which matches each of the 13 rows added above.
            if (position == 0 || position == 1 || position == 2 || position == 3 ||
                    position == 4 || position == 5 || position == 6 ||
                    position == 7 || position == 8 || position == 9 ||
                    position == 10 || position == 11 || position == 12) {

                // Saved before the ad decision so that either path into AdClosed opens this row.
                this.position = position;

                // Once count number reaches 6 the interstitial ad will show.
                if (count >= 6) {
                    // Example: the sixth counted tap brings count to 6; a loaded ad is shown and
                    // count goes back to 0, while an unloaded ad leaves count at 6 or more and the
                    // tap opens its screen immediately.
                    if (mInterstitialAd.isLoaded()) {
                        // Reset count number to 0
                        count = 0;
                        // Navigation is deferred to onAdClosed, so AdClosed is not called on this
                        // path.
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
            // Saved after every tap, whichever path ran, so the other tab's fragment reads the
            // latest value when it resumes.
            editor.putInt("key_ad_count", count);
            editor.apply();
        });
    }

    /**
     * Walks the title strings in order, starts the activity whose title equals the stored row's
     * name, and starts nothing if none match. It then requests a new ad with the same request, so
     * one can be loaded for the next tap that reaches the threshold.
     */
    private void AdClosed()
    {
        // Comparison is by title, not index, so the branch order here need not follow the row
        // order in fillArrayList.
        if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorcurrentcal))) {
            startActivity(new Intent(getContext(), MotorCurrentCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorpowercal))) {
            startActivity(new Intent(getContext(), MotorPowerCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorpowerfaccal))) {
            startActivity(new Intent(getContext(), MotorPowerFacCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorefficiencycal))) {
            startActivity(new Intent(getContext(), MotorEfficiencyCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motortorquecal))) {
            startActivity(new Intent(getContext(), MotorTorqueCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorrpmcal))) {
            startActivity(new Intent(getContext(), MotorRPMCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorslipcal))) {
            startActivity(new Intent(getContext(), MotorSlipCal.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorpowerfaccor))) {
            startActivity(new Intent(getContext(), MotorPowerFacCor.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorvoltageunbalance))) {
            startActivity(new Intent(getContext(), MotorVoltageUnbalance.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorcurrentunbalance))) {
            startActivity(new Intent(getContext(), MotorCurrentUnbalance.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorinsulationclass))) {
            startActivity(new Intent(getContext(), MotorInsulationClass.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motorterminalmarking))) {
            startActivity(new Intent(getContext(), MotorTerminalMarking.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_motordiagrams))) {
            startActivity(new Intent(getContext(), MotorDiagrams.class));
        }

        // Load new ad from the server.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        //Initialize Count from memory
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        // Reloaded on each resume, since taps in the other tab may have changed the shared stored
        // count.
        count = preferences.getInt("key_ad_count", 0);
    }
}
