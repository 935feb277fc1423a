/*
 * Builds an interactive lookup for IP, IK and NEMA rating codes: four IP characters, an IK digit
 * pair and a NEMA type. Each one is picked with its own up/down button pair. A click handler steps
 * that selector's int counter and writes the matching code label into a TextView. A TextWatcher on
 * that label then fetches the description string resource for the new text and enables or disables
 * the buttons at the ends of the range. All wiring happens once in onCreate after the layout is
 * set. The activity also hides the search menu item, treats Up as Back and reapplies the locale
 * through PreferenceHelper on configuration changes.
 */
package com.pelnevio.android.activities.resources;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnevio.android.PreferenceHelper;
import com.pelnevio.android.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Each selector keeps its state in three places that must stay in step: its int counter, the text
 * of its label view, and the enabled flags of its two buttons. The click handlers move the counter
 * and label, and the watchers move the button flags, so a change to one selector's label set must
 * be mirrored in its handlers and its watcher.
 */
public class IpIkNema extends AppCompatActivity {

    /**
     * Up and down buttons for the first IP character. The pairs below follow the same pattern.
     * Each pair is bound in onCreate to consecutive ipiknema_button ids, with the odd id as up and
     * the even id as down.
     */
    Button btnIPUp1;
    Button btnIPDown1;

    Button btnIPUp2;
    Button btnIPDown2;

    Button btnIPUp3;
    Button btnIPDown3;

    Button btnIPUp4;
    Button btnIPDown4;

    /**
     * The IK buttons step a two-digit label from "00" to "10".
     */
    Button btnIKUp;
    Button btnIKDown;

    /**
     * The NEMA buttons step through a fixed list of type labels, from "1" to "13".
     */
    Button btnNEMAUp;
    Button btnNEMADown;

    /**
     * Label views show the currently selected code character. Their text, not the counters, is
     * what the watchers read to pick a description.
     */
    TextView tvIP1;
    TextView tvIP2;
    TextView tvIP3;
    TextView tvIP4;
    /**
     * Result views receive the description string resource for the matching label. They are only
     * written by the watchers.
     */
    TextView tvIPResult1;
    TextView tvIPResult2;
    TextView tvIPResult3;
    TextView tvIPResult4;
    TextView tvIK;
    TextView tvIKResult;
    TextView tvNEMA;
    TextView tvNEMAResult;

    /**
     * Each counter is an index into its selector's label sequence and starts at 0, the lowest
     * index. Only the click handlers read or change these values.
     */
    int IPcount1 = 0;
    int IPcount2 = 0;
    int IPcount3 = 0;
    int IPcount4 = 0;
    int IKcount = 0;
    int NEMAcount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate and setContentView, so the views inflated
        // from the layout pick it up.
        PreferenceHelper.setTheme(this);
        super.onCreate(savedInstanceState);
        // The title comes from a string resource, so it follows the app's current locale rather
        // than a fixed literal.
        setTitle(getResources().getString(R.string.title_activity_ipiknema));
        setContentView(R.layout.activity_ipiknema);

        // getSupportActionBar returns null when the active theme has no action bar, so the Up
        // arrow is enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Loads a banner with a default request into the adView from the layout. If the layout
        // lacked that id, findViewById would return null and loadAd would throw.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The ids come in up/down order: button1/button2 for the first IP character, up to
        // button11/button12 for NEMA. Swapping two ids here reverses that selector's directions.
        btnIPUp1 = findViewById(R.id.ipiknema_button1);
        btnIPDown1 = findViewById(R.id.ipiknema_button2);
        btnIPUp2 = findViewById(R.id.ipiknema_button3);
        btnIPDown2 = findViewById(R.id.ipiknema_button4);
        btnIPUp3 = findViewById(R.id.ipiknema_button5);
        btnIPDown3 = findViewById(R.id.ipiknema_button6);
        btnIPUp4 = findViewById(R.id.ipiknema_button7);
        btnIPDown4 = findViewById(R.id.ipiknema_button8);
        btnIKUp = findViewById(R.id.ipiknema_button9);
        btnIKDown = findViewById(R.id.ipiknema_button10);
        btnNEMAUp = findViewById(R.id.ipiknema_button11);
        btnNEMADown = findViewById(R.id.ipiknema_button12);

