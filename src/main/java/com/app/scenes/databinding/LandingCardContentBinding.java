/*
 * Wraps the card landing layout's root and finds its RecyclerView once. inflate() inflates the
 * layout and hands the result to bind().
 */
package com.app.scenes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The binding of layout scenes_fragment_landing_content_card: its list. */
public class LandingCardContentBinding extends ViewDataBinding {
    public final RecyclerView cardRecycler;

    private LandingCardContentBinding(View root) {
        super(null, root, 0);
        cardRecycler = root.findViewById(R.id.card_recycler);
        // Records this binding on the root so it can be fetched from the view later.
        setRootTag(root);
    }

    public static LandingCardContentBinding bind(View root) {
        return new LandingCardContentBinding(root);
    }

    public static LandingCardContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.scenes_fragment_landing_content_card, parent, attach));
    }

    /**
     * The layout has no variables, so there is never anything to execute or pending.
     */
    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
