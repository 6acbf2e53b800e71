/*
 * Binds a MenuItem into one recycled row through a generated binding, copying its description and
 * title into two text views and its icon resource into an image view.
 */
package app.share.menu.adapter;

import android.view.View;
import android.widget.TextView;

import app.library.common.widget.recycler.holder.BaseBindingViewHolder;
import app.ui.databinding2.MenuBindingBase;

import kotlin.jvm.internal.Intrinsics;

public final class MenuViewHolder extends BaseBindingViewHolder<MenuItem, MenuBindingBase> {
    public MenuViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }

    @Override
    public void bind(MenuItem menuItem) {
        // Each bind overwrites all three views, so a recycled row keeps nothing from the item it
        // showed before.
        Intrinsics.checkNotNullParameter(menuItem, "data");
        TextView textView = getBinding().menuDescTv;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.menuDescTv");
        textView.setText(menuItem.getDesc());
        TextView textView2 = getBinding().menuTitleTv;
        Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.menuTitleTv");
        textView2.setText(menuItem.getTitle());
        getBinding().menuIconIv.setImageResource(menuItem.getIconId());
    }
}
