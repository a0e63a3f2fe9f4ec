/*
 * Shows this device's messages, loaded from the server, in a RecyclerView, with three touch
 * buttons that filter them by status. getMessage posts to get_message.php on a background thread.
 * Back on the UI thread it parses the MESSAGES_DATA rows into MesajModel objects, each with a
 * status label, icon and category name, and installs a new adapter. deleteAndGetMessages does the
 * same through delget_message.php with a message id; adapters reach it through their
 * delegateDelGetMessages field. Pull-to-refresh, and onResume when MainActivity.mesajActivityDonus
 * is 1, run getMessage again. The filters read mesajListesi, which each load replaces, and compare
 * against the status labels that the parsing assigns.
 */
package com.zenrotia.ilmikef.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrotia.ilmikef.MainActivity;
import com.zenrotia.ilmikef.R;
import com.zenrotia.ilmikef.databinding.MesajFragmentBinding;
import com.zenrotia.ilmikef.models.IMethods;
import com.zenrotia.ilmikef.models.MesajAdapter;
import com.zenrotia.ilmikef.models.MesajModel;
import com.zenrotia.ilmikef.utils.UTILS;

import java.util.ArrayList;
import java.util.Objects;

import needle.Needle;
import needle.UiRelatedTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IMethods so each MesajAdapter it creates can call deleteAndGetMessages back on this
 * fragment.
 */
public class MesajFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IMethods {

    MesajFragmentBinding binding;
    UTILS utils;
    Context mesajFragmentContext;
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Full, unfiltered list from the latest load. Each load assigns a fresh list, and the filter
     * buttons build their subsets from it.
     */
    ArrayList<MesajModel> mesajListesi;
    /**
     * Last response parsed as a JSON object; besides the null check it is only read for logging.
     */
    JSONObject JS_MESSAGE_RAW;
    /**
     * Adapter over the full list. It stays null until a load finishes, and the empty-result
     * branches use that to decide whether there is a shown list to clear.
     */
    MesajAdapter mesajAdapter;
    /**
     * Replaced on every load. It is non-cancelable, so the screen stays blocked until the UI
     * callback dismisses it.
     */
    ProgressDialog mProgressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = MesajFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        utils = new UTILS();
        // Captured once here. The async callbacks and touch handlers use this field instead of
        // calling getContext again.
        mesajFragmentContext = getContext();
        // Assigned here, not in Init, since onResume may call getMessage, whose UI callback stops
        // the spinner, on a fragment that was opened offline.
        mySwipeRefreshLayout = binding.mesajSwipeRefLayout;
        // getMessage runs before Init. Its UI callback is posted to the main thread and cannot run
        // until onCreateView returns. Init runs only when connected, so offline the refresh
        // listener and button handlers are never attached.
        if (UTILS.checkInternetConnection(Objects.requireNonNull(mesajFragmentContext)))
        {
            getMessage(mesajFragmentContext);
            Init();
        }
        else
            Toast.makeText(mesajFragmentContext,"Sunucu Bağlantısı Kurulamadı. Lütfen İnterner Bağlantınızı Kotrol Edin!",Toast.LENGTH_SHORT).show();


