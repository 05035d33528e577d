/*
 * Inflates the discover layout and wraps only its root ConstraintLayout. No child view is looked
 * up, so the layout's contents impose no id requirements on this binding.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;

public final class FragmnetDiscoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmnetDiscoverBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmnetDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmnetDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragmnet_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With no id lookups, the only failure reported is a null root. The message is the field name
    // rootView, not a resource name.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new FragmnetDiscoverBinding((ConstraintLayout) root);
  }
}
