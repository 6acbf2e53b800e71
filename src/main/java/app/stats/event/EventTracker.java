/*
 * Reports user actions and screen displays to the analytics layer as fixed events that carry no
 * parameters. Callers go through the shared instance and call one method per action. Each method
 * passes a single hard-coded event name to Analytics.instance.onEvent and returns nothing. The
 * tracker keeps no state of its own, so calls need no particular order and every instance behaves
 * the same. Events are grouped by screen prefix, such as camera page, photo page, wallpaper,
 * backgroud cutout and save, result page and popups. Related choices, such as the aged and
 * childhood levels, each get their own method rather than an argument.
 */
package app.stats.event;

import app.analytics.core.report.Analytics;

/**
 * 埋点事件上报工具类
 */
public final class EventTracker {
    /**
     * Created eagerly when the class loads, so it is never null after that. No constructor is
     * declared, so Java's implicit public one still allows other instances. The class holds no
     * fields, so those instances are interchangeable with this one.
     */
    public static final EventTracker instance = new EventTracker();

    /**
     * Every method below has this shape: one call, no arguments besides the literal, no return
     * value and no try/catch. Whatever onEvent throws therefore reaches the caller. The literal is
     * the only thing that tells events apart, so editing it sends a different event name.
     */
    public final void trackCameraPageLensClick() {
        Analytics.instance.onEvent("Z_camera_page_lens_click");
    }

    /**
     * One of four aged-level clicks (50, 60, 70, 80), alongside trackAgedOimageClick. The level is
     * built into the name, so a new level needs a new method with its own literal.
     */
    public final void trackAged50Click() {
        Analytics.instance.onEvent("Z_aged_50_click");
    }

    /**
     * The childhood levels 10, 20 and 30, plus trackChildhoodOimageClick, follow the same
     * one-method-per-choice pattern as the aged set.
     */
    public final void trackChildhood30Click() {
        Analytics.instance.onEvent("Z_childhood_30_click");
    }

    public final void trackWallpaperPreviewUnlockClick() {
        Analytics.instance.onEvent("Z_wallpaper_preview_unlock_click");
    }

    /**
     * Paired with trackWallpaperPreviewPageReturn. Nothing here ties a return to an earlier show,
     * so any pairing depends on the callers.
     */
    public final void trackWallpaperPreviewPageShow() {
        Analytics.instance.onEvent("Z_wallpaper_preview_page_show");
    }

    public final void trackBackgroudSaveGoonClick() {
        Analytics.instance.onEvent("Z_backgroud_save_goon_click");
    }

    /**
     * The camera page has separate methods for show, return and each control (lens, camera,
     * effect, light, photo). Each sends its own literal, so a new control needs a new method.
     */
    public final void trackCameraPageCameraClick() {
        Analytics.instance.onEvent("Z_camera_page_camera_click");
    }

    public final void trackWallpaperSetSuccessShow() {
        Analytics.instance.onEvent("Z_wallpaper_set_success_show");
    }

    public final void trackPhotoPagePhotoClick() {
        Analytics.instance.onEvent("Z_photo_page_photo_click");
    }

    /**
     * The home screen entry clicks are banner, gender, cartoon, childhood and aged. Each is a
     * separate method with no shared helper.
     */
    public final void trackHomeBannerClick() {
        Analytics.instance.onEvent("Z_home_banner_click");
    }

    public final void trackBackgroudCutoutPhotoClick() {
        Analytics.instance.onEvent("Z_backgroud_cutout_photo_click");
    }

