/*
 * Binds an included tip whose root is a LinearLayout with one btnTip TextView. There is only bind,
 * no inflate: it takes a view already in the hierarchy, looks up btnTip under it and throws a
 * NullPointerException naming the ID if it is absent.
 */
package com.brivaza.chatai.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/**
 * Binds layout_chat_tip, the chat's VIP tip (included in activity_chat as layoutTip).
 */
public final class LayoutChatTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnTip;

  public LayoutChatTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTip) {
    this.rootView = rootView;
    this.btnTip = btnTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatTipBinding bind(@NonNull View rootView) {
    // With a single lookup, the ID is used directly, with no id variable or labelled block.
    TextView btnTip = ViewBindings.findChildViewById(rootView, R.id.btnTip);
    if (btnTip == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnTip);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutChatTipBinding((LinearLayout) rootView, btnTip);
  }
}
