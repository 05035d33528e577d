/*
 * Inflates the real-name form and collects its submit button and two text fields into one object.
 * The three ids are checked in order in a labeled block. The first absent one breaks out and is
 * reported by its resource name in a NullPointerException.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/**
 * Binds activity_real_name: name, id number and the submit button.
 */
public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etName;

  public ActivityRealNameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etIdNumber, @NonNull EditText etName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so parent only lends layout params; the view is added below when
    // requested.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.btnSubmit;
      // Searches below root, not root itself, and returns the first view with the id.
      TextView btnSubmit = ViewBindings.findChildViewById(root, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etIdNumber;
      EditText etIdNumber = ViewBindings.findChildViewById(root, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(root, id);
      if (etName == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a LinearLayout.
      return new ActivityRealNameBinding((LinearLayout) root, btnSubmit, etIdNumber, etName);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
