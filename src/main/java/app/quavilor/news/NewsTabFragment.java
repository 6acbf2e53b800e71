/*
 * The news tab reads its flag from tab setting "4". It hands loading, with the base class's
 * consumer, to a NewsScaleViewModel scoped to this fragment, so the view model lives as long as
 * the fragment, across configuration changes.
 */
package app.quavilor.news;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.ad.core.callback.AdCallback;
import app.core.ad.callback.AdResult;
import app.quavilor.QuavilorTabFragment;
import app.quavilor.news.guide.NewsScaleViewModel;

/** The news tab (NewsTab's route). */
@Route(path = "/quavilor/fragment/news")
public class NewsTabFragment extends QuavilorTabFragment {
    @Override
    protected String tabId() {
        return "4";
    }

    @Override
    protected void load(FragmentActivity activity, String flag, AdCallback<AdResult<Fragment>> consumer) {
        new ViewModelProvider(this).get(NewsScaleViewModel.class).loadData(activity, flag, consumer);
    }
}