        return view;
    }

    @Override
    public void onRefresh() {
        // Connectivity is checked again on every pull, not only at creation.
        if (UTILS.checkInternetConnection(mesajFragmentContext))
        {
            getMessage(mesajFragmentContext);
            // Unread count is refreshed through UTILS alongside the list reload, independently of
            // its result.
            utils.getUnreadMessageCount(mesajFragmentContext);
        }
        else
            Toast.makeText(mesajFragmentContext,"Sunucu Bağlantısı Kurulamadı. Lütfen İnterner Bağlantınızı Kotrol Edin!",Toast.LENGTH_SHORT).show();
    }


    /**
     * Runs only when connected. Colours the "all" button as selected before any data arrives,
     * matching what getMessage applies after a load.
     */
    private void Init()
    {
        mySwipeRefreshLayout.setOnRefreshListener(this);
        ///-----------BUTTON KONTROLLERI-----------

/////TÜMÜ BUTONU
        binding.btnMesajTumu.getBackground().setColorFilter(
                ContextCompat.getColor(mesajFragmentContext, R.color.color_main1),
                PorterDuff.Mode.SRC_ATOP);
        binding.btnMesajTumu.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.white));

        // The three handlers follow one pattern. ACTION_DOWN gives the touched button the
        // color_main1 background filter and white text, and clears the filter and sets color_main1
        // text on the other two. ACTION_UP swaps the RecyclerView adapter to the matching subset.
        binding.btnMesajTumu.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.getBackground().setColorFilter(ContextCompat.getColor(mesajFragmentContext, R.color.color_main1), PorterDuff.Mode.SRC_ATOP);
                    binding.btnMesajTumu.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.white));
                    v.invalidate();

                    binding.btnMesajYorumlanmis.getBackground().clearColorFilter();
                    binding.btnMesajYorumlanmis.setTextColor(ContextCompat.getColor(mesajFragmentContext, R.color.color_main1));
                    binding.btnMesajYorumlanmis.invalidate();

                    binding.btnMesajBekleyen.getBackground().clearColorFilter();
                    binding.btnMesajBekleyen.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                    binding.btnMesajBekleyen.invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // With nothing loaded the adapter is left as it is and the event is reported
                    // as not handled.
                    if(mesajListesi.size()==0)
                        return false;
                    // A new adapter over the same list instance rather than a copy; it gets the
                    // fragment as its delegate so delete works from this view too.
                    MesajAdapter adapter = new MesajAdapter(mesajListesi);
                    adapter.delegateDelGetMessages= MesajFragment.this; // delege işlemi
                    binding.rcvMesaj.setAdapter(adapter);
                    break;
                }
                default:
                    break;
            }
            return true;
        });
////YORUMLANMIŞ BUTONU
        binding.btnMesajYorumlanmis.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.getBackground().setColorFilter(ContextCompat.getColor(mesajFragmentContext, R.color.color_main1), PorterDuff.Mode.SRC_ATOP);
                    binding.btnMesajYorumlanmis.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.white));
                    v.invalidate();

                    binding.btnMesajTumu.getBackground().clearColorFilter();
                    binding.btnMesajTumu.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                    binding.btnMesajTumu.invalidate();

                    binding.btnMesajBekleyen.getBackground().clearColorFilter();
                    binding.btnMesajBekleyen.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                    binding.btnMesajBekleyen.invalidate();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if(mesajListesi.size()==0)
                        return false;

                    // "Yorumlanmis" collects every finished state: commented, rejected and read.
                    ArrayList<MesajModel> YorumlanmisListesi = new ArrayList<>();
                    for (int i=0;i<mesajListesi.size();i++) {

                        // String.matches is a whole-string regular expression match. The labels
                        // compared are the exact strings assigned during parsing in getMessage and
                        // deleteAndGetMessages.
                        if ((mesajListesi.get(i).getDurum().matches("Yorumlandı."))||mesajListesi.get(i).getDurum().matches("Reddedildi!")||(mesajListesi.get(i).getDurum().matches("Okundu."))) {
                            YorumlanmisListesi.add(mesajListesi.get(i));
                        }
                    }
                    MesajAdapter adapter = new MesajAdapter(YorumlanmisListesi);
                    adapter.delegateDelGetMessages= MesajFragment.this; // delege işlemi
                    binding.rcvMesaj.setAdapter(adapter);


                    break;
                }
                default:
                    break;
            }
            return true;
        });
