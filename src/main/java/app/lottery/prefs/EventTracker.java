/*
 * Reports interface and ad events whose names cover lottery, idiom, god-wealth, red-packet,
 * cash-out, scratch-card and task screens. Each method sends one fixed event name with no
 * parameters through Analytics.Companion.onEvent. The class keeps no state and needs no call
 * order, so callers choose the method that matches the moment they record.
 */
package app.lottery.prefs;

import app.stats.event.report.Analytics;

public final class EventTracker {
    /**
     * The class has no fields, so sharing this single instance carries no state between calls.
     */
    public static final EventTracker INSTANCE = new EventTracker();

    /**
     * The idiom and lottery back-home clicks use separate event names, so the count for each
     * screen stays apart.
     */
    public final void trackIdiomTopbarBackHomeClick() {
        Analytics.Companion.onEvent("idiom_topbar_backhome_click");
    }

    public final void trackLotteryTopbarBackHomeClick() {
        Analytics.Companion.onEvent("lottery_topbar_backhome_click");
    }

    /**
     * Each call emits exactly one event: nothing here sends lottery_draw together with a numbered
     * draw click, so a caller that needs both must call both methods.
     */
    public final void trackLotteryDraw() {
        Analytics.Companion.onEvent("lottery_draw");
    }

    public final void trackLotteryDraw5Click() {
        Analytics.Companion.onEvent("lottery_draw5_click");
    }

    public final void trackLotteryDraw15Click() {
        Analytics.Companion.onEvent("lottery_draw15_click");
    }

    public final void trackGodWealthRewardShow() {
        Analytics.Companion.onEvent("god_wealth_reward_show");
    }

    public final void trackGodWealthMoreRewardClose() {
        Analytics.Companion.onEvent("god_wealth_more_reward_close");
    }

    public final void trackGodWealthMoreRewardClick() {
        Analytics.Companion.onEvent("god_wealth_more_reward_click");
    }

    /**
     * The draw count is part of the event name rather than a parameter, so the 5, 15 and 30 draw
     * clicks are three unrelated keys.
     */
    public final void trackLotteryDraw30Click() {
        Analytics.Companion.onEvent("lottery_draw30_click");
    }

    public final void trackLotteryVideoAdShow() {
        Analytics.Companion.onEvent("lottery_videoad_show");
    }

    /**
     * Names ending in _show_all are separate events from their plain _show counterparts, for
     * example lottery_videoad_show and lottery_videoad_show_all, and each method reports only one
     * of them.
     */
    public final void trackLotteryVideoAdShowAll() {
        Analytics.Companion.onEvent("lottery_videoad_show_all");
    }

    public final void trackDialogLotteryVideoAdShow() {
        Analytics.Companion.onEvent("dialog_lottery_videoad_show");
    }

    public final void trackLuckyRedpackageGetRewardShow() {
        Analytics.Companion.onEvent("lucky_redpackage_get_reward_show");
    }

    public final void trackLuckyRedpackageGetRewardClose() {
        Analytics.Companion.onEvent("lucky_redpackage_get_reward_close");
    }

    public final void trackWatchVideoRewardShow() {
        Analytics.Companion.onEvent("watch_video_reward_show");
    }

    public final void trackWatchVideoRewardClose() {
        Analytics.Companion.onEvent("watch_video_reward_close");
    }

    public final void trackWatchVideoRewardClick() {
        Analytics.Companion.onEvent("watch_video_reward_click");
    }

    public final void trackLotteryMsgShowAll() {
        Analytics.Companion.onEvent("lottery_msg_show_all");
    }

    public final void trackIdiomChooseWordClick() {
        Analytics.Companion.onEvent("idiom_chooseword_click");
    }

    public final void trackIdiomPopRightShow() {
        Analytics.Companion.onEvent("idiom_popright_show");
    }

    public final void trackIdiomPopRightDouble() {
        Analytics.Companion.onEvent("idiom_popright_double");
    }

    public final void trackIdiomPopWrongNext() {
        Analytics.Companion.onEvent("idiom_popwrong_next");
    }

    public final void trackLotteryShow() {
        Analytics.Companion.onEvent("lottery_show");
    }

    public final void trackLotteryGiftCoinShow() {
        Analytics.Companion.onEvent("lottery_giftcoin_show");
    }

    public final void trackLuckyRedpackageMoreRewardClick() {
        Analytics.Companion.onEvent("lucky_redpackage_more_reward_click");
    }

    public final void trackLotteryGiftCoinAdShow() {
        Analytics.Companion.onEvent("lottery_giftcoin_ad_show");
    }

    public final void trackWatchVideoGetRewardShow() {
        Analytics.Companion.onEvent("watch_video_get_reward_show");
    }

    public final void trackLotteryGiftCoinAdClickClick() {
        Analytics.Companion.onEvent("lottery_giftcoin_ad_click_click");
    }

