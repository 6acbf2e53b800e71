/*
 * Runs the red-pack screen of MainActivity, with RedPackTestKit preparing the run before each test
 * and clearing it after. Each test taps a money task row and checks the dialog it opens, the
 * task's title and award flag, the stored task list and the money held by RewardTimesHolder or
 * LaunchConfig. open is the path every test takes: it brings the row on screen, checks that its
 * title and description can be reached and taps its button. It then returns the view of the dialog
 * fragment found by tag. Video rewards go through RedPackTestKit.watchVideo: true leads to a
 * reward and false to none.
 */
package app.weather.redpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hfandroidhy.jctctsspeed.jj.Finger;
import com.hfandroidhy.jctctsspeed.jj.MainActivity;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.mc.cpyr.lib_common.manager.config.LaunchConfig;
import com.mc.cpyr.mrhtq.ui.redpack.main.RedPackFragment;
import com.mc.cpyr.mrhtq.ui.redpack.main.view.RedPackTaskView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.weather.core.feature.today.data.TodayMoneyTaskList.TodayMoneyTask;
import app.weather.core.feature.today.storage.WeatherDb;
import app.weather.core.util.reward.times.RewardTimesHolder;
import localserver.Await;
import localserver.LocalServers;

/** The money tasks of the red-pack screen and the dialogs they open. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTaskTest {
    private MainActivity activity;
    private RedPackTaskView tasks;

    @Before
    public void setUp() throws Exception {
        RedPackTestKit.setUp("CLEAR_DAY");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout bar = activity.findViewById(R.id.main_bottom_bar);
        // Clicks the bottom-bar item whose content description is "502"; after idling,
        // main_container holds a RedPackFragment, whose taskView the tests use.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("502".contentEquals(bar.getChildAt(i).getContentDescription())) {
                bar.getChildAt(i).performClick();
            }
        }
        idle();
        tasks = ((RedPackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container))
                .getBinding().taskView;
    }

    @After
    public void tearDown() throws Exception {
        RedPackTestKit.tearDown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View open(int position, String tag) {
        RecyclerView list = tasks.findViewById(R.id.task_recv);
        // findViewHolderForAdapterPosition returns null for a position the list has not bound, and
        // then this line throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Scrolls the whole row on screen first, so the reachability checks and the tap act on a
        // visible row.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        Finger.assertReachable(row.findViewById(R.id.title_tv));
        Finger.assertReachable(row.findViewById(R.id.desc_tv));
        Finger.tap(row.findViewById(R.id.item_btn));
        idle();
        // Each task opens its dialog under its own tag, such as task_1; the tag is the assertion
        // message, so a missing dialog is named.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<TodayMoneyTask> saved() {
        // Reads the task list back from WeatherDb under its key, so what was stored is checked,
        // not only what the list shows.
        return new WeatherDb().get("weather:redPack:task:db").blockingGet().getTasks();
    }

    @Test
    public void signInShowsTheRedPacketAndCompletesTheTask() {
        View dialog = open(0, "task_1");
        // The reward text is there at once, while the total is read only after 2 s of clock have
        // run.
        assertEquals("0.30", text(dialog, R.id.dialog_red_packet_reward_tv));
        assertEquals("88元可全额提现", text(dialog, R.id.dialog_red_packet_tip_tv));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("0.30", text(dialog, R.id.dialog_red_packet_total_tv));
        Finger.tap(dialog.findViewById(R.id.dialog_red_packet_close));
        idle();
        TodayMoneyTask signIn = tasks.getData().get(0);
        assertEquals("签到奖励 (1/1)", signIn.getTitle());
        assertFalse(signIn.isAward());
        assertEquals(1, saved().get(0).getProgress());
        assertEquals(0.3f, RewardTimesHolder.Companion.getInstance().getMoney(), 0.001f);
    }

    @Test
    public void aSignInRedPacketLeftWithBackGivesNothing() {
        open(0, "task_1");
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("task_1")).requireDialog().onBackPressed();
        idle();
        assertEquals(0f, RewardTimesHolder.Companion.getInstance().getMoney(), 0.001f);
        assertEquals("签到奖励 (0/1)", tasks.getData().get(0).getTitle());
    }

    @Test
    public void extraRewardWatchesTheVideoAndCountsProgress() throws Exception {
        View dialog = open(1, "task_2");
        Finger.tap(dialog.findViewById(R.id.dialog_money_task_btn));
        // watchVideo(true) runs the video to its reward; the title, award flag, money and stored
        // title all change together.
        RedPackTestKit.watchVideo(true);
        assertEquals("领取额外奖励 (1/5)", tasks.getData().get(1).getTitle());
        assertTrue(tasks.getData().get(1).isAward());
        assertEquals(0.5f, RewardTimesHolder.Companion.getInstance().getMoney(), 0.001f);
        assertEquals("领取额外奖励 (1/5)", saved().get(1).getTitle());
    }

    @Test
    public void aRefusedVideoKeepsTheMoneyTaskOpen() throws Exception {
        // With the ads server stopped, the tap ends in the get_award_err toast, awaited in real
        // time, and the task stays at 0 of 5.
        LocalServers.ads.stop();
        View dialog = open(1, "task_2");
        Finger.tap(dialog.findViewById(R.id.dialog_money_task_btn));
        idle();
        Await.until(() -> activity.getString(R.string.get_award_err).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.get_award_err), ShadowToast.getTextOfLatestToast());
        assertEquals("领取额外奖励 (0/5)", tasks.getData().get(1).getTitle());
    }

    @Test
    public void aVideoClosedBeforeItsRewardGivesNothing() throws Exception {
        View dialog = open(1, "task_2");
        Finger.tap(dialog.findViewById(R.id.dialog_money_task_btn));
        RedPackTestKit.watchVideo(false);
        assertEquals("领取额外奖励 (0/5)", tasks.getData().get(1).getTitle());
        assertEquals(0f, RewardTimesHolder.Companion.getInstance().getMoney(), 0.001f);
    }

    @Test
    public void awardDialogShowsItsAdDoublesThroughTheVideoAndClosesTheTask() throws Exception {
        View dialog = open(2, "task_8");
        // The award dialog's ad comes in asynchronously, so the tap waits until award_ad has a
        // child.
        Await.until(() -> ((ViewGroup) dialog.findViewById(R.id.award_ad)).getChildCount() > 0);
        Finger.tap(dialog.findViewById(R.id.award_btn_iv));
        RedPackTestKit.watchVideo(true);
        assertEquals("继续赚更多现金", text(dialog, R.id.award_btn_tv));
        // The doubled reward shows in three places, each as 1.00: LaunchConfig's balance, the
        // dialog's own total and the main window's money_iv.
        assertEquals(1.0f, LaunchConfig.Companion.getInstance().getBalance(), 0.001f);
        assertEquals("1.00", text(dialog, R.id.award_myself_money));
        assertEquals("1.00", text(activity.getWindow().getDecorView(), R.id.money_iv));
        // Closing the award dialog leaves task 2 no longer awardable.
        dialog.findViewById(R.id.award_close).performClick();
        idle();
        assertFalse(tasks.getData().get(2).isAward());
    }
}
