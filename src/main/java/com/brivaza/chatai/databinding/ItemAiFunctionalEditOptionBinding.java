/*
 * Inflates an edit-option item layout and exposes its root ConstraintLayout with seven EditTexts,
 * two icons and a Spinner. inflate looks up nineteen ids in a fixed order, covering the exposed
 * views, a Barrier and eight TextViews that have no field. It throws on the first id that matches
 * nothing. Callers read the public final fields after inflate returns, and the binding holds no
 * other state.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAiFunctionalEditOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText exampleInput;

  @NonNull
  public final EditText extrasInput;

  @NonNull
  public final EditText formatInput;

  @NonNull
  public final EditText formatSortInput;

  @NonNull
  public final EditText maxLenInput;

  @NonNull
  public final EditText minLenInput;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final AppCompatImageView fillIcon;

  @NonNull
  public final Spinner inputTypeSpinner;

  /**
   * Parameter order must match the argument order in inflate. Seven EditTexts and eight TextViews
   * sit next to each other here, so a swapped pair would compile and quietly bind the wrong view.
   * The Barrier and the TextView parameters are accepted but not stored.
   */
  public ItemAiFunctionalEditOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText exampleInput, @NonNull EditText extrasInput, @NonNull EditText formatInput,
      @NonNull EditText formatSortInput, @NonNull EditText maxLenInput,
      @NonNull EditText minLenInput, @NonNull EditText titleInput, @NonNull ImageView deleteIcon,
      @NonNull AppCompatImageView fillIcon, @NonNull Spinner inputTypeSpinner,
      @NonNull Barrier titleBarrier, @NonNull TextView tvExample, @NonNull TextView tvExtras,
      @NonNull TextView tvFormat, @NonNull TextView tvFormatSort, @NonNull TextView tvInputType,
      @NonNull TextView tvMaxLen, @NonNull TextView tvMinLen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.exampleInput = exampleInput;
    this.extrasInput = extrasInput;
    this.formatInput = formatInput;
    this.formatSortInput = formatSortInput;
    this.maxLenInput = maxLenInput;
    this.minLenInput = minLenInput;
    this.titleInput = titleInput;
    this.deleteIcon = deleteIcon;
    this.fillIcon = fillIcon;
    this.inputTypeSpinner = inputTypeSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiFunctionalEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiFunctionalEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView is the only attach step. attachToParent true
    // with a null parent fails at addView. Passing the parent while not attaching lets the
    // inflater derive the root's layout params from it.
    View root = inflater.inflate(R.layout.item_ai_functional_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Leaving the block with break keeps id set to the id just searched. For example, if etExample
    // through spInputType are found but titleBarrier is not, the message names titleBarrier.
    missingId: {
      id = R.id.etExample;
      EditText exampleInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (exampleInput == null) {
        break missingId;
      }

      id = R.id.etExtras;
      EditText extrasInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (extrasInput == null) {
        break missingId;
      }

      id = R.id.etFormat;
      EditText formatInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (formatInput == null) {
        break missingId;
      }

      id = R.id.etFormatSort;
      EditText formatSortInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (formatSortInput == null) {
        break missingId;
      }

      id = R.id.etMaxLen;
      EditText maxLenInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (maxLenInput == null) {
        break missingId;
      }

      id = R.id.etMinLen;
      EditText minLenInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (minLenInput == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText titleInput = (EditText) ViewBindings.findChildViewById(root, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(root, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ivFill;
      // fillIcon must be an AppCompatImageView; a plain ImageView at this id makes the cast throw
      // ClassCastException.
      AppCompatImageView fillIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (fillIcon == null) {
        break missingId;
      }

      id = R.id.spInputType;
      Spinner inputTypeSpinner = (Spinner) ViewBindings.findChildViewById(root, id);
      if (inputTypeSpinner == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      // A ConstraintLayout Barrier is a view in the hierarchy, so it is found by id like any
      // widget and is just as required.
      Barrier titleBarrier = (Barrier) ViewBindings.findChildViewById(root, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvExtras;
      TextView tvExtras = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvExtras == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvFormatSort;
      TextView tvFormatSort = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvFormatSort == null) {
        break missingId;
      }

      id = R.id.tvInputType;
      TextView tvInputType = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvInputType == null) {
        break missingId;
      }

      id = R.id.tvMaxLen;
      TextView tvMaxLen = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvMaxLen == null) {
        break missingId;
      }

      id = R.id.tvMinLen;
      TextView tvMinLen = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvMinLen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, so no field holds null. The root must be
      // a ConstraintLayout for the cast.
      return new ItemAiFunctionalEditOptionBinding((ConstraintLayout) root, exampleInput,
          extrasInput, formatInput, formatSortInput, maxLenInput, minLenInput, titleInput,
          deleteIcon, fillIcon, inputTypeSpinner, titleBarrier, tvExample, tvExtras, tvFormat,
          tvFormatSort, tvInputType, tvMaxLen, tvMinLen, tvTitle);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
