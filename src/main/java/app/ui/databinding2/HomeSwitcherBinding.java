/*
 * Abstract binding for a layout built around an ATextSwitcher; its constructor only forwards the
 * component, root and field count.
 */
package app.ui.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.mrhtq.ui.home.view.ATextSwitcher;

public abstract class HomeSwitcherBinding extends ViewDataBinding {

    public HomeSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ATextSwitcher vTextSwitcher
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        
    }

}
