/*
 * Abstract binding for the fragment_auto_gps layout. Both static inflate methods end in
 * inflateInternal with that layout id, and a concrete subclass such as MessageBinding supplies the
 * view lookup and the binding logic.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.weather.core.feature.ui.LayoutIds;

public abstract class AutoGpsBinding extends ViewDataBinding {
  public AutoGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView msg, LinearLayout open) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AutoGpsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passes the process-wide default binding component from DataBindingUtil, so a caller that
    // needs a different component must use the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AutoGpsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent, @Nullable Object bindingComponent) {
    // The result is cast, so the layout must map to a subclass of this binding; otherwise a
    // ClassCastException is thrown.
    return (AutoGpsBinding)inflateInternal(inflater, LayoutIds.fragment_auto_gps, parent, attachToParent, bindingComponent);
  }
}
