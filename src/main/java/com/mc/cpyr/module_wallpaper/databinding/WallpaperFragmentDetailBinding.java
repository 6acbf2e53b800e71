/*
 * Inflates wallpaper_fragment_detail and holds references to its views, each looked up once by id
 * in the constructor. The only way to build one is inflate. A view absent from the layout leaves
 * its field null.
 */
package com.mc.cpyr.module_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.cpyr.module_wallpaper.R;
import com.mc.cpyr.module_wallpaper.view.widget.UnlockButton;

/** The views of layout wallpaper_fragment_detail, found by id. */
public final class WallpaperFragmentDetailBinding extends ViewDataBinding {
    public final TextView title;
    public final UnlockButton btnAdUnlock;
    public final View backButton;
    public final TextView wallpaperImgInfo;
    public final View wallpaperMlGroup;
    public final RecyclerView imageRecycleView;

    private WallpaperFragmentDetailBinding(View root) {
        // There is no binding component and no observed fields, so the views are only held, never
        // bound to data.
        super(null, root, 0);
        title = root.findViewById(R.id.title);
        btnAdUnlock = root.findViewById(R.id.btn_ad_unlock);
        backButton = root.findViewById(R.id.back_button);
        wallpaperImgInfo = root.findViewById(R.id.wallpaper_img_info);
        wallpaperMlGroup = root.findViewById(R.id.wallpaper_ml_group);
        imageRecycleView = root.findViewById(R.id.image_recycle_view);
    }

    public static WallpaperFragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed without attaching, so the root gets layout params made for that
        // parent. With attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.wallpaper_fragment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WallpaperFragmentDetailBinding(root);
    }
}
