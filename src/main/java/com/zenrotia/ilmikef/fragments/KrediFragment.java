/*
 * Shows a credit screen where the user earns credits by watching a rewarded ad or buys them as
 * Google Play in-app products. onCreateView starts the ad load and calls Init. Init checks stored
 * flags and connects the BillingClient; once setup succeeds, getProductDetails fills the four
 * purchase buttons. A granted ad reward or a paid, unacknowledged purchase is posted to the server
 * on a Needle background thread, and the UI-thread reply either stores a new ad limit or consumes
 * the purchase. The binding, mRewardedAd, mContext and billingClient are shared across these
 * callbacks. onResume retries the ad load and re-queries purchases that were paid but not yet
 * delivered.
 */
package com.zenrotia.ilmikef.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.zenrotia.ilmikef.MainActivity;
import com.zenrotia.ilmikef.R;
import com.zenrotia.ilmikef.databinding.KrediFragmentBinding;
import com.zenrotia.ilmikef.utils.UTILS;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import needle.Needle;
import needle.UiRelatedTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the PurchasesUpdatedListener registered on the billing client in Init, so Play
 * purchase results arrive in onPurchasesUpdated.
 */
public class KrediFragment extends Fragment implements PurchasesUpdatedListener {

    /**
     * Holds the ad from onAdLoaded until it is shown. Null means no ad is ready, which showAd and
     * onResume treat as a cue to start a new load.
     */
    private RewardedAd mRewardedAd;
    KrediFragmentBinding binding;
    BillingClient billingClient;
    private Context mContext;
    /**
     * reklamLimit is the number of ad views left, read from preferences and later replaced by the
     * server reply. reklam_miktar is only the per-ad credit shown in texts; the amount sent to the
     * server comes from the ad's reward item.
     */
    private int reklamLimit, reklam_miktar;
    public KrediFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created before loadAd and Init because both of them, and the ad
        // callbacks, write to its views.
        binding = KrediFragmentBinding.inflate(inflater,container,false);

