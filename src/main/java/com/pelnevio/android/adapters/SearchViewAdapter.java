/*
 * Shows a searchable list of menu entries, each drawn as a name and an icon, and opens the
 * matching screen when a row is tapped. The constructor keeps the caller's list as the displayed
 * list and copies every entry into a second, full list. Filter clears the displayed list and
 * refills it from that full copy with the entries whose lowercased name contains the lowercased
 * query, then calls notifyDataSetChanged. The list view then calls getCount and getView again, and
 * getView binds each row and sets a click listener that picks the activity by comparing the row's
 * name with localized title strings.
 */
package com.pelnevio.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevio.android.R;
import com.pelnevio.android.activities.basics.CapacitorCode;
import com.pelnevio.android.activities.basics.ConnectionCapacitor;
import com.pelnevio.android.activities.basics.ConnectionResistor;
import com.pelnevio.android.activities.basics.FuseColorCode;
import com.pelnevio.android.activities.basics.InductorCode;
import com.pelnevio.android.activities.basics.InductorColorCode;
import com.pelnevio.android.activities.basics.ResistorColorCode;
import com.pelnevio.android.activities.basics.SMDResistorCode;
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
import com.pelnevio.android.activities.lighting.LuminairesNumberCal;
import com.pelnevio.android.activities.lighting.StripLedPowerSupply;
import com.pelnevio.android.activities.lighting.TotalFluxCal;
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
import com.pelnevio.android.models.MainMenuModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The list view first asks getCount and then calls getView for each visible position. All of
 * getCount, getItem, getItemId and getView read listItems, so they always agree on which entries
 * exist and in what order, including right after Filter has rebuilt that list.
 */
public class SearchViewAdapter extends BaseAdapter {

    /**
     * The displayed entries. This is the same List object the constructor received, not a copy, so
     * Filter's clear and add calls change the caller's list as well. The list must therefore be
     * mutable: an unmodifiable list makes the first Filter call throw
     * UnsupportedOperationException.
     */
    private final List<MainMenuModel> listItems;
    /**
     * The full set of entries, filled once in the constructor and never changed afterwards. Filter
     * only reads from it, so entries added to the caller's list later are not part of any search
     * result, and entries removed there still come back on the next search.
     */
    private final ArrayList<MainMenuModel> searchItem;
    /**
     * Created once from the constructor's context and reused for every row that getView inflates.
     * Views inflated this way carry that context, which is the one the click handler later reads
     * back through view1.getContext().
     */
    private final LayoutInflater inflater;

