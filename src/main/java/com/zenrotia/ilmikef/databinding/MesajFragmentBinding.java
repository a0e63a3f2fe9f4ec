/*
 * Binds the views of the mesaj_fragment layout, whose root is a SwipeRefreshLayout, to typed
 * fields. Inflating goes through inflate, which hands the root to bind. bind finds the three
 * buttons and the RecyclerView by id, in order, and throws naming the first one that is absent.
 * The mesajSwipeRefLayout field is not looked up: it is the root view cast, so it and getRoot
 * return the same object.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrotia.ilmikef.R;

public final class MesajFragmentBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final Button btnMesajBekleyen;

    @NonNull
    public final Button btnMesajTumu;

    @NonNull
    public final Button btnMesajYorumlanmis;

    /**
     * Always the same object as rootView, because bind assigns it from the cast root rather than
     * from a lookup.
     */
    @NonNull
    public final SwipeRefreshLayout mesajSwipeRefLayout;

    @NonNull
    public final RecyclerView rcvMesaj;

    private MesajFragmentBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull Button btnMesajBekleyen, @NonNull Button btnMesajTumu,
            @NonNull Button btnMesajYorumlanmis, @NonNull SwipeRefreshLayout mesajSwipeRefLayout,
            @NonNull RecyclerView rcvMesaj) {
        this.rootView = rootView;
        this.btnMesajBekleyen = btnMesajBekleyen;
        this.btnMesajTumu = btnMesajTumu;
        this.btnMesajYorumlanmis = btnMesajYorumlanmis;
        this.mesajSwipeRefLayout = mesajSwipeRefLayout;
        this.rcvMesaj = rcvMesaj;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MesajFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MesajFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root and not parent. parent
        // only supplies layout parameters, and addView below attaches the root by hand, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mesaj_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MesajFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnMesajBekleyen;
            Button btnMesajBekleyen = ViewBindings.findChildViewById(rootView, id);
            if (btnMesajBekleyen == null) {
                break missingId;
            }

            id = R.id.btnMesajTumu;
            Button btnMesajTumu = ViewBindings.findChildViewById(rootView, id);
            if (btnMesajTumu == null) {
                break missingId;
            }

            id = R.id.btnMesajYorumlanmis;
            Button btnMesajYorumlanmis = ViewBindings.findChildViewById(rootView, id);
            if (btnMesajYorumlanmis == null) {
                break missingId;
            }

            // Taken from the root itself rather than found by id, so it cannot be missing; the
            // cast throws ClassCastException if the root is another type, before rcvMesaj is
            // searched.
            SwipeRefreshLayout mesajSwipeRefLayout = (SwipeRefreshLayout) rootView;

            id = R.id.rcvMesaj;
            RecyclerView rcvMesaj = ViewBindings.findChildViewById(rootView, id);
            if (rcvMesaj == null) {
                break missingId;
            }

            return new MesajFragmentBinding((SwipeRefreshLayout) rootView, btnMesajBekleyen,
                    btnMesajTumu, btnMesajYorumlanmis, mesajSwipeRefLayout, rcvMesaj);
        }
        // Reached only through a break, with id still holding the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
