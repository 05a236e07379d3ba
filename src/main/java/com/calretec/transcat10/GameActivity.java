/*
 * Plays one of fifteen sound tracks on button presses on a portrait screen, through a single
 * MediaPlayer field that the click handlers, the call-state listener and the lifecycle methods all
 * read and replace. A press either stops the track its own button started or releases whatever
 * player exists and starts its own track, and the play field records which button owns the sound.
 * Six of the buttons also show an interstitial ad when one is ready, and each ad object requests a
 * new ad after it is closed. Ringing or active calls and leaving the screen drop playback, and an
 * options menu shows a privacy text or opens two web addresses.
 */
package com.calretec.transcat10;

import android.app.AlertDialog;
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
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Each click method has the public void (View) form that a layout onClick attribute calls, and
 * nothing in this class calls them directly.
 */
public class GameActivity extends AppCompatActivity {
    /**
     * The one player for the whole screen. At most one track sounds at a time because every start
     * first releases this instance. It is null only after onStop or onDestroy and before onResume.
     */
    MediaPlayer mediaPlayer;
    /**
     * Telephony service from onCreate. It may be null, so every listen call below checks it first.
     */
    TelephonyManager mgr;
    /**
     * Created once in onCreate. It is registered in onCreate and onResume and unregistered in
     * onStop, so call events arrive only while the screen is visible.
     */
    PhoneStateListener phoneStateListener;
    /**
     * Interstitials 1 to 6 are shown by b2r, b4r, b5r, b7r, b10r and b13r in that order. Each has
     * its own ad unit id and reload listener.
     */
    private InterstitialAd interstitial1;
    private InterstitialAd interstitial2;
    private InterstitialAd interstitial3;
    private InterstitialAd interstitial4;
    private InterstitialAd interstitial5;
    private InterstitialAd interstitial6;
    /**
     * Index of the button whose track was last started by a press, 1 to 15. It is 0 when nothing
     * was started or the last press stopped its own track. It is not cleared when a call, leaving
     * the screen or track end stops playback.
     */
    int play = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The ads SDK is initialized before the six ad objects below send their first requests.
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        // An idle track_1 player exists from the start, so the first press always has a player to
        // query and release. With play at 0, that press takes the start branch.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Hardware volume keys then adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // A ringing phone releases the current player, playing or not, and puts an idle
                // track_1 player in its place. Sound stops for the call, and later presses still
                // find a player to call isPlaying on.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);

                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // Off-hook, a call in progress, gets the same treatment. The idle state is not
                    // handled, so nothing resumes when the call ends.
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        mgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        if(mgr != null) {
            // Only call-state changes are requested. onResume registers the same listener again
            // after onStop has removed it.
            mgr.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        }
        interstitial1 = new InterstitialAd(this);
        interstitial1.setAdUnitId("YOUR_AD_UNIT_ID_1");
        AdRequest adRequest = new AdRequest.Builder().build();
        // The first request goes out at once, so an ad may be ready by the first press of b2r.
        interstitial1.loadAd(adRequest);
        interstitial1.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });
        // After the ad is dismissed a fresh request is made, so the same ad object can show again
        // on a later press.
        interstitial1.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial1.loadAd(adRequest);
            }
        });
        // Same setup for the second unit, which b4r_Click shows.
        interstitial2 = new InterstitialAd(this);
        interstitial2.setAdUnitId("YOUR_AD_UNIT_ID_2");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial2.loadAd(adRequest2);
        interstitial2.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });
        interstitial2.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial2.loadAd(adRequest);
            }
        });
        // Same setup for the third unit, which b5r_Click shows.
        interstitial3 = new InterstitialAd(this);
        interstitial3.setAdUnitId("YOUR_AD_UNIT_ID_3");
        AdRequest adRequest3 = new AdRequest.Builder().build();
        interstitial3.loadAd(adRequest3);
        interstitial3.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });
        interstitial3.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial3.loadAd(adRequest);
            }
        });
        // Same setup for the fourth unit, which b7r_Click shows.
        interstitial4 = new InterstitialAd(this);
        interstitial4.setAdUnitId("YOUR_AD_UNIT_ID_4");
        AdRequest adRequest4 = new AdRequest.Builder().build();
        interstitial4.loadAd(adRequest4);
        interstitial4.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });
        interstitial4.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial4.loadAd(adRequest);
            }
        });
        // Same setup for the fifth unit, which b10r_Click shows.
        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId("YOUR_AD_UNIT_ID_5");
        AdRequest adRequest5 = new AdRequest.Builder().build();
        interstitial5.loadAd(adRequest5);
        interstitial5.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });
        interstitial5.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial5.loadAd(adRequest);
            }
        });
        // Same setup for the sixth unit, which b13r_Click shows.
        interstitial6 = new InterstitialAd(this);
        interstitial6.setAdUnitId("YOUR_AD_UNIT_ID_6");
        AdRequest adRequest6 = new AdRequest.Builder().build();
        interstitial6.loadAd(adRequest6);
        interstitial6.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });
        interstitial6.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial6.loadAd(adRequest);
            }
        });
    }
    protected void onDestroy() {
        // onStop has usually already released and nulled the player, so the null check keeps this
        // from touching a released object.
        if (mediaPlayer != null) {
            // reset returns the player to idle before release frees its resources.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
    /**
     * Leaving the screen releases the player and sets it to null, and stops call-state updates, so
     * no audio or listener work goes on in the background. An interstitial only pauses the screen,
     * so the track that its button started plays on.
     */
    protected void onStop() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(mgr != null) {
            // LISTEN_NONE stops call events while the screen is hidden. Without it the listener
            // could replace the player after onStop has set it to null.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onStop();
    }
    @Override
    protected void onResume() {
        // onStop leaves the field null. An idle track_1 player is recreated here so the click
        // handlers find a player to query, and calls are listened for again.
        if(mediaPlayer == null){
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
        }
        if(mgr != null) {
            mgr.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        }
        super.onResume();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_main items visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the selection. Any other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_pp:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The title comes from a string resource and the message is inline text.
                // setCancelable(true) lets the back key close the dialog as well as the button.
                builder.setTitle(R.string.pp)
                        .setMessage("Information we collect\n\n" +
                                "As free tool apps, we guarantee that we do not collect personal" +
                                " information (such as e-mail address, phone number, credit card n" +
                                "umber, fax, SSN and so on). Also, we do never collect your WIFI n" +
                                "ame or password. \nWe may collect non-personal identification, su" +
                                "ch as device-specific information, including your operating syste" +
                                "m version, system language, and IMEI number. All of these are for" +
                                " serving you better.\n\nHow we use information we collect \n\nPers" +
                                "onal information - Since we do not collect Personal Information, " +
                                "we may not use your personal information in any way.\nNon-Persona" +
                                "l Information - We may use your Non-Personal Information to perso" +
                                "nalize user experience, or to help improve our products. \n\nInfo" +
                                "rmation security\n\nWe are very concerned about safeguarding the" +
                                " confidentiality of your information. We do not collect Personal " +
                                "Information, and we employ administrative, physical and electroni" +
                                "c measures designed to protect your Non-Personal Information from" +
                                " unauthorized access and use. Please be aware that no security me" +
                                "asures that we take to protect your information is absolutely gua" +
                                "ranteed to avoid unauthorized access or use of your Non-Personal " +
                                "Information which is impenetrable. \n\nChanges \n\nOur Privacy Po" +
                                "licy may change from time to time. We will post any Privacy Polic" +
                                "y changes on this page. We will not make any material retroactive" +
                                " changes to this Privacy Policy, including for changes involving " +
                                "the use of your Personal User Information, without your affirmati" +
                                "ve consent.\n\nContact us\n\nIf you have questions or concerns a" +
                                "bout our privacy practices, please contact us via email at suppor" +
                                "t@mail.example .")
                        .setCancelable(true)
                        .setPositiveButton("ОК",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The single button closes the dialog by cancelling it.
                                        dialog.cancel();
                                    }
                                });
                AlertDialog dialog = builder.create();
                dialog.show();
                return true;
            case R.id.action_rm:
                // A fixed web address is handed to whatever app handles ACTION_VIEW, and this
                // screen stays on the back stack.
                Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calretec.transcat10"));
                startActivity(browserIntent1);
                return true;
            case R.id.action_ri:
                // Same as above with a second fixed address.
                Intent browserIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.toneshub.com/?cid=2561"));
                startActivity(browserIntent2);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Button 1 toggles track_1. Example: with play 0, a press starts track_1 and sets play to 1. A
     * second press while it sounds stops it and sets play to 0. A third press starts it again.
     */
    public void b1r_Click(View view) {
        // Both tests are needed. isPlaying alone would let button 1 stop another button's track.
        // play alone would try to stop a track that already ended or was cut by a call, when the
        // press should restart it.
        if (mediaPlayer.isPlaying() && play==1) {
            // The stop path swaps in a new idle player of the same track, so the next press has a
            // player to query and release.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
            play = 0;
        } else {
            // The old player, playing, idle or finished, is released before being replaced.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_1);
            mediaPlayer.start();
            play = 1;
        }
    }
    /**
     * Button 2 toggles track_2 and shows interstitial 1 first. The track logic still runs, so
     * track_2 starts behind the ad.
     */
    public void b2r_Click(View view) {

        // isLoaded is false while a request is pending or after it failed. The press then only
        // toggles the track.
        if(interstitial1.isLoaded()) {
            interstitial1.show();
        }
        if (mediaPlayer.isPlaying() && play==2) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_2);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_2);
            mediaPlayer.start();
            play = 2;
        }
    }
    /**
     * Button 3 toggles track_3 and shows no ad. Example: if track_5 is playing with play 5, a
     * press here fails play==3, so it releases track_5 and starts track_3 with play 3.
     */
    public void b3r_Click(View view) {
        if (mediaPlayer.isPlaying() && play==3) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_3);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_3);
            mediaPlayer.start();
            play = 3;
        }
    }
    /**
     * Button 4 toggles track_4 after showing interstitial 2 when it is loaded.
     */
    public void b4r_Click(View view) {
        if(interstitial2.isLoaded()) {
            interstitial2.show();
        }
        if (mediaPlayer.isPlaying() && play==4) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_4);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_4);
            mediaPlayer.start();
            play = 4;
        }
    }
    /**
     * Button 5 toggles track_5 after showing interstitial 3 when it is loaded.
     */
    public void b5r_Click(View view) {
        if(interstitial3.isLoaded()) {
            interstitial3.show();
        }
        if (mediaPlayer.isPlaying() && play==5) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_5);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_5);
            mediaPlayer.start();
            play = 5;
        }
    }
    /**
     * Button 6 toggles track_6 and shows no ad. If a call replaced the player, play still holds 6
     * but isPlaying is false, so a press starts track_6 again.
     */
    public void b6r_Click(View view) {
        if (mediaPlayer.isPlaying() && play==6) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_6);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_6);
            mediaPlayer.start();
            play = 6;
        }
    }
    /**
     * Button 7 toggles track_7 after showing interstitial 4 when it is loaded.
     */
    public void b7r_Click(View view) {
        if(interstitial4.isLoaded()) {
            interstitial4.show();
        }
        if (mediaPlayer.isPlaying() && play==7) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_7);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_7);
            mediaPlayer.start();
            play = 7;
        }
    }
    /**
     * Button 8 toggles track_8 and shows no ad.
     */
    public void b8r_Click(View view) {
        if (mediaPlayer.isPlaying() && play==8) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_8);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_8);
            mediaPlayer.start();
            play = 8;
        }
    }
    /**
     * Button 9 toggles track_9 and shows no ad. After track_9 plays to its end, isPlaying is
     * false, so the next press replays it instead of stopping it.
     */
    public void b9r_Click(View view) {
        if (mediaPlayer.isPlaying() && play==9) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_9);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_9);
            mediaPlayer.start();
            play = 9;
        }
    }
    /**
     * Button 10 toggles track_10 after showing interstitial 5 when it is loaded.
     */
    public void b10r_Click(View view) {
        if(interstitial5.isLoaded()) {
            interstitial5.show();
        }
        if (mediaPlayer.isPlaying() && play==10) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_10);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_10);
            mediaPlayer.start();
            play = 10;
        }
    }
    /**
     * Button 11 toggles track_11 and shows no ad.
     */
    public void b11r_Click(View view) {
        if (mediaPlayer.isPlaying() && play==11) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_11);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_11);
            mediaPlayer.start();
            play = 11;
        }

    }
    /**
     * Button 12 toggles track_12 and shows no ad.
     */
    public void b12r_Click(View view) {
        if (mediaPlayer.isPlaying() && play==12) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_12);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_12);
            mediaPlayer.start();
            play = 12;
        }
    }
    /**
     * Button 13 toggles track_13 after showing interstitial 6 when it is loaded.
     */
    public void b13r_Click(View view) {
        if(interstitial6.isLoaded()) {
            interstitial6.show();
        }
        if (mediaPlayer.isPlaying() && play==13) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_13);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_13);
            mediaPlayer.start();
            play = 13;
        }
    }
    /**
     * Button 14 toggles track_14 and shows no ad.
     */
    public void b14r_Click(View view) {
        if (mediaPlayer.isPlaying() && play==14) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_14);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_14);
            mediaPlayer.start();
            play = 14;
        }
    }
    /**
     * Button 15 toggles track_15, the highest value play can take, and shows no ad.
     */
    public void b15r_Click(View view) {
        if (mediaPlayer.isPlaying() && play==15) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_15);
            play = 0;
        } else {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.track_15);
            mediaPlayer.start();
            play = 15;
        }
    }
}
