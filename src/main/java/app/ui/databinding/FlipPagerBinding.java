/*
 * Abstract base binding for a layout with a FlipViewPager and a CircleIndicator, which a subclass
 * passes to this constructor.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tz.gg.zz.cardscreen.flipviewpager.FlipViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class FlipPagerBinding extends ViewDataBinding {
    
    public FlipPagerBinding(Object bindingComponent, View view, int i, FlipViewPager flipViewPager, CircleIndicator circleIndicator) {
        super(bindingComponent, view, i);
    }
}
