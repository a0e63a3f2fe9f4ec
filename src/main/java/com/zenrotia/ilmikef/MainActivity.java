/*
 * Hosts the bottom-navigation screen and publishes its NavController and nav view through static
 * fields. onCreate stores the device ANDROID_ID, then runs Init. Init inflates the layout, wires
 * navigation, picks a start page from the "mesaj" extra, and initializes Mobile Ads, which loads a
 * banner once ready. After Init, onCreate registers the notification channel and asks
 * FirebaseMessaging for a token to pass to UTILS. Back is intercepted by an exit confirmation
 * dialog.
 */
package com.zenrotia.ilmikef;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.zenrotia.ilmikef.databinding.ActivityMainBinding;
import com.zenrotia.ilmikef.utils.UTILS;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    public  static String ANDROID_ID;
    /**
     * Written as 1 by ActivityMesaj whenever that screen closes; being static, it outlives this
     * activity instance.
     */
    public static short mesajActivityDonus;
    private ActivityMainBinding binding;
    int mesaj;

    /**
     * Static fields reassigned in Init, so they point at the most recently created activity's
     * views and stay null until the first onCreate.
     */
    public static NavController navController;
    public static BottomNavigationView bottomNavigationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Init();
        createNotificationChannel();
        updateFcmToken();
    }
    private void updateFcmToken() {
        // The token arrives asynchronously; on failure nothing is sent, and the upload waits for a
        // later launch.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {return;}
            String token = task.getResult();
            new UTILS().upDateFcmToken(this,token);
        });
    }
    private void createNotificationChannel() {
        // Builds an android.resource URI to the raw resource "notify" bundled in this package.
        Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/" + "notify");
           // Notification channels exist only from API 26, so below that no channel is created.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               AudioAttributes att = new AudioAttributes.Builder()
                       .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                       .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                       .build();

               // Once a channel with this id exists, creating it again leaves its sound and
               // importance unchanged, so changes here reach only fresh installs.
               NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id), "ILMIKEF", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("ILMIKEF BILDIRIM SERVISI");
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setSound(sound,att);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        }

    private void Init(){
        //DEFAULT PORTRE MODE
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        // Must follow setContentView, because the nav host fragment has to be in the view
        // hierarchy first.
        navController= Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        //BOTTOM NAVIGATION
        NavigationUI.setupWithNavController(binding.navView, navController);
        bottomNavigationView=binding.navView;



        Intent intent=getIntent();
        // An extra of 7 opens mesajFragment and 8 opens anasayfaFragment; any other value,
        // including the default 0 when the extra is absent, keeps the graph's start destination.
        mesaj = intent.getIntExtra("mesaj",0);
        if(mesaj==7){
            navController.navigate(R.id.mesajFragment);
        }
        else if(mesaj==8){
            navController.navigate(R.id.anasayfaFragment);
        }


        //TEST İDLERİNİ EKLE
        List<String> testDeviceIds = Arrays.asList("226127258F9C69CDB301CC4C6129DEA8","226127258F9C69CDB301CC4C6129DEA8","4D272E73D7D135B46F232AAB64A0E1C3","E781C4BB9E44DFB8B5DB169F993B9803","61D276CE01427F9C683DC3A4550B6595");
        RequestConfiguration configuration =new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applied before initialize and before any ad request, so requests from the listed devices
        // are treated as test requests.
        MobileAds.setRequestConfiguration(configuration);

        // The callback runs after the ad adapters finish initializing, so the banner request is
        // only sent then.
        MobileAds.initialize(this, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
            }
            loadAD();
        });

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; only the dialog
        // decides.
        kapanisMesaji(this);
    }
    private void kapanisMesaji(Context context){
        // KAPAT ends the whole process with exit status 1, not just this activity; İPTAL merely
        // dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("Uygulama Kapatma")
                .setMessage("Uygulamadan Çıkmak İstiyormusunuz?")
                .setPositiveButton("KAPAT", (dialog, which) -> System.exit(1))
                .setNegativeButton("İPTAL", (dialog, which) -> {

                })
                .setIcon(R.drawable.ic_dialog_info)
                .show();
    }

    private void loadAD(){
        AdView adView =new AdView(this);

        adView.setAdSize(AdSize.BANNER);        //REKLAM GENİŞLİĞİ
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");   //REAL AD ID

        AdRequest adCheckRequest =new AdRequest.Builder()
                .build();
        // The request goes to the banner declared in the layout and reached through binding.
        binding.adView.loadAd(adCheckRequest);
    }

}
