/*
 * Gives typed access to the views of the base_activity_web_view layout: a close icon, a loading
 * progress bar, a title and a WebView. inflate builds the view tree, attaches it if asked, then
 * resolves the four children one by one. Only when all four resolve does it build the binding;
 * otherwise it throws, naming the first missing id. The fields are final and set once in the
 * constructor, so an instance keeps the views it was built with.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.brivaza.common.ai.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BaseActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Parameter names follow the layout ids while the fields use other names. For example, ivClose
   * is stored as closeButton and pbWebLoading as loadingProgress.
   */
  public BaseActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ProgressBar pbWebLoading,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = ivClose;
    this.loadingProgress = pbWebLoading;
    this.title = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbWebLoading;
      ProgressBar pbWebLoading = (ProgressBar) ViewBindings.findChildViewById(root, id);
      if (pbWebLoading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The WebView is looked up under the id wbEngine but exposed as the field webView.
      id = R.id.wbEngine;
      WebView wbEngine = (WebView) ViewBindings.findChildViewById(root, id);
      if (wbEngine == null) {
        break missingId;
      }

      return new BaseActivityWebViewBinding((LinearLayout) root, ivClose, pbWebLoading, tvTitle,
          wbEngine);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
