/*
 * A single-method contract that takes an AdContainerView and a renderer and returns a boolean.
 */
package com.ads.sdk.core.session.api;

import ad.core.base.nativead.view.renderer.AdViewRenderer;

/** A show of one ad in a container; the renderer draws a native ad (null: the default one). */
public interface AdSession {
    boolean show(AdContainerView container, AdViewRenderer renderer);
}
