/*
 * Binds the activity_chat_model_history layout, whose root is a LinearLayoutCompat, to typed
 * fields for a history RecyclerView and a refresh TextView. inflate checks three ids in order and
 * keeps two of them. It throws a NullPointerException naming the first id that is missing.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatModelHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvRefresh;

  /**
   * topBack must be passed in and must exist in the layout, but it is not kept. Only rvHistory and
   * tvRefresh are reachable afterwards.
   */
  public ActivityChatModelHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvHistory, @NonNull AppCompatImageView topBack,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatModelHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatModelHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which the cast at the
    // end needs.
    View root = inflater.inflate(R.layout.activity_chat_model_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvHistory;
      RecyclerView rvHistory = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.top_back;
      AppCompatImageView topBack = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayoutCompat.
      return new ActivityChatModelHistoryBinding((LinearLayoutCompat) root, rvHistory, topBack,
          tvRefresh);
    }
    // For example, with rvHistory present but top_back absent, id is R.id.top_back and the message
    // ends in id/top_back.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
