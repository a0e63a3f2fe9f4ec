/*
 * Networking helpers for the screens: a blocking form POST, a connectivity check, and two server
 * calls built on that POST that run on a Needle background thread. getUnreadMessageCount writes
 * its result into MainActivity's static bottom navigation, so that view must already be set up
 * when the reply arrives. upDateFcmToken ignores its reply. Both send MainActivity.ANDROID_ID as
 * AID.
 */
package com.zenrotia.ilmikef.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenrotia.ilmikef.MainActivity;
import com.zenrotia.ilmikef.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import needle.Needle;
import needle.UiRelatedTask;

public class UTILS {

    /**
     * Sends params as a form POST and returns the reply text. Blocks, so callers run it on a
     * background thread. A failed request returns "0", the server's own failure reply.
     */
    public String POST(String url, String params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Allows 15 s to connect and 30 s per read. A timeout surfaces as an IOException and
            // so returns "0".
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body is written before getInputStream, which sends the request and reads the
            // status. An HTTP error status makes getInputStream throw, so that also ends as "0".
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads to end of stream in 8 KB chunks. Decoding once at the end keeps a
                // multi-byte UTF-8 character that is split across two chunks intact.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                return reply.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when the active one is not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    // Okunmamış (yorumlanmış ya da reddedilmiş) mesaj sayısı mesajlar sekmesinde rozet olarak gösterilir.
    public void getUnreadMessageCount(Context context) {
        Needle.onBackgroundThread().execute(new UiRelatedTask<String>() {
            @Override
            protected String doWork() {
                return POST(context.getString(R.string.server_url) + "apps/ilmikef/get_unread_message_count.php", "KEY=YOUR_API_KEY&AID=" + MainActivity.ANDROID_ID);
            }

            @Override
            protected void thenDoUiRelatedWork(String result) {
                // A reply that isn't an integer leaves the badge as it was. A failed request
                // returns "0", which parses to 0 and removes the badge.
                int count;
                try {
                    count = Integer.parseInt(result.trim());
                } catch (NumberFormatException e) {
                    return;
                }
                if (count > 0) {
                    MainActivity.bottomNavigationView.getOrCreateBadge(R.id.mesajFragment).setNumber(count);
                } else {
                    MainActivity.bottomNavigationView.removeBadge(R.id.mesajFragment);
                }
            }
        });
    }

    public void upDateFcmToken(Context context, String token) {
        String url = context.getString(R.string.server_url) + "apps/ilmikef/update_fcm_token.php";
        // The URL is built on the caller's thread, where context is used. The reply is discarded,
        // so a failed update shows only as the trace POST prints.
        Needle.onBackgroundThread().execute(() -> POST(url, "KEY=YOUR_API_KEY&AID=" + MainActivity.ANDROID_ID + "&fcmToken=" + token));
    }
}
