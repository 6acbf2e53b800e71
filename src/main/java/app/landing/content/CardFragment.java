/*
 * Lists the menu entries from the activity-scoped ContentViewModel in a vertical list, together
 * with a card-styled title row. The adapter is built lazily on the first getAdapter call and binds
 * MenuInfo entries with ItemDelegate and the title with its own delegate. A click on an entry
 * records the page name, opens the entry and sets the view model's menu-clicked flag to true.
 * initView sets up the layout manager, and initData assembles the entries plus the title before
 * handing them to setItems.
 */
package app.landing.content;

import android.content.Context;
import android.view.View;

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
import com.app.core.view.titlebar.style.CardStyle;
import com.app.scenes.Layouts;
import com.app.scenes.databinding.LandingCardContentBinding;
import com.app.scenes.landing.content.ContentViewModel;
import com.app.scenes.landing.content.ContentViewModelFactory;
import com.app.scenes.landing.delegate.ItemDelegate;
import com.app.scenes.landing.delegate.ViewModelFactory;
import com.app.scenes.menu.model.MenuInfo;
import com.app.scenes.stats.click.ClickRecorder;
import com.app.widget.title.TitleItem;
import com.drakeet.multitype.MultiTypeAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CardFragment extends BaseBindingFragment<LandingCardContentBinding, ContentViewModel> {
    public final Lazy adapterDelegate;
    public HashMap viewCache;

    @Override
    public ContentViewModel createViewModel() {
        ViewModel viewModel = new ViewModelProvider(requireActivity(), new ContentViewModelFactory()).get(ContentViewModel.class);
        return (ContentViewModel) viewModel;
    }

    public CardFragment() {
        // Creates the adapter on first use: menu entries and the title row
        final class AdapterFactory extends Lambda<MultiTypeAdapter> implements Function0<MultiTypeAdapter> {
            public AdapterFactory() {
                super(0);
            }

            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                Class menuInfoClass = MenuInfo.class;
                BaseItemDelegate delegate = new ItemDelegate();
                // Runs on each entry tap. The page name is recorded before the entry is opened,
                // and the flag is set only after open has returned.
                delegate.setOnItemClickListener(new BaseItemDelegate.OnItemClickListener<MenuInfo>() {
                    @Override
                    public void onItemClick(View view, int position, MenuInfo menuInfo) {
                        ClickRecorder.record(CardFragment.getViewModel(CardFragment.this).getPageName().getValue());
                        Context requireContext = CardFragment.this.requireContext();
                        menuInfo.open(requireContext);
                        CardFragment.getViewModel(CardFragment.this).getMenuClicked().setValue(Boolean.TRUE);
                    }
                });
                adapter.register(menuInfoClass, delegate);
                // requireActivity runs inside the lazy factory, so the first getAdapter call must
                // happen while the fragment is attached.
                adapter.register(TitleItem.class, new ViewModelFactory(CardFragment.this.requireActivity()));
                return adapter;
            }
        }
        this.adapterDelegate = LazyKt.lazy(new AdapterFactory());
    }

    /**
     * Gives the anonymous click listener a way to reach this fragment's view model through the
     * instance passed in.
     */
    public static final ContentViewModel getViewModel(CardFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public int getLayoutId() {
        return Layouts.scenes_fragment_landing_content_card;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = getBinding().cardRecycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        List arrayList = new ArrayList();
        List list = getViewModel().getMenuItems();
        boolean isEmpty = false;
        // A null or empty menu list adds nothing, which leaves only the title row.
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        }
        if (!isEmpty) {
            arrayList.addAll(list);
        }
        String title = getViewModel().getTitle().getValue();
        if (title == null) {
            title = "";
        }
        TitleBarConfig titleBar = TitleBars.create(new CardStyle());
        // The title's position depends on the entry count. With exactly two entries [A, B] it goes
        // between them, giving [A, title, B]. With any other count it is appended, so [A] becomes
        // [A, title], no entries give [title], and [A, B, C] gives [A, B, C, title].
        if (arrayList.size() != 2) {
            arrayList.add(new TitleItem(title, titleBar));
        } else {
            arrayList.add(1, new TitleItem(title, titleBar));
        }
        setItems(arrayList);
    }

    public final void setItems(List<? extends Object> items) {
        RecyclerView recyclerView = getBinding().cardRecycler;
        // Attaches the adapter only once. Later calls replace its items, and notifyDataSetChanged
        // rebinds every row.
        if (recyclerView.getAdapter() == null) {
            getBinding().cardRecycler.setAdapter(getAdapter());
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
        // Drops the cached entries after the base teardown so that nothing tied to the destroyed
        // view remains.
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