        // textView1 to textView4 are the IP labels, textView5 to textView8 their descriptions,
        // textView9/10 the IK label and description, and textView11/12 the NEMA label and
        // description.
        tvIP1 = findViewById(R.id.ipiknema_textView1);
        tvIP2 = findViewById(R.id.ipiknema_textView2);
        tvIP3 = findViewById(R.id.ipiknema_textView3);
        tvIP4 = findViewById(R.id.ipiknema_textView4);
        tvIPResult1 = findViewById(R.id.ipiknema_textView5);
        tvIPResult2 = findViewById(R.id.ipiknema_textView6);
        tvIPResult3 = findViewById(R.id.ipiknema_textView7);
        tvIPResult4 = findViewById(R.id.ipiknema_textView8);

        tvIK = findViewById(R.id.ipiknema_textView9);
        tvIKResult = findViewById(R.id.ipiknema_textView10);

        tvNEMA = findViewById(R.id.ipiknema_textView11);
        tvNEMAResult = findViewById(R.id.ipiknema_textView12);

        // Every counter starts at its lowest index, so each down button starts disabled. A watcher
        // turns a down button on only when its label reaches the second value of its sequence. The
        // up buttons keep whatever state the layout gives them.
        this.btnIPDown1.setEnabled(false);

        this.btnIPDown2.setEnabled(false);

        this.btnIPDown3.setEnabled(false);

        this.btnIPDown4.setEnabled(false);

        this.btnIKDown.setEnabled(false);

        this.btnNEMADown.setEnabled(false);

        //OPERATIONS FOR BUTTONS

        this.btnIPUp1.setOnClickListener
                (
                        v ->
                        {
                            // The first IP character runs from 0 to 6. For example, from 0 a click
                            // sets IPcount1 to 1 and the label to "1", and the watcher then shows
                            // ip_1_1 and enables the down button. At 6 the watcher disables this
                            // button, so clicks cannot push the counter past 6.
                            IPcount1 = IPcount1 + 1;
                            if (IPcount1 == 0) {
                                tvIP1.setText("0");
                            } else if (IPcount1 == 1) {
                                tvIP1.setText("1");
                            } else if (IPcount1 == 2) {
                                tvIP1.setText("2");
                            } else if (IPcount1 == 3) {
                                tvIP1.setText("3");
                            } else if (IPcount1 == 4) {
                                tvIP1.setText("4");
                            } else if (IPcount1 == 5) {
                                tvIP1.setText("5");
                            } else if (IPcount1 == 6) {
                                tvIP1.setText("6");
                            }
                        }

                );

        this.btnIPDown1.setOnClickListener
                (
                        v ->
                        {
                            // This mirrors the up handler. For example, going from 6 to 5 sets the
                            // label to "5", and the watcher re-enables the up button. At 0 the
                            // watcher disables this button, which keeps the counter from going
                            // negative.
                            IPcount1 = IPcount1 - 1;
                            if (IPcount1 == 0) {
                                tvIP1.setText("0");
                            } else if (IPcount1 == 1) {
                                tvIP1.setText("1");
                            } else if (IPcount1 == 2) {
                                tvIP1.setText("2");
                            } else if (IPcount1 == 3) {
                                tvIP1.setText("3");
                            } else if (IPcount1 == 4) {
                                tvIP1.setText("4");
                            } else if (IPcount1 == 5) {
                                tvIP1.setText("5");
                            } else if (IPcount1 == 6) {
                                tvIP1.setText("6");
                            }
                        }

                );

