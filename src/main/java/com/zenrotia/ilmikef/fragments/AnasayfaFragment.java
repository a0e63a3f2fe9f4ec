/*
 * Drives the home screen: it fetches the user's account and app-status data from the server, shows
 * normal and VIP credit balances, and gates five action buttons that each open ActivityUpload with
 * a different secim code. onCreateView runs Init, which wires listeners and opens a Play Billing
 * connection, then getUserInfo, which posts to check_user.php on a background thread and, back on
 * the UI thread, fills the fields and SharedPreferences that onClick later checks. The buttons are
 * enabled only after a response parses fully. onResume asks Play Billing for in-app purchases and
 * reports each unacknowledged one to rec_credit.php, consuming it once the server answers "1".
 * Pull-to-refresh repeats the user fetch.
 */
package com.zenrotia.ilmikef.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zenrotia.ilmikef.ActivityUpload;
import com.zenrotia.ilmikef.MainActivity;
import com.zenrotia.ilmikef.R;
import com.zenrotia.ilmikef.databinding.AnasayfaFragmentBinding;
import com.zenrotia.ilmikef.utils.UTILS;

import java.util.List;

import needle.Needle;
import needle.UiRelatedTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AnasayfaFragment extends Fragment  implements View.OnClickListener, PurchasesUpdatedListener, SwipeRefreshLayout.OnRefreshListener {

// ---------------------------------- UYGULAMA VERSİYONU ----------------------------------------------------

    private final int APP_VERSION = 9;

// ----------------------------------------------------------------------------------------------------------

    AnasayfaFragmentBinding binding;
    /**
     * Set in Init from getContext() and used afterwards for toasts, dialogs, preferences and
     * server URLs, so Init must run before anything that reads it.
     */
    Context mContext;
    UTILS utils;
    BillingClient billingClient;
    /**
     * Normal credit balance, assigned only after a successful user fetch. It stays 0 until then,
     * which the 75/100 thresholds in onClick treat as insufficient.
     */
    int krediMiktari;
    int vKrediMiktari;
    /**
     * Latest version code reported by the server. When it exceeds APP_VERSION, mecburi_guncelleme
     * decides between a blocking dialog (1) and a toast (anything else).
     */
    int versiyon;
    int mecburi_guncelleme;
    /**
     * A value of 0 blocks the four normal-credit buttons. The VIP button does not check it.
     */
    int gunlukLimit;
    /**
     * A value of 1 makes every action button show the maintenance dialog instead of opening
     * ActivityUpload.
     */
    int bakimdami;


    /**
     * AndroidX fragments need a public no-argument constructor so the framework can recreate them
     * after process death or configuration change.
     */
    public AnasayfaFragment(){

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = AnasayfaFragmentBinding.inflate(inflater,container,false);
        View view = binding.getRoot();
        utils = new UTILS();
        // Init must come first because getUserInfo's callback reads mContext, which Init assigns.
        Init();
        getUserInfo();
        return view;
    }

    private void Init(){
        mContext = getContext();
        binding.anaSayfaSwipeRefLayout.setOnRefreshListener(this);
        // The refresh listener is attached before this check so pull-to-refresh still works
        // offline. Returning here skips the click listeners and the billing client setup, though
        // onCreateView still calls getUserInfo.
        if (!UTILS.checkInternetConnection(mContext)){
            Toast.makeText(mContext, "Sunucu Bağlantısı Kurulamadı. Lütfen İnterner Bağlantınızı Kotrol Edin!", Toast.LENGTH_SHORT).show();
            return;
        }
        binding.txtAnaSayfaKredi.setOnClickListener(this);
        binding.txtAnaSayfaVipKredi.setOnClickListener(this);
        binding.btnAkil.setOnClickListener(this);
        binding.btnHayat.setOnClickListener(this);
        binding.btnEvlilik.setOnClickListener(this);
        binding.btnKalp.setOnClickListener(this);
        binding.btnTumel.setOnClickListener(this);

        // This fragment is the purchase listener. Play Billing requires enablePendingPurchases()
        // before build() so that purchases still awaiting payment can be reported.
        billingClient = BillingClient
                .newBuilder(mContext)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        connectToGooglePlayBilling();

        // requireContext() throws if the fragment is not attached. Here it runs inside
        // onCreateView, where a context is available.
        utils.getUnreadMessageCount(requireContext());
    }

    /**
     * Shows placeholder text, disables the action buttons, then posts the device's ANDROID_ID to
     * check_user.php off the main thread. The reply is handled on the UI thread, where it updates
     * the fields, preferences and labels.
     */
    @SuppressLint("SetTextI18n")
    private void getUserInfo(){
        binding.txtAnaSayfaKredi.setText("Veriler Alınıyor ...");
        binding.txtAnaSayfaVipKredi.setText("Veriler Alınıyor ...");
        // The buttons stay disabled unless the whole response parses, so a failed fetch leaves
        // them unusable until a refresh succeeds.
        buttonEnabledStatus(false);
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {

            @Override
            protected String doWork() {
                // Returns the raw response body. All interpretation happens in
                // thenDoUiRelatedWork.
                return utils.POST(mContext.getString(R.string.server_url)+"apps/ilmikef/check_user.php","KEY=YOUR_API_KEY&AID="+ MainActivity.ANDROID_ID);
            }
            @SuppressLint("SetTextI18n")
            @Override
            protected void thenDoUiRelatedWork(String s) {
                Log.i("ANASAYFAFRAGMENT",s);
                // Every value below goes into the app's default SharedPreferences file, where
                // other screens can read it.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor peditor = prefs.edit();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // org.json stores a JSON null as JSONObject.NULL, whose equals(null) is true,
                    // so {"USER_DATA":null} lands here. A missing USER_DATA key instead throws,
                    // which the outer catch absorbs; the labels keep their placeholder text and
                    // the buttons stay disabled.
                    if (jsonObject.get("USER_DATA").equals(null)){
                        Toast.makeText(mContext, "Lütfen Profil Bilgilerinizi Kayıt Edin!", Toast.LENGTH_SHORT).show();
                        MainActivity.navController.navigate(R.id.profilFragment);
                        try {
                            // Removes every key in the default preferences, including IsRecorded
                            // and the credit values, for a user the server does not know.
                            prefs.edit().clear().apply();
                        }catch (Exception x){
                            x.printStackTrace();
                        }
                    } else {
                        try {
                            // USER_DATA is expected to be an array whose first element is the user
                            // row. A missing field makes getInt/getString throw, so nothing after
                            // that point runs, including the preference writes and button
                            // enabling.
                            JSONObject res_data = (JSONObject) jsonObject.getJSONArray("USER_DATA").get(0);
                            bakimdami = res_data.getInt("bakimdami");
                            int kredikazanma = res_data.getInt("kredi_kazanma_kapat");
                            versiyon = res_data.getInt("versiyon");
                            mecburi_guncelleme = res_data.getInt("mecburi_guncelleme");
                            int reklamkredi = res_data.getInt("reklam_kredi");
                            int id = res_data.getInt("PID");
                            int yas = res_data.getInt("yas");
                            int el = res_data.getInt("el");
                            int iliski = res_data.getInt("iliski");
                            int kredi = res_data.getInt("kredi");
                            String eposta = res_data.getString("eposta");
                            gunlukLimit = res_data.getInt("gunluklimit");
                            int cinsiyet = res_data.getInt("cinsiyet");
                            int reklam_limit = res_data.getInt("reklamlimit");
                            vKrediMiktari = res_data.getInt("vkredi");

                            // This only warns. The data is still saved and the buttons are
                            // enabled, and it is onClick's own bakimdami check that blocks the
                            // actions.
                            if (bakimdami==1){
                                showAlertMessage(mContext,"Uygulama Bakımda","Değerli Kullanıcımız, Size Daha İyi Hizmet Verebilmekİçin Uygulamamız Kısa Süreliğine Bakıma Alınmıştır. Yaşanan Aksaklıktan Dolayı Özür Dileriz, Bu İşlemin Kısa Süreceğini Öngörüyoruz",0);
                            }
                            // Example with APP_VERSION 9: versiyon 10 and mecburi_guncelleme 1
                            // give a dialog whose button opens the store listing, versiyon 10 and
                            // 0 give a toast, and versiyon 9 gives neither.
                            if (APP_VERSION<versiyon && mecburi_guncelleme==1){
                                showAlertMessage(mContext,"Güncelleme Uyarısı","Uygulamanın  Bu Sürümü Artık Güncel Değil, Lütfen Yeni Sürüme Geçiş Yapın...",1);
                            }else if (APP_VERSION<versiyon){
                                Toast.makeText(mContext, "Uygulamanız İçin Güncelleme Mevcut! Google Play Üzerinden GüncellemeYapabilirsiniz", Toast.LENGTH_SHORT).show();
                            }

                            // All keys are batched in one editor. apply() updates the in-memory
                            // preferences immediately and writes to disk asynchronously.
                            peditor.putInt("IsRecorded", 1);
                            peditor.putInt("UID",id);
                            peditor.putInt("kredi",kredi);
                            peditor.putInt("yas",yas);
                            peditor.putInt("el",el);
                            peditor.putInt("iliski",iliski);
                            peditor.putInt("gunlukLimit",gunlukLimit);
                            peditor.putString("eposta",eposta);
                            peditor.putInt("cinsiyet",cinsiyet);
                            peditor.putInt("kredi_kazanma", kredikazanma);
                            peditor.putInt("reklamLimit", reklam_limit);
                            peditor.putInt("vkredi", vKrediMiktari);
                            peditor.putInt("bakimdami", bakimdami);
                            peditor.putInt("reklam_kredi",reklamkredi);
                            peditor.apply();

                            // This is the only place the normal balance is set, so the onClick
                            // thresholds always compare against the last successful fetch.
                            krediMiktari = kredi;
                            binding.txtAnaSayfaKredi.setText("Normal Kredi: "+krediMiktari);
                            binding.txtAnaSayfaVipKredi.setText("VIP Kredi: " + vKrediMiktari);
                            buttonEnabledStatus(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after success, missing user and parse failure alike, so the pull-to-refresh
                // spinner always stops once a reply is handled.
                binding.anaSayfaSwipeRefLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Each of the five action buttons runs the same gate in order: maintenance, forced update,
     * credit balance, then daily limit (skipped for VIP). The first failing check shows a dialog
     * and returns. The two credit labels just navigate to the credit screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Built once per click but started only by the five action branches. Each branch sets a
        // distinct "secim" extra (1–5) that tells ActivityUpload which action was chosen.
        Intent intent = new Intent(mContext,ActivityUpload.class);
        switch (id){
            case R.id.btnAkil:{
                if (bakimdami==1){
                    showAlertMessage(mContext,"Uygulama Bakımda","Değerli Kullanıcımız, Size Daha İyi Hizmet Verebilmekİçin Uygulamamız Kısa Süreliğine Bakıma Alınmıştır. Yaşanan Aksaklıktan Dolayı Özür Dileriz, Bu İşlemin Kısa Süreceğini Öngörüyoruz",0);
                    return;
                }
                if (APP_VERSION<versiyon && mecburi_guncelleme==1){
                    showAlertMessage(mContext,"Güncelleme Uyarısı","Uygulamanın  Bu Sürümü Artık Güncel Değil, Lütfen Yeni Sürüme Geçiş Yapın...",1);
                    return;
                }
                // Example: a balance of 74 shows the insufficient-credit dialog, while 75 passes
                // on to the daily-limit check.
                if (krediMiktari<75){
                    showAlertMessage(mContext,"Yetesiz Kredi","Bu İşlem İçin Yeterli Krediniz Bulunmuyor. Mağaza Kısmından Kredi Ekleyebilirsiniz.",0);
                    return;
                }
                // Only exactly 0 blocks, so any other value, including a negative one, lets the
                // action start.
                if (gunlukLimit ==0){
                    showAlertMessage(mContext,"Günlük Limit Aşımı",getString(R.string.gunlukLimitMesaji),0);
                    return;
                }
                intent.putExtra("secim",2);
                startActivity(intent);
            }
            break;
            case R.id.btnEvlilik:{
                if (bakimdami==1){
                    showAlertMessage(mContext,"Uygulama Bakımda","Değerli Kullanıcımız, Size Daha İyi Hizmet Verebilmekİçin Uygulamamız Kısa Süreliğine Bakıma Alınmıştır. Yaşanan Aksaklıktan Dolayı Özür Dileriz, Bu İşlemin Kısa Süreceğini Öngörüyoruz",0);
                    return;
                }
                if (APP_VERSION<versiyon && mecburi_guncelleme==1){
                    showAlertMessage(mContext,"Güncelleme Uyarısı","Uygulamanın  Bu Sürümü Artık Güncel Değil, Lütfen Yeni Sürüme Geçiş Yapın...",1);
                    return;
                }
                // This action needs 100 normal credits, against 75 for the other three
                // normal-credit buttons.
                if (krediMiktari<100){
                    showAlertMessage(mContext,"Yetesiz Kredi","Bu İşlem İçin Yeterli Krediniz Bulunmuyor. Mağaza Kısmından Kredi Ekleyebilirsiniz.",0);
                    return;
                }
                if (gunlukLimit ==0){
                    showAlertMessage(mContext,"Günlük Limit Aşımı",getString(R.string.gunlukLimitMesaji),0);
                    return;
                }
                intent.putExtra("secim",4);
                startActivity(intent);
            }
            break;
            case R.id.btnHayat:{
                if (bakimdami==1){
                    showAlertMessage(mContext,"Uygulama Bakımda","Değerli Kullanıcımız, Size Daha İyi Hizmet Verebilmekİçin Uygulamamız Kısa Süreliğine Bakıma Alınmıştır. Yaşanan Aksaklıktan Dolayı Özür Dileriz, Bu İşlemin Kısa Süreceğini Öngörüyoruz",0);
                    return;
                }
                if (APP_VERSION<versiyon && mecburi_guncelleme==1){
                    showAlertMessage(mContext,"Güncelleme Uyarısı","Uygulamanın  Bu Sürümü Artık Güncel Değil, Lütfen Yeni Sürüme Geçiş Yapın...",1);
                    return;
                }if (krediMiktari<75){
                    showAlertMessage(mContext,"Yetesiz Kredi","Bu İşlem İçin Yeterli Krediniz Bulunmuyor. Mağaza Kısmından Kredi Ekleyebilirsiniz.",0);
                    return;
                }
                if (gunlukLimit ==0){
                    showAlertMessage(mContext,"Günlük Limit Aşımı",getString(R.string.gunlukLimitMesaji),0);
                    return;
                }
                intent.putExtra("secim",1);
                startActivity(intent);
            }
            break;
            case R.id.btnKalp:{
                if (bakimdami==1){
                    showAlertMessage(mContext,"Uygulama Bakımda","Değerli Kullanıcımız, Size Daha İyi Hizmet Verebilmekİçin Uygulamamız Kısa Süreliğine Bakıma Alınmıştır. Yaşanan Aksaklıktan Dolayı Özür Dileriz, Bu İşlemin Kısa Süreceğini Öngörüyoruz",0);
                    return;
                }
                if (APP_VERSION<versiyon && mecburi_guncelleme==1){
                    showAlertMessage(mContext,"Güncelleme Uyarısı","Uygulamanın  Bu Sürümü Artık Güncel Değil, Lütfen Yeni Sürüme Geçiş Yapın...",1);
                    return;
                }
                if (krediMiktari<75){
                    showAlertMessage(mContext,"Yetesiz Kredi","Bu İşlem İçin Yeterli Krediniz Bulunmuyor. Mağaza Kısmından Kredi Ekleyebilirsiniz.",0);
                    return;
                }
                if (gunlukLimit ==0){
                    showAlertMessage(mContext,"Günlük Limit Aşımı",getString(R.string.gunlukLimitMesaji),0);
                    return;
                }
                intent.putExtra("secim",3);
                startActivity(intent);
            }
            break;
            case R.id.btnTumel:{
                if (bakimdami==1){
                    showAlertMessage(mContext,"Uygulama Bakımda","Değerli Kullanıcımız, Size Daha İyi Hizmet Verebilmekİçin Uygulamamız Kısa Süreliğine Bakıma Alınmıştır. Yaşanan Aksaklıktan Dolayı Özür Dileriz, Bu İşlemin Kısa Süreceğini Öngörüyoruz",0);
                    return;
                }
                if (APP_VERSION<versiyon && mecburi_guncelleme==1){
                    showAlertMessage(mContext,"Güncelleme Uyarısı","Uygulamanın  Bu Sürümü Artık Güncel Değil, Lütfen Yeni Sürüme Geçiş Yapın...",1);
                    return;
                }
                // The VIP action needs at least one VIP credit and has no daily-limit check.
                if (vKrediMiktari<1){
                    showAlertMessage(mContext,"Yetesiz Kredi","Bu İşlem İçin Yeterli VIP Krediniz Bulunmuyor. Mağaza Kısmından VIP Kredi Ekleyebilirsiniz.",0);
                    return;
                }
                intent.putExtra("secim",5);
                startActivity(intent);
            }
            break;
            // Both credit labels lead to the same destination through the activity's shared
            // NavController.
            case R.id.txtAnaSayfaKredi:{
                MainActivity.navController.navigate(R.id.krediFragment);
            }
            break;
            case R.id.txtAnaSayfaVipKredi:{
                MainActivity.navController.navigate(R.id.krediFragment);
            }
            break;
        }
    }

    /**
     * Covers only the five action buttons. The credit labels stay clickable whatever the fetch
     * state.
     */
    private void buttonEnabledStatus(boolean status){
        binding.btnHayat.setEnabled(status);
        binding.btnAkil.setEnabled(status);
        binding.btnKalp.setEnabled(status);
        binding.btnEvlilik.setEnabled(status);
        binding.btnTumel.setEnabled(status);
    }

    /**
     * Shows a one-button dialog. Only secim 1 adds behaviour to the button, opening the store page
     * for this package; any other value just dismisses it.
     */
    private void showAlertMessage(Context context, String title,String message, int secim){
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("TAMAM", (dialog, which) -> {
                    if (secim==1){
                        final String appPackageName = mContext.getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                })
                .setIcon(R.drawable.ic_dialog_info)
                .show();
    }

    /**
     * Runs on every return to the screen, so purchases completed or approved while away are picked
     * up here. Offline, it only shows a toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!UTILS.checkInternetConnection(mContext)){
            Toast.makeText(mContext, "Sunucu Bağlantısı Kurulamadı. Lütfen İnterner Bağlantınızı Kotrol Edin!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Lists the in-app purchases Play Billing reports for this user and checks each one's
        // state in the callback.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Purchase purchase : list) {
                    // Only purchased, unacknowledged items are reported, and they go to the server
                    // again on each resume until consumption succeeds.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()){
                        recToServerPurchase(purchase);
                    }else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){
                        showAlertMessage(mContext,"Ödeme Beklemede","Ödemeniz Google Play Tarafından Henüz Onaylanmadı.Birkaç Dakika İçinde Onaylanacağını Tahmin Ediyoruz. Ödemenin Durumunu Öğrenmek İçin Bu Sayfada Kalın Yada Birkaç Dakikada Bir Bu Sayfayı Yeniden Ziyaret Edin.",0);
                    }
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }

    /**
     * Starts the billing service connection. onBillingServiceDisconnected calls this method again
     * to reconnect at once.
     */
    private void connectToGooglePlayBilling() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

            }
            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects immediately, with no delay or attempt limit.
                connectToGooglePlayBilling();
            }
        });
    }

    /**
     * Sends the purchase's order id, token, time and credit counts to rec_credit.php. The purchase
     * is consumed only if the server replies "1", so an unconfirmed purchase stays in the query
     * results and is sent again on the next onResume.
     */
    private void recToServerPurchase(Purchase purchase) {

        UTILS httpClient = new UTILS();
        String orderid = purchase.getOrderId();
        String gtoken = purchase.getPurchaseToken();
        long time = purchase.getPurchaseTime();
        // Stays "" if the purchase JSON cannot be parsed, which maps to 0 normal and 0 VIP credits
        // below.
        String productId = "";
        try {
            JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
            productId = jsonObject.getString("productId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // String.matches needs the whole trimmed id to match, and none of these patterns has regex
        // metacharacters, so this is an exact comparison. Each later line overrides piece only on
        // its own match: "kredi_50" gives 50, and an unknown id gives 0.
        int piece = productId.trim().matches("kredi_25")?25:0;
        piece = productId.trim().matches("kredi_50")?50:piece;
        piece = productId.trim().matches("kredi_100")?100:piece;

        // "vip_kredi" gives one VIP credit and 0 normal credits. Every other id gives 0 VIP
        // credits.
        int vpiece = productId.trim().matches("vip_kredi")?1:0;

        // piece is reassigned above, so it is not effectively final and the anonymous task cannot
        // capture it. This copy can be captured.
        int finalPiece = piece;
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            @Override
            protected String doWork() {
                return httpClient.POST(mContext.getString(R.string.server_url)+"apps/ilmikef/rec_credit.php","KEY=YOUR_API_KEY&AID="+ MainActivity.ANDROID_ID+"&orderid="+orderid+"&gtoken="+gtoken+"&time="+time+"&piece="+ finalPiece +"&vpiece=" + vpiece);
            }

            @Override
            protected void thenDoUiRelatedWork(String s) {
                // Only a body that is exactly "1" after trimming counts as success. Any other
                // reply leaves the purchase unconsumed.
                if (s.trim().matches("1")){
                    ConsumeParams consumeParams = ConsumeParams
                            .newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    // Consuming clears ownership so the same product can be bought again and stops
                    // it coming back from queryPurchasesAsync.
                    billingClient.consumeAsync(consumeParams, (billingResult, outToken) -> billingResult.getResponseCode());
                    showAlertMessage(mContext,"Kredi Yükleme Başarılı","Kredi Başarı İle Yüklendi. Teşekkür Ederiz. Kredi Miktarınızı Anasayfadan Görebilirsiniz.", R.drawable.ic_dialog_kredi_ok);
                }
            }
        });
    }

    /**
     * Re-fetches the user data, which also stops the refresh spinner when handled, and reloads the
     * unread message count.
     */
    @Override
    public void onRefresh() {
        getUserInfo();
        utils.getUnreadMessageCount(mContext);
    }
}
