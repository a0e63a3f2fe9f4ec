/*
 * Binds the anasayfa_fragment layout, whose root is a SwipeRefreshLayout, exposing five buttons,
 * an image and two text views as typed final fields. inflate creates the tree and hands it to
 * bind. bind first takes the root as the swipe layout, then looks up the eight children in order.
 * It stops at the first absent child with a NullPointerException naming its id.
 */
package com.zenrotia.ilmikef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrotia.ilmikef.R;

public final class AnasayfaFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView: the swipe layout is the root, so this field, rootView and getRoot all
   * give one view.
   */
  @NonNull
  public final SwipeRefreshLayout anaSayfaSwipeRefLayout;

  @NonNull
  public final Button btnAkil;

  @NonNull
  public final Button btnEvlilik;

  @NonNull
  public final Button btnHayat;

  @NonNull
  public final Button btnKalp;

  @NonNull
  public final Button btnTumel;

  @NonNull
  public final ImageView imageViewUst;

  @NonNull
  public final TextView txtAnaSayfaKredi;

  @NonNull
  public final TextView txtAnaSayfaVipKredi;

  /**
   * Receives the root twice, once as rootView and once as anaSayfaSwipeRefLayout, both from the
   * same cast in bind.
   */
  private AnasayfaFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout anaSayfaSwipeRefLayout, @NonNull Button btnAkil,
      @NonNull Button btnEvlilik, @NonNull Button btnHayat, @NonNull Button btnKalp,
      @NonNull Button btnTumel, @NonNull ImageView imageViewUst, @NonNull TextView txtAnaSayfaKredi,
      @NonNull TextView txtAnaSayfaVipKredi) {
    this.rootView = rootView;
    this.anaSayfaSwipeRefLayout = anaSayfaSwipeRefLayout;
    this.btnAkil = btnAkil;
    this.btnEvlilik = btnEvlilik;
    this.btnHayat = btnHayat;
    this.btnKalp = btnKalp;
    this.btnTumel = btnTumel;
    this.imageViewUst = imageViewUst;
    this.txtAnaSayfaKredi = txtAnaSayfaKredi;
    this.txtAnaSayfaVipKredi = txtAnaSayfaVipKredi;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnasayfaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnasayfaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the following addView attaches it, and a null
    // parent would throw there.
    View root = inflater.inflate(R.layout.anasayfa_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnasayfaFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The root is taken by cast instead of a lookup because findChildViewById searches only
      // views below the root. This cast runs before any lookup, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException before a missing child could be reported.
      SwipeRefreshLayout anaSayfaSwipeRefLayout = (SwipeRefreshLayout) rootView;

      // Buttons are checked before the image and text views; if btnAkil and txtAnaSayfaKredi are
      // both absent, the message names btnAkil.
      id = R.id.btnAkil;
      Button btnAkil = ViewBindings.findChildViewById(rootView, id);
      if (btnAkil == null) {
        break missingId;
      }

      id = R.id.btnEvlilik;
      Button btnEvlilik = ViewBindings.findChildViewById(rootView, id);
      if (btnEvlilik == null) {
        break missingId;
      }

      id = R.id.btnHayat;
      Button btnHayat = ViewBindings.findChildViewById(rootView, id);
      if (btnHayat == null) {
        break missingId;
      }

      id = R.id.btnKalp;
      Button btnKalp = ViewBindings.findChildViewById(rootView, id);
      if (btnKalp == null) {
        break missingId;
      }

      id = R.id.btnTumel;
      Button btnTumel = ViewBindings.findChildViewById(rootView, id);
      if (btnTumel == null) {
        break missingId;
      }

      id = R.id.imageViewUst;
      ImageView imageViewUst = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUst == null) {
        break missingId;
      }

      id = R.id.txtAnaSayfaKredi;
      TextView txtAnaSayfaKredi = ViewBindings.findChildViewById(rootView, id);
      if (txtAnaSayfaKredi == null) {
        break missingId;
      }

      id = R.id.txtAnaSayfaVipKredi;
      TextView txtAnaSayfaVipKredi = ViewBindings.findChildViewById(rootView, id);
      if (txtAnaSayfaVipKredi == null) {
        break missingId;
      }

      return new AnasayfaFragmentBinding((SwipeRefreshLayout) rootView, anaSayfaSwipeRefLayout,
          btnAkil, btnEvlilik, btnHayat, btnKalp, btnTumel, imageViewUst, txtAnaSayfaKredi,
          txtAnaSayfaVipKredi);
    }
    // id still holds the last value set before the break, which is the failing lookup and never a
    // later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