        this.btnIPUp2.setOnClickListener
                (
                        v ->
                        {
                            // The second IP character runs from 0 to 9. Its watcher disables up at
                            // "9" and re-enables it at "8".
                            IPcount2 = IPcount2 + 1;
                            if (IPcount2 == 0) {
                                tvIP2.setText("0");
                            } else if (IPcount2 == 1) {
                                tvIP2.setText("1");
                            } else if (IPcount2 == 2) {
                                tvIP2.setText("2");
                            } else if (IPcount2 == 3) {
                                tvIP2.setText("3");
                            } else if (IPcount2 == 4) {
                                tvIP2.setText("4");
                            } else if (IPcount2 == 5) {
                                tvIP2.setText("5");
                            } else if (IPcount2 == 6) {
                                tvIP2.setText("6");
                            } else if (IPcount2 == 7) {
                                tvIP2.setText("7");
                            } else if (IPcount2 == 8) {
                                tvIP2.setText("8");
                            } else if (IPcount2 == 9) {
                                tvIP2.setText("9");
                            }
                        }

                );

        this.btnIPDown2.setOnClickListener
                (
                        v ->
                        {
                            // Stepping down from 9 to 8 writes "8", which re-enables the up
                            // button. Reaching 0 disables this button.
                            IPcount2 = IPcount2 - 1;
                            if (IPcount2 == 0) {
                                tvIP2.setText("0");
                            } else if (IPcount2 == 1) {
                                tvIP2.setText("1");
                            } else if (IPcount2 == 2) {
                                tvIP2.setText("2");
                            } else if (IPcount2 == 3) {
                                tvIP2.setText("3");
                            } else if (IPcount2 == 4) {
                                tvIP2.setText("4");
                            } else if (IPcount2 == 5) {
                                tvIP2.setText("5");
                            } else if (IPcount2 == 6) {
                                tvIP2.setText("6");
                            } else if (IPcount2 == 7) {
                                tvIP2.setText("7");
                            } else if (IPcount2 == 8) {
                                tvIP2.setText("8");
                            } else if (IPcount2 == 9) {
                                tvIP2.setText("9");
                            }
                        }

                );

        this.btnIPUp3.setOnClickListener
                (
                        v ->
                        {
                            // The third IP character maps counter 1 to 5 onto the letters A, B, C,
                            // D and K, and 0 onto "0". For example, counter 5 gives "K", whose
                            // watcher branch disables up. The watcher matches these exact letters,
                            // so changing one here needs the same change in its branch.
                            IPcount3 = IPcount3 + 1;
                            if (IPcount3 == 0) {
                                tvIP3.setText("0");
                            } else if (IPcount3 == 1) {
                                tvIP3.setText("A");
                            } else if (IPcount3 == 2) {
                                tvIP3.setText("B");
                            } else if (IPcount3 == 3) {
                                tvIP3.setText("C");
                            } else if (IPcount3 == 4) {
                                tvIP3.setText("D");
                            } else if (IPcount3 == 5) {
                                tvIP3.setText("K");
                            }
                        }

                );

        this.btnIPDown3.setOnClickListener
                (
                        v ->
                        {
                            // Stepping down from 5 writes "D", and its watcher branch re-enables
                            // the up button. From 1 down to 0 writes "0", which disables this
                            // button.
                            IPcount3 = IPcount3 - 1;
                            if (IPcount3 == 0) {
                                tvIP3.setText("0");
                            } else if (IPcount3 == 1) {
                                tvIP3.setText("A");
                            } else if (IPcount3 == 2) {
                                tvIP3.setText("B");
                            } else if (IPcount3 == 3) {
                                tvIP3.setText("C");
                            } else if (IPcount3 == 4) {
                                tvIP3.setText("D");
                            } else if (IPcount3 == 5) {
                                tvIP3.setText("K");
                            }
                        }

                );

