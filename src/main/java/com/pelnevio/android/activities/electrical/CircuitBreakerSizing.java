/*
 * Computes, for one load on the IEC page or two loads on the NEC page, the operating current, the
 * derated ampacity of the chosen conductor and the smallest listed protective-device rating above
 * that current and below that ampacity. Every spinner and text field reruns doCalculationIEC or
 * doCalculationNEC. These read all inputs afresh, convert the load to amperes, look up a base
 * ampacity and correction factors by spinner position, multiply them and write the formatted
 * results. Some listeners first swap a dependent spinner's adapter so its positions line up with
 * the table that will be indexed. Choices are matched by comparing displayed text with resource
 * strings.
 */
package com.pelnevio.android.activities.electrical;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.pelnevio.android.adapters.TabLayout2Adapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

/**
 * All state lives in fields: the views found in onCreate, the item arrays each spinner shows,
 * cached resource strings, preference values and the numeric lookup tables. Every result is
 * recomputed from the current view contents each time a calculate method runs, so no intermediate
 * value is carried between runs.
 */
public class CircuitBreakerSizing extends AppCompatActivity {

    /**
     * Launches the installation-method picker. Its result is applied as a position in
     * spnIECInstallationMethod.
     */
    Button btnIECInstallation;
    /**
     * The power-factor labels are enabled and disabled together with their fields. tvNECType shows
     * a conductor-type text chosen from temperature rating and metal. tvIECClearance is relabelled
     * for duct or cable clearance. The six result views receive either formatted amperes or the
     * text_result placeholder.
     */
    TextView tvNECType, tvIECPowerFactor, tvNECPowerFactor, tvIECClearance, tvIECResultOperatingCurrent, tvIECResultProtectionDevice, tvIECResultMaxWireAmpacity, tvNECResultOperatingCurrent, tvNECResultProtectionDevice, tvNECResultMaxWireAmpacity;
    /**
     * Raw numeric inputs, parsed with Double.parseDouble on every recalculation. An empty or
     * partial entry such as "." throws, and the calculate method then shows placeholders.
     * etNECLoad1 and etNECLoad2 are two separate loads whose currents are added.
     */
    EditText etIECVoltage, etIECLoad, etIECPowerFactor, etNECVoltage, etNECLoad1, etNECLoad2, etNECPowerFactor;
    /**
     * Rows wrapping the clearance and soil-resistivity inputs. They are made visible only for the
     * D1 and D2 installation methods, the only methods for which calcIECk2 and calcIECk3 read
     * those values.
     */
    LinearLayout llIECClearance, llIECSoilThermalRes;
    /**
     * Positions of the wire-size, ambient-temperature, number-of-circuits, soil and NEC
     * conductor-count spinners are used directly as array indices. The remaining spinners are read
     * as text and compared with resource strings.
     */
    private Spinner spnIECCurrentType, spnNECCurrentType, spnIECInstallationMethod, spnNECInstallationMethod, spnIECConductor, spnNECConductor, spnIECInsulation, spnIECWireSize, spnNECWireSize, spnIECAmbientTemp, spnNECTempRatingConductor, spnNECAmbientTemp, spnIECNumberCircuits, spnNECConductorsCircuit, spnIECClearance, spnIECConductorsCircuit, spnIECSoilThermalRes, spnIECProtectionDevice, spnNECProtectionDevice, spnNECUnitLoad1, spnNECUnitLoad2, spnIECUnitLoad;
    /**
     * Built in onCreate from string resources. Listeners compare the selected text against
     * specific entries, so reordering an array changes which branch a position takes. The several
     * wire-size and temperature variants exist so that spinner positions line up with the lengths
     * of the matching tables.
     */
    String[] itemsIECCurrentType, itemsIECInsMethod, itemsIECConductor, itemsIECInsulation, itemsIECWireSizeCu, itemsIECWireSizeAl1, itemsIECWireSizeAl2, itemsIECWireSizeCuAl, itemsIECAmbientTempPVC, itemsIECAmbientTempXLPE, itemsIECConductorsCircuit, itemsIECNumberCircuits, itemsIECClearanceD1, itemsIECClearanceD2, itemsIECSoilThermalRes, itemsIECProtectionDevice, itemsIECUnitLoad, itemsNECCurrentType, itemsNECInsMethod, itemsNECConductor, itemsNECWireSizeCu, itemsNECWireSizeAl, itemsNECTempRatingConductor, itemsNECAmbientTemp1, itemsNECAmbientTemp2, itemsNECAmbientTemp3, itemsNECConductorsCircuit, itemsNECProtectionDevice, itemsNECUnitLoad1, itemsNECUnitLoad2;
    /**
     * Cached once. calcIECLoad and calcNECLoad compare spinner texts against these with equals, so
     * the current-type and unit arrays must be built from these same fields.
     */
    String textDirect, textSingle, textThree, unitW, unitkW, unitHP, unitA;
    /**
     * Values from the default SharedPreferences, possibly null. prefHorsePower is parsed as the
     * factor that turns a horsepower figure into the power the current formulas divide by voltage.
     * prefSinglePF and prefThreePF are the texts placed in the power-factor fields when single or
     * three phase is chosen.
     */
    String prefHorsePower, prefSinglePF, prefThreePF;
    /**
     * Shared by every result text. onCreate sets it up with at most two decimals and a '.'
     * separator.
     */
    DecimalFormat df;

