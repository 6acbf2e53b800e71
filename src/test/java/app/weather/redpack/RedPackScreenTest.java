/*
 * Exercises the red-pack tab as a whole: the weather summary, the sun-summoning claim, and the
 * withdrawal and rule dialogs. openTab builds a fresh MainActivity through the ActivityController
 * kept in the fields and hands over to tapTab. tapTab selects the bottom-bar entry "502" and
 * returns the fragment in the main container; called alone, it reselects the tab after a recreate.
 * Weather comes from RedPackTestKit.setUp (clear, 23.4°) unless rain overwrites it before the tab
 * opens. Dialogs are looked up by their fragment tags and are null once closed.
 */
package app.weather.redpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.hfandroidhy.jctctsspeed.jj.Finger;
import com.hfandroidhy.jctctsspeed.jj.MainActivity;
import com.hfandroidhy.jctctsspeed.jj.R;
import com.mc.cpyr.mrhtq.ui.redpack.main.RedPackFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.databinding2.RedPackMainBinding;
import app.ui.databinding2.WeatherRedpacketBindingBase;
import app.weather.core.feature.today.data.RedPacketData;
import app.weather.core.feature.today.data.WeatherNow;
import app.weather.core.feature.today.repo.WeatherRepository;
import app.weather.core.feature.today.storage.WeatherDb;
import app.weather.core.feature.today.storage.kv.KvStore;
import app.weather.core.util.reward.times.RewardTimesHolder;
import localserver.Await;
import localserver.LocalServers;
import weather.lib.core.model.weather.ProgressData;

@RunWith(RobolectricTestRunner.class)
public class RedPackScreenTest {
    /**
     * Kept so a test can recreate the activity; activity must then be reassigned from it, because
     * recreate puts a new instance behind the controller.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        RedPackTestKit.setUp("CLEAR_DAY");
    }

    @After
    public void tearDown() throws Exception {
        RedPackTestKit.tearDown();
    }

    private RedPackFragment openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return tapTab();
    }

    private RedPackFragment tapTab() {
        LinearLayout bar = activity.findViewById(R.id.main_bottom_bar);
        // Every child is checked instead of stopping at the first match, so the tap lands on
        // whichever child carries the description.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("502".contentEquals(bar.getChildAt(i).getContentDescription())) {
                bar.getChildAt(i).performClick();
            }
        }
        idle();
        return (RedPackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment dialog(String tag) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    /**
     * Replaces the stored current weather with light rain at 18°, which only affects screens
     * opened after the call.
     */
    private static void rain() {
        WeatherRepository.INSTANCE.putWeatherNow(
                new Gson().fromJson("{\"skycon\":\"LIGHT_RAIN\",\"temperature\":18}", WeatherNow.class));
    }

    @Test
    public void tabShowsTheWeatherSummaryTheClaimsAndTheTasks() {
        RedPackFragment page = openTab();
        RedPackMainBinding main = page.getBinding().mainView.binding;
        // The kit's city and clear weather show up here, the 23.4° reading shows as "23°", and the
        // week still allows all 7 claims.
        assertEquals("北京", main.buttonText.getText().toString());
        assertEquals("晴", main.titleText.getText().toString());
        assertEquals("23°", main.descText.getText().toString());
        assertEquals("本周还可召唤7次", main.hintText.getText().toString());
        // Clear weather paints the inset view with this color; under rain it is 0xff5a8498.
        assertEquals(0xff0ea3f4, ((ColorDrawable) page.getBinding().autoInsetView.getBackground()).getColor());
        for (View text : new View[]{main.buttonText, main.titleText, main.descText, main.hintText,
                main.awardButton.binding.btnTv, main.awardButton.binding.weatherYes}) {
            Finger.assertReachable(text);
        }
        // Five task rows, with sign-in first at 0/1 before any claim.
        assertEquals(5, page.getBinding().taskView.getData().size());
        assertEquals("签到奖励 (0/1)", page.getBinding().taskView.getData().get(0).getTitle());
    }

    @Test
    public void sunnyClaimOpensTheDoubleDialogAndSavesTheCount() {
        RedPackFragment page = openTab();
        // In clear weather the claim opens the double dialog at once, without a video.
        Finger.tap(page.getBinding().mainView.binding.awardButton);
        idle();
        DialogFragment dialog = dialog("WeatherRedPacketDoubleDialog");
        assertEquals("1.00元", ((TextView) dialog.requireView().findViewById(R.id.reward_text)).getText().toString());
        Finger.assertReachable(dialog.requireView().findViewById(R.id.reward_text));
        // Tapping its watch text completes the claim without any ad activity being awaited: the
        // weekly count drops from 7 to 6, the amount shows 1.00, and the stored RedPacketData
        // holds rewardCount 6.
        Finger.tap(dialog.requireView().findViewById(R.id.watch_video_text));
        idle();
        assertEquals("本周还可召唤6次", page.getBinding().mainView.binding.hintText.getText().toString());
        assertEquals("1.00", page.getBinding().mainView.binding.amountText.getText().toString());
        assertEquals(6, new WeatherDb().getRedPack("weather:redPack:db").blockingGet().getRewardCount());
    }

