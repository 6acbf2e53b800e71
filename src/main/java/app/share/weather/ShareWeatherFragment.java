/*
 * Shows a full-screen dialog that draws a weather card from the given WeatherDisplayWrap, adds the
 * current city's name and a QR code, and lets the user share a snapshot of it. createView inflates
 * the binding, loads the QR image, installs the click listeners and then binds the data. Tapping
 * the content dismisses the dialog. Tapping either share layout sets the activity-scoped
 * ShareViewModel to Loading, draws shareRoot into a bitmap, saves it under the app's files
 * directory and passes the saved path to ShareCallback. onResume sets the status back to Success.
 */
package app.share.weather;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mc.cpyr.wxsdk.WXManager;

import java.io.File;

import app.share.weather.BaseDialogFragment;
import app.common.lib.base.net.model.Resource;
import app.library.common.util.DensityUtils;
import app.city.location.CityManager;
import app.weather.core.feature.today.data.CityInfo;
import app.weather.main.base.common.qrcode.CoreManagerHolder;
import app.weather.main.base.res.Styles;
import app.ui.databinding2.ShareWeatherBinding;
import app.weather.display.WeatherDisplayWrap;
import com.mc.cpyr.weather.vm.WeatherHomeViewModel;
import com.mc.cpyr.weather.vm.WeatherViewModelFactory;

