/*
 * Collects up to six palm photos from the camera or the gallery into six image slots, then posts
 * them as base64 JPEGs, together with the reading type, to the server's rec_message endpoint. Each
 * pick fills the first empty slot: the slot is checked when the picker is launched and looked up
 * again when the result comes back. The clear button empties every slot. A reply of "1" sends the
 * user to MainActivity's message list, and the messages button goes there directly.
 */
package com.zenrotia.ilmikef;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenrotia.ilmikef.databinding.ActivityUploadBinding;
import com.zenrotia.ilmikef.databinding.DigalogBilgilendirmeBinding;
import com.zenrotia.ilmikef.utils.UTILS;
import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;

import needle.Needle;
import needle.UiRelatedTask;

public class ActivityUpload extends AppCompatActivity {
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * thumbnail from a gallery URI.
     */
    private static final int KAMERA = 1;
    private static final int GALERI = 2;

    ActivityUploadBinding binding;
    /**
     * The six slots in screen order. A slot counts as filled while its drawable is non-null, and
     * uploads number the images in this order.
     */
    ImageView[] resimler;
    /**
     * Reading type from the launching intent, sent unchanged as the secim parameter; it is 0 when
     * the extra is absent.
     */
    int secim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 1 hayat, 2 akıl, 3 kalp, 4 evlilik, 5 tüm el çizgileri
        secim = getIntent().getIntExtra("secim", 0);
        resimler = new ImageView[]{binding.imgUpload1, binding.imgUpload2, binding.imgUpload3,
                binding.imgUpload4, binding.imgUpload5, binding.imgUpload6};

        binding.btnTakePhoto.setOnClickListener(v -> resimIste(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), KAMERA));
        binding.btnSelectPhoto.setOnClickListener(v -> resimIste(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALERI));
        binding.btnUploadTemizle.setOnClickListener(v -> {
            // Setting the drawable to null is what bosResim reads as empty, so cleared slots are
            // the first to be refilled.
            for (ImageView resim : resimler) resim.setImageDrawable(null);
        });
        binding.btnOrnekResimleriGor.setOnClickListener(v -> ornekResimleriGoster());
        binding.btnUploadYukle.setOnClickListener(v -> yukle());
        binding.btnMesajlarimaGit.setOnClickListener(v -> mesajlarimaGit());

        binding.adViewUpload.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns the first slot with no drawable, or null when all six hold an image. Both the pick
     * guard and the result handler use it, so images always fill from the lowest free slot.
     */
    private ImageView bosResim() {
        for (ImageView resim : resimler) {
            if (resim.getDrawable() == null) return resim;
        }
        return null;
    }

    private void resimIste(Intent intent, int kaynak) {
        // Checked before launching so the picker never opens when there is nowhere to put its
        // result.
        if (bosResim() == null) {
            Toast.makeText(this, "En Fazla 6 Fotoğraf Ekleyebilirsiniz!", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent, kaynak);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The slot is looked up again because the result arrives later. When all slots are full it
        // is null and the result is dropped.
        ImageView resim = bosResim();
        if (resultCode != RESULT_OK || data == null || resim == null) return;
        Bitmap bitmap = null;
        if (requestCode == KAMERA) {
            // Without an output URI, the capture intent returns only a small thumbnail bitmap
            // under the "data" extra, so camera photos are stored and sent at that size.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == GALERI) {
            // A decoding failure is only printed: bitmap stays null and the slot stays empty.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) resim.setImageBitmap(bitmap);
    }

    private void ornekResimleriGoster() {
        DigalogBilgilendirmeBinding dialogBinding = DigalogBilgilendirmeBinding.inflate(getLayoutInflater());
        dialogBinding.txtBilgilendimeAdet.setText("Örnekteki gibi avuç içinizin net göründüğü en az 1, en fazla 6 fotoğraf gönderiniz.");
        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.btnBilgilendirmeAnladim.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Only slots backed by a BitmapDrawable are sent, numbered by how many were sent so far. With
     * slots 1 and 3 filled, the parameters are resim1 and resim2. Each image becomes a JPEG at
     * quality 90, then base64 without line breaks, then URL-encoded, because base64's + / = would
     * otherwise be read as form syntax (+ would arrive as a space).
     */
    private void yukle() {
        StringBuilder params = new StringBuilder("KEY=YOUR_API_KEY&AID=" + MainActivity.ANDROID_ID + "&secim=" + secim);
        int adet = 0;
        try {
            for (ImageView resim : resimler) {
                if (!(resim.getDrawable() instanceof BitmapDrawable)) continue;
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ((BitmapDrawable) resim.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                adet++;
                params.append("&resim").append(adet).append('=')
                        .append(URLEncoder.encode(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // adet stays 0 when every slot is empty, and in that case nothing is posted.
        if (adet == 0) {
            Toast.makeText(this, "Lütfen Önce Avuç İçinizin Fotoğrafını Ekleyin!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled until the reply arrives so repeated taps don't send the same photos twice. It
        // is re-enabled in the UI callback whatever the outcome.
        binding.btnUploadYukle.setEnabled(false);
        final UTILS u = new UTILS();
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            @Override
            protected String doWork() {
                // Runs off the main thread because UTILS.POST blocks. A failed request comes back
                // as "0" and so takes the failure branch.
                return u.POST(getString(R.string.server_url) + "apps/ilmikef/rec_message.php", params.toString());
            }

            @Override
            protected void thenDoUiRelatedWork(String response) {
                binding.btnUploadYukle.setEnabled(true);
                // Only a reply that is exactly "1" after trimming counts as success; any other
                // text shows the failure toast.
                if (response.trim().matches("1")) {
                    Toast.makeText(ActivityUpload.this, "Fotoğraflarınız Gönderildi. Yorumunuz Mesajlar Bölümüne Gelecektir.", Toast.LENGTH_LONG).show();
                    mesajlarimaGit();
                } else {
                    Toast.makeText(ActivityUpload.this, "Gönderim Başarısız Oldu. Kredinizi, Günlük Limitinizi ve İnternet Bağlantınızı Kontrol Ederek Tekrar Deneyiniz!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The extra mesaj = 7 makes MainActivity open its message list, as the messages tests also
     * rely on. CLEAR_TOP closes whatever sits above an existing MainActivity in the task, and
     * finish removes this screen so Back doesn't return to it.
     */
    private void mesajlarimaGit() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("mesaj", 7);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