        this.btnIPUp4.setOnClickListener
                (
                        v ->
                        {
                            // The fourth IP character maps counter 1 to 4 onto H, M, S and W. "W"
                            // is the top end, and its watcher disables the up button.
                            IPcount4 = IPcount4 + 1;
                            if (IPcount4 == 0) {
                                tvIP4.setText("0");
                            } else if (IPcount4 == 1) {
                                tvIP4.setText("H");
                            } else if (IPcount4 == 2) {
                                tvIP4.setText("M");
                            } else if (IPcount4 == 3) {
                                tvIP4.setText("S");
                            } else if (IPcount4 == 4) {
                                tvIP4.setText("W");
                            }
                        }

                );

        this.btnIPDown4.setOnClickListener
                (
                        v ->
                        {
                            // Stepping down from W to S re-enables up. Stepping down from H to "0"
                            // disables this button.
                            IPcount4 = IPcount4 - 1;
                            if (IPcount4 == 0) {
                                tvIP4.setText("0");
                            } else if (IPcount4 == 1) {
                                tvIP4.setText("H");
                            } else if (IPcount4 == 2) {
                                tvIP4.setText("M");
                            } else if (IPcount4 == 3) {
                                tvIP4.setText("S");
                            } else if (IPcount4 == 4) {
                                tvIP4.setText("W");
                            }
                        }

                );

        this.btnIKUp.setOnClickListener
                (
                        v ->
                        {
                            // IK labels are zero-padded to two digits, "00" to "10". The watcher
                            // compares exact strings, so "1" instead of "01" would match no branch
                            // and leave the description unchanged.
                            IKcount = IKcount + 1;
                            if (IKcount == 0) {
                                tvIK.setText("00");
                            } else if (IKcount == 1) {
                                tvIK.setText("01");
                            } else if (IKcount == 2) {
                                tvIK.setText("02");
                            } else if (IKcount == 3) {
                                tvIK.setText("03");
                            } else if (IKcount == 4) {
                                tvIK.setText("04");
                            } else if (IKcount == 5) {
                                tvIK.setText("05");
                            } else if (IKcount == 6) {
                                tvIK.setText("06");
                            } else if (IKcount == 7) {
                                tvIK.setText("07");
                            } else if (IKcount == 8) {
                                tvIK.setText("08");
                            } else if (IKcount == 9) {
                                tvIK.setText("09");
                            } else if (IKcount == 10) {
                                tvIK.setText("10");
                            }
                        }

                );

        this.btnIKDown.setOnClickListener
                (
                        v ->
                        {
                            // Going from 10 down to 9 writes "09", whose watcher branch re-enables
                            // the up button. Reaching "00" disables this button.
                            IKcount = IKcount - 1;
                            if (IKcount == 0) {
                                tvIK.setText("00");
                            } else if (IKcount == 1) {
                                tvIK.setText("01");
                            } else if (IKcount == 2) {
                                tvIK.setText("02");
                            } else if (IKcount == 3) {
                                tvIK.setText("03");
                            } else if (IKcount == 4) {
                                tvIK.setText("04");
                            } else if (IKcount == 5) {
                                tvIK.setText("05");
                            } else if (IKcount == 6) {
                                tvIK.setText("06");
                            } else if (IKcount == 7) {
                                tvIK.setText("07");
                            } else if (IKcount == 8) {
                                tvIK.setText("08");
                            } else if (IKcount == 9) {
                                tvIK.setText("09");
                            } else if (IKcount == 10) {
                                tvIK.setText("10");
                            }
                        }

                );

