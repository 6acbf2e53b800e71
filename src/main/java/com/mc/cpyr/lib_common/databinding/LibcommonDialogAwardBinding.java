/*
 * Hand-written binding for the award dialog layout. inflate inflates the layout and adds it to the
 * parent only when asked. The constructor looks up each view by id once and keeps it in a public
 * field.
 */
package com.mc.cpyr.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.R;

/** The views of layout libcommon_dialog_award, found by id. */
public final class LibcommonDialogAwardBinding extends ViewDataBinding {
    public final android.widget.TextView awardMyselfMoney;
    public final android.widget.TextView awardTitle;
    public final android.widget.TextView awardSubTitle;
    public final android.widget.TextView awardBtnTv;
    public final androidx.constraintlayout.widget.ConstraintLayout awardDialogRoot;
    public final androidx.appcompat.widget.AppCompatImageView awardBtnIv;
    public final com.mc.cpyr.lib_common.widget.CloseView awardClose;
    public final android.widget.FrameLayout awardAd;

    private LibcommonDialogAwardBinding(View root) {
        // Passes no binding component and zero observed fields, so the base class has nothing to
        // track.
        super(null, root, 0);
        // A view missing from the layout leaves its field null.
        awardMyselfMoney = root.findViewById(R.id.award_myself_money);
        awardTitle = root.findViewById(R.id.award_title);
        awardSubTitle = root.findViewById(R.id.award_sub_title);
        awardBtnTv = root.findViewById(R.id.award_btn_tv);
        awardDialogRoot = root.findViewById(R.id.award_dialog_root);
        awardBtnIv = root.findViewById(R.id.award_btn_iv);
        awardClose = root.findViewById(R.id.award_close);
        awardAd = root.findViewById(R.id.award_ad);
    }

    public static LibcommonDialogAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent but not attached, so the root takes the parent's layout
        // params and keeps them when it is added afterward. The binding always wraps the layout
        // root, never the parent, and parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.libcommon_dialog_award, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LibcommonDialogAwardBinding(root);
    }
}
