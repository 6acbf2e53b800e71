/*
 * Hand-written binding for the money task dialog layout. inflate inflates the layout and attaches
 * it only on request, and the constructor finds each view by id once and stores it in a public
 * field.
 */
package com.mc.cpyr.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.R;

/** The views of layout libcommon_dialog_money_task, found by id. */
public final class LibcommonDialogMoneyTaskBinding extends ViewDataBinding {
    public final android.view.View dialogMoneyTaskClose;
    public final androidx.appcompat.widget.AppCompatButton dialogMoneyTaskBtn;
    public final com.mc.cpyr.lib_common.widget.MoneyProgressView dialogMoneyTaskProgress;
    public final android.widget.TextView dialogMoneyTaskContentTv;
    public final android.widget.TextView dialogMoneyTaskTipTv;

    private LibcommonDialogMoneyTaskBinding(View root) {
        super(null, root, 0);
        // Each lookup runs once here. A view missing from the layout leaves its field null.
        dialogMoneyTaskClose = root.findViewById(R.id.dialog_money_task_close);
        dialogMoneyTaskBtn = root.findViewById(R.id.dialog_money_task_btn);
        dialogMoneyTaskProgress = root.findViewById(R.id.dialog_money_task_progress);
        dialogMoneyTaskContentTv = root.findViewById(R.id.dialog_money_task_content_tv);
        dialogMoneyTaskTipTv = root.findViewById(R.id.dialog_money_task_tip_tv);
    }

    public static LibcommonDialogMoneyTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params. The root is then added only when attachToParent is true, in which case parent
        // must not be null.
        View root = inflater.inflate(R.layout.libcommon_dialog_money_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LibcommonDialogMoneyTaskBinding(root);
    }
}
