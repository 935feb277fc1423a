/*
 * Computes cable current-carrying capacity under two rule sets, IEC and NEC, shown on two tabs and
 * driven only by spinner selections and hard-coded tables. Every spinner change calls
 * doCalculationIEC or doCalculationNEC, which read the current selections, fetch a base ampacity
 * and correction factors through the calc helpers, multiply them and write the formatted amperes
 * into a result TextView. Some listeners first swap the adapters of dependent spinners (wire size,
 * ambient temperature, clearance) so that each spinner position stays a valid index into the table
 * the helpers will pick. The helpers mostly match the selected label text against string
 * resources, so the label arrays and numeric tables must keep the same order and length. A picker
 * activity can return an installation index that is applied to the IEC installation spinner, which
 * then drives the same chain.
 */
package com.pelnevio.android.activities.electrical;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
 * Activity holding both calculators; view references, label arrays and coefficient tables are
 * instance fields shared between the anonymous listeners built in onCreate and the public
 * calculation methods.
 */
public class CableCurrentCarCap extends AppCompatActivity {
    /**
     * Opens the installation-method picker activity; the picker's answer comes back through the
     * mStartForResult callback, not through this button.
     */
    Button btnIECInstallation;
    /**
     * Rows holding the clearance and soil-thermal-resistivity inputs; the installation listener
     * shows them only for the D1 and D2 methods, which are the only methods whose k2 and k3
     * factors read those spinners.
     */
    LinearLayout llIECClearance, llIECSoilThermalRes;
    /**
     * IEC inputs. Wire size, ambient temperature, number of circuits and soil resistivity are read
     * by position and used directly as array indexes, while installation, conductor, insulation,
     * conductors per circuit and clearance are read as label text and matched against string
     * resources.
     */
    private Spinner spnIECInstallationMethod, spnIECConductor, spnIECInsulation, spnIECWireSize, spnIECAmbientTemp,
            spnIECConductorsCircuit, spnIECNumberCircuits, spnIECClearance, spnIECSoilThermalRes;
    /**
     * NEC inputs. Wire size, ambient temperature and conductor count are read by position as array
     * indexes; installation method, conductor and temperature rating are read as label text.
     */
    private Spinner spnNECInstallationMethod, spnNECConductor, spnNECWireSize, spnNECTempRatingConductor,
            spnNECAmbientTemp, spnNECConductorsCircuit;
    /**
     * tvIECClearance is the caption of the clearance row, switched between duct and cable wording
     * by the installation listener; tvIECResult shows the product computed in doCalculationIEC.
     */
    TextView tvIECClearance, tvIECResult;
    /**
     * tvNECType shows a caption chosen jointly by the NEC conductor and temperature-rating
     * listeners; tvNECResult shows the product computed in doCalculationNEC.
     */
    TextView tvNECType, tvNECResult;
    /**
     * Formatter built once in onCreate and shared by both calculations, so both tabs print numbers
     * the same way.
     */
    DecimalFormat df;

    //取得輔助類別的資源字串
    String unitA;
    /**
     * Label arrays filled in onCreate from string resources. itemsIECInsMethod order is a
     * contract: the installation listener tests indexes 0 to 10 as a1, a2, b1, b2, c, d1_mul,
     * d1_sin, d2, e, f, g, and the picker result is a position in the same order, so reordering it
     * reroutes every branch.
     */
    String itemsIECInsMethod[], itemsIECConductor[], itemsIECInsulation[];
    /**
     * Each wire-size label set pairs with tables of equal length: Cu has 16 sizes for the copper
     * tables, Al1 has 15 starting one size higher for the aluminium tables, Al2 has 11 starting at
     * 16 for the D2 aluminium tables, and CuAl has 13 starting at 25 for F and G of both metals.
     */
    String itemsIECWireSizeCu[], itemsIECWireSizeAl1[], itemsIECWireSizeAl2[], itemsIECWireSizeCuAl[];
    /**
     * Ambient lists pair with factor tables by length: PVC has 11 labels for TempPVC and TempDPVC,
     * XLPE has 15 for TempXLPE and TempDXLPE. Conductors per circuit has two labels compared as
     * text, and number of circuits has nine labels whose position indexes every grouping table.
     */
    String itemsIECAmbientTempPVC[], itemsIECAmbientTempXLPE[], itemsIECConductorsCircuit[], itemsIECNumberCircuits[];
    /**
     * The D1 clearance set (cle_3, cle_5, cle_6, cle_7) selects one of four D1 grouping tables and
     * the D2 set (cle_1, cle_2, cle_4, cle_5, cle_6) one of five D2 tables, both by text match in
     * calcIECk2; the seven soil labels pair with SoilResD.
     */
    String itemsIECClearanceD1[], itemsIECClearanceD2[], itemsIECSoilThermalRes[];
    /**
     * NEC method and conductor labels; both are compared as text in calcNECI, and the conductor
     * listener also relies on copper being position 0 and aluminium position 1.
     */
    String itemsNECInsMethod[], itemsNECConductor[];
    /**
     * The 28 copper sizes pair with the 28-entry copper tables; the 27 aluminium sizes start one
     * size larger and pair with the 27-entry aluminium tables.
     */
    String itemsNECWireSizeCu[], itemsNECWireSizeAl[];
    /**
     * Three rating labels; the three ambient sets have 10, 13 and 16 labels, matching Temp60,
     * Temp75 and Temp90 in length and order.
     */
    String itemsNECTempRatingConductor[], itemsNECAmbientTemp1[], itemsNECAmbientTemp2[];
    /**
     * The third ambient set serves the 90 rating; the seven conductor-count labels pair by
     * position with ConCir.
     */
    String itemsNECAmbientTemp3[], itemsNECConductorsCircuit[];
    
