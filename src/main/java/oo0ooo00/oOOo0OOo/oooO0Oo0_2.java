package oo0ooo00.oOOo0OOo;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

/** The default data-binding component. */
public final class oooO0Oo0_2 {
    private oooO0Oo0_2() {
    }

    public static DataBindingComponent oOo00Oo() {
        return DataBindingUtil.getDefaultComponent();
    }
}