        this.btnNEMAUp.setOnClickListener
                (
                        v ->
                        {
                            // NEMA labels are offset from the counter: index 0 is "1", index 3 is
                            // "3R" and index 11 is "13". The labels are not numbers, so the
                            // counter is only a position in the list. The first up click from the
                            // start writes "2", not "1".
                            NEMAcount = NEMAcount + 1;
                            if (NEMAcount == 0) {
                                tvNEMA.setText("1");
                            } else if (NEMAcount == 1) {
                                tvNEMA.setText("2");
                            } else if (NEMAcount == 2) {
                                tvNEMA.setText("3");
                            } else if (NEMAcount == 3) {
                                tvNEMA.setText("3R");
                            } else if (NEMAcount == 4) {
                                tvNEMA.setText("3S");
                            } else if (NEMAcount == 5) {
                                tvNEMA.setText("4");
                            } else if (NEMAcount == 6) {
                                tvNEMA.setText("4X");
                            } else if (NEMAcount == 7) {
                                tvNEMA.setText("5");
                            } else if (NEMAcount == 8) {
                                tvNEMA.setText("6");
                            } else if (NEMAcount == 9) {
                                tvNEMA.setText("6P");
                            } else if (NEMAcount == 10) {
                                tvNEMA.setText("12/12K");
                            } else if (NEMAcount == 11) {
                                tvNEMA.setText("13");
                            }
                        }

                );

        this.btnNEMADown.setOnClickListener
                (
                        v ->
                        {
                            // Going from index 11 down to 10 writes "12/12K", whose watcher branch
                            // re-enables the up button. Reaching index 0 writes "1", which
                            // disables this button.
                            NEMAcount = NEMAcount - 1;
                            if (NEMAcount == 0) {
                                tvNEMA.setText("1");
                            } else if (NEMAcount == 1) {
                                tvNEMA.setText("2");
                            } else if (NEMAcount == 2) {
                                tvNEMA.setText("3");
                            } else if (NEMAcount == 3) {
                                tvNEMA.setText("3R");
                            } else if (NEMAcount == 4) {
                                tvNEMA.setText("3S");
                            } else if (NEMAcount == 5) {
                                tvNEMA.setText("4");
                            } else if (NEMAcount == 6) {
                                tvNEMA.setText("4X");
                            } else if (NEMAcount == 7) {
                                tvNEMA.setText("5");
                            } else if (NEMAcount == 8) {
                                tvNEMA.setText("6");
                            } else if (NEMAcount == 9) {
                                tvNEMA.setText("6P");
                            } else if (NEMAcount == 10) {
                                tvNEMA.setText("12/12K");
                            } else if (NEMAcount == 11) {
                                tvNEMA.setText("13");
                            }
                        }

                );

        //LISTENER FOR CHANGES IN TEXT
        // Each watcher shows the description for the current code and
        // disables the up/down buttons at the ends of the range.

