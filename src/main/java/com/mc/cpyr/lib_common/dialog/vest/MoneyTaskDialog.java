/*
 * Dialog that shows the user's current money, how much is left to reach a fill amount, and a
 * progress bar for it. It also has a button that plays an ad. onActivityCreated reads curMoney and
 * fillMoney from the arguments first, and then every text and progress setter uses them. Tapping
 * the button logs a click and asks ActionRepository to show the "double_mfzs" ad through the child
 * fragment manager. The ad outcome comes back through ResultCallback to handleAction, which
 * tracks, dismisses or shows an error. onStop releases the progress view, and onDestroyView clears
 * viewCache.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import app.ad.core.data.result.model.entity.AdResultCode;
import app.base.AppContextHolder;
import com.base.lib.core.common.utils.ScreenHelper;
import com.mc.cpyr.lib_common.R;
import com.mc.cpyr.lib_common.action.ActionRepository;
import com.mc.cpyr.lib_common.anim.ButtonAnimator;
import com.mc.cpyr.lib_common.base.BaseBindingDialog;
import com.mc.cpyr.lib_common.databinding.LibcommonDialogMoneyTaskBinding;
import app.lottery.prefs.EventTracker;
import com.mc.cpyr.lib_common.util.ButtonTextHelper;
import com.mc.cpyr.lib_common.util.Item;
import com.mc.cpyr.lib_common.util.MessageHelper;
import com.mc.cpyr.lib_common.util.RedPacketData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import common.display.util.DensityConverter;

@Route(path = "/libcommon/cornucopia/fm/video/dialog")
public final class MoneyTaskDialog extends BaseBindingDialog<LibcommonDialogMoneyTaskBinding> {
    /**
     * Only clearCache touches this map, and it null-checks it before clearing.
     */
    public HashMap viewCache;
    /**
     * Both values stay 0 when the dialog is created without an arguments bundle.
     */
    public float curMoney;
    public float fillMoney;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initViews, which reads curMoney and fillMoney. Reversing the order would
        // render every text and the progress bar with zeros.
        readArguments();
        initViews();
        initLayout();
    }

    public final void initViews() {
        EventTracker.INSTANCE.trackVideoAdPopShow();
        setMoneyText(curMoney);
        setTipText(curMoney, fillMoney);
        setupActionButton();
        // Closing logs its own event and calls plain dismiss without setting a result, unlike the
        // CLOSE ad outcome, which sets -2.
        this.requireBinding().dialogMoneyTaskClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventTracker.INSTANCE.trackVideoAdPopButtonCloseClick();
                MoneyTaskDialog.this.dismiss();
            }
        });
        AppCompatButton button = this.requireBinding().dialogMoneyTaskBtn;
        Intrinsics.checkNotNullExpressionValue(button, "binding.dialogMoneyTaskBtn");
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // The pulse animation is tied to the view lifecycle owner, so it follows the dialog's view
        // rather than the fragment.
        ButtonAnimator.animate(button, owner);
        this.requireBinding().dialogMoneyTaskProgress.setMMoney(curMoney);
        // The max is an int, so the float is truncated; for example, a fillMoney of 9.8 gives a
        // max of 9.
        this.requireBinding().dialogMoneyTaskProgress.setMMax((int) fillMoney);
    }

    public final void initLayout() {
    }

    public final void setupActionButton() {
        Button button = this.requireBinding().dialogMoneyTaskBtn;
        Intrinsics.checkNotNullExpressionValue(button, "binding.dialogMoneyTaskBtn");
        button.setText(ButtonTextHelper.INSTANCE.getText(""));
        this.requireBinding().dialogMoneyTaskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventTracker.INSTANCE.trackVideoAdPopButtonGetClick();
                ActionRepository repository = ActionRepository.INSTANCE;
                // The child fragment manager hosts the ad UI under this dialog rather than under
                // the activity.
                FragmentManager fragmentManager = MoneyTaskDialog.this.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                // Forwards the ad result to handleAction
                final class ResultCallback extends Lambda implements Function1 {
                    ResultCallback() {
                        super(1);
                    }

                    public final void onResult(AdResultCode it) {
                        Intrinsics.checkNotNullParameter(it, "");
                        MoneyTaskDialog.this.handleAction(it);
                    }

                    @Override
                    public Object invoke(Object param) {
                        this.onResult((AdResultCode) param);
                        return Unit.INSTANCE;
                    }
                }
                repository.show("double_mfzs", fragmentManager, new ResultCallback());
            }
        });
    }

    public final void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Bundle.getFloat returns 0 when the key is absent.
            this.curMoney = bundle.getFloat("key_cur_money");
            this.fillMoney = bundle.getFloat("key_fill_money");
        }

    }

    public final void setMoneyText(float curMoney) {
        // The amount is formatted with the device's default locale. buildSpan then colors the
        // formatted amount inside the full content in red.
        Object[] args = new Object[]{Float.valueOf(curMoney)};
        String moneyText = String.format(Locale.getDefault(), "", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(moneyText, "java.lang.String.format(locale, format, *args)");
        String content = moneyText + "";
        TextView contentTv = this.requireBinding().dialogMoneyTaskContentTv;
        Intrinsics.checkNotNullExpressionValue(contentTv, "binding.dialogMoneyTaskContentTv");
        contentTv.setText(Item.INSTANCE.buildSpan(content, moneyText, 63, Color.parseColor("#FFE53935"), false));
    }

    public final void setTipText(float curMoney, float fillMoney) {
        // The remaining amount is clamped at zero. With cur 3.5 and fill 10 the remainder is 6.5;
        // with cur 12 and fill 10 it is 0 rather than -2.
        Object[] args = new Object[]{Float.valueOf(fillMoney >= curMoney ? fillMoney - curMoney : 0.0F)};
        String remainText = String.format(Locale.getDefault(), "", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(remainText, "java.lang.String.format(locale, format, *args)");
        // The fill value is shown as a truncated int, matching the int max given to the progress
        // bar.
        String valueText = String.valueOf((int) fillMoney);
        String content = "" + remainText + "" + valueText + "";
        TextView tipTv = this.requireBinding().dialogMoneyTaskTipTv;
        Intrinsics.checkNotNullExpressionValue(tipTv, "binding.dialogMoneyTaskTipTv");
        // Both the remaining amount and the fill value are colored red inside the combined text.
        tipTv.setText(Item.INSTANCE.buildSpanArray(content, new String[]{remainText, valueText}, Color.parseColor("#FFE53935")));
    }

    /**
     * SHOW_SUCCESS tracks a full view and hands the TaskActionHandler singleton to
     * RedPacketData.action. CLOSE sets result -2 and dismisses with state loss allowed, because
     * the ad may return after state is saved. ERROR shows the award-error message anchored to the
     * close button. Any other code does nothing.
     */
    public final void handleAction(AdResultCode data) {
        switch (data) {
            case SHOW_SUCCESS:
                EventTracker.INSTANCE.trackVideoAdShowAll();
                RedPacketData.INSTANCE.action(MoneyTaskDialog$TaskActionHandler.INSTANCE);
                break;
            case CLOSE:
                this.setResult(-2);
                this.dismissAllowingStateLoss();
                break;
            case ERROR:
                MessageHelper messageHelper = MessageHelper.INSTANCE;
                String message = this.getString(R.string.get_award_err);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.get_award_err)");
                messageHelper.showMessage(message, this.requireBinding().dialogMoneyTaskClose);
                break;
            default:
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The progress view is released on every stop, not only when the dialog is destroyed.
        this.requireBinding().dialogMoneyTaskProgress.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public Drawable createBackground() {
        // A color value of 0 makes the window background fully transparent.
        return new ColorDrawable(0);
    }

    @Override
    public LibcommonDialogMoneyTaskBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LibcommonDialogMoneyTaskBinding binding = LibcommonDialogMoneyTaskBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "LibcommonDialogMoneyTask\u2026flater, container, false)");
        return binding;
    }

    @Override
    public int getDialogWidth() {
        // The width is the screen width minus 74dp in pixels. For example, on a 1080px screen at
        // density 3, 74dp is 222px, giving 858px.
        return ScreenHelper.INSTANCE.getScreenWidth() - DensityConverter.dpInt2px(AppContextHolder.INSTANCE.getContext(), 74);
    }
}
