/*
 * Gives typed access to the ten required views of the profil_fragment layout, whose root is a
 * FrameLayout. Either inflate overload inflates the layout and passes its root to bind, and
 * callers holding an inflated view call bind directly. bind looks up each view by id in field
 * order and builds the object only when all ten are present, so every public final field is
 * non-null once the object exists. profilFragmentSpnCinsiyet, a Material TextInputLayout, is a
 * separate view from autoCompleteTextViewCinsiyet, with its own id and its own lookup.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrotia.ilmikef.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfilFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind finds every public field under it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AutoCompleteTextView autoCompleteTextViewCinsiyet;

    @NonNull
    public final AutoCompleteTextView autoCompleteTextViewEl;

    @NonNull
    public final AutoCompleteTextView autoCompleteTextViewiliski;

    @NonNull
    public final Button btnProfilKaydet;

    @NonNull
    public final ImageButton imgBtnProfilCopyUID;

    @NonNull
    public final ImageView imgProfilEdit;

    @NonNull
    public final EditText profilEdtEposta;

    @NonNull
    public final EditText profilEdtYas;

    /**
     * bind's generic lookup returns this view as a TextInputLayout, so the view with this id in
     * the layout must be of that class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextInputLayout profilFragmentSpnCinsiyet;

    @NonNull
    public final TextView txtProfilIUD;

    /**
     * Private: its only caller is bind, which calls it after all its checks pass.
     */
    private ProfilFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull AutoCompleteTextView autoCompleteTextViewCinsiyet,
            @NonNull AutoCompleteTextView autoCompleteTextViewEl,
            @NonNull AutoCompleteTextView autoCompleteTextViewiliski, @NonNull Button btnProfilKaydet,
            @NonNull ImageButton imgBtnProfilCopyUID, @NonNull ImageView imgProfilEdit,
            @NonNull EditText profilEdtEposta, @NonNull EditText profilEdtYas,
            @NonNull TextInputLayout profilFragmentSpnCinsiyet, @NonNull TextView txtProfilIUD) {
        this.rootView = rootView;
        this.autoCompleteTextViewCinsiyet = autoCompleteTextViewCinsiyet;
        this.autoCompleteTextViewEl = autoCompleteTextViewEl;
        this.autoCompleteTextViewiliski = autoCompleteTextViewiliski;
        this.btnProfilKaydet = btnProfilKaydet;
        this.imgBtnProfilCopyUID = imgBtnProfilCopyUID;
        this.imgProfilEdit = imgProfilEdit;
        this.profilEdtEposta = profilEdtEposta;
        this.profilEdtYas = profilEdtYas;
        this.profilFragmentSpnCinsiyet = profilFragmentSpnCinsiyet;
        this.txtProfilIUD = txtProfilIUD;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static ProfilFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root and not parent,
        // which keeps bind working on the right view. parent, when given, still supplies layout
        // parameters, and it must be non-null if attachToParent is true because addView is called
        // on it.
        View root = inflater.inflate(R.layout.profil_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the declared order, so if both profilEdtEposta and txtProfilIUD were absent,
     * the exception would name only profilEdtEposta.
     */
    @NonNull
    public static ProfilFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.autoCompleteTextViewCinsiyet;
            AutoCompleteTextView autoCompleteTextViewCinsiyet = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextViewCinsiyet == null) {
                break missingId;
            }

            id = R.id.autoCompleteTextViewEl;
            AutoCompleteTextView autoCompleteTextViewEl = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextViewEl == null) {
                break missingId;
            }

            id = R.id.autoCompleteTextViewiliski;
            AutoCompleteTextView autoCompleteTextViewiliski = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextViewiliski == null) {
                break missingId;
            }

            id = R.id.btnProfilKaydet;
            Button btnProfilKaydet = ViewBindings.findChildViewById(rootView, id);
            if (btnProfilKaydet == null) {
                break missingId;
            }

            id = R.id.imgBtnProfilCopyUID;
            ImageButton imgBtnProfilCopyUID = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnProfilCopyUID == null) {
                break missingId;
            }

            id = R.id.imgProfilEdit;
            ImageView imgProfilEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgProfilEdit == null) {
                break missingId;
            }

            id = R.id.profilEdtEposta;
            EditText profilEdtEposta = ViewBindings.findChildViewById(rootView, id);
            if (profilEdtEposta == null) {
                break missingId;
            }

            id = R.id.profilEdtYas;
            EditText profilEdtYas = ViewBindings.findChildViewById(rootView, id);
            if (profilEdtYas == null) {
                break missingId;
            }

            id = R.id.profilFragmentSpnCinsiyet;
            TextInputLayout profilFragmentSpnCinsiyet = ViewBindings.findChildViewById(rootView, id);
            if (profilFragmentSpnCinsiyet == null) {
                break missingId;
            }

            id = R.id.txtProfilIUD;
            TextView txtProfilIUD = ViewBindings.findChildViewById(rootView, id);
            if (txtProfilIUD == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the FrameLayout cast throws
            // ClassCastException if the root is another type.
            return new ProfilFragmentBinding((FrameLayout) rootView, autoCompleteTextViewCinsiyet,
                    autoCompleteTextViewEl, autoCompleteTextViewiliski, btnProfilKaydet,
                    imgBtnProfilCopyUID, imgProfilEdit, profilEdtEposta, profilEdtYas,
                    profilFragmentSpnCinsiyet, txtProfilIUD);
        }
        // id still holds the id of the failed lookup; it is turned into its package:type/entry
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