        this.tvIP1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // A TextView calls its watchers from inside setText, so this runs right after each
            // click handler writes the label. The label is read back from tvIP1 rather than from
            // s, which holds the same new text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The "0" description string is shared by all four IP positions and by IK. At "0"
                // the down button is disabled because no lower value exists.
                if(tvIP1.getText().toString().equals("0")) {
                    btnIPDown1.setEnabled(false);
                    tvIPResult1.setText(getResources().getString(R.string.tv_ipiknema_ip_ik_0));
                } else if(tvIP1.getText().toString().equals("1")) {
                    // Down is re-enabled at the second value, which covers a step up from 0. The
                    // middle values 2 to 4 leave both buttons as they are, which only holds
                    // because each click moves the counter by exactly one.
                    btnIPDown1.setEnabled(true);
                    tvIPResult1.setText(getResources().getString(R.string.tv_ipiknema_ip_1_1));
                }else if(tvIP1.getText().toString().equals("2")) {
                    tvIPResult1.setText(getResources().getString(R.string.tv_ipiknema_ip_1_2));
                }else if(tvIP1.getText().toString().equals("3")) {
                    tvIPResult1.setText(getResources().getString(R.string.tv_ipiknema_ip_1_3));
                }else if(tvIP1.getText().toString().equals("4")) {
                    tvIPResult1.setText(getResources().getString(R.string.tv_ipiknema_ip_1_4));
                }else if(tvIP1.getText().toString().equals("5")) {
                    tvIPResult1.setText(getResources().getString(R.string.tv_ipiknema_ip_1_5));
                    // Up is re-enabled at 5, one below the top, which covers a step down from 6.
                    btnIPUp1.setEnabled(true);
                }else if(tvIP1.getText().toString().equals("6")) {
                    tvIPResult1.setText(getResources().getString(R.string.tv_ipiknema_ip_1_6));
                    // At 6 no higher label exists, so up is disabled. The click handlers never
                    // check the bound themselves.
                    btnIPUp1.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        this.tvIP2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This watcher follows the same scheme for the second character's 0–9 range. Down
                // is toggled at 0 and 1, up at 8 and 9.
                if(tvIP2.getText().toString().equals("0")) {
                    btnIPDown2.setEnabled(false);
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_ik_0));
                } else if(tvIP2.getText().toString().equals("1")) {
                    btnIPDown2.setEnabled(true);
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_1));
                }else if(tvIP2.getText().toString().equals("2")) {
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_2));
                }else if(tvIP2.getText().toString().equals("3")) {
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_3));
                }else if(tvIP2.getText().toString().equals("4")) {
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_4));
                }else if(tvIP2.getText().toString().equals("5")) {
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_5));
                }else if(tvIP2.getText().toString().equals("6")) {
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_6));
                }else if(tvIP2.getText().toString().equals("7")) {
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_7));
                }else if(tvIP2.getText().toString().equals("8")) {
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_8));
                    // Only the step down from 9 lands here with up disabled, so this is where it
                    // must come back on.
                    btnIPUp2.setEnabled(true);
                }else if(tvIP2.getText().toString().equals("9")) {
                    tvIPResult2.setText(getResources().getString(R.string.tv_ipiknema_ip_2_9));
                    btnIPUp2.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        this.tvIP3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The third character's watcher matches the letters A to K written by its
                // handlers. "0" and "A" toggle down, "D" and "K" toggle up.
                if(tvIP3.getText().toString().equals("0")) {
                    btnIPDown3.setEnabled(false);
                    tvIPResult3.setText(getResources().getString(R.string.tv_ipiknema_ip_ik_0));
                } else if(tvIP3.getText().toString().equals("A")) {
                    btnIPDown3.setEnabled(true);
                    tvIPResult3.setText(getResources().getString(R.string.tv_ipiknema_ip_3_a));
                }else if(tvIP3.getText().toString().equals("B")) {
                    tvIPResult3.setText(getResources().getString(R.string.tv_ipiknema_ip_3_b));
                }else if(tvIP3.getText().toString().equals("C")) {
                    tvIPResult3.setText(getResources().getString(R.string.tv_ipiknema_ip_3_c));
                }else if(tvIP3.getText().toString().equals("D")) {
                    tvIPResult3.setText(getResources().getString(R.string.tv_ipiknema_ip_3_d));
                    btnIPUp3.setEnabled(true);
                }else if(tvIP3.getText().toString().equals("K")) {
                    tvIPResult3.setText(getResources().getString(R.string.tv_ipiknema_ip_3_k));
                    btnIPUp3.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        this.tvIP4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The fourth character's range is the shortest: "0" and "H" toggle down, "S" and
                // "W" toggle up.
                if(tvIP4.getText().toString().equals("0")) {
                    btnIPDown4.setEnabled(false);
                    tvIPResult4.setText(getResources().getString(R.string.tv_ipiknema_ip_ik_0));
                } else if(tvIP4.getText().toString().equals("H")) {
                    btnIPDown4.setEnabled(true);
                    tvIPResult4.setText(getResources().getString(R.string.tv_ipiknema_ip_4_h));
                }else if(tvIP4.getText().toString().equals("M")) {
                    tvIPResult4.setText(getResources().getString(R.string.tv_ipiknema_ip_4_m));
                }else if(tvIP4.getText().toString().equals("S")) {
                    tvIPResult4.setText(getResources().getString(R.string.tv_ipiknema_ip_4_s));
                    btnIPUp4.setEnabled(true);
                }else if(tvIP4.getText().toString().equals("W")) {
                    tvIPResult4.setText(getResources().getString(R.string.tv_ipiknema_ip_4_w));
                    btnIPUp4.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        this.tvIK.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The IK watcher compares the padded strings "00" to "10". It shares the "0"
                // description string with the IP positions.
                if(tvIK.getText().toString().equals("00")) {
                    btnIKDown.setEnabled(false);
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ip_ik_0));
                } else if(tvIK.getText().toString().equals("01")) {
                    btnIKDown.setEnabled(true);
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_01));
                }else if(tvIK.getText().toString().equals("02")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_02));
                }else if(tvIK.getText().toString().equals("03")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_03));
                }else if(tvIK.getText().toString().equals("04")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_04));
                }else if(tvIK.getText().toString().equals("05")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_05));
                }else if(tvIK.getText().toString().equals("06")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_06));
                }else if(tvIK.getText().toString().equals("07")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_07));
                }else if(tvIK.getText().toString().equals("08")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_08));
                }else if(tvIK.getText().toString().equals("09")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_09));
                    // "09" sits one below the top, so reaching it from "10" re-enables the up
                    // button.
                    btnIKUp.setEnabled(true);
                }else if(tvIK.getText().toString().equals("10")) {
                    tvIKResult.setText(getResources().getString(R.string.tv_ipiknema_ik_10));
                    btnIKUp.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        this.tvNEMA.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The NEMA bottom is "1", not "0". Down is toggled at "1" and "2", up at "12/12K"
                // and "13".
                if(tvNEMA.getText().toString().equals("1")) {
                    btnNEMADown.setEnabled(false);
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_1));
                } else if(tvNEMA.getText().toString().equals("2")) {
                    btnNEMADown.setEnabled(true);
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_2));
                }else if(tvNEMA.getText().toString().equals("3")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_3));
                }else if(tvNEMA.getText().toString().equals("3R")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_3r));
                }else if(tvNEMA.getText().toString().equals("3S")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_3s));
                }else if(tvNEMA.getText().toString().equals("4")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_4));
                }else if(tvNEMA.getText().toString().equals("4X")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_4x));
                }else if(tvNEMA.getText().toString().equals("5")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_5));
                }else if(tvNEMA.getText().toString().equals("6")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_6));
                }else if(tvNEMA.getText().toString().equals("6P")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_6p));
                }else if(tvNEMA.getText().toString().equals("12/12K")) {
                    // "12/12K" is one label even though it contains a slash, and it maps to the
                    // single string resource nema_12_12k.
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_12_12k));
                    btnNEMAUp.setEnabled(true);
                }else if(tvNEMA.getText().toString().equals("13")) {
                    tvNEMAResult.setText(getResources().getString(R.string.tv_ipiknema_nema_13));
                    btnNEMAUp.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

    }

    /**
     * Inflates the app's shared main_menu and then hides its search item on this screen. Returning
     * true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // findItem returns null if main_menu has no menu_search item, in which case the next call
        // would throw.
        MenuItem mSearchMenuItem = menu.findItem(R.id.menu_search);
        mSearchMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the Up arrow enabled in onCreate. It is routed to onBackPressed, so
        // Up behaves like the system Back button. Returning true marks the click as handled, and
        // every other item is passed to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * This is called for configuration changes the activity handles without being recreated. super
     * runs first because the framework requires it. The locale is then applied again through
     * PreferenceHelper on this activity, while the counters and labels keep their values.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        PreferenceHelper.setLocale(IpIkNema.this);

    }

}