    /**
     * Precondition: listItems must not be null, because ArrayList.addAll(null) throws
     * NullPointerException. The list may be empty, in which case getCount is 0 and every Filter
     * call also leaves the display empty.
     */
    public SearchViewAdapter(Context context, List<MainMenuModel> listItems) {
        this.listItems = listItems;
        // The copy is taken before any filtering has happened, so it holds every entry in its
        // original order. It is a shallow copy, so both lists share the same MainMenuModel
        // objects.
        this.searchItem = new ArrayList<MainMenuModel>();
        this.searchItem.addAll(listItems);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caches the two child views of a row so that a recycled row does not need to look them up
     * again. getView creates one holder for each inflated row and stores it in that row's tag.
     */
    public static class ViewHolder {
        TextView itemName;
        ImageView itemImage;
    }

    @Override
    public int getCount() {
        // This is the number of entries after the latest Filter call. A query with no matches
        // makes it 0, and the list then shows no rows.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must be in the range 0 to getCount() - 1. Outside that range List.get
        // throws IndexOutOfBoundsException.
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the current position, so it is not stable across searches. For example,
        // an entry shown at position 5 gets id 0 after a query that keeps only that entry.
        return position;
    }

    /**
     * Either inflates a new row or reuses the recycled view passed in, fills it with the entry at
     * this position, and replaces its click listener. The result is the same View object that was
     * filled in, whether new or recycled.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A null view means the list view has no recycled row to offer, so this branch builds one
        // from scratch. Otherwise the holder that was stored when the row was first built is
        // reused.
        if (view == null) {
            holder = new ViewHolder();
            // The layout is inflated with no parent. The resulting row is returned to the list
            // view, which attaches it itself.
            view = inflater.inflate(R.layout.item_listview_main, null);
            // Both ids must exist in item_listview_main. If either is missing, findViewById
            // returns null and the setText or setImageResource call below throws
            // NullPointerException.
            holder.itemName = (TextView) view.findViewById(R.id.item_name);
            holder.itemImage = view.findViewById(R.id.item_image);

            // Stores the holder in the row so that the else branch can get it back when the list
            // view recycles this row.
            view.setTag(holder);
        } else {
            // This assumes every recycled view was built by the branch above and so carries a
            // ViewHolder tag. A view with any other tag makes this cast throw ClassCastException.
            holder = (ViewHolder) view.getTag();
        }

        // Both fields are rewritten on every bind because a recycled row still shows the name and
        // icon of whatever entry it displayed last.
        holder.itemName.setText(listItems.get(position).getItemName());
        // getItemImage is used as a drawable resource id, so it must name an existing drawable.
        // Otherwise setImageResource cannot load an image for the row.
        holder.itemImage.setImageResource(listItems.get(position).getItemImage());

        // A new listener replaces the old one on every bind, so a recycled row never keeps the
        // listener of its previous position. The lambda captures only the position and reads
        // listItems when the tap happens, so it acts on whichever entry sits at that position at
        // that moment.
        view.setOnClickListener(view1 -> {
            // Each condition fetches a title from resources and compares it with the row's name
            // using equals, which is exact and case-sensitive. The first branch that matches
            // starts its activity and no later branch is tried. A null item name throws
            // NullPointerException here, before any branch is reached.
            if (listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_totalfluxcal))) {
                // Each branch builds a new explicit Intent that names the target class and adds no
                // extras or flags. The target screen therefore starts with nothing passed to it,
                // and nothing set for one tap carries over to the next.
                Intent intent = new Intent(view1.getContext(), TotalFluxCal.class);
                // startActivity is called on the clicked view's context, which is the context the
                // inflater was created from. The new screen opens on top of whatever screen hosts
                // this list.
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_luminairesnumbercal))) {
                // The order of the branches is only the order in which they are compared. A row
                // whose title appears deep in the chain first runs every earlier condition, and
                // each of those fetches its own string again, so the cost of a tap grows by one
                // resource lookup for each earlier branch.
                Intent intent = new Intent(view1.getContext(), LuminairesNumberCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_voltagedrop))) {
                // From this branch through TransformerWind the targets come from the electrical
                // package. The two lighting targets above are compared first, while the other
                // lighting targets appear much later, so the chain is not grouped strictly by
                // package.
                Intent intent = new Intent(view1.getContext(), VoltageDrop.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_voltagecal))) {
                // The explicit Intent names a class in this app, so that activity must be declared
                // in the app manifest. If it is not, startActivity throws
                // ActivityNotFoundException instead of opening the screen.
                Intent intent = new Intent(view1.getContext(), VoltageCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_currentcal))) {
                Intent intent = new Intent(view1.getContext(), CurrentCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_powercal))) {
                Intent intent = new Intent(view1.getContext(), PowerCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_powerfaccal))) {
                // Filter matches case-insensitively, but this dispatch does not. A name that
                // differs from every title only in letter case can still be found by search, yet
                // it falls through every branch and the tap does nothing.
                Intent intent = new Intent(view1.getContext(), PowerFacCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_resistancecal))) {
                Intent intent = new Intent(view1.getContext(), ResistanceCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_reactancecal))) {
                Intent intent = new Intent(view1.getContext(), ReactanceCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_impedancecal))) {
                Intent intent = new Intent(view1.getContext(), ImpedanceCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_conductorresistance))) {
                // Adding a screen needs two things: a menu entry whose name is exactly the text of
                // a title string, and a branch here that compares against that same string
                // resource. If only one of the two exists, the row either is missing or does
                // nothing when tapped.
                Intent intent = new Intent(view1.getContext(), ConductorResistance.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_maxwirelength))) {
                Intent intent = new Intent(view1.getContext(), MaxWireLength.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_cablecurrentcarcap))) {
                Intent intent = new Intent(view1.getContext(), CableCurrentCarCap.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_circuitbreakersizing))) {
                // getString resolves the title against the context's current resource
                // configuration. The titles therefore follow the device language at the moment of
                // the tap, and a name matches only if it was built from that same localized text.
                Intent intent = new Intent(view1.getContext(), CircuitBreakerSizing.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_shortcircurrentmin))) {
                Intent intent = new Intent(view1.getContext(), ShortCirCurrentMin.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_earthingsystem))) {
                Intent intent = new Intent(view1.getContext(), EarthingSystem.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_lightningprotect))) {
                // If two title resources resolve to the same text in some language, only the
                // earlier branch can ever be reached for that text. The later screen then cannot
                // be opened from this list in that language.
                Intent intent = new Intent(view1.getContext(), LightningProtect.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_powerfaccor))) {
                Intent intent = new Intent(view1.getContext(), PowerFacCor.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_transformerwind))) {
                Intent intent = new Intent(view1.getContext(), TransformerWind.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_bjtdcanalysis))) {
                // Targets from the electronics package start here and run through AntennaLength.
                Intent intent = new Intent(view1.getContext(), BJTDCAnalysis.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_bjtacanalysis))) {
                Intent intent = new Intent(view1.getContext(), BJTACAnalysis.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_fetdcanalysis))) {
                Intent intent = new Intent(view1.getContext(), FETDCAnalysis.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_fetacanalysis))) {
                Intent intent = new Intent(view1.getContext(), FETACAnalysis.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_filtercal))) {
                Intent intent = new Intent(view1.getContext(), FilterCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_opampcal))) {
                Intent intent = new Intent(view1.getContext(), OpAmpCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_ne555timercal))) {
                // Like every branch, this one does nothing beyond starting the activity. The
                // search query and the displayed list are left as they were, so the adapter keeps
                // its filtered state while the new screen is in front.
                Intent intent = new Intent(view1.getContext(), NE555TimerCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_voltageregulatorcal))) {
                Intent intent = new Intent(view1.getContext(), VoltageRegulatorCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_voltagedivider))) {
                Intent intent = new Intent(view1.getContext(), VoltageDivider.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_currentdivider))) {
                Intent intent = new Intent(view1.getContext(), CurrentDivider.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_resonantfreq))) {
                Intent intent = new Intent(view1.getContext(), ResonantFreq.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_wheatstonebridge))) {
                Intent intent = new Intent(view1.getContext(), WheatstoneBridge.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_zenerdiodevol))) {
                // The comparison uses the whole name, so a title that differs only by added or
                // missing spaces fails equals just as a different word would.
                Intent intent = new Intent(view1.getContext(), ZenerDiodeVol.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_resistanceredvol))) {
                Intent intent = new Intent(view1.getContext(), ResistanceRedVol.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_resistanceled))) {
                Intent intent = new Intent(view1.getContext(), ResistanceLed.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_batterylife))) {
                Intent intent = new Intent(view1.getContext(), BatteryLife.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_temperaturesensors))) {
                Intent intent = new Intent(view1.getContext(), TemperatureSensors.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_antennalength))) {
                Intent intent = new Intent(view1.getContext(), AntennaLength.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_illuminancesurface))) {
                // The remaining lighting-package targets, IlluminanceSurface and
                // StripLedPowerSupply, are compared here, well after the first two lighting
                // branches.
                Intent intent = new Intent(view1.getContext(), IlluminanceSurface.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_stripledpowersupply))) {
                Intent intent = new Intent(view1.getContext(), StripLedPowerSupply.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_connectionresistor))) {
                // Targets from the basics package start here and run through FuseColorCode.
                Intent intent = new Intent(view1.getContext(), ConnectionResistor.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_connectioncapacitor))) {
                Intent intent = new Intent(view1.getContext(), ConnectionCapacitor.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_resistorcolorcode))) {
                Intent intent = new Intent(view1.getContext(), ResistorColorCode.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_inductorcolorcode))) {
                Intent intent = new Intent(view1.getContext(), InductorColorCode.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_smdresistorcode))) {
                Intent intent = new Intent(view1.getContext(), SMDResistorCode.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_inductorcode))) {
                Intent intent = new Intent(view1.getContext(), InductorCode.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_capacitorcode))) {
                Intent intent = new Intent(view1.getContext(), CapacitorCode.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_fusecolorcode))) {
                Intent intent = new Intent(view1.getContext(), FuseColorCode.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorcurrentcal))) {
                // Targets from the motor package start here and run through MotorDiagrams.
                Intent intent = new Intent(view1.getContext(), MotorCurrentCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorpowercal))) {
                Intent intent = new Intent(view1.getContext(), MotorPowerCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorpowerfaccal))) {
                Intent intent = new Intent(view1.getContext(), MotorPowerFacCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorefficiencycal))) {
                Intent intent = new Intent(view1.getContext(), MotorEfficiencyCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motortorquecal))) {
                Intent intent = new Intent(view1.getContext(), MotorTorqueCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorrpmcal))) {
                Intent intent = new Intent(view1.getContext(), MotorRPMCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorslipcal))) {
                Intent intent = new Intent(view1.getContext(), MotorSlipCal.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorpowerfaccor))) {
                Intent intent = new Intent(view1.getContext(), MotorPowerFacCor.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorvoltageunbalance))) {
                // The entry is read with listItems.get(position) at click time. A search typed
                // after this row was bound therefore affects which entry is dispatched, but
                // notifyDataSetChanged in Filter makes the list view rebind visible rows, which
                // refreshes the name shown on the row as well.
                Intent intent = new Intent(view1.getContext(), MotorVoltageUnbalance.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorcurrentunbalance))) {
                Intent intent = new Intent(view1.getContext(), MotorCurrentUnbalance.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorinsulationclass))) {
                Intent intent = new Intent(view1.getContext(), MotorInsulationClass.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motorterminalmarking))) {
                Intent intent = new Intent(view1.getContext(), MotorTerminalMarking.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_motordiagrams))) {
                Intent intent = new Intent(view1.getContext(), MotorDiagrams.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convdeltastar))) {
                // Targets from the conversions package start here and run through ConvRGBKelvin.
                Intent intent = new Intent(view1.getContext(), ConvDeltaStar.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convkwhah))) {
                Intent intent = new Intent(view1.getContext(), ConvkWhAh.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convpower))) {
                Intent intent = new Intent(view1.getContext(), ConvPower.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convvoltage))) {
                Intent intent = new Intent(view1.getContext(), ConvVoltage.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convsection))) {
                Intent intent = new Intent(view1.getContext(), ConvSection.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convtrigonometric))) {
                Intent intent = new Intent(view1.getContext(), ConvTrigonometric.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convangle))) {
                Intent intent = new Intent(view1.getContext(), ConvAngle.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convanglinvelocity))) {
                // Every branch repeats the same getItemName and getString calls instead of storing
                // them once. Because of that, any single branch can be moved or removed without
                // affecting the others, as long as the else-if chain stays intact.
                Intent intent = new Intent(view1.getContext(), ConvAngLinVelocity.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convlength))) {
                Intent intent = new Intent(view1.getContext(), ConvLength.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convenergy))) {
                Intent intent = new Intent(view1.getContext(), ConvEnergy.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convpressure))) {
                Intent intent = new Intent(view1.getContext(), ConvPressure.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convtorque))) {
                Intent intent = new Intent(view1.getContext(), ConvTorque.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convmagnetic))) {
                Intent intent = new Intent(view1.getContext(), ConvMagnetic.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convtemperature))) {
                Intent intent = new Intent(view1.getContext(), ConvTemperature.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convvolume))) {
                Intent intent = new Intent(view1.getContext(), ConvVolume.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convweight))) {
                Intent intent = new Intent(view1.getContext(), ConvWeight.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convtime))) {
                Intent intent = new Intent(view1.getContext(), ConvTime.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convluminance))) {
                Intent intent = new Intent(view1.getContext(), ConvLuminance.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convilluminance))) {
                // Each title string is fetched fresh for each comparison rather than cached, so a
                // configuration change between two taps is picked up on the next tap without
                // recreating the adapter.
                Intent intent = new Intent(view1.getContext(), ConvIlluminance.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convlumenslux))) {
                Intent intent = new Intent(view1.getContext(), ConvLumensLux.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convlumenswatts))) {
                Intent intent = new Intent(view1.getContext(), ConvLumensWatts.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convlumenscandela))) {
                Intent intent = new Intent(view1.getContext(), ConvLumensCandela.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convluxwatts))) {
                Intent intent = new Intent(view1.getContext(), ConvLuxWatts.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convluxcandela))) {
                Intent intent = new Intent(view1.getContext(), ConvLuxCandela.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convluxfootcandle))) {
                Intent intent = new Intent(view1.getContext(), ConvLuxFootCandle.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convluminanceev))) {
                Intent intent = new Intent(view1.getContext(), ConvLuminanceEV.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convilluminanceev))) {
                Intent intent = new Intent(view1.getContext(), ConvIlluminanceEV.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convrgbcmyk))) {
                Intent intent = new Intent(view1.getContext(), ConvRGBCMYK.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convrgbhex))) {
                Intent intent = new Intent(view1.getContext(), ConvRGBHEX.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convrgbkelvin))) {
                Intent intent = new Intent(view1.getContext(), ConvRGBKelvin.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_trippingcurves))) {
                // Targets from the resources package start here and run through VisibleSpectrum.
                // ConvWireSize, whose branch follows, comes from this resources package according
                // to its import, not from the conversions package.
                Intent intent = new Intent(view1.getContext(), TrippingCurves.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_fuseapplication))) {
                Intent intent = new Intent(view1.getContext(), FuseApplication.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_fuseclasses))) {
                Intent intent = new Intent(view1.getContext(), FuseClasses.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_applianceclasses))) {
                Intent intent = new Intent(view1.getContext(), ApplianceClasses.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_ipiknema))) {
                Intent intent = new Intent(view1.getContext(), IpIkNema.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_convwiresize))) {
                // Despite its Conv prefix, this target belongs to the resources-package group, so
                // its branch is placed among those entries rather than with the conversions above.
                Intent intent = new Intent(view1.getContext(), ConvWireSize.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_tablereactance))) {
                Intent intent = new Intent(view1.getContext(), TableReactance.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_tableresistivity))) {
                Intent intent = new Intent(view1.getContext(), TableResistivity.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_tableunivoldrop))) {
                Intent intent = new Intent(view1.getContext(), TableUniVolDrop.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_siprefixes))) {
                Intent intent = new Intent(view1.getContext(), SIPrefixes.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_unitsmeasurement))) {
                Intent intent = new Intent(view1.getContext(), UnitsMeasurement.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_cctvresolutions))) {
                Intent intent = new Intent(view1.getContext(), CCTVResolutions.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_thermocouplecolor))) {
                Intent intent = new Intent(view1.getContext(), ThermocoupleColor.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_wiringcolorcode))) {
                Intent intent = new Intent(view1.getContext(), WiringColorCode.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_fiberopticcolorcode))) {
                Intent intent = new Intent(view1.getContext(), FiberOpticColorCode.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_electricityworld))) {
                // The Intent is created only after a match, so rows whose names match no title
                // allocate nothing when tapped.
                Intent intent = new Intent(view1.getContext(), ElectricityWorld.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_plugsocket))) {
                Intent intent = new Intent(view1.getContext(), PlugSocket.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_lamptypes))) {
                Intent intent = new Intent(view1.getContext(), LampTypes.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_lampfittings))) {
                Intent intent = new Intent(view1.getContext(), LampFittings.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_bulbshapes))) {
                Intent intent = new Intent(view1.getContext(), BulbShapes.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_tableluminouseff))) {
                Intent intent = new Intent(view1.getContext(), TableLuminousEff.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_smdled))) {
                Intent intent = new Intent(view1.getContext(), SMDLed.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_colortemperature))) {
                Intent intent = new Intent(view1.getContext(), ColorTemperature.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_visiblespectrum))) {
                Intent intent = new Intent(view1.getContext(), VisibleSpectrum.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutethernet))) {
                // Targets from the pinouts package start here and run to the end of the chain.
                Intent intent = new Intent(view1.getContext(), PinoutEthernet.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutpoe))) {
                Intent intent = new Intent(view1.getContext(), PinoutPOE.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutrj))) {
                Intent intent = new Intent(view1.getContext(), PinoutRJ.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutusb))) {
                Intent intent = new Intent(view1.getContext(), PinoutUSB.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutrs232))) {
                Intent intent = new Intent(view1.getContext(), PinoutRS232.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutfirewire))) {
                Intent intent = new Intent(view1.getContext(), PinoutFireWire.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutmolex))) {
                Intent intent = new Intent(view1.getContext(), PinoutMolex.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutsata))) {
                Intent intent = new Intent(view1.getContext(), PinoutSATA.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutps2))) {
                Intent intent = new Intent(view1.getContext(), PinoutPS2.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinouthdmi))) {
                Intent intent = new Intent(view1.getContext(), PinoutHDMI.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutvga))) {
                Intent intent = new Intent(view1.getContext(), PinoutVGA.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutdvi))) {
                Intent intent = new Intent(view1.getContext(), PinoutDVI.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutscart))) {
                Intent intent = new Intent(view1.getContext(), PinoutSCART.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutsvideo))) {
                Intent intent = new Intent(view1.getContext(), PinoutSVideo.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutxlr))) {
                Intent intent = new Intent(view1.getContext(), PinoutXLR.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutmidi))) {
                Intent intent = new Intent(view1.getContext(), PinoutMIDI.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutiso10487))) {
                Intent intent = new Intent(view1.getContext(), PinoutISO10487.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutapplelightning))) {
                // Branches with similar titles are told apart only by the full text of their
                // strings. A name that contains another title as a substring still matches only
                // its own exact title, because equals requires the whole string to match.
                Intent intent = new Intent(view1.getContext(), PinoutAppleLightning.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutappledock))) {
                Intent intent = new Intent(view1.getContext(), PinoutAppleDock.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutthunderbolt))) {
                Intent intent = new Intent(view1.getContext(), PinoutThunderbolt.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutsd))) {
                Intent intent = new Intent(view1.getContext(), PinoutSD.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutsim))) {
                Intent intent = new Intent(view1.getContext(), PinoutSIM.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutraspberrypi))) {
                Intent intent = new Intent(view1.getContext(), PinoutRaspberryPI.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutled))) {
                Intent intent = new Intent(view1.getContext(), PinoutLED.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutlcd))) {
                Intent intent = new Intent(view1.getContext(), PinoutLCD.class);
                view1.getContext().startActivity(intent);
            } else if(listItems.get(position).getItemName().equals(view1.getContext().getResources().getString(R.string.title_activity_pinoutiec60320))) {
                // This is the last branch and there is no final else. A name that matches no title
                // ends the click silently, with no log, message or fallback screen.
                Intent intent = new Intent(view1.getContext(), PinoutIEC60320.class);
                view1.getContext().startActivity(intent);
            }
        });

        // The returned view is the one filled in above, whether it was newly inflated or recycled.
        // It carries the updated holder contents and the listener for the current position.
        return view;
    }

    // for search filter
    public void Filter(String charText) {
        // charText must not be null, because toLowerCase on null throws NullPointerException. The
        // query and each name below are lowercased with the same default locale, so the two sides
        // are folded the same way before comparison.
        charText = charText.toLowerCase(Locale.getDefault());
        // The displayed list is emptied before it is refilled. Because it is the caller's list
        // object, the caller sees the filtered contents too.
        listItems.clear();
        // An empty query restores every entry in its original order. A query made only of spaces
        // is not empty, so it keeps only names that contain that run of spaces.
        if (charText.length() == 0) {
            listItems.addAll(searchItem);
        } else {
            // The loop always scans the full copy, never the current display, so narrowing a query
            // and then widening it again brings back entries that an earlier query hid. Matches
            // keep their original relative order.
            for (MainMenuModel s : searchItem) {
                // The match is a plain substring test anywhere in the name. For example, a query
                // of "OhM" becomes "ohm" and keeps an entry named "Ohm's law" but drops one named
                // "Power". A null item name throws NullPointerException here.
                if (s.getItemName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listItems.add(s);
                }
            }
        }
        // This tells the list view that the data changed, so it calls getCount and getView again.
        // The rows are then redrawn from the rebuilt list, and each click listener is replaced for
        // its new position.
        notifyDataSetChanged();
    }

}
