/*
 * Adapts an AdContainerView's view group to the base ad.model.AdContainer, passing it together
 * with the Activity found under the group's context. The tag records which session owns the
 * container, and show and attach swap the displayed ad view while remembering the key it was shown
 * under.
 */
package com.ads.base.session.model;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ads.sdk.core.session.api.AdContainerView;

/**
 * A session's container: the page's view group, tagged with the session that owns it, and the place the
 * mediation opens the session's ad in. A view shown under a render key replaces the container's content.
 */
public class AdContainer extends ad.model.AdContainer {
    private final AdContainerView view;
    private String tag;
    private String shownKey;

    public AdContainer(AdContainerView view) {
        super(activityOf(view.getContainer().getContext()), view.getContainer());
        this.view = view;
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrappers until it reaches an Activity; a chain that ends anywhere else,
        // such as the application context, yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean matchesTag(String tag) {
        // An unset tag matches nothing, null included.
        return this.tag != null && this.tag.equals(tag);
    }

    public LifecycleOwner getOwner() {
        return view.getOwner();
    }

    public Context getContext() {
        return view.getContainer().getContext();
    }

    public void show(View adView, String key) {
        ViewGroup group = view.getContainer();
        group.removeAllViews();
        // A view can have only one parent, so it is detached from any other group first; addView
        // would throw otherwise.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        shownKey = key;
        group.addView(adView);
    }

    /** Puts the ad's view back in the container when it was taken out. */
    public void attach(FrameLayout adView, String key) {
        // The same parent and the same key mean the view is already shown, so nothing is redone;
        // key must not be null.
        if (adView.getParent() != view.getContainer() || !key.equals(shownKey)) {
            show(adView, key);
        }
    }
}
