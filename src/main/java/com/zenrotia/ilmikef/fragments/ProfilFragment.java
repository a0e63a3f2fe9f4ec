/*
 * Shows and saves the user's profile form. init runs only when the connection check passes. It
 * fills three dropdowns from string-array resources. When the default SharedPreferences hold
 * IsRecorded == 1, it restores the saved values and locks the form. The save button validates the
 * inputs and then requests a Firebase Cloud Messaging token. registerUser then POSTs the profile
 * on a Needle background thread and handles the reply on the UI thread. The fields el, iliski,
 * cinsiyet, yas and eposta are shared state: the dropdown listeners and the restore step write
 * them, the validation reads them, and registerUser sends them.
 */
package com.zenrotia.ilmikef.fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenrotia.ilmikef.MainActivity;
import com.zenrotia.ilmikef.R;
import com.zenrotia.ilmikef.databinding.ProfilFragmentBinding;
import com.zenrotia.ilmikef.utils.UTILS;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import needle.Needle;
import needle.UiRelatedTask;

/**
 * The View.OnClickListener implementation serves only the copy-UID button; every other click in
 * the form is handled by a lambda set in init.
 */
public class ProfilFragment extends Fragment implements View.OnClickListener {
    Context mContext;
    ProfilFragmentBinding binding;

    /**
     * 33 marks "nothing chosen yet". The save handler rejects the form while el, iliski or
     * cinsiyet still equal 33. A dropdown pick overwrites the value with the clicked position,
     * counted from 0.
     */
    int el = 33;
    int iliski = 33;
    int yas = 33;
    int cinsiyet = 33;
    /**
     * Stays null until a saved profile is restored or the save handler reads the email field.
     */
    String eposta = null;
    /**
     * A new dialog is created on each registerUser call and is dismissed in that call's response
     * callback.
     */
    ProgressDialog mProgressDialog;

