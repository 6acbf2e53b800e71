/*
 * Abstract binding base whose constructor takes a text-switcher view but keeps no field for it,
 * leaving only the superclass state.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.mrhtq.ui.home.view.ATextSwitcher;

public abstract class TextSwitcherBinding extends ViewDataBinding {
  public TextSwitcherBinding(Object bindingComponent,
      View root, int localFieldCount, ATextSwitcher textSwitcher) {
    super(bindingComponent, root, localFieldCount);
  }
}
