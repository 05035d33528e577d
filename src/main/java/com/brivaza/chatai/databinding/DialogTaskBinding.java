/*
 * Binds the dialog_task layout, exposing its progress bar, task RecyclerView, refresh text and
 * ConstraintLayout root. The three-argument inflate looks up five required children in a fixed
 * order. It throws with the first missing one's resource name, so a returned binding never holds a
 * null view.
 */
package com.brivaza.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivaza.common.ai.R;

public final class DialogTaskBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvTask;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The view found under R.id.pg arrives as pg and is stored as progressBar; rootView is what
     * getRoot returns.
     */
    public DialogTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pg,
            @NonNull RecyclerView rvTask, @NonNull TextView tvBottom, @NonNull TextView tvRefresh,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootView;
        this.progressBar = pg;
        this.rvTask = rvTask;
        this.tvRefresh = tvRefresh;
    }

    @NonNull
    public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachToParent true needs a non-null parent for
        // the manual addView below.
        View root = inflater.inflate(R.layout.dialog_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // id tracks the current lookup, so a failure names the first missing view. For example, a
        // layout without tvRefresh leaves id equal to R.id.tvRefresh. tvBottom and tvTitle are
        // required too.
        int id = R.id.pg;
        ProgressBar pg = (ProgressBar) ViewBindings.findChildViewById(root, id);
        if (pg != null) {
            id = R.id.rvTask;
            RecyclerView rvTask = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvTask != null) {
                id = R.id.tvBottom;
                TextView tvBottom = (TextView) ViewBindings.findChildViewById(root, id);
                if (tvBottom != null) {
                    id = R.id.tvRefresh;
                    TextView tvRefresh = (TextView) ViewBindings.findChildViewById(root, id);
                    if (tvRefresh != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id);
                        if (tvTitle != null) {
                            // The cast requires the layout's top element to be a ConstraintLayout;
                            // any other type throws ClassCastException.
                            return new DialogTaskBinding((ConstraintLayout)root, pg, rvTask, tvBottom, tvRefresh, tvTitle);
                        }
                    }
                }
            }
        }

        // Converts the last id tried into its resource name, so the exception names the missing
        // view instead of a number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
