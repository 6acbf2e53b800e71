/*
 * Abstract binding that exposes a content RecyclerView and its FrameLayout container as non-null
 * fields, set once in the constructor. The title views it receives are not stored, and it declares
 * no variables or inflate helpers.
 */
package app.ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.kits.textscale.TextScaleTextView;

public abstract class ContentListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final FrameLayout container;

  public ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentList, FrameLayout container, TextScaleTextView titleText,
      ConstraintLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentList = contentList;
    this.container = container;
  }
}
