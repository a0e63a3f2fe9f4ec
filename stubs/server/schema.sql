-- Stand-in server's database (stubs/server). Applied by the server each time it starts.

-- The app-wide settings, one row.
CREATE TABLE IF NOT EXISTS ayarlar (
    id                  int PRIMARY KEY DEFAULT 1 CHECK (id = 1),
    bakimdami           int NOT NULL DEFAULT 0,
    kredi_kazanma_kapat int NOT NULL DEFAULT 0,
    versiyon            int NOT NULL DEFAULT 9,
    mecburi_guncelleme  int NOT NULL DEFAULT 0,
    reklam_kredi        int NOT NULL DEFAULT 3
);
INSERT INTO ayarlar (id) VALUES (1) ON CONFLICT DO NOTHING;

CREATE TABLE IF NOT EXISTS kullanicilar (
    pid         serial PRIMARY KEY,
    aid         text NOT NULL UNIQUE,
    yas         int NOT NULL,
    el          int NOT NULL,
    iliski      int NOT NULL,
    cinsiyet    int NOT NULL,
    eposta      text NOT NULL,
    fcm_token   text,
    kredi       int NOT NULL DEFAULT 0,
    vkredi      int NOT NULL DEFAULT 0,
    gunluklimit int NOT NULL DEFAULT 3,
    reklamlimit int NOT NULL DEFAULT 5
);
-- The day of the last refill of the two daily limits; a day begins at 00:30 Turkish time (GMT+3).
ALTER TABLE kullanicilar ADD COLUMN IF NOT EXISTS limit_gunu date NOT NULL
    DEFAULT (now() AT TIME ZONE INTERVAL '+03:00' - INTERVAL '30 minutes')::date;

-- Read by the app by position: the column order is part of the reply.
CREATE TABLE IF NOT EXISTS mesajlar (
    id              serial PRIMARY KEY,
    kullanici_id    int NOT NULL REFERENCES kullanicilar (pid) ON DELETE CASCADE,
    gonderim_zamani bigint NOT NULL DEFAULT extract(epoch FROM now())::bigint,
    kategori        int NOT NULL CHECK (kategori BETWEEN 1 AND 5),
    yorumlandi      boolean NOT NULL DEFAULT false,
    yorum           text NOT NULL DEFAULT '',
    yorumcu         text,
    yorum_zamani    bigint,
    reddedildi      int,
    okundu          int
);

CREATE TABLE IF NOT EXISTS mesaj_resimleri (
    id       serial PRIMARY KEY,
    mesaj_id int NOT NULL REFERENCES mesajlar (id) ON DELETE CASCADE,
    jpeg     bytea NOT NULL
);

CREATE TABLE IF NOT EXISTS siparisler (
    order_id     text PRIMARY KEY,
    kullanici_id int NOT NULL REFERENCES kullanicilar (pid) ON DELETE CASCADE,
    gtoken       text NOT NULL,
    zaman        bigint NOT NULL,
    adet         int NOT NULL,
    vadet        int NOT NULL
);
