/*
 * Binds the digalog_bilgilendirme layout, giving typed final fields for a button, a ScrollView,
 * six ImageViews, a LinearLayout and a TextView under a ConstraintLayout root. Both inflate
 * methods build the tree from that layout and pass it to bind, which checks the ten children in a
 * fixed order. It builds the holder only when all ten are present. bind is public, so it can also
 * wrap a tree inflated by other code, as long as the same ids and root type are present.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrotia.ilmikef.R;

public final class DigalogBilgilendirmeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBilgilendirmeAnladim;

  @NonNull
  public final ScrollView dialogBilgilendirmeScrollview;

  /**
   * The six image fields are independent, each resolved by its own id, so removing any one from
   * the layout makes bind fail even if the others remain.
   */
  @NonNull
  public final ImageView imgBilgilendirme1;

  @NonNull
  public final ImageView imgBilgilendirme2;

  @NonNull
  public final ImageView imgBilgilendirme3;

  @NonNull
  public final ImageView imgBilgilendirme4;

  @NonNull
  public final ImageView imgBilgilendirme5;

  @NonNull
  public final ImageView imgBilgilendirme6;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView txtBilgilendimeAdet;

  /**
   * Private, so the only way to obtain an instance is through bind, after all ten lookups succeed.
   */
  private DigalogBilgilendirmeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBilgilendirmeAnladim, @NonNull ScrollView dialogBilgilendirmeScrollview,
      @NonNull ImageView imgBilgilendirme1, @NonNull ImageView imgBilgilendirme2,
      @NonNull ImageView imgBilgilendirme3, @NonNull ImageView imgBilgilendirme4,
      @NonNull ImageView imgBilgilendirme5, @NonNull ImageView imgBilgilendirme6,
      @NonNull LinearLayout linearLayout, @NonNull TextView txtBilgilendimeAdet) {
    this.rootView = rootView;
    this.btnBilgilendirmeAnladim = btnBilgilendirmeAnladim;
    this.dialogBilgilendirmeScrollview = dialogBilgilendirmeScrollview;
    this.imgBilgilendirme1 = imgBilgilendirme1;
    this.imgBilgilendirme2 = imgBilgilendirme2;
    this.imgBilgilendirme3 = imgBilgilendirme3;
    this.imgBilgilendirme4 = imgBilgilendirme4;
    this.imgBilgilendirme5 = imgBilgilendirme5;
    this.imgBilgilendirme6 = imgBilgilendirme6;
    this.linearLayout = linearLayout;
    this.txtBilgilendimeAdet = txtBilgilendimeAdet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigalogBilgilendirmeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigalogBilgilendirmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view stays detached unless
    // attachToParent is true; then the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.digalog_bilgilendirme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigalogBilgilendirmeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Every lookup writes id before searching, and a null result breaks out at once; the remaining
    // ids are not checked, so only the first missing view is ever reported.
    missingId: {
      id = R.id.btnBilgilendirmeAnladim;
      Button btnBilgilendirmeAnladim = ViewBindings.findChildViewById(rootView, id);
      if (btnBilgilendirmeAnladim == null) {
        break missingId;
      }

      // findChildViewById searches descendants at any depth, so a view nested inside this
      // ScrollView can still be found directly from the root.
      id = R.id.dialog_bilgilendirme_scrollview;
      ScrollView dialogBilgilendirmeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dialogBilgilendirmeScrollview == null) {
        break missingId;
      }

      id = R.id.imgBilgilendirme1;
      ImageView imgBilgilendirme1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBilgilendirme1 == null) {
        break missingId;
      }

      id = R.id.imgBilgilendirme2;
      ImageView imgBilgilendirme2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBilgilendirme2 == null) {
        break missingId;
      }

      id = R.id.imgBilgilendirme3;
      ImageView imgBilgilendirme3 = ViewBindings.findChildViewById(rootView, id);
      if (imgBilgilendirme3 == null) {
        break missingId;
      }

      id = R.id.imgBilgilendirme4;
      ImageView imgBilgilendirme4 = ViewBindings.findChildViewById(rootView, id);
      if (imgBilgilendirme4 == null) {
        break missingId;
      }

      id = R.id.imgBilgilendirme5;
      ImageView imgBilgilendirme5 = ViewBindings.findChildViewById(rootView, id);
      if (imgBilgilendirme5 == null) {
        break missingId;
      }

      id = R.id.imgBilgilendirme6;
      ImageView imgBilgilendirme6 = ViewBindings.findChildViewById(rootView, id);
      if (imgBilgilendirme6 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.txtBilgilendimeAdet;
      TextView txtBilgilendimeAdet = ViewBindings.findChildViewById(rootView, id);
      if (txtBilgilendimeAdet == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type throws ClassCastException only after
      // all ten children were found.
      return new DigalogBilgilendirmeBinding((ConstraintLayout) rootView,
          btnBilgilendirmeAnladim, dialogBilgilendirmeScrollview, imgBilgilendirme1,
          imgBilgilendirme2, imgBilgilendirme3, imgBilgilendirme4, imgBilgilendirme5,
          imgBilgilendirme6, linearLayout, txtBilgilendimeAdet);
    }
    // Reached only through a break; the resource name of the failing id makes up the message, so a
    // layout missing only txtBilgilendimeAdet reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
