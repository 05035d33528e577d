/*
 * Binds the layout_context_count layout, a LinearLayoutCompat holding four text views read from
 * tvContext0, tvContext2, tvContext4 and tvContextAuto. inflate inflates the layout, optionally
 * attaches it, then delegates to bind. bind is public, so callers can also wrap a view that
 * already exists in their hierarchy. bind checks the four ids in order and fails on the first one
 * missing.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class LayoutContextCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView context0Text;

  @NonNull
  public final TextView context2Text;

  @NonNull
  public final TextView context4Text;

  @NonNull
  public final TextView contextAutoText;

  public LayoutContextCountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView context0Text, @NonNull TextView context2Text,
      @NonNull TextView context4Text, @NonNull TextView contextAutoText) {
    this.rootView = rootView;
    this.context0Text = context0Text;
    this.context2Text = context2Text;
    this.context4Text = context4Text;
    this.contextAutoText = contextAutoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContextCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContextCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only gives the root layout params suited to parent. When
    // attachToParent is true, the next line adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_context_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a lookup fails, the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayoutCompat whose descendants include all four ids. A wrong
   * root type throws ClassCastException only after the lookups succeed, while a missing id throws
   * NullPointerException first.
   */
  @NonNull
  public static LayoutContextCountBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The first miss ends the search. With tvContext0 and tvContext2 present but tvContext4
    // absent, id equals R.id.tvContext4 and tvContextAuto is never searched.
    missingId: {
      id = R.id.tvContext0;
      TextView context0Text = ViewBindings.findChildViewById(rootView, id);
      if (context0Text == null) {
        break missingId;
      }

      id = R.id.tvContext2;
      TextView context2Text = ViewBindings.findChildViewById(rootView, id);
      if (context2Text == null) {
        break missingId;
      }

      id = R.id.tvContext4;
      TextView context4Text = ViewBindings.findChildViewById(rootView, id);
      if (context4Text == null) {
        break missingId;
      }

      id = R.id.tvContextAuto;
      TextView contextAutoText = ViewBindings.findChildViewById(rootView, id);
      if (contextAutoText == null) {
        break missingId;
      }

      return new LayoutContextCountBinding((LinearLayoutCompat) rootView, context0Text,
          context2Text, context4Text, contextAutoText);
    }
    // The name is resolved through rootView's own resources, so it works for a view passed
    // straight to bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
