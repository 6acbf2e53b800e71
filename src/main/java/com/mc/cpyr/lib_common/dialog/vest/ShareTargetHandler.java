/*
 * Maps the ShareTarget to one show-tracking call when AwardDialog opens in a style other than 1.
 * One constant sends a built show event to Analytics, and the other three call distinct
 * EventTracker methods. It is a singleton usable wherever a Function1 is expected.
 */
package com.mc.cpyr.lib_common.dialog.vest;

import app.lottery.prefs.EventTracker;
import com.mc.cpyr.lib_common.util.ShareTarget;
import com.report.event.model.builder.StatEvents;
import com.analytics.core.stats.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareTargetHandler extends Lambda implements Function1 {

    public static final ShareTargetHandler INSTANCE = new ShareTargetHandler();

    public ShareTargetHandler() {
        super(1);
    }

    public final void handle(ShareTarget source) {
        // Any other constant records nothing; a null source throws NullPointerException at the
        // enum switch.
        switch (source) {
            case TYPE_WX_MINI_PROGRAM: {

                Analytics.instance.track(StatEvents.INSTANCE.awardShowEvent());
                break;
            }

            case NONE: {

                EventTracker.INSTANCE.trackIdiomAdShow();
                break;
            }

            case TYPE_WECHAT: {

                EventTracker.INSTANCE.trackIdiomVideoAdShowAll();
                break;
            }

            case TYPE_TIMELINE: {

                EventTracker.INSTANCE.trackIdiomPopRightShow();
                break;
            }
            default:
                break;
        }

    }

    @Override
    public Object invoke(Object o) {
        // A non-ShareTarget argument fails the cast with ClassCastException.
        handle((ShareTarget) o);
        return Unit.INSTANCE;
    }
}
