/*
 * Binds the views of the activity_install_wx_apk layout to typed fields, so callers reach the
 * install button, info container, icon and text views without repeated lookups. Instances come
 * only from the inflate methods. The three-argument inflate inflates the layout, looks up each
 * required child by id in a fixed order, and passes the found views to the constructor. If a child
 * is absent, the lookup stops at that id and throws an exception naming it, so a returned binding
 * never holds a null view.
 */
package com.brivaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class ActivityInstallWxApkBinding implements ViewBinding {
    @NonNull
    public final Button btnInstall;

    @NonNull
    public final LinearLayoutCompat containerInfo;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvPackageName;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Called from inflate with every view it found, in lookup order; rootView becomes the value
     * getRoot returns.
     */
    public ActivityInstallWxApkBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnInstall,
            @NonNull LinearLayoutCompat containerInfo, @NonNull ImageView ivAppIcon,
            @NonNull AppCompatImageView ivHome, @NonNull TextView tvAppName,
            @NonNull TextView tvError, @NonNull TextView tvName, @NonNull TextView tvPackageName,
            @NonNull TextView tvVersion) {
        this.rootLayout = rootView;
        this.btnInstall = btnInstall;
        this.containerInfo = containerInfo;
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
        this.tvError = tvError;
        this.tvPackageName = tvPackageName;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivityInstallWxApkBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the root gets no layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityInstallWxApkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params from
        // parent without adding the view; attaching, if asked for, happens on the next lines by
        // hand. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_install_wx_apk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id always holds the id looked up last, so when a lookup returns null and control falls
        // out of the nested ifs, it names the first missing view. For example, a layout without
        // tvAppName leaves id equal to R.id.tvAppName, and the message names it.
        int id = R.id.btnInstall;
        Button btnInstall = (Button) ViewBindings.findChildViewById(root, id);
        if (btnInstall != null) {
            id = R.id.containerInfo;
            LinearLayoutCompat containerInfo = (LinearLayoutCompat) ViewBindings.findChildViewById(root, id);
            if (containerInfo != null) {
                id = R.id.ivAppIcon;
                ImageView ivAppIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                if (ivAppIcon != null) {
                    id = R.id.ivHome;
                    AppCompatImageView ivHome = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (ivHome != null) {
                        id = R.id.tvAppName;
                        TextView tvAppName = (TextView) ViewBindings.findChildViewById(root, id);
                        if (tvAppName != null) {
                            id = R.id.tvError;
                            TextView tvError = (TextView) ViewBindings.findChildViewById(root, id);
                            if (tvError != null) {
                                id = R.id.tvName;
                                TextView tvName = (TextView) ViewBindings.findChildViewById(root, id);
                                if (tvName != null) {
                                    id = R.id.tvPackageName;
                                    TextView tvPackageName = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (tvPackageName != null) {
                                        id = R.id.tvVersion;
                                        TextView tvVersion = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (tvVersion != null) {
                                            // The root cast requires the layout's top element to
                                            // be a LinearLayoutCompat; any other type throws
                                            // ClassCastException here instead of returning a
                                            // binding.
                                            return new ActivityInstallWxApkBinding((LinearLayoutCompat)root, btnInstall, containerInfo, ivAppIcon, ivHome, tvAppName, tvError, tvName, tvPackageName, tvVersion);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name, so the exception names
        // the missing view rather than showing a bare integer.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