    //IEC 安裝方式A1的載流量
    double A1CuPVC2[] = { 14.5, 19.5, 26, 34, 46, 61, 80, 99, 119, 151, 182, 210, 240, 273, 321, 367 };
    /**
     * Base ampacity tables for one installation method: each family holds eight tables, named by
     * conductor (Cu or Al), insulation (PVC or XLPE) and conductors per circuit (2 or 3), and
     * indexed by the wire-size position. For example, A1, copper, PVC, three conductors and wire
     * position 2 gives A1CuPVC3[2] = 24.
     */
    double A1CuPVC3[] = { 13.5, 18, 24, 31, 42, 56, 73, 89, 108, 136, 164, 188, 216, 245, 286, 328 };
    double A1CuXLPE2[] = { 19, 26, 35, 45, 61, 81, 106, 131, 158, 200, 241, 278, 318, 362, 424, 486 };
    double A1CuXLPE3[] = { 17, 23, 31, 40, 54, 73, 95, 117, 141, 179, 216, 249, 285, 324, 380, 435 };
    double A1AlPVC2[] = { 15, 20, 26, 36, 48, 63, 77, 93, 118, 142, 164, 189, 215, 252, 289 };
    double A1AlPVC3[] = { 14, 18.5, 24, 32, 43, 57, 70, 84, 107, 129, 149, 170, 194, 227, 261 };
    double A1AlXLPE2[] = { 20, 27, 35, 48, 64, 84, 103, 125, 158, 191, 220, 253, 288, 338, 387 };
    double A1AlXLPE3[] = { 19, 25, 32, 44, 58, 76, 94, 113, 142, 171, 197, 226, 256, 300, 344 };
    //IEC 安裝方式A2的載流量
    double A2CuPVC2[] = { 14, 18.5, 25, 32, 43, 57, 75, 92, 110, 139, 167, 192, 219, 248, 291, 334 };
    double A2CuPVC3[] = { 13, 17.5, 23, 29, 39, 52, 68, 83, 99, 125, 150, 172, 196, 223, 261, 298 };
    double A2CuXLPE2[] = { 18.5, 25, 33, 42, 57, 76, 99, 121, 145, 183, 220, 253, 290, 329, 386, 442 };
    double A2CuXLPE3[] = { 16.5, 22, 30, 38, 51, 68, 89, 109, 130, 164, 197, 227, 259, 295, 346, 396 };
    double A2AlPVC2[] = { 14.5, 19.5, 25, 33, 44, 58, 71, 86, 108, 130, 150, 172, 195, 229, 263 };
    double A2AlPVC3[] = { 13.5, 17.5, 23, 31, 41, 53, 65, 78, 98, 118, 135, 155, 176, 207, 237 };
    double A2AlXLPE2[] = { 19.5, 26, 33, 45, 60, 78, 96, 115, 145, 175, 201, 230, 262, 307, 352 };
    double A2AlXLPE3[] = { 18, 24, 31, 41, 55, 71, 87, 104, 131, 157, 180, 206, 233, 273, 313 };
    //IEC 安裝方式B1的載流量
    double B1CuPVC2[] = { 17.5, 24, 32, 41, 57, 76, 101, 125, 151, 192, 232, 269, 300, 341, 400, 458 };
    double B1CuPVC3[] = { 15.5, 21, 28, 36, 50, 68, 89, 110, 134, 171, 207, 239, 262, 296, 346, 394 };
    double B1CuXLPE2[] = { 23, 31, 42, 54, 75, 100, 133, 164, 198, 253, 306, 354, 393, 449, 528, 603 };
    double B1CuXLPE3[] = { 20, 28, 37, 48, 66, 88, 117, 144, 175, 222, 269, 312, 342, 384, 450, 514 };
    double B1AlPVC2[] = { 18.5, 25, 32, 44, 60, 79, 97, 118, 150, 181, 210, 234, 266, 312, 358 };
    double B1AlPVC3[] = { 16.5, 22, 28, 39, 53, 70, 86, 104, 133, 161, 186, 204, 230, 269, 306 };
    double B1AlXLPE2[] = { 25, 33, 43, 59, 79, 105, 130, 157, 200, 242, 281, 307, 351, 412, 471 };
    double B1AlXLPE3[] = { 22, 29, 38, 52, 71, 93, 116, 140, 179, 217, 251, 267, 300, 351, 402 };
    //IEC 安裝方式B2的載流量
    double B2CuPVC2[] = { 16.5, 23, 30, 38, 52, 69, 90, 111, 133, 168, 201, 232, 258, 294, 344, 394 };
    double B2CuPVC3[] = { 15, 20, 27, 34, 46, 62, 80, 99, 118, 149, 179, 206, 225, 255, 297, 339 };
    double B2CuXLPE2[] = { 22, 30, 40, 51, 69, 91, 119, 146, 175, 221, 265, 305, 334, 384, 459, 532 };
    double B2CuXLPE3[] = { 19.5, 26, 35, 44, 60, 80, 105, 128, 154, 194, 233, 268, 300, 340, 398, 455 };
    double B2AlPVC2[] = { 17.5, 24, 30, 41, 54, 71, 86, 104, 131, 157, 181, 201, 230, 269, 308 };
    double B2AlPVC3[] = { 15.5, 21, 27, 36, 48, 62, 77, 92, 116, 139, 160, 176, 199, 232, 265 };
    double B2AlXLPE2[] = { 23, 31, 40, 54, 72, 94, 115, 138, 175, 210, 242, 261, 300, 358, 415 };
    double B2AlXLPE3[] = { 21, 28, 35, 48, 64, 84, 103, 124, 156, 188, 216, 240, 272, 318, 364 };
    //IEC 安裝方式C的載流量
    double CCuPVC2[] = { 19.5, 27, 36, 46, 63, 85, 112, 138, 168, 213, 258, 299, 344, 392, 461, 530 };
    double CCuPVC3[] = { 17.5, 24, 32, 41, 57, 76, 96, 119, 144, 184, 223, 259, 299, 341, 403, 464 };
    double CCuXLPE2[] = { 24, 33, 45, 58, 80, 107, 138, 171, 209, 269, 328, 382, 441, 506, 599, 693 };
    double CCuXLPE3[] = { 22, 30, 40, 52, 71, 96, 119, 147, 179, 229, 278, 322, 371, 424, 500, 576 };
    double CAlPVC2[] = { 21, 28, 36, 49, 66, 83, 103, 125, 160, 195, 226, 261, 298, 352, 406 };
    double CAlPVC3[] = { 18.5, 25, 32, 44, 59, 73, 90, 110, 140, 170, 197, 227, 259, 305, 351 };
    double CAlXLPE2[] = { 26, 35, 45, 62, 84, 101, 126, 154, 198, 241, 280, 324, 371, 439, 508 };
    double CAlXLPE3[] = { 24, 32, 41, 57, 76, 90, 112, 136, 174, 211, 245, 283, 323, 382, 440 };
    //IEC 安裝方式D1的載流量
    double D1CuPVC2[] = { 22, 29, 37, 46, 60, 78, 99, 119, 140, 173, 204, 231, 261, 292, 336, 379 };
    double D1CuPVC3[] = { 18, 24, 30, 38, 50, 64, 82, 98, 116, 143, 169, 192, 217, 243, 280, 316 };
    double D1CuXLPE2[] = { 25, 33, 43, 53, 71, 91, 116, 139, 164, 203, 239, 271, 306, 343, 395, 446 };
    double D1CuXLPE3[] = { 21, 28, 36, 44, 58, 75, 96, 115, 135, 167, 197, 223, 251, 281, 324, 365 };
    double D1AlPVC2[] = { 22, 29, 36, 47, 61, 77, 93, 109, 135, 159, 180, 204, 228, 262, 296 };
    double D1AlPVC3[] = { 18.5, 24, 30, 39, 50, 64, 77, 91, 112, 132, 150, 169, 190, 218, 247 };
    double D1AlXLPE2[] = { 26, 33, 42, 55, 71, 90, 108, 128, 158, 186, 211, 238, 267, 307, 346 };
    double D1AlXLPE3[] = { 22, 28, 35, 46, 59, 75, 90, 106, 130, 154, 174, 197, 220, 253, 286 };
    //IEC 安裝方式D2的載流量
    double D2CuPVC2[] = { 22, 28, 38, 48, 64, 83, 110, 132, 156, 192, 230, 261, 293, 331, 382, 427 };
    double D2CuPVC3[] = { 19, 24, 33, 41, 54, 70, 92, 110, 130, 162, 193, 220, 246, 278, 320, 359 };
    double D2CuXLPE2[] = { 27, 35, 46, 58, 77, 100, 129, 155, 183, 225, 270, 306, 343, 387, 448, 502 };
    double D2CuXLPE3[] = { 23, 30, 39, 49, 65, 84, 107, 129, 153, 188, 226, 257, 287, 324, 375, 419 };
    /**
     * D2 aluminium tables have only 11 entries, so the wire spinner must hold itemsIECWireSizeAl2
     * whenever D2 and aluminium are both selected; the installation and conductor listeners each
     * install that list for this combination, and position 0 here pairs with its first label.
     */
    double D2AlPVC2[] = { 63, 82, 98, 117, 145, 173, 200, 224, 255, 298, 336 };
    double D2AlPVC3[] = { 53, 69, 83, 99, 122, 148, 169, 189, 214, 250, 282 };
    double D2AlXLPE2[] = { 76, 98, 117, 139, 170, 204, 233, 261, 296, 343, 386 };
    double D2AlXLPE3[] = { 64, 82, 98, 117, 144, 172, 197, 220, 250, 290, 326 };
    //IEC 安裝方式E的載流量
    double ECuPVC2[] = { 22, 30, 40, 51, 70, 94, 119, 148, 180, 232, 282, 328, 379, 434, 514, 593 };
    double ECuPVC3[] = { 18.5, 25, 34, 43, 60, 80, 101, 126, 153, 198, 238, 278, 319, 364, 430, 497 };
    double ECuXLPE2[] = { 26, 36, 49, 63, 86, 115, 149, 185, 225, 289, 352, 410, 473, 542, 641, 741 };
    double ECuXLPE3[] = { 23, 32, 42, 54, 75, 100, 127, 158, 192, 246, 298, 346, 399, 456, 538, 621 };
    double EAlPVC2[] = { 23, 31, 39, 54, 73, 89, 111, 135, 173, 210, 244, 282, 322, 380, 439 };
    double EAlPVC3[] = { 19.5, 26, 33, 46, 61, 78, 96, 117, 150, 183, 212, 245, 280, 330, 381 };
    double EAlXLPE2[] = { 28, 38, 49, 67, 91, 108, 135, 164, 211, 257, 300, 346, 397, 470, 543 };
    double EAlXLPE3[] = { 24, 32, 42, 58, 77, 97, 120, 146, 187, 227, 263, 304, 347, 409, 471 };
    //IEC 安裝方式F的載流量
    double FCuPVC2[] = { 131, 162, 196, 251, 304, 352, 406, 463, 546, 629, 754, 868, 1005 };
    double FCuPVC3[] = { 114, 143, 174, 225, 275, 321, 372, 427, 507, 587, 689, 789, 905 };
    double FCuXLPE2[] = { 161, 200, 242, 310, 377, 437, 504, 575, 679, 783, 940, 1083, 1254 };
    double FCuXLPE3[] = { 141, 176, 216, 279, 342, 400, 464, 533, 634, 736, 868, 998, 1151 };
    double FAlPVC2[] = { 98, 122, 149, 192, 235, 273, 316, 363, 430, 497, 600, 694, 808 };
    double FAlPVC3[] = { 87, 109, 133, 173, 212, 247, 287, 330, 392, 455, 552, 640, 746 };
    double FAlXLPE2[] = { 121, 150, 184, 237, 289, 337, 389, 447, 530, 613, 740, 856, 996 };
    double FAlXLPE3[] = { 107, 135, 165, 215, 264, 308, 358, 413, 492, 571, 694, 806, 942 };
    //IEC 安裝方式G的載流量
    double GCuPVC3[] = { 146, 181, 219, 281, 341, 396, 456, 521, 615, 709, 852, 982, 1138 };
    double GCuXLPE3[] = { 182, 226, 275, 353, 430, 500, 577, 661, 781, 902, 1085, 1253, 1454 };
    double GAlPVC3[] = { 112, 139, 169, 217, 265, 308, 356, 407, 482, 557, 671, 775, 900 };
    double GAlXLPE3[] = { 138, 172, 210, 271, 332, 387, 448, 515, 611, 708, 856, 991, 1154 };
    //IEC 環境溫度修正係數
    double TempPVC[] = { 1.22, 1.17, 1.12, 1.06, 1, 0.94, 0.87, 0.79, 0.71, 0.61, 0.5 };
    /**
     * XLPE rows run four entries longer than PVC, which is why the ambient spinner swaps to a
     * 15-label list when XLPE is chosen.
     */
    double TempXLPE[] = { 1.15, 1.12, 1.08, 1.04, 1, 0.96, 0.91, 0.87, 0.82, 0.76, 0.71, 0.65, 0.58, 0.5, 0.41 };
    /**
     * Buried-method factors used for D1 and D2. Here the factor 1 sits at position 2, so the
     * default position 4 yields 0.89 for PVC and 0.93 for XLPE.
     */
    double TempDPVC[] = { 1.1, 1.05, 1, 0.95, 0.89, 0.84, 0.77, 0.71, 0.63, 0.55, 0.45 };
    double TempDXLPE[] = { 1.07, 1.04, 1, 0.96, 0.93, 0.89, 0.85, 0.8, 0.76, 0.71, 0.65, 0.6, 0.53, 0.46, 0.38 };
    //IEC 迴路數修正係數
    double NoCir[] = { 1, 0.8, 0.7, 0.65, 0.6, 0.57, 0.54, 0.52, 0.5 };
    /**
     * D1 multi-core grouping tables, one per D1 clearance label; calcIECk2 picks the table by
     * clearance text and indexes it by number of circuits.
     */
    double NoCirD1Mul1[] = { 1, 0.85, 0.75, 0.7, 0.65, 0.6, 0.57, 0.54, 0.52 };
    double NoCirD1Mul2[] = { 1, 0.9, 0.85, 0.8, 0.8, 0.8, 0.76, 0.74, 0.73 };
    double NoCirD1Mul3[] = { 1, 0.95, 0.9, 0.85, 0.85, 0.8, 0.8, 0.78, 0.77 };
    double NoCirD1Mul4[] = { 1, 0.95, 0.95, 0.9, 0.9, 0.9, 0.88, 0.88, 0.87 };
    /**
     * D1 single-core counterparts of the previous four tables, chosen the same way when the d1_sin
     * method is selected.
     */
    double NoCirD1Sin1[] = { 1, 0.8, 0.7, 0.65, 0.6, 0.6, 0.53, 0.5, 0.47 };
    double NoCirD1Sin2[] = { 1, 0.9, 0.8, 0.75, 0.7, 0.7, 0.66, 0.63, 0.61 };
    double NoCirD1Sin3[] = { 1, 0.9, 0.85, 0.8, 0.8, 0.8, 0.76, 0.74, 0.73 };
    double NoCirD1Sin4[] = { 1, 0.95, 0.9, 0.9, 0.9, 0.9, 0.87, 0.87, 0.86 };
    /**
     * Five D2 grouping tables, one per D2 clearance label; position 2 in the first one gives 0.65.
     */
    double NoCirD21[] = { 1, 0.75, 0.65, 0.6, 0.55, 0.5, 0.45, 0.43, 0.41 };
    double NoCirD22[] = { 1, 0.8, 0.7, 0.6, 0.55, 0.55, 0.51, 0.48, 0.46 };
    double NoCirD23[] = { 1, 0.85, 0.75, 0.7, 0.65, 0.6, 0.59, 0.57, 0.55 };
    double NoCirD24[] = { 1, 0.9, 0.8, 0.75, 0.7, 0.7, 0.67, 0.65, 0.63 };
    double NoCirD25[] = { 1, 0.9, 0.85, 0.8, 0.8, 0.8, 0.76, 0.75, 0.74 };
    //IEC 土壤熱阻修正係數
    double SoilResD[] = { 1.28, 1.2, 1.18, 1.1, 1.05, 1.0, 0.96 };
    //NEC 安裝方式1的載流量
    double RCECu60[] = { 15, 20, 30, 40, 55, 70, 85, 95, 110, 125, 145, 165,
            195, 215, 240, 260, 280, 320, 350, 385, 400, 410, 435, 455, 495, 525, 545, 555 };
    /**
     * RCE tables serve the nec_inst_1 method, one per conductor and temperature rating, each
     * indexed by the NEC wire position; the copper ones have 28 entries.
     */
    double RCECu75[] = { 20, 25, 35, 50, 65, 85, 100, 115, 130, 150, 175, 200,
            230, 255, 285, 310, 335, 380, 420, 460, 475, 490, 520, 545, 590, 625, 650, 665 };
    double RCECu90[] = { 25, 30, 40, 55, 75, 95, 115, 130, 145, 170, 195, 225,
            260, 290, 320, 350, 380, 430, 475, 520, 535, 555, 585, 615, 665, 705, 735, 750 };
    /**
     * Aluminium RCE tables have 27 entries, matching itemsNECWireSizeAl, which begins one size
     * larger than the copper list.
     */
    double RCEAl60[] = { 15, 25, 35, 40, 55, 65, 75, 85, 100, 115, 130, 150, 170, 195, 210, 225, 260, 285, 315, 320, 330, 355, 375, 405, 435, 455, 470 };
    double RCEAl75[] = { 20, 30, 40, 50, 65, 75, 90, 100, 120, 135, 155, 180, 205, 230, 250, 270, 310, 340, 375, 385, 395, 425, 445, 485, 520, 545, 560 };
    double RCEAl90[] = { 25, 35, 45, 55, 75, 85, 100, 115, 135, 150, 175, 205, 230, 260, 280, 305, 350, 385, 425, 435, 445, 480, 500, 545, 585, 615, 630 };
    //NEC 安裝方式2的載流量
    double FreeCu60[] = { 25, 30, 40, 60, 80, 105, 120, 140, 165, 195, 225, 260,
            300, 340, 375, 420, 455, 515, 575, 630, 655, 680, 730, 780, 890, 980, 1070, 1155 };
    /**
     * Free tables serve the nec_inst_2 method with the same indexing; for example copper at 90
     * with wire position 0 gives 35.
     */
    double FreeCu75[] = { 30, 35, 50, 70, 95, 125, 145, 170, 195, 230, 265, 310,
            360, 405, 445, 505, 545, 620, 690, 755, 785, 815, 870, 935, 1065, 1175, 1280, 1385 };
    double FreeCu90[] = { 35, 40, 55, 80, 105, 140, 165, 190, 220, 260, 300, 350,
            405, 455, 500, 570, 615, 700, 780, 850, 885, 920, 980, 1055, 1200, 1325, 1445, 1560 };
    /**
     * Aluminium Free tables, 27 entries each, read through the aluminium wire list.
     */
    double FreeAl60[] = { 25, 35, 45, 60, 80, 95, 110, 130, 150, 175, 200, 235, 265, 290, 330, 355, 405, 455, 500, 515, 535, 580, 625, 710, 795, 875, 960 };
    double FreeAl75[] = { 30, 40, 55, 75, 100, 115, 135, 155, 180, 210, 240, 280, 315, 350, 395, 425, 485, 540, 595, 620, 645, 700, 750, 855, 950, 1050, 1150 };
    double FreeAl90[] = { 35, 45, 60, 85, 115, 130, 150, 175, 205, 235, 270, 315, 355, 395, 445, 480, 545, 615, 670, 700, 725, 790, 845, 965, 1070, 1185, 1295 };
    //NEC 環境溫度修正係數
    double Temp60[] = { 1.29, 1.22, 1.15, 1.08, 1, 0.91, 0.82, 0.71, 0.58, 0.41 };
    double Temp75[] = { 1.2, 1.15, 1.11, 1.05, 1, 0.94, 0.88, 0.82, 0.75, 0.67, 0.58, 0.47, 0.33 };
    double Temp90[] = { 1.15, 1.12, 1.08, 1.04, 1, 0.96, 0.91, 0.87, 0.82, 0.76, 0.71, 0.65, 0.58, 0.5, 0.41, 0.29 };
    //NEC 導體數修正係數
    double ConCir[] = { 1, 0.8, 0.7, 0.5, 0.45, 0.4, 0.35 };


