/*
 * Runs a two-button screen that plays a nine-clip sequence for one cat named by the calling
 * screen, with interstitial ads on alternate plays. Pressing and releasing b_rec stops any
 * sounding clip, swaps the button images while held, and arms flag. The next press on b_play then
 * plays the clip picked by cat_name and code, advances code and clears flag, so every clip needs a
 * fresh b_rec press first. A single MediaPlayer field is shared by the touch handlers, the
 * call-state listener and the lifecycle methods, and each of them replaces the player rather than
 * reusing it. onStop, onResume and onDestroy free and restore the player and the call-state
 * registration around the visible period.
 */
package com.calretec.transcat10;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Its inputs are the KEY extra read in onCreate, touches on the two buttons, call-state changes
 * and the three options-menu entries.
 */
public class TransActivity extends AppCompatActivity {
    /**
     * Intent extra name under which the starting screen passes the cat name. onCreate reads it
     * with getString, and the value must contain one of cat1 to cat6 for the play handler to
     * choose a clip.
     */
    public static final String KEY = "com.calretec.transcat10.cats";

    int play = 0;
   /**
    * Armed by the ACTION_UP of a b_rec touch and cleared by every clip started from b_play. b_play
    * therefore ignores presses until b_rec has been pressed and released again.
    */
   boolean flag = false;
    /**
     * Next step of the nine-clip cycle, always between 1 and 9. Each play uses the current value
     * and then moves it on by one, with 9 wrapping back to 1. It lives on the activity, so the
     * cycle carries over between presses and restarts only when the activity is created anew.
     */
    int code = 1;

    /**
     * The one player in use. Every replacement releases the old instance first. Between clips it
     * holds an idle track_1 player that nothing here starts, so isPlaying() reports false on it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Kept in fields so that onStop can unregister the same listener object and onResume can
     * register it again.
     */
    TelephonyManager mgr;
    PhoneStateListener phoneStateListener;
    /**
     * b_rec is the press-and-hold button that arms playback, and b_play plays the next clip. Both
     * react only through touch listeners, not click listeners.
     */
    ImageButton b_rec, b_play;

/**
 * Defaults to cat1 and is overwritten from the KEY extra in onCreate, before any touch can use it.
 * Each clip choice tests it with contains, in order cat1 to cat6. A name that matches several
 * tests, such as one holding both cat1 and cat6, ends up with the clip of the last match.
 */
String cat_name = "cat1";

    /**
     * One interstitial per even step of the cycle: interstitial1 at code 2, interstitial2 at 4,
     * interstitial3 at 6 and interstitial4 at 8. Each one requests a new ad after it is closed.
     */
    private InterstitialAd interstitial1;
    private InterstitialAd interstitial2;
    private InterstitialAd interstitial3;
    private InterstitialAd interstitial4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the two button lookups below would find
        // nothing.
        setContentView(R.layout.activity_trans);

        b_rec = findViewById(R.id.b1t);
        b_play = findViewById(R.id.b2t);

        getIntent().getExtras();
        // Reads the cat name passed by the caller. The result decides which of the six clip
        // families b_play uses for the whole life of this activity.
        cat_name = getIntent().getExtras().getString(KEY);
        // Locks the screen to portrait, so turning the device does not recreate the activity and
        // reset code and flag.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Starts the Mobile Ads SDK with the app id before any InterstitialAd below is created and
        // loaded.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // Starts with the idle track_1 player, so the first isPlaying() check in either touch
        // handler has a player to ask. MediaPlayer.create returns an already prepared player.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Makes the hardware volume keys adjust the music stream while this screen is in front,
        // which is the stream the clips play on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);



