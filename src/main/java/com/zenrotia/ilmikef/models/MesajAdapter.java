/*
 * Binds a list of MesajModel to RecyclerView rows. Each row shows the status icon, title,
 * formatted date and durum text, with a red background when redmi == 1. A tap opens ActivityMesaj,
 * but only for three durum values, and first sends a read-status POST in the background. The
 * delete icon is blocked for two durum values; otherwise it asks for confirmation and hands the
 * server id to the delegateDelGetMessages callback.
 */
package com.zenrotia.ilmikef.models;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrotia.ilmikef.ActivityMesaj;
import com.zenrotia.ilmikef.MainActivity;
import com.zenrotia.ilmikef.R;
import com.zenrotia.ilmikef.databinding.RcvMesajRowBinding;
import com.zenrotia.ilmikef.utils.UTILS;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import needle.Needle;
import needle.UiRelatedTask;

public class MesajAdapter extends RecyclerView.Adapter<MesajAdapter.MesajHolder> {

    ArrayList<MesajModel> mesajListesi;
    /**
     * Must be assigned before a user confirms a delete, because the dialog's positive button calls
     * it directly.
     */
    public IMethods delegateDelGetMessages;
    private final UTILS utils;

    // ViewHolder Class
    public static class MesajHolder extends RecyclerView.ViewHolder {
        private final RcvMesajRowBinding binding;

        public MesajHolder(RcvMesajRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public MesajAdapter(ArrayList<MesajModel> mesajListesi) {
        this.mesajListesi = mesajListesi;
        utils = new UTILS();
    }

    @NonNull
    @Override
    public MesajHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RcvMesajRowBinding v = RcvMesajRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MesajHolder(v);
    }

    @Override
    public void onBindViewHolder(MesajHolder holder, int position) {
        /*Unix zaman damgası tarih biçimine çevriliyor*/
        long unixTimestamp = mesajListesi.get(position).tarih;
        // Example: a tarih of 86400 seconds formats as 02-01-1970 03:00:00 in the GMT+3 zone set
        // below.
        Date date = new Date(unixTimestamp * 1000L); // *1000 is to convert seconds to milliseconds
        // A new formatter is built on every bind, so no formatter instance is shared between rows.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+3")); // give a timezone reference for formatting
        String formattedDate = sdf.format(date);
        holder.binding.imgRcvMesajOkundu.setImageResource(mesajListesi.get(position).imgDurumResId);
        holder.binding.txtRcvMesajBaslik.setText(mesajListesi.get(position).baslik);
        holder.binding.txtRcvMesajTarih.setText("Tarih: " + formattedDate);
        holder.binding.txtRcvMesajDurum.setText("Durum: " + mesajListesi.get(position).durum);

        // The else branch clears the background, because a recycled holder could otherwise keep
        // the red from a row it showed earlier.
        if (mesajListesi.get(position).redmi == 1) {
            holder.binding.rcvRovLinearlayout.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.red));
        } else {
            holder.binding.rcvRovLinearlayout.setBackground(null);
        }

        holder.binding.imgMesajDelete.setOnClickListener(view -> {
            // String.matches treats its argument as a regular expression over the whole string, so
            // each '.' in these status texts accepts any character.
            if (mesajListesi.get(position).durum.matches("Bekliyor ...")) {
                Toast.makeText(holder.binding.getRoot().getContext(), "Henüz Yorumlanmamış Mesajlar Silinemez!", Toast.LENGTH_LONG).show();
            } else if (mesajListesi.get(position).durum.matches("Yorumlandı.")) {
                Toast.makeText(holder.binding.getRoot().getContext(), "Henüz Okunmamış Mesajlar Silinemez!", Toast.LENGTH_LONG).show();
            } else {
                showAlertMessageForDelete(holder, position);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            // Only these three statuses open the message; any other status shows a "not answered
            // yet" toast.
            if (mesajListesi.get(position).durum.matches("Yorumlandı.") || mesajListesi.get(position).durum.matches("Reddedildi!") || mesajListesi.get(position).durum.matches("Okundu.")) {
                try {
                    // okundu diye sunucu veri tabanına yansıttık
                    setReadMessageStatus(holder, mesajListesi.get(position).mesajServerId);
                    // Okunmamış mesaj sayısını güncelledik
                    utils.getUnreadMessageCount(holder.itemView.getContext());
                    // İmajı şu an için diğer konulardan açık olsun diye değiştirdik böylece okunmuş anlaşılıyor
                    if (!mesajListesi.get(position).durum.matches("Reddedildi!"))
                        holder.binding.imgRcvMesajOkundu.setImageResource(R.drawable.ic_mesaj_okunmus_acik);
                    // Mesaj içeriğini görüntülemek için aktiviteye mesaj nesnesini göndeririz.
                    Intent intent = new Intent(holder.itemView.getContext(), ActivityMesaj.class);
                    // MesajModel implements Serializable so it can travel as this extra.
                    intent.putExtra("mesaj", mesajListesi.get(position));
                    holder.itemView.getContext().startActivity(intent);
                } catch (Exception e) {
                    // Any exception in this sequence is printed and swallowed, so the tap then has
                    // no further effect.
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(holder.binding.getRoot().getContext(), "Bu Mesaj Henüz Cevaplanmadı!", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setReadMessageStatus(MesajHolder holder, int messageid) {
        final UTILS u = new UTILS();
        // The request is fire-and-forget: the UI callback is empty, so the server's reply is
        // discarded.
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            @Override
            protected String doWork() {
                return u.POST(holder.itemView.getContext().getString(R.string.server_url) + "apps/ilmikef/message_read_status.php",
                        "KEY=" + "YOUR_API_KEY" + "&AID=" + MainActivity.ANDROID_ID + "&messageId=" + messageid);
            }

            @Override
            protected void thenDoUiRelatedWork(String response) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mesajListesi.size();
    }

    private void showAlertMessageForDelete(MesajHolder holder, int position) {
        // Choosing HAYIR does nothing. Choosing EVET passes the row's mesajServerId to the
        // delegate, which is responsible for deleting the message and refreshing the list.
        new AlertDialog.Builder(holder.binding.getRoot().getContext())
                .setTitle("Mesaj Silinecek")
                .setMessage("Bu mesajı silmek istiyor musunuz?")
                .setNegativeButton("HAYIR", (dialog, which) -> {
                    // Hayır butonu aksiyon bırakmıyoruz
                })
                .setPositiveButton("EVET", (dialog, which) -> delegateDelGetMessages.deleteAndGetMessages(mesajListesi.get(position).mesajServerId))
                .setIcon(R.drawable.ic_dialog_info)
                .show();
    }
}
