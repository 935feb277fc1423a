/*
 * Shows a list of 24 reference topics, each a title and an icon, and opens the matching screen
 * when one is tapped, sometimes after a full-screen interstitial ad. onCreateView builds the rows
 * and registers the tap handler through fillArrayList, then reads a tap counter from shared
 * preferences and starts loading an ad. Each tap raises the counter and stores the tapped index.
 * Once the counter reaches six and an ad is ready, the ad is shown and the screen opens from its
 * close callback; otherwise AdClosed opens the screen at once. AdClosed picks the target by
 * comparing the tapped row's title with the string resources, then requests a fresh ad, and the
 * counter is saved after every tap and re-read in onResume.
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
import com.pelnevio.android.activities.resources.ApplianceClasses;
import com.pelnevio.android.activities.resources.BulbShapes;
import com.pelnevio.android.activities.resources.CCTVResolutions;
import com.pelnevio.android.activities.resources.ColorTemperature;
import com.pelnevio.android.activities.resources.ConvWireSize;
import com.pelnevio.android.activities.resources.ElectricityWorld;
import com.pelnevio.android.activities.resources.FiberOpticColorCode;
import com.pelnevio.android.activities.resources.FuseApplication;
import com.pelnevio.android.activities.resources.FuseClasses;
import com.pelnevio.android.activities.resources.IpIkNema;
import com.pelnevio.android.activities.resources.LampFittings;
import com.pelnevio.android.activities.resources.LampTypes;
import com.pelnevio.android.activities.resources.PlugSocket;
import com.pelnevio.android.activities.resources.SIPrefixes;
import com.pelnevio.android.activities.resources.SMDLed;
import com.pelnevio.android.activities.resources.TableLuminousEff;
import com.pelnevio.android.activities.resources.TableReactance;
import com.pelnevio.android.activities.resources.TableResistivity;
import com.pelnevio.android.activities.resources.TableUniVolDrop;
import com.pelnevio.android.activities.resources.ThermocoupleColor;
import com.pelnevio.android.activities.resources.TrippingCurves;
import com.pelnevio.android.activities.resources.UnitsMeasurement;
import com.pelnevio.android.activities.resources.VisibleSpectrum;
import com.pelnevio.android.activities.resources.WiringColorCode;
import com.pelnevio.android.adapters.MainMenuAdapter;
import com.pelnevio.android.models.MainMenuModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainTabFragment5 extends Fragment {

    /**
     * Menu rows in display order. AdClosed looks up the row for a tapped index here, so order and
     * contents must match what the tap handler reports.
     */
    private ArrayList<MainMenuModel> listItems;
    private ListView listView;
    /**
     * Taps counted since the last shown ad. It is mirrored in the pref_ad_count file under
     * key_ad_count, so it carries over between launches.
     */
    private int count;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Index of the most recently tapped row. AdClosed may run later from the ad's close callback
     * and has no parameter, so the tap handler must set this before any path that leads to
     * AdClosed.
     */
    private int position;
    private InterstitialAd mInterstitialAd;
    /**
     * Built once and reused, both for the first load and for every reload at the end of AdClosed.
     */
    private AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_tab_5, container, false);
        listItems = new ArrayList<MainMenuModel>();
        listView = (ListView) view.findViewById(R.id.menu_list_view);
        MainMenuAdapter adapter = new MainMenuAdapter(getActivity(), listItems);
        listView.setAdapter(adapter);
        // Runs after listView is assigned, because fillArrayList attaches the tap handler to it.
        // The handler also uses preferences and mInterstitialAd, which are set below; this works
        // because taps only arrive after this view is returned.
        fillArrayList(listItems);
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        // A missing key yields 0, so the first run starts counting from zero.
        count = preferences.getInt("key_ad_count", 0);

        this.mInterstitialAd = new InterstitialAd(getActivity());
        this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        // Loading starts now so an ad may be ready by the sixth tap. The tap handler checks
        // isLoaded before calling show.
        this.mInterstitialAd.loadAd(adRequest);
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // When the ad is dismissed, the screen for the row stored in position opens,
                // finishing the tap that triggered the ad.
                AdClosed();
            }
        });
        return view;
    }

    /**
     * Adds the 24 rows in the order that the handler's position range and AdClosed depend on, then
     * registers the tap handler on listView.
     */
    private void fillArrayList(ArrayList<MainMenuModel> listItems) {
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_trippingcurves), R.drawable.ic_title_trippingcurves));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_fuseapplication), R.drawable.ic_title_fuseapplication));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_fuseclasses), R.drawable.ic_title_fuseclasses));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_applianceclasses), R.drawable.ic_title_applianceclasses));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_ipiknema), R.drawable.ic_title_ipiknema));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_convwiresize), R.drawable.ic_title_convwiresize));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_tablereactance), R.drawable.ic_title_tablereactance));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_tableresistivity), R.drawable.ic_title_tableresistivity));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_tableunivoldrop), R.drawable.ic_title_tableunivoldrop));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_siprefixes), R.drawable.ic_title_siprefixes));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_unitsmeasurement), R.drawable.ic_title_unitsmeasurement));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_cctvresolutions), R.drawable.ic_title_cctvresolutions));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_thermocouplecolor), R.drawable.ic_title_thermocouplecolor));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_wiringcolorcode), R.drawable.ic_title_wiringcolorcode));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_fiberopticcolorcode), R.drawable.ic_title_fiberopticcolorcode));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_electricityworld), R.drawable.ic_title_electricityworld));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_plugsocket), R.drawable.ic_title_plugsocket));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_lamptypes), R.drawable.ic_title_lamptypes));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_lampfittings), R.drawable.ic_title_lampfittings));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_bulbshapes), R.drawable.ic_title_bulbshapes));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_tableluminouseff), R.drawable.ic_title_tableluminouseff));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_smdled), R.drawable.ic_title_smdled));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_colortemperature), R.drawable.ic_title_colortemperature));
        listItems.add(new MainMenuModel(getResources().getString(R.string.title_activity_visiblespectrum), R.drawable.ic_title_visiblespectrum));
        // Every sixth opened item shows an interstitial first, if one is loaded
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            // The counter is raised before the check. Starting from 0, taps one to five open their
            // screens directly, and the sixth tap sees 6 and tries the ad.
            count = count + 1;
            // Covers indices 0 through 23, exactly the 24 rows added above. Any other position
            // still raises and saves the counter but opens nothing.
            if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5 || position == 6 || position == 7 || position == 8 || position == 9 || position == 10 || position == 11
                    || position == 12 || position == 13 || position == 14 || position == 15 || position == 16 || position == 17 || position == 18 || position == 19 || position == 20 || position == 21 || position == 22 || position == 23) {
                // The lambda parameter hides the field, so this. is needed to keep the index for
                // AdClosed.
                this.position = position;
                if (count >= 6) {
                    if (mInterstitialAd.isLoaded()) {
                        // Reset before show, so the value saved at the end of this tap is 0 and
                        // the next ad needs six more taps.
                        count = 0;
                        mInterstitialAd.show();
                    } else {
                        // No ad is ready, so the screen opens at once. The counter is not reset
                        // here, so each later tap tries the ad again until one has loaded.
                        AdClosed();
                    }
                } else {
                    AdClosed();
                }
            }
            // Runs on every tap, whether or not the position matched. Saving the reset as well
            // keeps the stored value equal to count, and apply writes it without blocking the tap.
            editor = preferences.edit();
            editor.putInt("key_ad_count", count);
            editor.apply();
        });
    }

    /**
     * Matches by title text rather than by index: each row opens the activity whose title resource
     * equals the row's name. The first equal branch wins, and if nothing matches, no screen opens
     * but an ad is still requested.
     */
    private void AdClosed() {
        if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_trippingcurves))) {
            startActivity(new Intent(getContext(), TrippingCurves.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_fuseapplication))) {
            startActivity(new Intent(getContext(), FuseApplication.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_fuseclasses))) {
            startActivity(new Intent(getContext(), FuseClasses.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_applianceclasses))) {
            startActivity(new Intent(getContext(), ApplianceClasses.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_ipiknema))) {
            startActivity(new Intent(getContext(), IpIkNema.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convwiresize))) {
            startActivity(new Intent(getContext(), ConvWireSize.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_tablereactance))) {
            startActivity(new Intent(getContext(), TableReactance.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_tableresistivity))) {
            startActivity(new Intent(getContext(), TableResistivity.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_tableunivoldrop))) {
            startActivity(new Intent(getContext(), TableUniVolDrop.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_siprefixes))) {
            startActivity(new Intent(getContext(), SIPrefixes.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_unitsmeasurement))) {
            startActivity(new Intent(getContext(), UnitsMeasurement.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_cctvresolutions))) {
            startActivity(new Intent(getContext(), CCTVResolutions.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_thermocouplecolor))) {
            startActivity(new Intent(getContext(), ThermocoupleColor.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_wiringcolorcode))) {
            startActivity(new Intent(getContext(), WiringColorCode.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_fiberopticcolorcode))) {
            startActivity(new Intent(getContext(), FiberOpticColorCode.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_electricityworld))) {
            startActivity(new Intent(getContext(), ElectricityWorld.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_plugsocket))) {
            startActivity(new Intent(getContext(), PlugSocket.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_lamptypes))) {
            startActivity(new Intent(getContext(), LampTypes.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_lampfittings))) {
            startActivity(new Intent(getContext(), LampFittings.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_bulbshapes))) {
            startActivity(new Intent(getContext(), BulbShapes.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_tableluminouseff))) {
            startActivity(new Intent(getContext(), TableLuminousEff.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_smdled))) {
            startActivity(new Intent(getContext(), SMDLed.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_colortemperature))) {
            startActivity(new Intent(getContext(), ColorTemperature.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_visiblespectrum))) {
            startActivity(new Intent(getContext(), VisibleSpectrum.class));
        }
        // Requests the next ad after every navigation, whether or not one was shown, so an ad can
        // be ready the next time the counter reaches six.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored counter when the fragment comes back, for example after the user
        // returns from an opened screen. The in-memory count then matches the file before the next
        // tap adds to it.
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        count = preferences.getInt("key_ad_count", 0);
    }
}