    /**
     * IEC base ampacity tables in amperes, named by installation method, metal, insulation and
     * conductor count. calcIECI picks one table by those four choices and indexes it with the
     * wire-size spinner position. Copper tables for A1 to E have 16 entries to match
     * itemsIECWireSizeCu, so position 1 of A1CuPVC2 gives 19.5.
     */
    double[] A1CuPVC2 = {14.5, 19.5, 26.0, 34.0, 46.0, 61.0, 80.0, 99.0, 119.0, 151.0, 182.0, 210.0, 240.0, 273.0, 321.0, 367.0};
    double[] A1CuPVC3 = {13.5, 18.0, 24.0, 31.0, 42.0, 56.0, 73.0, 89.0, 108.0, 136.0, 164.0, 188.0, 216.0, 245.0, 286.0, 328.0};
    double[] A1CuXLPE2 = {19.0, 26.0, 35.0, 45.0, 61.0, 81.0, 106.0, 131.0, 158.0, 200.0, 241.0, 278.0, 318.0, 362.0, 424.0, 486.0};
    double[] A1CuXLPE3 = {17.0, 23.0, 31.0, 40.0, 54.0, 73.0, 95.0, 117.0, 141.0, 179.0, 216.0, 249.0, 285.0, 324.0, 380.0, 435.0};
    /**
     * Aluminium tables for A1 to E, C, D1 and E hold 15 entries, matching itemsIECWireSizeAl1.
     * That list starts one size later than the copper list, so position 0 here stands for the
     * copper list's position 1.
     */
    double[] A1AlPVC2 = {15.0, 20.0, 26.0, 36.0, 48.0, 63.0, 77.0, 93.0, 118.0, 142.0, 164.0, 189.0, 215.0, 252.0, 289.0};
    double[] A1AlPVC3 = {14.0, 18.5, 24.0, 32.0, 43.0, 57.0, 70.0, 84.0, 107.0, 129.0, 149.0, 170.0, 194.0, 227.0, 261.0};
    double[] A1AlXLPE2 = {20.0, 27.0, 35.0, 48.0, 64.0, 84.0, 103.0, 125.0, 158.0, 191.0, 220.0, 253.0, 288.0, 338.0, 387.0};
    double[] A1AlXLPE3 = {19.0, 25.0, 32.0, 44.0, 58.0, 76.0, 94.0, 113.0, 142.0, 171.0, 197.0, 226.0, 256.0, 300.0, 344.0};
    double[] A2CuPVC2 = {14.0, 18.5, 25.0, 32.0, 43.0, 57.0, 75.0, 92.0, 110.0, 139.0, 167.0, 192.0, 219.0, 248.0, 291.0, 334.0};
    double[] A2CuPVC3 = {13.0, 17.5, 23.0, 29.0, 39.0, 52.0, 68.0, 83.0, 99.0, 125.0, 150.0, 172.0, 196.0, 223.0, 261.0, 298.0};
    double[] A2CuXLPE2 = {18.5, 25.0, 33.0, 42.0, 57.0, 76.0, 99.0, 121.0, 145.0, 183.0, 220.0, 253.0, 290.0, 329.0, 386.0, 442.0};
    double[] A2CuXLPE3 = {16.5, 22.0, 30.0, 38.0, 51.0, 68.0, 89.0, 109.0, 130.0, 164.0, 197.0, 227.0, 259.0, 295.0, 346.0, 396.0};
    double[] A2AlPVC2 = {14.5, 19.5, 25.0, 33.0, 44.0, 58.0, 71.0, 86.0, 108.0, 130.0, 150.0, 172.0, 195.0, 229.0, 263.0};
    double[] A2AlPVC3 = {13.5, 17.5, 23.0, 31.0, 41.0, 53.0, 65.0, 78.0, 98.0, 118.0, 135.0, 155.0, 176.0, 207.0, 237.0};
    double[] A2AlXLPE2 = {19.5, 26.0, 33.0, 45.0, 60.0, 78.0, 96.0, 115.0, 145.0, 175.0, 201.0, 230.0, 262.0, 307.0, 352.0};
    double[] A2AlXLPE3 = {18.0, 24.0, 31.0, 41.0, 55.0, 71.0, 87.0, 104.0, 131.0, 157.0, 180.0, 206.0, 233.0, 273.0, 313.0};
    double[] B1CuPVC2 = {17.5, 24.0, 32.0, 41.0, 57.0, 76.0, 101.0, 125.0, 151.0, 192.0, 232.0, 269.0, 300.0, 341.0, 400.0, 458.0};
    double[] B1CuPVC3 = {15.5, 21.0, 28.0, 36.0, 50.0, 68.0, 89.0, 110.0, 134.0, 171.0, 207.0, 239.0, 262.0, 296.0, 346.0, 394.0};
    double[] B1CuXLPE2 = {23.0, 31.0, 42.0, 54.0, 75.0, 100.0, 133.0, 164.0, 198.0, 253.0, 306.0, 354.0, 393.0, 449.0, 528.0, 603.0};
    double[] B1CuXLPE3 = {20.0, 28.0, 37.0, 48.0, 66.0, 88.0, 117.0, 144.0, 175.0, 222.0, 269.0, 312.0, 342.0, 384.0, 450.0, 514.0};
    double[] B1AlPVC2 = {18.5, 25.0, 32.0, 44.0, 60.0, 79.0, 97.0, 118.0, 150.0, 181.0, 210.0, 234.0, 266.0, 312.0, 358.0};
    double[] B1AlPVC3 = {16.5, 22.0, 28.0, 39.0, 53.0, 70.0, 86.0, 104.0, 133.0, 161.0, 186.0, 204.0, 230.0, 269.0, 306.0};
    double[] B1AlXLPE2 = {25.0, 33.0, 43.0, 59.0, 79.0, 105.0, 130.0, 157.0, 200.0, 242.0, 281.0, 307.0, 351.0, 412.0, 471.0};
    double[] B1AlXLPE3 = {22.0, 29.0, 38.0, 52.0, 71.0, 93.0, 116.0, 140.0, 179.0, 217.0, 251.0, 267.0, 300.0, 351.0, 402.0};
    double[] B2CuPVC2 = {16.5, 23.0, 30.0, 38.0, 52.0, 69.0, 90.0, 111.0, 133.0, 168.0, 201.0, 232.0, 258.0, 294.0, 344.0, 394.0};
    double[] B2CuPVC3 = {15.0, 20.0, 27.0, 34.0, 46.0, 62.0, 80.0, 99.0, 118.0, 149.0, 179.0, 206.0, 225.0, 255.0, 297.0, 339.0};
    double[] B2CuXLPE2 = {22.0, 30.0, 40.0, 51.0, 69.0, 91.0, 119.0, 146.0, 175.0, 221.0, 265.0, 305.0, 334.0, 384.0, 459.0, 532.0};
    double[] B2CuXLPE3 = {19.5, 26.0, 35.0, 44.0, 60.0, 80.0, 105.0, 128.0, 154.0, 194.0, 233.0, 268.0, 300.0, 340.0, 398.0, 455.0};
    double[] B2AlPVC2 = {17.5, 24.0, 30.0, 41.0, 54.0, 71.0, 86.0, 104.0, 131.0, 157.0, 181.0, 201.0, 230.0, 269.0, 308.0};
    double[] B2AlPVC3 = {15.5, 21.0, 27.0, 36.0, 48.0, 62.0, 77.0, 92.0, 116.0, 139.0, 160.0, 176.0, 199.0, 232.0, 265.0};
    double[] B2AlXLPE2 = {23.0, 31.0, 40.0, 54.0, 72.0, 94.0, 115.0, 138.0, 175.0, 210.0, 242.0, 261.0, 300.0, 358.0, 415.0};
    double[] B2AlXLPE3 = {21.0, 28.0, 35.0, 48.0, 64.0, 84.0, 103.0, 124.0, 156.0, 188.0, 216.0, 240.0, 272.0, 318.0, 364.0};
    double[] CCuPVC2 = {19.5, 27.0, 36.0, 46.0, 63.0, 85.0, 112.0, 138.0, 168.0, 213.0, 258.0, 299.0, 344.0, 392.0, 461.0, 530.0};
    double[] CCuPVC3 = {17.5, 24.0, 32.0, 41.0, 57.0, 76.0, 96.0, 119.0, 144.0, 184.0, 223.0, 259.0, 299.0, 341.0, 403.0, 464.0};
    double[] CCuXLPE2 = {24.0, 33.0, 45.0, 58.0, 80.0, 107.0, 138.0, 171.0, 209.0, 269.0, 328.0, 382.0, 441.0, 506.0, 599.0, 693.0};
    double[] CCuXLPE3 = {22.0, 30.0, 40.0, 52.0, 71.0, 96.0, 119.0, 147.0, 179.0, 229.0, 278.0, 322.0, 371.0, 424.0, 500.0, 576.0};
    double[] CAlPVC2 = {21.0, 28.0, 36.0, 49.0, 66.0, 83.0, 103.0, 125.0, 160.0, 195.0, 226.0, 261.0, 298.0, 352.0, 406.0};
    double[] CAlPVC3 = {18.5, 25.0, 32.0, 44.0, 59.0, 73.0, 90.0, 110.0, 140.0, 170.0, 197.0, 227.0, 259.0, 305.0, 351.0};
    double[] CAlXLPE2 = {26.0, 35.0, 45.0, 62.0, 84.0, 101.0, 126.0, 154.0, 198.0, 241.0, 280.0, 324.0, 371.0, 439.0, 508.0};
    double[] CAlXLPE3 = {24.0, 32.0, 41.0, 57.0, 76.0, 90.0, 112.0, 136.0, 174.0, 211.0, 245.0, 283.0, 323.0, 382.0, 440.0};
    double[] D1CuPVC2 = {22.0, 29.0, 37.0, 46.0, 60.0, 78.0, 99.0, 119.0, 140.0, 173.0, 204.0, 231.0, 261.0, 292.0, 336.0, 379.0};
    double[] D1CuPVC3 = {18.0, 24.0, 30.0, 38.0, 50.0, 64.0, 82.0, 98.0, 116.0, 143.0, 169.0, 192.0, 217.0, 243.0, 280.0, 316.0};
    double[] D1CuXLPE2 = {25.0, 33.0, 43.0, 53.0, 71.0, 91.0, 116.0, 139.0, 164.0, 203.0, 239.0, 271.0, 306.0, 343.0, 395.0, 446.0};
    double[] D1CuXLPE3 = {21.0, 28.0, 36.0, 44.0, 58.0, 75.0, 96.0, 115.0, 135.0, 167.0, 197.0, 223.0, 251.0, 281.0, 324.0, 365.0};
    double[] D1AlPVC2 = {22.0, 29.0, 36.0, 47.0, 61.0, 77.0, 93.0, 109.0, 135.0, 159.0, 180.0, 204.0, 228.0, 262.0, 296.0};
    double[] D1AlPVC3 = {18.5, 24.0, 30.0, 39.0, 50.0, 64.0, 77.0, 91.0, 112.0, 132.0, 150.0, 169.0, 190.0, 218.0, 247.0};
    double[] D1AlXLPE2 = {26.0, 33.0, 42.0, 55.0, 71.0, 90.0, 108.0, 128.0, 158.0, 186.0, 211.0, 238.0, 267.0, 307.0, 346.0};
    double[] D1AlXLPE3 = {22.0, 28.0, 35.0, 46.0, 59.0, 75.0, 90.0, 106.0, 130.0, 154.0, 174.0, 197.0, 220.0, 253.0, 286.0};
    /**
     * D2 copper tables keep the 16-entry copper layout, because the D2 branch of the
     * installation-method listener still attaches the copper wire-size list when copper is chosen.
     */
    double[] D2CuPVC2 = {22.0, 28.0, 38.0, 48.0, 64.0, 83.0, 110.0, 132.0, 156.0, 192.0, 230.0, 261.0, 293.0, 331.0, 382.0, 427.0};
    double[] D2CuPVC3 = {19.0, 24.0, 33.0, 41.0, 54.0, 70.0, 92.0, 110.0, 130.0, 162.0, 193.0, 220.0, 246.0, 278.0, 320.0, 359.0};
    double[] D2CuXLPE2 = {27.0, 35.0, 46.0, 58.0, 77.0, 100.0, 129.0, 155.0, 183.0, 225.0, 270.0, 306.0, 343.0, 387.0, 448.0, 502.0};
    double[] D2CuXLPE3 = {23.0, 30.0, 39.0, 49.0, 65.0, 84.0, 107.0, 129.0, 153.0, 188.0, 226.0, 257.0, 287.0, 324.0, 375.0, 419.0};
    /**
     * D2 aluminium tables have 11 entries, matching itemsIECWireSizeAl2. The listeners switch to
     * that list only when D2 and aluminium are both selected.
     */
    double[] D2AlPVC2 = {63.0, 82.0, 98.0, 117.0, 145.0, 173.0, 200.0, 224.0, 255.0, 298.0, 336.0};
    double[] D2AlPVC3 = {53.0, 69.0, 83.0, 99.0, 122.0, 148.0, 169.0, 189.0, 214.0, 250.0, 282.0};
    double[] D2AlXLPE2 = {76.0, 98.0, 117.0, 139.0, 170.0, 204.0, 233.0, 261.0, 296.0, 343.0, 386.0};
    double[] D2AlXLPE3 = {64.0, 82.0, 98.0, 117.0, 144.0, 172.0, 197.0, 220.0, 250.0, 290.0, 326.0};
    double[] ECuPVC2 = {22.0, 30.0, 40.0, 51.0, 70.0, 94.0, 119.0, 148.0, 180.0, 232.0, 282.0, 328.0, 379.0, 434.0, 514.0, 593.0};
    double[] ECuPVC3 = {18.5, 25.0, 34.0, 43.0, 60.0, 80.0, 101.0, 126.0, 153.0, 198.0, 238.0, 278.0, 319.0, 364.0, 430.0, 497.0};
    double[] ECuXLPE2 = {26.0, 36.0, 49.0, 63.0, 86.0, 115.0, 149.0, 185.0, 225.0, 289.0, 352.0, 410.0, 473.0, 542.0, 641.0, 741.0};
    double[] ECuXLPE3 = {23.0, 32.0, 42.0, 54.0, 75.0, 100.0, 127.0, 158.0, 192.0, 246.0, 298.0, 346.0, 399.0, 456.0, 538.0, 621.0};
    double[] EAlPVC2 = {23.0, 31.0, 39.0, 54.0, 73.0, 89.0, 111.0, 135.0, 173.0, 210.0, 244.0, 282.0, 322.0, 380.0, 439.0};
    double[] EAlPVC3 = {19.5, 26.0, 33.0, 46.0, 61.0, 78.0, 96.0, 117.0, 150.0, 183.0, 212.0, 245.0, 280.0, 330.0, 381.0};
    double[] EAlXLPE2 = {28.0, 38.0, 49.0, 67.0, 91.0, 108.0, 135.0, 164.0, 211.0, 257.0, 300.0, 346.0, 397.0, 470.0, 543.0};
    double[] EAlXLPE3 = {24.0, 32.0, 42.0, 58.0, 77.0, 97.0, 120.0, 146.0, 187.0, 227.0, 263.0, 304.0, 347.0, 409.0, 471.0};
    /**
     * F and G tables have 13 entries for both metals, matching itemsIECWireSizeCuAl. The listeners
     * attach that list for these methods whichever conductor is chosen.
     */
    double[] FCuPVC2 = {131.0, 162.0, 196.0, 251.0, 304.0, 352.0, 406.0, 463.0, 546.0, 629.0, 754.0, 868.0, 1005.0};
    double[] FCuPVC3 = {114.0, 143.0, 174.0, 225.0, 275.0, 321.0, 372.0, 427.0, 507.0, 587.0, 689.0, 789.0, 905.0};
    double[] FCuXLPE2 = {161.0, 200.0, 242.0, 310.0, 377.0, 437.0, 504.0, 575.0, 679.0, 783.0, 940.0, 1083.0, 1254.0};
    double[] FCuXLPE3 = {141.0, 176.0, 216.0, 279.0, 342.0, 400.0, 464.0, 533.0, 634.0, 736.0, 868.0, 998.0, 1151.0};
    double[] FAlPVC2 = {98.0, 122.0, 149.0, 192.0, 235.0, 273.0, 316.0, 363.0, 430.0, 497.0, 600.0, 694.0, 808.0};
    double[] FAlPVC3 = {87.0, 109.0, 133.0, 173.0, 212.0, 247.0, 287.0, 330.0, 392.0, 455.0, 552.0, 640.0, 746.0};
    double[] FAlXLPE2 = {121.0, 150.0, 184.0, 237.0, 289.0, 337.0, 389.0, 447.0, 530.0, 613.0, 740.0, 856.0, 996.0};
    double[] FAlXLPE3 = {107.0, 135.0, 165.0, 215.0, 264.0, 308.0, 358.0, 413.0, 492.0, 571.0, 694.0, 806.0, 942.0};
    /**
     * G tables exist only in a three-conductor form. calcIECI returns them for either
     * conductor-count choice.
     */
    double[] GCuPVC3 = {146.0, 181.0, 219.0, 281.0, 341.0, 396.0, 456.0, 521.0, 615.0, 709.0, 852.0, 982.0, 1138.0};
    double[] GCuXLPE3 = {182.0, 226.0, 275.0, 353.0, 430.0, 500.0, 577.0, 661.0, 781.0, 902.0, 1085.0, 1253.0, 1454.0};
    double[] GAlPVC3 = {112.0, 139.0, 169.0, 217.0, 265.0, 308.0, 356.0, 407.0, 482.0, 557.0, 671.0, 775.0, 900.0};
    double[] GAlXLPE3 = {138.0, 172.0, 210.0, 271.0, 332.0, 387.0, 448.0, 515.0, 611.0, 708.0, 856.0, 991.0, 1154.0};
    /**
     * Ambient-temperature factor k1 for methods other than D1 and D2 with PVC, indexed by the
     * ambient spinner position. Its 11 entries match itemsIECAmbientTempPVC. Position 4, the
     * default selection, gives 1.00; lower positions raise the ampacity and higher ones cut it,
     * down to 0.50 at position 10.
     */
    double[] TempPVC = {1.22, 1.17, 1.12, 1.06, 1.00, 0.94, 0.87, 0.79, 0.71, 0.61, 0.50};
    /**
     * XLPE counterpart with 15 entries, matching itemsIECAmbientTempXLPE. Position 4 again gives
     * 1.00 and position 6 gives 0.91.
     */
    double[] TempXLPE = {1.15, 1.12, 1.08, 1.04, 1.00, 0.96, 0.91, 0.87, 0.82, 0.76, 0.71, 0.65, 0.58, 0.50, 0.41};
    /**
     * k1 for D1 and D2 with PVC. Here 1.00 sits at position 2, so the default selection 4 already
     * applies 0.89 to these methods.
     */
    double[] TempDPVC = {1.10, 1.05, 1.00, 0.95, 0.89, 0.84, 0.77, 0.71, 0.63, 0.55, 0.45};
    /**
     * XLPE counterpart for D1 and D2, 15 entries long. The default position 4 gives 0.93.
     */
    double[] TempDXLPE = {1.07, 1.04, 1.00, 0.96, 0.93, 0.89, 0.85, 0.80, 0.76, 0.71, 0.65, 0.60, 0.53, 0.46, 0.38};
    /**
     * Grouping factor k2 for every method except D1 and D2, indexed by the number-of-circuits
     * position. One circuit (position 0) gives 1.00 and three circuits (position 2) give 0.70.
     */
    double[] NoCir = {1.00, 0.80, 0.70, 0.65, 0.60, 0.57, 0.54, 0.52, 0.50};
    /**
     * D1 multi-core grouping rows. calcIECk2 picks Mul1 to Mul4 by which of the four
     * itemsIECClearanceD1 texts is selected, then indexes by circuit count. For example, the
     * second clearance entry with three circuits gives NoCirD1Mul2[2] = 0.85.
     */
    double[] NoCirD1Mul1 = {1.00, 0.85, 0.75, 0.70, 0.65, 0.60, 0.57, 0.54, 0.52};
    double[] NoCirD1Mul2 = {1.00, 0.90, 0.85, 0.80, 0.80, 0.80, 0.76, 0.74, 0.73};
    double[] NoCirD1Mul3 = {1.00, 0.95, 0.90, 0.85, 0.85, 0.80, 0.80, 0.78, 0.77};
    double[] NoCirD1Mul4 = {1.00, 0.95, 0.95, 0.90, 0.90, 0.90, 0.88, 0.88, 0.87};
    /**
     * D1 single-core rows, chosen the same way as the multi-core rows but under the d1_sin
     * installation method. The second clearance entry with three circuits gives 0.80 here instead
     * of 0.85.
     */
    double[] NoCirD1Sin1 = {1.00, 0.80, 0.70, 0.65, 0.60, 0.60, 0.53, 0.50, 0.47};
    double[] NoCirD1Sin2 = {1.00, 0.90, 0.80, 0.75, 0.70, 0.70, 0.66, 0.63, 0.61};
    double[] NoCirD1Sin3 = {1.00, 0.90, 0.85, 0.80, 0.80, 0.80, 0.76, 0.74, 0.73};
    double[] NoCirD1Sin4 = {1.00, 0.95, 0.90, 0.90, 0.90, 0.90, 0.87, 0.87, 0.86};
    /**
     * D2 rows, one per entry of itemsIECClearanceD2 in the same order. NoCirD21[1] = 0.75 applies
     * to two circuits at the first clearance.
     */
    double[] NoCirD21 = {1.00, 0.75, 0.65, 0.60, 0.55, 0.50, 0.45, 0.43, 0.41};
    double[] NoCirD22 = {1.00, 0.80, 0.70, 0.60, 0.55, 0.55, 0.51, 0.48, 0.46};
    double[] NoCirD23 = {1.00, 0.85, 0.75, 0.70, 0.65, 0.60, 0.59, 0.57, 0.55};
    double[] NoCirD24 = {1.00, 0.90, 0.80, 0.75, 0.70, 0.70, 0.67, 0.65, 0.63};
    double[] NoCirD25 = {1.00, 0.90, 0.85, 0.80, 0.80, 0.80, 0.76, 0.75, 0.74};
    /**
     * Soil-resistivity factor k3 for D1 and D2, indexed by the soil spinner position. Its 7
     * entries match itemsIECSoilThermalRes. The default position 5 gives 1.00 and position 0 gives
     * 1.28.
     */
    double[] SoilResD = {1.28, 1.20, 1.18, 1.10, 1.05, 1.00, 0.96};
    /**
     * NEC base ampacities for the first NEC installation method, by metal and conductor
     * temperature rating. Copper tables have 28 entries matching itemsNECWireSizeCu. Aluminium
     * tables have 27 entries matching itemsNECWireSizeAl, which starts one size later.
     */
    double[] RCECu60 = {15.0, 20.0, 30.0, 40.0, 55.0, 70.0, 85.0, 95.0, 110.0, 125.0, 145.0, 165.0, 195.0, 215.0, 240.0, 260.0, 280.0, 320.0, 350.0, 385.0, 400.0, 410.0, 435.0, 455.0, 495.0, 525.0, 545.0, 555.0};
    double[] RCECu75 = {20.0, 25.0, 35.0, 50.0, 65.0, 85.0, 100.0, 115.0, 130.0, 150.0, 175.0, 200.0, 230.0, 255.0, 285.0, 310.0, 335.0, 380.0, 420.0, 460.0, 475.0, 490.0, 520.0, 545.0, 590.0, 625.0, 650.0, 665.0};
    double[] RCECu90 = {25.0, 30.0, 40.0, 55.0, 75.0, 95.0, 115.0, 130.0, 145.0, 170.0, 195.0, 225.0, 260.0, 290.0, 320.0, 350.0, 380.0, 430.0, 475.0, 520.0, 535.0, 555.0, 585.0, 615.0, 665.0, 705.0, 735.0, 750.0};
    double[] RCEAl60 = {15.0, 25.0, 35.0, 40.0, 55.0, 65.0, 75.0, 85.0, 100.0, 115.0, 130.0, 150.0, 170.0, 195.0, 210.0, 225.0, 260.0, 285.0, 315.0, 320.0, 330.0, 355.0, 375.0, 405.0, 435.0, 455.0, 470.0};
    double[] RCEAl75 = {20.0, 30.0, 40.0, 50.0, 65.0, 75.0, 90.0, 100.0, 120.0, 135.0, 155.0, 180.0, 205.0, 230.0, 250.0, 270.0, 310.0, 340.0, 375.0, 385.0, 395.0, 425.0, 445.0, 485.0, 520.0, 545.0, 560.0};
    double[] RCEAl90 = {25.0, 35.0, 45.0, 55.0, 75.0, 85.0, 100.0, 115.0, 135.0, 150.0, 175.0, 205.0, 230.0, 260.0, 280.0, 305.0, 350.0, 385.0, 425.0, 435.0, 445.0, 480.0, 500.0, 545.0, 585.0, 615.0, 630.0};
    /**
     * Same layout and lengths for the second NEC installation method. calcNECI selects these when
     * the second method text is chosen.
     */
    double[] FreeCu60 = {25.0, 30.0, 40.0, 60.0, 80.0, 105.0, 120.0, 140.0, 165.0, 195.0, 225.0, 260.0, 300.0, 340.0, 375.0, 420.0, 455.0, 515.0, 575.0, 630.0, 655.0, 680.0, 730.0, 780.0, 890.0, 980.0, 1070.0, 1155.0};
    double[] FreeCu75 = {30.0, 35.0, 50.0, 70.0, 95.0, 125.0, 145.0, 170.0, 195.0, 230.0, 265.0, 310.0, 360.0, 405.0, 445.0, 505.0, 545.0, 620.0, 690.0, 755.0, 785.0, 815.0, 870.0, 935.0, 1065.0, 1175.0, 1280.0, 1385.0};
    double[] FreeCu90 = {35.0, 40.0, 55.0, 80.0, 105.0, 140.0, 165.0, 190.0, 220.0, 260.0, 300.0, 350.0, 405.0, 455.0, 500.0, 570.0, 615.0, 700.0, 780.0, 850.0, 885.0, 920.0, 980.0, 1055.0, 1200.0, 1325.0, 1445.0, 1560.0};
    double[] FreeAl60 = {25.0, 35.0, 45.0, 60.0, 80.0, 95.0, 110.0, 130.0, 150.0, 175.0, 200.0, 235.0, 265.0, 290.0, 330.0, 355.0, 405.0, 455.0, 500.0, 515.0, 535.0, 580.0, 625.0, 710.0, 795.0, 875.0, 960.0};
    double[] FreeAl75 = {30.0, 40.0, 55.0, 75.0, 100.0, 115.0, 135.0, 155.0, 180.0, 210.0, 240.0, 280.0, 315.0, 350.0, 395.0, 425.0, 485.0, 540.0, 595.0, 620.0, 645.0, 700.0, 750.0, 855.0, 950.0, 1050.0, 1150.0};
    double[] FreeAl90 = {35.0, 45.0, 60.0, 85.0, 115.0, 130.0, 150.0, 175.0, 205.0, 235.0, 270.0, 315.0, 355.0, 395.0, 445.0, 480.0, 545.0, 615.0, 670.0, 700.0, 725.0, 790.0, 845.0, 965.0, 1070.0, 1185.0, 1295.0};
    /**
     * NEC ambient factors for the first rating. Its 10 entries match itemsNECAmbientTemp1.
     * Position 4, which the temperature-rating listener selects after each swap, gives 1.00.
     */
    double[] Temp60 = {1.29, 1.22, 1.15, 1.08, 1.00, 0.91, 0.82, 0.71, 0.58, 0.41};
    /**
     * 13 entries for itemsNECAmbientTemp2, the list attached for the second rating. Position 4
     * gives 1.00 and position 9 gives 0.67.
     */
    double[] Temp75 = {1.20, 1.15, 1.11, 1.05, 1.00, 0.94, 0.88, 0.82, 0.75, 0.67, 0.58, 0.47, 0.33};
    /**
     * 16 entries for itemsNECAmbientTemp3, the list attached for the third rating. Position 4
     * gives 1.00 and position 6 gives 0.91.
     */
    double[] Temp90 = {1.15, 1.12, 1.08, 1.04, 1.00, 0.96, 0.91, 0.87, 0.82, 0.76, 0.71, 0.65, 0.58, 0.50, 0.41, 0.29};
    /**
     * NEC adjustment for the number of current-carrying conductors, indexed by the position of
     * spnNECConductorsCircuit. Its 7 entries match the 7 range items, so position 3 gives 0.5.
     */
    double[] ConCir = {1.0, 0.8, 0.7, 0.5, 0.45, 0.4, 0.35};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the layout is inflated with the chosen
        // theme; views created earlier would not be restyled.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_circuitbreakersizing));
        setContentView(R.layout.activity_circuitbreakersizing);