////BEKLEYEN BUTONU

        binding.btnMesajBekleyen.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.getBackground().setColorFilter(ContextCompat.getColor(mesajFragmentContext, R.color.color_main1), PorterDuff.Mode.SRC_ATOP);
                    binding.btnMesajBekleyen.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.white));
                    v.invalidate();

                    binding.btnMesajYorumlanmis.getBackground().clearColorFilter();
                    binding.btnMesajYorumlanmis.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                    binding.btnMesajYorumlanmis.invalidate();

                    binding.btnMesajTumu.getBackground().clearColorFilter();
                    binding.btnMesajTumu.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                    binding.btnMesajTumu.invalidate();

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if(mesajListesi.size()==0)
                        return false;
                    ArrayList<MesajModel> BekleyenListesi = new ArrayList<>();
                    for (int i=0;i<mesajListesi.size();i++) {
                        // Keeps only rows whose answered flag was "f" and that no read or rejected
                        // flag later relabelled.
                        if (mesajListesi.get(i).getDurum().matches("Bekliyor ...")) {
                            BekleyenListesi.add(mesajListesi.get(i));
                        }
                    }
                    MesajAdapter adapter = new MesajAdapter(BekleyenListesi);
                    adapter.delegateDelGetMessages= MesajFragment.this; // delege işlemi
                    binding.rcvMesaj.setAdapter(adapter);
                    break;
                }
                default:
                    break;
            }
            // Returning false lets the button's own onTouchEvent also process each event after
            // this handler has run.
            return false;
        });

    }

    /**
     * Clears the list and shows a blocking spinner, then fetches in the background and rebuilds
     * the list on the UI thread.
     */
    public void getMessage(Context context) {
        // Resetting the flag means onResume reloads again only after the flag is set back to 1.
        MainActivity.mesajActivityDonus = 0;
        // Assigned before the request starts, so a filter pressed while loading sees an empty list
        // and does nothing.
        mesajListesi = new ArrayList<>();
        // Removing the adapter blanks the list while the request runs.
        binding.rcvMesaj.setAdapter(null);
        UTILS httpClient = new UTILS();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Mesajlar Alınıyor...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // Needle runs doWork on a background thread and passes its return value to
        // thenDoUiRelatedWork on the main thread, where views may be touched.
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {

            @Override
            protected String doWork() {
                // Form-encoded POST whose body carries KEY and the device's
                // MainActivity.ANDROID_ID as AID.
                return httpClient.POST(mesajFragmentContext.getString(R.string.server_url)+"apps/ilmikef/get_message.php", "KEY=YOUR_API_KEY&AID="+MainActivity.ANDROID_ID);
            }
            @Override
            protected void thenDoUiRelatedWork(String result) {


                // A trimmed body of exactly "0" is handled as a failure. The spinners are stopped
                // and the current empty list stays shown.
                if (result.trim().matches("0"))
                {
                    Toast.makeText(mesajFragmentContext,"Silme Başarısız Oldu. Lütfen İnternet Bağlantınızı Kontrol Ederek Tekrar Deneyiniz!!",Toast.LENGTH_LONG).show();
                    mySwipeRefreshLayout.setRefreshing(false);
                    mProgressDialog.dismiss();
                    return;
                }

                try {
                    JS_MESSAGE_RAW = new JSONObject(result);
                    // org.json represents a JSON null as JSONObject.NULL, whose equals(null)
                    // returns true, so this catches "MESSAGES_DATA": null.
                    if (JS_MESSAGE_RAW.get("MESSAGES_DATA").equals(null)) {
                        Toast.makeText(context, "Şuan İçin Mesajınız Yok. Ana Sayfa Bölümünden Yorum Yaptırabilirsiniz!", Toast.LENGTH_LONG).show();
                        // On a first load there is no adapter yet, and the blank list left by
                        // setAdapter(null) is already correct.
                        if (mesajAdapter != null) {
                            mesajListesi.clear();
                            mesajAdapter = new MesajAdapter(mesajListesi);
                            mesajAdapter.delegateDelGetMessages= MesajFragment.this; // delege işlemi
                            mesajAdapter.notifyDataSetChanged();
                            binding.rcvMesaj.setAdapter(mesajAdapter);
                        }
                        mySwipeRefreshLayout.setRefreshing(false);
                        mProgressDialog.dismiss();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The response is parsed a second time here instead of reusing JS_MESSAGE_RAW.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("MESSAGES_DATA");
                    System.out.println("JSARRAY: " + jsonArray+"JSRAW:"+JS_MESSAGE_RAW.toString());


                    // Declared outside the loop. A row whose answered flag is neither "t" nor "f"
                    // and has no read or rejected flag of 1 keeps the previous row's label, and
                    // its img stays 0.
                    String YorumDurum = null;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        int img = 0, MessageID, AnsweredYorum, RejectedYorum, UserID, Category;
                        String Answered, Message;
                        System.out.println(jsonArray.get(i).toString());
                        // Each row is a positional array. 0 is the message id, 2 the send time in
                        // Unix seconds (shown as the date), 3 the category code, 4 the answered
                        // flag "t"/"f", and 5 the text. 8 is the rejected flag and 9 the read flag.
                        // Columns 1, 6 and 7 are not read.
                        MessageID = jsonArray.getJSONArray(i).getInt(0);
                        UserID = jsonArray.getJSONArray(i).getInt(2);
                        Category = jsonArray.getJSONArray(i).getInt(3);
                        Answered = jsonArray.getJSONArray(i).getString(4);
                        Message = jsonArray.getJSONArray(i).getString(5);
                        // A JSON null read flag prints as "null" and becomes 0; any other value
                        // must parse as an int or the row throws.
                        AnsweredYorum = jsonArray.getJSONArray(i).get(9).toString().matches("null") ? 0 : jsonArray.getJSONArray(i).getInt(9);
                        // 33: red bilgisi yok
                        RejectedYorum = jsonArray.getJSONArray(i).get(8).toString().matches("null") ? 33 : jsonArray.getJSONArray(i).getInt(8);
                        System.out.println(MessageID + "--" + UserID + " " + Category + "--" + Answered + "-------" + Message + "REDMI:" + RejectedYorum);

                        if (!jsonArray.getJSONArray(i).get(8).equals(null)) {
                            RejectedYorum = jsonArray.getJSONArray(i).getInt(8);
                        }
                        // Later checks override earlier ones. Example: answered "t", rejected 0,
                        // read 1 gives "Yorumlandı." first and then "Okundu.". Answered "f" with
                        // read 1 also ends as "Okundu.".
                        if (Answered.matches("f")) {
                            YorumDurum = "Bekliyor ...";
                            img = R.drawable.ic_mesaj_okunmamis;
                        } else if (Answered.matches("t") && RejectedYorum != 1) {
                            YorumDurum = "Yorumlandı.";
                            img = R.drawable.ic_mesaj_okunmus;
                        }


                        if (AnsweredYorum == 1) {
                            YorumDurum = "Okundu.";
                            img = R.drawable.ic_mesaj_okunmus_acik;
                        }

                        // Rejected wins over every other state. Rows with rejected 1 and answered
                        // "t" skip the "Yorumlandı." branch above, then land here.
                        if (RejectedYorum == 1) {
                            YorumDurum = "Reddedildi!";
                            img = R.drawable.ic_mesaj_red;


                        }
                        String Kategoriadi;
                        // Category codes 1 to 5 map to the fixed Turkish titles; any other code
                        // shows "ERROR".
                        switch (Category) {
                            case 1:
                                Kategoriadi = "HAYAT ÇİZGİSİ";
                                break;
                            case 2:
                                Kategoriadi = "AKIL ÇİZGİSİ";
                                break;
                            case 3:
                                Kategoriadi = "KALP ÇİZGİSİ";
                                break;
                            case 4:
                                Kategoriadi = "EVLİLİK ÇİZGİSİ";
                                break;
                            case 5:
                                Kategoriadi = "TÜM EL ÇİZGİLERİ";
                                break;
                            default:
                                Kategoriadi = "ERROR";
                        }
                        // The rejected value is stored as well, with 33 for a missing flag,
                        // alongside the derived label and icon.
                        mesajListesi.add(new MesajModel(img, MessageID, Kategoriadi, UserID, YorumDurum, Message, RejectedYorum));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached on success and after any parse failure, so the spinners always stop
                // here.
                mProgressDialog.dismiss();
                mySwipeRefreshLayout.setRefreshing(false);

                // The adapter is replaced instead of notified; the layout manager is set again on
                // each load.
                mesajAdapter = new MesajAdapter(mesajListesi);
                mesajAdapter.delegateDelGetMessages= MesajFragment.this; // delege işlemi
                binding.rcvMesaj.setLayoutManager(new LinearLayoutManager(context));
                binding.rcvMesaj.setAdapter(mesajAdapter);
                // After every load the full list is shown, so the "all" button is given the
                // selected colours and the two filters are reset to match.
                binding.btnMesajTumu.setPressed(true);
                binding.btnMesajTumu.invalidate();
                //TÜMÜ butonu basılmış görünüme çevrildi
                binding.btnMesajTumu.setPressed(true);
                binding.btnMesajTumu.getBackground().setColorFilter(ContextCompat.getColor(mesajFragmentContext, R.color.color_main1), PorterDuff.Mode.SRC_ATOP);
                binding.btnMesajTumu.setTextColor(ContextCompat.getColor(mesajFragmentContext, R.color.white));
                binding.btnMesajTumu.invalidate();

                binding.btnMesajYorumlanmis.getBackground().clearColorFilter();
                binding.btnMesajYorumlanmis.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                binding.btnMesajYorumlanmis.invalidate();

                binding.btnMesajBekleyen.getBackground().clearColorFilter();
                binding.btnMesajBekleyen.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                binding.btnMesajBekleyen.invalidate();
            }
        });
    }

    /**
     * Called by an adapter through its delegate field. The server deletes the given message and
     * returns the remaining list in the same format, which is parsed as in getMessage.
     */
    @Override
    public void deleteAndGetMessages(int messageid) {
        mesajListesi = new ArrayList<>();
        binding.rcvMesaj.setAdapter(null);
        // Runs before the new adapter exists, so it touches the previous one; it requires a load
        // to have finished already or mesajAdapter is null here.
        this.mesajAdapter.delegateDelGetMessages= MesajFragment.this; // delege işlemi
        UTILS httpClient = new UTILS();
        mProgressDialog = new ProgressDialog(mesajFragmentContext);
        mProgressDialog.setMessage("Mesajlar Alınıyor...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {

            @Override
            protected String doWork() {
                // Same body as getMessage plus messageId, sent to delget_message.php.
                return httpClient.POST(mesajFragmentContext.getString(R.string.server_url)+"apps/ilmikef/delget_message.php", "KEY=YOUR_API_KEY&AID="+MainActivity.ANDROID_ID+"&messageId="+messageid);
            }
            @Override
            protected void thenDoUiRelatedWork(String result) {

                if (result.trim().matches("0"))
                {
                    Toast.makeText(mesajFragmentContext,"Silme Başarısız Oldu. Lütfen İnternet Bağlantınızı Kontrol Ederek Tekrar Deneyiniz!!",Toast.LENGTH_LONG).show();
                    mySwipeRefreshLayout.setRefreshing(false);
                    mProgressDialog.dismiss();
                    return;
                }

                try {
                    JS_MESSAGE_RAW = new JSONObject(result);
                    // Same JSON-null check as in getMessage, here for the list after deletion.
                    if (JS_MESSAGE_RAW.get("MESSAGES_DATA").equals(null)) {

                        Toast.makeText(mesajFragmentContext, "Şuan İçin Mesajınız Yok. Ana Sayfa Bölümünden Yorum Yaptırabilirsiniz!", Toast.LENGTH_LONG).show();
                        // Unlike the branch in getMessage, the adapter built here is not given the
                        // fragment as its delegate.
                        if (mesajAdapter != null) {
                            mesajListesi.clear();
                            mesajAdapter = new MesajAdapter(mesajListesi);
                            mesajAdapter.notifyDataSetChanged();
                            binding.rcvMesaj.setAdapter(mesajAdapter);
                        }
                        mySwipeRefreshLayout.setRefreshing(false);
                        mProgressDialog.dismiss();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    JSONArray jsonArray = obj.getJSONArray("MESSAGES_DATA");
                    System.out.println("JSARRAY: " + jsonArray+"JSRAW:"+obj);


                    String YorumDurum = null;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        int img = 0, MessageID, AnsweredYorum, RejectedYorum, UserID, Category;
                        String Answered, Message;
                        System.out.println(jsonArray.get(i).toString());

                        MessageID = jsonArray.getJSONArray(i).getInt(0);
                        UserID = jsonArray.getJSONArray(i).getInt(2);
                        Category = jsonArray.getJSONArray(i).getInt(3);
                        Answered = jsonArray.getJSONArray(i).getString(4);
                        Message = jsonArray.getJSONArray(i).getString(5);


                        System.out.println(MessageID + "--" + UserID + " " + Category + "--" + Answered + "-------" + Message);

                        AnsweredYorum = jsonArray.getJSONArray(i).get(9).toString().matches("null")?0:jsonArray.getJSONArray(i).getInt(9);

                        // 33: red bilgisi yok
                        RejectedYorum = jsonArray.getJSONArray(i).get(8).equals(null) ? 33 : jsonArray.getJSONArray(i).getInt(8);

                        if (Answered.matches("f")) {
                            YorumDurum = "Bekliyor ...";
                            img = R.drawable.ic_mesaj_okunmamis;
                        } else if (Answered.matches("t") && RejectedYorum != 1) {
                            YorumDurum = "Yorumlandı.";
                            img = R.drawable.ic_mesaj_okunmus;
                        }

                        if (AnsweredYorum == 1) {
                            YorumDurum = "Okundu.";
                            img = R.drawable.ic_mesaj_okunmus_acik;

                        }

                        if (RejectedYorum == 1) {
                            YorumDurum = "Reddedildi!";
                            img = R.drawable.ic_mesaj_red;


                        }
                        String Kategoriadi;
                        switch (Category) {
                            case 1:
                                Kategoriadi = "HAYAT ÇİZGİSİ";
                                break;
                            case 2:
                                Kategoriadi = "AKIL ÇİZGİSİ";
                                break;
                            case 3:
                                Kategoriadi = "KALP ÇİZGİSİ";
                                break;
                            case 4:
                                Kategoriadi = "EVLİLİK ÇİZGİSİ";
                                break;
                            case 5:
                                Kategoriadi = "TÜM EL ÇİZGİLERİ";
                                break;
                            default:
                                Kategoriadi = "ERROR";
                        }
                        mesajListesi.add(new MesajModel(img, MessageID, Kategoriadi, UserID, YorumDurum, Message, RejectedYorum));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // As in getMessage, the full list is installed and the "all" button is shown as
                // selected.
                mProgressDialog.dismiss();
                mySwipeRefreshLayout.setRefreshing(false);
                mesajAdapter = new MesajAdapter(mesajListesi);
                mesajAdapter.delegateDelGetMessages= MesajFragment.this; // delege işlemi
                binding.rcvMesaj.setLayoutManager(new LinearLayoutManager(mesajFragmentContext));
                binding.rcvMesaj.setAdapter(mesajAdapter);
                binding.btnMesajTumu.setPressed(true);

                //TÜMÜ butonu basılmış görünüme çevrildi

                binding.btnMesajTumu.getBackground().setColorFilter(ContextCompat.getColor(mesajFragmentContext, R.color.color_main1), PorterDuff.Mode.SRC_ATOP);
                binding.btnMesajTumu.setTextColor(ContextCompat.getColor(mesajFragmentContext, R.color.white));
                binding.btnMesajTumu.invalidate();

                binding.btnMesajYorumlanmis.getBackground().clearColorFilter();
                binding.btnMesajYorumlanmis.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                binding.btnMesajYorumlanmis.invalidate();

                binding.btnMesajBekleyen.getBackground().clearColorFilter();
                binding.btnMesajBekleyen.setTextColor(ContextCompat.getColor(mesajFragmentContext,R.color.color_main1));
                binding.btnMesajBekleyen.invalidate();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and unread count are reloaded on resume only when the flag is 1.
        if (MainActivity.mesajActivityDonus==1) {
            utils.getUnreadMessageCount(mesajFragmentContext);
            getMessage(mesajFragmentContext);
        }

    }
}
