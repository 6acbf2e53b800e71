// Stand-in: the news-feed SDK's page loader; it hands back the content service's feed page
// (content.feed.ContentFeed) of its channel, or of the default channel when none is given.
package com.feed.sdk.news.loader;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import content.feed.ContentFeed;
import io.reactivex.rxjava3.core.Observable;

public class NewsFragmentLoader {
    private final String channel;

    public NewsFragmentLoader(String channel, Activity activity, boolean showTitle, boolean showBack) {
        this.channel = channel != null ? channel : ContentFeed.DEFAULT_CHANNEL;
    }

    public Observable<Fragment> load() {
        return Observable.just(ContentFeed.INSTANCE.fragment(channel, false));
    }
}
