/*
 * Binds the dialog_select_list layout: a title, a RecyclerView for the list, and a LinearLayout of
 * operation buttons. inflate resolves five children in order (container, list, cancel, confirm,
 * title) and throws for the first one absent. The constructor receives all five views. It stores
 * the container, list, cancel view and title in fields, and keeps the ConstraintLayout root that
 * getRoot returns.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogSelectListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView title;

  /**
   * The cancel view comes from the id tv_dialog_select_list_cancle and is exposed as cancelButton.
   * The title comes from tv_dialog_select_list_title.
   */
  public DialogSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llOprContainer, @NonNull RecyclerView rvDialogSelectList,
      @NonNull TextView tvDialogSelectListCancle,
      @NonNull TextView tvDialogSelectListConfirm, @NonNull TextView tvDialogSelectListTitle) {
    this.rootView = rootView;
    this.listContainer = llOprContainer;
    this.recyclerView = rvDialogSelectList;
    this.cancelButton = tvDialogSelectListCancle;
    this.title = tvDialogSelectListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_opr_container;
      LinearLayout llOprContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (llOprContainer == null) {
        break missingId;
      }

      id = R.id.rv_dialog_select_list;
      RecyclerView rvDialogSelectList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (rvDialogSelectList == null) {
        break missingId;
      }

      // Lookup order decides which id the exception names when several views are missing. With
      // both cancel and title absent, only the cancel id is reported, because the search stops at
      // the first null.
      id = R.id.tv_dialog_select_list_cancle;
      TextView tvDialogSelectListCancle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvDialogSelectListCancle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_select_list_confirm;
      TextView tvDialogSelectListConfirm = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvDialogSelectListConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_select_list_title;
      TextView tvDialogSelectListTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvDialogSelectListTitle == null) {
        break missingId;
      }

      // The arguments are positional and must match the constructor's order: container, list,
      // cancel, confirm, title.
      return new DialogSelectListBinding((ConstraintLayout) root, llOprContainer,
          rvDialogSelectList, tvDialogSelectListCancle, tvDialogSelectListConfirm,
          tvDialogSelectListTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which layout id
    // was absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
