/*
 * Lists the menu entries from the activity-scoped ContentViewModel above a title row whose style
 * follows the number of entries. Entries are bound by SpeedDelegate and the title by its own
 * delegate, both registered in an adapter built lazily on the first getAdapter call. Tapping an
 * entry records the page name, opens the entry and sets the view model's menu-clicked flag to
 * true. initView prepares the vertical layout manager. initData then assembles the entries and
 * title and passes them to setItems, which attaches the adapter once and rebinds it on each call.
 */
package app.landing.content;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.app.common.base.BaseItemDelegate;
import app.feature.base.ui.fragment.BaseBindingFragment;
import com.app.core.view.titlebar.TitleBarConfig;
import com.app.core.view.titlebar.TitleBars;
import com.app.core.view.titlebar.style.BackStyle;
import com.app.core.view.titlebar.style.MultiItemStyle;
import com.app.core.view.titlebar.style.SingleItemStyle;
import com.app.scenes.Layouts;
import com.app.scenes.databinding.LandingSpeedContentBinding;
import com.app.scenes.landing.content.ContentViewModel;
import com.app.scenes.landing.content.ContentViewModelFactory;
import com.app.scenes.landing.delegate.SpeedDelegate;
import com.app.scenes.landing.delegate.ViewModelFactory;
import com.app.scenes.menu.model.MenuInfo;
import com.app.scenes.stats.click.ClickRecorder;
import com.app.widget.title.TitleItem;
import com.drakeet.multitype.MultiTypeAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpeedFragment extends BaseBindingFragment<LandingSpeedContentBinding, ContentViewModel> {
    public final Lazy adapterDelegate;
    public HashMap viewCache;

    @Override
    public ContentViewModel createViewModel() {
        // Activity scope makes this the same ContentViewModel instance that other fragments of the
        // host activity get from the provider.
        ViewModel viewModel = new ViewModelProvider(requireActivity(), new ContentViewModelFactory()).get(ContentViewModel.class);
        return (ContentViewModel) viewModel;
    }

    public SpeedFragment() {
        // Creates the adapter on first use: menu entries and the title row
        final class AdapterFactory extends Lambda<MultiTypeAdapter> implements Function0<MultiTypeAdapter> {
            public AdapterFactory() {
                super(0);
            }

            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                Class menuInfoClass = MenuInfo.class;
                BaseItemDelegate delegate = new SpeedDelegate();
                // On each tap the page name is recorded, the entry is opened with the fragment's
                // context, and then the flag is set. requireContext throws if the fragment is
                // detached at tap time.
                delegate.setOnItemClickListener(new BaseItemDelegate.OnItemClickListener<MenuInfo>() {
                    @Override
                    public void onItemClick(View view, int position, MenuInfo menuInfo) {
                        ClickRecorder.record(SpeedFragment.getViewModel(SpeedFragment.this).getPageName().getValue());
                        Context requireContext = SpeedFragment.this.requireContext();
                        menuInfo.open(requireContext);
                        SpeedFragment.getViewModel(SpeedFragment.this).getMenuClicked().setValue(Boolean.TRUE);
                    }
                });
                adapter.register(menuInfoClass, delegate);
                // Registered inside the lazy factory, where requireActivity needs the fragment to
                // be attached, so getAdapter must not be called before attachment.
                adapter.register(TitleItem.class, new ViewModelFactory(SpeedFragment.this.requireActivity()));
                return adapter;
            }
        }
        this.adapterDelegate = LazyKt.lazy(new AdapterFactory());
    }

    /**
     * Lets the anonymous click listener reach this fragment's view model.
     */
    public static final ContentViewModel getViewModel(SpeedFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public int getLayoutId() {
        return Layouts.scenes_fragment_landing_content_speed;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = getBinding().speedRecycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        List arrayList = new ArrayList();
        List<MenuInfo> list = getViewModel().getMenuItems();
        boolean isEmpty = false;
        // A null list is treated like an empty one: no entries are added, and the size below
        // becomes 0.
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        }
        if (!isEmpty) {
            arrayList.addAll(list);
        }
        int size = list != null ? list.size() : 0;
        // Title bar style depends on how many menu entries are shown
        TitleBarConfig titleBar;
        // Size 0 gets a back style that forwards to the activity's back handling, size 1 gets the
        // single-item style, and 2 or more get the multi-item style. For example, three entries
        // give MultiItemStyle.
        if (size != 0) {
            if (size != 1) {
                titleBar = TitleBars.create(new MultiItemStyle());
            } else {
                titleBar = TitleBars.create(new SingleItemStyle());
            }
        } else {
            titleBar = TitleBars.create(new BackStyle(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ComponentActivity activity = SpeedFragment.this.getActivity();
                    // Skips the back call when the fragment is no longer attached and getActivity
                    // returns null.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }));
        }
        String title = getViewModel().getTitle().getValue();
        if (title == null) {
            title = "";
        }
        // The title row always comes last, after every entry.
        arrayList.add(new TitleItem(title, titleBar));
        setItems(arrayList);
    }

    public final void setItems(List<? extends Object> items) {
        RecyclerView recyclerView = getBinding().speedRecycler;
        // The adapter is attached only on the first call. Later calls swap the items and redraw
        // all rows with notifyDataSetChanged.
        if (recyclerView.getAdapter() == null) {
            getBinding().speedRecycler.setAdapter(getAdapter());
        }
        getAdapter().setItems(items);
        getAdapter().notifyDataSetChanged();
    }

    public final MultiTypeAdapter getAdapter() {
        return (MultiTypeAdapter) adapterDelegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so that cached entries from the destroyed view are dropped.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