        // Stops playback when a call rings or is answered. The player is released and an idle
        // track_1 player takes its place, so later touches still have a player to work with.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // ringing
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
                }
                // inactive
                else if(state == TelephonyManager.CALL_STATE_IDLE) {
                }

                // on call
                else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
                }
                // The base class is called only after any player swap for this state has been
                // made.
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        //Init TelephonyManager
        mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService can return null, for example where no telephony service exists. In that
        // case the screen works without call handling.
        if (mgr != null) {
            // Call-state callbacks start here and are turned on again in each onResume. onStop
            // turns them off.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        // ACTION_DOWN stops a playing clip and shows the held-down images. ACTION_UP restores the
        // normal images and arms b_play. Other actions, such as ACTION_MOVE, change nothing.
        b_rec.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    // A sounding clip is stopped and replaced by an idle track_1 player. The next
                    // b_play press then finds isPlaying() false and takes the release-and-create
                    // branch.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
                    }



                    // mic2 and play2 show for as long as the finger is down. ACTION_UP sets them
                    // back to mic1 and play1.
                    b_rec.setImageResource(R.mipmap.mic2);
                    b_play.setImageResource(R.mipmap.play2);
                }
                else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {


                    b_rec.setImageResource(R.mipmap.mic1);
                    b_play.setImageResource(R.mipmap.play1);
                    // Arms exactly one b_play press. Pressing b_rec several times still allows
                    // only one clip, because the play handler clears flag each time it starts one.
                    flag = true;



                }


                // Returning false does not consume the touch, so the button's own touch handling
                // still runs, including its pressed state. The later ACTION_UP of the same gesture
                // still reaches this listener.
                return false;
            }
        });


        // On an armed ACTION_DOWN, frees the current player, creates the clip for cat_name at step
        // code, starts it, advances code and clears flag. The playing and non-playing branches
        // differ only in the reset() call made before release().
        b_play.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both conditions are needed: only the down edge plays, and only after b_rec has
                // armed flag. A second tap without b_rec in between does nothing.
                if(event.getAction() == android.view.MotionEvent.ACTION_DOWN && flag == true) {



                            // A sounding player is reset before release. The branch below only
                            // releases. Both branches then pick the same clip for the same code.
                            if(mediaPlayer.isPlaying()) {
                                mediaPlayer.reset();
                                mediaPlayer.release();

                                // Step 1 plays the first clip of the family: cat1 for cat1, and
                                // cat<N>1 for catN, so cat_name cat2 gives cat21. Later steps
                                // follow the same pattern with the step number as the last digit;
                                // for example, cat_name cat4 at code 7 plays cat47.
                                if(code ==1) {
                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat1);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat21);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat31);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat41);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat51);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat61);
                                    // code moves to the next step before the clip starts, so the
                                    // next armed press plays the following clip even if this one
                                    // is cut short.
                                    code = 2;
                                    mediaPlayer.start();

                                    // Disarms b_play until b_rec is pressed and released again.
                                    flag = false;
                                    // Each step returns as soon as its clip has started, so only
                                    // one step runs per press.
                                    return false;
                                }

                                else
                                if(code ==2) {
                                    // The ad is shown only if its load has finished. Otherwise the
                                    // step just plays its clip without an ad, and code advances
                                    // either way.
                                    if (interstitial1.isLoaded()) {
                                        interstitial1.show();

                                    }
                                    // Step 2 plays the second clip, for example cat22 for cat_name
                                    // cat2.
                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat2);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat22);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat32);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat42);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat52);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat62);

                                    code = 3;
                                    mediaPlayer.start();



                                    flag = false;
                                    return false;
                                }


                                else
                                if(code ==3) {
                                    // Odd steps such as this one show no ad; only steps 2, 4, 6
                                    // and 8 do.
                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat3);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat23);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat33);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat43);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat53);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat63);
                                    code = 4;
                                    mediaPlayer.start();


                                    flag = false;
                                    return false;
                                }

                                else
                                if(code ==4) {

                                    // Second ad slot, at step 4.
                                    if (interstitial2.isLoaded()) {
                                        interstitial2.show();

                                    }

                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat4);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat24);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat34);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat44);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat54);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat64);

                                    // For example, cat_name cat5 at code 4 shows interstitial2 if
                                    // it is loaded, plays cat54, and leaves code at 5.
                                    code = 5;

                                    mediaPlayer.start();


                                    flag = false;
                                    return false;
                                }

                                else
                                if(code ==5) {
                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat5);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat25);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat35);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat45);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat55);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat65);

                                    code = 6;
                                    mediaPlayer.start();


                                    flag = false;
                                    return false;
                                }  else
                                if(code ==6) {
                                    // Third ad slot, at step 6.
                                    if (interstitial3.isLoaded()) {
                                        interstitial3.show();

                                    }
                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat6);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat26);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat36);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat46);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat56);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat66);

                                    code = 7;
                                    mediaPlayer.start();


                                    flag = false;
                                    return false;
                                } else
                                if(code ==7) {
                                    // Step 7 has no ad and plays, for example, cat37 for cat_name
                                    // cat3.
                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat7);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat27);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat37);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat47);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat57);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat67);

                                    code = 8;
                                    mediaPlayer.start();


                                    flag = false;
                                    return false;
                                }  else
                                if(code ==8) {
                                    // Fourth ad slot, at step 8. One full cycle of nine plays can
                                    // show at most four ads.
                                    if (interstitial4.isLoaded()) {
                                        interstitial4.show();

                                    }
                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat8);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat28);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat38);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat48);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat58);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat68);

                                    code = 9;
                                    mediaPlayer.start();


                                    flag = false;
                                    return false;
                                }  else
                                if(code ==9) {
                                    // Step 9 plays the last clip of the family.
                                    if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat9);
                                    if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat29);
                                    if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat39);
                                    if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat49);
                                    if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat59);
                                    if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat69);

                                    // Wrapping to 1 makes the tenth armed press start the family
                                    // over with its first clip.
                                    code = 1;
                                    mediaPlayer.start();


                                    flag = false;
                                    return false;
                                }

                            }
                            else
                            {


                          // The idle player is released without reset. The steps below repeat the
                          // playing branch above, so any change to the sequence, clips or ad slots
                          // must be made in both places.
                          mediaPlayer.release();
                          // Same step 1 as above: cat1 for cat1 and cat<N>1 for catN.
                          if(code ==1) {
                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat1);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat21);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat31);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat41);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat51);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat61);
                              code = 2;
                              mediaPlayer.start();

                              flag = false;
                              return false;
                          }

                          else
                          if(code ==2) {
                              // First ad slot, at step 2, matching the playing branch.
                              if (interstitial1.isLoaded()) {
                                  interstitial1.show();

                              }
                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat2);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat22);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat32);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat42);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat52);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat62);

                              code = 3;
                              mediaPlayer.start();



                              flag = false;
                              return false;
                          }


                          else
                          if(code ==3) {
                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat3);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat23);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat33);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat43);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat53);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat63);
                              code = 4;
                              mediaPlayer.start();


                              flag = false;
                              return false;
                          }

                          else
                          if(code ==4) {

                              // Second ad slot, at step 4, matching the playing branch.
                              if (interstitial2.isLoaded()) {
                                  interstitial2.show();

                              }

                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat4);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat24);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat34);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat44);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat54);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat64);

                              code = 5;

                              mediaPlayer.start();


                              flag = false;
                              return false;
                          }

                          else
                          if(code ==5) {
                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat5);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat25);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat35);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat45);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat55);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat65);

                              code = 6;
                              mediaPlayer.start();


                              flag = false;
                              return false;
                          }

                          else
                          if(code ==6) {
                              // Third ad slot, at step 6, matching the playing branch.
                              if (interstitial3.isLoaded()) {
                                  interstitial3.show();

                              }
                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat6);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat26);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat36);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat46);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat56);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat66);

                              code = 7;
                              mediaPlayer.start();


                              flag = false;
                              return false;
                          }

                          else
                          if(code ==7) {
                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat7);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat27);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat37);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat47);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat57);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat67);

                              code = 8;
                              mediaPlayer.start();


                              flag = false;
                              return false;
                          }

                          else
                          if(code ==8) {
                              // Fourth ad slot, at step 8, matching the playing branch.
                              if (interstitial4.isLoaded()) {
                                  interstitial4.show();

                              }
                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat8);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat28);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat38);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat48);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat58);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat68);

                              code = 9;
                              mediaPlayer.start();


                              flag = false;
                              return false;
                          }

                          else
                          if(code ==9) {
                              if (cat_name.contains("cat1")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat9);
                              if (cat_name.contains("cat2")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat29);
                              if (cat_name.contains("cat3")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat39);
                              if (cat_name.contains("cat4")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat49);
                              if (cat_name.contains("cat5")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat59);
                              if (cat_name.contains("cat6")) mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cat69);

                              // Wraps the cycle back to step 1, as in the playing branch.
                              code = 1;
                              mediaPlayer.start();


                              flag = false;
                              return false;
                          }
                            }
                        }

                // Reached for every event other than an armed ACTION_DOWN, which leaves flag and
                // code unchanged. Returning false again leaves the event to the button's own
                // handling.
                return false;
            }
        });


        // The interstitials are created after the touch listeners that use them are set. This
        // order works because those listeners run only on touches, which arrive after onCreate has
        // returned.
        interstitial1 = new InterstitialAd(this);
        // Each interstitial needs its ad unit id set before its first loadAd.
        interstitial1.setAdUnitId("YOUR_AD_UNIT_ID_1");
