/*
 * Shows wallpapers and MessageItem entries as a vertically paged list, starting at the index
 * passed in the fragment arguments, and lets the user unlock the selected wallpaper and then apply
 * it. Page changes reported by ViewPagerLayoutManager update currentIndex, the title and the
 * button label, then load the image with Glide or play the video in the single shared
 * AmazingVideoPlayer. Unlocking opens a settings dialog and, after the ad scene closes, marks the
 * entity unlocked. Opening that dialog also starts a download: images go as a bitmap to the
 * activity-scoped view model, and videos go to the ad SDK cache path and set setWallpaperMode.
 * Applying a video reads that flag and opens the system live-wallpaper picker for
 * VideoWallpaperService.
 */
package com.mc.cpyr.module_wallpaper.view.fragment

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import app.ad.core.callback.AdCallback
import app.ad.core.data.result.model.entity.AdResultCode
import com.adkit.view.click.ItemClickBinder
import app.scene.steps.AdManager
import com.base.stats.event.ActivityCounter
import com.bumptech.glide.Glide
import com.core.framework.base.common.adapter.ImageAdapter
import app.base.AppContextHolder
import com.core.framework.base.common.util.GlideSize
import com.mc.cpyr.lib_base.helper.WallpaperDetailPresenter
import com.mc.cpyr.lib_base.ui.BaseFragment
import com.app.arch.mvvm.base.BaseViewModel
import com.mc.cpyr.lib_base.util.DimenUtils
import com.mc.cpyr.lib_camera.AdSdk
import com.mc.cpyr.lib_camera.adapter.ItemBinder
import com.mc.cpyr.lib_camera.adapter.MessageBinder
import com.mc.cpyr.lib_camera.adapter.MessageItem
import com.mc.cpyr.lib_camera.dialog.WallpaperAdOkDialog
import com.mc.cpyr.lib_camera.dialog.WallpaperSettingDialog
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity
import com.mc.cpyr.lib_camera.guide.FingerGuideView
import app.stats.event.EventTracker
import com.mc.cpyr.lib_camera.util.DebugLogger
import com.mc.cpyr.lib_camera.util.ImageDownloader
import com.mc.cpyr.module_player.AmazingVideoPlayer
import com.mc.cpyr.module_wallpaper.R
import com.mc.cpyr.module_wallpaper.databinding.WallpaperFragmentDetailBinding
import com.mc.cpyr.module_wallpaper.dialog.LockScreenTipDialog
import com.mc.cpyr.module_wallpaper.view.widget.PageChangeListener
import com.mc.cpyr.module_wallpaper.view.widget.SourcePopup
import com.mc.cpyr.module_wallpaper.view.widget.ViewPagerLayoutManager
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperDetailViewModel
import com.mc.cpyr.player.PlayState
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.wallpaper.service.VideoWallpaperService

/**
 * Registered with ARouter under this path, so the fragment can be created by route string rather
 * than by class reference.
 */
@Route(path = "/wallpaper/detail")
class WallpaperDetailFragment : BaseFragment<WallpaperFragmentDetailBinding>() {
    /**
     * Replaced with a new popup on every tap of the source view, so it only ever refers to the
     * latest one.
     */
    private var sourcePopup: SourcePopup? = null
    /**
     * Flipped by taps on a wallpaper item; true means the info group is shown and the unlock
     * button is hidden, false the reverse.
     */
    private var groupVisible = false
    /**
     * Holds the success flag from the last video download callback; handleUseButtonClick only
     * applies a video wallpaper when it is true and otherwise shows the downloading toast.
     */
    private var setWallpaperMode = false

    /**
     * Created in setupImagePager and dereferenced with !! afterwards, so setupImagePager must run
     * before any playback or listener call.
     */
    private var pagerLayoutManager: ViewPagerLayoutManager? = null
    private val imageAdapter = ImageAdapter()
    /**
     * Index of the page now on screen, taken from the arguments and then from onPageSelected; the
     * type checks, unlock, apply and download code all index imageList with it.
     */
    private var currentIndex = -1
    /**
     * The adapter is handed this same list, so index n here and adapter position n are the same
     * entry.
     */
    private var imageList: List<Any> = ArrayList()


    /**
     * Default MMKV store, used here only to persist the one-time finger guide flag across
     * launches.
     */
    private val kvStore by lazy { MMKV.defaultMMKV() }

