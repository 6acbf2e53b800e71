/*
 * Base for tabs whose page arrives asynchronously. onCreateView supplies an empty FrameLayout with
 * a fresh id, and onViewCreated reads the tab's flag from TabSettings and asks the subclass's load
 * for a page. On success that fragment goes into the container as a child fragment. On failure the
 * container's views are replaced by centred text showing the result's message.
 */
package app.quavilor;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.lib.router.tab.config.TabSettings;
import app.ad.core.callback.AdCallback;
import app.core.ad.callback.AdResult;

/** A content tab: loads the page of its tab's flag through its view model and shows it, or the error's message. */
public abstract class QuavilorTabFragment extends Fragment {
    private FrameLayout container;

    /** The tab id in TabSettings whose setting is the content flag. */
    protected abstract String tabId();

    /**
     * Called on each view creation with a flag that is never null. The consumer receives either
     * the page fragment or a failure carrying a message.
     */
    protected abstract void load(FragmentActivity activity, String flag, AdCallback<AdResult<Fragment>> consumer);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        // The child fragment transaction targets the container by this id, so it needs one.
        container.setId(View.generateViewId());
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String flag = TabSettings.getTab(tabId());
        // A missing setting is passed on as an empty string, not null.
        load(requireActivity(), flag == null ? "" : flag, result -> {
            // The callback can come after the view is destroyed. With no view there is nothing to
            // fill, so the result is dropped.
            if (getView() == null) return;
            if (result.isSuccess()) {
                // commitAllowingStateLoss lets the page go in even when the callback arrives after
                // state was saved.
                getChildFragmentManager().beginTransaction().replace(container.getId(), result.getData()).commitAllowingStateLoss();
            } else {
                TextView message = new TextView(container.getContext());
                message.setGravity(Gravity.CENTER);
                message.setText(result.getMessage());
                container.removeAllViews();
                container.addView(message, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }
}
