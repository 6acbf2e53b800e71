/*
 * Abstract base binding for a feed list page. It holds the RecyclerView that shows the items and
 * the SwipeRefreshLoadingStateLayout that handles pull-to-refresh. A subclass passes both views to
 * the constructor, and they stay fixed for the binding's lifetime.
 */
package app.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout;

/** The binding of a pull-to-refresh feed list. */
public abstract class BaseFeedListBinding extends ViewDataBinding {
    public final RecyclerView feedList;
    public final SwipeRefreshLoadingStateLayout pullToRefresh;

    public BaseFeedListBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView feedList,
            SwipeRefreshLoadingStateLayout pullToRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.feedList = feedList;
        this.pullToRefresh = pullToRefresh;
    }
}
