/*
 * Abstract subclass of PlayerLayoutBinding with the same constructor, which forwards the
 * container, player view, toolbar and top inset unchanged. It adds no fields or behaviour, so code
 * written against PlayerLayoutBinding accepts it.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tz.gg.pipe.view.AutoInsetView;

/** The binding of the video player page (the same views as PlayerLayoutBinding). */
public abstract class PlayerBindingBase extends PlayerLayoutBinding {

    public PlayerBindingBase(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container,
            PlayerView playerView,
            Toolbar toolbar,
            AutoInsetView topInset) {
        super(bindingComponent, root, localFieldCount, container, playerView, toolbar, topInset);
    }
}
