/*
 * Abstract base binding for a native ad card. It holds three ImageViews and a TextView passed in
 * by a subclass, in final fields set once.
 */
package app.ui.layout.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The binding of a native ad card: icon, title, logo and close button. */
public abstract class AdCardBaseBinding extends ViewDataBinding {
    public final ImageView adCloseIv;
    public final ImageView adIconIv;
    public final ImageView adLogoIv;
    public final TextView adTitleTv;

    /**
     * The three ImageView parameters come first and share a type, so adCloseIv, adIconIv and
     * adLogoIv must be passed in that order; swapping them compiles but binds the wrong image.
     */
    public AdCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView adCloseIv,
            ImageView adIconIv,
            ImageView adLogoIv,
            TextView adTitleTv) {
        super(bindingComponent, root, localFieldCount);
        this.adCloseIv = adCloseIv;
        this.adIconIv = adIconIv;
        this.adLogoIv = adLogoIv;
        this.adTitleTv = adTitleTv;
    }
}
