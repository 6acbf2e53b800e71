/*
 * Bundles the home screen's cleanup items, business menu items, scene plans and a usage-day count
 * into one value object. Equality and hashing cover all four fields, so two instances with equal
 * lists and the same day count compare equal and hash alike.
 */
package app.junk.model;

import java.util.List;

import app.cleaner.home.bean.BusinessMenuItem;
import app.cleaner.home.bean.CleanupItem;
import app.cleaner.home.bean.ScenePlan;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuData {
    /**
     * These list fields are public, mutable and may be null; equals treats two nulls as equal, and
     * hashCode counts a null list as 0.
     */
    public List<? extends CleanupItem> homeList;
    public List<BusinessMenuItem>      businessList;
    public List<ScenePlan>             jumpList;
    public final int                   useDays;

    public HomeMenuData(List<? extends CleanupItem> list, List<BusinessMenuItem> list2, List<ScenePlan> list3, int i) {
        this.homeList = list;
        this.businessList = list2;
        this.jumpList = list3;
        this.useDays = i;
    }

    public final List<CleanupItem> getHomeList() {
        // Unchecked cast of the wildcard list to List<CleanupItem>. It returns the stored list
        // itself, so adding an item of another CleanupItem subtype through it would break the
        // element type of the list first passed in.
        return (List<CleanupItem>) this.homeList;
    }

    public final List<BusinessMenuItem> getBusinessList() {
        return this.businessList;
    }

    public final int getUseDays() {
        return this.useDays;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeMenuData)) {
            return false;
        }
        HomeMenuData homeMenuData = (HomeMenuData) obj;
        return Intrinsics.areEqual(this.homeList, homeMenuData.homeList) && Intrinsics.areEqual(this.businessList, homeMenuData.businessList) && Intrinsics.areEqual(this.jumpList, homeMenuData.jumpList) && this.useDays == homeMenuData.useDays;
    }

    @Override
    public int hashCode() {
        List<? extends CleanupItem> list = this.homeList;
        // Folds the fields with multiplier 31. With all three lists null and useDays 5, the result
        // is ((0*31+0)*31+0)*31+5 = 5.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<BusinessMenuItem> list2 = this.businessList;
        int hashCode2 = (hashCode + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<ScenePlan> list3 = this.jumpList;
        return ((hashCode2 + (list3 != null ? list3.hashCode() : 0)) * 31) + this.useDays;
    }

    public String toString() {
        return "HomeMenuData(homeList=" + this.homeList + ", businessList=" + this.businessList + ", jumpList=" + this.jumpList + ", useDays=" + this.useDays + ")";
    }
}
