// Stand-in: the news-feed SDK's page loader; it hands back an empty feed page.
package com.feed.sdk.news.loader;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;

public class NewsFragmentLoader {
    public NewsFragmentLoader(String channel, Activity activity, boolean showTitle, boolean showBack) {
    }

    public Observable<Fragment> load() {
        return Observable.just(new FeedPage());
    }

    public static class FeedPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }
}
