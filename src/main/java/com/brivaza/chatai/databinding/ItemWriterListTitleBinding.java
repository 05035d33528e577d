/*
 * Inflates item_writer_list_title and wraps its LinearLayoutCompat root and the required tvTitle
 * text view, so callers reach both through typed final fields instead of repeated lookups. The
 * one-argument inflate delegates to the three-argument form with a null parent. There is no
 * separate bind step, so a binding comes only from inflate or from the public constructor.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemWriterListTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvTitle;

  public ItemWriterListTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriterListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriterListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent without attaching it. Attaching is done by hand on the next lines, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_writer_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID of the first required view that is missing.
    int id;
    // If tvTitle is not found, control breaks out to the throw below with id still holding
    // R.id.tvTitle, so the message names that resource.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWriterListTitleBinding((LinearLayoutCompat) root, tvTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
