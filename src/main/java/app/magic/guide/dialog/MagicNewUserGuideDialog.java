/*
 * Shows a guide dialog that the user cannot cancel, which promotes one of four face effects chosen
 * at random so that it differs from the effect named in the arguments. The factory puts a type key
 * in the arguments. When the activity is created, that key is matched against FaceType, with
 * BACK_CHILDHOOD as the fallback. Then the image and two text lines are filled in for a randomly
 * drawn ordinal. The close button passes -2 to deliverResult, and the main button passes the drawn
 * ordinal. createBinding must run before onActivityCreated, because that method uses binding
 * without a null check.
 */
package app.magic.guide.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import com.app.magic.R;
import com.app.magic.core.FaceType;
import app.stats.event.EventTracker;
import com.app.magic.core.util.log.DebugLogger;
import com.app.magic.ui.databinding.NewUserGuideBinding;
import com.base.lib.ui.dialog.BaseBindingDialog;
import com.adkit.view.click.ItemClickBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/**
 * 新用户引导弹窗：随机展示一种与传入类型不同的特效（变老、童年、漫画脸、换性别）
 */
public final class MagicNewUserGuideDialog extends BaseBindingDialog {
    /**
     * Cleared when the view is destroyed; null-checked because it may never be created.
     */
    public HashMap findViewCache;
    /**
     * Static entry point; callers build instances through create rather than the constructor.
     */
    public static final NewUserGuideFactory factory = new NewUserGuideFactory(null);
    /**
     * Assigned in createBinding and read without null checks in onActivityCreated.
     */
    public NewUserGuideBinding binding;
    /**
     * Holds the key read from the arguments; it stays empty when no arguments are set.
     */
    public String faceType = "";

    @Override
    public Drawable getBackgroundDrawable() {
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        return new ColorDrawable(0);
    }

