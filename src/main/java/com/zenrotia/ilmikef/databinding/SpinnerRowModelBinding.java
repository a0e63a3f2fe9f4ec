/*
 * Wraps the spinner_row_model layout, whose root is a single TextView, so the only view it exposes
 * is the root itself.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrotia.ilmikef.R;

public final class SpinnerRowModelBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, assigned from the cast root in bind.
     */
    @NonNull
    public final TextView spinnerTextview;

    private SpinnerRowModelBinding(@NonNull TextView rootView, @NonNull TextView spinnerTextview) {
        this.rootView = rootView;
        this.spinnerTextview = spinnerTextview;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerRowModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerRowModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the TextView root; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.spinner_row_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerRowModelBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so a null root is rejected here
        // with an exception naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is made; the cast throws ClassCastException if the root is not a TextView.
        TextView spinnerTextview = (TextView) rootView;
        return new SpinnerRowModelBinding((TextView) rootView, spinnerTextview);
    }
}