    public ProfilFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfilFragmentBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        // The context is captured once here and used by later toasts and the background request;
        // requireNonNull throws if the fragment has no context at this point.
        mContext = getContext();
        // When the check fails, init is skipped, so no adapters or click listeners are attached
        // and the form does nothing until the view is created again.
        if (UTILS.checkInternetConnection(Objects.requireNonNull(mContext)))
            init();
        else {
            Toast.makeText(mContext, "Sunucu Bağlantısı Kurulamadı. Lütfen İnterner Bağlantınızı Kotrol Edin!", Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.imgBtnProfilCopyUID.getId()) {
            // A stored UID of 0, which is also the default when none is saved, is treated as "not
            // created yet".
            int myUid = PreferenceManager.getDefaultSharedPreferences(requireActivity().getApplicationContext()).getInt("UID", 0);
            if (myUid != 0) {
                setClipboard(mContext, String.valueOf(myUid));
                Toast.makeText(mContext, "UID Değeri Kopyalandı.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "UID Değeri Henüz Oluşturlmamış", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public void init() {
        binding.imgBtnProfilCopyUID.setOnClickListener(this);
        // Each adapter's item order follows its string array, so a list position here is the same
        // index that is stored in preferences and sent to the server.
        String[] ElArrayStr = getResources().getStringArray(R.array.El);
        ArrayAdapter<String> ArrayAdptEl = new ArrayAdapter<>
                (getActivity(), R.layout.spinner_row_model, ElArrayStr);

        String[] iliskiArrayStr = getResources().getStringArray(R.array.iliski);
        ArrayAdapter<String> ArrayAdptiliski = new ArrayAdapter<>
                (getActivity(), R.layout.spinner_row_model, iliskiArrayStr);
        String[] cinsiyetArrayTxt = getResources().getStringArray(R.array.cinsiyet);
        ArrayAdapter<String> ArrayAdptCinsiyet = new ArrayAdapter<>
                (getActivity(), R.layout.spinner_row_model, cinsiyetArrayTxt);

        binding.autoCompleteTextViewiliski.setAdapter(ArrayAdptiliski);
        binding.autoCompleteTextViewEl.setAdapter(ArrayAdptEl);
        binding.autoCompleteTextViewCinsiyet.setAdapter(ArrayAdptCinsiyet);

        // Only the clicked position is kept, not the displayed text.
        binding.autoCompleteTextViewiliski.setOnItemClickListener((adapterView, view, iiliski, l) -> iliski = iiliski);
        binding.autoCompleteTextViewEl.setOnItemClickListener((adapterView, view, iel, l) -> el = iel);
        binding.autoCompleteTextViewCinsiyet.setOnItemClickListener((adapterView, view, icinsiyet, l) -> {
            cinsiyet = icinsiyet;
            // Position 0 keeps the default start icon; any other position switches the field to a
            // different drawable.
            if (icinsiyet == 0) {
                binding.profilFragmentSpnCinsiyet.setStartIconDrawable(R.drawable.ic_spinner_cinsiyet);
            } else {
                binding.profilFragmentSpnCinsiyet.setStartIconDrawable(R.drawable.ic_cinsiyet_erkek);
            }
        });

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity().getApplicationContext());
        // IsRecorded == 1 means a profile was saved before, so its values are restored and every
        // input is disabled until the edit icon is tapped.
        int IsRecorded = defaultSharedPreferences.getInt("IsRecorded", 0);
        if (IsRecorded == 1) {
            binding.btnProfilKaydet.setEnabled(false);
            binding.profilEdtYas.setEnabled(false);
            binding.autoCompleteTextViewEl.setEnabled(false);
            binding.autoCompleteTextViewiliski.setEnabled(false);
            binding.autoCompleteTextViewCinsiyet.setEnabled(false);
            int myUID = defaultSharedPreferences.getInt("UID", 0);
            int yass = defaultSharedPreferences.getInt("yas", 0);
            // Restoring these indices replaces the 33 markers, so an edit-and-save passes the
            // selection checks without picking again.
            el = defaultSharedPreferences.getInt("el", 0);
            iliski = defaultSharedPreferences.getInt("iliski", 0);
            cinsiyet = defaultSharedPreferences.getInt("cinsiyet", 0);
            eposta = defaultSharedPreferences.getString("eposta", "");
            binding.profilEdtYas.setText(String.valueOf(yass));
            binding.profilEdtEposta.setText(eposta);
            binding.profilEdtEposta.setEnabled(false);
            binding.profilEdtYas.setEnabled(false);
            // The stored index must lie within the matching string array, or getItem throws.
            // Passing false as the filter flag sets the text without opening the dropdown.
            binding.autoCompleteTextViewiliski.setText(binding.autoCompleteTextViewiliski.getAdapter().getItem(iliski).toString(), false);
            binding.autoCompleteTextViewEl.setText(binding.autoCompleteTextViewEl.getAdapter().getItem(el).toString(), false);
            binding.autoCompleteTextViewCinsiyet.setText(binding.autoCompleteTextViewCinsiyet.getAdapter().getItem(cinsiyet).toString(), false);
            binding.txtProfilIUD.setText("UID: " + myUID);
        }

        // The checks run in order, and the first failure shows a toast and returns. The token
        // request starts only after every check passes.
        binding.btnProfilKaydet.setOnClickListener(view -> {
            if (binding.profilEdtYas.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Lütfen Yaşınızı Giriniz", Toast.LENGTH_LONG).show();
                return;
            }

            if (binding.profilEdtEposta.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Lütfen E-Posta Adresinizi Giriniz, E-posta Boş Olamaz", Toast.LENGTH_LONG).show();
                return;
            }

            if (!isEmailValid(binding.profilEdtEposta.getText().toString())) {
                Toast.makeText(getActivity(), "Lütfen Geçerli Bir E-Posta Adresinizi Giriniz", Toast.LENGTH_LONG).show();
                return;
            }
            if (el == 33) {
                Toast.makeText(getActivity(), "Lütfen Kullandığınız Eli Seçiniz", Toast.LENGTH_LONG).show();
                return;
            }
            if (iliski == 33) {
                Toast.makeText(getActivity(), "Lütfen İlişki Durumunuzu Seçiniz", Toast.LENGTH_LONG).show();
                return;
            }
            if (cinsiyet == 33) {
                Toast.makeText(getActivity(), "Lütfen Cinsiyetinizi Seçiniz", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // Non-integer input such as "25.5" throws here and is reported as an age error.
                // Because the parse comes first, eposta is updated only when the age parses.
                yas = Integer.parseInt(binding.profilEdtYas.getText().toString());
                eposta = binding.profilEdtEposta.getText().toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Lütfen Yaşınızı Sadece Tam Sayı Olarak Giriniz!", Toast.LENGTH_LONG).show();
                return;
            }
            // Ages 0 through 120 inclusive are accepted: 120 passes and 121 is rejected.
            if (yas < 0 || yas > 120) {
                Toast.makeText(getActivity(), "Lütfen Yaşınızı 18-100 arası giriniz!", Toast.LENGTH_LONG).show();
                return;
            }
            regWithFcmToken();
        });

        // Re-enables every input and relabels the save button; a successful update response sets
        // the label back to KAYDET.
        binding.imgProfilEdit.setOnClickListener(view -> {
            binding.btnProfilKaydet.setEnabled(true);
            binding.profilEdtYas.setEnabled(true);
            binding.profilEdtEposta.setEnabled(true);
            binding.autoCompleteTextViewiliski.setEnabled(true);
            binding.autoCompleteTextViewEl.setEnabled(true);
            binding.autoCompleteTextViewCinsiyet.setEnabled(true);
            binding.btnProfilKaydet.setText("GÜNCELLE");
        });
    }

    /*Firebase Cloud Messaging Token alınıyor, eğer alınırsa cihaz için FCM bildirimleri almak üzere
     * bir token oluşturuluyor buda token değerini bize geri döndrürüyor. */
    private void regWithFcmToken() {
        // The listener runs after the token task completes: a failed task shows a toast and stops,
        // and a successful one passes the token on to registerUser.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Toast.makeText(mContext, "Beklenmeyen Bir Hata Oluştu Lütfen Daha Sonra Tekrar Deneyiniz!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Get the FIREbase token
            String FCMToken = task.getResult();
            registerUser(FCMToken);
        });
    }

    private void registerUser(String FCMtoken) {
        final UTILS u = new UTILS();
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Kayıt Yapılıyor...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Because the dialog is cancelable, the user can dismiss it, but the request keeps running
        // and its response is still handled.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        // doWork runs on a background thread, and its returned string is passed to
        // thenDoUiRelatedWork on the UI thread.
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            @Override
            protected String doWork() {
                // Only eposta goes through Uri.encode; the other values are ints or are appended
                // as they are. kredi is fixed at 75 and vkredi at 0.
                return u.POST(mContext.getString(R.string.server_url) + "apps/ilmikef/rec_user.php", "AID=" + MainActivity.ANDROID_ID + "&KEY=" + "YOUR_API_KEY" + "&yas=" + yas
                        + "&el=" + el + "&iliski=" + iliski + "&kredi=" + 75 + "&eposta=" + Uri.encode(eposta) + "&fcmToken=" + FCMtoken + "&cinsiyet=" + cinsiyet + "&vkredi=0");
            }

            @Override
            protected void thenDoUiRelatedWork(String response) {
                // matches is a whole-string regex match on the trimmed reply. "1" is handled as a
                // first registration and "BAŞARILI" as an update; both lock the form and navigate
                // to the home destination, and any other reply shows an error toast.
                if (response.trim().matches("1")) {
                    Toast.makeText(mContext, "Profil Bilgileri Kaydedildi. 75 Kredi Hediye Hesabınıza Yüklendi!", Toast.LENGTH_SHORT).show();
                    binding.btnProfilKaydet.setEnabled(false);
                    binding.profilEdtYas.setEnabled(false);
                    binding.profilEdtEposta.setEnabled(false);
                    binding.autoCompleteTextViewiliski.setEnabled(false);
                    binding.autoCompleteTextViewEl.setEnabled(false);
                    MainActivity.navController.navigate(R.id.anasayfaFragment);
                } else if (response.trim().matches("BAŞARILI")) {
                    Toast.makeText(mContext, "Kayıt Güncellendi!", Toast.LENGTH_SHORT).show();
                    binding.btnProfilKaydet.setEnabled(false);
                    binding.profilEdtYas.setEnabled(false);
                    binding.profilEdtEposta.setEnabled(false);
                    binding.autoCompleteTextViewiliski.setEnabled(false);
                    binding.autoCompleteTextViewEl.setEnabled(false);
                    binding.btnProfilKaydet.setText("KAYDET");
                    MainActivity.navController.navigate(R.id.anasayfaFragment);
                } else {
                    Toast.makeText(mContext, "Beklenmeyen Bir Hata Oluştu Lütfen Daha Sonra Tekrar Deneyiniz!", Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, so the spinner closes whatever the reply was.
                mProgressDialog.dismiss();
            }
        });
    }

    private void setClipboard(Context context, String copiedText) {
        // Replaces the current primary clip with a plain-text clip labelled "Copied Text".
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", copiedText);
        clipboard.setPrimaryClip(clip);
    }
}
