/*
 * Shows a list of 30 converter entries, each with a title and an icon, and opens the converter
 * activity for the tapped entry, sometimes putting an interstitial ad in front of it. onCreateView
 * builds the list and adapter, adds the items, attaches the click handler, restores a click
 * counter from shared preferences and starts loading the ad. A click stores its index in a field
 * and then either shows the ad or calls AdClosed directly. When a shown ad is dismissed, its
 * listener also calls AdClosed, which maps the stored item's title to an activity and requests a
 * fresh ad. The counter is written back to preferences on every click and read again in onResume.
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
import com.pelnevio.android.activities.conversions.ConvAngLinVelocity;
import com.pelnevio.android.activities.conversions.ConvAngle;
import com.pelnevio.android.activities.conversions.ConvDeltaStar;
import com.pelnevio.android.activities.conversions.ConvEnergy;
import com.pelnevio.android.activities.conversions.ConvIlluminance;
import com.pelnevio.android.activities.conversions.ConvIlluminanceEV;
import com.pelnevio.android.activities.conversions.ConvLength;
import com.pelnevio.android.activities.conversions.ConvLumensCandela;
import com.pelnevio.android.activities.conversions.ConvLumensLux;
import com.pelnevio.android.activities.conversions.ConvLumensWatts;
import com.pelnevio.android.activities.conversions.ConvLuminance;
import com.pelnevio.android.activities.conversions.ConvLuminanceEV;
import com.pelnevio.android.activities.conversions.ConvLuxCandela;
import com.pelnevio.android.activities.conversions.ConvLuxFootCandle;
import com.pelnevio.android.activities.conversions.ConvLuxWatts;
import com.pelnevio.android.activities.conversions.ConvMagnetic;
import com.pelnevio.android.activities.conversions.ConvPower;
import com.pelnevio.android.activities.conversions.ConvPressure;
import com.pelnevio.android.activities.conversions.ConvRGBCMYK;
import com.pelnevio.android.activities.conversions.ConvRGBHEX;
import com.pelnevio.android.activities.conversions.ConvRGBKelvin;
import com.pelnevio.android.activities.conversions.ConvSection;
import com.pelnevio.android.activities.conversions.ConvTemperature;
import com.pelnevio.android.activities.conversions.ConvTime;
import com.pelnevio.android.activities.conversions.ConvTorque;
import com.pelnevio.android.activities.conversions.ConvTrigonometric;
import com.pelnevio.android.activities.conversions.ConvVoltage;
import com.pelnevio.android.activities.conversions.ConvVolume;
import com.pelnevio.android.activities.conversions.ConvWeight;
import com.pelnevio.android.activities.conversions.ConvkWhAh;
import com.pelnevio.android.adapters.MainMenuAdapter;
import com.pelnevio.android.models.MainMenuModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainTabFragment4 extends Fragment {

    /**
     * Backing list for the adapter; entries are added after setAdapter, and AdClosed indexes into
     * it by the stored click position.
     */
    private ArrayList<MainMenuModel> listItems;
    /**
     * Built once and reused, both for the first load and for each reload in AdClosed.
     */
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Clicks since the ad was last shown; it is saved under key_ad_count in the pref_ad_count
     * file, so it outlives this fragment instance.
     */
    private int count;
    /**
     * Index of the last clicked item. It is kept in a field because AdClosed takes no arguments
     * and may run later from the ad listener, after the click handler has returned.
     */
    private int position;
    /**
     * A field rather than a local so that fillArrayList can attach the click listener to it.
     */
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_tab_4, container, false);

        listItems = new ArrayList<>();

        listView = (ListView) view.findViewById(R.id.menu_list_view);
        MainMenuAdapter adapter = new MainMenuAdapter(getActivity(), listItems);
        listView.setAdapter(adapter);

        // Must come after the findViewById call above, because fillArrayList also sets the click
        // listener on listView.
        fillArrayList(listItems);

        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved yet.
        count = preferences.getInt("key_ad_count", 0);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        adRequest = new AdRequest.Builder().build();
        // Loading starts at once so that an ad can be ready by the time the counter reaches 6.
        mInterstitialAd.loadAd(adRequest);

        // Navigation after a shown ad happens here: the click handler only calls show(), and the
        // chosen converter opens once the user dismisses the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdClosed();
            }
        });

        return view;
    }

    /**
     * Adds the 30 menu entries in display order, indices 0 to 29, and then installs the click
     * handler. AdClosed later matches on each entry's title string, so a new entry needs both a
     * line here and a matching branch there.
     */
    private void fillArrayList(ArrayList<MainMenuModel> list){
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convdeltastar), R.drawable.ic_title_convdeltastar));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convkwhah), R.drawable.ic_title_convkwhah));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convpower), R.drawable.ic_title_convpower));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convvoltage), R.drawable.ic_title_convvoltage));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convsection), R.drawable.ic_title_convsection));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convtrigonometric), R.drawable.ic_title_convtrigonometric));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convangle), R.drawable.ic_title_convangle));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convanglinvelocity), R.drawable.ic_title_convanglinvelocity));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convlength), R.drawable.ic_title_convlength));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convenergy), R.drawable.ic_title_convenergy));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convpressure), R.drawable.ic_title_convpressure));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convtorque), R.drawable.ic_title_convtorque));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convmagnetic), R.drawable.ic_title_convmagnetic));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convtemperature), R.drawable.ic_title_convtemperature));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convvolume), R.drawable.ic_title_convvolume));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convweight), R.drawable.ic_title_convweight));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convtime), R.drawable.ic_title_convtime));

        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convluminance), R.drawable.ic_title_convluminance));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convilluminance), R.drawable.ic_title_convilluminance));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convlumenslux), R.drawable.ic_title_convlumenslux));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convlumenswatts), R.drawable.ic_title_convlumenswatts));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convlumenscandela), R.drawable.ic_title_convlumenscandela));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convluxwatts), R.drawable.ic_title_convluxwatts));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convluxcandela), R.drawable.ic_title_convluxcandela));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convluxfootcandle), R.drawable.ic_title_convluxfootcandle));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convluminanceev), R.drawable.ic_title_convluminanceev));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convilluminanceev), R.drawable.ic_title_convilluminanceev));

        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convrgbcmyk), R.drawable.ic_title_convrgbcmyk));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convrgbhex), R.drawable.ic_title_convrgbhex));
        list.add(new MainMenuModel(getResources().getString(R.string.title_activity_convrgbkelvin), R.drawable.ic_title_convrgbkelvin));

        // Every click counts; from the sixth on, the interstitial is shown if loaded
        listView.setOnItemClickListener((parent, view, position, id) -> {
            count = count + 1;
            // Positions 0 to 29 cover every entry added above, so any tap on the list passes this
            // test. An entry at index 30 or later would still raise the counter but would never be
            // opened unless its index is added here.
            if (position == 0 || position == 1 || position == 2 || position == 3 || position == 4
                    || position == 5 || position == 6 || position == 7 || position == 8
                    || position == 9 || position == 10 || position == 11 || position == 12
                    || position == 13 || position == 14 || position == 15 || position == 16
                    || position == 17 ||position == 18 || position == 19 || position == 20
                    || position == 21 || position == 22 || position == 23 || position == 24
                    || position == 25 || position == 26 || position == 27 || position == 28
                    || position == 29){
                // The lambda's position parameter shadows the field, so this.position is needed to
                // store the index where AdClosed can read it.
                this.position = position;
                // Example: with 5 stored, the next click makes 6. If the ad is loaded, the counter
                // drops to 0, the ad shows, and the converter opens once the ad is closed. If the
                // ad is not loaded, the counter stays at 6 and the converter opens at once, so
                // each later click tries again until an ad is ready.
                if(count >= 6){
                    if (mInterstitialAd.isLoaded()) {
                        // The reset happens before show(), so the value saved below is 0 and the
                        // next ad needs six more clicks.
                        count = 0;
                        mInterstitialAd.show();
                    } else {
                        AdClosed();
                    }
                }else {
                    AdClosed();
                }
            }
            // Runs on every click, including the reset case, so the stored count matches the
            // field. apply() commits in the background and does not block the click handler.
            editor = preferences.edit();
            editor.putInt("key_ad_count", count);
            editor.apply();
        });
    }

    /**
     * Starts the converter activity for the item at the stored position by comparing its title
     * with each converter's title resource. The first equal title wins, and a title with no branch
     * opens nothing. It is reached both directly from a click and from the ad listener's
     * onAdClosed.
     */
    private void AdClosed(){
        if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convdeltastar))){
            startActivity(new Intent(getContext(), ConvDeltaStar.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convkwhah))){
            startActivity(new Intent(getContext(), ConvkWhAh.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convpower))){
            startActivity(new Intent(getContext(), ConvPower.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convvoltage))){
            startActivity(new Intent(getContext(), ConvVoltage.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convsection))){
            startActivity(new Intent(getContext(), ConvSection.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convtrigonometric))){
            startActivity(new Intent(getContext(), ConvTrigonometric.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convangle))){
            startActivity(new Intent(getContext(), ConvAngle.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convanglinvelocity))){
            startActivity(new Intent(getContext(), ConvAngLinVelocity.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convlength))){
            startActivity(new Intent(getContext(), ConvLength.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convenergy))){
            startActivity(new Intent(getContext(), ConvEnergy.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convpressure))){
            startActivity(new Intent(getContext(), ConvPressure.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convtorque))){
            startActivity(new Intent(getContext(), ConvTorque.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convmagnetic))){
            startActivity(new Intent(getContext(), ConvMagnetic.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convtemperature))){
            startActivity(new Intent(getContext(), ConvTemperature.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convvolume))){
            startActivity(new Intent(getContext(), ConvVolume.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convweight))){
            startActivity(new Intent(getContext(), ConvWeight.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convtime))){
            startActivity(new Intent(getContext(), ConvTime.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convluminance))){
            startActivity(new Intent(getContext(), ConvLuminance.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convilluminance))){
            startActivity(new Intent(getContext(), ConvIlluminance.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convlumenslux))){
            startActivity(new Intent(getContext(), ConvLumensLux.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convlumenswatts))){
            startActivity(new Intent(getContext(), ConvLumensWatts.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convlumenscandela))){
            startActivity(new Intent(getContext(), ConvLumensCandela.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convluxwatts))){
            startActivity(new Intent(getContext(), ConvLuxWatts.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convluxcandela))){
            startActivity(new Intent(getContext(), ConvLuxCandela.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convluxfootcandle))){
            startActivity(new Intent(getContext(), ConvLuxFootCandle.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convluminanceev))){
            startActivity(new Intent(getContext(), ConvLuminanceEV.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convilluminanceev))){
            startActivity(new Intent(getContext(), ConvIlluminanceEV.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convrgbcmyk))){
            startActivity(new Intent(getContext(), ConvRGBCMYK.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convrgbhex))){
            startActivity(new Intent(getContext(), ConvRGBHEX.class));
        }
        else if (listItems.get(position).getItemName().equals(getResources().getString(R.string.title_activity_convrgbkelvin))){
            startActivity(new Intent(getContext(), ConvRGBKelvin.class));
        }
        // Requests a new interstitial after every navigation, whether or not an ad was shown, so
        // one can be loaded for the next time the counter reaches six.
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the saved counter again each time the fragment resumes, for example after
        // returning from a converter activity, so the field matches the stored value.
        preferences = getActivity().getSharedPreferences("pref_ad_count", Context.MODE_PRIVATE);
        count = preferences.getInt("key_ad_count", 0);
    }
}
