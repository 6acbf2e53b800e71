/*
 * Abstract base binding for the withdraw card. A subclass passes in its eighteen views, and the
 * constructor stores each in a final field. Eleven of them are TextViews, so these field names are
 * the only thing that tells them apart: the two buttons, three hint lines, the unit, the count and
 * its hint, two titles and the withdraw text.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.mrhtq.ui.redpack.main.view.WeatherRedpacketProgressBar;

/** The binding of the withdraw card (layout weather_redpack_withdraw). */
public abstract class WeatherRedpacketBindingBase extends ViewDataBinding {
    public final TextView completeBtn;
    public final TextView experienceBtn;
    public final ConstraintLayout titleHintLayout;
    public final ConstraintLayout hintLayout;
    public final ImageView closeIv;
    public final LinearLayout redpacketArea;
    /**
     * progressBar keeps the concrete WeatherRedpacketProgressBar type, so its own methods can be
     * called on it without a cast.
     */
    public final WeatherRedpacketProgressBar progressBar;
    public final TextView hint1;
    public final TextView hint2;
    public final TextView hint3;
    public final TextView unitTv;
    public final TextView hintTitleTv;
    public final TextView numTv;
    public final TextView numHintTv;
    public final TextView titleTv;
    public final TextView withdrawTv;
    public final View line1;
    public final View line2;

    /**
     * With eleven TextView parameters, each argument is tied to its field only by its position; a
     * subclass that passes two of them in swapped order still compiles but shows text in the wrong
     * place.
     */
    public WeatherRedpacketBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView completeBtn, TextView experienceBtn, ConstraintLayout titleHintLayout,
            ConstraintLayout hintLayout, ImageView closeIv, LinearLayout redpacketArea,
            WeatherRedpacketProgressBar progressBar, TextView hint1, TextView hint2, TextView hint3,
            TextView unitTv, TextView hintTitleTv, TextView numTv, TextView numHintTv, TextView titleTv,
            TextView withdrawTv, View line1, View line2) {
        super(bindingComponent, root, localFieldCount);
        this.completeBtn = completeBtn;
        this.experienceBtn = experienceBtn;
        this.titleHintLayout = titleHintLayout;
        this.hintLayout = hintLayout;
        this.closeIv = closeIv;
        this.redpacketArea = redpacketArea;
        this.progressBar = progressBar;
        this.hint1 = hint1;
        this.hint2 = hint2;
        this.hint3 = hint3;
        this.unitTv = unitTv;
        this.hintTitleTv = hintTitleTv;
        this.numTv = numTv;
        this.numHintTv = numHintTv;
        this.titleTv = titleTv;
        this.withdrawTv = withdrawTv;
        this.line1 = line1;
        this.line2 = line2;
    }
}
