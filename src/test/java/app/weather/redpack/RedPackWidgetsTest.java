/*
 * Builds the red-pack award button and progress bar directly, outside any screen, and checks the
 * texts and sizes they derive from their inputs. setUp runs the kit's setUp and tearDown back to
 * back, so the reward totals, city and weather are reset while no local server stays up.
 */
package app.weather.redpack;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mc.cpyr.mrhtq.ui.redpack.main.view.AwardBtnView;
import com.mc.cpyr.mrhtq.ui.redpack.main.view.WeatherRedpacketProgressBar;

import app.weather.core.feature.today.data.RedPacketData;
import app.weather.data.WeatherData;
import weather.lib.core.model.weather.ProgressData;

@RunWith(RobolectricTestRunner.class)
public class RedPackWidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RedPackTestKit.setUp("CLEAR_DAY");
        RedPackTestKit.tearDown();
    }

    @Test
    public void awardButtonFollowsTheClaimsAndTheWeather() {
        AwardBtnView button = new AwardBtnView(context, null);
        assertEquals("看视频召唤太阳", button.binding.btnTv.getText().toString());
        // A new RedPacketData has no claims left, so the button reads 明天再来吧 even with null
        // weather; after reset, rain shows weatherNo and hides weatherYes, and clear weather shows
        // weatherYes with 马上领红包.
        RedPacketData data = new RedPacketData();
        button.updateWeatherState(data, null);
        assertEquals("明天再来吧", button.binding.weatherYes.getText().toString());
        data.reset();
        button.updateWeatherState(data, new WeatherData("", "", "小雨", 0, "", "", ""));
        assertEquals(View.VISIBLE, button.binding.weatherNo.getVisibility());
        assertEquals(View.GONE, button.binding.weatherYes.getVisibility());
        button.updateWeatherState(data, new WeatherData("", "", "晴", 0, "", "", ""));
        assertEquals(View.VISIBLE, button.binding.weatherYes.getVisibility());
        assertEquals("马上领红包", button.binding.weatherYes.getText().toString());
    }

    @Test
    public void progressBarWritesItsTextsAndKeepsAFivePercentFloor() {
        WeatherRedpacketProgressBar bar = new WeatherRedpacketProgressBar(context, null);
        // 2 of 88 leaves 86.00, written into the shared ProgressData.DEFAULT.
        bar.setCurrentNum(2f);
        assertEquals("当前2.00元", bar.mBinding.titleView.getText().toString());
        assertEquals("还差86.00元就能提现啦", ProgressData.DEFAULT.getLeftText().getValue());
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        // The content layout is forced to 406 px after layout; the asserted widths are 5% and 50%
        // of 400, so 2/88 ≈ 2.3% is raised to the 5% floor while 44/88 = 50% is kept.
        bar.mBinding.contentLayout.layout(0, 0, 406, 10);
        bar.updateProgressWidth();
        assertEquals(20, bar.mBinding.iconView.getLayoutParams().width);
        bar.setCurrentNum(44f);
        bar.updateProgressWidth();
        assertEquals(200, bar.mBinding.iconView.getLayoutParams().width);
    }
}
