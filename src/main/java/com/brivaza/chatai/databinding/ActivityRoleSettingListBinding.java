/*
 * Binds the activity_role_setting_list layout, exposing the add button, the roles RecyclerView and
 * the ConstraintLayout root. The three-argument inflate looks up four required children in a fixed
 * order. If one is missing, it throws with that child's name before any binding exists; otherwise
 * it passes them all to the constructor.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class ActivityRoleSettingListBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnAdd;

    @NonNull
    public final RecyclerView rvRoles;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Called by inflate with the views it found, in lookup order; rootView is what getRoot
     * returns.
     */
    public ActivityRoleSettingListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView btnAdd, @NonNull RecyclerView rvRoles,
            @NonNull AppCompatImageView topBack, @NonNull TextView tvTopTitle) {
        this.rootLayout = rootView;
        this.btnAdd = btnAdd;
        this.rvRoles = rvRoles;
    }

    @NonNull
    public static ActivityRoleSettingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityRoleSettingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachToParent true needs a non-null parent for
        // the manual addView below.
        View root = inflater.inflate(R.layout.activity_role_setting_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id tracks the current lookup, so on failure it names the first view not found. For
        // example, a layout without rvRoles gives a message naming rvRoles. top_back and
        // tv_top_title must be present too, or inflation fails.
        int id = R.id.btnAdd;
        AppCompatImageView btnAdd = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
        if (btnAdd != null) {
            id = R.id.rvRoles;
            RecyclerView rvRoles = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvRoles != null) {
                id = R.id.top_back;
                AppCompatImageView topBack = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                if (topBack != null) {
                    id = R.id.tv_top_title;
                    TextView tvTopTitle = (TextView) ViewBindings.findChildViewById(root, id);
                    if (tvTopTitle != null) {
                        // The cast requires the layout's top element to be a ConstraintLayout;
                        // another type throws ClassCastException.
                        return new ActivityRoleSettingListBinding((ConstraintLayout)root, btnAdd, rvRoles, topBack, tvTopTitle);
                    }
                }
            }
        }

        // Converts the last id tried into its resource name so the exception identifies the view
        // by name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
