/*
 * Inflates the writer editor layout and gathers its twelve required children (buttons, text fields
 * and the option container) into one object. The lookups run in field order inside a labeled
 * block. The first missing id breaks out and is the one reported, so when several are absent only
 * the earliest is named. Only inflate creates an instance.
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
 * Binds activity_functional_edit: the writer editor's bar, fields and option rows.
 */
public final class ActivityFunctionalEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout's root must be a LinearLayout for the cast in inflate to hold.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAddOption;

  @NonNull
  public final TextView btnMenu;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnTest;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etFormat;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final EditText etResult;

  @NonNull
  public final EditText etRole;

  @NonNull
  public final EditText etTitle;

  /**
   * Typed as a LinearLayout, so anything put in it is a plain child view; nothing here attaches an
   * adapter.
   */
  @NonNull
  public final LinearLayout rvOptions;

  public ActivityFunctionalEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddOption, @NonNull TextView btnMenu, @NonNull TextView btnReset,
      @NonNull TextView btnSave, @NonNull TextView btnTest, @NonNull EditText etDesc,
      @NonNull EditText etFormat, @NonNull EditText etInfo, @NonNull EditText etResult,
      @NonNull EditText etRole, @NonNull EditText etTitle, @NonNull LinearLayout rvOptions) {
    this.rootView = rootView;
    this.btnAddOption = btnAddOption;
    this.btnMenu = btnMenu;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnTest = btnTest;
    this.etDesc = etDesc;
    this.etFormat = etFormat;
    this.etInfo = etInfo;
    this.etResult = etResult;
    this.etRole = etRole;
    this.etTitle = etTitle;
    this.rvOptions = rvOptions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the parent only lends layout params; attachment happens by hand
    // on the next lines.
    View root = inflater.inflate(R.layout.activity_functional_edit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Holds the last assigned id; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnAddOption;
      // Matches any descendant of root but not root itself, and returns the first view with the
      // id.
      TextView btnAddOption = ViewBindings.findChildViewById(root, id);
      if (btnAddOption == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      TextView btnMenu = ViewBindings.findChildViewById(root, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnReset;
      TextView btnReset = ViewBindings.findChildViewById(root, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(root, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTest;
      TextView btnTest = ViewBindings.findChildViewById(root, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(root, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etFormat;
      EditText etFormat = ViewBindings.findChildViewById(root, id);
      if (etFormat == null) {
        break missingId;
      }

      id = R.id.etInfo;
      EditText etInfo = ViewBindings.findChildViewById(root, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.etResult;
      EditText etResult = ViewBindings.findChildViewById(root, id);
      if (etResult == null) {
        break missingId;
      }

      id = R.id.etRole;
      EditText etRole = ViewBindings.findChildViewById(root, id);
      if (etRole == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(root, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      LinearLayout rvOptions = ViewBindings.findChildViewById(root, id);
      if (rvOptions == null) {
        break missingId;
      }

      // Every child is known to be non-null here, which the NonNull fields rely on.
      return new ActivityFunctionalEditBinding((LinearLayout) root, btnAddOption, btnMenu, btnReset,
          btnSave, btnTest, etDesc, etFormat, etInfo, etResult, etRole, etTitle, rvOptions);
    }
    // Turns the numeric id into its resource name for the message, for example package:id/etTitle.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
