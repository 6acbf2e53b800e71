/*
 * A generic single-method listener; SplashAdManager and SceneAdLoader hand it to AwakenAdDialog
 * with T set to AdResultCode.
 */
package com.adkit.api.callback;

/** Hears each status of a shown ad. */
public interface AdCallback<T> {
    void onStatusChanged(T status);
}
