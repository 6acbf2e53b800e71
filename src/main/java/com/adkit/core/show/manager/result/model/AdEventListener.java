/*
 * Four callbacks, for exposure, click, error and close; none of them passes an argument.
 */
package com.adkit.core.show.manager.result.model;

/** Hears what an ad page's ad does. */
public interface AdEventListener {
    void onExposed();

    void onClick();

    void onError();

    void onClose();
}
