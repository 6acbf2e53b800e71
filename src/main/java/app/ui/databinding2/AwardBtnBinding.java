/*
 * Abstract base binding for the reward button, which stores the four views its subclass passes in
 * as typed final fields, set once in the constructor.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The binding of the reward button: its text, the weather guess and the money button. */
public abstract class AwardBtnBinding extends ViewDataBinding {
    public final TextView btnTv;
    public final TextView weatherYes;
    /**
     * weatherNo is typed as a plain View, unlike weatherYes, so only View methods such as
     * setVisibility can be called on it without a cast.
     */
    public final View weatherNo;
    public final LinearLayout moneyBtn;

    public AwardBtnBinding(Object bindingComponent, View root, int localFieldCount,
            TextView btnTv,
            TextView weatherYes,
            View weatherNo,
            LinearLayout moneyBtn) {
        super(bindingComponent, root, localFieldCount);
        this.btnTv = btnTv;
        this.weatherYes = weatherYes;
        this.weatherNo = weatherNo;
        this.moneyBtn = moneyBtn;
    }
}