    public final void trackBackgroudSaveFloatingContactsClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_save_floating_contacts_click");
    }

    /**
     * One of three quit-popup events for the backgroud cutout screen, with
     * trackBackgroudCutoutQuitpopupsShow and trackBackgroudCutoutQuitpopupsYesClick. Each is
     * reported on its own.
     */
    public final void trackBackgroudCutoutQuitpopupsCannelClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_quitpopups_cannel_click");
    }

    public final void trackCameraFloatClick() {
        Analytics.instance.onEvent("Z_camera_float_click");
    }

    public final void trackBackgroudCutoutWireframeClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_wireframe_click");
    }

    /**
     * The return popup has three methods: show, cancel and confirm. Each is reported
     * independently, so a show may be followed by either choice, both or neither.
     */
    public final void trackReturnPopupShow() {
        Analytics.instance.onEvent("Z_return_popup_show");
    }

    /**
     * The floating wallpaper panel has five events: show, plus lock, desktop, lockanddesktop and
     * cannel clicks. Each is a separate method with its own literal.
     */
    public final void trackWallpaperPreviewFloatingLockClick() {
        Analytics.instance.onEvent(
                "Z_wallpaper_preview_floating_lock_click");
    }

    public final void trackBackgroudPreviewPageShow() {
        Analytics.instance.onEvent(
                "Z_backgroud_preview_page_show");
    }

    public final void trackWallpaperFlowTabClick() {
        Analytics.instance.onEvent("Z_wallpaper_flow_tab_click");
    }

    public final void trackHomeGenderClick() {
        Analytics.instance.onEvent("Z_home_gender_click");
    }

    public final void trackCameraPageEffectClick() {
        Analytics.instance.onEvent("Z_camera_page_effect_click");
    }

    public final void trackCameraPageShow() {
        Analytics.instance.onEvent("Z_camera_page_show");
    }

    /**
     * The new_zero deblock clicks exist for cartoon, childhood, gender and old. They are four
     * independent methods, not one method that takes a category argument.
     */
    public final void trackNewZeroCartoonDeblockClick() {
        Analytics.instance.onEvent("Z_new_zero_cartoon_deblock_click");
    }

    public final void trackBackgroudFlowTabClick() {
        Analytics.instance.onEvent("Z_backgroud_flow_tab_click");
    }

    /**
     * Paired with trackTiroPopupShow. Only the click and the show are tracked for this popup.
     */
    public final void trackTiroPopupClick() {
        Analytics.instance.onEvent("Z_tiro_popup_click");
    }

    public final void trackNewZeroChildhoodDeblockClick() {
        Analytics.instance.onEvent(
                "Z_new_zero_childhood_deblock_click");
    }

    public final void trackBackgroudSavePageReturn() {
        Analytics.instance.onEvent(
                "Z_backgroud_save_page_return");
    }

    public final void trackPhotoPageReturn() {
        Analytics.instance.onEvent("Z_photo_page_return");
    }

    public final void trackBackgroudCutoutPageShow() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_page_show");
    }

    public final void trackWallpaperPreviewFloatingCannelClick() {
        Analytics.instance.onEvent(
                "Z_wallpaper_preview_floating_cannel_click");
    }

    public final void trackWallpaperSetClick() {
        Analytics.instance.onEvent("Z_wallpaper_set_click");
    }

    public final void trackBackgroudPreviewPageReturn() {
        Analytics.instance.onEvent(
                "Z_backgroud_preview_page_return");
    }

    /**
     * The photo confirm page has show, confirm and return events. Only the confirm name drops the
     * click suffix, and the string is sent exactly as written.
     */
    public final void trackPhotoConfirmPageConfirm() {
        Analytics.instance.onEvent(
                "Z_photo_confirm_page_confirm");
    }

    public final void trackCameraPageLightClick() {
        Analytics.instance.onEvent("Z_camera_page_light_click");
    }

    public final void trackBackgroudSavePageShow() {
        Analytics.instance.onEvent(
                "Z_backgroud_save_page_show");
    }

    public final void trackWallpaperPreviewFloatingLockanddesktopClick() {
        Analytics.instance.onEvent(
                "Z_wallpaper_preview_floating_lockanddesktop_click");
    }

    /**
     * The camera agreement has three events: show, click and close. Each is sent separately, with
     * no check on which came first.
     */
    public final void trackCameraAgreementClick() {
        Analytics.instance.onEvent("Z_camera_agreement_click");
    }

    public final void trackNewZeroGenderDeblockClick() {
        Analytics.instance.onEvent(
                "Z_new_zero_gender_deblock_click");
    }

    public final void trackScanPageReturn() {
        Analytics.instance.onEvent("Z_scan_page_return");
    }

    public final void trackBackgroudCutoutQuitpopupsYesClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_quitpopups_yes_click");
    }

    /**
     * Paired with trackResultPageAdVedioClick. The literal matches the method name word for word,
     * so a search for either finds the other.
     */
    public final void trackResultPageAdVedioShow() {
        Analytics.instance.onEvent(
                "Z_result_page_ad_vedio_show");
    }

    public final void trackWallpaperPreviewFloatingShow() {
        Analytics.instance.onEvent(
                "Z_wallpaper_preview_floating_show");
    }

    /**
     * Counterpart of trackGenderMaleClick. Each gender choice gets its own event name rather than
     * a value inside one event.
     */
    public final void trackGenderFemaleClick() {
        Analytics.instance.onEvent("Z_gender_female_click");
    }

    public final void trackHomeCartoonClick() {
        Analytics.instance.onEvent("Z_home_cartoon_click");
    }

    public final void trackReturnPopupCancel() {
        Analytics.instance.onEvent("Z_return_popup_cancel");
    }

    public final void trackWallpaperFlowPageShow() {
        Analytics.instance.onEvent(
                "Z_wallpaper_flow_page_show");
    }

    public final void trackResultPageAdVedioClick() {
        Analytics.instance.onEvent(
                "Z_result_page_ad_vedio_click");
    }

    public final void trackBackgroudSaveFloatingCannelClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_save_floating_cannel_click");
    }

    /**
     * The wallpaper using screen has show, use-click and return-click events. Its return is named
     * as a click, unlike the page_return names used elsewhere.
     */
    public final void trackWallpaperUsingReturnClick() {
        Analytics.instance.onEvent(
                "Z_wallpaper_using_return_click");
    }

    public final void trackPhotoConfirmPageShow() {
        Analytics.instance.onEvent(
                "Z_photo_confirm_page_show");
    }

    public final void trackBackgroudFlowPhotoClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_flow_photo_click");
    }

    public final void trackTiroPopupShow() {
        Analytics.instance.onEvent("Z_tiro_popup_show");
    }

    /**
     * The backgroud cutout screen reports show, loading, tab, wireframe, add, save, cannel and
     * return through separate methods. All of them share the Z_backgroud_cutout_ prefix.
     */
    public final void trackBackgroudCutoutSaveClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_save_click");
    }

    public final void trackAged70Click() {
        Analytics.instance.onEvent("Z_aged_70_click");
    }

    public final void trackChildhood20Click() {
        Analytics.instance.onEvent("Z_childhood_20_click");
    }

    public final void trackWallpaperRedClick() {
        Analytics.instance.onEvent("Z_wallpaper_red_click");
    }

    public final void trackWallpaperPreviewFloatingDesktopClick() {
        Analytics.instance.onEvent(
                "Z_wallpaper_preview_floating_desktop_click");
    }

    public final void trackResultPageShareClick() {
        Analytics.instance.onEvent(
                "Z_result_page_share_click");
    }

    public final void trackWallpaperPreviewPageReturn() {
        Analytics.instance.onEvent(
                "Z_wallpaper_preview_page_return");
    }

    public final void trackScanPageShow() {
        Analytics.instance.onEvent("Z_scan_page_show");
    }

    public final void trackAgedOimageClick() {
        Analytics.instance.onEvent("Z_aged_oimage_click");
    }

    public final void trackBackgroudPhotoPageReturn() {
        Analytics.instance.onEvent(
                "Z_backgroud_photo_page_return");
    }

    public final void trackBackgroudCutoutTabClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_tab_click");
    }

    public final void trackNewZeroOldDeblockClick() {
        Analytics.instance.onEvent("Z_new_zero_old_deblock_click");
    }

    public final void trackAged80Click() {
        Analytics.instance.onEvent("Z_aged_80_click");
    }

    public final void trackBackgroudCutoutQuitpopupsShow() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_quitpopups_show");
    }

    /**
     * The result page reports show, save, share and the two ad events. Each is a plain call with
     * no outcome attached.
     */
    public final void trackResultPageSaveClick() {
        Analytics.instance.onEvent("Z_result_page_save_click");
    }

    public final void trackBackgroudCutoutCannelClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_cannel_click");
    }

    public final void trackReturnPopupConfirm() {
        Analytics.instance.onEvent("Z_return_popup_confirm");
    }

    public final void trackPhotoPageModelClick() {
        Analytics.instance.onEvent("Z_photo_page_model_click");
    }

    public final void trackHomeChildhoodClick() {
        Analytics.instance.onEvent("Z_home_childhood_click");
    }

    public final void trackCameraPagePhotoClick() {
        Analytics.instance.onEvent("Z_camera_page_photo_click");
    }

    public final void trackHomeAgedClick() {
        Analytics.instance.onEvent("Z_home_aged_click");
    }

    public final void trackCameraPageReturn() {
        Analytics.instance.onEvent("Z_camera_page_return");
    }

    public final void trackPhotoPageShow() {
        Analytics.instance.onEvent("Z_photo_page_show");
    }

    /**
     * The floating panel on the backgroud save screen has show, cannel, contacts and Moments click
     * events. Each is a separate literal.
     */
    public final void trackBackgroudSaveFloatingShow() {
        Analytics.instance.onEvent(
                "Z_backgroud_save_floating_show");
    }

    public final void trackGenderMaleClick() {
        Analytics.instance.onEvent("Z_gender_male_click");
    }

    public final void trackBackgroudPhotoPageShow() {
        Analytics.instance.onEvent(
                "Z_backgroud_photo_page_show");
    }

    public final void trackChildhoodOimageClick() {
        Analytics.instance.onEvent("Z_childhood_oimage_click");
    }

    public final void trackWallpaperUsingShow() {
        Analytics.instance.onEvent("Z_wallpaper_using_show");
    }

    public final void trackPhotoConfirmPageReturn() {
        Analytics.instance.onEvent(
                "Z_photo_confirm_page_return");
    }

    public final void trackBackgroudPreviewUseClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_preview_use_click");
    }

    public final void trackBackgroudCutoutPageReturn() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_page_return");
    }

    public final void trackResultPageShow() {
        Analytics.instance.onEvent("Z_result_page_show");
    }

    public final void trackBackgroudSaveShareClick() {
        Analytics.instance.onEvent("Z_backgroud_save_share_click");
    }

    public final void trackWallpaperPreviewUseClick() {
        Analytics.instance.onEvent("Z_wallpaper_preview_use_click");
    }

    public final void trackPhotoPageMyphotoClick() {
        Analytics.instance.onEvent("Z_photo_page_myphoto_click");
    }

    public final void trackChildhood10Click() {
        Analytics.instance.onEvent("Z_childhood_10_click");
    }

    public final void trackBackgroudSaveFloatingMomentsClick() {
        // This is the only literal here with an uppercase letter after the Z_ prefix. The exact
        // string, case included, is what reaches onEvent.
        Analytics.instance.onEvent(
                "Z_backgroud_save_floating_Moments_click");
    }

    public final void trackCameraAgreementClose() {
        Analytics.instance.onEvent("Z_camera_agreement_close");
    }

    public final void trackBackgroudCutoutAddClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_add_click");
    }

    public final void trackWallpaperUsingUseClick() {
        Analytics.instance.onEvent("Z_wallpaper_using_use_click");
    }

    public final void trackWallpaperFlowPhotoClick() {
        Analytics.instance.onEvent(
                "Z_wallpaper_flow_photo_click");
    }

    /**
     * Sent as a standalone event. No matching end-of-loading event exists in this class.
     */
    public final void trackBackgroudCutoutLoadingShow() {
        Analytics.instance.onEvent(
                "Z_backgroud_cutout_loading_show");
    }

    public final void trackCartoonMyselfClick() {
        Analytics.instance.onEvent("Z_cartoon_myself_click");
    }

    public final void trackAged60Click() {
        Analytics.instance.onEvent("Z_aged_60_click");
    }

    public final void trackCameraAgreementShow() {
        Analytics.instance.onEvent("Z_camera_agreement_show");
    }

    /**
     * The backgroud photo page reports show, photo click and return. The same three-step set
     * exists for the plain photo page under the Z_photo_page_ prefix.
     */
    public final void trackBackgroudPhotoPagePhotoClick() {
        Analytics.instance.onEvent(
                "Z_backgroud_photo_page_photo_click");
    }

    /**
     * New events are added as further methods of this shape, each with a distinct literal. Reusing
     * a string would merge two actions under one name.
     */
    public final void trackGuideCloseClick() {
        Analytics.instance.onEvent("Z_guide_close_click");
    }
}
