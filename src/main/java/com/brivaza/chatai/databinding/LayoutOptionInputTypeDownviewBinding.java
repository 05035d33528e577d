/*
 * Inflates layout_option_input_type_downview and exposes its LinearLayout root. The only required
 * child uses the platform id android.R.id.text1 rather than an app id. There is no bind method, so
 * the binding comes from inflate or the constructor.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutOptionInputTypeDownviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutOptionInputTypeDownviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionInputTypeDownviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionInputTypeDownviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. If attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.layout_option_input_type_downview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the first required view that is missing.
    int id;
    missingId: {
      // This id belongs to the framework, so a failure message names it under the android package,
      // as android:id/text1.
      id = android.R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(root, id);
      if (text1 == null) {
        break missingId;
      }

      return new LayoutOptionInputTypeDownviewBinding((LinearLayout) root, text1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
