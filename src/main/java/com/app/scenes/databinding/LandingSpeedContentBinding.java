/*
 * Wraps the speed landing layout's root and looks up its RecyclerView once. Both inflate() and
 * bind() end in the private constructor.
 */
package com.app.scenes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout scenes_fragment_landing_content_speed: its list. */
public class LandingSpeedContentBinding extends ViewDataBinding {
    public final RecyclerView speedRecycler;

    private LandingSpeedContentBinding(View root) {
        super(null, root, 0);
        speedRecycler = root.findViewById(R.id.speed_recycler);
        // setRootTag stores this binding on the root view, where DataBindingUtil.getBinding looks
        // for it.
        setRootTag(root);
    }

    public static LandingSpeedContentBinding bind(View root) {
        return new LandingSpeedContentBinding(root);
    }

    public static LandingSpeedContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.scenes_fragment_landing_content_speed, parent, attach));
    }

    /**
     * With no variables in the layout, there is never a binding to run or pending.
     */
    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
