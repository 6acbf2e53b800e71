/*
 * Abstract binding for a weather red-packet layout that holds its views in public final fields for
 * callers to use directly. The constructor takes twenty-one views after the component, root and
 * field count, and stores seventeen of them. The title-hint layout, guideline, hint-title text and
 * weather-title text are dropped. Each field is assigned once in the constructor, in parameter
 * order.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mc.cpyr.mrhtq.ui.home.view.FocusableTextView;
import com.tz.gg.kits.textscale.TextScaleTextView;

public abstract class WeatherRedpacketBinding extends ViewDataBinding {
  /**
   * Set from the constructor's second view argument. The first, the title-hint layout, is not
   * stored.
   */
  public final ConstraintLayout rootLayout;

  public final TextScaleTextView titleText;

  public final TextScaleTextView hintText;

  public final LinearLayout redpacketArea;

  public final TextScaleTextView numberText;

  public final TextScaleTextView numberHintText;

  public final TextScaleTextView unitText;

  public final ImageView closeButton;

  public final ImageView weatherIcon;

  public final TextScaleTextView withdrawText;

  /**
   * A Lottie animation view used as the progress display.
   */
  public final LottieAnimationView progressAnimation;

  /**
   * An ImageView separating the sections, not a plain View.
   */
  public final ImageView intervalLine;

  public final TextScaleTextView experienceText;

  public final TextView hintOneText;

  public final TextView hintTwoText;

  public final TextScaleTextView completeText;

  public final FocusableTextView focusableTitle;

  /**
   * Argument order matters because many parameters share the TextScaleTextView type. Swapping two
   * of them would compile but bind the wrong views.
   */
  public WeatherRedpacketBinding(Object bindingComponent,
      View root, int localFieldCount, LinearLayout titleHintLayout,
      ConstraintLayout rootLayout, TextScaleTextView titleText, Guideline guideline,
      TextScaleTextView hintText, LinearLayout redpacketArea, TextScaleTextView numberText,
      TextScaleTextView numberHintText, TextScaleTextView unitText, TextScaleTextView hintTitleText,
      TextScaleTextView weatherTitleText, ImageView closeButton, ImageView weatherIcon,
      TextScaleTextView withdrawText, LottieAnimationView progressAnimation,
      ImageView intervalLine, TextScaleTextView experienceText, TextView hintOneText,
      TextView hintTwoText, TextScaleTextView completeText, FocusableTextView focusableTitle) {
    // Java requires the super call first, and the fields are final, so they can only be set here.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.hintText = hintText;
    this.redpacketArea = redpacketArea;
    this.numberText = numberText;
    this.numberHintText = numberHintText;
    this.unitText = unitText;
    this.closeButton = closeButton;
    this.weatherIcon = weatherIcon;
    this.withdrawText = withdrawText;
    this.progressAnimation = progressAnimation;
    this.intervalLine = intervalLine;
    this.experienceText = experienceText;
    this.hintOneText = hintOneText;
    this.hintTwoText = hintTwoText;
    this.completeText = completeText;
    this.focusableTitle = focusableTitle;
  }
}