// Create ad request.
        AdRequest adRequest1 = new AdRequest.Builder().build();
// Begin loading your interstitial.
        interstitial1.loadAd(adRequest1);

// Set the AdListener.
        interstitial1.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }
        });

        // This listener is set after the onAdLoaded one and takes its place, since an
        // InterstitialAd holds a single AdListener. After each close it requests a new ad, because
        // a shown interstitial cannot be shown again; without this, each slot could show only
        // once.
        interstitial1.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest1 = new AdRequest.Builder().build();
// Load ads into Interstitial Ads
                interstitial1.loadAd(adRequest1);

            }
        });


        interstitial2 = new InterstitialAd(this);
        interstitial2.setAdUnitId("YOUR_AD_UNIT_ID_2");
// Create ad request.
        AdRequest adRequest_2 = new AdRequest.Builder().build();
// Begin loading your interstitial.
        interstitial2.loadAd(adRequest_2);

// Set the AdListener.
        interstitial2.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }
        });

        // The same reload-on-close rule applies to interstitial2, which replaces its onAdLoaded
        // listener.
        interstitial2.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest_2 = new AdRequest.Builder().build();
// Load ads into Interstitial Ads
                interstitial2.loadAd(adRequest_2);

            }
        });

        interstitial3 = new InterstitialAd(this);
        interstitial3.setAdUnitId("YOUR_AD_UNIT_ID_3");
