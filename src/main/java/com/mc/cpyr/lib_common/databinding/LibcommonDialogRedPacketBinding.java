/*
 * Hand-written binding for the red packet dialog layout. inflate inflates the layout and attaches
 * it only on request, and the constructor finds each of the six views by id once and keeps it in a
 * public field.
 */
package com.mc.cpyr.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.R;

/** The views of layout libcommon_dialog_red_packet, found by id. */
public final class LibcommonDialogRedPacketBinding extends ViewDataBinding {
    public final android.view.View dialogRedPacketClose;
    public final androidx.appcompat.widget.AppCompatButton dialogRedPacketBtn;
    public final com.mc.cpyr.lib_common.widget.MoneyProgressView dialogRedPacketProgress;
    public final androidx.appcompat.widget.AppCompatTextView dialogRedPacketTotalTv;
    public final android.widget.TextView dialogRedPacketRewardTv;
    public final android.widget.TextView dialogRedPacketTipTv;

    private LibcommonDialogRedPacketBinding(View root) {
        // Passes no binding component and no observed fields to the base class. Any view absent
        // from the layout leaves its field null.
        super(null, root, 0);
        dialogRedPacketClose = root.findViewById(R.id.dialog_red_packet_close);
        dialogRedPacketBtn = root.findViewById(R.id.dialog_red_packet_btn);
        dialogRedPacketProgress = root.findViewById(R.id.dialog_red_packet_progress);
        dialogRedPacketTotalTv = root.findViewById(R.id.dialog_red_packet_total_tv);
        dialogRedPacketRewardTv = root.findViewById(R.id.dialog_red_packet_reward_tv);
        dialogRedPacketTipTv = root.findViewById(R.id.dialog_red_packet_tip_tv);
    }

    public static LibcommonDialogRedPacketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so the root gets the parent's layout
        // params. It is added afterward only if asked, and the binding always wraps the layout
        // root, not the parent.
        View root = inflater.inflate(R.layout.libcommon_dialog_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LibcommonDialogRedPacketBinding(root);
    }
}
