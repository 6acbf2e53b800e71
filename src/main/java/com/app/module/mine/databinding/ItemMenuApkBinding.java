/*
 * Binds a menu-app row that is already inflated. bind() finds its views by id, and setItem()
 * stores the item and writes its name into the name text at once, so nothing is left pending.
 */
package com.app.module.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


import com.app.module.mine.R;
import com.app.module.mine.entity.MenuApkItem;

/** The binding of layout mine_item_menu_apk: icon views and the name of variable item. */
public class ItemMenuApkBinding extends ViewDataBinding {
    public final ImageView itemMenuApkIconIv;
    public final View itemMenuApkIconLottie;
    public final TextView itemMenuApkNameTv;
    private MenuApkItem item;

    private ItemMenuApkBinding(View root) {
        super(null, root, 0);
        itemMenuApkIconIv = root.findViewById(R.id.item_menu_apk_icon_iv);
        itemMenuApkIconLottie = root.findViewById(R.id.item_menu_apk_icon_lottie);
        itemMenuApkNameTv = root.findViewById(R.id.item_menu_apk_name_tv);
        // Tags the root with this binding so that DataBindingUtil.getBinding can find it again
        // from the view.
        setRootTag(root);
    }

    public static ItemMenuApkBinding bind(View root) {
        return new ItemMenuApkBinding(root);
    }

    public MenuApkItem getItem() {
        return item;
    }

    public void setItem(MenuApkItem item) {
        this.item = item;
        // A null item clears the name text.
        itemMenuApkNameTv.setText(item == null ? null : item.getName());
    }

    /**
     * Empty because setItem writes to the view itself, so nothing is ever queued;
     * hasPendingBindings therefore always answers false.
     */
    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
