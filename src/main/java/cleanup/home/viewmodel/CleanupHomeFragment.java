/*
 * Drives the cleanup home screen from the shared scan-state LiveData held by CoreManagerHolder.
 * initObserver maps each emitted AdSdk state to one of three renderers. The renderers switch
 * between scanLayout and scanningLayout and fill in labels, junk size, text colors and the Lottie
 * animation. Taps go through one shared clickListener that rereads the same LiveData value and
 * then stops a scan, starts one after a storage permission check, or opens the clean flow.
 * Listeners exist only once initView has bound them, and the ViewModel comes from an
 * activity-scoped provider built with CleanupViewModelFactory.
 */
package cleanup.home.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.vellafen.baselib.view.selector.SelectorImageView;

import app.basic.lib.core.util.format.SizeFormatter;
import app.feature.autoscan.manager.core.CoreManagerHolder;
import app.feature.autoscan.model.AdSdk;
import app.feature.base.ui.fragment.BaseBindingFragment;
import app.feature.base.util.ResourceUtils;
import app.feature.cleanup.module.ColorIds;
import app.ui.layout.res.LayoutIds;
import app.feature.cleanup.module.StringIds;
import app.ui.layout.binding.ScanBindingBase;
import app.feature.common.home.report.HomeReport;
import cleanup.ui.home.BaseHomeViewModel;
import com.adkit.view.click.ItemClickBinder;
import app.main.common.router.Router;
import app.feature.utils.ext.SettingsNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import viewkit.view.style.ViewBindings;

/**
 * Registered under this ARouter path so other modules can open the screen by path rather than by
 * class reference.
 */
@Route(path = "/v_cl/fragment/home")
public final class CleanupHomeFragment extends BaseBindingFragment<ScanBindingBase, CleanupHomeViewModel> {

    /**
     * Shared by contentSmartBtn and scanningLayout. It rereads the current scan state on every tap
     * instead of caching it, so the action always follows the latest LiveData value.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Before the scan manager has posted any state the value is null, and the tap is
            // ignored.
            AdSdk adSdk = CoreManagerHolder.getInstance().getScanStateData().getValue();
            int state;
            if (adSdk == null)
                return;
            Intrinsics.checkNotNullExpressionValue(adSdk, "AutoScanManager.getInsta\u2026?: return@OnClickListener");
            state = adSdk.getState();
            // State 1 stops the running scan (the outer else branch), state 2 opens cleaning, and
            // any other state starts a scan.
            if (state != 1) {
                if (state != 2) {
                    // Only the idle button swaps the Lottie view to the clean_scan assets and
                    // plays it at once, so it shows feedback before the scanning state is
                    // rendered. A tap on scanningLayout skips the animation and only reports.
                    if (Intrinsics.areEqual(view, CleanupHomeFragment.getBinding(CleanupHomeFragment.this).contentSmartBtn)) {
                        LottieAnimationView lottieView = CleanupHomeFragment.getBinding(CleanupHomeFragment.this).contentIv;
                        lottieView.setImageAssetsFolder("lottieFiles/clean_scan/images");
                        lottieView.setAnimation("lottieFiles/clean_scan/data.json");
                        lottieView.playAnimation();
                        HomeReport.INSTANCE.reportScanClick();
                        Intrinsics.checkNotNullExpressionValue(lottieView, "mBinding.contentIv.apply\u2026                        }");
                    } else if (Intrinsics.areEqual(view, CleanupHomeFragment.getBinding(CleanupHomeFragment.this).scanningLayout)) {
                        HomeReport.INSTANCE.reportScanLayoutClick();
                    }
                    // With storage permission, scanJunk starts with argument 0L. Without it, the
                    // ViewModel is asked to request permission and this tap starts no scan.
                    BaseHomeViewModel viewModel = CleanupHomeFragment.getViewModel(CleanupHomeFragment.this);
                    Context context = CleanupHomeFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    if (viewModel.hasStoragePermission(context)) {
                        CleanupHomeFragment.getViewModel(CleanupHomeFragment.this).scanJunk(0L);
                    } else {
                        BaseHomeViewModel model = CleanupHomeFragment.getViewModel(CleanupHomeFragment.this);
                        FragmentActivity activity = CleanupHomeFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        model.requestLocationPermission(activity);
                    }
                } else {
                    // Reports which view was tapped. Both branches end in the same showCleanJunk
                    // call with argument 22.
                    if (Intrinsics.areEqual(view, CleanupHomeFragment.getBinding(CleanupHomeFragment.this).contentSmartBtnScanning)) {
                        HomeReport.INSTANCE.reportCleanClick();
                    } else if (Intrinsics.areEqual(view, CleanupHomeFragment.getBinding(CleanupHomeFragment.this).scanningLayout)) {
                        HomeReport.INSTANCE.reportCleanLayoutClick();
                    }
                    CleanupHomeViewModel viewModel = CleanupHomeFragment.getViewModel(CleanupHomeFragment.this);
                    Context context = CleanupHomeFragment.this.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    viewModel.showCleanJunk(context, 22);
                }
            } else {
                // While scanning, a tap on either bound view stops the scan, because the state
                // check comes before any view check.
                CleanupHomeFragment.getViewModel(CleanupHomeFragment.this).stopScan();
            }
        }
    };

    /**
     * Static forwarders that let the anonymous listener and observer reach the binding, the
     * ViewModel and the render methods through an explicit fragment reference.
     */
    public static final ScanBindingBase getBinding(CleanupHomeFragment cleanupHomeFragment) {
        return cleanupHomeFragment.getMBinding();
    }