        try{
            // Any exception while starting the load is printed and swallowed, so the view is still
            // built.
            loadAd(); // Loading the rewarded ad
        }catch (Exception e){
            e.printStackTrace();
        }
        Init();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity().getApplicationContext());
        // Defaults are a limit of 0 and 3 credits per ad. With no stored limit, the button only
        // opens the limit dialog.
        reklamLimit = sharedPreferences.getInt("reklamLimit",0);
        reklam_miktar = sharedPreferences.getInt("reklam_kredi",3);

        binding.btnKrediKazan.setOnClickListener(view -> {
            // Any value of zero or below, negatives included, counts as an exhausted daily limit.
            if (reklamLimit <= 0){
                showAlertMessage(mContext,"Limit Aşımı","Günlük Reklam İzleme Limitiniz Dolmuştur. Hergün Saat 00:30 İtibariyle Yeniden Reklam İzleme Hakkınız Otomatik Olarak Hesabınıza Tanımlanır. Anlayışınız İçin Teşekkür Ederiz.",R.drawable.ic_dialog_info);
            }else{
                // The "İPTAL" label is on the positive button and does nothing; the "TAMAM" label
                // is on the negative button and starts showAd.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext)
                        .setTitle("Reklam İzle Kazan")
                        .setMessage("+"+reklam_miktar+" Kredi Kazanmak İçin Bu Reklamı İzle")
                        .setPositiveButton("İPTAL",(dialogInterface, i) -> {
                            // Do nothing...
                        })
                        .setIcon(R.drawable.ic_dialog_info)
                        .setNegativeButton("TAMAM",(dialogInterface, i) -> {
                            showAd(); // Showing Reklam Video
                        });
                alertDialogBuilder.show();
            }

        });


        return binding.getRoot();
    }

    // -- Initilaize Frontend Functions -- //
    private void Init(){

        // Puts the ad button into its loading state: disabled, with a progress indicator.
        // onAdLoaded reverses this.
        binding.btnKrediKazan.setEnabled(false); // Disabling Reklam Izle Btn
        binding.frgKrediBtnReklamText.setText("Reklam Hazırlanıyor ...");
        binding.frgKrediProgresReklam.setVisibility(View.VISIBLE);

        // The context captured here is reused by every later dialog, toast and server URL lookup
        // in this fragment.
        mContext = getContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity().getApplicationContext());
        int kredikazanma = sharedPreferences.getInt("kredi_kazanma",0);
        int bakimdami = sharedPreferences.getInt("bakimdami",0);

        // Each flag equal to 1 shows its dialog and navigates home through the static
        // navController. The two checks are independent, so with both set, two dialogs appear and
        // navigation runs twice. The rest of Init still runs afterwards.
        if (kredikazanma == 1){
            showAlertMessage(mContext,"Yoğunluk Uyarısı","Değerli Kullanıcımız! Sistemimizde oluşan aşırı yoğunluk sebebiyle, yorumcularımız talepleri karşılamakta güçlük çekiyorlar. Bu nedenle kısa süreliğine kredi alımı durdurulmuştur. Verdiğimiz rahatsızlıktan dolayı özür diler, anlayışınız için Teşekkür Ederiz...",R.drawable.ic_dialog_info);
            // Some Redirects...
            MainActivity.navController.navigate(R.id.anasayfaFragment);
        }

        if (bakimdami == 1){
            showAlertMessage(mContext,"Uygulama Bakımda","Değerli Kullanıcımız, Size Daha İyi Hizmet Verebilmekİçin Uygulamamız Kısa Süreliğine Bakıma Alınmıştır. Yaşanan Aksaklıktan Dolayı Özür Dileriz, Bu İşlemin Kısa Süreceğini Öngörüyoruz",R.drawable.ic_dialog_info);
            // Some Redirects...
            MainActivity.navController.navigate(R.id.anasayfaFragment);
        }

        // Checking Internet Connectivity
        if (! UTILS.checkInternetConnection(mContext)){
            Toast.makeText(mContext, "Sunucu Bağlantısı Kurulamadı. Lütfen İnterner Bağlantınızı Kotrol Edin!", Toast.LENGTH_SHORT).show();
        }else{
            // Connecting to Google Play Billing Service.
            billingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(this).build();
            connectToGooglePlayBilling();

            // The link click handler is attached only on the online path.
            binding.txtInsta.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/"));
                startActivity(intent);
            });
        }

    }

    // -- Load and Show Rewarded Video -- //
    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads asynchronously; the callbacks below run later and update the shared
        // reference and the button state.
        RewardedAd.load(requireContext(),"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",adRequest,new RewardedAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure the reference is cleared and a new load starts straight from the
                // callback, with no delay or retry count.
                mRewardedAd = null;

                try{
                    loadAd();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // A loaded ad enables the button and shows the per-ad credit from preferences.
                mRewardedAd = rewardedAd;

                binding.btnKrediKazan.setEnabled(true);
                binding.frgKrediBtnReklamText.setText("Reklam İzle +"+reklam_miktar+"  Kredi Kazan");
                binding.frgKrediProgresReklam.setVisibility(View.INVISIBLE);

                // An ad can be shown only once, so the dismissal callback puts the UI back into
                // loading, requests a fresh ad and drops the used one.
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Reklam kapandığında
                        binding.btnKrediKazan.setEnabled(false); // Disabling Reklam Izle Btn
                        binding.frgKrediBtnReklamText.setText("Reklam Hazırlanıyor ...");
                        binding.frgKrediProgresReklam.setVisibility(View.VISIBLE);

                        try {
                            loadAd(); // tekrar yüklenecek
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }
        });
    }
    public void showAd(){
        // With no ready ad, the tap only starts a new load. The user has to tap again after
        // onAdLoaded.
        if (mRewardedAd != null){

            // The reward callback runs when the user earns the reward. It keeps the button in
            // loading state and sends rewardItem's amount, not reklam_miktar, to the server.
            mRewardedAd.show(requireActivity(), rewardItem -> {
                // Ads Watched
                binding.btnKrediKazan.setEnabled(false); // Disabling Reklam Izle Btn
                binding.frgKrediBtnReklamText.setText("Reklam Hazırlanıyor ...");
                binding.frgKrediProgresReklam.setVisibility(View.VISIBLE);
                uploadCreditForAds(rewardItem.getAmount()); // Uploading Server Kredi Kazanılmış Reklam Miktarı
            });


        }else{
            try{
                loadAd();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    // -- Connect to Google Play Billing Services -- //
    private void connectToGooglePlayBilling() {
        // The listener is created again on each call, so each reconnect gets its own listener.
        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Google Play Billing Service Disconnected
                connectToGooglePlayBilling(); // Recursive Loop
            }

            @Override
            public void onBillingSetupFinished(@NonNull final BillingResult billingResult) {
                // Only an OK setup result queries products; any other code leaves the purchase
                // buttons without titles or listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    getProductDetails(); // Get Products from Google Play.
                }
            }
        };

        // Start Connection to Google Play Billing
        billingClient.startConnection(listener);
    }

    private void getProductDetails() {
        List<String> skuList = new ArrayList<>();
        // These four product IDs are queried as one-time in-app products.
        skuList.add("kredi_25");skuList.add("kredi_50");skuList.add("kredi_100");skuList.add("vip_kredi");

        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();

        billingClient.querySkuDetailsAsync(params,(billingResult, skuDetailsList) -> {
            // The code reads indexes 0 to 3 and pairs them with buttons 1 to 4 in skuList order,
            // so it relies on four entries coming back in that order.
            if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && skuDetailsList!=null){

                // Despite the variable names, getTitle is read, not a price field.
                // setBillingButtonTitle keeps only the part ending in the lira sign and closing
                // parenthesis.
                String kredi_25_price = skuDetailsList.get(0).getTitle();
                String kredi_50_price = skuDetailsList.get(1).getTitle();
                String kredi_100_price = skuDetailsList.get(2).getTitle();
                String vip_kredi_price = skuDetailsList.get(3).getTitle();

                setBillingButtonTitle(binding.btnKrediAl1,kredi_25_price);
                setBillingButtonTitle(binding.btnKrediAl2,kredi_50_price);
                setBillingButtonTitle(binding.btnKrediAl3,kredi_100_price);
                setBillingButtonTitle(binding.btnKrediAl4,vip_kredi_price);

                // Each button launches the Play purchase flow for the SkuDetails at its index. The
                // result comes back through onPurchasesUpdated.
                binding.btnKrediAl1.setOnClickListener(view -> {
                    billingClient.launchBillingFlow(requireActivity(),
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build());
                });

                binding.btnKrediAl2.setOnClickListener(view -> {
                    billingClient.launchBillingFlow(requireActivity(),
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(1)).build());
                });

                binding.btnKrediAl3.setOnClickListener(view -> {
                    billingClient.launchBillingFlow(requireActivity(),
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(2)).build());
                });

                binding.btnKrediAl4.setOnClickListener(view -> {
                    billingClient.launchBillingFlow(requireActivity(),
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(3)).build());
                });

            }
        });
    }


    // -- Manage Buttons Title -- //
    private void setBillingButtonTitle(Button button, String previousText){
        // Two lazy groups followed by "₺)". find() matches from the first position up to the first
        // "₺)". For example, the title "25 Kredi (24,99 ₺) (App)" yields "25 Kredi (24,99 ₺)".
        final String regex = "(.*?)(.*?)(₺\\))";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(previousText);

        // Group 0 is the whole match, trimmed. A title without "₺)" leaves the button text empty.
        button.setText((matcher.find() ? Objects.requireNonNull(matcher.group(0)).trim() : ""));
    }

    // -- Purchase Success Initiate -- //
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Only a successful result with a non-null list is processed. PURCHASED items that are not
        // yet acknowledged go to the server, PENDING items show a dialog, and other states are
        // ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Already acknowledged purchases are skipped, so they are not sent to the
                        // server a second time.
                        if (!purchase.isAcknowledged()) {
                            // Send Purchase Informations to Server for Validation...!
                            recToServerPurchase(purchase);

                        }
                    }
                    else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                        showAlertMessage(mContext,"Ödeme Beklemede","Ödemeniz Google Play Tarafından Henüz Onaylanmadı. Birkaç Dakika İçinde Onaylanacağını Tahmin Ediyoruz. Ödemenin Onaylanıp Onaylanmadığını Öğrenmek İçin Bu Sayfada Kalın Yada Birkaç Dakikada Bir Bu Sayfayı Ziyaret Edin. Aksi Takdirde Ödemeniz Google Tarafından Reddedilebilir.",R.drawable.ic_dialog_info);
                    }
                }
            }
            else if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED) {
                showAlertMessage(mContext,"Bilgilendirme", "Satın Alma İşlemi İptal Edildi",R.drawable.ic_dialog_info);
            }
    }



    @Override
    public void onResume() {
        super.onResume();

        // Covers returning to the screen after the ad was shown or a load never finished.
        if (mRewardedAd == null){
            try{
                loadAd();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Checking Internet Connectivity
        if (! UTILS.checkInternetConnection(mContext)){
            Toast.makeText(mContext, "Sunucu Bağlantısı Kurulamadı. Lütfen İnternet Bağlantınızı Kotrol Edin!", Toast.LENGTH_SHORT).show();
        }else if (billingClient != null){
            // If product is purchased from Google Play but not delivered.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Uses the same state handling as onPurchasesUpdated, with a slightly
                    // different pending message.
                    for (Purchase purchase : list) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            if (!purchase.isAcknowledged()) {
                                // Send Purchase Informations to Server for Validation...!
                                recToServerPurchase(purchase);
                            }

                        }
                        else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                            showAlertMessage(mContext,"Ödeme Beklemede","Ödemeniz Google Play Tarafından Henüz Onaylanmadı. Birkaç Dakika İçinde Onaylanacağını Tahmin Ediyoruz. Ödemenin Durumunu Öğrenmek İçin Bu Sayfada Kalın Yada Birkaç Dakikada Bir Bu Sayfayı Yeniden Ziyaret Edin.",R.drawable.ic_dialog_info);
                        }
                    }
                }
            });
        }

    }





    @Override
    public void onDestroy() {
        // Closes the billing connection only if it was created, which needs the online path in
        // Init.
        super.onDestroy();
        // Sonlandır Billing Service Connection
        if (billingClient != null)
            billingClient.endConnection();
    }



    // -- Upload Kredi to Server -- //

    private void uploadCreditForAds(int piece){
        // The POST runs on a Needle background thread; thenDoUiRelatedWork receives its returned
        // string on the UI thread.
        final UTILS httpClient = new UTILS();

        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            @Override
            protected String doWork() {
                // A form-encoded body carrying the device ID and the reward amount is sent to the
                // ads endpoint under the server_url resource.
                return httpClient.POST(mContext.getString(R.string.server_url)+"apps/ilmikef/rec_credit_ads.php","KEY=YOUR_API_KEY"+"&AID="+MainActivity.ANDROID_ID+"&piece="+piece);
            }

            @Override
            protected void thenDoUiRelatedWork(String s) {
                // Any reply other than "-1" counts as success, and the reply is read as the new
                // remaining limit. For example, "4" stores reklamLimit 4. A non-numeric reply
                // still shows the success dialog but leaves the limit unchanged.
                if (! s.trim().matches("-1")){
                    // Success
                    showAlertMessage(mContext,"Tebrikler","Reklam İzleyerek +"+piece+" Kredi Kazandınız!!",R.drawable.ic_dialog_reklam_ok);
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    try {
                        reklamLimit = Integer.parseInt(s);
                        editor.putInt("reklamLimit",reklamLimit);
                        editor.apply();
                    }catch (Exception e) {e.printStackTrace();}
                }
            }
        });
    }


    // -- Server Purchase Recieve -- //
    private void recToServerPurchase(Purchase purchase){
        final UTILS httpClient = new UTILS();

        // The order ID, purchase token and purchase time are forwarded so the server can match the
        // Play order.
        String orderid = purchase.getOrderId();
        String gtoken = purchase.getPurchaseToken();
        long time = purchase.getPurchaseTime();

        // The product ID is read from the purchase JSON. If parsing fails, it stays empty and
        // falls through to the 0/0 branch.
        String pid = ""; //product id
        try {
            JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
            pid = jsonObject.getString("productId");
        }catch (JSONException e){
            e.printStackTrace();
        }


        // Maps products to amounts: piece is the credit count and vpiece marks the VIP product.
        // For example, kredi_50 gives 50/0, vip_kredi gives 0/1, and an unknown ID gives 0/0,
        // which is still posted.
        final int piece; final int vpiece;

        if (pid.trim().matches("kredi_25")){
            piece = 25;
            vpiece = 0;
        }
        else if (pid.trim().matches("kredi_50")){
            piece = 50;
            vpiece = 0;
        }
        else if (pid.trim().matches("kredi_100")){
            piece = 100;
            vpiece = 0;
        }
        else if (pid.trim().matches("vip_kredi")){
            piece = 0;
            vpiece = 1;
        }else{
            piece = 0;
            vpiece = 0;
        }

        // The final values computed above are captured by the background task.
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            @Override
            protected String doWork() {
                return httpClient.POST(mContext.getString(R.string.server_url)+"apps/ilmikef/rec_credit.php","KEY=YOUR_API_KEY"
                +"&AID="+MainActivity.ANDROID_ID
                +"&orderid="+orderid
                +"&gtoken="+gtoken
                +"&time="+time
                +"&piece="+piece
                +"&vpiece="+vpiece
                );
            }

            @Override
            protected void thenDoUiRelatedWork(String result) {
                // Only an exact "1" reply consumes the purchase and shows success. Any other reply
                // leaves it unconsumed, so onResume sends it again later.
                if (result.trim().matches("1")){

                    // Yükleme başarılı. Ürünü tüket...!
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    // The consume result is ignored. Consuming also acknowledges the purchase and
                    // lets the same product be bought again.
                    ConsumeResponseListener listener = (billingResult, purchaseToken) -> {};
                    billingClient.consumeAsync(consumeParams, listener);
                    showAlertMessage(mContext,"Kredi Yükleme Başarılı","Kredi Başarı İle Yüklendi. Teşekkür Ederiz. Kredi Miktarınızı Anasayfadan Görebilirsiniz.",R.drawable.ic_dialog_kredi_ok);
                }
            }
        });

    }



    /**
     * The parameter shadows the mContext field; callers pass that field. A non-null context that
     * is still attached is needed for the dialog to show.
     */
    private void showAlertMessage(Context mContext, String title, String message, int icon){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
            alertDialogBuilder
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("TAMAM",(dialogInterface, i) -> {
                        // Do nothing...
                    })
                    .setIcon(icon);

        alertDialogBuilder.show();
    }
}