    @Test
    public void theDoubleDialogCreditsOnceWhenTheScreenIsRecreatedUnderIt() {
        Finger.tap(openTab().getBinding().mainView.binding.awardButton);
        idle();
        // The activity is recreated while the double dialog shows; the restored dialog is found by
        // tag on the new activity, and one tap must credit once, giving 1.00 and 6 claims left
        // rather than 2.00 and 5.
        controller.recreate();
        activity = controller.get();
        idle();
        Finger.tap(dialog("WeatherRedPacketDoubleDialog").requireView().findViewById(R.id.watch_video_text));
        idle();
        // The tab is reselected on the recreated activity without building another one, so the new
        // fragment shows what the claim stored.
        RedPackFragment page = tapTab();
        assertEquals("1.00", page.getBinding().mainView.binding.amountText.getText().toString());
        assertEquals("本周还可召唤6次", page.getBinding().mainView.binding.hintText.getText().toString());
    }

    @Test
    public void otherWeatherClaimsThroughTheRewardVideoOnlyWhenWatched() throws Exception {
        rain();
        RedPackFragment page = openTab();
        assertEquals(0xff5a8498, ((ColorDrawable) page.getBinding().autoInsetView.getBackground()).getColor());
        // Under rain the claim goes through the reward video: closed after 3 s it opens no double
        // dialog, and played to the end it does.
        Finger.tap(page.getBinding().mainView.binding.awardButton);
        RedPackTestKit.watchVideo(false);
        assertNull(dialog("WeatherRedPacketDoubleDialog"));
        Finger.tap(page.getBinding().mainView.binding.awardButton);
        RedPackTestKit.watchVideo(true);
        assertNotNull(dialog("WeatherRedPacketDoubleDialog"));
    }

    @Test
    public void aRefusedVideoGivesNothing() throws Exception {
        rain();
        // The claim first shows a dialog tagged reward_ad; with the ad server down that dialog
        // goes away without a video, which the test waits for before checking that no double
        // dialog opened and 7 claims remain.
        LocalServers.ads.stop();
        RedPackFragment page = openTab();
        Finger.tap(page.getBinding().mainView.binding.awardButton);
        idle();
        Await.until(() -> dialog("reward_ad") == null);
        assertNull(dialog("WeatherRedPacketDoubleDialog"));
        assertNull(dialog("reward_ad"));
        assertEquals("本周还可召唤7次", page.getBinding().mainView.binding.hintText.getText().toString());
    }

    @Test
    public void noClaimWithoutTimesOrWhenUsedUp() {
        // DAILY_TIMES rewards fill the day's limit in the shared holder, and the tap then opens no
        // double dialog.
        for (int i = 0; i < RewardTimesHolder.DAILY_TIMES; i++) {
            RewardTimesHolder.Companion.getInstance().addReward(0f);
        }
        RedPackFragment page = openTab();
        Finger.tap(page.getBinding().mainView.binding.awardButton);
        idle();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(dialog("WeatherRedPacketDoubleDialog"));

        // Storing a new RedPacketData under the red-pack key leaves no claims, so canReward is
        // false and a tap on a second activity shows the toast 奖励次数已用完.
        KvStore.saveSingle("weather:redPack:db", new RedPacketData()).blockingGet();
        page = openTab();
        assertFalse(page.getViewModel().getRedPackHolder().getValue().canReward());
        Finger.tap(page.getBinding().mainView.binding.awardButton);
        idle();
        assertEquals("奖励次数已用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawShowsTheProgressToTheWithdrawalSum() {
        // 22 of the 88 withdrawal sum: the dialog shows 22.00 and 66.00 left, and the shared
        // ProgressData.DEFAULT holds 22 / 88 = 25.00%.
        RewardTimesHolder.Companion.getInstance().addMoney(22f);
        RedPackFragment page = openTab();
        Finger.tap(page.getBinding().mainView.binding.backgroundIcon);
        idle();
        View view = dialog("WeatherRedPacketWithdrawDialog").requireView();
        // The dialog's binding is looked up from its root view, which returns one only for a view
        // inflated through data binding.
        WeatherRedpacketBindingBase binding = androidx.databinding.DataBindingUtil.getBinding(view);
        assertEquals("22.00", binding.numTv.getText().toString());
        assertEquals("还差66.00元就能提现啦", binding.withdrawTv.getText().toString());
        assertEquals("25.00%", ProgressData.DEFAULT.getPercentText().getValue());
        for (View text : new View[]{binding.numTv, binding.withdrawTv, binding.progressBar.mBinding.titleView,
                binding.progressBar.mBinding.valueView, binding.progressBar.mBinding.unitView}) {
            Finger.assertReachable(text);
        }
        // Closing by closeIv removes the fragment, so the tag lookup gives null.
        Finger.tap(binding.closeIv);
        idle();
        assertNull(dialog("WeatherRedPacketWithdrawDialog"));
    }

    @Test
    public void theRuleDialogShowsTheRulesAndClosesByItsIcon() {
        Finger.tap(openTab().getBinding().actionTv);
        idle();
        View view = dialog("CornucopiaRuleDialog").requireView();
        assertEquals("活动规则", ((TextView) view.findViewById(R.id.title_text)).getText().toString());
        String rules = ((TextView) view.findViewById(R.id.subtitle_text)).getText().toString();
        // The rules are matched as substrings: 7 summons a week with at most 3 a day, the 1.00
        // reward and the 88 threshold, so other wording may differ.
        assertTrue(rules, rules.contains("每周可召唤太阳7次，每天最多3次") && rules.contains("1.00元") && rules.contains("满88元"));
        Finger.tap(view.findViewById(R.id.close_icon));
        idle();
        assertNull(dialog("CornucopiaRuleDialog"));
    }
}
