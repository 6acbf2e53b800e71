/*
 * Holds public final references to the views of a red-pack main layout, among them four Lottie
 * animations, an AwardBtnView and text views for title, amount, count, description, hint, footer
 * and button. It is abstract and has no binding logic of its own. A subclass finds the views and
 * passes them to the constructor, which assigns each kept field exactly once, so the references
 * never change after construction.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.cpyr.mrhtq.ui.redpack.main.view.AwardBtnView;

public abstract class RedPackMainBinding extends ViewDataBinding {
    public final AppCompatTextView amountText;
    public final AwardBtnView awardButton;
    public final RelativeLayout awardLayout;
    public final ImageView backgroundIcon;
    public final AppCompatTextView buttonText;
    public final ImageView closeIcon;
    public final AppCompatTextView countText;
    public final AppCompatTextView descText;
    public final LottieAnimationView firstAnimation;
    public final AppCompatTextView footerText;
    public final LottieAnimationView fourthAnimation;
    public final AppCompatTextView hintText;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView secondAnimation;
    public final AppCompatTextView titleText;
    public final LottieAnimationView thirdAnimation;

    /**
     * Twenty-four views arrive by position; several share a type, so swapping two
     * AppCompatTextView or LottieAnimationView arguments compiles yet binds the wrong view.
     */
    public RedPackMainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView topText, AwardBtnView awardButton, ConstraintLayout containerLayout, ConstraintLayout rootLayout, ImageView closeIcon, LinearLayout buttonLayout, View dividerView, LottieAnimationView firstAnimation, LottieAnimationView secondAnimation, LottieAnimationView thirdAnimation, LottieAnimationView fourthAnimation, AppCompatTextView amountText, RelativeLayout awardLayout, AppCompatTextView buttonText, AppCompatTextView countText, AppCompatImageView iconView, AppCompatTextView descText, AppCompatTextView footerText, AppCompatTextView hintText, AppCompatTextView titleText, ImageView backgroundIcon) {
        // The base is built with the component, root and local field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.awardButton = awardButton;
        this.awardLayout = awardLayout;
        this.backgroundIcon = backgroundIcon;
        this.buttonText = buttonText;
        this.closeIcon = closeIcon;
        this.countText = countText;
        this.descText = descText;
        this.firstAnimation = firstAnimation;
        this.footerText = footerText;
        this.fourthAnimation = fourthAnimation;
        this.hintText = hintText;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.secondAnimation = secondAnimation;
        this.titleText = titleText;
        this.thirdAnimation = thirdAnimation;
    }
}