    public static final CleanupHomeViewModel getViewModel(CleanupHomeFragment cleanupHomeFragment) {
        return cleanupHomeFragment.getMViewModel();
    }

    public static final void renderIdle(CleanupHomeFragment cleanupHomeFragment, AdSdk adSdk) {
        cleanupHomeFragment.showIdleState(adSdk);
    }

    public static final void renderResult(CleanupHomeFragment cleanupHomeFragment, AdSdk adSdk) {
        cleanupHomeFragment.showResultState(adSdk);
    }

    public static final void renderScanning(CleanupHomeFragment cleanupHomeFragment, AdSdk adSdk) {
        cleanupHomeFragment.showScanningState(adSdk);
    }

    @Override
    public void onPageShow() {
        HomeReport.INSTANCE.reportHomeShow();
    }

    @Override
    public void initObserver() {
        super.initObserver();
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed. A
        // recreated view gets the latest state delivered again by LiveData and re-renders from it.
        CoreManagerHolder.getInstance().getScanStateData().observe(getViewLifecycleOwner(), new Observer<AdSdk>() {
            @Override
            public final void onChanged(AdSdk adSdk) {
                // 1: scanning, 2: scan finished, anything else: idle
                int state = adSdk.getState();
                if (state != 1) {
                    if (state != 2) {
                        CleanupHomeFragment fragment = CleanupHomeFragment.this;
                        Intrinsics.checkNotNullExpressionValue(adSdk, "it");
                        CleanupHomeFragment.renderIdle(fragment, adSdk);
                    } else {
                        CleanupHomeFragment fragment = CleanupHomeFragment.this;
                        Intrinsics.checkNotNullExpressionValue(adSdk, "it");
                        CleanupHomeFragment.renderResult(fragment, adSdk);
                    }
                } else {
                    CleanupHomeFragment fragment = CleanupHomeFragment.this;
                    Intrinsics.checkNotNullExpressionValue(adSdk, "it");
                    CleanupHomeFragment.renderScanning(fragment, adSdk);
                }
            }
        });
    }

    /**
     * Idle state: shows scanLayout, hides scanningLayout, resets the button label and switches
     * contentIv back to the clean_circle animation. This replaces any clean_scan or clean_red
     * animation left from earlier states.
     */
    public final void showIdleState(AdSdk adSdk) {
        View scanLayout = getMBinding().scanLayout;
        Intrinsics.checkNotNullExpressionValue(scanLayout, "mBinding.scanLayout");
        scanLayout.setVisibility(View.VISIBLE);
        ConstraintLayout scanningLayout = getMBinding().scanningLayout;
        Intrinsics.checkNotNullExpressionValue(scanningLayout, "mBinding.scanningLayout");
        scanningLayout.setVisibility(View.GONE);

        ScanBindingBase binding = getMBinding();
        TextView button = binding.contentSmartBtn;

        button.setText("垃圾清理");
        Intrinsics.checkNotNullExpressionValue(button, "contentSmartBtn");
        ViewBindings.setTextColorValue(button, Color.parseColor("#000B23"));
        LottieAnimationView lottieAnimation = binding.contentIv;
        lottieAnimation.setImageAssetsFolder("lottieFiles/clean_circle/images");
        lottieAnimation.setAnimation("lottieFiles/clean_circle/data.json");
        lottieAnimation.playAnimation();
    }

