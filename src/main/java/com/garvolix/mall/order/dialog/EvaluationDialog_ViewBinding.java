/*
 * Connects EvaluationDialog's tip, close icon and list fields to the views of its content. It
 * wires the close icon to the no-argument onViewClicked through a debouncing listener. unbind
 * clears the three fields and the listener and can only run once.
 */
package com.garvolix.mall.order.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvolix.mall.R;

public class EvaluationDialog_ViewBinding implements Unbinder {
    private EvaluationDialog target;

    private View viewIvClose;

    public EvaluationDialog_ViewBinding(EvaluationDialog target) {
        // The search starts from the window's decor view, so the content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public EvaluationDialog_ViewBinding(final EvaluationDialog target, View source) {
        this.target = target;

        View view;
        target.dialogEvaluationTip = Utils.findRequiredViewAsType(source, R.id.dialog_evaluation_tip, "field 'dialogEvaluationTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_iv_close, "field 'dialogIvClose' and method 'onViewClicked'");
        target.dialogIvClose = Utils.castView(view, R.id.dialog_iv_close, "field 'dialogIvClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The lookup throws if the id is absent and casts the view to RecyclerView.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.dialog_evaluation_rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EvaluationDialog target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogEvaluationTip = null;
        target.dialogIvClose = null;
        target.mRv = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
