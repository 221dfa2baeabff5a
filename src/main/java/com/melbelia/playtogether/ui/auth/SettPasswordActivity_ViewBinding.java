/*
 * Butter Knife binding for SettPasswordActivity. The constructor looks up the two password fields
 * and the two eye icons by id and assigns them to the activity's fields. It routes clicks on both
 * icons and on the submit button to onViewClicked through DebouncingOnClickListener. unbind may
 * run only once; it clears those fields and removes the listeners it set.
 */
package com.melbelia.playtogether.ui.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class SettPasswordActivity_ViewBinding implements Unbinder {
    private SettPasswordActivity target;

    private View view7f090388;
    private View view7f090389;
    private View view7f0900de;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public SettPasswordActivity_ViewBinding(SettPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettPasswordActivity_ViewBinding(SettPasswordActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw, quoting the description, when the id is missing or the
        // view has the wrong type, so layout mismatches fail when binding.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_passowrd, "field 'etPassword'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'ivEye1' and method 'onViewClicked'");
        target.ivEye1 = Utils.castView(view, R.id.iv_eye1, "field 'ivEye1'", ImageView.class);
        // Kept so unbind can remove this listener later.
        view7f090388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_passowrd_agian, "field 'etPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'ivEye2' and method 'onViewClicked'");
        target.ivEye2 = Utils.castView(view, R.id.iv_eye2, "field 'ivEye2'", ImageView.class);
        view7f090389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button gets a click listener but is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
        view7f0900de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettPasswordActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.ivEye1 = null;
        target.etPasswordAgain = null;
        target.ivEye2 = null;

        // Removing the listeners stops these views from holding the activity through them.
        view7f090388.setOnClickListener(null);
        view7f090388 = null;
        view7f090389.setOnClickListener(null);
        view7f090389 = null;
        view7f0900de.setOnClickListener(null);
        view7f0900de = null;
    }
}
