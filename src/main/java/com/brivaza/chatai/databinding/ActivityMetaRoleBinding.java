/*
 * Binds the activity_meta_role layout. It exposes the confirm and skip controls, the five text
 * inputs for role title and bot and user details, two tip texts, and a nested binding for the
 * included context-count layout. The three-argument inflate inflates the layout and checks fifteen
 * required children in a fixed order. It throws with the resource name of the first one absent, so
 * a returned binding never holds a null view. getRoot gives back the LinearLayoutCompat root.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class ActivityMetaRoleBinding implements ViewBinding {
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final EditText etBotInfo;

    @NonNull
    public final EditText etBotName;

    @NonNull
    public final EditText etRoleTitle;

    @NonNull
    public final EditText etUserInfo;

    @NonNull
    public final EditText etUserName;

    /**
     * Holds a binding of its own rather than a View. The included layout's root is looked up by
     * R.id.layoutContextCount and handed to LayoutContextCountBinding.bind, so the inner views are
     * reached through this object.
     */
    @NonNull
    public final LayoutContextCountBinding layoutContextCount;

    @NonNull
    public final TextView tvBotInfoLenTips;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Receives every view found by inflate, in the order they were looked up; rootView is what
     * getRoot returns.
     */
    public ActivityMetaRoleBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnConfirm,
            @NonNull TextView btnSkip, @NonNull EditText etBotInfo, @NonNull EditText etBotName,
            @NonNull EditText etRoleTitle, @NonNull EditText etUserInfo, @NonNull EditText etUserName,
            @NonNull Group groupEdit, @NonNull LayoutContextCountBinding layoutContextCount,
            @NonNull ImageView topBack, @NonNull TextView tvBotInfoLenTips,
            @NonNull TextView tvContextTitle, @NonNull TextView tvName, @NonNull TextView tvRoleTitle,
            @NonNull TextView tvTips) {
        this.rootLayout = rootView;
        this.btnConfirm = btnConfirm;
        this.btnSkip = btnSkip;
        this.etBotInfo = etBotInfo;
        this.etBotName = etBotName;
        this.etRoleTitle = etRoleTitle;
        this.etUserInfo = etUserInfo;
        this.etUserName = etUserName;
        this.layoutContextCount = layoutContextCount;
        this.tvBotInfoLenTips = tvBotInfoLenTips;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ActivityMetaRoleBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityMetaRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params while attachToParent is false here; the manual
        // addView below then attaches if asked. That needs a non-null parent, or
        // NullPointerException is thrown.
        View root = inflater.inflate(R.layout.activity_meta_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id is reassigned before each lookup, so after a failed lookup it still holds that view's
        // id. For example, if etUserInfo is missing from the layout, control leaves the nested ifs
        // with id equal to R.id.etUserInfo, and the exception names it.
        int id = R.id.btnConfirm;
        TextView btnConfirm = (TextView) ViewBindings.findChildViewById(root, id);
        if (btnConfirm != null) {
            id = R.id.btnSkip;
            TextView btnSkip = (TextView) ViewBindings.findChildViewById(root, id);
            if (btnSkip != null) {
                id = R.id.etBotInfo;
                EditText etBotInfo = (EditText) ViewBindings.findChildViewById(root, id);
                if (etBotInfo != null) {
                    id = R.id.etBotName;
                    EditText etBotName = (EditText) ViewBindings.findChildViewById(root, id);
                    if (etBotName != null) {
                        id = R.id.etRoleTitle;
                        EditText etRoleTitle = (EditText) ViewBindings.findChildViewById(root, id);
                        if (etRoleTitle != null) {
                            id = R.id.etUserInfo;
                            EditText etUserInfo = (EditText) ViewBindings.findChildViewById(root, id);
                            if (etUserInfo != null) {
                                id = R.id.etUserName;
                                EditText etUserName = (EditText) ViewBindings.findChildViewById(root, id);
                                if (etUserName != null) {
                                    id = R.id.groupEdit;
                                    // The ConstraintLayout Group helper is required like any
                                    // widget; if it is removed from the layout, inflate throws
                                    // with its id.
                                    Group groupEdit = (Group) ViewBindings.findChildViewById(root, id);
                                    if (groupEdit != null) {
                                        id = R.id.layoutContextCount;
                                        // The include is fetched as a plain View because the field
                                        // holds its binding, not a widget. bind is called only
                                        // after the null check, so a missing include fails here
                                        // with this id rather than inside bind.
                                        View viewlayoutContextCount = ViewBindings.findChildViewById(root, id);
                                        if (viewlayoutContextCount != null) {
                                            LayoutContextCountBinding layoutContextCount = LayoutContextCountBinding.bind(viewlayoutContextCount);
                                            id = R.id.top_back;
                                            ImageView topBack = (ImageView) ViewBindings.findChildViewById(root, id);
                                            if (topBack != null) {
                                                id = R.id.tvBotInfoLenTips;
                                                TextView tvBotInfoLenTips = (TextView) ViewBindings.findChildViewById(root, id);
                                                if (tvBotInfoLenTips != null) {
                                                    id = R.id.tvContextTitle;
                                                    TextView tvContextTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                    if (tvContextTitle != null) {
                                                        id = R.id.tvName;
                                                        TextView tvName = (TextView) ViewBindings.findChildViewById(root, id);
                                                        if (tvName != null) {
                                                            id = R.id.tvRoleTitle;
                                                            TextView tvRoleTitle = (TextView) ViewBindings.findChildViewById(root, id);
                                                            if (tvRoleTitle != null) {
                                                                id = R.id.tvTips;
                                                                TextView tvTips = (TextView) ViewBindings.findChildViewById(root, id);
                                                                if (tvTips != null) {
                                                                    // The cast requires the layout's top element to be a
                                                                    // LinearLayoutCompat; another type throws
                                                                    // ClassCastException instead of returning a binding.
                                                                    return new ActivityMetaRoleBinding((LinearLayoutCompat)root, btnConfirm, btnSkip, etBotInfo, etBotName, etRoleTitle, etUserInfo, etUserName, groupEdit, layoutContextCount, topBack, tvBotInfoLenTips, tvContextTitle, tvName, tvRoleTitle, tvTips);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the last id tried into its full resource name for the message,
        // rather than a bare integer.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
