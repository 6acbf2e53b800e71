/*
 * Checks that the first NetworkData.get() fills its connection LiveData: while the value is null
 * it polls up to 100 times, sleeping 20 ms and idling the main looper each time, then expects a
 * value and no connected Wi-Fi.
 */
package scenes.manager.network

import android.os.Looper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkDataTest {
    @Test
    fun firstAccessLoadsTheConnection() {
        val data = NetworkData.get()
        repeat(100) {
            if (data.getConnectLiveData().value == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertNotNull(data.getConnectLiveData().value)
        assertNull(data.findConnectedWifi())
    }
}
