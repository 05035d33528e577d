/*
 * Binds the home screen's root ConstraintLayout to its tab bar, a Lottie animation view and a
 * plain view. inflate builds the tree, and bind checks the three ids in order, throwing on the
 * first absent one. bind can also wrap a tree made elsewhere.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/**
 * Binds activity_home: the bottom tabs, the AI tab's animation and its raised back (the pages go into home_container).
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabMain;

  @NonNull
  public final LottieAnimationView lottieAi;

  /**
   * A plain View, so only generic View properties are reachable through this field.
   */
  @NonNull
  public final View tabRadian;

  public ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabMain, @NonNull LottieAnimationView lottieAi, @NonNull View tabRadian) {
    this.rootView = rootView;
    this.tabMain = tabMain;
    this.lottieAi = lottieAi;
    this.tabRadian = tabRadian;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in parent when bind runs, so a failed bind
    // leaves it there.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabMain;
      TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.lottieAi;
      // Assigning to a LottieAnimationView local casts the found view; a different widget class
      // with this id throws ClassCastException here.
      LottieAnimationView lottieAi = ViewBindings.findChildViewById(rootView, id);
      if (lottieAi == null) {
        break missingId;
      }

      id = R.id.tabRadian;
      View tabRadian = ViewBindings.findChildViewById(rootView, id);
      if (tabRadian == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new ActivityHomeBinding((ConstraintLayout) rootView, tabMain, lottieAi, tabRadian);
    }
    // The exception names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
