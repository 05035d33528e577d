/*
 * Wraps the LinearLayoutCompat root of layout_login_agree with an ImageView cbAgree and a TextView
 * tvContent. inflate produces the root and delegates to bind, which resolves both children and
 * throws as soon as one is absent.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoginAgreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Declared as an ImageView, which does not implement Checkable, so this field offers no checked
   * state of its own.
   */
  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final TextView tvContent;

  public LayoutLoginAgreeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView cbAgree, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The manual addView afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_login_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginAgreeBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // cbAgree is checked before tvContent, so when both are missing, the exception names cbAgree.
    missingId: {
      id = R.id.cbAgree;
      ImageView cbAgree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayoutCompat.
      return new LayoutLoginAgreeBinding((LinearLayoutCompat) rootView, cbAgree, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
