/*
 * Binds a menu row that is already inflated; its icon slot here is a LottieAnimationView.
 * setItem() stores the item and puts its name in the text view straight away, so no binding is
 * ever pending.
 */
package com.app.module.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.module.mine.R;
import com.app.module.mine.entity.MenuItem;

/** The binding of layout mine_item_menu: icon views and the name of variable item. */
public class ItemMenuBinding extends ViewDataBinding {
    public final ImageView itemMenuIconIv;
    public final LottieAnimationView itemMenuIconLottie;
    public final TextView itemMenuNameTv;
    private MenuItem item;

    private ItemMenuBinding(View root) {
        super(null, root, 0);
        itemMenuIconIv = root.findViewById(R.id.item_menu_icon_iv);
        itemMenuIconLottie = root.findViewById(R.id.item_menu_icon_lottie);
        itemMenuNameTv = root.findViewById(R.id.item_menu_name_tv);
        // The tag lets DataBindingUtil.getBinding find this binding again from the row's root
        // view.
        setRootTag(root);
    }

    public static ItemMenuBinding bind(View root) {
        return new ItemMenuBinding(root);
    }

    public MenuItem getItem() {
        return item;
    }

    public void setItem(MenuItem item) {
        this.item = item;
        // With a null item the name text is set to null, which leaves it empty.
        itemMenuNameTv.setText(item == null ? null : item.getName());
    }

    /**
     * Nothing to run here: setItem has already written the view, which is also why
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
