/*
 * Binds the activity_mesaj layout, exposing its ImageButton and EditText as typed final fields
 * beside the RelativeLayout root. inflate builds the tree from the layout resource and hands it to
 * bind, which finds both children by id and fails on the first one that is absent.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrotia.ilmikef.R;

public final class ActivityMesajBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton activityMesajBtnKapat;

  @NonNull
  public final EditText activityMesajEdtTxt;

  private ActivityMesajBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton activityMesajBtnKapat, @NonNull EditText activityMesajEdtTxt) {
    this.rootView = rootView;
    this.activityMesajBtnKapat = activityMesajBtnKapat;
    this.activityMesajEdtTxt = activityMesajEdtTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMesajBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMesajBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and is attached only by the explicit addView, so a true flag
    // with a null parent throws at that call.
    View root = inflater.inflate(R.layout.activity_mesaj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMesajBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in field order, button first; if both views are missing, only the button's id
    // appears in the exception message.
    missingId: {
      id = R.id.activityMesajBtnKapat;
      ImageButton activityMesajBtnKapat = ViewBindings.findChildViewById(rootView, id);
      if (activityMesajBtnKapat == null) {
        break missingId;
      }

      id = R.id.activityMesajEdtTxt;
      EditText activityMesajEdtTxt = ViewBindings.findChildViewById(rootView, id);
      if (activityMesajEdtTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here even when both children were found.
      return new ActivityMesajBinding((RelativeLayout) rootView, activityMesajBtnKapat,
          activityMesajEdtTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