    /**
     * getDialog can be null before the dialog exists, so each step is guarded.
     * setCancelable(false) and setCanceledOnTouchOutside(false) alone would still let the key
     * listener decide, so BackKeyBlocker also swallows Back explicitly.
     */
    public final void configureDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setOnKeyListener(new BackKeyBlocker());
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        FaceType faceType;
        super.onActivityCreated(bundle);
        // Locks the dialog before any content is set up.
        configureDialog();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default "" is returned both when the key is missing and when it maps to null, so
            // faceType is never null.
            String string = arguments.getString("face_type", "");
            this.faceType = string;
            DebugLogger.getInstance().log("类型为 = " + this.faceType);
        }
        // Linear scan comparing each constant's getKey to the stored key; the first match wins and
        // the loop ends with null when nothing matches.
        try {
            FaceType[] values = FaceType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    faceType = null;
                    break;
                }
                faceType = values[i];
                if (Intrinsics.areEqual(faceType.getKey(), this.faceType)) {
                    break;
                }
                i++;
            }
            // Falling back here guarantees a non-null type for the ordinal() calls below.
            if (faceType == null) {
                faceType = FaceType.BACK_CHILDHOOD;
            }
        } catch (Exception unused) {
            // Any exception during the lookup also falls back to BACK_CHILDHOOD.
            faceType = FaceType.BACK_CHILDHOOD;
        }
        DebugLogger.getInstance().log("类型数为 = " + faceType.ordinal());
        // The pool holds the four effect ordinals, minus the current type's. For example, if the
        // matched ordinal is 1, the pool becomes [0, 2, 3], so the user is shown a different
        // effect. An ordinal outside 0..3 removes nothing.
        Iterable candidates = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3});
        Collection arrayList = new ArrayList();
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((Number) next).intValue() != faceType.ordinal()) {
                arrayList.add(next);
            }
        }
        // The pool is never empty, since at most one of four values is removed; each remaining
        // value has an equal chance.
        int intValue = ((Number) CollectionsKt.random(arrayList, Random.Default)).intValue();
        DebugLogger.getInstance().log("随机数为 = " + intValue);
        // The drawn number is matched against each effect's ordinal. If none matches, the image
        // and texts keep what the layout defines.
        if (intValue == FaceType.AGE_CHANGE.ordinal()) {
            NewUserGuideBinding newUserGuideBinding = this.binding;
            newUserGuideBinding.guildImage.setImageResource(R.drawable.magic_camera_img_pop_bl);
            NewUserGuideBinding newUserGuideBinding2 = this.binding;
            TextView textView = newUserGuideBinding2.guildTips;
            textView.setText("一键变老");
            NewUserGuideBinding newUserGuideBinding3 = this.binding;
            TextView textView2 = newUserGuideBinding3.guildTips2;
            textView2.setText("神奇！看看未来的自己");
        } else if (intValue == FaceType.BACK_CHILDHOOD.ordinal()) {
            NewUserGuideBinding newUserGuideBinding4 = this.binding;
            newUserGuideBinding4.guildImage.setImageResource(R.drawable.magic_camera_img_pop_tn);
            NewUserGuideBinding newUserGuideBinding5 = this.binding;
            TextView textView3 = newUserGuideBinding5.guildTips;
            textView3.setText("一键回到童年");
            NewUserGuideBinding newUserGuideBinding6 = this.binding;
            TextView textView4 = newUserGuideBinding6.guildTips2;
            textView4.setText("还记得你小时候的模样吗");
        } else if (intValue == FaceType.CARTOON.ordinal()) {
            NewUserGuideBinding newUserGuideBinding7 = this.binding;
            newUserGuideBinding7.guildImage.setImageResource(R.drawable.magic_camera_img_pop_mhl);
            NewUserGuideBinding newUserGuideBinding8 = this.binding;
            TextView textView5 = newUserGuideBinding8.guildTips;
            textView5.setText("一键漫画脸");
            NewUserGuideBinding newUserGuideBinding9 = this.binding;
            TextView textView6 = newUserGuideBinding9.guildTips2;
            textView6.setText("神奇！一键变成动漫主角");
        } else if (intValue == FaceType.SWAP_GENDER.ordinal()) {
            NewUserGuideBinding newUserGuideBinding10 = this.binding;
            newUserGuideBinding10.guildImage.setImageResource(R.drawable.magic_camera_img_pop_xbzh);
            NewUserGuideBinding newUserGuideBinding11 = this.binding;
            TextView textView7 = newUserGuideBinding11.guildTips;
            textView7.setText("一键换性别");
            NewUserGuideBinding newUserGuideBinding12 = this.binding;
            TextView textView8 = newUserGuideBinding12.guildTips2;
            textView8.setText("神奇！原来长这样");
        }
        NewUserGuideBinding newUserGuideBinding13 = this.binding;
        // Close records the click, reports -2 to the caller, then dismisses.
        // dismissAllowingStateLoss works even if the host's state has already been saved.
        newUserGuideBinding13.guildClose.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                EventTracker.instance.trackGuideCloseClick();
                MagicNewUserGuideDialog.this.deliverResult(-2);
                MagicNewUserGuideDialog.this.dismissAllowingStateLoss();
            }
        });
        NewUserGuideBinding newUserGuideBinding14 = this.binding;
        AppCompatButton appCompatButton = newUserGuideBinding14.guildBtn;
        // Final copy of the drawn number so the local class below can capture it.
        final int ordinal = intValue;
        // Function1 adapter for ItemClickBinder; invoke casts its argument to View and returns
        // Unit.
        final class GuideButtonClick extends Lambda implements Function1 {
            public GuideButtonClick() {
                super(1);
            }

            @Override
            public Object invoke(Object view) {
                onGuideClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onGuideClick(View view) {
                // Reports which effect was offered so the caller can open that one.
                MagicNewUserGuideDialog.this.deliverResult(ordinal);
                MagicNewUserGuideDialog.this.dismissAllowingStateLoss();
            }
        }
        // The main button is registered through ItemClickBinder, unlike the close button, which
        // uses a plain listener.
        ItemClickBinder.bind(appCompatButton, new GuideButtonClick());
    }

    @Override
    public void onDestroyView() {
        // Clears the cache after the base class has torn down the view.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class NewUserGuideFactory {
        public NewUserGuideFactory() {
        }

        /**
         * Delegating constructor used by the static field; the marker argument is ignored.
         */
        public NewUserGuideFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the key under face_type, which is the same key onActivityCreated reads back.
         */
        public final MagicNewUserGuideDialog create(String str) {
            Bundle bundle = new Bundle();
            bundle.putString("face_type", str);
            MagicNewUserGuideDialog newUserGuideDialog = new MagicNewUserGuideDialog();
            newUserGuideDialog.setArguments(bundle);
            return newUserGuideDialog;
        }
    }

    @Override
    public int getDialogHeight() {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }

    @Override
    public NewUserGuideBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates without attaching to the parent and keeps the result for onActivityCreated.
        NewUserGuideBinding inflated = NewUserGuideBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        return inflated;
    }
}
