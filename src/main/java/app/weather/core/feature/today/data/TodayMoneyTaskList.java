/*
 * Builds and holds the list of reward tasks shown on the today page. refresh resets the list and
 * then calls addDefaultTasks, which appends a fixed set of tasks; three of them are added only
 * while LocationHolder.instance reports no location. Each TodayMoneyTask is a mutable record of
 * display text, progress counters, an image resource and a type code, and callers change progress,
 * title or award state through its setters after the list is built.
 */
package app.weather.core.feature.today.data;

import com.weather.core.base.model.BaseItem;
import com.weather.core.feature.today.R;
import com.weather.core.feature.today.location.LocationHolder;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TodayMoneyTaskList extends BaseItem {
    /**
     * Stores the given list as is, including null; refresh later replaces a null list with a new
     * one.
     */
    public TodayMoneyTaskList(List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> tasks) {
        this.tasks = tasks;
    }

    /**
     * Public and mutable, so outside code can swap the list directly; addDefaultTasks appends to
     * whatever list is here at call time.
     */
    public List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> tasks;

    public final List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> getTasks() {
        return tasks;
    }

    public final void setTasks(List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> tasks) {
        this.tasks = tasks;
    }

    /**
     * Resets the list and rebuilds the defaults. When not located the result has five tasks with
     * types 1, 2, 8, 4, 5 in that order; when located it has two, types 1 and 2.
     */
    @Override
    public void refresh() {
        super.refresh();
        // 初始化任务
        if (this.tasks == null || this.tasks.isEmpty()) {
            this.tasks = new ArrayList<>();
        } else {
            // A non-empty list is cleared in place, so references obtained earlier from getTasks
            // see the rebuilt tasks; an empty list is replaced and old references do not.
            this.tasks.clear();
        }
        addDefaultTasks();
    }

    /**
     * Only appends and never clears, so calling it outside refresh adds a second copy of every
     * default task. Each add checks for a null list separately and is skipped if the list is null.
     */
    public final void addDefaultTasks() {
        // 签到奖励
        List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> list = this.tasks;
        if (list != null) {
            // The "(0/1)" in the title is fixed text matching progress 0 and target 1; setProgress
            // does not change it, so callers must also call setTitle to keep the text in step.
            list.add(new app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask("签到奖励 (0/1)", "每日连续送大额红包",
                    "", 0, 1, R.drawable.wmodel_item_sign_in_icon, true, 1));
        }

        // 领取额外奖励
        List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> list2 = this.tasks;
        if (list2 != null) {
            // Title text again mirrors the counters, here progress 0 of target 5.
            list2.add(new app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask("领取额外奖励 (0/5)", "最多得20元现金", "必做", 0, 5,
                    R.drawable.wmodel_item_video_money_icon, true, 2));
        }

        // 以下任务仅在 isLocated() 为 false 时添加
        if (!LocationHolder.instance.isLocated()) {
            // 刮刮乐任务
            List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> list4 = this.tasks;
            if (list4 != null) {
                // Tasks in this block use target 0, so they have no counter in their titles.
                list4.add(new app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask("刮刮乐赢现金", "超多现金刮出来", "", 0, 0,
                        R.drawable.wmodel_item_scratchers, true, 8));
            }


            // 幸运转盘
            List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> list5 = this.tasks;
            if (list5 != null) {
                list5.add(new app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask("幸运转盘抽现金", "好运相伴,现金抽抽抽", "", 0, 0,
                        R.drawable.wmodel_item_lottery_icon, true, 4));
            }

            // 猜成语赢现金
            List<app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask> list6 = this.tasks;
            if (list6 != null) {
                list6.add(new app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask("猜成语赢现金", "猜成语,用智慧赚取现金", "", 0, 0,
                        R.drawable.wmodel_item_phrash_icon, true, 5));
            }
        }
    }


    /**
     * Display record for one task. The type code tells the tasks apart, and every default task
     * starts with isAward set to true.
     */
    public static final class TodayMoneyTask {

        public int imageRes;
        public String title;
        public String subTitle;
        public String tips;
        public int progress;
        public int targetProgress;
        public boolean isAward;
        public int type;

        public TodayMoneyTask(String title, String subTitle, String tips, int progress, int targetProgress,
                              int imageRes, boolean isAward, int type) {
            this.title = title;
            this.subTitle = subTitle;
            this.tips = tips;
            this.progress = progress;
            this.targetProgress = targetProgress;
            this.imageRes = imageRes;
            this.isAward = isAward;
            this.type = type;
        }

        public final int getImageRes() {
            return imageRes;
        }

        public final String getSubTitle() {
            return subTitle;
        }

        public final String getTips() {
            return tips;
        }

        public final int getTargetProgress() {
            return targetProgress;
        }

        public final int getType() {
            return type;
        }

        public final void setAward(boolean award) {
            isAward = award;
        }

        public final String getTitle() {
            return title;
        }

        public final boolean isAward() {
            return isAward;
        }

        public final int getProgress() {
            return progress;
        }

        public final void setTitle(String value) {
            title = value;
        }

        public final void setProgress(int i) {
            progress = i;
        }

        /**
         * Two tasks are equal only when all eight fields match; Intrinsics.areEqual treats two
         * null strings as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask) {
                app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask todayMoneyTask = (app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask) obj;
                if (!Intrinsics.areEqual(this.title, todayMoneyTask.title) || !Intrinsics.areEqual(this.subTitle, todayMoneyTask.subTitle) || !Intrinsics.areEqual(this.tips, todayMoneyTask.tips) || this.progress != todayMoneyTask.progress || this.targetProgress != todayMoneyTask.targetProgress || this.imageRes != todayMoneyTask.imageRes || this.isAward != todayMoneyTask.isAward || this.type != todayMoneyTask.type) {
                    return false;
                }
                return true;
            }
            return false;
        }

        /**
         * Folds the fields in declaration order with multiplier 31, counting null strings as 0 and
         * the boolean as 1 or 0. Example: null strings, zero ints, isAward false and type 1 give
         * 1. Because the fields are mutable, changing a task after it is put in a hash-based
         * collection changes its hash.
         */
        @Override
        public int hashCode() {
            String str = this.title;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.subTitle;
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = this.tips;
            int i2 = ((((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31 + this.progress) * 31 + this.targetProgress) * 31 + this.imageRes) * 31;
            return (i2 + (this.isAward ? 1 : 0)) * 31 + this.type;
        }

        @Override
        public String toString() {
            return "TodayMoneyTask(title=" + this.title + ", subTitle=" + this.subTitle + ", tips=" + this.tips + ", progress=" + this.progress + ", targetProgress=" + this.targetProgress + ", imageRes=" + this.imageRes + ", isAward=" + this.isAward + ", type=" + this.type + ")";
        }
    }
}
