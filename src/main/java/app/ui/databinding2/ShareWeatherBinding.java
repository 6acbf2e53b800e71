/*
 * Abstract binding for the share-weather layout. It exposes a subset of the card's containers,
 * icons and scaled text views as final fields, and leaves the city name and model setters to a
 * subclass. inflate resolves the fragment_share_weather layout through inflateInternal, with
 * either the default or a given binding component. The QR code view is not a constructor argument;
 * it is looked up under the root view when the binding is built.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.weather.display.WeatherDisplayWrap;
import app.weather.core.feature.ui.LayoutIds;

import com.tz.gg.kits.textscale.TextScaleTextView;

public abstract class ShareWeatherBinding extends ViewDataBinding {
  /**
   * Public and mutable with no change notification of their own; both start as null.
   */
  public WeatherDisplayWrap model;

  public String cityName;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutMiddle;

  @NonNull
  public final ImageView moistureIv;

  @NonNull
  public final ConstraintLayout shareRoot;

  @NonNull
  public final ImageView windIv;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextScaleTextView mrhtqShareWeatherTextAirView;

  @NonNull
  public final TextScaleTextView mrhtqShareWeatherTextBottomLeftView;

  @NonNull
  public final TextScaleTextView mrhtqShareWeatherTextBottomMiddleView1;

  @NonNull
  public final TextScaleTextView mrhtqShareWeatherTextBottomMiddleView2;

  @NonNull
  public final TextScaleTextView mrhtqShareWeatherTextBottomMiddleView3;

  @NonNull
  public final TextScaleTextView mrhtqShareWeatherTextTempView1;

  /** The share card's QR code. */
  public final ImageView iconLeft;

  public ShareWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutHeader, ConstraintLayout layoutBottom, ConstraintLayout layoutMiddle,
      ConstraintLayout shareRoot, ImageView airIv, ImageView moistureIv, ImageView windIv,
      ImageView weatherIconIv, ImageView backgroundIv, RelativeLayout contentLayout,
      TextScaleTextView mrhtqShareWeatherTextAirView, TextScaleTextView mrhtqShareWeatherTextAirView1,
      TextScaleTextView mrhtqShareWeatherTextBottomLeftView,
      TextScaleTextView mrhtqShareWeatherTextBottomMiddleView1,
      TextScaleTextView mrhtqShareWeatherTextBottomMiddleView2,
      TextScaleTextView mrhtqShareWeatherTextBottomMiddleView3,
      TextScaleTextView mrhtqShareWeatherTextCityView2,
      TextScaleTextView mrhtqShareWeatherTextTempView,
      TextScaleTextView mrhtqShareWeatherTextTempView1,
      View textWeaLine) {
    // The superclass is constructed first, so the root view is already available for the lookup at
    // the end of this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBottom = layoutBottom;
    this.layoutMiddle = layoutMiddle;
    this.moistureIv = moistureIv;
    this.shareRoot = shareRoot;
    this.windIv = windIv;
    this.contentLayout = contentLayout;
    this.mrhtqShareWeatherTextAirView = mrhtqShareWeatherTextAirView;
    this.mrhtqShareWeatherTextBottomLeftView = mrhtqShareWeatherTextBottomLeftView;
    this.mrhtqShareWeatherTextBottomMiddleView1 = mrhtqShareWeatherTextBottomMiddleView1;
    this.mrhtqShareWeatherTextBottomMiddleView2 = mrhtqShareWeatherTextBottomMiddleView2;
    this.mrhtqShareWeatherTextBottomMiddleView3 = mrhtqShareWeatherTextBottomMiddleView3;
    this.mrhtqShareWeatherTextTempView1 = mrhtqShareWeatherTextTempView1;
    // Unlike the other fields, this view is found by id under the root. It is not marked NonNull
    // because findViewById returns null when the inflated layout has no view with that id.
    this.iconLeft = _root.findViewById(com.hfandroidhy.jctctsspeed.jj.R.id.iv_share_qrcode);
  }

  @NonNull
  public static ShareWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passes the default binding component that DataBindingUtil holds process-wide.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The result is cast, so the layout must map to a subclass of this binding; otherwise a
    // ClassCastException is thrown.
    return (ShareWeatherBinding)inflateInternal(inflater, LayoutIds.fragment_share_weather, parent, attachToParent, bindingComponent);
  }

  /**
   * Both setters accept null, and the subclass decides how a missing city name or model is shown
   * on the card.
   */
  public abstract void setCityName(@Nullable String cityName);

  public abstract void setModel(@Nullable WeatherDisplayWrap model);
}
