/*
 * Shows a short result message with a success or failure animation and closes itself when the
 * animation ends. The factory packs the text and a result flag into the arguments.
 * onActivityCreated reads them back, sets the text, picks the animation asset and starts it. The
 * window gets a rounded 12dp background, and onStart turns off dimming so the screen behind stays
 * undarkened.
 */
package app.magic.guide.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import com.app.magic.ui.databinding.ToastBinding;
import com.base.lib.ui.dialog.BaseBindingDialog;
import com.base.lib.ui.widget.drawable.shape.RoundedBackgroundDrawable;
import common.display.util.DensityConverter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 结果提示弹窗：显示提示文字，播放成功或失败动画，动画结束后自动关闭
 */
public final class MagicToastDialog extends BaseBindingDialog {
    public HashMap findViewCache;
    public static final ToastFactory factory = new ToastFactory(null);
    public ToastBinding binding;
    /**
     * Text shown in the tips view; empty when no arguments are supplied.
     */
    public String toastText = "";
    /**
     * Selects the animation; defaults to success when the flag or the arguments are absent.
     */
    public boolean toastSuccess = true;

    @Override
    public Drawable getBackgroundDrawable() {
        // The long literal is narrowed to an int colour, keeping only its low 32 bits.
        RoundedBackgroundDrawable roundedBackgroundDrawable = new RoundedBackgroundDrawable(getContext(), (int) 3424789026L);
        Context context = getContext();
        // Without a context no corner radius is applied, so the background keeps the drawable's
        // default corners.
        if (context != null) {
            roundedBackgroundDrawable.setCornerRadius(DensityConverter.dpInt2px(context, 12));
        }
        return roundedBackgroundDrawable;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // BaseBindingDialog
    public ViewDataBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ToastBinding inflated = ToastBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        return inflated;
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("toast_param", "");
            this.toastText = string;
            // The default of true means a missing flag plays the success animation.
            this.toastSuccess = arguments.getBoolean("toast_result", true);
        }
        ToastBinding toastBinding = this.binding;
        TextView textView = toastBinding.magicToastTips;
        textView.setText(this.toastText);
        // false loads the failure asset; anything else loads the success asset.
        if (!this.toastSuccess) {
            ToastBinding toastBinding2 = this.binding;
            toastBinding2.magicToastAnim.setAnimation("toast_fail_anim.json");
        } else {
            ToastBinding toastBinding3 = this.binding;
            toastBinding3.magicToastAnim.setAnimation("toast_suc_anim.json");
        }
        ToastBinding toastBinding4 = this.binding;
        toastBinding4.magicToastAnim.playAnimation();
        ToastBinding toastBinding5 = this.binding;
        // The end callback is the only place in this class that closes the toast, so removing this
        // listener would leave it on screen.
        toastBinding5.magicToastAnim.addAnimatorListener(new Animator.AnimatorListener() { 

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                // Allows dismissal even if the host's state was saved while the animation was
                // running.
                MagicToastDialog.this.dismissAllowingStateLoss();
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        // The window only exists once the dialog has been created, so it is looked up here with
        // null guards at each step.
        super.onStart();
        Dialog dialog = getDialog();
        WindowManager.LayoutParams layoutParams = null;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // A dim amount of 0 leaves the content behind the toast at full brightness.
            layoutParams.dimAmount = 0.0f;
        }
        if (window != null) {
            // The changed attributes take effect only once they are written back to the window.
            window.setAttributes(layoutParams);
        }
    }

    public static final class ToastFactory {
        public ToastFactory() {
        }

        public ToastFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The text goes under toast_param and the flag under toast_result, matching the keys
         * onActivityCreated reads.
         */
        public final MagicToastDialog create(String str, boolean z) {
            Bundle bundle = new Bundle();
            bundle.putString("toast_param", str);
            bundle.putBoolean("toast_result", z);
            MagicToastDialog magicToastDialog = new MagicToastDialog();
            magicToastDialog.setArguments(bundle);
            return magicToastDialog;
        }
    }

    @Override // BaseBindingDialog
    public int getDialogHeight() {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }
}
