/*
 * Binds the activity_upload layout, exposing its ad banner, six buttons, a grid container, six
 * image slots and a linear container as typed final fields beside the ConstraintLayout root. Both
 * inflate methods build the tree from the layout resource and hand it to bind, which searches for
 * fifteen children in a fixed order and constructs the holder only when all are found. The first
 * absent child aborts binding with a NullPointerException that carries its resource name. A layout
 * edit that drops or renames one of these ids therefore fails at bind time rather than leaving a
 * null field.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrotia.ilmikef.R;
import com.google.android.gms.ads.AdView;

public final class ActivityUploadBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind sets it by casting the view it was given, not by
   * a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adViewUpload;

  @NonNull
  public final Button btnMesajlarimaGit;

  @NonNull
  public final Button btnOrnekResimleriGor;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final Button btnUploadTemizle;

  @NonNull
  public final Button btnUploadYukle;

  @NonNull
  public final GridLayout gridLayout2;

  /**
   * imgUpload1 through imgUpload6 are separate fields, so code that loops over the slots has to
   * gather them itself; each is looked up by its own id.
   */
  @NonNull
  public final ImageView imgUpload1;

  @NonNull
  public final ImageView imgUpload2;

  @NonNull
  public final ImageView imgUpload3;

  @NonNull
  public final ImageView imgUpload4;

  @NonNull
  public final ImageView imgUpload5;

  @NonNull
  public final ImageView imgUpload6;

  @NonNull
  public final LinearLayout linearLayoutupload1;

  /**
   * Private, so instances come only from bind, after every one of the fifteen lookups has returned
   * non-null.
   */
  private ActivityUploadBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adViewUpload,
      @NonNull Button btnMesajlarimaGit, @NonNull Button btnOrnekResimleriGor,
      @NonNull Button btnSelectPhoto, @NonNull Button btnTakePhoto,
      @NonNull Button btnUploadTemizle, @NonNull Button btnUploadYukle,
      @NonNull GridLayout gridLayout2, @NonNull ImageView imgUpload1, @NonNull ImageView imgUpload2,
      @NonNull ImageView imgUpload3, @NonNull ImageView imgUpload4, @NonNull ImageView imgUpload5,
      @NonNull ImageView imgUpload6, @NonNull LinearLayout linearLayoutupload1) {
    this.rootView = rootView;
    this.adViewUpload = adViewUpload;
    this.btnMesajlarimaGit = btnMesajlarimaGit;
    this.btnOrnekResimleriGor = btnOrnekResimleriGor;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnTakePhoto = btnTakePhoto;
    this.btnUploadTemizle = btnUploadTemizle;
    this.btnUploadYukle = btnUploadYukle;
    this.gridLayout2 = gridLayout2;
    this.imgUpload1 = imgUpload1;
    this.imgUpload2 = imgUpload2;
    this.imgUpload3 = imgUpload3;
    this.imgUpload4 = imgUpload4;
    this.imgUpload5 = imgUpload5;
    this.imgUpload6 = imgUpload6;
    this.linearLayoutupload1 = linearLayoutupload1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only during inflation; the view is attached solely by the addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step stores the id before searching, so breaking out leaves id set to the view that was
    // absent. Later ids are never checked, so a layout missing both btnTakePhoto and imgUpload6
    // reports only btnTakePhoto.
    missingId: {
      id = R.id.adViewUpload;
      AdView adViewUpload = ViewBindings.findChildViewById(rootView, id);
      if (adViewUpload == null) {
        break missingId;
      }

      id = R.id.btnMesajlarimaGit;
      Button btnMesajlarimaGit = ViewBindings.findChildViewById(rootView, id);
      if (btnMesajlarimaGit == null) {
        break missingId;
      }

      id = R.id.btnOrnekResimleriGor;
      Button btnOrnekResimleriGor = ViewBindings.findChildViewById(rootView, id);
      if (btnOrnekResimleriGor == null) {
        break missingId;
      }

      id = R.id.btnSelectPhoto;
      Button btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnUploadTemizle;
      Button btnUploadTemizle = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadTemizle == null) {
        break missingId;
      }

      id = R.id.btnUploadYukle;
      Button btnUploadYukle = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadYukle == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants at any depth, so these views are found
      // from the root even when they are nested inside another container.
      id = R.id.gridLayout2;
      GridLayout gridLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout2 == null) {
        break missingId;
      }

      id = R.id.imgUpload1;
      ImageView imgUpload1 = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload1 == null) {
        break missingId;
      }

      id = R.id.imgUpload2;
      ImageView imgUpload2 = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload2 == null) {
        break missingId;
      }

      id = R.id.imgUpload3;
      ImageView imgUpload3 = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload3 == null) {
        break missingId;
      }

      id = R.id.imgUpload4;
      ImageView imgUpload4 = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload4 == null) {
        break missingId;
      }

      id = R.id.imgUpload5;
      ImageView imgUpload5 = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload5 == null) {
        break missingId;
      }

      id = R.id.imgUpload6;
      ImageView imgUpload6 = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload6 == null) {
        break missingId;
      }

      id = R.id.linearLayoutupload1;
      LinearLayout linearLayoutupload1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutupload1 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // only after all fifteen lookups have succeeded.
      return new ActivityUploadBinding((ConstraintLayout) rootView, adViewUpload, btnMesajlarimaGit,
          btnOrnekResimleriGor, btnSelectPhoto, btnTakePhoto, btnUploadTemizle, btnUploadYukle,
          gridLayout2, imgUpload1, imgUpload2, imgUpload3, imgUpload4, imgUpload5, imgUpload6,
          linearLayoutupload1);
    }
    // Reached only by a break; getResourceName gives the full resource name of the failing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
