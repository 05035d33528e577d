/*
 * Inflates the prompt-list layout and pairs its root FrameLayout with a progress bar and a
 * RecyclerView, both found by id. The two inflate overloads share one path. The instance keeps no
 * state beyond the three public final view references that callers read after inflate returns.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPromptListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView promptList;

  public FragmentPromptListBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView promptList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.promptList = promptList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added at most once, by the
    // explicit addView below. attachToParent true therefore needs a non-null parent. Passing the
    // parent even when not attaching lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_prompt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Leaving the block with break keeps id set to the lookup that failed. For example, if pg is
    // found but rvPrompt is not, the message names rvPrompt.
    missingId: {
      id = R.id.pg;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPrompt;
      RecyclerView promptList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (promptList == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException instead of
      // the missing-view message.
      return new FragmentPromptListBinding((FrameLayout) root, progressBar, promptList);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view rather than a raw number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
