/*
 * Tests the generated data-binding code for the cleanup layouts. Each layout must inflate into its
 * binding class, with fields bound to the right view ids and an included header. The module's
 * DataBinderMapperImpl must return null for a layout it does not own and reject roots with a
 * missing or mismatched tag. The adhooks mapper owns no layout, and RedPackPlusBinding can be
 * built straight from a plainly inflated view.
 */
package com.vellafen.vest.blue5cleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hfandroidhy.jctctsspeed.jj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.databinding.RedPackPlusBinding;
import app.ui.layout.binding.AdBinding;
import app.ui.layout.binding.CleanupFragmentHomeBinding;
import app.ui.layout.binding.CleanupItemMenuRecommendBinding;
import app.ui.layout.binding.CleanupItemMenuTitleBinding;
import app.ui.layout.binding.MenuItemBinding;
import app.ui.layout.binding.ScanningBinding;
import app.ui.layout.binding.ScenesItemHomeFooterBinding;
import app.ui.layout.binding.ScenesItemMenuTitleBinding;

@RunWith(RobolectricTestRunner.class)
public class CleanupBindingMapperTest {
    /**
     * The inflater is themed with AppTheme so theme attributes used by the layouts resolve. All
     * tests share it.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void inflatesEachCleanupLayoutIntoItsBinding() {
        // Several binding class names differ from their layout names: the home header maps to
        // ScanningBinding, item_menu_home to MenuItemBinding, and the native ad tip to AdBinding.
        Object[][] cases = {
                {R.layout.ad_render_tip_white_native, AdBinding.class},
                {R.layout.cleanup_fragment_home, CleanupFragmentHomeBinding.class},
                {R.layout.cleanup_fragment_home_header, ScanningBinding.class},
                {R.layout.cleanup_item_menu_home, MenuItemBinding.class},
                {R.layout.cleanup_item_menu_recommend, CleanupItemMenuRecommendBinding.class},
                {R.layout.cleanup_item_menu_title, CleanupItemMenuTitleBinding.class},
                {R.layout.scenes_item_home_footer, ScenesItemHomeFooterBinding.class},
                {R.layout.scenes_item_menu_title, ScenesItemMenuTitleBinding.class},
        };
        for (Object[] c : cases) {
            FrameLayout parent = new FrameLayout(inflater.getContext());
            // With attachToParent true, the root becomes the parent's child 0. getBinding on that
            // root returning the same object shows the binding is registered on its root view.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) c[0], parent, true);
            assertEquals(c[1], binding.getClass());
            assertSame(parent.getChildAt(0), binding.getRoot());
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    @Test
    public void mapsViewsByIdAndTheIncludedHeader() {
        ScanningBinding scan = DataBindingUtil.inflate(inflater, R.layout.cleanup_fragment_home_header, null, false);
        assertEquals(R.id.scanning_size_tv, scan.scanningSizeTv.getId());
        assertEquals(R.id.content_smart_btn, scan.contentSmartBtn.getId());
        assertEquals(R.id.title_setting_iv, scan.titleSettingIv.getId());
        // rootLayout is the layout root itself, and the included header's root sits directly under
        // it.
        assertSame(scan.getRoot(), scan.rootLayout);
        assertEquals(R.id.toolbar, scan.openIncludeHeaderBinding.toolbar.getId());
        assertSame(scan.rootLayout, scan.openIncludeHeaderBinding.getRoot().getParent());
        // A freshly inflated binding has pending bindings. executePendingBindings clears both the
        // outer binding and the included one.
        assertTrue(scan.hasPendingBindings());
        scan.executePendingBindings();
        assertTrue(!scan.hasPendingBindings() && !scan.openIncludeHeaderBinding.hasPendingBindings());

        MenuItemBinding menu = DataBindingUtil.inflate(inflater, R.layout.cleanup_item_menu_home, null, false);
        assertEquals(R.id.menu_name_tv, menu.titleTv.getId());
        assertEquals(R.id.menu_desc_tv, menu.descView.getId());
        assertEquals(R.id.menu_iv, menu.iconView.getId());
    }

    @Test
    public void ownsOnlyItsLayoutsAndChecksTheRootTag() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View plain = new View(inflater.getContext());
        // A layout this mapper does not own gives null even though the view has no tag. An owned
        // layout without a tag throws "view must have a tag", and a tag naming another layout
        // throws IllegalArgumentException.
        assertNull(mapper.getDataBinder(null, plain, R.layout.mrhtq_item_menu));
        try {
            mapper.getDataBinder(null, plain, R.layout.cleanup_item_menu_title);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        plain.setTag("layout/cleanup_item_menu_home_0");
        try {
            mapper.getDataBinder(null, plain, R.layout.cleanup_item_menu_title);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().startsWith("The tag for cleanup_item_menu_title is invalid"));
        }
        // getLayoutId maps a tag of the form "layout/<name>_0" to its layout id and returns 0 for
        // a tag it does not know.
        assertEquals(R.layout.scenes_item_home_footer, mapper.getLayoutId("layout/scenes_item_home_footer_0"));
        assertEquals(0, mapper.getLayoutId("layout/mrhtq_item_menu_0"));
    }

    @Test
    public void adHooksMapperOwnsNoLayout() {
        com.tz.dln.adhooks.DataBinderMapperImpl mapper = new com.tz.dln.adhooks.DataBinderMapperImpl();
        View root = inflater.inflate(R.layout.cleanup_item_menu_title, null, false);
        // The root here is a real inflated layout, yet this mapper still returns null and 0
        // because it owns none of the cleanup layouts.
        assertNull(mapper.getDataBinder((androidx.databinding.DataBindingComponent) null, root,
                R.layout.cleanup_item_menu_title));
        assertEquals(0, mapper.getLayoutId("layout/cleanup_item_menu_title_0"));
        // The dependency count is pinned, so adding or removing a dependent mapper changes this
        // number.
        assertEquals(5, mapper.collectDependencies().size());
    }

    @Test
    public void redPackPlusKeepsImageAndAdFramesApart() {
        View root = inflater.inflate(R.layout.ul__layout_unlock_red_pack_plus, null, false);
        // The binding is constructed directly with a null component and a root inflated without
        // data binding. Its fields are found by id, and their names differ from the ids, for
        // example red_pack_plus_img_layout becomes redPackImgLayout.
        RedPackPlusBinding binding = new RedPackPlusBinding(null, root);
        assertEquals(R.id.red_pack_plus_img_layout, binding.redPackImgLayout.getId());
        assertEquals(R.id.red_pack_plus_ad_layout, binding.redPackAdLayout.getId());
        assertEquals(R.id.red_pack_plus_close_iv, binding.closeIcon.getId());
    }
}
