/*
 * Abstract binding for a toolbar layout that keeps final references to the Toolbar and its title
 * TextView, plus a mutable CityInfo model.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.weather.core.feature.today.data.CityInfo;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final TextView titleView;
    public final Toolbar toolbar;
    /**
     * The constructor does not set this, so it stays null until a subclass or caller assigns it.
     */
    public CityInfo model;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backView, ImageView infoView, LinearLayout centerContent, ImageView menuView, TextView titleView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
