/*
 * Binds a painted reply row: a content TextView, a WaterMarkImageView for the image, an action
 * LinearLayout, and favourite and delete TextViews. There is no separate bind step: inflate itself
 * inflates the detached row, attaches it if asked, and resolves the five children in order. No
 * method here binds an already inflated view, so callers get this binding only from inflate or by
 * calling the public constructor with views they found themselves.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.chatai.ui.widget.WaterMarkImageView;
import com.brivaza.common.ai.R;

/**
 * Binds item_paint_receive_message: a painted reply (state text, the image, favourite and delete).
 */
public final class ItemPaintReceiveMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final WaterMarkImageView ivImage;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvDelete;

  public ItemPaintReceiveMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull WaterMarkImageView ivImage, @NonNull LinearLayout containerActions,
      @NonNull TextView tvFavorite, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.ivImage = ivImage;
    this.containerActions = containerActions;
    this.tvFavorite = tvFavorite;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintReceiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paint_receive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against root, the inflated layout, not against parent, so attaching first does
    // not change which views are found.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(root, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // The generic lookup returns the type of the variable, so a view with this ID that is not a
      // WaterMarkImageView fails here with ClassCastException rather than with the missing-view
      // exception.
      WaterMarkImageView ivImage = ViewBindings.findChildViewById(root, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.containerActions;
      LinearLayout containerActions = ViewBindings.findChildViewById(root, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(root, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(root, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ItemPaintReceiveMessageBinding((LinearLayout) root, tvContent, ivImage,
          containerActions, tvFavorite, tvDelete);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
