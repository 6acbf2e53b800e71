/*
 * Describes a player control layout with a ConstraintLayout root, two text views, two image
 * buttons, an image and an ExoPlayer DefaultTimeBar. Of these, only rootLayout is stored; the
 * constructor keeps no other view.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public abstract class PlayerControlBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public PlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exoDuration, ImageView exoFullscreen, ImageButton exoPlay, ImageButton exoPlayPause,
      TextView exoPosition, DefaultTimeBar exoProgress, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
