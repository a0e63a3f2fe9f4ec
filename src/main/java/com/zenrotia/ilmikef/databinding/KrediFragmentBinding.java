/*
 * Holds typed references to the views of the kredi_fragment layout so callers reach them without
 * searching the view tree again. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated view straight to bind.
 * bind resolves eight required child views by id in a fixed order and builds the object only once
 * every one is found; otherwise it throws, naming the first missing id. The root must be a
 * FrameLayout, since bind casts it and getRoot returns it with that type.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrotia.ilmikef.R;

public final class KrediFragmentBinding implements ViewBinding {
    /**
     * Root of the layout as passed to bind; bind finds the eight public fields beneath it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnKrediAl1;

    @NonNull
    public final Button btnKrediAl2;

    @NonNull
    public final Button btnKrediAl3;

    @NonNull
    public final Button btnKrediAl4;

    @NonNull
    public final LinearLayout btnKrediKazan;

    @NonNull
    public final TextView frgKrediBtnReklamText;

    @NonNull
    public final ProgressBar frgKrediProgresReklam;

    @NonNull
    public final TextView txtInsta;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private KrediFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button btnKrediAl1,
            @NonNull Button btnKrediAl2, @NonNull Button btnKrediAl3, @NonNull Button btnKrediAl4,
            @NonNull LinearLayout btnKrediKazan, @NonNull TextView frgKrediBtnReklamText,
            @NonNull ProgressBar frgKrediProgresReklam, @NonNull TextView txtInsta) {
        this.rootView = rootView;
        this.btnKrediAl1 = btnKrediAl1;
        this.btnKrediAl2 = btnKrediAl2;
        this.btnKrediAl3 = btnKrediAl3;
        this.btnKrediAl4 = btnKrediAl4;
        this.btnKrediKazan = btnKrediKazan;
        this.frgKrediBtnReklamText = frgKrediBtnReklamText;
        this.frgKrediProgresReklam = frgKrediProgresReklam;
        this.txtInsta = txtInsta;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static KrediFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KrediFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root and not parent, which
        // keeps bind working on the right view. parent, when given, still supplies layout
        // parameters, and it must be non-null when attachToParent is true because addView is
        // called on it.
        View root = inflater.inflate(R.layout.kredi_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in field order, so with btnKrediAl2 and txtInsta both absent only
     * btnKrediAl2 is reported.
     */
    @NonNull
    public static KrediFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnKrediAl1;
            Button btnKrediAl1 = ViewBindings.findChildViewById(rootView, id);
            if (btnKrediAl1 == null) {
                break missingId;
            }

            id = R.id.btnKrediAl2;
            Button btnKrediAl2 = ViewBindings.findChildViewById(rootView, id);
            if (btnKrediAl2 == null) {
                break missingId;
            }

            id = R.id.btnKrediAl3;
            Button btnKrediAl3 = ViewBindings.findChildViewById(rootView, id);
            if (btnKrediAl3 == null) {
                break missingId;
            }

            id = R.id.btnKrediAl4;
            Button btnKrediAl4 = ViewBindings.findChildViewById(rootView, id);
            if (btnKrediAl4 == null) {
                break missingId;
            }

            id = R.id.btnKrediKazan;
            LinearLayout btnKrediKazan = ViewBindings.findChildViewById(rootView, id);
            if (btnKrediKazan == null) {
                break missingId;
            }

            id = R.id.frg_kredi_btn_reklam_text;
            TextView frgKrediBtnReklamText = ViewBindings.findChildViewById(rootView, id);
            if (frgKrediBtnReklamText == null) {
                break missingId;
            }

            id = R.id.frg_kredi_progres_reklam;
            ProgressBar frgKrediProgresReklam = ViewBindings.findChildViewById(rootView, id);
            if (frgKrediProgresReklam == null) {
                break missingId;
            }

            id = R.id.txtInsta;
            TextView txtInsta = ViewBindings.findChildViewById(rootView, id);
            if (txtInsta == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // rootView is not a FrameLayout.
            return new KrediFragmentBinding((FrameLayout) rootView, btnKrediAl1, btnKrediAl2,
                    btnKrediAl3, btnKrediAl4, btnKrediKazan, frgKrediBtnReklamText,
                    frgKrediProgresReklam, txtInsta);
        }
        // Turns the id of the failed lookup into its package:type/entry resource name so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