    /**
     * 判断当前显示的项是否为图片类型
     */
    private fun isImageType(): Boolean {
        // Looks at the entry at currentIndex, not at a passed position, so the answer follows
        // whichever page is selected when it is called.
        return imageList[currentIndex] is WallpaperParamEntity && (imageList[currentIndex] as WallpaperParamEntity).type == "1"
    }

    /**
     * 判断当前显示的项是否为视频类型
     */
    private fun isVideoType(): Boolean {
        return imageList[currentIndex] is WallpaperParamEntity && (imageList[currentIndex] as WallpaperParamEntity).type == "2"
    }

    /**
     * Returns true only when the system's current live wallpaper component has the same class name
     * as VideoWallpaperService's qualified name; a null context, a null wallpaperInfo (as for a
     * static wallpaper) or an empty class name gives false.
     */
    fun isLiveWallpaperActive(context: Context?): Boolean {
        if (context == null) return false
        val wallpaperManager = WallpaperManager.getInstance(context)
        val wallpaperInfo = wallpaperManager?.wallpaperInfo
        if (wallpaperInfo != null) {
            val className = wallpaperInfo.component.className
            DebugLogger.instance.logger().log("class name = $className")
            val simpleName = VideoWallpaperService::class.simpleName
            DebugLogger.instance.logger().log("video simpleName = $simpleName")

            // 与动态壁纸服务的完全限定名对比
            val qualifiedName = VideoWallpaperService::class.qualifiedName
            DebugLogger.instance.logger().log("video qualifiedName = $qualifiedName")
            if (className.isNotEmpty()) {
                return className == qualifiedName
            }
        }
        return false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperFragmentDetailBinding {
        return WallpaperFragmentDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Returning the lazy property forces the view model to be created from the activity at this
     * point.
     */
    override fun createViewModel(): BaseViewModel? {
        return viewModel
    }


    private val presenter by lazy { WallpaperDetailPresenter(this) }


    /**
     * A single player serves every page, so starting one page's video or stopping playback affects
     * whatever was playing before; the lazy block needs an attached context.
     */
    private val videoPlayer by lazy { AmazingVideoPlayer(requireContext(), this) }


    /**
     * Scoped to the hosting activity with NewInstanceFactory, so wallpaperBitmap outlives this
     * fragment's view and is shared with anything else fetching the same view model from that
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        ).get(WallpaperDetailViewModel::class.java)
    }


    override fun initView() {
        super.initView()
        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a missing index opens the first page.
            currentIndex = bundle.getInt("wp_image_index")
            // Whenever arguments exist they must carry this list, since the !! throws if the key
            // is absent.
            imageList = bundle.getParcelableArrayList("wp_image_show_list")!!
        }

        DebugLogger.instance.logger().log("WP带过来的参数为= ${imageList.size}")
        DebugLogger.instance.logger().log("WP带过来的参数bigImageIndex为= $currentIndex")
        // Without arguments the list is empty and no title is shown.
        binding().title.text = (imageList.getOrNull(currentIndex) as? WallpaperParamEntity)?.title
        // 1. 初始化适配器注册关系
        initAdapterBinders()

        // 设置列表数据
        imageAdapter.items = imageList

        // 设置图片列表
        setupImagePager()

        // Sets the first label; the click handler below treats the label text as state, taking the
        // apply path only once it reads "应用", which happens after an unlock or on an already
        // unlocked page.
        updateUnlockButtonText()
        // 设置按钮点击事件
        ItemClickBinder.bind(binding().btnAdUnlock) { _ ->
            // 根据按钮文本判断是解锁还是应用
            if (binding().btnAdUnlock.getDefaultContent() == "应用") {
                // 应用当前壁纸
                handleUseButtonClick()
            } else {
                // 弹出设置对话框
                showWallpaperSettingDialog()
            }
        }
    }

    /**
     * 更新解锁按钮文本
     */
    private fun updateUnlockButtonText() {
        // Only chooses between the two locked labels; the "应用" label is set by onPageSelected and
        // by the unlock callback.
        val isVip = ActivityCounter.isVipOrFree()
        if (isVip) {
            // 纯会员：显示"解锁壁纸"
            binding().btnAdUnlock.setButtonText("解锁壁纸")
        } else {
            // 纯非会员：显示"看视频解锁壁纸"
            binding().btnAdUnlock.setButtonText("看视频解锁壁纸")
        }
    }

    override fun initListener() {
        binding().backButton.setOnClickListener { // 埋点 预览页返回按钮点击
            EventTracker.instance.trackWallpaperPreviewPageReturn()
            // 埋点 详情页返回点击
            EventTracker.instance.trackWallpaperUsingReturnClick()
            // Finishes the whole hosting activity after the two tracking events, rather than
            // popping only this fragment.
            requireActivity().finish()
        }

        // 壁纸来源点击
        ItemClickBinder.bind(binding().wallpaperImgInfo) { v ->
            DebugLogger.instance.logger().log("壁纸来源被点击")
            // The dp(-150) x offset places the drop-down to the left of the source info view, with
            // no vertical offset.
            sourcePopup = SourcePopup(requireActivity())
            sourcePopup?.let { popup ->
                // 显示 PopupWindow
                sourcePopup!!.showAsDropDown(
                    binding().wallpaperImgInfo,
                    DimenUtils.dp(-150), // 再向左偏移
                    0
                )

                // 设置背景变暗
                val params = requireActivity().window.attributes
                // Lowers the activity window alpha to 0.7 to dim the screen while the popup is
                // showing.
                params.alpha = 0.7f
                requireActivity().window.attributes = params
            }
        }

        showFingerGuideOnce()
    }

    private fun showFingerGuideOnce() {
        // The flag defaults to 0, so the guide appears only on the first visit; writing 1 before
        // showing means it is never shown twice.
        if (kvStore.decodeInt("show_finger_up_down", 0) == 0) {
            kvStore.encode("show_finger_up_down", 1)
            FingerGuideView(requireContext()).show(requireActivity())
        }
    }


    /**
     * 初始化适配器绑定关系
     */
    private fun initAdapterBinders() {
        // 注册图片项绑定器
        val itemBinder = ItemBinder(object : ItemBinder.OnItemClick {
            // Each tap on any wallpaper item swaps visibility, so the info group and the unlock
            // button are never shown together by this handler.
            override fun onItemClick(view: View, position: Int) {
                // 切换 ViewGroup 的显示/隐藏状态
                groupVisible = !groupVisible
                if (groupVisible) {
                    binding().wallpaperMlGroup.visibility = View.VISIBLE
                    binding().btnAdUnlock.visibility = View.GONE
                } else {
                    binding().wallpaperMlGroup.visibility = View.GONE
                    binding().btnAdUnlock.visibility = View.VISIBLE
                }
            }
        })
        // The adapter picks a binder by item class: WallpaperParamEntity pages use ItemBinder and
        // MessageItem pages use MessageBinder with scene "sy_msg".
        imageAdapter.register(WallpaperParamEntity::class, itemBinder)

        // 注册推广项绑定器
        imageAdapter.register(MessageItem::class, MessageBinder(this, "sy_msg"))
    }

    // 设置壁纸图片列表
    private fun setupImagePager() {
        // 创建自定义布局管理器
        pagerLayoutManager = ViewPagerLayoutManager(getActivity())

        // 设置适配器
        binding().imageRecycleView.adapter = imageAdapter

        // 设置布局管理器
        binding().imageRecycleView.layoutManager = pagerLayoutManager
        // Vertical orientation makes each entry a full page changed by swiping up or down.
        pagerLayoutManager!!.setOrientation(RecyclerView.VERTICAL)

        // 设置页面切换监听器
        pagerLayoutManager!!.setOnViewPagerListener(object : PageChangeListener {
            override fun onPageRelease(isNext: Boolean, pager: Int) {
                DebugLogger.instance.logger().log("onPageRelease = $pager")
            }

            // On a wallpaper page, shows the button, starts playback, sets the title and picks the
            // label from isUnlocked; on a message page the button becomes INVISIBLE, keeping its
            // space in the layout, and video stops.
            override fun onPageSelected(pager: Int, neeLoadMore: Boolean) {
                DebugLogger.instance.logger().log("onPageSelected = $pager")
                // Must be set before scheduleStartPlayback, because startPlaybackAt decides image
                // or video from currentIndex.
                currentIndex = pager
                if (imageList[pager] is WallpaperParamEntity) {
                    binding().btnAdUnlock.visibility = View.VISIBLE
                    scheduleStartPlayback(pager)
                    binding().title.text = (imageList[pager] as WallpaperParamEntity).title
                    if ((imageList[pager] as WallpaperParamEntity).isUnlocked) {
                        binding().btnAdUnlock.setButtonText("应用")
                    } else {
                        updateUnlockButtonText()
                    }
                } else {
                    binding().btnAdUnlock.visibility = View.INVISIBLE
                    videoPlayer.stopPlayback()
                }
            }

            override fun onInitComplete() {
                DebugLogger.instance.logger().log("onInitComplete")
                // Skipped when the starting entry is a MessageItem, so no initial scroll or
                // playback happens in that case.
                if (imageList[currentIndex] is WallpaperParamEntity) {
                    binding().imageRecycleView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding().imageRecycleView.scrollToPosition(currentIndex)
                            DebugLogger.instance.logger().log("recycle滚动到 $currentIndex")
                            scheduleStartPlayback(currentIndex)

                            // Removed after the first layout pass so the jump happens once; left
                            // attached, every later layout would scroll back and restart playback,
                            // e.g. opened at index 3, later layouts would keep returning to page
                            // 3.
                            binding().imageRecycleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        })
    }


    /**
     * Currently a direct pass-through, so playback starts synchronously on the main thread.
     */
    private fun scheduleStartPlayback(position: Int) {
        // 直接开始播放操作
        startPlaybackAt(position)
    }

    private fun startPlaybackAt(position: Int) {
        DebugLogger.instance.logger().log("开始播放 = $position")
        val itemView = pagerLayoutManager!!.findViewByPosition(position)
        // The item view is null until the position has been laid out, which is why onInitComplete
        // waits for a global layout before calling this.
        if (itemView == null) {
            DebugLogger.instance.logger().log("findViewByPosition为空")
            return
        }

        itemView.let {
            val llLayout = itemView.findViewById<ViewGroup>(R.id.rl_container)
            DebugLogger.instance.logger().log("开始播放啦啦啦")
            val imageView = llLayout.findViewById<ImageView>(R.id.wallpaper_item_detail_img)
            val wallPaperMediaContainer =
                llLayout.findViewById<FrameLayout>(R.id.wall_paper_item_mediaContainer)
            // The type comes from currentIndex while the URL comes from position; every caller
            // passes currentIndex or the value just assigned to it, so both refer to one entry.
            if (isImageType()) {
                DebugLogger.instance.logger().log("图片类型")
                // 如果是图片类型，显示ImageView，停止视频播放器
                imageView.visibility = View.VISIBLE
                // Stops any video left from a previous page before the static image is shown.
                videoPlayer.stopPlayback()
                val entity = imageList[position] as WallpaperParamEntity
                // Glide load is sized to GlideSize width and height instead of the view's measured
                // size.
                Glide.with(imageView).load(entity.url).override(
                    GlideSize.width, GlideSize.height
                ).into(imageView)
            } else if (isVideoType()) {
                DebugLogger.instance.logger().log("视频类型")
                // Plays into this page's media container; the callback supplies play-state
                // LiveData, observed with this fragment as lifecycle owner so updates stop when it
                // is destroyed.
                videoPlayer.play(
                    wallPaperMediaContainer, (imageList[position] as WallpaperParamEntity).url
                ) { liveData ->
                    liveData.observe(this, Observer { s ->
                        when (s.state) {
                            PlayState.BUFFERING -> {
                                DebugLogger.instance.logger().log("PlayState.BUFFERING")
                                // The image stays visible as a cover while the video buffers.
                                imageView.visibility = View.VISIBLE
                            }

                            PlayState.READY -> {
                                DebugLogger.instance.logger().log("PlayState.READY")
                                // Re-checks the type when READY arrives, since currentIndex may
                                // have moved to another page while buffering.
                                if (isVideoType()) {
                                    imageView.visibility = View.GONE
                                } else if (isImageType()) {
                                    imageView.visibility = View.VISIBLE
                                }
                            }

                            PlayState.PLAYING -> {
                                DebugLogger.instance.logger().log("PlayState.PLAYING")
                            }

                            PlayState.COMPLETE -> {
                                DebugLogger.instance.logger().log("PlayState.COMPLETE")
                            }

                            else -> {
                            }
                        }
                    })
                }
            }
        }
    }


    /**
     * 使用解锁弹层
     */
    private fun showWallpaperSettingDialog() {
        // 埋点 解锁按钮点击
        EventTracker.instance.trackWallpaperPreviewUnlockClick()
        // A dialog status of -1 shows the "bz_video" ad; after it closes, the label becomes "应用"
        // and the entity's isUnlocked is set so revisiting the page keeps that label.
        presenter.show(
            WallpaperSettingDialog(), childFragmentManager, "WallpaperSettingDialog", { status ->
                if (status == -1) showAdDialog("bz_video") {
                    EventTracker.instance.trackWallpaperUsingShow()
                    binding().btnAdUnlock.setButtonText("应用")
                    (imageList[currentIndex] as WallpaperParamEntity).isUnlocked = true
                }
            })
        // The download starts right away, alongside the dialog and ad, so the file is usually
        // ready by the time the user taps apply.
        if (isImageType()) {
            downloadImageFile()
        } else if (isVideoType()) {
            val path = AdSdk.instance.cachePath()
            DebugLogger.instance.logger().log("path = $path")
            val param = imageList[currentIndex] as WallpaperParamEntity
            // Only the success flag is kept from the callback; progress values are ignored.
            ImageDownloader.downloadVideo(
                param.url,
                path,  // 下载完成回调
                { progress, isSuccess ->
                    setWallpaperMode = isSuccess
                })
        }
    }

    /**
     * 展示对应广告
     */
    private fun showAdDialog(scene: String, callback: () -> Unit) {
        // Wraps the callback so it runs only for the ad result handled in AdStatusCallback.
        AdManager.showAd(scene, childFragmentManager, listener = AdStatusCallback<Unit>(callback))
    }

    // 用于处理广告状态回调的通用类
    private class AdStatusCallback<T>(private val callback: () -> Unit) :
        AdCallback<AdResultCode> {
        /**
         * Only CLOSE runs the callback; every other result code is ignored, so unlocking needs the
         * ad to be closed.
         */
        override fun onResult(adStatus: AdResultCode) {
            when (adStatus) {
                AdResultCode.CLOSE -> {
                    callback()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Both tracking events fire on every tap, before the image or video branch is chosen.
     */
    private fun handleUseButtonClick() {
        // 埋点 应用按钮点击
        EventTracker.instance.trackWallpaperUsingUseClick()
        // 埋点 应用成功显示
        EventTracker.instance.trackWallpaperSetSuccessShow()

        // For images this only shows LockScreenTipDialog; the downloaded bitmap is already waiting
        // in the view model's wallpaperBitmap.
        if (isImageType()) {
            // 图片类型：显示设置壁纸提示对话框
            LockScreenTipDialog.newInstance().showDialog(
                parentFragmentManager, "LockScreenTipDialog"
            )
        } else if (isVideoType()) {
            if (setWallpaperMode) {
                DebugLogger.instance.logger().log("准备销毁壁纸")
                // 销毁当前壁纸
                WallpaperManager.getInstance(requireContext()).clearWallpaper()
                val isLive =
                    isLiveWallpaperActive(requireContext())
                if (!isLive) {
                    DebugLogger.instance.logger().log("准备设置壁纸")
                    // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the
                    // system preview for this app's VideoWallpaperService.
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                        putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            ComponentName(
                                requireContext(), VideoWallpaperService::class.java
                            )
                        )
                    }
                    // Registered before startActivity so that a change reported by the service
                    // once the user confirms in the system preview reaches this fragment.
                    VideoWallpaperService.setOnWallpaperChangedListener(object :
                        VideoWallpaperService.OnWallpaperChangedListener {
                        override fun onWallpaperChanged() {
                            DebugLogger.instance.logger().log("壁纸被更新了")
                            // 埋点 应用成功显示
                            EventTracker.instance.trackWallpaperSetSuccessShow()

                            // Waits 500 ms after the change callback before showing
                            // WallpaperAdOkDialog, in the fragment's coroutine scope.
                            scope.launch {
                                delay(500)
                                presenter.show(
                                    WallpaperAdOkDialog(),
                                    parentFragmentManager,
                                    "WallpaperAdOkDialog"
                                ) { }
                            }
                        }
                    })
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        AppContextHolder.context,
                        "壁纸设置成功",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    AppContextHolder.context,
                    "壁纸正在下载",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    /**
     * 下载照片
     */
    private fun downloadImageFile() {
        // Runs the blocking download on the IO dispatcher; postValue is used because setValue is
        // not allowed off the main thread.
        scope.launch(Dispatchers.IO) {
            val img = (imageList[currentIndex] as WallpaperParamEntity).url
            val bitmap = ImageDownloader.downloadImage(img)
            // A later download replaces this value, so observers see the bitmap of the most recent
            // unlock attempt.
            viewModel.wallpaperBitmap.postValue(bitmap)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