        // Some themes give no support action bar, hence the null check before changing it.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        // Builds a default request and hands it to the banner in the layout; loading runs
        // asynchronously while the form is set up.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //enable tab layout
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Tab positions 0 and 1 must match the page order in the pager, because onTabSelected
        // passes the tab position straight to setCurrentItem.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_frag_iec)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_frag_nec)));
        TabLayout2Adapter adapter = new TabLayout2Adapter();
        final ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of one keeps both pages instantiated while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(1);
        // Swipes update the selected tab. The tab listener below covers the other direction,
        // moving the pager when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //tab listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //IEC
        //define buttons
        btnIECInstallation = findViewById(R.id.iec_circuitbreakersizing_button1);

        //define edit texts
        etIECVoltage = findViewById(R.id.iec_circuitbreakersizing_editText1);
        etIECLoad = findViewById(R.id.iec_circuitbreakersizing_editText2);
        etIECPowerFactor = findViewById(R.id.iec_circuitbreakersizing_editText3);

        //define linear layouts
        llIECClearance = findViewById(R.id.iec_circuitbreakersizing_linearLayout1);
        llIECSoilThermalRes = findViewById(R.id.iec_circuitbreakersizing_linearLayout2);

        //define spinners
        spnIECCurrentType = findViewById(R.id.iec_circuitbreakersizing_spinner1);
        spnIECInstallationMethod = findViewById(R.id.iec_circuitbreakersizing_spinner2);
        spnIECConductor = findViewById(R.id.iec_circuitbreakersizing_spinner3);
        spnIECInsulation = findViewById(R.id.iec_circuitbreakersizing_spinner4);
        spnIECWireSize = findViewById(R.id.iec_circuitbreakersizing_spinner5);
        spnIECAmbientTemp = findViewById(R.id.iec_circuitbreakersizing_spinner6);
        spnIECConductorsCircuit = findViewById(R.id.iec_circuitbreakersizing_spinner7);
        spnIECNumberCircuits = findViewById(R.id.iec_circuitbreakersizing_spinner8);
        spnIECClearance = findViewById(R.id.iec_circuitbreakersizing_spinner9);
        spnIECSoilThermalRes = findViewById(R.id.iec_circuitbreakersizing_spinner10);
        spnIECProtectionDevice = findViewById(R.id.iec_circuitbreakersizing_spinner11);
        spnIECUnitLoad = findViewById(R.id.iec_circuitbreakersizing_spinner12);

        //define text views
        tvIECPowerFactor = findViewById(R.id.iec_circuitbreakersizing_textView1);
        tvIECClearance = findViewById(R.id.iec_circuitbreakersizing_textView2);
        tvIECResultOperatingCurrent = findViewById(R.id.iec_circuitbreakersizing_textView3);
        tvIECResultProtectionDevice = findViewById(R.id.iec_circuitbreakersizing_textView4);
        tvIECResultMaxWireAmpacity = findViewById(R.id.iec_circuitbreakersizing_textView5);

