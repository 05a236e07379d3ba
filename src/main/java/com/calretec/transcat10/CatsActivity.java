/*
 * Shows a portrait-locked screen of six image buttons, each of which opens TransActivity with a
 * string naming the pressed button ("cat1" through "cat6") stored under KEY. onCreate builds six
 * interstitial ads, one per button, and starts loading each at once. Each ad is requested again
 * after it closes, so it can be shown again. Buttons three to six show their own ad first when it
 * has finished loading, then start TransActivity either way. The options menu opens a privacy text
 * dialog, an external web page or this app's store listing, and the lifecycle overrides only pass
 * through to the superclass.
 */
package com.calretec.transcat10;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds no state of its own beyond the views and ads built in onCreate, so everything it does
 * depends on onCreate having run first.
 */
public class CatsActivity extends AppCompatActivity {

    /**
     * Bound in onCreate after the layout is set; the number in each name matches the view id, the
     * ad field and the "catN" value it sends.
     */
    ImageButton b_cat1, b_cat2, b_cat3, b_cat4, b_cat5, b_cat6;
    /**
     * Extra name under which the chosen button's tag travels in the Intent bundle. It is public
     * and static so a receiving screen can read the value with the same constant rather than a
     * copied string.
     */
    public static final String KEY = "com.calretec.transcat10.cats";

    /**
     * One interstitial per button, paired by number. Each is created, given its unit id and loaded
     * in onCreate, then requested again from its own close callback.
     */
    private InterstitialAd interstitial1;
    private InterstitialAd interstitial2;
    private InterstitialAd interstitial3;
    private InterstitialAd interstitial4;
    private InterstitialAd interstitial5;
    private InterstitialAd interstitial6;

    /**
     * The order inside matters: setContentView must come before findViewById, or every lookup
     * below would return null and the listener setup would fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState ) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_cats);

        b_cat1 = findViewById(R.id.cats1);
        b_cat2 = findViewById(R.id.cats2);
        b_cat3 = findViewById(R.id.cats3);
        b_cat4 = findViewById(R.id.cats4);
        b_cat5 = findViewById(R.id.cats5);
        b_cat6 = findViewById(R.id.cats6);

        //Вертикальная ориентация
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // Создать межстраничное объявление перед попыткой его размещения
        interstitial1 = new InterstitialAd(this);
        // The unit id has to be set before loadAd is called, because the request is tied to that
        // id.
        interstitial1.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        // Создать запрос объявления
        AdRequest adRequest = new AdRequest.Builder().build();

        // Начать загрузку межстраничного объявления
        interstitial1.loadAd(adRequest);

        // Установить слушатель
        interstitial1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });

        // Requesting a new ad on close matters because an interstitial can be shown only once per
        // load. Without this, the pairing button would never show an ad again after the first one
        // is dismissed.
        interstitial1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A fresh request is built each time rather than reusing the one from onCreate,
                // which is out of scope here.
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial1.loadAd(adRequest);

            }
        });

        // Same create, set id, load, reload-on-close sequence as the first ad, applied to the
        // second unit.
        interstitial2 = new InterstitialAd(this);
        interstitial2.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        interstitial2.loadAd(adRequest2);
        interstitial2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }
        });
        interstitial2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial2.loadAd(adRequest);
            }
        });





        // Third ad, shown by the third button when loaded.
        interstitial3 = new InterstitialAd(this);
        interstitial3.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
        AdRequest adRequest3 = new AdRequest.Builder().build();
        interstitial3.loadAd(adRequest3);
        interstitial3.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });
        interstitial3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial3.loadAd(adRequest);
            }
        });



        // Fourth ad, paired with the fourth button.
        interstitial4 = new InterstitialAd(this);
        interstitial4.setAdUnitId("ca-app-pub-0000000000000000/0000000004");
        AdRequest adRequest4 = new AdRequest.Builder().build();
        interstitial4.loadAd(adRequest4);
        interstitial4.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });
        interstitial4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial4.loadAd(adRequest);
            }
        });



        // Fifth ad, paired with the fifth button.
        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId("ca-app-pub-0000000000000000/0000000005");
        AdRequest adRequest5 = new AdRequest.Builder().build();
        interstitial5.loadAd(adRequest5);
        interstitial5.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });
        interstitial5.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial5.loadAd(adRequest);
            }
        });




        // Sixth ad, paired with the sixth button.
        interstitial6 = new InterstitialAd(this);
        interstitial6.setAdUnitId("ca-app-pub-0000000000000000/0000000006");
        AdRequest adRequest6 = new AdRequest.Builder().build();
        interstitial6.loadAd(adRequest6);
        interstitial6.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });
        interstitial6.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial6.loadAd(adRequest);
            }
        });




        // шлушатель на каждое нажатие кнопки
        b_cat1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // onTouch receives every motion event of a gesture, so checking for ACTION_DOWN
                // limits the launch to one per press. For example, a tap delivers DOWN then UP,
                // and only the DOWN starts the activity, at the moment the finger lands rather
                // than on release.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //Открываем активность
                    Intent intent = new Intent(CatsActivity.this, TransActivity.class);
                    //Подготовка данных
                    Bundle b = new Bundle();
                    // The value "cat1" is the only thing that tells the receiving screen which
                    // button was pressed. It is stored under KEY, so both the string and the key
                    // must stay in step with whatever reads them.
                    b.putString(KEY, "cat1");
                    //Помещаем данные в интент
                    intent.putExtras(b);
                    //Запуск активности
                    startActivity(intent);

                }
                // Returning false leaves the event unconsumed, so the button still gets its
                // default touch handling, such as its pressed state and click processing.
                return false;
            }

        });


        b_cat2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //Открываем активность
                    Intent intent = new Intent(CatsActivity.this, TransActivity.class);
                    //Подготовка данных
                    Bundle b = new Bundle();
                    b.putString(KEY, "cat2");
                    //Помещаем данные в интент
                    intent.putExtras(b);
                    //Запуск активности
                     startActivity(intent);
                }
                return false;
            }

        });



        b_cat3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The ad is shown only when loading has finished. If it is still loading or
                    // failed, this step is skipped and the activity launch below still runs.
                    if (interstitial3.isLoaded()) {
                        interstitial3.show();
                    }
                    //Открываем активность
                    Intent intent = new Intent(CatsActivity.this, TransActivity.class);
                    //Подготовка данных
                    Bundle b = new Bundle();
                    // Tags the launch with the third button's value; the remaining handlers follow
                    // the same pattern with their own number.
                    b.putString(KEY, "cat3");
                    //Помещаем данные в интент
                    intent.putExtras(b);
                    //Запуск активности
                     startActivity(intent);

                }
                // As with the other buttons, returning false keeps the default view handling for
                // the rest of the gesture.
                return false;
            }

        });


        b_cat4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Same loaded-check as the third button, using the fourth ad.
                    if (interstitial4.isLoaded()) {
                        interstitial4.show();
                    }
                    //Открываем активность
                    Intent intent = new Intent(CatsActivity.this, TransActivity.class);
                    //Подготовка данных
                    Bundle b = new Bundle();
                    b.putString(KEY, "cat4");
                    //Помещаем данные в интент
                    intent.putExtras(b);
                    //Запуск активности
                    startActivity(intent);

                }
                return false;
            }

        });




        b_cat5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Same loaded-check, using the fifth ad.
                    if (interstitial5.isLoaded()) {

                        interstitial5.show();
                    }
                    //Открываем активность
                    Intent intent = new Intent(CatsActivity.this, TransActivity.class);
                    //Подготовка данных
                    Bundle b = new Bundle();
                    b.putString(KEY, "cat5");
                    //Помещаем данные в интент
                    intent.putExtras(b);
                    //Запуск активности
                     startActivity(intent);

                }
                return false;
            }

        });


        b_cat6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Same loaded-check, using the sixth ad.
                    if (interstitial6.isLoaded()) {
                        interstitial6.show();

                    }
                    //Открываем активность
                    Intent intent = new Intent(CatsActivity.this, TransActivity.class);
                    //Подготовка данных
                    Bundle b = new Bundle();
                    b.putString(KEY, "cat6");
                    //Помещаем данные в интент
                    intent.putExtras(b);
                    //Запуск активности
                    startActivity(intent);

                }
                return false;
            }

        });



    }



    /**
     * Only delegates; the framework requires the super call in lifecycle overrides and throws if
     * it is missing.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /** Вызывается, когда пользователь снова открывает приложение. */
    @Override
    public void onResume() {

        // Only delegates to the superclass; nothing here reloads ads or refreshes the buttons.
        super.onResume();

    }

