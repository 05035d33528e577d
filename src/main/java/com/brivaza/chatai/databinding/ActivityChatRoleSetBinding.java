/*
 * Inflates the role editor layout and collects its five required children into one object. Each
 * lookup stores its id first, so the labeled block can break at the first missing view and the
 * code after it reports that id. Only inflate creates an instance, and no method wraps a view that
 * already exists.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

/**
 * Binds activity_chat_role_set: the plain role editor's title and role text.
 */
public final class ActivityChatRoleSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final EditText etRole;

  @NonNull
  public final EditText etRoleTitle;

  @NonNull
  public final TextView tvTips;

  public ActivityChatRoleSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnSkip, @NonNull EditText etRole,
      @NonNull EditText etRoleTitle, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSkip = btnSkip;
    this.etRole = etRole;
    this.etRoleTitle = etRoleTitle;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoleSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, even when attaching, lets parent supply layout params; the view
    // is added by hand below.
    View root = inflater.inflate(R.layout.activity_chat_role_set, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // Searches every view below root, never root itself; null means no view has this id.
      TextView btnConfirm = ViewBindings.findChildViewById(root, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(root, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.etRole;
      EditText etRole = ViewBindings.findChildViewById(root, id);
      if (etRole == null) {
        break missingId;
      }

      id = R.id.etRoleTitle;
      EditText etRoleTitle = ViewBindings.findChildViewById(root, id);
      if (etRoleTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(root, id);
      if (tvTips == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityChatRoleSetBinding((LinearLayoutCompat) root, btnConfirm, btnSkip,
          etRole, etRoleTitle, tvTips);
    }
    // Reached only through a break. The resource name, such as package:id/etRole, makes the
    // message readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
