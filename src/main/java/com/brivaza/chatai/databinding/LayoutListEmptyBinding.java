/*
 * Wraps an included empty-list view whose root is a FrameLayout. bind only casts the given view,
 * so it never throws for missing children, but it throws ClassCastException if the view is not a
 * FrameLayout.
 */
package com.brivaza.chatai.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds layout_list_empty (included): the empty view of a list; it looks up no child.
 */
public final class LayoutListEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutListEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListEmptyBinding bind(@NonNull View rootView) {
    return new LayoutListEmptyBinding((FrameLayout) rootView);
  }
}