import imageloader.view.ext.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareWeatherFragment extends BaseDialogFragment {

    /**
     * Both view models are built on first access, not in the constructor, because their
     * initializers call requireActivity, which throws before the fragment is attached.
     */
    public final Lazy<ShareViewModel> statusViewModelLazy;

    /**
     * Assigned in createView. Every method that reads it throws an uninitialized-property
     * exception while it is still null, so none of them may run before createView.
     */
    public ShareWeatherBinding mBinding;

    public final Lazy<WeatherHomeViewModel> weatherViewModelLazy;

    public WeatherDisplayWrap wrap;

    public final class WeatherHomeViewModelInit extends Lambda<WeatherHomeViewModel> implements Function0<WeatherHomeViewModel> {
        public WeatherHomeViewModelInit() {
            super(0);
        }

        @Override
        public final WeatherHomeViewModel invoke() {
            FragmentActivity requireActivity = ShareWeatherFragment.this.requireActivity();
            // Scoped to the host activity, so every caller that uses that activity and this
            // factory gets the same WeatherHomeViewModel instance.
            ViewModel viewModel = new ViewModelProvider(requireActivity, new WeatherViewModelFactory()).get(WeatherHomeViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ory()).get(T::class.java)");
            return (WeatherHomeViewModel) viewModel;
        }
    }

    public final class StatusViewModelInit extends Lambda<ShareViewModel> implements Function0<ShareViewModel> {
        public StatusViewModelInit() {
            super(0);
        }

        @Override
        public final ShareViewModel invoke() {
            // Uses the activity's default factory and scope, so this status object is shared with
            // anything else that requests ShareViewModel from the same activity.
            ViewModel viewModel = new ViewModelProvider(ShareWeatherFragment.this.requireActivity()).get(ShareViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir\u2026areViewModel::class.java)");
            return (ShareViewModel) viewModel;
        }
    }

    public ShareWeatherFragment(WeatherDisplayWrap weatherDisplayWrap) {
        Intrinsics.checkNotNullParameter(weatherDisplayWrap, "wrap");
        this.wrap = weatherDisplayWrap;
        this.weatherViewModelLazy = LazyKt.lazy(new WeatherHomeViewModelInit());
        this.statusViewModelLazy = LazyKt.lazy(new StatusViewModelInit());
    }

    public final ShareViewModel getStatusViewModel() {
        return this.statusViewModelLazy.getValue();
    }

    /**
     * Called from generateQrCode during createView, so the listeners are attached again each time
     * the view is created.
     */
    public final void setupClickListeners() {
        ShareWeatherBinding shareWeatherBinding = this.mBinding;
        if (shareWeatherBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        shareWeatherBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ShareWeatherFragment.this.dismiss();
            }
        });
        ShareWeatherBinding shareWeatherBinding2 = this.mBinding;
        if (shareWeatherBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        shareWeatherBinding2.layoutBottom.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The bottom layout shares with type 0 and the middle layout with type 1;
                // ShareCallback passes the type on unchanged to WXManager.
                ShareWeatherFragment.startShare(ShareWeatherFragment.this, 0);
            }
        });
        ShareWeatherBinding shareWeatherBinding3 = this.mBinding;
        if (shareWeatherBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        shareWeatherBinding3.layoutMiddle.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ShareWeatherFragment.startShare(ShareWeatherFragment.this, 1);
            }
        });
    }

    // Static entry point used by the click listeners.
    public static final void startShare(ShareWeatherFragment shareWeatherFragment, int i) {
        shareWeatherFragment.shareWithType(i);
    }

    /**
     * Loading is shown before the snapshot is taken. It changes back to success in onResume, or at
     * once when the share cannot be handed on.
     */
    public final void shareWithType(int i) {
        getStatusViewModel().showLoading();
        shareImage(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme supplies the full-screen look.
        setStyle(0, Styles.DialogFullScreen);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 1024 is the fullscreen window flag
                window.clearFlags(1024);
            }
        }
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ShareWeatherBinding binding = ShareWeatherBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentShareWeatherBind\u2026flater, container, false)");
        this.mBinding = binding;
        // mBinding must be set before generateQrCode and bindShareData, because both read it and
        // throw while it is null.
        generateQrCode();
        bindShareData();
        ViewDataBinding viewDataBinding = this.mBinding;
        if (viewDataBinding != null) {
            View root = viewDataBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "mBinding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so any Loading state left by shareWithType
        // ends once the user comes back to this screen.
        getStatusViewModel().showSuccess();
    }

    public final void bindShareData() {
        ShareWeatherBinding shareWeatherBinding = this.mBinding;
        CityInfo cityInfo = null;
        if (shareWeatherBinding != null) {
            shareWeatherBinding.setModel(this.wrap);
            // The current value is read once rather than observed, so a later city change is not
            // reflected in the bound name.
            Resource<CityInfo> cityState = CityManager.getInstance().observeCurrentCity().getValue();
            ShareWeatherBinding shareWeatherBinding2 = this.mBinding;
            if (shareWeatherBinding2 != null) {
                if (cityState != null) {
                    cityInfo = cityState.getData();
                }
                // Throws if the city LiveData has no value or its Resource holds no data, so a
                // current city must be known before this dialog is shown.
                Intrinsics.checkNotNull(cityInfo);
                shareWeatherBinding2.setCityName(cityInfo.getName());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }

    public final void generateQrCode() {
        CoreManagerHolder coreManagerHolder = CoreManagerHolder.INSTANCE;
        DensityUtils densityUtils = DensityUtils.INSTANCE;
        // The QR bitmap is 69dp square, converted to pixels. If createQrCode returns null, the
        // image view is left unchanged and the listeners are still set up below.
        Bitmap qrBitmap = coreManagerHolder.createQrCode("https://share.example/share/weather.html", densityUtils.dp2px(69.0f), densityUtils.dp2px(69.0f));
        if (qrBitmap != null) {
            ShareWeatherBinding shareWeatherBinding = this.mBinding;
            if (shareWeatherBinding != null) {
                ImageView imageView = shareWeatherBinding.iconLeft;
                Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.ivShareQrcode");
                ViewBindings.loadImage(imageView, qrBitmap);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
        setupClickListeners();
    }

    public final Bitmap captureView(View view) {
        View view2 = view;
        // The view must already be laid out, because Bitmap.createBitmap throws for a zero width
        // or height. RGB_565 has no alpha channel, so any area the view does not paint stays
        // black.
        Bitmap createBitmap = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.RGB_565);
        view2.draw(new Canvas(createBitmap));
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bitmap");
        return createBitmap;
    }

    public final void shareImage(int i) {
        Object companion = WXManager.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A new WXManager is created for each share and handed to the callback, which performs the
        // share with that same instance.
        WXManager wXManager = new WXManager(requireContext, this);
        ShareWeatherBinding shareWeatherBinding = this.mBinding;
        if (shareWeatherBinding != null) {
            ConstraintLayout constraintLayout = shareWeatherBinding.shareRoot;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.clShareLayout");
            Bitmap captureView = captureView(constraintLayout);
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            File filesDir = requireContext2.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(filesDir, "requireContext().filesDir");
            // Every share targets the same path, share.jpg in the app's files directory;
            // ShareCallback receives the saved path and passes it on with the chosen type.
            wXManager.saveBitmap(captureView, filesDir.getAbsolutePath() + File.separator + "share.jpg")
                    .subscribe(new ShareCallback<>(i, wXManager, getStatusViewModel()));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        throw null;
    }
}
