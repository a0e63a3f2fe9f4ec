// Stand-in for the app's server, which can't be had here: the apps/ilmikef/*.php endpoints that
// the app calls, served by the JDK's HTTP server and doing their work on a PostgreSQL database
// whose schema (schema.sql beside this folder) is applied at each start. Settings come from system
// properties or the environment: ilmikef.port / ILMIKEF_PORT (8080, as R.string.server_url),
// ilmikef.db.url / ILMIKEF_DB_URL, ilmikef.db.user / ILMIKEF_DB_USER, ilmikef.db.password /
// ILMIKEF_DB_PASSWORD, ilmikef.schema / ILMIKEF_SCHEMA. The KEY field is not checked.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class IlmikefServer {
    static final String DB_URL = setting("ilmikef.db.url", "ILMIKEF_DB_URL", "jdbc:postgresql://localhost:5432/ilmikef");
    static final String DB_USER = setting("ilmikef.db.user", "ILMIKEF_DB_USER", "ilmikef");
    static final String DB_PASSWORD = setting("ilmikef.db.password", "ILMIKEF_DB_PASSWORD", "ilmikef");
    private static final String PREFIX = "/apps/ilmikef/";
    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("İlmikef server stand-in on http://localhost:" + server.getAddress().getPort() + PREFIX);
    }

    /** Applies the schema and starts serving, once per process; a port already served is left to its server. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        try (Connection c = db(); Statement st = c.createStatement()) {
            st.execute(new String(Files.readAllBytes(Paths.get(setting("ilmikef.schema", "ILMIKEF_SCHEMA", "stubs/server/schema.sql"))), StandardCharsets.UTF_8));
        }
        int port = Integer.parseInt(setting("ilmikef.port", "ILMIKEF_PORT", "8080"));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            System.out.println("Port " + port + " is already served; using that server.");
            return;
        }
        server.createContext(PREFIX, IlmikefServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static Connection db() throws SQLException {
        return DriverManager.getConnection(DB_URL, DB_USER, DB_PASSWORD);
    }

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property, System.getenv(env));
        return value != null ? value : fallback;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            reply = reply(exchange.getRequestURI().getPath().substring(PREFIX.length()), form);
        } catch (Exception e) {
            e.printStackTrace();
            reply = "0";
        }
        byte[] body = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply text of one endpoint; null for an endpoint that does not exist. */
    static String reply(String endpoint, Map<String, String> form) throws SQLException {
        String aid = form.get("AID");
        try (Connection c = db()) {
            // The server's daily refill: on a new day the asking device's limits go back to the defaults, 3 and 5.
            update(c, "UPDATE kullanicilar SET gunluklimit = DEFAULT, reklamlimit = DEFAULT, limit_gunu = DEFAULT"
                    + " WHERE aid = ? AND limit_gunu < (now() AT TIME ZONE INTERVAL '+03:00' - INTERVAL '30 minutes')::date", aid);
            switch (endpoint) {
                case "check_user.php":
                    return value(c, "SELECT json_build_object('USER_DATA', (SELECT json_agg(u) FROM ("
                            + " SELECT k.pid AS \"PID\", k.yas, k.el, k.iliski, k.cinsiyet, k.eposta, k.kredi, k.vkredi, k.gunluklimit, k.reklamlimit,"
                            + " a.bakimdami, a.kredi_kazanma_kapat, a.versiyon, a.mecburi_guncelleme, a.reklam_kredi"
                            + " FROM kullanicilar k CROSS JOIN ayarlar a WHERE k.aid = ?) u))", aid);
                case "rec_user.php": {
                    Object[] profile = {number(form, "yas"), number(form, "el"), number(form, "iliski"), number(form, "cinsiyet"),
                            form.get("eposta"), form.get("fcmToken"), aid};
                    if (update(c, "UPDATE kullanicilar SET yas = ?, el = ?, iliski = ?, cinsiyet = ?, eposta = ?, fcm_token = ? WHERE aid = ?", profile) > 0) {
                        return "BAŞARILI";
                    }
                    update(c, "INSERT INTO kullanicilar (yas, el, iliski, cinsiyet, eposta, fcm_token, aid, kredi, vkredi) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                            profile[0], profile[1], profile[2], profile[3], profile[4], profile[5], aid, number(form, "kredi"), number(form, "vkredi"));
                    return "1";
                }
                case "get_message.php":
                    return messages(c, aid);
                case "delget_message.php":
                    update(c, "DELETE FROM mesajlar WHERE id = ? AND kullanici_id = (SELECT pid FROM kullanicilar WHERE aid = ?)", number(form, "messageId"), aid);
                    return messages(c, aid);
                case "message_read_status.php":
                    update(c, "UPDATE mesajlar SET okundu = 1 WHERE id = ? AND kullanici_id = (SELECT pid FROM kullanicilar WHERE aid = ?)", number(form, "messageId"), aid);
                    return "1";
                case "get_unread_message_count.php":
                    return value(c, "SELECT count(*) FROM mesajlar m JOIN kullanicilar k ON k.pid = m.kullanici_id"
                            + " WHERE k.aid = ? AND (m.yorumlandi OR m.reddedildi = 1) AND m.okundu IS DISTINCT FROM 1", aid);
                case "update_fcm_token.php":
                    return update(c, "UPDATE kullanicilar SET fcm_token = ? WHERE aid = ?", form.get("fcmToken"), aid) > 0 ? "1" : "0";
                case "rec_credit.php":
                    return recCredit(c, aid, form);
                case "rec_credit_ads.php": {
                    String limit = value(c, "UPDATE kullanicilar SET kredi = kredi + ?, reklamlimit = reklamlimit - 1"
                            + " WHERE aid = ? AND reklamlimit > 0 RETURNING reklamlimit", number(form, "piece"), aid);
                    return limit != null ? limit : "-1";
                }
                case "rec_message.php":
                    return recMessage(c, aid, form);
                default:
                    return null;
            }
        }
    }

    /** The device's messages, newest first, each row in the column order the app reads. */
    private static String messages(Connection c, String aid) throws SQLException {
        return value(c, "SELECT json_build_object('MESSAGES_DATA', (SELECT json_agg(json_build_array(m.id, m.kullanici_id,"
                + " m.gonderim_zamani, m.kategori, CASE WHEN m.yorumlandi THEN 't' ELSE 'f' END, m.yorum, m.yorumcu,"
                + " m.yorum_zamani, m.reddedildi, m.okundu) ORDER BY m.id DESC)"
                + " FROM mesajlar m JOIN kullanicilar k ON k.pid = m.kullanici_id WHERE k.aid = ?))", aid);
    }

    /** Records an order once and adds its credits; an order already recorded adds nothing. */
    private static String recCredit(Connection c, String aid, Map<String, String> form) throws SQLException {
        if (value(c, "SELECT pid FROM kullanicilar WHERE aid = ?", aid) == null) return "0";
        int piece = number(form, "piece");
        int vpiece = number(form, "vpiece");
        c.setAutoCommit(false);
        if (update(c, "INSERT INTO siparisler (order_id, kullanici_id, gtoken, zaman, adet, vadet)"
                        + " SELECT ?, pid, ?, ?, ?, ? FROM kullanicilar WHERE aid = ? ON CONFLICT (order_id) DO NOTHING",
                form.get("orderid"), form.get("gtoken"), Long.parseLong(form.get("time").trim()), piece, vpiece, aid) == 1) {
            update(c, "UPDATE kullanicilar SET kredi = kredi + ?, vkredi = vkredi + ? WHERE aid = ?", piece, vpiece, aid);
        }
        c.commit();
        return "1";
    }

    /**
     * A reading request: spends 75 credits for readings 1-3, 100 for 4 and 1 VIP credit for 5, and
     * one of the daily limit; stores the photos with a pending message of that category.
     */
    private static String recMessage(Connection c, String aid, Map<String, String> form) throws SQLException {
        int secim = number(form, "secim");
        List<byte[]> photos = new ArrayList<>();
        for (int i = 1; form.containsKey("resim" + i); i++) {
            photos.add(Base64.getDecoder().decode(form.get("resim" + i)));
        }
        if (photos.isEmpty() || secim < 1 || secim > 5) return "0";
        int kredi = secim == 5 ? 0 : secim == 4 ? 100 : 75;
        int vkredi = secim == 5 ? 1 : 0;
        c.setAutoCommit(false);
        String pid = value(c, "UPDATE kullanicilar SET kredi = kredi - ?, vkredi = vkredi - ?, gunluklimit = gunluklimit - 1"
                + " WHERE aid = ? AND kredi >= ? AND vkredi >= ? AND gunluklimit > 0 RETURNING pid", kredi, vkredi, aid, kredi, vkredi);
        if (pid == null) {
            c.rollback();
            return "0";
        }
        String mesajId = value(c, "INSERT INTO mesajlar (kullanici_id, kategori) VALUES (?, ?) RETURNING id", Integer.parseInt(pid), secim);
        for (byte[] jpeg : photos) {
            update(c, "INSERT INTO mesaj_resimleri (mesaj_id, jpeg) VALUES (?, ?)", Integer.parseInt(mesajId), jpeg);
        }
        c.commit();
        return "1";
    }

    private static int number(Map<String, String> form, String field) {
        return Integer.parseInt(form.get(field).trim());
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
        PreparedStatement statement = c.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    private static int update(Connection c, String sql, Object... params) throws SQLException {
        try (PreparedStatement statement = prepare(c, sql, params)) {
            return statement.executeUpdate();
        }
    }

    /** The first column of the first row as text; null when there is no row. */
    private static String value(Connection c, String sql, Object... params) throws SQLException {
        try (PreparedStatement statement = prepare(c, sql, params); ResultSet rows = statement.executeQuery()) {
            return rows.next() ? rows.getString(1) : null;
        }
    }
}