        //NEC
        //define edit texts
        etNECVoltage = findViewById(R.id.nec_circuitbreakersizing_editText1);
        etNECLoad1 = findViewById(R.id.nec_circuitbreakersizing_editText2);
        etNECLoad2 = findViewById(R.id.nec_circuitbreakersizing_editText3);
        etNECPowerFactor = findViewById(R.id.nec_circuitbreakersizing_editText4);

        //define spinners
        spnNECCurrentType = findViewById(R.id.nec_circuitbreakersizing_spinner1);
        spnNECInstallationMethod = findViewById(R.id.nec_circuitbreakersizing_spinner2);
        spnNECConductor = findViewById(R.id.nec_circuitbreakersizing_spinner3);
        spnNECWireSize = findViewById(R.id.nec_circuitbreakersizing_spinner4);
        spnNECTempRatingConductor = findViewById(R.id.nec_circuitbreakersizing_spinner5);
        spnNECAmbientTemp = findViewById(R.id.nec_circuitbreakersizing_spinner6);
        spnNECConductorsCircuit = findViewById(R.id.nec_circuitbreakersizing_spinner7);
        spnNECProtectionDevice = findViewById(R.id.nec_circuitbreakersizing_spinner8);
        spnNECUnitLoad1 = findViewById(R.id.nec_circuitbreakersizing_spinner9);
        spnNECUnitLoad2 = findViewById(R.id.nec_circuitbreakersizing_spinner10);

        //define text views
        tvNECPowerFactor = findViewById(R.id.nec_circuitbreakersizing_textView1);
        tvNECType = findViewById(R.id.nec_circuitbreakersizing_textView2);
        tvNECResultOperatingCurrent = findViewById(R.id.nec_circuitbreakersizing_textView3);
        tvNECResultProtectionDevice = findViewById(R.id.nec_circuitbreakersizing_textView4);
        tvNECResultMaxWireAmpacity = findViewById(R.id.nec_circuitbreakersizing_textView5);

        //define strings
        textDirect = getResources().getString(R.string.text_direct_dc);
        textSingle = getResources().getString(R.string.text_single_phase_ac);
        textThree = getResources().getString(R.string.text_three_phase_ac);
        unitA = getResources().getString(R.string.unit_ampere);
        unitW = getResources().getString(R.string.unit_watt);
        unitkW = getResources().getString(R.string.unit_kilowatt);
        unitHP = getResources().getString(R.string.unit_horsepower);

