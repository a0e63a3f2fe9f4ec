/*
 * Holds one message row's data. It is Serializable so the adapter can pass it to ActivityMesaj
 * inside an Intent.
 */
package com.zenrotia.ilmikef.models;

import java.io.Serializable;

public class MesajModel implements Serializable {
    String baslik;
    /**
     * Seconds since the Unix epoch; the adapter multiplies it by 1000 before formatting.
     */
    int tarih;
    String durum;
    String mesajText;
    int imgDurumResId;
    int mesajServerId;
    /**
     * A value of 1 paints the row red in the adapter.
     */
    int redmi;

    public MesajModel(int imgDurumResId, int mesajServerId, String baslik, int tarih, String durum, String mesajText, int redmi) {
        this.imgDurumResId = imgDurumResId;
        this.mesajServerId = mesajServerId;
        this.baslik = baslik;
        this.tarih = tarih;
        this.durum = durum;
        this.mesajText = mesajText;
        this.redmi = redmi;
    }

    public String getMesajText() {
        return mesajText;
    }
    public String getDurum() {
        return durum;
    }
}
