/*
 * Dialog that shows a red-packet reward, an animated running total, a tip built from the fill
 * amount, and a progress bar. onActivityCreated reads the three arguments and then sets up every
 * view from those fields. The total text is driven by a ValueBinder subscription: its callback
 * receives a LiveData and observes it, and the subscription's animate call runs on the same text
 * view. Both the close button and the main button set result -2 and dismiss with state loss
 * allowed. onStop releases the progress view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import app.base.AppContextHolder;
import com.base.lib.core.common.utils.ScreenHelper;
import com.mc.cpyr.lib_common.anim.ButtonAnimator;
import com.mc.cpyr.lib_common.base.BaseBindingDialog;
import com.mc.cpyr.lib_common.data.format.MoneyFormatter;
import com.mc.cpyr.lib_common.databinding.LibcommonDialogRedPacketBinding;
import com.mc.cpyr.lib_common.util.Item;
import com.mc.cpyr.lib_common.util.number.RedPacketValue;
import com.mc.cpyr.lib_common.util.number.ValueBinder;
import com.mc.cpyr.lib_common.util.number.ValueSubscription;
import com.mc.cpyr.lib_common.util.number.ValueType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import common.display.util.DensityConverter;

@Route(path = "/libcommon/cornucopia/fm/red_packet_award/dialog")
public final class RedPacketDialog extends BaseBindingDialog<LibcommonDialogRedPacketBinding> {
    public HashMap viewCache;
    /**
     * The arguments land in these fields, which stay 0 when no arguments bundle exists. fillMoney
     * is an int here, read with getInt.
     */
    public float redPacketAmount;
    public float curMoney;
    public int fillMoney;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come first because setupViews reads all three argument fields.
        readArguments();
        setupViews();
        initLayout();
    }

    public final void setupViews() {
        setRewardText(redPacketAmount);
        setupTotalAnimation(curMoney);
        setTipText(fillMoney);
        setupActionButton();
        this.requireBinding().dialogRedPacketClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing reports the same -2 result as the main button, so the caller cannot tell
                // the two apart.
                RedPacketDialog.this.setResult(-2);
                RedPacketDialog.this.dismissAllowingStateLoss();
            }
        });
        AppCompatButton button = this.requireBinding().dialogRedPacketBtn;
        Intrinsics.checkNotNullExpressionValue(button, "binding.dialogRedPacketBtn");
        // Unlike MoneyTaskDialog, the fragment itself is passed as the lifecycle owner rather than
        // its view lifecycle owner.
        ButtonAnimator.animate(button, this);
        this.requireBinding().dialogRedPacketProgress.setMMoney(curMoney);
        this.requireBinding().dialogRedPacketProgress.setMMax(fillMoney);
    }

    public final void initLayout() {
    }

    public final void setupActionButton() {
        Button button = this.requireBinding().dialogRedPacketBtn;
        Intrinsics.checkNotNullExpressionValue(button, "binding.dialogRedPacketBtn");
        button.setText("");
        this.requireBinding().dialogRedPacketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RedPacketDialog.this.setResult(-2);
                RedPacketDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    public final void setupTotalAnimation(float startAmount) {
        // A new binder is created on every call; setupViews calls this only once per
        // onActivityCreated.
        ValueBinder binder = new ValueBinder();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Shows the total amount text whenever a successful value arrives
        final class TotalCallback extends Lambda implements Function1 {
            TotalCallback() {
                super(1);
            }

            public final void onTotalChanged(LiveData<RedPacketValue> it) {
                Intrinsics.checkNotNullParameter(it, "");
                it.observe(RedPacketDialog.this.getViewLifecycleOwner(), new Observer<RedPacketValue>() {
                    @Override
                    public final void onChanged(RedPacketValue value) {
                        if (value.isSuccess()) {
                            // The binding is fetched through the static getBinding accessor from
                            // inside the anonymous observer.
                            TextView totalTv = RedPacketDialog.getBinding(RedPacketDialog.this).dialogRedPacketTotalTv;
                            Intrinsics.checkNotNullExpressionValue(totalTv, "binding.dialogRedPacketTotalTv");
                            totalTv.setText(Item.INSTANCE.buildSpan(value.getAmount() + "", value.getAmount(), 53, Color.parseColor("#FFE53935"), false));
                        }

                    }
                });
            }

            @Override
            public Object invoke(Object param) {
                this.onTotalChanged((LiveData) param);
                return Unit.INSTANCE;
            }
        }
        // The VALUE type selects which value stream the binder supplies to TotalCallback.
        ValueSubscription sub = binder.bind(owner, ValueType.VALUE, new TotalCallback());
        AppCompatTextView totalTv = this.requireBinding().dialogRedPacketTotalTv;
        Intrinsics.checkNotNullExpressionValue(totalTv, "binding.dialogRedPacketTotalTv");
        // startAmount, which is curMoney from the arguments, is passed to animate together with
        // the same total text view that the observer writes to.
        sub.animate(totalTv, 1000L, 66.01F, startAmount);
    }

    public final void setRewardText(float amount) {
        // An exact float compare sends only a true zero to the fixed text. Any nonzero amount,
        // even 0.001, is formatted and colored.
        if (amount == 0.0F) {
            TextView rewardTv = this.requireBinding().dialogRedPacketRewardTv;
            Intrinsics.checkNotNullExpressionValue(rewardTv, "binding.dialogRedPacketRewardTv");
            rewardTv.setText("");
        } else {
            String amountText = MoneyFormatter.Companion.getInstance().format(amount);
            TextView rewardTv = this.requireBinding().dialogRedPacketRewardTv;
            Intrinsics.checkNotNullExpressionValue(rewardTv, "binding.dialogRedPacketRewardTv");
            // The amount formatted by MoneyFormatter is colored red inside the reward text.
            rewardTv.setText(Item.INSTANCE.buildColorSpan("" + amountText, amountText, 15, Color.parseColor("#FFE53935")));
        }

    }

    public final void setTipText(int amount) {
        // The int amount is concatenated directly, so a fillMoney of 50 shows as "50" with no
        // decimals.
        String content = "" + amount + "元可全额提现";
        TextView tipTv = this.requireBinding().dialogRedPacketTipTv;
        Intrinsics.checkNotNullExpressionValue(tipTv, "binding.dialogRedPacketTipTv");
        tipTv.setText(content);
    }

    public final void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.redPacketAmount = bundle.getFloat("key_red_packet");
            this.curMoney = bundle.getFloat("key_cur_money");
            // Bundle.getInt returns 0 when the key is missing or holds a non-int value.
            this.fillMoney = bundle.getInt("key_fill_money");
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The progress view is released on every stop, as in MoneyTaskDialog.
        this.requireBinding().dialogRedPacketProgress.release();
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
        return new ColorDrawable(0);
    }

    @Override
    public LibcommonDialogRedPacketBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LibcommonDialogRedPacketBinding binding = LibcommonDialogRedPacketBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "LibcommonDialogRedPacket\u2026flater, container, false)");
        return binding;
    }

    @Override
    public int getDialogWidth() {
        // The width is the screen width minus 74dp converted to pixels, the same as
        // MoneyTaskDialog.
        return ScreenHelper.INSTANCE.getScreenWidth() - DensityConverter.dpInt2px(AppContextHolder.INSTANCE.getContext(), 74);
    }

    /**
     * Static accessor that lets the observer inside TotalCallback reach requireBinding on the
     * dialog.
     */
    public static final LibcommonDialogRedPacketBinding getBinding(RedPacketDialog $this) {
        return $this.requireBinding();
    }
}