        //get preference values
        prefHorsePower = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_unit_horsepower), null);
        // All three preferences are read with a null default, so unset keys give null. The
        // power-factor fields then show empty text, and a horsepower load makes Double.parseDouble
        // throw, which both calculate methods catch.
        prefSinglePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_single_pf), null);
        prefThreePF = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getResources().getString(R.string.pref_key_three_pf), null);

        //set preference values
        etIECPowerFactor.setText(prefSinglePF);
        // Filled before any TextWatcher is attached, so these setText calls do not trigger a
        // calculation. The current-type listeners later overwrite the text with the value for the
        // selected supply type.
        etNECPowerFactor.setText(prefSinglePF);

        //set locale point
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
        // US symbols with '.' forced as separator keep results in one form on any device locale.
        // With the "#.##" pattern below, 18.0422 is shown as 18.04 and 20.0 as 20. DecimalFormat
        // rounds half-even by default.
        otherSymbols.setDecimalSeparator('.');

        //define decimal format
        df = new DecimalFormat("#.##", otherSymbols);

        //get relative layout
        RelativeLayout relativeLayout;
        relativeLayout = findViewById(R.id.iec_circuitbreakersizing_relativeLayout);
        // Tapping the IEC page background toggles the action bar between hidden and shown; the NEC
        // page gets the same handler below.
        relativeLayout.setOnClickListener(view -> {
            if (getSupportActionBar() != null){
                if (getSupportActionBar().isShowing()){
                    getSupportActionBar().hide();
                }else {
                    getSupportActionBar().show();
                }
            }
        });
        relativeLayout = findViewById(R.id.nec_circuitbreakersizing_relativeLayout);
        relativeLayout.setOnClickListener(view -> {
            if (getSupportActionBar() != null){
                if (getSupportActionBar().isShowing()){
                    getSupportActionBar().hide();
                }else {
                    getSupportActionBar().show();
                }
            }
        });

        //IEC
        //DATA
        //current type
        itemsIECCurrentType = new String[]{textDirect, textSingle, textThree};
        // Order matters: position 0 is direct current, 1 single phase and 2 three phase. The
        // current-type listener tests entries 0 to 2 by text, and setSelection(1) makes single
        // phase the default.
        ArrayAdapter<String> dataAdapterIECCurrentType = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECCurrentType);
        dataAdapterIECCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECCurrentType.notifyDataSetChanged();
        spnIECCurrentType.setAdapter(dataAdapterIECCurrentType);
        spnIECCurrentType.setSelection(1);

        //cable laying method
        itemsIECInsMethod = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a1),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a2),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b1),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b2),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_c),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_e),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_f),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_g),
        };
        // Positions 0 to 10 here are also the values the installation picker returns. The listener
        // groups them: 0 to 4 and 8 use no clearance or soil inputs, 5 and 6 are D1, 7 is D2, and
        // 9 and 10 are F and G. Adding or reordering entries changes both.
        ArrayAdapter<String> dataAdapterIECInsMethod = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECInsMethod);
        dataAdapterIECInsMethod.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECInsMethod.notifyDataSetChanged();
        spnIECInstallationMethod.setAdapter(dataAdapterIECInsMethod);

        //conductor
        itemsIECConductor= new String[]{
                getResources().getString(R.string.text_conductor_copper),
                getResources().getString(R.string.text_conductor_aluminum)
        };
        ArrayAdapter<String> dataAdapterIECConductor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECConductor);
        dataAdapterIECConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECConductor.notifyDataSetChanged();
        spnIECConductor.setAdapter(dataAdapterIECConductor);

        //insulation
        itemsIECInsulation = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe)
        };
        ArrayAdapter<String> dataAdapterIECInsulation = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECInsulation);
        dataAdapterIECInsulation.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECInsulation.notifyDataSetChanged();
        spnIECInsulation.setAdapter(dataAdapterIECInsulation);

        //wire size
        itemsIECWireSizeCu = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_1_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_2_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_16),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_70),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_95),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_120),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_150),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_185),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_240),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_300),
        };
        // Only the copper list is attached now. The Al1, Al2 and CuAl adapters are kept and
        // swapped in by the installation-method and conductor listeners.
        ArrayAdapter<String> dataAdapterIECWireSizeCu = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECWireSizeCu);
        dataAdapterIECWireSizeCu.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECWireSizeCu.notifyDataSetChanged();
        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
        // 15 sizes starting one step above the copper list, used for aluminium with every method
        // except D2, F and G.
        itemsIECWireSizeAl1 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_2_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_16),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_70),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_95),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_120),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_150),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_185),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_240),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_300),
        };
        ArrayAdapter<String> dataAdapterIECWireSizeAl1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECWireSizeAl1);
        dataAdapterIECWireSizeAl1.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECWireSizeAl1.notifyDataSetChanged();
        // 11 sizes for aluminium with D2, matching the 11-entry D2 aluminium tables.
        itemsIECWireSizeAl2 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_16),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_70),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_95),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_120),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_150),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_185),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_240),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_300),
        };
        ArrayAdapter<String> dataAdapterIECWireSizeAl2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECWireSizeAl2);
        dataAdapterIECWireSizeAl2.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECWireSizeAl2.notifyDataSetChanged();
        // 13 sizes used for methods F and G with either metal. The list starts higher than the
        // others and runs three sizes past the copper list's largest.
        itemsIECWireSizeCuAl = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_70),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_95),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_120),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_150),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_185),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_240),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_300),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_400),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_500),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_630),
        };
        ArrayAdapter<String> dataAdapterIECWireSizeCuAl = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECWireSizeCuAl);
        dataAdapterIECWireSizeCuAl.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECWireSizeCuAl.notifyDataSetChanged();

        //ambient temperature
        itemsIECAmbientTempPVC = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_15),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_20),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_30),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_40),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_45),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_55),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_60)
        };
        // 11 temperatures for PVC, attached as the initial list. Selecting position 4 puts the
        // non-D factor at 1.00 before any user choice.
        ArrayAdapter<String> dataAdapterIECAmbientTempPVC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECAmbientTempPVC);
        dataAdapterIECAmbientTempPVC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECAmbientTempPVC.notifyDataSetChanged();
        spnIECAmbientTemp.setAdapter(dataAdapterIECAmbientTempPVC);
        spnIECAmbientTemp.setSelection(4);
        // 15 temperatures for XLPE: the PVC list plus four higher ones, matching the lengths of
        // TempXLPE and TempDXLPE.
        itemsIECAmbientTempXLPE = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_15),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_20),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_30),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_40),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_45),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_55),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_60),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_65),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_70),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_75),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_tem_80)
        };
        ArrayAdapter<String> dataAdapterIECAmbientTempXLPE = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECAmbientTempXLPE);
        dataAdapterIECAmbientTempXLPE.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECAmbientTempXLPE.notifyDataSetChanged();

        //number of conductors in circuit
        itemsIECConductorsCircuit = new String[]{
                getResources().getString(R.string.text_number_2),
                getResources().getString(R.string.text_number_3),
        };
        // Only two choices. calcIECI matches them by the text_number_2 and text_number_3
        // resources, and the current-type listener forces position 0 for DC and single phase and
        // position 1 for three phase.
        ArrayAdapter<String> dataAdapterIECConductorsCircuit = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECConductorsCircuit);
        dataAdapterIECConductorsCircuit.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECConductorsCircuit.notifyDataSetChanged();
        spnIECConductorsCircuit.setAdapter(dataAdapterIECConductorsCircuit);

        //number of existing circuits
        itemsIECNumberCircuits= new String[]{
                getResources().getString(R.string.text_number_1),
                getResources().getString(R.string.text_number_2),
                getResources().getString(R.string.text_number_3),
                getResources().getString(R.string.text_number_4),
                getResources().getString(R.string.text_number_5),
                getResources().getString(R.string.text_number_6),
                getResources().getString(R.string.text_number_7),
                getResources().getString(R.string.text_number_8),
                getResources().getString(R.string.text_number_9),
        };
        // Nine counts whose positions index NoCir and the D1 and D2 grouping rows, each nine
        // entries long.
        ArrayAdapter<String> dataAdapterIECNumberCircuits = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECNumberCircuits);
        dataAdapterIECNumberCircuits.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECNumberCircuits.notifyDataSetChanged();
        spnIECNumberCircuits.setAdapter(dataAdapterIECNumberCircuits);

        //clearance
        itemsIECClearanceD1 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_3),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_7)
        };
        // D1 clearances. calcIECk2 maps these four texts to the Mul1 to Mul4 or Sin1 to Sin4 rows.
        // Attached first, so it is the default clearance list.
        ArrayAdapter<String> dataAdapterIECClearanceD1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECClearanceD1);
        dataAdapterIECClearanceD1.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECClearanceD1.notifyDataSetChanged();
        spnIECClearance.setAdapter(dataAdapterIECClearanceD1);
        // D2 clearances, five texts mapped to NoCirD21 to NoCirD25. Two of them share resources
        // with the D1 list, and calcIECk2 tells them apart by installation method.
        itemsIECClearanceD2 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_1),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_2),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6)
        };
        ArrayAdapter<String> dataAdapterClearanceD2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECClearanceD2);
        dataAdapterClearanceD2.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterClearanceD2.notifyDataSetChanged();

        //soil thermal resistivity
        itemsIECSoilThermalRes = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_1),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_2),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_3),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_7),
        };
        // Seven resistivity choices matching SoilResD. Selecting position 5 starts with the
        // neutral 1.00 factor.
        ArrayAdapter<String> dataAdapterIECSoilThermalRes = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECSoilThermalRes);
        dataAdapterIECSoilThermalRes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECSoilThermalRes.notifyDataSetChanged();
        spnIECSoilThermalRes.setAdapter(dataAdapterIECSoilThermalRes);
        spnIECSoilThermalRes.setSelection(5);

        //protection device
        itemsIECProtectionDevice = new String[]{getResources().getString(R.string.text_circuit_breaker),
                getResources().getString(R.string.text_fuse)};
        // calcIECProtection and calcNECProtection both branch on these exact texts; any other text
        // gives a rating of 0.
        ArrayAdapter<String> dataAdapterIECProtectionDevice = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECProtectionDevice);
        dataAdapterIECProtectionDevice.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECProtectionDevice.notifyDataSetChanged();
        spnIECProtectionDevice.setAdapter(dataAdapterIECProtectionDevice);

        //unit load
        itemsIECUnitLoad = new String[]{unitW, unitkW, unitHP, unitA};
        // Order W, kW, HP, A, shared by all three unit spinners. calcIECLoad and calcNECLoad
        // compare against the cached unit strings, not positions.
        ArrayAdapter<String> dataAdapterIECUnitLoad = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECUnitLoad);
        dataAdapterIECUnitLoad.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECUnitLoad.notifyDataSetChanged();
        spnIECUnitLoad.setAdapter(dataAdapterIECUnitLoad);

        //NEC
        //DATA
        //current type
        itemsNECCurrentType = new String[]{textDirect, textSingle, textThree};
        // Same three supply types as on the IEC page; position 1 selects single phase by default.
        ArrayAdapter<String> dataAdapterNECCurrentType = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECCurrentType);
        dataAdapterNECCurrentType.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECCurrentType.notifyDataSetChanged();
        spnNECCurrentType.setAdapter(dataAdapterNECCurrentType);
        spnNECCurrentType.setSelection(1);

        //installation method
        itemsNECInsMethod = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_inst_1),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_inst_2)
        };
        // Two NEC methods. calcNECI picks the first table family for nec_inst_1 and the Free
        // tables for nec_inst_2.
        ArrayAdapter<String> dataAdapterNECInstallationMethod = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECInsMethod);
        dataAdapterNECInstallationMethod.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECInstallationMethod.notifyDataSetChanged();
        spnNECInstallationMethod.setAdapter(dataAdapterNECInstallationMethod);

        //conductor
        itemsNECConductor = new String[]{
                getResources().getString(R.string.text_conductor_copper),
                getResources().getString(R.string.text_conductor_aluminum)
        };
        ArrayAdapter<String> dataAdapterNECConductor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECConductor);
        dataAdapterNECConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECConductor.notifyDataSetChanged();
        spnNECConductor.setAdapter(dataAdapterNECConductor);

        //wire size
        itemsNECWireSizeCu = new String[] {
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_14),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_12),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_8),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_3),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_2),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1_0),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_2_0),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_3_0),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_4_0),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_250),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_300),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_350),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_400),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_500),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_600),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_700),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_750),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_800),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_900),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1000),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1250),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1500),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1750),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_2000)
        };
        // 28 sizes aligned with the copper NEC tables; this is the list shown at start.
        ArrayAdapter<String> dataAdapterNECWireSizeCu = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECWireSizeCu);
        dataAdapterNECWireSizeCu.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECWireSizeCu.notifyDataSetChanged();
        spnNECWireSize.setAdapter(dataAdapterNECWireSizeCu);
        // 27 sizes starting at the second copper size, aligned with the aluminium NEC tables.
        itemsNECWireSizeAl = new String[] {
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_12),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_8),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_3),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_2),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1_0),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_2_0),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_3_0),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_4_0),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_250),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_300),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_350),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_400),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_500),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_600),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_700),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_750),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_800),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_900),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1000),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1250),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1500),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_1750),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_2000)
        };
        ArrayAdapter<String> dataAdapterNECWireSizeAl = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECWireSizeAl);
        dataAdapterNECWireSizeAl.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECWireSizeAl.notifyDataSetChanged();

        //temperature rating of conductor
        itemsNECTempRatingConductor = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90)
        };
        // Positions 0, 1 and 2 drive the temperature-rating listener's switch, which sets the type
        // label and ambient list. calcNECI and calcNECk1 instead match the same choice by text.
        ArrayAdapter<String> dataAdapterNECTempRatingConductor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECTempRatingConductor);
        dataAdapterNECTempRatingConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECTempRatingConductor.notifyDataSetChanged();
        spnNECTempRatingConductor.setAdapter(dataAdapterNECTempRatingConductor);

        //ambient temperature
        itemsNECAmbientTemp1 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_11_15),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_16_20),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_21_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_26_30),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_31_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_36_40),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_41_45),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_46_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_51_55)
        };
        // 10 ranges for the first rating, matching Temp60. Attached as the initial list.
        ArrayAdapter<String> dataAdapterNECAmbientTemp1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECAmbientTemp1);
        dataAdapterNECAmbientTemp1.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECAmbientTemp1.notifyDataSetChanged();
        spnNECAmbientTemp.setAdapter(dataAdapterNECAmbientTemp1);
        // 13 ranges for the second rating, matching Temp75.
        itemsNECAmbientTemp2 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_11_15),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_16_20),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_21_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_26_30),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_31_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_36_40),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_41_45),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_46_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_51_55),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_56_60),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_61_65),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_66_70)
        };
        ArrayAdapter<String> dataAdapterNECAmbientTemp2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECAmbientTemp2);
        dataAdapterNECAmbientTemp2.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECAmbientTemp2.notifyDataSetChanged();
        // 16 ranges for the third rating, matching Temp90.
        itemsNECAmbientTemp3 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_10),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_11_15),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_16_20),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_21_25),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_26_30),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_31_35),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_36_40),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_41_45),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_46_50),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_51_55),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_56_60),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_61_65),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_66_70),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_71_75),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_76_80),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_81_85)
        };
        ArrayAdapter<String> dataAdapterNECAmbientTemp3 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECAmbientTemp3);
        dataAdapterNECAmbientTemp3.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECAmbientTemp3.notifyDataSetChanged();

        //number of current-carrying conductors in raceway
        itemsNECConductorsCircuit = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_4_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_7_9),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_10_20),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_21_30),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_31_40),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_40)
        };
        // Seven ranges whose positions index ConCir.
        ArrayAdapter<String> dataAdapterNECConductorsCircuit = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECConductorsCircuit);
        dataAdapterNECConductorsCircuit.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECConductorsCircuit.notifyDataSetChanged();
        spnNECConductorsCircuit.setAdapter(dataAdapterNECConductorsCircuit);

        //protection device
        itemsNECProtectionDevice = new String[]{getResources().getString(R.string.text_circuit_breaker),
                getResources().getString(R.string.text_fuse)};
        ArrayAdapter<String> dataAdapterNECProtectionDevice = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECProtectionDevice);
        dataAdapterNECProtectionDevice.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECProtectionDevice.notifyDataSetChanged();
        spnNECProtectionDevice.setAdapter(dataAdapterNECProtectionDevice);

        //unit load 1
        itemsNECUnitLoad1 = new String[]{unitW, unitkW, unitHP, unitA};
        // Each NEC load has its own unit, so the two loads can be entered in different units
        // before their currents are summed.
        ArrayAdapter<String> dataAdapterNECUnitLoad1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECUnitLoad1);
        dataAdapterNECUnitLoad1.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECUnitLoad1.notifyDataSetChanged();
        spnNECUnitLoad1.setAdapter(dataAdapterNECUnitLoad1);

        //unit load 2
        itemsNECUnitLoad2 = new String[]{unitW, unitkW, unitHP, unitA};
        ArrayAdapter<String> dataAdapterNECUnitLoad2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECUnitLoad2);
        dataAdapterNECUnitLoad2.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECUnitLoad2.notifyDataSetChanged();
        spnNECUnitLoad2.setAdapter(dataAdapterNECUnitLoad2);

        //IEC
        spnIECCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Sets up the power factor for the chosen supply type, then recalculates. The
                // setText call also fires the power-factor watcher and the conductor-count
                // selection may fire its listener, so the calculation can run several times per
                // change. Each run reads all fields afresh, so the last one decides what is shown.
                if (parent.getSelectedItem().toString().equals(itemsIECCurrentType[0])) {
                    tvIECPowerFactor.setEnabled(false);
                    etIECPowerFactor.setEnabled(false);
                    // DC disables editing and writes the et_dc_pf resource text. That text must
                    // parse as a number in (0, 1] for results to appear. DC also forces the
                    // two-conductor tables.
                    etIECPowerFactor.setText(getResources().getString(R.string.et_dc_pf));
                    spnIECConductorsCircuit.setSelection(0);
                } else if (parent.getSelectedItem().toString().equals(itemsIECCurrentType[1])) {
                    tvIECPowerFactor.setEnabled(true);
                    etIECPowerFactor.setEnabled(true);
                    etIECPowerFactor.setText(prefSinglePF);
                    spnIECConductorsCircuit.setSelection(0);
                } else if (parent.getSelectedItem().toString().equals(itemsIECCurrentType[2])) {
                    tvIECPowerFactor.setEnabled(true);
                    etIECPowerFactor.setEnabled(true);
                    etIECPowerFactor.setText(prefThreePF);
                    // Three phase selects the second conductor count, so calcIECI reads the
                    // three-conductor tables. A change of this spinner triggers its own
                    // recalculation as well.
                    spnIECConductorsCircuit.setSelection(1);
                }
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Chooses the wire-size list and the clearance and soil rows for the selected method
        // before recalculating. This keeps spinner positions aligned with the table calcIECI will
        // use. The method is identified by comparing text with itemsIECInsMethod entries.
        spnIECInstallationMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The conductor is read from the other spinner because the right wire list depends
                // on both choices; the conductor listener does the mirror-image check.
                String iecConductor = spnIECConductor.getSelectedItem().toString();
                // Methods at positions 0 to 4 and 8 need no clearance or soil input: calcIECk2
                // uses NoCir and calcIECk3 returns 1 for them, so both rows are hidden.
                if (parent.getSelectedItem().toString().equals(itemsIECInsMethod[0])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[1])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[2])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[3])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[4])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[8])) {
                    if (iecConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
                    } else if (iecConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl1);
                    }
                    llIECClearance.setVisibility(View.GONE);
                    llIECSoilThermalRes.setVisibility(View.GONE);
                } else if (parent.getSelectedItem().toString().equals(itemsIECInsMethod[5])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[6])) {
                    // Both D1 variants share the D1 clearance list and relabel the row for duct
                    // clearance. Their wire lists are the same as for the standard methods.
                    if (iecConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
                    } else if (iecConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl1);
                    }
                    tvIECClearance.setText(getResources().getString(R.string.text_duct_clearance_));
                    spnIECClearance.setAdapter(dataAdapterIECClearanceD1);
                    llIECClearance.setVisibility(View.VISIBLE);
                    llIECSoilThermalRes.setVisibility(View.VISIBLE);
                } else if (parent.getSelectedItem().toString().equals(itemsIECInsMethod[7])) {
                    if (iecConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
                    } else if (iecConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl2);
                    }
                    tvIECClearance.setText(getResources().getString(R.string.text_cable_clearance_));
                    spnIECClearance.setAdapter(dataAdapterClearanceD2);
                    llIECClearance.setVisibility(View.VISIBLE);
                    llIECSoilThermalRes.setVisibility(View.VISIBLE);
                } else if (parent.getSelectedItem().toString().equals(itemsIECInsMethod[9])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[10])) {
                    // F and G use the same 13-size list for both metals, and calcIECk2 and
                    // calcIECk3 give them the defaults, so clearance and soil rows are hidden.
                    spnIECWireSize.setAdapter(dataAdapterIECWireSizeCuAl);
                    llIECClearance.setVisibility(View.GONE);
                    llIECSoilThermalRes.setVisibility(View.GONE);
                }
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirror of the installation-method listener, entered when the metal changes. Copper gets
        // the full copper list except under F and G. Aluminium gets Al1, or Al2 for D2, or the
        // shared F and G list.
        spnIECConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String iecInstMethod = spnIECInstallationMethod.getSelectedItem().toString();
                if (parent.getSelectedItem().toString().equals(itemsIECConductor[0])) {
                    if (iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a1))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a2))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b1))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b2))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_c))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_e))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
                    } else if (iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_f))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_g))) {
                        // F and G share one list for both metals, so the copper branch attaches
                        // the same adapter as the aluminium branch below.
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCuAl);
                    }
                } else if (parent.getSelectedItem().toString().equals(itemsIECConductor[1])) {
                    if (iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a1))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a2))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b1))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b2))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_c))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_e))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl1);
                    } else if (iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
                        // D2 is split out from the other aluminium methods because its tables are
                        // shorter.
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl2);
                    } else if (iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_f))
                            || iecInstMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_g))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCuAl);
                    }
                }
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnIECInsulation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The switch uses pos, so it relies on PVC being item 0 and XLPE item 1, the order
                // built in itemsIECInsulation.
                switch (pos) {
                    case 0:
                        spnIECAmbientTemp.setAdapter(dataAdapterIECAmbientTempPVC);
                        // Reselects position 4 after attaching the new list, the entry where the
                        // non-D tables give 1.00, so a change of insulation starts from that
                        // factor.
                        spnIECAmbientTemp.setSelection(4);
                        break;

                    case 1:
                        spnIECAmbientTemp.setAdapter(dataAdapterIECAmbientTempXLPE);
                        spnIECAmbientTemp.setSelection(4);
                        break;

                    default:
                        break;
                }
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This and the following IEC spinner listeners only recalculate. Their values are read
        // inside doCalculationIEC: by position for wire size, ambient temperature, circuit count
        // and soil, and by text for the rest.
        spnIECWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnIECAmbientTemp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnIECConductorsCircuit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnIECNumberCircuits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnIECClearance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnIECSoilThermalRes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnIECProtectionDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnIECUnitLoad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationIEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etIECVoltage.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // onTextChanged fires on every edit, including programmatic setText, so results follow
            // each keystroke. Partial numbers that fail to parse show placeholders until the entry
            // is valid.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculationIEC();
            }
        });

        etIECLoad.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculationIEC();
            }
        });

        etIECPowerFactor.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculationIEC();
            }
        });

        //NEC
        spnNECCurrentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // NEC counterpart of the IEC current-type listener. It only sets the power factor,
                // since the NEC tables have no conductor-count dimension.
                if (parent.getSelectedItem().toString().equals(itemsNECCurrentType[0])) {
                    tvNECPowerFactor.setEnabled(false);
                    etNECPowerFactor.setEnabled(false);
                    etNECPowerFactor.setText(getResources().getString(R.string.et_dc_pf));
                } else if (parent.getSelectedItem().toString().equals(itemsNECCurrentType[1])) {
                    tvNECPowerFactor.setEnabled(true);
                    etNECPowerFactor.setEnabled(true);
                    etNECPowerFactor.setText(prefSinglePF);
                } else if (parent.getSelectedItem().toString().equals(itemsNECCurrentType[2])) {
                    tvNECPowerFactor.setEnabled(true);
                    etNECPowerFactor.setEnabled(true);
                    etNECPowerFactor.setText(prefThreePF);
                }
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // NEC keeps one wire list per metal for both methods, so a method change needs no adapter
        // swap.
        spnNECInstallationMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnNECConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String necTempRating = spnNECTempRatingConductor.getSelectedItem().toString();
                // pos 0 is copper and 1 aluminium. The type label is updated only for the 75 and
                // 90 ratings; under the 60 rating it keeps the single text the temperature-rating
                // listener sets for both metals.
                switch (pos) {
                    case 0:
                        if (necTempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_75_cu));
                        } else if (necTempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_90_cu));
                        }
                        // Swapping the wire list here keeps wire positions aligned with the copper
                        // tables, which have one more size at the start than the aluminium ones.
                        spnNECWireSize.setAdapter(dataAdapterNECWireSizeCu);
                        break;

                    case 1:
                        if (necTempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_75_al));
                        } else if (necTempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_90_al));
                        }
                        spnNECWireSize.setAdapter(dataAdapterNECWireSizeAl);
                        break;

                    default:
                        break;
                }
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnNECWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnNECTempRatingConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String necConductor = spnNECConductor.getSelectedItem().toString();
                // Each rating gets its own ambient list whose length matches Temp60, Temp75 or
                // Temp90. This keeps the ambient position a valid index for the table calcNECk1
                // will use.
                switch (pos) {
                    case 0:
                        tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_60));
                        spnNECAmbientTemp.setAdapter(dataAdapterNECAmbientTemp1);
                        // Position 4 gives 1.00 in all three NEC ambient tables, so every rating
                        // change starts from the neutral factor.
                        spnNECAmbientTemp.setSelection(4);
                        break;

                    case 1:
                        if (necConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_75_cu));
                        } else if (necConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_75_al));
                        }
                        spnNECAmbientTemp.setAdapter(dataAdapterNECAmbientTemp2);
                        spnNECAmbientTemp.setSelection(4);
                        break;

                    case 2:
                        if (necConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_90_cu));
                        } else if (necConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_90_al));
                        }
                        spnNECAmbientTemp.setAdapter(dataAdapterNECAmbientTemp3);
                        spnNECAmbientTemp.setSelection(4);
                        break;

                    default:
                        break;
                }
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnNECAmbientTemp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnNECConductorsCircuit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnNECProtectionDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnNECUnitLoad1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnNECUnitLoad2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                doCalculationNEC();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each NEC text field reruns doCalculationNEC, which needs all four values present and
        // non-zero before showing results.
        etNECVoltage.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculationNEC();
            }
        });

        etNECLoad1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculationNEC();
            }
        });

        etNECLoad2.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculationNEC();
            }
        });

        etNECPowerFactor.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doCalculationNEC();
            }
        });

        //call activities
        btnIECInstallation.setOnClickListener(view -> mStartForResult.launch(new Intent(view.getContext(), CableCurrentCarCapIns.class)));
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the activity result API requires.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled or failed pick leaves the current method unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    // The result must carry an Intent; a RESULT_OK without one throws here.
                    Objects.requireNonNull(intent);
                    // The returned extra is a position into itemsIECInsMethod (0 A1 to 10 G).
                    // Selecting it runs the installation-method listener and thus a
                    // recalculation.
                    String installationType = intent.getStringExtra("installation");
                    spnIECInstallationMethod.setSelection(Integer.parseInt(installationType));
                }
            });

    /// IEC
    public void doCalculationIEC() {
        // Any exception from parsing or a table lookup is caught at the bottom and turns all three
        // results into placeholders, so bad input does not leave earlier numbers on screen.
        try {
            //get values
            double voltage = Double.parseDouble(etIECVoltage.getText().toString());
            // Parsing comes before any lookup, so an empty field throws before anything else runs.
            double load = Double.parseDouble(etIECLoad.getText().toString());
            double powerFactor = Double.parseDouble(etIECPowerFactor.getText().toString());
            String currentType = spnIECCurrentType.getSelectedItem().toString();
            String installationMethod = spnIECInstallationMethod.getSelectedItem().toString();
            String conductor = spnIECConductor.getSelectedItem().toString();
            String insulation = spnIECInsulation.getSelectedItem().toString();
            // Positions, not texts, because these index the tables directly; they rely on the
            // adapter swaps made by the listeners.
            Integer wireCrossSection = spnIECWireSize.getSelectedItemPosition();
            Integer ambientTemperature = spnIECAmbientTemp.getSelectedItemPosition();
            String conductorsCircuit = spnIECConductorsCircuit.getSelectedItem().toString();
            Integer numberOfCircuits = spnIECNumberCircuits.getSelectedItemPosition();
            String clearance = spnIECClearance.getSelectedItem().toString();
            Integer soilThermalRes = spnIECSoilThermalRes.getSelectedItemPosition();
            String protectionDevice = spnIECProtectionDevice.getSelectedItem().toString();
            String unitLoad = spnIECUnitLoad.getSelectedItem().toString();

            //check values
            if (voltage == 0 || load == 0 || powerFactor == 0) {
                // A zero voltage, load or power factor would divide by zero in the current
                // formulas, so the results are blanked instead.
                tvIECResultOperatingCurrent.setText(getResources().getString(R.string.text_result));
                tvIECResultProtectionDevice.setText(getResources().getString(R.string.text_result));
                tvIECResultMaxWireAmpacity.setText(getResources().getString(R.string.text_result));
            } else if (!(powerFactor > 0 && powerFactor <= 1)) {
                tvIECResultOperatingCurrent.setText(getResources().getString(R.string.text_result));
                tvIECResultProtectionDevice.setText(getResources().getString(R.string.text_result));
                tvIECResultMaxWireAmpacity.setText(getResources().getString(R.string.text_result));
                etIECPowerFactor.setError(getResources().getString(R.string.warn_power_factor));
            } else {
                //calculations
                double loadCurrent = calcIECLoad(currentType, unitLoad, voltage, load, powerFactor);
                // Base ampacity from the table picked by method, metal, insulation and conductor
                // count; 0 if no text matched.
                double baseAmpacity = calcIECI(installationMethod, conductor, insulation, wireCrossSection, conductorsCircuit);
                double k1 = calcIECk1(installationMethod, insulation, ambientTemperature);
                double k2 = calcIECk2(installationMethod, numberOfCircuits, clearance);
                double k3 = calcIECk3(installationMethod, soilThermalRes);
                // Multiplies in two steps, first k1 and k2, then k3. Example: D1, copper, PVC, two
                // conductors and size position 2 give 37 A. k1 is 0.89 at the default ambient, k2
                // is 1.00 for one circuit and k3 is 1.00 at soil position 5, so the result is
                // 32.93 A.
                double baseAmpacityDK = baseAmpacity * k1 * k2;
                double correctedAmpacity = k3 * baseAmpacityDK;
                // Returns the smallest listed rating above the load current that the corrected
                // ampacity still exceeds, or 0 if none fits.
                double ratedCurrent = calcIECProtection(protectionDevice, loadCurrent, correctedAmpacity);

                //results
                if (ratedCurrent == 0){
                    // A 0 rating means no listed device fits between load and cable, so the user
                    // is prompted to use a larger wire. The other two results are still shown
                    // below.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_use_larger_wire_size), Toast.LENGTH_SHORT).show();
                    tvIECResultProtectionDevice.setText(" - ");
                }else {
                    tvIECResultProtectionDevice.setText(df.format(ratedCurrent) + " " + unitA);
                }
                tvIECResultOperatingCurrent.setText(df.format(loadCurrent) + " " + unitA);
                tvIECResultMaxWireAmpacity.setText(df.format(correctedAmpacity) + " " + unitA);
                // Clears any power-factor error left from an earlier out-of-range entry.
                etIECPowerFactor.setError(null);
            }
        } catch (Exception ex) {
            // Reached on any thrown exception, for example a non-numeric field or a null
            // horsepower preference.
            tvIECResultOperatingCurrent.setText(getResources().getString(R.string.text_result));
            tvIECResultProtectionDevice.setText(getResources().getString(R.string.text_result));
            tvIECResultMaxWireAmpacity.setText(getResources().getString(R.string.text_result));
        }
    }

    //load current
    public double calcIECLoad(String currentType, String unitLoad, double voltage, double powerRating, double powerFactor) {
        //current I_n
        double I_n = 0;
        // Returns the load current in amperes. voltage and powerRating are local copies, so
        // reassigning them does not reach the caller. An unmatched supply type or unit leaves 0.
        // DC example: 1200 W at 24 V gives 50 A; a kW entry is first multiplied by 1000.
        if (currentType.equals(textDirect)) {
            if (unitLoad.equals(unitW)) {
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitkW)) {
                powerRating = powerRating * 1000;
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitHP)) {
                // Horsepower is converted with the stored preference factor. A null preference
                // makes parseDouble throw, which doCalculationIEC catches.
                powerRating = powerRating * Double.parseDouble(prefHorsePower);
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitA)) {
                // An ampere entry is returned unchanged; voltage and power factor are ignored,
                // though the caller still requires them to be non-zero.
                I_n = powerRating;
            }
        } else if (currentType.equals(textSingle)) {
            if (unitLoad.equals(unitW)) {
                // Single phase divides by voltage times power factor: 2300 W at 230 V with a
                // factor of 0.9 gives 2300 / 207 = 11.11 A.
                voltage = voltage * powerFactor;
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitkW)) {
                powerRating = powerRating * 1000;
                voltage = voltage * powerFactor;
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitHP)) {
                powerRating = powerRating * Double.parseDouble(prefHorsePower);
                voltage = voltage * powerFactor;
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitA)) {
                I_n = powerRating;
            }
        } else if (currentType.equals(textThree)) {
            if (unitLoad.equals(unitW)) {
                // Three phase divides by √3·V·PF: 10 kW at 400 V with a factor of 0.8 gives 10000
                // / 554.26 ≈ 18.04 A.
                I_n = powerRating / (Math.sqrt(3) * voltage * powerFactor);
            } else if (unitLoad.equals(unitkW)) {
                powerRating = powerRating * 1000;
                I_n = powerRating / (Math.sqrt(3) * voltage * powerFactor);
            } else if (unitLoad.equals(unitHP)) {
                powerRating = powerRating * Double.parseDouble(prefHorsePower);
                I_n = powerRating / (Math.sqrt(3) * voltage * powerFactor);
            } else if (unitLoad.equals(unitA)) {
                I_n = powerRating;
            }
        }
        return I_n;
    }

    //Protection Device
    public double calcIECProtection(String protectionDevice, double loadCurrent, double cableAmpacity) {
        //rated current for circuit breaker
        if (protectionDevice.equals(getResources().getString(R.string.text_circuit_breaker))) {
            // The outer tests pick a band of five ratings by load current alone. Inside a band,
            // the first rating strictly above the load and strictly below the cable ampacity wins.
            // Example: 18.04 A with a 27 A cable returns 20, but with a 20 A cable no test passes
            // and 0 is returned.
            if (loadCurrent < 20) {
                // Both comparisons are strict: a 16 A load never gets a 16 A rating, and a 20 A
                // ampacity never allows a 20 A device.
                if (loadCurrent < 6 && cableAmpacity > 6) {
                    return 6;
                } else if (loadCurrent < 10 &&cableAmpacity > 10) {
                    return 10;
                } else if (loadCurrent < 13 &&cableAmpacity > 13) {
                    return 13;
                } else if (loadCurrent < 16 &&cableAmpacity > 16) {
                    return 16;
                } else if (loadCurrent < 20 &&cableAmpacity > 20) {
                    return 20;
                }
            } else if (loadCurrent < 63) {
                // A load of exactly 20 A falls into this band, so a 21 A cable gives 0 here even
                // though a 19 A load with the same cable gets 20.
                if (loadCurrent < 25 &&cableAmpacity > 25) {
                    return 25;
                } else if (loadCurrent < 32 &&cableAmpacity > 32) {
                    return 32;
                } else if (loadCurrent < 40 &&cableAmpacity > 40) {
                    return 40;
                } else if (loadCurrent < 50 &&cableAmpacity > 50) {
                    return 50;
                } else if (loadCurrent < 63 &&cableAmpacity > 63) {
                    return 63;
                }
            } else if (loadCurrent < 160) {
                if (loadCurrent < 80 &&cableAmpacity > 80) {
                    return 80;
                } else if (loadCurrent < 100 &&cableAmpacity > 100) {
                    return 100;
                } else if (loadCurrent < 125 &&cableAmpacity > 125) {
                    return 125;
                } else if (loadCurrent < 150 &&cableAmpacity > 150) {
                    return 150;
                } else if (loadCurrent < 160 &&cableAmpacity > 160) {
                    return 160;
                }
            } else if (loadCurrent < 275) {
                if (loadCurrent < 190 &&cableAmpacity > 190) {
                    return 190;
                } else if (loadCurrent < 200 &&cableAmpacity > 200) {
                    return 200;
                } else if (loadCurrent < 225 &&cableAmpacity > 225) {
                    return 225;
                } else if (loadCurrent < 250 &&cableAmpacity > 250) {
                    return 250;
                } else if (loadCurrent < 275 &&cableAmpacity > 275) {
                    return 275;
                }
            } else if (loadCurrent < 400) {
                if (loadCurrent < 300 &&cableAmpacity > 300) {
                    return 300;
                } else if (loadCurrent < 325 &&cableAmpacity > 325) {
                    return 325;
                } else if (loadCurrent < 350 &&cableAmpacity > 350) {
                    return 350;
                } else if (loadCurrent < 375 &&cableAmpacity > 375) {
                    return 375;
                } else if (loadCurrent < 400 &&cableAmpacity > 400) {
                    return 400;
                }
            } else if (loadCurrent < 1000) {
                // Loads of 1000 A or more match no band and fall through to 0.
                if (loadCurrent < 450 &&cableAmpacity > 450) {
                    return 450;
                } else if (loadCurrent < 500 &&cableAmpacity > 500) {
                    return 500;
                } else if (loadCurrent < 630 &&cableAmpacity > 630) {
                    return 630;
                } else if (loadCurrent < 800 &&cableAmpacity > 800) {
                    return 800;
                } else if (loadCurrent < 1000 && cableAmpacity > 1000) {
                    return 1000;
                }
            }
        }
        //fuse
        else if (protectionDevice.equals(getResources().getString(R.string.text_fuse))) {
            // Fuses use their own series and banding. Example: 7 A with a 13.5 A cable lands in
            // the first band, skips 2, 4 and 6, and returns 8.
            if (loadCurrent < 10) {
                if (loadCurrent < 2 && cableAmpacity > 2) {
                    return 2;
                } else if (loadCurrent < 4 && cableAmpacity > 4) {
                    return 4;
                } else if (loadCurrent < 6 && cableAmpacity > 6) {
                    return 6;
                } else if (loadCurrent < 8 && cableAmpacity > 8) {
                    return 8;
                } else if (loadCurrent < 10 && cableAmpacity > 10) {
                    return 10;
                }
            } else if (loadCurrent < 32) {
                if (loadCurrent < 12 &&cableAmpacity > 12) {
                    return 12;
                } else if (loadCurrent < 16 &&cableAmpacity > 16) {
                    return 16;
                } else if (loadCurrent < 20 &&cableAmpacity > 20) {
                    return 20;
                } else if (loadCurrent < 25 &&cableAmpacity > 25) {
                    return 25;
                } else if (loadCurrent < 32 &&cableAmpacity > 32) {
                    return 32;
                }
            } else if (loadCurrent < 100) {
                if (loadCurrent < 40 &&cableAmpacity > 40) {
                    return 40;
                } else if (loadCurrent < 50 &&cableAmpacity > 50) {
                    return 50;
                } else if (loadCurrent < 63 &&cableAmpacity > 63) {
                    return 63;
                } else if (loadCurrent < 80 &&cableAmpacity > 80) {
                    return 80;
                } else if (loadCurrent < 100 &&cableAmpacity > 100) {
                    return 100;
                }
            } else if (loadCurrent < 315) {
                if (loadCurrent < 125 &&cableAmpacity > 125) {
                    return 125;
                } else if (loadCurrent < 160 &&cableAmpacity > 160) {
                    return 160;
                } else if (loadCurrent < 200 &&cableAmpacity > 200) {
                    return 200;
                } else if (loadCurrent < 250 &&cableAmpacity > 250) {
                    return 250;
                } else if (loadCurrent < 315 &&cableAmpacity > 315) {
                    return 315;
                }
            } else if (loadCurrent < 1000) {
                if (loadCurrent < 400 &&cableAmpacity > 400) {
                    return 400;
                } else if (loadCurrent < 500 &&cableAmpacity > 500) {
                    return 500;
                } else if (loadCurrent < 630 &&cableAmpacity > 630) {
                    return 630;
                } else if (loadCurrent < 800 &&cableAmpacity > 800) {
                    return 800;
                } else if (loadCurrent < 1000 &&cableAmpacity > 1000) {
                    return 1000;
                }
            }
        }
        // Reached when no band or rating fits, or when the device text is neither the breaker nor
        // the fuse resource.
        return 0;
    }

    //conductor ampacity
    public double calcIECI(String installMethod, String conductor, String insulation, Integer wireSize, String conductorsCircuit) {
        //A1
        if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a1))) {
            // Descends method, metal, insulation and conductor count by resource text and returns
            // the entry at wireSize. Example: A1, copper, PVC, two conductors and position 1
            // return 19.5. A wireSize beyond the table length throws, which doCalculationIEC
            // catches.
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return A1CuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return A1CuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return A1CuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return A1CuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return A1AlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return A1AlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return A1AlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return A1AlXLPE3[wireSize];
                    }
                }
            }
        }
        //A2
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a2))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return A2CuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return A2CuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return A2CuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return A2CuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return A2AlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return A2AlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return A2AlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return A2AlXLPE3[wireSize];
                    }
                }
            }
        }
        //B1
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b1))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return B1CuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return B1CuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return B1CuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return B1CuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return B1AlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return B1AlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return B1AlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return B1AlXLPE3[wireSize];
                    }
                }
            }
        }
        //B2
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b2))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return B2CuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return B2CuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return B2CuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return B2CuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return B2AlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return B2AlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return B2AlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return B2AlXLPE3[wireSize];
                    }
                }
            }
        }
        //C
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_c))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return CCuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return CCuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return CCuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return CCuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return CAlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return CAlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return CAlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return CAlXLPE3[wireSize];
                    }
                }
            }
        }
        //D1
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                || installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))) {
            // Both D1 variants share one set of base tables; they differ only in the grouping rows
            // chosen by calcIECk2.
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return D1CuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return D1CuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return D1CuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return D1CuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return D1AlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return D1AlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return D1AlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return D1AlXLPE3[wireSize];
                    }
                }
            }
        }
        //D2
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return D2CuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return D2CuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return D2CuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return D2CuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return D2AlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return D2AlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return D2AlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return D2AlXLPE3[wireSize];
                    }
                }
            }
        }
        //E
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_e))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return ECuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return ECuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return ECuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return ECuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return EAlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return EAlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return EAlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return EAlXLPE3[wireSize];
                    }
                }
            }
        }
        //F
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_f))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return FCuPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return FCuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return FCuXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return FCuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return FAlPVC2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return FAlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return FAlXLPE2[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return FAlXLPE3[wireSize];
                    }
                }
            }
        }
        //G
        else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_g))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return GCuPVC3[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return GCuPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return GCuXLPE3[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return GCuXLPE3[wireSize];
                    }
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return GAlPVC3[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return GAlPVC3[wireSize];
                    }
                } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (conductorsCircuit.equals(getResources().getString(R.string.text_number_2))) {
                        return GAlXLPE3[wireSize];
                    } else if (conductorsCircuit.equals(getResources().getString(R.string.text_number_3))) {
                        return GAlXLPE3[wireSize];
                    }
                }
            }
        }
        // No branch matched. A 0 ampacity then makes every protection test fail, so the rating
        // shown is a dash.
        return 0;
    }

    //derating factor k1
    public double calcIECk1(String installMethod, String insulation, Integer ambientTemperature) {
        // D1 and D2 use the D temperature tables, every other method the general ones, and
        // insulation picks PVC or XLPE. The ambient position indexes the chosen table: method C
        // with XLPE at position 6 gives 0.91, and D2 with PVC at position 4 gives 0.89.
        if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                || installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))
                || installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
            if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                return TempDPVC[ambientTemperature];
            } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                return TempDXLPE[ambientTemperature];
            }
        } else {
            if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                return TempPVC[ambientTemperature];
            } else if (insulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                return TempXLPE[ambientTemperature];
            }
        }
        // Reached only when the insulation text matches neither choice; the corrected ampacity
        // then becomes 0.
        return 0;
    }

    //derating factor k2
    public double calcIECk2(String installMethod, Integer numberOfCircuits, String clearance) {
        // Grouping factor by method, clearance text and circuit count. D1 multi-core, D1
        // single-core and D2 each have rows chosen by clearance, while every other method ignores
        // clearance and uses NoCir.
        if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))) {
            if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_3))) {
                return NoCirD1Mul1[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5))) {
                return NoCirD1Mul2[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6))) {
                return NoCirD1Mul3[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_7))) {
                return NoCirD1Mul4[numberOfCircuits];
            }
        } else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))) {
            if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_3))) {
                return NoCirD1Sin1[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5))) {
                return NoCirD1Sin2[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6))) {
                return NoCirD1Sin3[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_7))) {
                return NoCirD1Sin4[numberOfCircuits];
            }
        } else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
            // D2 rows follow the five D2 clearance texts. cle_5 and cle_6 map to NoCirD24 and
            // NoCirD25 here, not to the D1 rows they select under D1.
            if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_1))) {
                return NoCirD21[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_2))) {
                return NoCirD22[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_4))) {
                return NoCirD23[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5))) {
                return NoCirD24[numberOfCircuits];
            } else if (clearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6))) {
                return NoCirD25[numberOfCircuits];
            }
        } else {
            // Methods other than D1 and D2: method C with three circuits gets NoCir[2] = 0.70.
            return NoCir[numberOfCircuits];
        }
        // Reached for D1 or D2 when the clearance text is not in that method's list.
        return 0;
    }

    //derating factor k3
    public double calcIECk3(String installMethod, Integer soilThermalRes) {
        // The soil factor applies only to D1 and D2. Soil position 0 multiplies the ampacity by
        // 1.28.
        if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                || installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))
                || installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
            return SoilResD[soilThermalRes];
        }
        // Other methods get a neutral 1, so the soil selection has no effect for them.
        return 1;
    }

    ////NEC
    public void doCalculationNEC() {
        // Same pattern as doCalculationIEC, but for two loads sharing one conductor. Their
        // currents are summed and checked against one derated ampacity, and any thrown exception
        // blanks the results.
        try {
            //get values
            double voltage = Double.parseDouble(etNECVoltage.getText().toString());
            double powerRating1 = Double.parseDouble(etNECLoad1.getText().toString());
            // Both loads are required: an empty second field throws and blanks the results, and a
            // 0 in either field shows placeholders.
            double powerRating2 = Double.parseDouble(etNECLoad2.getText().toString());
            double powerFactor = Double.parseDouble(etNECPowerFactor.getText().toString());
            String currentType = spnNECCurrentType.getSelectedItem().toString();
            String installationMethod = spnNECInstallationMethod.getSelectedItem().toString();
            String conductor = spnNECConductor.getSelectedItem().toString();
            Integer wireCrossSection = spnNECWireSize.getSelectedItemPosition();
            String tempRatingConductor = spnNECTempRatingConductor.getSelectedItem().toString();
            Integer ambientTemperature = spnNECAmbientTemp.getSelectedItemPosition();
            Integer numberOfCircuits = spnNECConductorsCircuit.getSelectedItemPosition();
            String protectionDevice = spnNECProtectionDevice.getSelectedItem().toString();
            String unitLoad1 = spnNECUnitLoad1.getSelectedItem().toString();
            String unitLoad2 = spnNECUnitLoad2.getSelectedItem().toString();

            //check values
            if (voltage == 0 || powerRating1 == 0 || powerRating2 == 0 || powerFactor == 0) {
                tvNECResultOperatingCurrent.setText(getResources().getString(R.string.text_result));
                tvNECResultProtectionDevice.setText(getResources().getString(R.string.text_result));
                tvNECResultMaxWireAmpacity.setText(getResources().getString(R.string.text_result));
            } else if (!(powerFactor > 0 && powerFactor <= 1)) {
                tvNECResultOperatingCurrent.setText(getResources().getString(R.string.text_result));
                tvNECResultProtectionDevice.setText(getResources().getString(R.string.text_result));
                tvNECResultMaxWireAmpacity.setText(getResources().getString(R.string.text_result));
                etNECPowerFactor.setError(getResources().getString(R.string.warn_power_factor));
            } else {
                //circuits
                double loadCurrent1 = calcNECLoad(currentType, unitLoad1, voltage, powerRating1, powerFactor);
                // Each load uses its own unit but shares the supply type, voltage and power
                // factor.
                double loadCurrent2 = calcNECLoad(currentType, unitLoad2, voltage, powerRating2, powerFactor);

                //calculations
                double totalLoadCurrent = loadCurrent1 + loadCurrent2;
                // Example: first NEC method, copper, second rating and size position 2 give 35 A.
                // At ambient position 4, k1 is 1.00, and at conductor-count position 0, k2 is 1.0,
                // so the ampacity stays 35 A.
                double necI = calcNECI(installationMethod, conductor, wireCrossSection, tempRatingConductor);
                double k1 = calcNECk1(tempRatingConductor, ambientTemperature);
                double k2 = calcNECk2(numberOfCircuits);
                // There is no soil factor on this path; this product is both the ampacity shown
                // and the limit passed to calcNECProtection.
                double necDK = necI * k1 * k2;
                // Example: two single-phase loads of 1800 W and 600 W at 120 V with a factor of 1
                // give 15 + 5 = 20 A. With a 35 A ampacity the breaker series skips 15 and 20 and
                // returns 30.
                double ratedCurrent = calcNECProtection(protectionDevice, totalLoadCurrent, necDK);

                //results
                if (ratedCurrent == 0){
                    // Same convention as the IEC page: 0 means no listed device fits, shown as a
                    // dash with a prompt for a larger wire.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.warn_use_larger_wire_size), Toast.LENGTH_SHORT).show();
                    tvNECResultProtectionDevice.setText(" - ");
                }else {
                    tvNECResultProtectionDevice.setText(df.format(ratedCurrent) + " " + unitA);
                }
                tvNECResultOperatingCurrent.setText(df.format(totalLoadCurrent) + " " + unitA);
                tvNECResultMaxWireAmpacity.setText(df.format(necDK) + " " + unitA);
                etNECPowerFactor.setError(null);
            }
        } catch (Exception ex) {
            tvNECResultOperatingCurrent.setText(getResources().getString(R.string.text_result));
            tvNECResultProtectionDevice.setText(getResources().getString(R.string.text_result));
            tvNECResultMaxWireAmpacity.setText(getResources().getString(R.string.text_result));
        }
    }

    //load current
    public double calcNECLoad(String currentType, String unitLoad, double voltage, double powerRating, double powerFactor) {
        //current I_n
        double I_n = 0;
        // Same formulas as calcIECLoad: DC divides power by voltage, single phase by voltage times
        // factor, three phase by √3·V·PF. An ampere entry passes through unchanged. Horsepower
        // also reads prefHorsePower, so a null preference throws into the caller's catch.
        if (currentType.equals(textDirect)) {
            if (unitLoad.equals(unitW)) {
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitkW)) {
                powerRating = powerRating * 1000;
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitHP)) {
                powerRating = powerRating * Double.parseDouble(prefHorsePower);
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitA)) {
                I_n = powerRating;
            }
        } else if (currentType.equals(textSingle)) {
            if (unitLoad.equals(unitW)) {
                voltage = voltage * powerFactor;
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitkW)) {
                powerRating = powerRating * 1000;
                voltage = voltage * powerFactor;
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitHP)) {
                powerRating = powerRating * Double.parseDouble(prefHorsePower);
                voltage = voltage * powerFactor;
                I_n = powerRating / voltage;
            } else if (unitLoad.equals(unitA)) {
                I_n = powerRating;
            }
        } else if (currentType.equals(textThree)) {
            if (unitLoad.equals(unitW)) {
                I_n = powerRating / (Math.sqrt(3) * voltage * powerFactor);
            } else if (unitLoad.equals(unitkW)) {
                powerRating = powerRating * 1000;
                I_n = powerRating / (Math.sqrt(3) * voltage * powerFactor);
            } else if (unitLoad.equals(unitHP)) {
                powerRating = powerRating * Double.parseDouble(prefHorsePower);
                I_n = powerRating / (Math.sqrt(3) * voltage * powerFactor);
            } else if (unitLoad.equals(unitA)) {
                I_n = powerRating;
            }
        }
        return I_n;
    }

    //Protection Device
    public double calcNECProtection(String protectionDevice, double loadCurrent, double cableAmpacity) {
        //rated current for circuit breaker
        if (protectionDevice.equals(getResources().getString(R.string.text_circuit_breaker))) {
            // NEC breaker series in bands below 60, 300 and 1200 A. Within a band, the first
            // rating strictly above the load and strictly below the ampacity wins. Loads of 1200 A
            // or more match no band and give 0.
            if (loadCurrent < 60) {
                if (loadCurrent < 15 && cableAmpacity > 15) {
                    return 15;
                } else if (loadCurrent < 20 && cableAmpacity > 20) {
                    return 20;
                } else if (loadCurrent < 30 && cableAmpacity > 30) {
                    return 30;
                } else if (loadCurrent < 40 && cableAmpacity > 40) {
                    return 40;
                } else if (loadCurrent < 60 && cableAmpacity > 60) {
                    return 60;
                }
            } else if (loadCurrent < 300) {
                if (loadCurrent < 80 && cableAmpacity > 80) {
                    return 80;
                } else if (loadCurrent < 110 && cableAmpacity > 110) {
                    return 110;
                } else if (loadCurrent < 150 && cableAmpacity > 150) {
                    return 150;
                } else if (loadCurrent < 200 && cableAmpacity > 200) {
                    return 200;
                } else if (loadCurrent < 300 && cableAmpacity > 300) {
                    return 300;
                }
            } else if (loadCurrent < 1200) {
                if (loadCurrent < 400 && cableAmpacity > 400) {
                    return 400;
                } else if (loadCurrent < 600 && cableAmpacity > 600) {
                    return 600;
                } else if (loadCurrent < 800 && cableAmpacity > 800) {
                    return 800;
                } else if (loadCurrent < 1200 && cableAmpacity > 1200) {
                    return 1200;
                }
            }
        }
        //fuse
        else if (protectionDevice.equals(getResources().getString(R.string.text_fuse))) {
            if (loadCurrent < 15) {
                // The fuse series starts at 1 A: a 2 A load with a 5 A ampacity skips 1 and
                // returns 3.
                if (loadCurrent < 1 && cableAmpacity > 1) {
                    return 1;
                } else if (loadCurrent < 3 && cableAmpacity > 3) {
                    return 3;
                } else if (loadCurrent < 6 && cableAmpacity > 6) {
                    return 6;
                } else if (loadCurrent < 10 && cableAmpacity > 10) {
                    return 10;
                } else if (loadCurrent < 15 && cableAmpacity > 15) {
                    return 15;
                }
            } else if (loadCurrent < 80) {
                if (loadCurrent < 20 && cableAmpacity > 20) {
                    return 20;
                } else if (loadCurrent < 30 && cableAmpacity > 30) {
                    return 30;
                } else if (loadCurrent < 40 && cableAmpacity > 40) {
                    return 40;
                } else if (loadCurrent < 60 && cableAmpacity > 60) {
                    return 60;
                } else if (loadCurrent < 80 && cableAmpacity > 80) {
                    return 80;
                }
            } else if (loadCurrent < 400) {
                if (loadCurrent < 110 && cableAmpacity > 110) {
                    return 110;
                } else if (loadCurrent < 150 && cableAmpacity > 150) {
                    return 150;
                } else if (loadCurrent < 200 && cableAmpacity > 200) {
                    return 200;
                } else if (loadCurrent < 300 && cableAmpacity > 300) {
                    return 300;
                } else if (loadCurrent < 400 && cableAmpacity > 400) {
                    return 400;
                }
            } else if (loadCurrent < 1200) {
                if (loadCurrent < 600 && cableAmpacity > 600) {
                    return 600;
                } else if (loadCurrent < 800 && cableAmpacity > 800) {
                    return 800;
                }  else if (loadCurrent < 1200 && cableAmpacity > 1200) {
                    return 1200;
                }
            }
        }
        // No fitting rating, or a device text that matches neither resource.
        return 0;
    }

    //conductor ampacity
    public double calcNECI(String installMethod, String conductor, Integer wireSize, String tempRating) {
        // Picks a table by method, metal and temperature rating and indexes it by wire position.
        // The same position means a different size for aluminium, because the aluminium list
        // starts one size later than the copper one.
        if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_inst_1))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
                    return RCECu60[wireSize];
                } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                    return RCECu75[wireSize];
                } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                    return RCECu90[wireSize];
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
                    return RCEAl60[wireSize];
                } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                    return RCEAl75[wireSize];
                } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                    return RCEAl90[wireSize];
                }
            }
        } else if (installMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_inst_2))) {
            if (conductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
                    return FreeCu60[wireSize];
                } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                    return FreeCu75[wireSize];
                } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                    return FreeCu90[wireSize];
                }
            } else if (conductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
                    return FreeAl60[wireSize];
                } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                    return FreeAl75[wireSize];
                } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                    return FreeAl90[wireSize];
                }
            }
        }
        // Unmatched texts give 0, which leads to a 0 rating and the larger-wire prompt.
        return 0;
    }

    //derating factor k1
    public double calcNECk1(String tempRating, Integer ambientTemperature) {
        // The rating text picks the table and the ambient position indexes it. The
        // temperature-rating listener keeps the attached list's length equal to the chosen
        // table's.
        if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
            return Temp60[ambientTemperature];
        } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
            return Temp75[ambientTemperature];
        } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
            return Temp90[ambientTemperature];
        }
        // Reached only for a rating text that matches none of the three resources.
        return 0;
    }

    //derating factor k2
    public double calcNECk2(Integer numberOfCircuits) {
        // Direct lookup: position 0 gives 1.0 and position 6 gives 0.35. A position outside 0 to 6
        // throws, and doCalculationNEC catches it.
        return ConCir[numberOfCircuits];
    }

    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate the menu in the actionbar
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The shared main menu includes a search item that this screen hides.
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    //go back when the home button is pressed
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            // The up arrow enabled in onCreate behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //update the locale based on the settings
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale from settings after the framework has handled the configuration
        // change.
        PreferenceHelper.setLocale(this);
    }
}
