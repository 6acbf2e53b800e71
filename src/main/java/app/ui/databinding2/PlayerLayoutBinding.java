/*
 * Abstract base for a player layout, keeping a FrameLayout container, a PlayerView and a Toolbar
 * as public fields for subclasses and callers.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tz.gg.pipe.view.AutoInsetView;

public abstract class PlayerLayoutBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final PlayerView playerView;
    public final Toolbar toolbar;

    public PlayerLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout container, PlayerView playerView, Toolbar toolbar, AutoInsetView topInset) {
        // The component, root and local-field count go to ViewDataBinding before the view fields
        // are assigned.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.playerView = playerView;
        this.toolbar = toolbar;
    }

}
