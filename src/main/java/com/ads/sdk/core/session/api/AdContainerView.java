/*
 * Pairs a page's ViewGroup with an optional LifecycleOwner. The group is fixed at construction,
 * and the owner stays null until setOwner is called.
 */
package com.ads.sdk.core.session.api;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/** The view group a page hands in for an ad, with the owner whose lifecycle the show follows. */
public class AdContainerView {
    private final ViewGroup container;
    /**
     * Can be replaced at any time; AdContainer.getOwner reads it on each call.
     */
    private LifecycleOwner owner;

    public AdContainerView(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public void setOwner(LifecycleOwner owner) {
        this.owner = owner;
    }
}
