/*
 * Inflates the writer page, whose root is a ScrollView, and gathers its four buttons, three text
 * views and the options container into one object. Each id is looked up in order inside a labeled
 * block. The first absent one breaks out, and its resource name goes into a NullPointerException.
 * Only inflate creates an instance.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/**
 * Binds activity_writer: the writer page's options, result and its buttons.
 */
public final class ActivityWriterBinding implements ViewBinding {
  /**
   * A ScrollView holds one direct child, so every other field sits somewhere inside that child.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView btnAddHome;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final TextView btnGenerate;

  /**
   * A LinearLayout, so anything placed in it is a plain child view laid out in its orientation.
   */
  @NonNull
  public final LinearLayout containerOptions;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  public ActivityWriterBinding(@NonNull ScrollView rootView, @NonNull TextView btnAddHome,
      @NonNull TextView btnCopy, @NonNull TextView btnFavorite, @NonNull TextView btnGenerate,
      @NonNull LinearLayout containerOptions, @NonNull TextView tvDesc,
      @NonNull TextView tvResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddHome = btnAddHome;
    this.btnCopy = btnCopy;
    this.btnFavorite = btnFavorite;
    this.btnGenerate = btnGenerate;
    this.containerOptions = containerOptions;
    this.tvDesc = tvDesc;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only provides layout params; the view is added by hand when
    // requested.
    View root = inflater.inflate(R.layout.activity_writer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null here.
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.btnAddHome;
      // ViewBindings looks in every descendant below root; the ScrollView itself is never matched.
      TextView btnAddHome = ViewBindings.findChildViewById(root, id);
      if (btnAddHome == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      TextView btnCopy = ViewBindings.findChildViewById(root, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      TextView btnFavorite = ViewBindings.findChildViewById(root, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      TextView btnGenerate = ViewBindings.findChildViewById(root, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.containerOptions;
      LinearLayout containerOptions = ViewBindings.findChildViewById(root, id);
      if (containerOptions == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(root, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(root, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout root is a ScrollView.
      return new ActivityWriterBinding((ScrollView) root, btnAddHome, btnCopy, btnFavorite,
          btnGenerate, containerOptions, tvDesc, tvResult, tvTitle);
    }
    // The id from the failed lookup is turned into its resource name, such as package:id/tvResult.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