    public final void trackWatchVideoGetRewardClose() {
        Analytics.Companion.onEvent("watch_video_get_reward_close");
    }

    public final void trackLotteryRedPacketCoinShow() {
        Analytics.Companion.onEvent("lottery_redpacketcoin_show");
    }

    public final void trackLotteryRedPacketCoinButtonOpenClick() {
        Analytics.Companion.onEvent("lottery_redpacketcoin_buttonopen_click");
    }

    public final void trackWatchVideoMoreRewardClick() {
        Analytics.Companion.onEvent("watch_video_more_reward_click");
    }

    public final void trackLotterySmallCoinShow() {
        Analytics.Companion.onEvent("lottery_smallcoin_show");
    }

    public final void trackLotterySmallCoinDoubleClick() {
        Analytics.Companion.onEvent("lottery_smallcoin_double_click");
    }

    /**
     * The cash-out pop-up has three events: show, close click and take click. Each one is recorded
     * only where its method is called.
     */
    public final void trackCashoutPopShow() {
        Analytics.Companion.onEvent("cashout_pop_show");
    }

    public final void trackCashoutPopButtonCloseClick() {
        Analytics.Companion.onEvent("cashout_pop_buttonclose_click");
    }

    public final void trackCashoutPopButtonTakeClick() {
        Analytics.Companion.onEvent("cashout_pop_buttontake_click");
    }

    public final void trackVideoAdPopShow() {
        Analytics.Companion.onEvent("videoad_pop_show");
    }

    public final void trackVideoAdShowAll() {
        Analytics.Companion.onEvent("videoad_show_all");
    }

    public final void trackVideoAdPopButtonGetClick() {
        Analytics.Companion.onEvent("videoad_pop_buttonget_click");
    }

    public final void trackVideoAdPopButtonCloseClick() {
        Analytics.Companion.onEvent("videoad_pop_buttonclose_click");
    }

    /**
     * The make_money video-ad shows are split into a general name, an idiom name and a lottery
     * name. A single ad display sent through more than one of these methods counts under each of
     * them.
     */
    public final void trackMakeMoneyVideoAdShow() {
        Analytics.Companion.onEvent("make_money_videoad_show");
    }

    public final void trackMakeMoneyIdiomVideoAdShow() {
        Analytics.Companion.onEvent("make_money_idiom_videoad_show");
    }

    public final void trackMakeMoneyLotteryVideoAdShow() {
        Analytics.Companion.onEvent("make_money_lottery_videoad_show");
    }

    public final void trackIdiomShow() {
        Analytics.Companion.onEvent("idiom_show");
    }

    public final void trackIdiomAdShow() {
        Analytics.Companion.onEvent("idiom_ad_show");
    }

    public final void trackIdiomAdClick() {
        Analytics.Companion.onEvent("idiom_ad_click");
    }

    public final void trackIdiomVideoAdShowAll() {
        Analytics.Companion.onEvent("idiom_videoad_show_all");
    }

    public final void trackDialogIdiomVideoAdShow() {
        Analytics.Companion.onEvent("dialog_idiom_videoad_show");
    }

    public final void trackIdiomMsgShowAll() {
        Analytics.Companion.onEvent("idiom_msg_show_all");
    }

    public final void trackIconLotteryVideoAdShow() {
        Analytics.Companion.onEvent("icon_lottery_videoad_show");
    }

    public final void trackRulesShow() {
        Analytics.Companion.onEvent("rules_show");
    }

    /**
     * The task_ prefix keeps these video-ad shows apart from the dialog_, icon_ and make_money_
     * events that report the same kind of display.
     */
    public final void trackTaskIdiomVideoAdShow() {
        Analytics.Companion.onEvent("task_idiom_videoad_show");
    }

    public final void trackTaskLotteryVideoAdShow() {
        Analytics.Companion.onEvent("task_lottery_videoad_show");
    }

    public final void trackTaskVideoAdShow() {
        Analytics.Companion.onEvent("task_videoad_show");
    }

    /**
     * Event names are lowercase with underscores, as in scratchcard_show. A new method must follow
     * that form for its key to line up with the others.
     */
    public final void trackScratchCardShow() {
        Analytics.Companion.onEvent("scratchcard_show");
    }

    public final void trackScratchCardClick() {
        Analytics.Companion.onEvent("scratchcard_click");
    }

    public final void trackIdiomAdClose() {
        Analytics.Companion.onEvent("idiom_ad_close");
    }

    public final void trackIdiomVideoAdClose() {
        Analytics.Companion.onEvent("idiom_videoad_close");
    }

    /**
     * idiom_pop_close is a separate name from idiom_ad_close and idiom_videoad_close above, so the
     * three kinds of close are counted apart.
     */
    public final void trackIdiomPopClose() {
        Analytics.Companion.onEvent("idiom_pop_close");
    }
}
