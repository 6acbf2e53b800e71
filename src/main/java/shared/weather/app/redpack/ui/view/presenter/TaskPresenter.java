/*
 * bind joins three parts: the view model's live task list drives the view, a click opens a dialog
 * chosen by task type through ARouter, and the DialogLauncher callback handles the result. Only a
 * nonzero result counts. Type 2 adds VIDEO_AWARD and type 1 adds SIGN_IN_AWARD to
 * RewardTimesHolder's money, then the view advances the clicked task. A result of 0, which is also
 * what a dialog that is not a BaseBindingDialog gives, changes nothing.
 */
package shared.weather.app.redpack.ui.view.presenter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mc.cpyr.mrhtq.ui.redpack.main.view.RedPackTaskView;

import java.util.ArrayList;

import app.weather.core.feature.today.data.TodayMoneyTaskList;
import app.weather.core.util.reward.times.RewardTimesHolder;
import app.weather.redpack.WeatherRedPackViewModel;
import kotlin.Unit;
import shared.weather.app.helper.dialog.DialogLauncher;

/**
 * Binds the money-task list: the saved tasks are shown; a task opens its dialog (sign-in: the red-packet
 * award, extra reward: the video task, the others: the award dialog), and a dialog that ends with a result
 * advances the task and saves the list.
 */
public final class TaskPresenter {
    public static final String RED_PACKET_DIALOG = "/libcommon/cornucopia/fm/red_packet_award/dialog";
    public static final String MONEY_TASK_DIALOG = "/libcommon/cornucopia/fm/video/dialog";
    public static final String AWARD_DIALOG = "/libcommon/cornucopia/fm/award";
    /** The sum that can be withdrawn (the withdraw progress bar's maximum). */
    public static final int FILL_MONEY = 88;
    /**
     * Added to the balance on a sign-in result, and also shown as the red-packet amount.
     */
    public static final float SIGN_IN_AWARD = 0.3f;
    /**
     * Used both as the type-2 reward and as the amount shown by the generic award dialog.
     */
    public static final float VIDEO_AWARD = 0.5f;

    public void bind(RedPackTaskView view, WeatherRedPackViewModel viewModel, LifecycleOwner owner, FragmentManager fm) {
        viewModel.getRedPackListHolder().observe(owner, list -> {
            // A null list, or a list whose tasks are null, shows an empty list instead of failing.
            view.setTasks(list == null || list.getTasks() == null ? new ArrayList<>() : list.getTasks());
        });
        view.setClickListener((position, task) -> {
            // The owner is cast to Fragment, so bind needs a Fragment as owner. That fragment is
            // also the host whose lifecycle state decides whether the result is delivered.
            open(task, (Fragment) owner, fm, result -> {
                if (result != 0) {
                    if (task.getType() == 2) {
                        RewardTimesHolder.Companion.getInstance().addMoney(VIDEO_AWARD);
                    } else if (task.getType() == 1) {
                        RewardTimesHolder.Companion.getInstance().addMoney(SIGN_IN_AWARD);
                    }
                    // The balance is raised before the progress update, and saving the task model
                    // is left to the callback handed to updateProgress.
                    view.updateProgress(position, tasks -> {
                        viewModel.saveTaskModel();
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private void open(TodayMoneyTaskList.TodayMoneyTask task, Fragment host, FragmentManager fm,
                      kotlin.jvm.functions.Function1<Integer, Unit> onResult) {
        // Read before the dialog opens. The sign-in dialog is shown the balance as it will be
        // after its award; for example, 1.0 is shown as 1.3.
        float money = RewardTimesHolder.Companion.getInstance().getMoney();
        Postcard postcard;
        if (task.getType() == 1) {
            postcard = ARouter.getInstance().build(RED_PACKET_DIALOG)
                    .withFloat("key_red_packet", SIGN_IN_AWARD)
                    .withFloat("key_cur_money", money + SIGN_IN_AWARD)
                    .withInt("key_fill_money", FILL_MONEY);
        } else if (task.getType() == 2) {
            // The video dialog gets the threshold as a float, while the red-packet dialog gets it
            // as an int.
            postcard = ARouter.getInstance().build(MONEY_TASK_DIALOG)
                    .withFloat("key_cur_money", money)
                    .withFloat("key_fill_money", FILL_MONEY);
        } else {
            postcard = ARouter.getInstance().build(AWARD_DIALOG)
                    .withFloat("award_money", VIDEO_AWARD)
                    .withInt("award_style", 1);
        }
        // navigation returns the routed object, which is cast to DialogFragment, so every route
        // used here must lead to one.
        DialogFragment dialog = (DialogFragment) postcard.navigation();
        // The tag includes the type, for example "task_1", so dialogs of different types get
        // distinct tags.
        new DialogLauncher(host).show(dialog, fm, "task_" + task.getType(), onResult);
    }
}
