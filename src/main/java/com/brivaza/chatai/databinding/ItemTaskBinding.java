/*
 * Inflates item_task and binds its ConstraintLayout root to five children: an action button text,
 * a loading ProgressBar, and description, title and next-task texts. The single-argument inflate
 * forwards with a null parent. The full inflate looks up the five ids in a fixed order and returns
 * a binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * id it failed to find.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDoEvent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvEventDesc;

  @NonNull
  public final TextView tvEventTitle;

  @NonNull
  public final TextView tvNextTask;

  public ItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDoEvent,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvEventDesc, @NonNull TextView tvEventTitle,
      @NonNull TextView tvNextTask) {
    this.rootView = rootView;
    this.btnDoEvent = btnDoEvent;
    this.pbLoading = pbLoading;
    this.tvEventDesc = tvEventDesc;
    this.tvEventTitle = tvEventTitle;
    this.tvNextTask = tvNextTask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Adding to it depends on attachToParent, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    // The checks run in order btn_do_event, pb_loading, tv_event_desc, tv_event_title, tvNextTask.
    // If pb_loading is missing, id holds R.id.pb_loading at the break and the remaining three ids
    // are never searched.
    missingId: {
      id = R.id.btn_do_event;
      TextView btnDoEvent = ViewBindings.findChildViewById(root, id);
      if (btnDoEvent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // findChildViewById is generic, so this assignment casts the result. A view with this id but
      // a type other than ProgressBar throws ClassCastException instead of returning null.
      ProgressBar pbLoading = ViewBindings.findChildViewById(root, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_event_desc;
      TextView tvEventDesc = ViewBindings.findChildViewById(root, id);
      if (tvEventDesc == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      TextView tvEventTitle = ViewBindings.findChildViewById(root, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvNextTask;
      TextView tvNextTask = ViewBindings.findChildViewById(root, id);
      if (tvNextTask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException once every
      // lookup has passed.
      return new ItemTaskBinding((ConstraintLayout) root, btnDoEvent, pbLoading, tvEventDesc,
          tvEventTitle, tvNextTask);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
