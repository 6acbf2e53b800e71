/*
 * Records every ADManager callback as one word in heard, in call order, and ignores the arguments,
 * so a test can compare the whole sequence, for example loaded, show, closed.
 */
package com.vimedia.ad.common;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdError2;
import ad.model.AdInstance;

/** An ad listener for the tests: each callback it hears is added to heard by name, in order. */
public class HeardListener implements ADManager.ADListener {
    /**
     * The list is never cleared here, so a listener reused across ad loads keeps every earlier
     * entry.
     */
    public final List<String> heard = new ArrayList<>();

    @Override
    public void onLoadSuccess(AdInstance instance) {
        heard.add("loaded");
    }

    @Override
    public void onLoadFail(AdInstance instance, AdError2 error) {
        heard.add("loadFail");
    }

    @Override
    public void onOpenSuccess(AdInstance instance) {
        heard.add("opened");
    }

    @Override
    public void onOpenFail(AdInstance instance, AdError2 error) {
        heard.add("openFail");
    }

    @Override
    public void onShow(AdInstance instance) {
        heard.add("show");
    }

    @Override
    public void onClicked(AdInstance instance) {
        heard.add("clicked");
    }

    @Override
    public void onReward(AdInstance instance) {
        heard.add("reward");
    }

    @Override
    public void onClosed(AdInstance instance) {
        heard.add("closed");
    }
}
