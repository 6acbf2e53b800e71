/*
 * Exposes the views of a reward layout with two Lottie animations, an icon, a frame, and title and
 * description texts, and inflates it from LayoutIds.weather_redpack_reward_double. The
 * four-argument inflate takes an explicit component, while the three-argument one supplies
 * BindingComponentHolder's default. The constructor receives fourteen views and keeps seven in
 * final fields. The others go unstored: rootLayout, centerLayout, bgTop, botCenterLayout,
 * osePackSubtitleText, rewardText and watchVideoText.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.LayoutIds;
import binding.runtime.BindingComponentHolder;

public abstract class RedpackRewardDoubleBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final FrameLayout frameLayout;

  public final ImageView iconImage;

  public final LottieAnimationView shareAnimation;

  public final LottieAnimationView rewardAnimation;

  public final TextView titleText;

  public final TextView descText;

  public RedpackRewardDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout rootLayout2,
      LinearLayout centerLayout, FrameLayout frameLayout, ImageView bgTop,
      ImageView iconImage, LinearLayout botCenterLayout,
      LottieAnimationView shareAnimation, LottieAnimationView rewardAnimation,
      TextView osePackSubtitleText, TextView titleText, TextView descText,
      TextView rewardText, TextView watchVideoText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field rootLayout takes the second ConstraintLayout argument, rootLayout2.
    this.rootLayout = rootLayout2;
    this.frameLayout = frameLayout;
    this.iconImage = iconImage;
    this.shareAnimation = shareAnimation;
    this.rewardAnimation = rewardAnimation;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Deprecated
  public static RedpackRewardDoubleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast needs the inflated layout's binding to be a RedpackRewardDoubleBinding; otherwise
    // it throws ClassCastException.
    return (RedpackRewardDoubleBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.weather_redpack_reward_double, root, attachToRoot, component);
  }

  public static RedpackRewardDoubleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, BindingComponentHolder.getDefaultComponent());
  }
}