// Create ad request.
        AdRequest adRequest_3 = new AdRequest.Builder().build();
// Begin loading your interstitial.
        interstitial3.loadAd(adRequest_3);

// Set the AdListener.
        interstitial3.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }
        });

        // The same reload-on-close rule applies to interstitial3, used at step 6.
        interstitial3.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest_3 = new AdRequest.Builder().build();
// Load ads into Interstitial Ads
                interstitial3.loadAd(adRequest_3);

            }
        });

        interstitial4 = new InterstitialAd(this);
        interstitial4.setAdUnitId("YOUR_AD_UNIT_ID_4");
// Create ad request.
        AdRequest adRequest_4 = new AdRequest.Builder().build();
// Begin loading your interstitial.
        interstitial4.loadAd(adRequest_4);

// Set the AdListener.
        interstitial4.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }
        });

        // The same reload-on-close rule applies to interstitial4, used at step 8.
        interstitial4.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest_4 = new AdRequest.Builder().build();
// Load ads into Interstitial Ads
                interstitial4.loadAd(adRequest_4);

            }
        });

    }
    @Override
    protected void onDestroy() {
        // Null check because onStop has normally already released the player and cleared the
        // field.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The base class runs last, after the player has been freed.
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Frees the player when the screen is no longer seen. An interstitial only pauses it, so
        // the clip started with the ad plays on. The field is cleared so onResume and onDestroy
        // can tell it is gone.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stops call-state callbacks, which would otherwise swap players while the screen is
        // stopped.
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The base class runs after the player is freed and the call listener is removed.
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Restores the idle track_1 placeholder so the touch handlers have a player after a stop,
        // and listens for calls again.
        if (mediaPlayer == null) {
            // On the first resume after onCreate, the field is already set, so no second player is
            // made.
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
        }
        if (mgr != null) {
            // Re-registers the listener that onStop removed, so calls during the visible period
            // stop playback again.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        super.onResume();
    }

    /**
     * Returning true lets the inflated menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Handles the three menu entries. Each returns true to mark the selection as handled, and any
     * other id goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle action bar item clicks here.
        switch(item.getItemId())
        {
            case R.id.action_pp:

                // Builds the privacy dialog on the spot each time the entry is chosen. Nothing
                // from it is stored.
                AlertDialog.Builder adb = new AlertDialog.Builder(this);

                // The title comes from a string resource, but the body is fixed English text held
                // in code, so it does not change with the app's resource locale.
                adb.setTitle(R.string.pp).setMessage("Information we collect\n" +
                        "\n" +
                        "As free tool apps, we guarantee that we do not collect personal information (such as e-mail address, phone number, credit card number, fax, SSN and so on). Also, we do never collect your WIFI name or password. \n" +
                        "We may collect non-personal identification, such as device-specific information, including your operating system version, system language, and IMEI number. All of these are for serving you better.\n" +
                        "\n" +
                        "How we use information we collect \n" +
                        "\n" +
                        "Personal information - Since we do not collect Personal Information, we may not use your personal information in any way.\n" +
                        "Non-Personal Information - We may use your Non-Personal Information to personalize user experience, or to help improve our products. \n" +
                        "\n" +
                        "Information security\n" +
                        "\n" +
                        "We are very concerned about safeguarding the confidentiality of your information. We do not collect Personal Information, and we employ administrative, physical and electronic measures designed to protect your Non-Personal Information from unauthorized access and use. Please be aware that no security measures that we take to protect your information is absolutely guaranteed to avoid unauthorized access or use of your Non-Personal Information which is impenetrable. \n" +
                        "\n" +
                        "Changes \n" +
                        "\n" +
                        "Our Privacy Policy may change from time to time. We will post any Privacy Policy changes on this page. We will not make any material retroactive changes to this Privacy Policy, including for changes involving the use of your Personal User Information, without your affirmative consent.\n" +
                        "\n" +
                        "Contact us\n" +
                        "\n" +
                        "If you have questions or concerns about our privacy practices, please contact us via email at appsupport@mail.example .")
                        .setCancelable(true)
                        .setPositiveButton(
                                "ОК",
                                new DialogInterface.OnClickListener() {
                                    // The positive button only closes the dialog.
                                    // setCancelable(true) also lets the back key close it.
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                // Alert
                AlertDialog alert = adb.create();
                alert.show();
                // Returning true stops the base class from handling this item as well.
                return true;





            // Opens an external web page with ACTION_VIEW and leaves the choice of app to the
            // system. If no installed app can handle the intent, startActivity throws
            // ActivityNotFoundException.
            case R.id.action_ri:
                Intent intenti = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://app.toneshub.com/?cid=2561"));
                startActivity(intenti);
                return true;


            // Opens the store listing for this app's own package id through ACTION_VIEW.
            case R.id.action_rm:

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.calretec.transcat10"));
                startActivity(intent);
                return true;



            // Any other item, such as the action bar's home entry, is left to AppCompatActivity.
            default:
                return super.onOptionsItemSelected(item);
        }


    }
}
