/*
 * Exposes the views of the fragment_redpack layout and inflates it. Both static inflate methods go
 * through ViewDataBinding.inflateInternal. The three-argument form supplies the default component
 * from BindingComponentHolder. The constructor keeps six of the views it receives in final fields.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.mrhtq.ui.redpack.main.view.RedPackMainView;
import com.mc.cpyr.mrhtq.ui.redpack.main.view.RedPackTaskView;
import com.tz.gg.pipe.view.AutoInsetView;

import app.ui.LayoutIds;
import binding.runtime.BindingComponentHolder;

public abstract class RedPackFragmentBinding extends ViewDataBinding {
  public final AutoInsetView autoInsetView;

  public final AppCompatTextView actionTv;

  public final RedPackMainView mainView;

  public final NestedScrollView scrollView;

  public final RedPackTaskView taskView;

  public final View divider;

  /**
   * Of the eight views passed, the Toolbar and the first AppCompatTextView reach no field;
   * actionTv takes the third argument, actionTv2.
   */
  public RedPackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionTv, AutoInsetView autoInsetView,
      AppCompatTextView actionTv2, RedPackMainView mainView, NestedScrollView scrollView,
      RedPackTaskView taskView, Toolbar toolbar, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoInsetView = autoInsetView;
    this.actionTv = actionTv2;
    this.mainView = mainView;
    this.scrollView = scrollView;
    this.taskView = taskView;
    this.divider = divider;
  }

  @Deprecated
  public static RedPackFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast requires that inflating LayoutIds.fragment_redpack yields a RedPackFragmentBinding;
    // any other binding type throws ClassCastException.
    return (RedPackFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_redpack, root, attachToRoot, component);
  }

  public static RedPackFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passing the holder's default component lets callers skip the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, BindingComponentHolder.getDefaultComponent());
  }
}
