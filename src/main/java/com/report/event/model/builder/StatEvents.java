/*
 * Each method returns a fixed event name. The single shared instance is reached through INSTANCE
 * and holds no state.
 */
package com.report.event.model.builder;

/** The award dialog's event names. */
public final class StatEvents {
    public static final StatEvents INSTANCE = new StatEvents();

    public String awardShowEvent() {
        return "awardShowEvent";
    }

    public String awardCloseEvent() {
        return "awardCloseEvent";
    }

    public String awardButtonClickEvent() {
        return "awardButtonClickEvent";
    }
}
