/*
 * Shows a list of 26 connector pinout entries and opens the matching pinout activity when one is
 * tapped, sometimes showing an interstitial ad first. onCreateView builds the list and its
 * adapter, reads a saved tap counter and starts loading the ad. fillArrayList adds the entries and
 * installs the click handler. That handler stores the tapped index in a field, increments and
 * saves the counter, then either shows the ad or calls AdClosed directly; the ad listener calls
 * AdClosed once the ad is dismissed. AdClosed reads the stored index, picks the activity by
 * matching the entry's title, and starts loading the next ad.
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
import com.pelnevio.android.activities.pinouts.PinoutAppleDock;
import com.pelnevio.android.activities.pinouts.PinoutAppleLightning;
import com.pelnevio.android.activities.pinouts.PinoutDVI;
import com.pelnevio.android.activities.pinouts.PinoutEthernet;
import com.pelnevio.android.activities.pinouts.PinoutFireWire;
import com.pelnevio.android.activities.pinouts.PinoutHDMI;
import com.pelnevio.android.activities.pinouts.PinoutIEC60320;
import com.pelnevio.android.activities.pinouts.PinoutISO10487;
import com.pelnevio.android.activities.pinouts.PinoutLCD;
import com.pelnevio.android.activities.pinouts.PinoutLED;
import com.pelnevio.android.activities.pinouts.PinoutMIDI;
import com.pelnevio.android.activities.pinouts.PinoutMolex;
import com.pelnevio.android.activities.pinouts.PinoutPOE;
import com.pelnevio.android.activities.pinouts.PinoutPS2;
import com.pelnevio.android.activities.pinouts.PinoutRJ;
import com.pelnevio.android.activities.pinouts.PinoutRS232;
import com.pelnevio.android.activities.pinouts.PinoutRaspberryPI;
import com.pelnevio.android.activities.pinouts.PinoutSATA;
import com.pelnevio.android.activities.pinouts.PinoutSCART;
import com.pelnevio.android.activities.pinouts.PinoutSD;
import com.pelnevio.android.activities.pinouts.PinoutSIM;
import com.pelnevio.android.activities.pinouts.PinoutSVideo;
import com.pelnevio.android.activities.pinouts.PinoutThunderbolt;
import com.pelnevio.android.activities.pinouts.PinoutUSB;
import com.pelnevio.android.activities.pinouts.PinoutVGA;
import com.pelnevio.android.activities.pinouts.PinoutXLR;
import com.pelnevio.android.adapters.MainMenuAdapter;
import com.pelnevio.android.models.MainMenuModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainTabFragment6 extends Fragment {
    /**
     * Menu entries, shared by reference with the adapter; the order in which fillArrayList adds
     * them fixes the click positions 0 to 25.
     */
    private ArrayList<MainMenuModel> listItems;
    private ListView listView;
    private InterstitialAd mInterstitialAd;
    /**
     * Built once and reused for the first load and for every reload in AdClosed.
     */
    private AdRequest adRequest;
    /**
     * position carries the tapped index from the click handler to AdClosed, which may run only
     * later, when the ad is closed. count is the number of taps since the last shown ad, mirrored
     * in preferences.
     */
    private int position, count;
    /**
     * Preferences file holding the tap counter under key_ad_count, so the count survives leaving
     * this screen and restarting the app.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_main_tab_6, container, false);

        listItems = new ArrayList<>();
        listView = (ListView) rootView.findViewById(R.id.menu_list_view);
        // The adapter receives the same list object that fillArrayList fills on the next lines, so
        // the entries are in place before the view is returned.
        MainMenuAdapter adapter = new MainMenuAdapter(getActivity(), listItems);
        listView.setAdapter(adapter);
        // Must run after listView is assigned, because fillArrayList also sets the click listener
        // on it.
        fillArrayList(listItems);

        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        // Falls back to 0 when no count has been saved yet.
        count = preferences.getInt("key_ad_count", 0);

        // Loading starts as soon as the view is created, so the ad has time to be ready by the
        // time the counter reaches 6.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Closing the ad leads to AdClosed, which opens the activity for the index the click
        // handler stored before showing the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdClosed();
            }
        });

        return rootView;
    }

    /**
     * Adds 26 title and icon pairs in a fixed order, so index 0 is Ethernet and index 25 is IEC
     * 60320. It then installs the tap handler that drives the ad counter and navigation.
     */
    private void fillArrayList(ArrayList<MainMenuModel> listItems) {
        MainMenuModel itemModel;

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutethernet), R.drawable.ic_title_pinoutethernet);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutpoe), R.drawable.ic_title_pinoutpoe);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutrj), R.drawable.ic_title_pinoutrj);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutusb), R.drawable.ic_title_pinoutusb);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutrs232), R.drawable.ic_title_pinoutrs232);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutfirewire), R.drawable.ic_title_pinoutfirewire);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutmolex), R.drawable.ic_title_pinoutmolex);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutsata), R.drawable.ic_title_pinoutsata);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutps2), R.drawable.ic_title_pinoutps2);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinouthdmi), R.drawable.ic_title_pinouthdmi);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutvga), R.drawable.ic_title_pinoutvga);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutdvi), R.drawable.ic_title_pinoutdvi);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutscart), R.drawable.ic_title_pinoutscart);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutsvideo), R.drawable.ic_title_pinoutsvideo);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutxlr), R.drawable.ic_title_pinoutxlr);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutmidi), R.drawable.ic_title_pinoutmidi);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutiso10487), R.drawable.ic_title_pinoutiso10487);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutapplelightning), R.drawable.ic_title_pinoutapplelightning);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutappledock), R.drawable.ic_title_pinoutappledock);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutthunderbolt), R.drawable.ic_title_pinoutthunderbolt);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutsd), R.drawable.ic_title_pinoutsdcard);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutsim), R.drawable.ic_title_pinoutsimcard);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutraspberrypi), R.drawable.ic_title_pinoutraspberry);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutled), R.drawable.ic_title_pinoutled);
        listItems.add(itemModel);

        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutlcd), R.drawable.ic_title_pinoutlcd);
        listItems.add(itemModel);

        // Last entry, index 25; the position check in the click handler covers indices up to this
        // one.
        itemModel = new MainMenuModel(getResources().getString(R.string.title_activity_pinoutiec60320), R.drawable.ic_title_pinoutiec60320);
        listItems.add(itemModel);

        // The lambda parameter position shadows the field of the same name, so the field is
        // written through MainTabFragment6.this.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Incremented before the position check, so the counter grows on every tap.
            count++;
            // Accepts indices 0 to 25, one for each entry added above. A tap on any other index
            // would only increment and save the counter, without opening anything.
            if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4 || position == 5 ||
                    position == 6 || position == 7 || position == 8 || position == 9 || position == 10 || position == 11 ||
                    position == 12 || position == 13 || position == 14 || position == 15 || position == 16 || position == 17 ||
                    position == 18 || position == 19 || position == 20 || position == 21 || position == 22 || position == 23 || position == 24 ||
                    position == 25) {
                // Saved in the field so AdClosed can still find the tapped entry if it runs later
                // from the ad listener.
                MainTabFragment6.this.position = position;

                // Every sixth click shows the interstitial; the activity opens once it is closed.
                if (count >= 6) {
                    // Example: a saved count of 5 becomes 6 on the next tap. If the ad is loaded,
                    // the count is reset to 0 and the ad is shown. If not, the activity opens at
                    // once, 6 is saved, and the following tap (7) tries the ad again.
                    if (mInterstitialAd.isLoaded()) {
                        count = 0;
                        mInterstitialAd.show();
                    } else {
                        AdClosed();
                    }
                } else {
                    AdClosed();
                }
            }

            // The count is written back after every tap: 0 after an ad is shown, the incremented
            // value otherwise. The next onResume reads it from here.
            editor = preferences.edit();
            editor.putInt("key_ad_count", count);
            editor.apply();
        });
    }

    /**
     * Resolves the stored position to an activity by comparing the entry's title with each title
     * string, not by the index itself. The first matching branch wins. If no title matches,
     * nothing is started, but the ad is still reloaded. Runs either straight from the click
     * handler or from the ad listener after the ad is closed.
     */
    private void AdClosed() {
        if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutethernet))) {
            startActivity(new Intent(getContext(), PinoutEthernet.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutpoe))) {
            startActivity(new Intent(getContext(), PinoutPOE.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutrj))) {
            startActivity(new Intent(getContext(), PinoutRJ.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutusb))) {
            startActivity(new Intent(getContext(), PinoutUSB.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutrs232))) {
            startActivity(new Intent(getContext(), PinoutRS232.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutfirewire))) {
            startActivity(new Intent(getContext(), PinoutFireWire.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutmolex))) {
            startActivity(new Intent(getContext(), PinoutMolex.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutsata))) {
            startActivity(new Intent(getContext(), PinoutSATA.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutps2))) {
            startActivity(new Intent(getContext(), PinoutPS2.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinouthdmi))) {
            startActivity(new Intent(getContext(), PinoutHDMI.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutvga))) {
            startActivity(new Intent(getContext(), PinoutVGA.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutdvi))) {
            startActivity(new Intent(getContext(), PinoutDVI.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutscart))) {
            startActivity(new Intent(getContext(), PinoutSCART.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutsvideo))) {
            startActivity(new Intent(getContext(), PinoutSVideo.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutxlr))) {
            startActivity(new Intent(getContext(), PinoutXLR.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutmidi))) {
            startActivity(new Intent(getContext(), PinoutMIDI.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutiso10487))) {
            startActivity(new Intent(getContext(), PinoutISO10487.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutapplelightning))) {
            startActivity(new Intent(getContext(), PinoutAppleLightning.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutappledock))) {
            startActivity(new Intent(getContext(), PinoutAppleDock.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutthunderbolt))) {
            startActivity(new Intent(getContext(), PinoutThunderbolt.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutsd))) {
            startActivity(new Intent(getContext(), PinoutSD.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutsim))) {
            startActivity(new Intent(getContext(), PinoutSIM.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutraspberrypi))) {
            startActivity(new Intent(getContext(), PinoutRaspberryPI.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutled))) {
            startActivity(new Intent(getContext(), PinoutLED.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutlcd))) {
            startActivity(new Intent(getContext(), PinoutLCD.class));
        } else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_pinoutiec60320))) {
            startActivity(new Intent(getContext(), PinoutIEC60320.class));
        }

        // Requests the next interstitial so that a later tap reaching the threshold can find
        // isLoaded true. This also runs when the activity opened without an ad being shown.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rereads the counter on every resume, so it picks up any value written to the same
        // preferences key while this fragment was not in the foreground.
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        count = preferences.getInt("key_ad_count", 0);
    }
}