    @Override
    public void initView() {
        // The description text opens junk details from any state, because this binding is not
        // changed when the state changes.
        TextView text = getMBinding().scanningDescTv;
        Intrinsics.checkNotNullExpressionValue(text, "mBinding.scanningDescTv");
        ItemClickBinder.bind(text, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                BaseHomeViewModel viewModel = CleanupHomeFragment.getViewModel(CleanupHomeFragment.this);
                Context context = CleanupHomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                viewModel.openJunkDetail(context);
                return Unit.INSTANCE;
            }
        });
        // The idle button and the whole scanning layout share clickListener, which branches on the
        // current state. A layout tap therefore means stop while scanning and clean after a
        // result.
        TextView btn = getMBinding().contentSmartBtn;
        Intrinsics.checkNotNullExpressionValue(btn, "mBinding.contentSmartBtn");
        ItemClickBinder.bindClickListener(btn, this.clickListener);

        ConstraintLayout scanningLayout = getMBinding().scanningLayout;
        Intrinsics.checkNotNullExpressionValue(scanningLayout, "mBinding.scanningLayout");
        ItemClickBinder.bindClickListener(scanningLayout, this.clickListener);

        // The home toolbar gets no navigation icon. The same toolbar reference is reused at the
        // end of this method to color the title.
        Toolbar toolbar = getMBinding().openIncludeHeaderBinding.toolbar;
        toolbar.setNavigationIcon(null);
        ResourceUtils resources = ResourceUtils.INSTANCE;
        toolbar.setTitle(resources.getString(StringIds.app_name));

        SelectorImageView titleSettingIv = getMBinding().titleSettingIv;
        Intrinsics.checkNotNullExpressionValue(titleSettingIv, "mBinding.titleSettingIv");
        ItemClickBinder.bind(titleSettingIv, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The settings tap is reported with source "home" before the settings screen
                // opens.
                HomeReport.INSTANCE.reportSettingClick("home");
                SettingsNavigator navigator = SettingsNavigator.INSTANCE;
                Context context = CleanupHomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                navigator.open(context);
                return Unit.INSTANCE;
            }
        });
        SelectorImageView titleRemindIv = getMBinding().titleRemindIv;
        Intrinsics.checkNotNullExpressionValue(titleRemindIv, "mBinding.titleRemindIv");
        ItemClickBinder.bind(titleRemindIv, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                HomeReport.INSTANCE.reportRemindClick();
                Context context = CleanupHomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Router.navigate(context, "/cl/fragment/point");
                return Unit.INSTANCE;
            }
        });
        // Hidden after its handler is bound, so taps reach the point route only if the icon is
        // made visible again.
        View titleRemindIv1 = getMBinding().titleRemindIv;
        Intrinsics.checkNotNullExpressionValue(titleRemindIv1, "mBinding.titleRemindIv");
        titleRemindIv1.setVisibility(View.GONE);

        // Header background and title color come from color resources, unlike the hex colors
        // parsed in the state renderers.
        LinearLayout headerLayout = getMBinding().openIncludeHeaderBinding.headerLayout;
        Intrinsics.checkNotNullExpressionValue(headerLayout, "mBinding.titleLayout.headerLayout");
        ViewBindings.setBackgroundColorResource(headerLayout, ColorIds.titleBackGround);
        toolbar.setTitleTextColor(resources.getColor(ColorIds.open_text_black));
    }

    @Override
    public CleanupHomeViewModel createViewModel() {
        // Scoped to the activity, so any fragment of that activity asking for CleanupHomeViewModel
        // gets the same instance, and it survives fragment view recreation.
        // CleanupViewModelFactory builds it the first time.
        ViewModel viewModel = new ViewModelProvider(requireActivity(), new CleanupViewModelFactory()).get(CleanupHomeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026del::class.java\n        )");
        return (CleanupHomeViewModel) viewModel;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.cleanup_fragment_home_header;
    }

    /**
     * Scanning state: switches to scanningLayout and shows the running junk total. It leaves
     * contentIv untouched, so whatever animation was already playing (such as clean_scan started
     * by the idle button) keeps running.
     */
    public final void showScanningState(AdSdk adSdk) {
        View scanLayout = getMBinding().scanLayout;
        Intrinsics.checkNotNullExpressionValue(scanLayout, "mBinding.scanLayout");
        scanLayout.setVisibility(View.GONE);
        ConstraintLayout scanningLayout = getMBinding().scanningLayout;
        Intrinsics.checkNotNullExpressionValue(scanningLayout, "mBinding.scanningLayout");
        scanningLayout.setVisibility(View.VISIBLE);
        ScanBindingBase binding = getMBinding();
        TextView button = binding.contentSmartBtnScanning;
        button.setText("停止扫描");
        TextView descTv = binding.scanningDescTv;
        descTv.setText("正在扫描中");
        TextView sizeTv = binding.scanningSizeTv;
        // Size is split across two views. formatSize gives the number and formatUnit the unit,
        // both from the same getJunkSize value, so each update rewrites both.
        SizeFormatter formatter = SizeFormatter.INSTANCE;
        sizeTv.setText(formatter.formatSize(adSdk.getJunkSize()));
        TextView unitTv = binding.scanningUnitTv;
        unitTv.setText(formatter.formatUnit(adSdk.getJunkSize()));
        // All four texts share this one color while scanning. showResultState recolors three of
        // them, so the colors are reapplied on every scanning update to undo that.
        int highColor = Color.parseColor("#000B23");
        TextView sizeText = binding.scanningSizeTv;
        Intrinsics.checkNotNullExpressionValue(sizeText, "scanningSizeTv");
        ViewBindings.setTextColorValue(sizeText, highColor);
        TextView unitText = binding.scanningUnitTv;
        Intrinsics.checkNotNullExpressionValue(unitText, "scanningUnitTv");
        ViewBindings.setTextColorValue(unitText, highColor);
        TextView descTextView = binding.scanningThingTv;
        Intrinsics.checkNotNullExpressionValue(descTextView, "scanningThingTv");
        ViewBindings.setTextColorValue(descTextView, highColor);
        TextView stopTextView = binding.contentSmartBtnScanning;
        Intrinsics.checkNotNullExpressionValue(stopTextView, "contentSmartBtnScanning");
        ViewBindings.setTextColorValue(stopTextView, highColor);
    }

    /**
     * Result state reuses scanningLayout from the scanning state but relabels it. The button now
     * leads to cleaning, the description leads to junk details, and the final junk total is shown.
     */
    public final void showResultState(AdSdk adSdk) {
        View scanLayout = getMBinding().scanLayout;
        Intrinsics.checkNotNullExpressionValue(scanLayout, "mBinding.scanLayout");
        scanLayout.setVisibility(View.GONE);
        ConstraintLayout scanningLayout = getMBinding().scanningLayout;
        Intrinsics.checkNotNullExpressionValue(scanningLayout, "mBinding.scanningLayout");
        scanningLayout.setVisibility(View.VISIBLE);
        ScanBindingBase binding = getMBinding();
        TextView smartTextView = binding.contentSmartBtnScanning;
        Intrinsics.checkNotNullExpressionValue(smartTextView, "contentSmartBtnScanning");
        smartTextView.setText("一键清理");
        TextView resultTv = binding.scanningDescTv;
        Intrinsics.checkNotNullExpressionValue(resultTv, "scanningDescTv");
        resultTv.setText("查看垃圾详情 >");
        TextView descTextView = binding.scanningSizeTv;
        Intrinsics.checkNotNullExpressionValue(descTextView, "scanningSizeTv");
        SizeFormatter formatter = SizeFormatter.INSTANCE;
        descTextView.setText(formatter.formatSize(adSdk.getJunkSize()));
        TextView descTextView1 = binding.scanningUnitTv;
        String descText = formatter.formatUnit(adSdk.getJunkSize());
        descTextView1.setText(descText);
        // Size, unit and button take this color, while scanningThingTv keeps #000B23, the color
        // every text had during scanning.
        int normalColor = Color.parseColor("#FF683D");
        TextView descTextView2 = binding.scanningSizeTv;
        Intrinsics.checkNotNullExpressionValue(descTextView2, "scanningSizeTv");
        ViewBindings.setTextColorValue(descTextView2, normalColor);
        TextView unitTextView = binding.scanningUnitTv;
        Intrinsics.checkNotNullExpressionValue(unitTextView, "scanningUnitTv");
        ViewBindings.setTextColorValue(unitTextView, normalColor);
        TextView scanningThingTv = binding.scanningThingTv;
        Intrinsics.checkNotNullExpressionValue(scanningThingTv, "scanningThingTv");
        ViewBindings.setTextColorValue(scanningThingTv, Color.parseColor("#000B23"));
        TextView descTv = binding.contentSmartBtnScanning;
        Intrinsics.checkNotNullExpressionValue(descTv, "contentSmartBtnScanning");
        ViewBindings.setTextColorValue(descTv, normalColor);
        LottieAnimationView contentImage = binding.contentIv;
        Intrinsics.checkNotNullExpressionValue(contentImage, "contentIv");
        // Switches to the clean_red animation. showIdleState switches back to clean_circle once
        // the state is neither 1 nor 2.
        contentImage.setImageAssetsFolder("lottieFiles/clean_red/images");
        binding.contentIv.setAnimation("lottieFiles/clean_red/data.json");
        binding.contentIv.playAnimation();
    }
}