    // Create a new ActivityResultLauncher
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Callback of the launcher registered in a field initializer, which runs during
                // construction and so before the activity starts, as the androidx result API
                // requires. Only RESULT_OK is handled; a cancelled picker leaves the installation
                // selection unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    // Handle the Intent
                    String getInstallation = Objects.requireNonNull(intent).getStringExtra("installation");
                    // An OK result without data makes requireNonNull throw, and a missing or
                    // non-numeric installation extra makes parseInt throw NumberFormatException.
                    int k = Integer.parseInt(getInstallation);
                    // The number is a position in itemsIECInsMethod order; selecting it fires the
                    // installation listener, which rebuilds the dependent spinners and
                    // recalculates.
                    spnIECInstallationMethod.setSelection(k);
                }
            });

    /**
     * Builds the whole screen in order: theme, layout, ad, tabs, view lookups, spinner adapters,
     * then listeners. The listeners read other spinners' selected items, and a spinner without an
     * adapter has no selected item, so every adapter is attached before any listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //選擇明亮暗黑模式，來自共用的偏好設定檔
        PreferenceHelper.setTheme(this);
        // Runs after the theme call and before setContentView, so the layout is inflated with
        // whatever theme is then in place.
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.title_activity_cablecurrentcarcap));
        // Inflation must precede all findViewById calls below; before it those lookups return
        // null.
        setContentView(R.layout.activity_cablecurrentcarcap);
        // getSupportActionBar returns null when the theme supplies no action bar, so each use of
        // it in this class is guarded.
        if (getSupportActionBar() != null) {
            //新增程式邏輯上一頁鈕(向左鍵)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //去掉陰影
            getSupportActionBar().setElevation(0);
        }
        // Loads a banner into the layout's adView using a default request with no extra targeting.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //建立TabLayout
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Tab 0 is IEC and tab 1 is NEC; since the tab position is passed straight to
        // setCurrentItem, this order must match the pager's page order.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_frag_iec)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tab_frag_nec)));

        //Creating our pager adapter
        TabLayout2Adapter adapter = new TabLayout2Adapter();

        //建立ViewPager
        ViewPager viewPager = findViewById(R.id.viewPager);

        //Adding adapter to pager
        viewPager.setAdapter(adapter);
        // The pager keeps this many pages on each side of the current one, which with two tabs
        // means the other page stays created while hidden.
        viewPager.setOffscreenPageLimit(1);

        //將TabLayout與ViewPager連結起來
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Completes the two-way link: page swipes update the tab through the page-change listener
        // above, and tab taps move the pager here; reselect and unselect need no action.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        // Views of both tabs are looked up through the activity, so both pages must be part of the
        // inflated hierarchy; any id not found yields null and the later setAdapter call on it
        // would throw.
        btnIECInstallation = findViewById(R.id.iec_cablecurrentcarcap_button1);
        llIECClearance = findViewById(R.id.iec_cablecurrentcarcap_linearLayout1);
        llIECSoilThermalRes = findViewById(R.id.iec_cablecurrentcarcap_linearLayout2);
        spnIECInstallationMethod = findViewById(R.id.iec_cablecurrentcarcap_spinner1);
        spnIECConductor = findViewById(R.id.iec_cablecurrentcarcap_spinner2);
        spnIECInsulation = findViewById(R.id.iec_cablecurrentcarcap_spinner3);
        spnIECWireSize = findViewById(R.id.iec_cablecurrentcarcap_spinner4);
        spnIECAmbientTemp = findViewById(R.id.iec_cablecurrentcarcap_spinner5);
        spnIECConductorsCircuit = findViewById(R.id.iec_cablecurrentcarcap_spinner6);
        spnIECNumberCircuits = findViewById(R.id.iec_cablecurrentcarcap_spinner7);
        spnIECClearance = findViewById(R.id.iec_cablecurrentcarcap_spinner8);
        spnIECSoilThermalRes = findViewById(R.id.iec_cablecurrentcarcap_spinner9);
        tvIECClearance = findViewById(R.id.iec_cablecurrentcarcap_textView1);
        tvIECResult = findViewById(R.id.iec_cablecurrentcarcap_textView2);

        // NEC views are bound the same way; tvNECType and tvNECResult are written only by the NEC
        // listeners and doCalculationNEC.
        spnNECInstallationMethod = findViewById(R.id.nec_cablecurrentcarcap_spinner1);
        spnNECConductor = findViewById(R.id.nec_cablecurrentcarcap_spinner2);
        spnNECWireSize = findViewById(R.id.nec_cablecurrentcarcap_spinner3);
        spnNECTempRatingConductor = findViewById(R.id.nec_cablecurrentcarcap_spinner4);
        spnNECAmbientTemp = findViewById(R.id.nec_cablecurrentcarcap_spinner5);
        spnNECConductorsCircuit = findViewById(R.id.nec_cablecurrentcarcap_spinner6);
        tvNECType = findViewById(R.id.nec_cablecurrentcarcap_textView1);
        tvNECResult = findViewById(R.id.nec_cablecurrentcarcap_textView2);

        //從strings.xml取得文字字串
        unitA = getResources().getString(R.string.unit_ampere);

        // US symbols with an explicit period keep the decimal mark as a point whatever the device
        // locale.
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(Locale.US);
        dfs.setDecimalSeparator('.');
        // The pattern prints at most two decimals and drops trailing zeros: 15.834 becomes 15.83
        // and 26.0 becomes 26; it has no grouping separator, so 1005 stays 1005.
        df = new DecimalFormat("#.##", dfs);

        //點選改變ActionBar的隱藏、顯示效果
        RelativeLayout rlIEC = findViewById(R.id.iec_cablecurrentcarcap_relativeLayout);
        // Tapping the IEC page background toggles the action bar between shown and hidden.
        rlIEC.setOnClickListener(v -> {
            //判斷ActionBar顯示或隱藏
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else
                    getSupportActionBar().show();
            }
        });
        // Same toggle for the NEC page, so each tab hides or shows the shared action bar
        // independently of which page set it.
        RelativeLayout rlNEC = findViewById(R.id.nec_cablecurrentcarcap_relativeLayout);
        rlNEC.setOnClickListener(v -> {
            //判斷ActionBar顯示或隱藏
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().isShowing())
                    getSupportActionBar().hide();
                else
                    getSupportActionBar().show();
            }
        });

        // The order here defines the index contract used by the installation listener and by the
        // integer returned from the picker activity.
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
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_g)};
        // Each spinner below follows the same steps: labels wrapped in an ArrayAdapter with
        // item_spinner for the closed view and item_spinner_dropdown for the list, then attached.
        // Adapters not attached right away stay as local variables captured by the listeners and
        // are swapped in later.
        ArrayAdapter<String> dataAdapterIECInsMethod = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECInsMethod);
        dataAdapterIECInsMethod.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECInsMethod.notifyDataSetChanged();
        spnIECInstallationMethod.setAdapter(dataAdapterIECInsMethod);

        // Copper must stay first: the conductor listener tests itemsIECConductor[0] and [1], while
        // calcIECI compares against the same conductor resources directly.
        itemsIECConductor = new String[]{
                getResources().getString(R.string.text_conductor_copper),
                getResources().getString(R.string.text_conductor_aluminum)};
        ArrayAdapter<String> dataAdapterIECConductor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECConductor);
        dataAdapterIECConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECConductor.notifyDataSetChanged();
        spnIECConductor.setAdapter(dataAdapterIECConductor);

        // The insulation listener switches on position (0 PVC, 1 XLPE) while the calc helpers
        // compare label text, so both views of this array must agree.
        itemsIECInsulation = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe)};
        ArrayAdapter<String> dataAdapterIECInsulation = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECInsulation);
        dataAdapterIECInsulation.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECInsulation.notifyDataSetChanged();
        spnIECInsulation.setAdapter(dataAdapterIECInsulation);

        //銅線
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
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_300)
        };
        // The copper list is attached first because the conductor spinner starts on copper and the
        // installation spinner on a1, which both use this list.
        ArrayAdapter<String> dataAdapterIECWireSizeCu = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECWireSizeCu);
        dataAdapterIECWireSizeCu.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECWireSizeCu.notifyDataSetChanged();
        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);

        //鋁線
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
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_300)
        };
        // Not attached here; the installation and conductor listeners install it for aluminium
        // with the A1 to E methods, D2 excepted.
        ArrayAdapter<String> dataAdapterIECWireSizeAl1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECWireSizeAl1);
        dataAdapterIECWireSizeAl1.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECWireSizeAl1.notifyDataSetChanged();

        // Starts at 16 so that position 0 lines up with the first entry of the 11-entry D2
        // aluminium tables.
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
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_300)
        };
        // Installed only for D2 with aluminium, by either the installation or the conductor
        // listener.
        ArrayAdapter<String> dataAdapterIECWireSizeAl2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECWireSizeAl2);
        dataAdapterIECWireSizeAl2.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECWireSizeAl2.notifyDataSetChanged();

        // Shared by F and G for both metals, pairing with their 13-entry tables.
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
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_wire_630)
        };
        // Held for the listeners; the installation listener installs it for F and G without
        // checking the conductor.
        ArrayAdapter<String> dataAdapterIECWireSizeCuAl = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECWireSizeCuAl);
        dataAdapterIECWireSizeCuAl.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECWireSizeCuAl.notifyDataSetChanged();

        // Eleven PVC temperatures; the selected position indexes TempPVC, or TempDPVC for the
        // buried methods.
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
        // This PVC adapter is attached at startup because the insulation spinner starts on PVC.
        ArrayAdapter<String> dataAdapterIECAmbientTempPVC = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECAmbientTempPVC);
        dataAdapterIECAmbientTempPVC.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECAmbientTempPVC.notifyDataSetChanged();
        // Attached immediately; the insulation listener reattaches this adapter whenever PVC is
        // selected.
        spnIECAmbientTemp.setAdapter(dataAdapterIECAmbientTempPVC);
        //預設為30度
        spnIECAmbientTemp.setSelection(4);

        // Fifteen XLPE temperatures, four more than PVC, pairing with TempXLPE and TempDXLPE.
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
        // Installed only by the insulation listener when XLPE is selected.
        ArrayAdapter<String> dataAdapterIECAmbientTempXLPE = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECAmbientTempXLPE);
        dataAdapterIECAmbientTempXLPE.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECAmbientTempXLPE.notifyDataSetChanged();

        // Two labels whose text, not position, is compared with text_number_2 and text_number_3 in
        // calcIECI.
        itemsIECConductorsCircuit = new String[]{
                getResources().getString(R.string.text_number_2),
                getResources().getString(R.string.text_number_3)
        };
        ArrayAdapter<String> dataAdapterConductorCircuit = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECConductorsCircuit);
        dataAdapterConductorCircuit.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterConductorCircuit.notifyDataSetChanged();
        spnIECConductorsCircuit.setAdapter(dataAdapterConductorCircuit);

        // Nine labels; the selected position, 0 to 8, indexes whichever grouping table calcIECk2
        // picks.
        itemsIECNumberCircuits = new String[]{
                getResources().getString(R.string.text_number_1),
                getResources().getString(R.string.text_number_2),
                getResources().getString(R.string.text_number_3),
                getResources().getString(R.string.text_number_4),
                getResources().getString(R.string.text_number_5),
                getResources().getString(R.string.text_number_6),
                getResources().getString(R.string.text_number_7),
                getResources().getString(R.string.text_number_8),
                getResources().getString(R.string.text_number_9)
        };
        // The position from this adapter feeds every grouping table, each of which has nine
        // entries.
        ArrayAdapter<String> dataAdapterConductorNumber = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECNumberCircuits);
        dataAdapterConductorNumber.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterConductorNumber.notifyDataSetChanged();
        spnIECNumberCircuits.setAdapter(dataAdapterConductorNumber);

        // The D1 clearance set; calcIECk2 tests only cle_3, cle_5, cle_6 and cle_7 for D1, so the
        // labels here must be exactly those.
        itemsIECClearanceD1 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_3),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_7)};
        ArrayAdapter<String> dataAdapterIECClearanceD1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECClearanceD1);
        dataAdapterIECClearanceD1.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterIECClearanceD1.notifyDataSetChanged();
        // Attached at startup even though the row starts hidden, because doCalculationIEC calls
        // toString on the clearance selection on every run and needs a non-null item.
        spnIECClearance.setAdapter(dataAdapterIECClearanceD1);

        // The D2 clearance set; two of its labels share resources with the D1 set, which is
        // harmless because calcIECk2 tests them only inside the branch for the current method.
        itemsIECClearanceD2 = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_1),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_2),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6)};
        // Kept for the installation listener, which installs it only when D2 is chosen.
        ArrayAdapter<String> dataAdapterClearanceD2 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECClearanceD2);
        dataAdapterClearanceD2.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterClearanceD2.notifyDataSetChanged();

        // Seven soil resistivity labels pairing with SoilResD by position.
        itemsIECSoilThermalRes = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_1),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_2),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_3),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_5),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_iec_soil_res_7)};
        ArrayAdapter<String> dataAdapterSoilThermalRes = new ArrayAdapter<>(this, R.layout.item_spinner, itemsIECSoilThermalRes);
        dataAdapterSoilThermalRes.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterSoilThermalRes.notifyDataSetChanged();
        spnIECSoilThermalRes.setAdapter(dataAdapterSoilThermalRes);
        // Position 5 maps to SoilResD[5] = 1.0, so the default leaves the result unchanged; the
        // value is read only for the D methods.
        spnIECSoilThermalRes.setSelection(5);

        // Two NEC methods: the first selects the RCE tables and the second the Free tables in
        // calcNECI.
        itemsNECInsMethod = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_inst_1),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_inst_2)};
        ArrayAdapter<String> dataAdapterNECInsMethod = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECInsMethod);
        dataAdapterNECInsMethod.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECInsMethod.notifyDataSetChanged();
        spnNECInstallationMethod.setAdapter(dataAdapterNECInsMethod);

        // Copper first, aluminium second; the NEC conductor listener switches on these positions.
        itemsNECConductor = new String[]{
                getResources().getString(R.string.text_conductor_copper),
                getResources().getString(R.string.text_conductor_aluminum)};
        ArrayAdapter<String> dataAdapterNECConductor = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECConductor);
        dataAdapterNECConductor.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECConductor.notifyDataSetChanged();
        spnNECConductor.setAdapter(dataAdapterNECConductor);

        // Twenty-eight copper sizes; the position indexes the RCECu or FreeCu tables.
        itemsNECWireSizeCu = new String[]{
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
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_2000)};
        // Attached at startup because the NEC conductor spinner starts on copper.
        ArrayAdapter<String> dataAdapterNECWireSizeCu = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECWireSizeCu);
        dataAdapterNECWireSizeCu.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECWireSizeCu.notifyDataSetChanged();
        spnNECWireSize.setAdapter(dataAdapterNECWireSizeCu);

        // Twenty-seven aluminium sizes starting one size larger than copper, so the same position
        // names a different size on each list.
        itemsNECWireSizeAl = new String[]{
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
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_wire_2000)};
        // Installed by the NEC conductor listener when aluminium is chosen.
        ArrayAdapter<String> dataAdapterNECWireSizeAl = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECWireSizeAl);
        dataAdapterNECWireSizeAl.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECWireSizeAl.notifyDataSetChanged();

        // Ratings 60, 75, 90; the rating listener switches on this position while calcNECI and
        // calcNECk1 compare the label text.
        itemsNECTempRatingConductor = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90)
        };
        ArrayAdapter<String> dataAdapterNECTemp = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECTempRatingConductor);
        dataAdapterNECTemp.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECTemp.notifyDataSetChanged();
        spnNECTempRatingConductor.setAdapter(dataAdapterNECTemp);

        // Ten ambient ranges pairing with Temp60; attached first because the rating spinner starts
        // on 60.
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
        ArrayAdapter<String> dataAdapterNECAmbientTemp1 = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECAmbientTemp1);
        dataAdapterNECAmbientTemp1.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECAmbientTemp1.notifyDataSetChanged();
        spnNECAmbientTemp.setAdapter(dataAdapterNECAmbientTemp1);

        // Thirteen ranges pairing with Temp75, installed when the 75 rating is chosen.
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

        // Sixteen ranges pairing with Temp90, installed when the 90 rating is chosen.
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

        // Seven conductor-count ranges; the position is used directly as the ConCir index.
        itemsNECConductorsCircuit = new String[]{
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_4),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_4_6),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_7_9),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_10_20),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_21_30),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_31_40),
                getResources().getString(R.string.tv_cablecurrentcarcap_nec_con_cir_40),
        };
        ArrayAdapter<String> dataAdapterNECConductorsCircuit = new ArrayAdapter<>(this, R.layout.item_spinner, itemsNECConductorsCircuit);
        dataAdapterNECConductorsCircuit.setDropDownViewResource(R.layout.item_spinner_dropdown);
        dataAdapterNECConductorsCircuit.notifyDataSetChanged();
        spnNECConductorsCircuit.setAdapter(dataAdapterNECConductorsCircuit);

        //Listener
        AdapterView.OnItemSelectedListener olIECInstallationMethod;
        // Chooses the wire-size list from the method and current conductor, shows or hides the
        // clearance and soil rows, sets the clearance caption and adapter for D methods, then
        // recalculates.
        spnIECInstallationMethod.setOnItemSelectedListener(olIECInstallationMethod = new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String conductorIECName = spnIECConductor.getSelectedItem().toString();

                // Positions 0 to 4 and 8 (A1, A2, B1, B2, C, E) use the standard wire lists and
                // need neither clearance nor soil input.
                if (parent.getSelectedItem().toString().equals(itemsIECInsMethod[0])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[1])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[2])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[3])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[4])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[8])) {
                    // The conductor is read as label text; if it matched neither resource the wire
                    // adapter would stay as it was.
                    if (conductorIECName.equals(getResources().getString(R.string.text_conductor_copper))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
                    } else if (conductorIECName.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl1);
                    }
                    // Hiding the rows leaves their selections in place, which does not matter
                    // because k2 and k3 ignore clearance and soil for these methods.
                    llIECClearance.setVisibility(LinearLayout.GONE);
                    llIECSoilThermalRes.setVisibility(LinearLayout.GONE);
                } else if (parent.getSelectedItem().toString().equals(itemsIECInsMethod[5])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[6])) {
                    if (conductorIECName.equals(getResources().getString(R.string.text_conductor_copper))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
                    } else if (conductorIECName.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl1);
                    }
                    // D1 multi-core and single-core share the duct caption and the D1 clearance
                    // set; replacing the adapter moves the selection to its first entry, so the
                    // clearance text always belongs to the set calcIECk2 expects.
                    tvIECClearance.setText(getResources().getString(R.string.text_duct_clearance_));
                    spnIECClearance.setAdapter(dataAdapterIECClearanceD1);

                    llIECClearance.setVisibility(LinearLayout.VISIBLE);
                    llIECSoilThermalRes.setVisibility(LinearLayout.VISIBLE);
                } else if (parent.getSelectedItem().toString().equals(itemsIECInsMethod[7])) {
                    if (conductorIECName.equals(getResources().getString(R.string.text_conductor_copper))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
                    } else if (conductorIECName.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl2);
                    }
                    // D2 differs from D1 by the shorter aluminium list, the cable-clearance
                    // caption and the five-label clearance set.
                    tvIECClearance.setText(getResources().getString(R.string.text_cable_clearance_));
                    spnIECClearance.setAdapter(dataAdapterClearanceD2);

                    llIECClearance.setVisibility(LinearLayout.VISIBLE);
                    llIECSoilThermalRes.setVisibility(LinearLayout.VISIBLE);
                } else if (parent.getSelectedItem().toString().equals(itemsIECInsMethod[9])
                        || parent.getSelectedItem().toString().equals(itemsIECInsMethod[10])) {
                    // F and G use the CuAl list for both metals, so the conductor is not consulted
                    // here.
                    spnIECWireSize.setAdapter(dataAdapterIECWireSizeCuAl);

                    llIECClearance.setVisibility(LinearLayout.GONE);
                    llIECSoilThermalRes.setVisibility(LinearLayout.GONE);
                }
                // Runs right after the swaps; setAdapter moves the wire-size selection to position
                // 0, which is in range for whichever table calcIECI now picks.
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnIECConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Mirror of the installation listener seen from the conductor side: it picks the wire
            // list for the new metal under the current method, then recalculates.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //執行安裝方法的動作
                String installIECName = spnIECInstallationMethod.getSelectedItem().toString();

                // Copper is recognised by matching itemsIECConductor[0], while the method is
                // matched against resource strings, which hold the same text as the method labels.
                if (parent.getSelectedItem().toString().equals(itemsIECConductor[0])) {
                    // For copper every method except F and G uses the 16-size list, including D2,
                    // whose copper tables also have 16 entries.
                    if (installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a1))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a2))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b1))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b2))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_c))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_e))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCu);
                    } else if (installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_f))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_g))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCuAl);
                    }
                } else if (parent.getSelectedItem().toString().equals(itemsIECConductor[1])) {
                    // For aluminium the A1 to E methods other than D2 use the 15-size list; D2
                    // falls to the next branch for its 11-size list.
                    if (installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a1))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a2))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b1))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b2))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_c))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_e))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl1);
                    } else if (installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeAl2);
                    } else if (installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_f))
                            || installIECName.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_g))) {
                        spnIECWireSize.setAdapter(dataAdapterIECWireSizeCuAl);
                    }
                }

                // Recalculates with the wire selection at position 0 of the freshly installed
                // list.
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnIECInsulation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Swaps the ambient list to match the insulation, because PVC and XLPE factor tables
            // differ in length.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //執行絕緣的動作
                switch (position) {
                    case 0: //        PVC
                        // Restoring position 4 after the swap keeps the index valid: an XLPE
                        // position such as 13 has no entry in the 11-entry PVC tables, while
                        // position 4 exists in both lists.
                        spnIECAmbientTemp.setAdapter(dataAdapterIECAmbientTempPVC);
                        //改變絕緣，溫度重設為預設值
                        spnIECAmbientTemp.setSelection(4);
                        break;
                    case 1: //        XLPE
                        // Installs the 15-label XLPE list before the same reset to position 4.
                        spnIECAmbientTemp.setAdapter(dataAdapterIECAmbientTempXLPE);
                        //改變絕緣，溫度重設為預設值
                        spnIECAmbientTemp.setSelection(4);
                        break;
                }
                // Recalculates once the ambient list matches the new insulation.
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnIECWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Wire size needs no other spinner updated; its position goes straight to calcIECI as
            // the table index.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnIECAmbientTemp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The ambient position becomes the k1 index, so the list on screen must match the
            // insulation, as the insulation listener ensures.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnIECConductorsCircuit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Changing between two and three conductors only switches which table calcIECI reads.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnIECNumberCircuits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The number-of-circuits position becomes the k2 index for every method.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnIECClearance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Clearance changes affect the result only for D1 and D2; for other methods the
            // recalculation gives the same value.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnIECSoilThermalRes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Soil resistivity changes likewise matter only for D1 and D2, the only methods for
            // which calcIECk3 reads SoilResD.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationIEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnNECInstallationMethod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The NEC method changes no other spinner; it only switches between the RCE and Free
            // families in calcNECI.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationNEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnNECConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Updates the type caption for the new metal and swaps the NEC wire list between
            // copper and aluminium before recalculating.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //執行銅、鋁的動作
                String tempRating = spnNECTempRatingConductor.getSelectedItem().toString();

                // Positions follow itemsNECConductor: 0 copper, 1 aluminium.
                switch (position) {
                    case 0:        //銅
                        // With the 60 rating neither branch matches, so the caption keeps the
                        // single 60 text set by the rating listener, which is the same for both
                        // metals.
                        if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_75_cu));
                        } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_90_cu));
                        }
                        // Swapping the wire list resets the selection to its first entry, which
                        // keeps the index valid: copper position 27 has no counterpart in the
                        // 27-entry aluminium tables.
                        spnNECWireSize.setAdapter(dataAdapterNECWireSizeCu);
                        break;
                    case 1:        //鋁
                        if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_75_al));
                        } else if (tempRating.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_90_al));
                        }
                        // The aluminium list starts one size larger, so after a switch the shown
                        // size changes even though the position is again 0.
                        spnNECWireSize.setAdapter(dataAdapterNECWireSizeAl);
                        break;
                }

                // Recalculates after the caption and wire list are updated.
                doCalculationNEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnNECWireSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationNEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnNECTempRatingConductor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Sets the type caption for the rating and conductor and installs the ambient list
            // whose length matches the rating's factor table.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //執行絕緣的動作
                String conductorNECName = spnNECConductor.getSelectedItem().toString();

                // Positions follow itemsNECTempRatingConductor: 0 for 60, 1 for 75, 2 for 90.
                switch (position) {
                    case 0: //        60度
                        tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_60));
                        // The 60 caption does not depend on the conductor, unlike the 75 and 90
                        // captions.
                        spnNECAmbientTemp.setAdapter(dataAdapterNECAmbientTemp1);

                        //改變溫度等級，環境溫度重設為預設值
                        spnNECAmbientTemp.setSelection(4);
                        break;
                    case 1: //        75度
                        //執行絕緣的動作
                        if (conductorNECName.equals(getResources().getString(R.string.text_conductor_copper))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_75_cu));
                        } else if (conductorNECName.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_75_al));
                        }
                        // Thirteen ranges for Temp75; restoring position 4 selects a factor of 1
                        // and keeps the index within the 10-entry Temp60 range if the rating later
                        // drops.
                        spnNECAmbientTemp.setAdapter(dataAdapterNECAmbientTemp2);

                        //改變溫度等級，環境溫度重設為預設值
                        spnNECAmbientTemp.setSelection(4);
                        break;
                    case 2: //        90度
                        //執行絕緣的動作
                        if (conductorNECName.equals(getResources().getString(R.string.text_conductor_copper))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_90_cu));
                        } else if (conductorNECName.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                            tvNECType.setText(getResources().getString(R.string.tv_cablecurrentcarcap_nec_type_90_al));
                        }
                        // Sixteen ranges for Temp90; position 4 again gives a factor of 1.
                        spnNECAmbientTemp.setAdapter(dataAdapterNECAmbientTemp3);

                        //改變溫度等級，環境溫度重設為預設值
                        spnNECAmbientTemp.setSelection(4);
                        break;
                }
                // Recalculates with the ambient list now matching the rating.
                doCalculationNEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The ambient position becomes the index into Temp60, Temp75 or Temp90 according to the
        // rating.
        spnNECAmbientTemp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationNEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //如果銅、鋁與安裝方式、絕緣、環境溫度、導體數、電纜埋線深度有任一變動，均重新計算
        spnNECConductorsCircuit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The conductor-count position is passed unchanged to calcNECk2.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doCalculationNEC();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Hands control to the picker; the chosen method returns asynchronously to the
        // mStartForResult callback.
        btnIECInstallation.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), CableCurrentCarCapIns.class);
            //程式轉入另一個Activity，使用ActivityLauncher
            mStartForResult.launch(intent);
        });
    }

    public void doCalculationIEC() {
        String iecInstallation = spnIECInstallationMethod.getSelectedItem().toString();
        String iecConductor = spnIECConductor.getSelectedItem().toString();
        String iecInsulation = spnIECInsulation.getSelectedItem().toString();
        // Wire size, ambient temperature, circuit count and soil resistivity are taken as
        // positions, ready to index tables.
        Integer iecWireSize = spnIECWireSize.getSelectedItemPosition();
        Integer iecAmbientTemp = spnIECAmbientTemp.getSelectedItemPosition();
        // Conductors per circuit is taken as text, since calcIECI matches it against text_number_2
        // and text_number_3.
        String iecConductorCircuit = spnIECConductorsCircuit.getSelectedItem().toString();
        Integer iecNumberCircuit = spnIECNumberCircuits.getSelectedItemPosition();
        // Clearance text is read even for methods that ignore it; calcIECk2 uses it only for D1
        // and D2.
        String iecClearance = spnIECClearance.getSelectedItem().toString();
        Integer iecSoliThermalRes = spnIECSoilThermalRes.getSelectedItemPosition();
        
        // Base ampacity; it stays 0 if any label fails to match, which makes the whole displayed
        // product 0.
        double iecI = calcIECI(iecInstallation, iecConductor, iecInsulation, iecWireSize, iecConductorCircuit);
        double iecK1 = calcIECk1(iecInstallation, iecInsulation, iecAmbientTemp);
        // Grouping factor; like the others it can be 0 when an expected label does not match, so
        // every factor can zero the result.
        double iecK2 = calcIECk2(iecInstallation, iecNumberCircuit, iecClearance);
        // Soil factor; 1 for every method except D1 and D2.
        double iecK3 = calcIECk3(iecInstallation, iecSoliThermalRes);

        // A single product of the four values, formatted by df and followed by the ampere unit.
        tvIECResult.setText(df.format(iecI * iecK1 * iecK2 * iecK3) + " " + unitA);
    }

    /**
     * Walks method, conductor, insulation and conductor count by text match and returns one entry
     * of the chosen table at insWireSize. Comparing against resource strings keeps this working in
     * any translation, provided distinct resources translate to distinct text.
     */
    public double calcIECI(String insMethod, String insConductor, String insInsulation, Integer insWireSize, String insNumOfConductor) {
        // Default returned when no branch matches.
        double fReturn = 0;

        // Every method branch below has the same four-level shape; only the table family changes.
        if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a1))) {
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = A1CuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = A1CuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = A1CuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = A1CuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = A1AlPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = A1AlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = A1AlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = A1AlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_a2))) {
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = A2CuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = A2CuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = A2CuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = A2CuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = A2AlPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = A2AlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = A2AlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = A2AlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b1))) {
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = B1CuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = B1CuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = B1CuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = B1CuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = B1AlPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = B1AlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = B1AlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = B1AlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_b2))) {
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = B2CuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = B2CuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = B2CuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = B2CuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = B2AlPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = B2AlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = B2AlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = B2AlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_c))) {
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = CCuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = CCuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = CCuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = CCuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = CAlPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = CAlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = CAlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = CAlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                || insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))) {
            // Both D1 variants share these base tables; they diverge only in calcIECk2.
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = D1CuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = D1CuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = D1CuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = D1CuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = D1AlPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = D1AlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = D1AlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = D1AlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
            // D2 copper uses 16-entry tables, indexed through itemsIECWireSizeCu.
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = D2CuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = D2CuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = D2CuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = D2CuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        // D2 aluminium indexes 11-entry tables, relying on the listeners having
                        // installed itemsIECWireSizeAl2.
                        fReturn = D2AlPVC2[insWireSize];
                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = D2AlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = D2AlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = D2AlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_e))) {
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = ECuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = ECuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = ECuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = ECuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = EAlPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = EAlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = EAlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = EAlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_f))) {
            // F tables have 13 entries for both metals, indexed through itemsIECWireSizeCuAl.
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = FCuPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = FCuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = FCuXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = FCuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = FAlPVC2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = FAlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = FAlXLPE2[insWireSize];

                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = FAlXLPE3[insWireSize];
                    }
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_g))) {
            // G branches read the three-conductor tables for both count labels; for example
            // copper, PVC, position 0 gives 146.
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = GCuPVC3[insWireSize];
                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = GCuPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = GCuXLPE3[insWireSize];
                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = GCuXLPE3[insWireSize];
                    }
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = GAlPVC3[insWireSize];
                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = GAlPVC3[insWireSize];
                    }
                } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                    if (insNumOfConductor.equals(getResources().getString(R.string.text_number_2))) {
                        fReturn = GAlXLPE3[insWireSize];
                    } else if (insNumOfConductor.equals(getResources().getString(R.string.text_number_3))) {
                        fReturn = GAlXLPE3[insWireSize];
                    }
                }
            }
        }
        // Returns the matched table value or the default 0.
        return fReturn;
    }

    /**
     * Returns the ambient-temperature factor by insulation, using buried tables for D methods and
     * air tables otherwise, indexed by iAmbientTemp. Example: E, XLPE, position 8 gives
     * TempXLPE[8] = 0.82.
     */
    public double calcIECk1(String insMethod, String insInsulation, Integer iAmbientTemp) {
        double fReturn = 0;

        // D1 multi-core, D1 single-core and D2 use the buried tables, where the factor 1 sits at
        // position 2 instead of 4.
        if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                || insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))
                || insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
            if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                fReturn = TempDPVC[iAmbientTemp];
            } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                fReturn = TempDXLPE[iAmbientTemp];
            }
        } else {
            // All non-D methods use the air tables; the index must fit the list the insulation
            // listener installed (11 for PVC, 15 for XLPE).
            if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_pvc))) {
                fReturn = TempPVC[iAmbientTemp];
            } else if (insInsulation.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_insu_xlpe))) {
                fReturn = TempXLPE[iAmbientTemp];
            }
        }
        // Returns 0 if the insulation label matches neither resource.
        return fReturn;
    }

    /**
     * Returns the grouping factor: D methods select a table by clearance text and index it by
     * number of circuits, while all other methods use NoCir.
     */
    public double calcIECk2(String insMethod, Integer iNumOfCircuit, String insClearance) {
        double fReturn = 0;

        // D1 multi-core maps each of the four D1 clearance labels to its own table; for example
        // cle_5 with two circuits (position 1) gives NoCirD1Mul2[1] = 0.9.
        if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))) {
            if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_3))) {
                fReturn = NoCirD1Mul1[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5))) {
                fReturn = NoCirD1Mul2[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6))) {
                fReturn = NoCirD1Mul3[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_7))) {
                fReturn = NoCirD1Mul4[iNumOfCircuit];
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))) {
            if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_3))) {
                fReturn = NoCirD1Sin1[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5))) {
                fReturn = NoCirD1Sin2[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6))) {
                fReturn = NoCirD1Sin3[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_7))) {
                fReturn = NoCirD1Sin4[iNumOfCircuit];
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
            // D2 maps its five clearance labels to five tables; cle_1 with three circuits
            // (position 2) gives NoCirD21[2] = 0.65.
            if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_1))) {
                fReturn = NoCirD21[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_2))) {
                fReturn = NoCirD22[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_4))) {
                fReturn = NoCirD23[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_5))) {
                fReturn = NoCirD24[iNumOfCircuit];
            } else if (insClearance.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_cab_cle_6))) {
                fReturn = NoCirD25[iNumOfCircuit];
            }
        } else {
            // Non-D methods ignore clearance entirely; four circuits (position 3) gives 0.65.
            fReturn = NoCir[iNumOfCircuit];
        }
        // Returns 0 for a D method whose clearance text matches none of its labels.
        return fReturn;
    }

    /**
     * Returns the soil-resistivity factor for buried methods and a neutral 1 for every other
     * method.
     */
    public double calcIECk3(String insMethod, Integer i_SoilThermalRes) {
        // Starts at 1 so methods without soil input leave the product unchanged.
        double fReturn = 1;

        if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_mul))
                || insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d1_sin))
                || insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_iec_inst_d2))) {
            // Indexed by the soil spinner position: position 0 gives 1.28 and the default position
            // 5 gives 1.0.
            fReturn = SoilResD[i_SoilThermalRes];
        }
        return fReturn;
    }

    public void doCalculationNEC() {
        String necInstallation = spnNECInstallationMethod.getSelectedItem().toString();
        String necConductor = spnNECConductor.getSelectedItem().toString();
        // Wire size, ambient temperature and conductor count are positions; method, conductor and
        // rating are passed as text.
        Integer necWireSize = spnNECWireSize.getSelectedItemPosition();
        String necTempRatingCon = spnNECTempRatingConductor.getSelectedItem().toString();
        Integer necAmbientTemp = spnNECAmbientTemp.getSelectedItemPosition();
        Integer necConductorCircuit = spnNECConductorsCircuit.getSelectedItemPosition();
        
        // Each helper returns 0 on an unmatched label except calcNECk2, which indexes directly.
        double necI = calcNECI(necInstallation, necConductor, necWireSize, necTempRatingCon);
        double necK1 = calcNECk1(necTempRatingCon, necAmbientTemp);
        double necK2 = calcNECk2(necConductorCircuit);

        // Same formatting and unit as the IEC result.
        tvNECResult.setText(df.format(necI * necK1 * necK2) + " " + unitA);
    }

    /**
     * Selects the RCE or Free family by method text, then the table by conductor and rating text,
     * and returns the entry at insWireSize.
     */
    public double calcNECI(String insMethod, String insConductor, Integer insWireSize, String insTempRatingCon) {
        double fReturn = 0;

        if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_inst_1))) {
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
                    fReturn = RCECu60[insWireSize];
                } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                    fReturn = RCECu75[insWireSize];
                } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                    fReturn = RCECu90[insWireSize];
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
                    fReturn = RCEAl60[insWireSize];
                } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                    fReturn = RCEAl75[insWireSize];
                } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                    fReturn = RCEAl90[insWireSize];
                }
            }
        } else if (insMethod.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_inst_2))) {
            // The second method uses the Free tables with identical indexing.
            if (insConductor.equals(getResources().getString(R.string.text_conductor_copper))) {
                if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
                    fReturn = FreeCu60[insWireSize];
                } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                    fReturn = FreeCu75[insWireSize];
                } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                    fReturn = FreeCu90[insWireSize];
                }
            } else if (insConductor.equals(getResources().getString(R.string.text_conductor_aluminum))) {
                if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
                    fReturn = FreeAl60[insWireSize];
                } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
                    fReturn = FreeAl75[insWireSize];
                } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
                    fReturn = FreeAl90[insWireSize];
                }
            }
        }
        // Returns 0 when any of the three labels fails to match.
        return fReturn;
    }

    /**
     * Picks the ambient factor table by rating text; the index must fit the ambient list the
     * rating listener installed.
     */
    public double calcNECk1(String insTempRatingCon, Integer insAmbientTemp) {
        double fReturn = 0;

        // For example a 75 rating with ambient position 6 gives Temp75[6] = 0.88.
        if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_60))) {
            fReturn = Temp60[insAmbientTemp];
        } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_75))) {
            fReturn = Temp75[insAmbientTemp];
        } else if (insTempRatingCon.equals(getResources().getString(R.string.tv_cablecurrentcarcap_nec_tem_rat_90))) {
            fReturn = Temp90[insAmbientTemp];
        }
        return fReturn;
    }

    /**
     * Direct position lookup with no label matching; position 3 gives 0.5.
     */
    public double calcNECk2(Integer noConductorCircuit) {
        return ConCir[noConductorCircuit];
    }

    /**
     * Inflates the shared main menu and returns true so it is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //隱藏搜尋選項
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The search entry of the shared menu is hidden on this screen.
        menu.findItem(R.id.menu_search).setVisible(false);
        return true;
    }

    /**
     * Handles the action-bar up arrow; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //程式邏輯上一頁鈕(向左鍵)
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves exactly like the system back action.
            CableCurrentCarCap.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Android calls this only for configuration changes the activity handles itself; other changes
     * recreate the activity and go through onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's locale preference after the framework has processed the new
        // configuration.
        PreferenceHelper.setLocale(this);
    }
}
