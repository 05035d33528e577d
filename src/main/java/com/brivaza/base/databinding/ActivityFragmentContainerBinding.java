/*
 * Binds the activity_fragment_container layout to typed view references. Callers get an instance
 * from either inflate overload. The three-argument form inflates the layout, adds it to a parent
 * only if asked, then looks up each required child by id in a fixed order and throws if any is
 * absent. The result exposes the root, the title bar container and the title text, and getRoot
 * returns the root for whatever hosts it.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final TextView title;

  public ActivityFragmentContainerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout containerTitle, @NonNull LinearLayoutCompat fmFragmentContainer,
      @NonNull ImageView topBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerTitle = containerTitle;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. Attaching is done
    // by hand below, so the root is added at most once. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first absent view. For
    // example, if containerTitle is found but fm_fragment_container is not, the message names
    // fm_fragment_container and the later ids are never searched.
    missingId: {
      id = R.id.containerTitle;
      ConstraintLayout containerTitle = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.fm_fragment_container;
      LinearLayoutCompat fmFragmentContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
      if (fmFragmentContainer == null) {
        break missingId;
      }

      id = R.id.top_back;
      ImageView topBack = (ImageView) ViewBindings.findChildViewById(root, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFragmentContainerBinding((LinearLayoutCompat) root, containerTitle,
          fmFragmentContainer, topBack, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