    /** Вызывается перед уничтожением действия. */
    @Override
    public void onDestroy() {
        // Only delegates; the ad objects are not released here.
        super.onDestroy();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true is what makes the inflated menu actually appear.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to mark the selection as consumed. Any other id falls out
        // of the switch to the superclass call at the end.
        switch (item.getItemId()){
            case R.id.action_pp:{
                // Builds a cancelable dialog whose text is fixed in code rather than loaded from
                // resources, so changing it means editing this call.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.pp)
                        .setMessage("Information we collect\n\nAs free tool apps, we guarantee that we do not collect personal information (such as e-mail address, phone number, credit card number, fax, SSN and so on). Also, we do never collect your WIFI name or password. \nWe may collect non-personal identification, such as device-specific information, including your operating system version, system language, and IMEI number. All of these are for serving you better.\n\nHow we use information we collect \n\nPersonal information - Since we do not collect Personal Information, we may not use your personal information in any way.\nNon-Personal Information - We may use your Non-Personal Information to personalize user experience, or to help improve our products. \n\nInformation security\n\nWe are very concerned about safeguarding the confidentiality of your information. We do not collect Personal Information, and we employ administrative, physical and electronic measures designed to protect your Non-Personal Information from unauthorized access and use. Please be aware that no security measures that we take to protect your information is absolutely guaranteed to avoid unauthorized access or use of your Non-Personal Information which is impenetrable. \n\nChanges \n\nOur Privacy Policy may change from time to time. We will post any Privacy Policy changes on this page. We will not make any material retroactive changes to this Privacy Policy, including for changes involving the use of your Personal User Information, without your affirmative consent.\n\nContact us\n\nIf you have questions or concerns about our privacy practices, please contact us via email at support@developer.example .")
                        .setCancelable(true)
                        .setPositiveButton("ОК",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling closes the dialog; with setCancelable(true),
                                        // the back key or an outside tap does the same.
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();

                return true;
            }
            case R.id.action_ri:{

                // ACTION_VIEW with a web URI hands the address to whichever installed app handles
                // links, usually a browser.
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.toneshub.com/?cid=2561"));
                startActivity(intent);
                return true;
            }

            case R.id.action_rm:{

                Intent goToMarket = null;
                // Points at the store page for this app's own package name, so it has to change if
                // the application id changes.
                goToMarket = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.calretec.transcat10"));
                startActivity(goToMarket);
                return true;
            }

        }

        // Unhandled items go to the superclass, which returns false for ids it does not recognise.
        return super.onOptionsItemSelected(item);
    }



}
