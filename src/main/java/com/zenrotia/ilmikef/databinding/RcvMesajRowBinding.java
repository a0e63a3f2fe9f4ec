/*
 * Binds the views of one rcv_mesaj_row layout, whose root is a RelativeLayout, to typed fields.
 * The inflate overloads inflate the layout and pass its root to bind. bind resolves the two
 * ImageViews, the LinearLayout and the three TextViews by id, in order, and throws naming the
 * first one missing. Each instance holds references found once, so code that reuses a row can
 * update them without searching the tree again.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrotia.ilmikef.R;

public final class RcvMesajRowBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as RelativeLayout, the class bind casts the root to.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgMesajDelete;

    @NonNull
    public final ImageView imgRcvMesajOkundu;

    @NonNull
    public final LinearLayout rcvRovLinearlayout;

    @NonNull
    public final TextView txtRcvMesajBaslik;

    @NonNull
    public final TextView txtRcvMesajDurum;

    @NonNull
    public final TextView txtRcvMesajTarih;

    /**
     * Private so that only bind, which has checked each view for null, can build an instance.
     */
    private RcvMesajRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMesajDelete,
            @NonNull ImageView imgRcvMesajOkundu, @NonNull LinearLayout rcvRovLinearlayout,
            @NonNull TextView txtRcvMesajBaslik, @NonNull TextView txtRcvMesajDurum,
            @NonNull TextView txtRcvMesajTarih) {
        this.rootView = rootView;
        this.imgMesajDelete = imgMesajDelete;
        this.imgRcvMesajOkundu = imgRcvMesajOkundu;
        this.rcvRovLinearlayout = rcvRovLinearlayout;
        this.txtRcvMesajBaslik = txtRcvMesajBaslik;
        this.txtRcvMesajDurum = txtRcvMesajDurum;
        this.txtRcvMesajTarih = txtRcvMesajTarih;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RcvMesajRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the row root itself for bind.
     * parent lends only layout parameters unless attachToParent is true, in which case parent must
     * be non-null for addView.
     */
    @NonNull
    public static RcvMesajRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_mesaj_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With imgMesajDelete present but txtRcvMesajBaslik and txtRcvMesajTarih both absent, the
     * block is left at txtRcvMesajBaslik, and only that id appears in the message.
     */
    @NonNull
    public static RcvMesajRowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.imgMesajDelete;
            ImageView imgMesajDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgMesajDelete == null) {
                break missingId;
            }

            id = R.id.imgRcvMesajOkundu;
            ImageView imgRcvMesajOkundu = ViewBindings.findChildViewById(rootView, id);
            if (imgRcvMesajOkundu == null) {
                break missingId;
            }

            id = R.id.rcv_rov_linearlayout;
            LinearLayout rcvRovLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (rcvRovLinearlayout == null) {
                break missingId;
            }

            id = R.id.txtRcvMesajBaslik;
            TextView txtRcvMesajBaslik = ViewBindings.findChildViewById(rootView, id);
            if (txtRcvMesajBaslik == null) {
                break missingId;
            }

            id = R.id.txtRcvMesajDurum;
            TextView txtRcvMesajDurum = ViewBindings.findChildViewById(rootView, id);
            if (txtRcvMesajDurum == null) {
                break missingId;
            }

            id = R.id.txtRcvMesajTarih;
            TextView txtRcvMesajTarih = ViewBindings.findChildViewById(rootView, id);
            if (txtRcvMesajTarih == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException if the root has another type.
            return new RcvMesajRowBinding((RelativeLayout) rootView, imgMesajDelete, imgRcvMesajOkundu,
                    rcvRovLinearlayout, txtRcvMesajBaslik, txtRcvMesajDurum, txtRcvMesajTarih);
        }
        // Converts the int id kept from the failed lookup into its resource name for a readable
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
