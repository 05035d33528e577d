/*
 * Inflates the paint screen layout and collects ten required views plus a nested binding for the
 * included tip layout. Lookups run in field order in a labeled block, and a missing id breaks out
 * and is reported by its resource name. The tip gets its own binding object, built from the view
 * found under includeTip, so its children are reached through that field. inflate always takes a
 * parent and an attach flag; callers with no parent pass null and false.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.chatai.ui.widget.ResizeLayout;
import com.brivaza.common.ai.R;

/**
 * Binds activity_paint: title bar, VIP tip (includeTip), the message list and the prompt input
 * inside layoutContent.
 */
public final class ActivityPaintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivInviteOther;

  @NonNull
  public final ImageView ivClear;

  /**
   * A nested binding rather than a view; its root is the view that carries the includeTip id.
   */
  @NonNull
  public final LayoutPaintTipBinding includeTip;

  /**
   * ResizeLayout is this app's widget; only its presence and type are checked here.
   */
  @NonNull
  public final ResizeLayout layoutContent;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ImageView btnSend;

  public ActivityPaintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTitle,
      @NonNull TextView tvTitle, @NonNull ImageView ivInviteOther, @NonNull ImageView ivClear,
      @NonNull LayoutPaintTipBinding includeTip, @NonNull ResizeLayout layoutContent,
      @NonNull RecyclerView rvMessages, @NonNull EditText etText, @NonNull TextView tvCount,
      @NonNull ImageView btnSend) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvTitle = tvTitle;
    this.ivInviteOther = ivInviteOther;
    this.ivClear = ivClear;
    this.includeTip = includeTip;
    this.layoutContent = layoutContent;
    this.rvMessages = rvMessages;
    this.etText = etText;
    this.tvCount = tvCount;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; it is added by hand just after.
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(root, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivInviteOther;
      ImageView ivInviteOther = ViewBindings.findChildViewById(root, id);
      if (ivInviteOther == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(root, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.includeTip;
      // Found as a plain View, since only its presence matters before it is handed to the tip
      // binding.
      View includeTip = ViewBindings.findChildViewById(root, id);
      if (includeTip == null) {
        break missingId;
      }
      // Wrapped before the remaining lookups, so the tip's own bind runs even if a later id turns
      // out to be missing.
      LayoutPaintTipBinding binding_includeTip = LayoutPaintTipBinding.bind(includeTip);

      id = R.id.layoutContent;
      ResizeLayout layoutContent = ViewBindings.findChildViewById(root, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      // Assigning to a RecyclerView local casts the found view; a different widget class with this
      // id throws ClassCastException.
      RecyclerView rvMessages = ViewBindings.findChildViewById(root, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(root, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(root, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(root, id);
      if (btnSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityPaintBinding((LinearLayout) root, layoutTitle, tvTitle, ivInviteOther,
          ivClear, binding_includeTip, layoutContent, rvMessages, etText, tvCount, btnSend);
    }
    // Reached only by a break; id holds the lookup that failed.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
