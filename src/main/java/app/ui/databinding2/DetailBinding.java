/*
 * Holds the text and icon views of a weather detail layout as final fields assigned once in the
 * constructor, next to a public model field. The constructor also receives label, container and
 * divider views but keeps only the value views and the icon. Concrete subclasses implement
 * setModel, so the model reaches the views only through their binding logic.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.weather.display.WeatherDisplayWrap;

/**
 * Base binding for a detail layout whose single variable is a WeatherDisplayWrap model, applied by the
 * subclass through setModel.
 */
public abstract class DetailBinding extends ViewDataBinding {
  /**
   * Public and not final, so other code can read it directly; it has no notification of its own
   * and starts as null.
   */
  public WeatherDisplayWrap model;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFeel;

  /**
   * Despite the tv prefix this is an ImageView, matching the type of the constructor parameter.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUv;

  @NonNull
  public final TextView tvWet;

  @NonNull
  public final TextView tvWind;

  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView tvIcon, TextView tvAirLabel, TextView tvAir, TextView tvDate,
      TextView tvFeel, TextView tvFeelLabel, TextView tvTemp, TextView tvTempLabel,
      TextView tvTimeLabel, TextView tvTime, TextView tvTitle, TextView tvUv, TextView tvWet,
      TextView tvWetLabel, TextView tvWind, View view_divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAir = tvAir;
    this.tvDate = tvDate;
    this.tvFeel = tvFeel;
    this.tvIcon = tvIcon;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUv = tvUv;
    this.tvWet = tvWet;
    this.tvWind = tvWind;
  }

  /**
   * Declared nullable, so null is a valid argument every implementation receives.
   */
  public abstract void setModel(@Nullable WeatherDisplayWrap model);
}
