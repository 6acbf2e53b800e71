/*
 * Shows a single title row in a vertical list, with a back control that forwards to the host
 * activity's back handling. The view model is taken from the activity scope, so it is the same
 * ContentViewModel instance that other fragments of that activity receive, and its current title
 * fills the row. initView gives the list a layout manager, and initData builds the one-item list
 * and passes it to setItems. setItems attaches the lazily built adapter the first time and rebinds
 * it on every call.
 */
package app.landing.content;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.feature.base.ui.fragment.BaseBindingFragment;
import com.app.core.view.titlebar.TitleBarConfig;
import com.app.core.view.titlebar.TitleBars;
import com.app.core.view.titlebar.style.BackStyle;
import com.app.scenes.Layouts;
import com.app.scenes.databinding.LandingSpeedContentBinding;
import com.app.scenes.landing.content.ContentViewModel;
import com.app.scenes.landing.content.ContentViewModelFactory;
import com.app.scenes.landing.delegate.ViewModelFactory;
import com.app.widget.title.TitleItem;
import com.drakeet.multitype.MultiTypeAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BasicSpeedFragment extends BaseBindingFragment<LandingSpeedContentBinding, ContentViewModel> {
    /**
     * Built on the first getAdapter call rather than at construction, because the factory calls
     * requireActivity, which throws before the fragment is attached.
     */
    public final Lazy adapterDelegate;
    public HashMap viewCache;

    @Override
    public ContentViewModel createViewModel() {
        // Scoping the provider to the activity means every fragment of that activity that asks for
        // ContentViewModel gets the same instance, created once through ContentViewModelFactory.
        ViewModel viewModel = new ViewModelProvider(requireActivity(), new ContentViewModelFactory()).get(ContentViewModel.class);
        return (ContentViewModel) viewModel;
    }

    public BasicSpeedFragment() {
        // Creates the adapter on first use: only the title row
        final class AdapterFactory extends Lambda<MultiTypeAdapter> implements Function0<MultiTypeAdapter> {
            public AdapterFactory() {
                super(0);
            }

            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                Class titleItemClass = TitleItem.class;
                FragmentActivity requireActivity = BasicSpeedFragment.this.requireActivity();
                // TitleItem is the only type registered here, so any other item type passed to
                // setItems has no binder in this adapter.
                adapter.register(titleItemClass, new ViewModelFactory(requireActivity));
                return adapter;
            }
        }
        this.adapterDelegate = LazyKt.lazy(new AdapterFactory());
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
        String title = getViewModel().getTitle().getValue();
        TitleItem titleItem;
        // A title that is unset or null becomes the empty string, so TitleItem always receives
        // non-null text.
        if (title == null) {
            title = "";
        }
        TitleBarConfig titleBar = TitleBars.create(new BackStyle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComponentActivity activity = BasicSpeedFragment.this.getActivity();
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing instead of failing.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }));
        titleItem = new TitleItem(title, titleBar);
        arrayList.add(titleItem);
        setItems(arrayList);
    }

    public final void setItems(List<? extends Object> items) {
        RecyclerView recyclerView = getBinding().speedRecycler;
        // The adapter is attached only the first time. Later calls reuse it and swap the items,
        // and notifyDataSetChanged redraws every row because no finer-grained change is reported.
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
        // Runs after the base class has torn down the view, so entries cached for the destroyed
        // view are dropped.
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
