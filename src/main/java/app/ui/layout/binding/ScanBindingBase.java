/*
 * Holds the views of the cleanup home header so callers reach them as public final fields instead
 * of looking them up by id. A concrete subclass maps the layout and passes every view, plus the
 * binding of an included header, into the constructor once; the fields never change after that.
 * setLifecycleOwner is the only behaviour added, and it only forwards to the base binding.
 */
package app.ui.layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.common.binding.OpenIncludeHeaderBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.vellafen.baselib.view.selector.SelectorImageView;
import support.lifecycle.OwnerHolder;

/** The binding of the cleanup home header: scan states, buttons and the title bar. */
public abstract class ScanBindingBase extends ViewDataBinding {
    public final LottieAnimationView contentIv;
    public final TextView contentSmartBtn;
    public final TextView contentSmartBtnScanning;
    public final ConstraintLayout rootLayout;
    public final ImageView scanIv;
    public final ConstraintLayout scanLayout;
    public final TextView scanningDescTv;
    public final ConstraintLayout scanningLayout;
    public final TextView scanningSizeTv;
    public final TextView scanningThingTv;
    public final LinearLayout scanningTv;
    public final TextView scanningUnitTv;
    /**
     * Binding of an included layout, kept alongside the plain views; the views inside that include
     * are reached through this binding, not through fields here.
     */
    public final OpenIncludeHeaderBinding openIncludeHeaderBinding;
    public final SelectorImageView titleRemindIv;
    public final SelectorImageView titleSettingIv;

    /**
     * Each argument is stored as given, so a null passed in stays null in the matching field and
     * callers must check optional views; localFieldCount goes straight to ViewDataBinding.
     */
    public ScanBindingBase(Object bindingComponent, View root, int localFieldCount,
            LottieAnimationView contentIv,
            TextView contentSmartBtn,
            TextView contentSmartBtnScanning,
            ConstraintLayout rootLayout,
            ImageView scanIv,
            ConstraintLayout scanLayout,
            TextView scanningDescTv,
            ConstraintLayout scanningLayout,
            TextView scanningSizeTv,
            TextView scanningThingTv,
            LinearLayout scanningTv,
            TextView scanningUnitTv,
            OpenIncludeHeaderBinding openIncludeHeaderBinding,
            SelectorImageView titleRemindIv,
            SelectorImageView titleSettingIv) {
        super(bindingComponent, root, localFieldCount);
        this.contentIv = contentIv;
        this.contentSmartBtn = contentSmartBtn;
        this.contentSmartBtnScanning = contentSmartBtnScanning;
        this.rootLayout = rootLayout;
        this.scanIv = scanIv;
        this.scanLayout = scanLayout;
        this.scanningDescTv = scanningDescTv;
        this.scanningLayout = scanningLayout;
        this.scanningSizeTv = scanningSizeTv;
        this.scanningThingTv = scanningThingTv;
        this.scanningTv = scanningTv;
        this.scanningUnitTv = scanningUnitTv;
        this.openIncludeHeaderBinding = openIncludeHeaderBinding;
        this.titleRemindIv = titleRemindIv;
        this.titleSettingIv = titleSettingIv;
    }

    /**
     * Overload taking an OwnerHolder that hands the owner to ViewDataBinding.setLifecycleOwner,
     * with no extra state kept here.
     */
    public void setLifecycleOwner(OwnerHolder lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }
}
