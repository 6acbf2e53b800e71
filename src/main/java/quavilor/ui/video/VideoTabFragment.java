/*
 * A routed tab fragment with tab id "3" that loads its content through VideoScaleViewModel.
 */
package quavilor.ui.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.ad.core.callback.AdCallback;
import app.core.ad.callback.AdResult;
import app.quavilor.QuavilorTabFragment;

/** The video tab (VideoTab's route). */
@Route(path = "/quavilor/fragment/video")
public class VideoTabFragment extends QuavilorTabFragment {
    @Override
    protected String tabId() {
        return "3";
    }

    @Override
    protected void load(FragmentActivity activity, String flag, AdCallback<AdResult<Fragment>> consumer) {
        // ViewModelProvider(this) scopes the view model to this fragment, so repeated loads reuse
        // one instance until the fragment is destroyed.
        new ViewModelProvider(this).get(VideoScaleViewModel.class).loadData(activity, flag, consumer);
    }
}
