/*
 * Drives DownloadFacade end to end against a MockWebServer that serves a fixed 64 KiB payload and
 * honours Range headers. It can fail a set number of requests with 500 and can throttle the body.
 * The recorded Range headers, listener events and status moves from the global config hook let the
 * tests check block splitting, resuming, retrying and cancelling. The await helper polls while
 * idling the main looper, where listener callbacks arrive.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download.service.DownloadService;
import app.download.service.config.ConfigProvider;
import app.download.service.config.DownloadConfig;
import app.download.service.config.DownloadConfigBuilder;
import app.download.service.config.DownloadFacade;
import app.download.service.core.downloader.depend.DownloadListener;
import app.download.service.core.downloader.exception.DownloadError;
import app.download.store.DelayTable;
import app.download.store.InstanceProvider;
import app.storage.file.TaskInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadFacadeTest {
    /**
     * Group 2 is empty for an open-ended range such as "bytes=100-".
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /**
     * The payload is filled from a Random seeded with 7, so every run serves the same bytes.
     */
    private final byte[] data = new byte[64 * 1024];
    /**
     * String.valueOf records a missing Range header as "null".
     */
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Each entry is "from>to" for a status move reported through the global config hook, for
     * example "0>1".
     */
    private final List<String> moves = new CopyOnWriteArrayList<>();
    /**
     * Each request decrements this counter and returns 500 while the value before the decrement is
     * above zero. A value of 1 fails only the first request, and the counter then goes negative.
     */
    private final AtomicInteger failures = new AtomicInteger();
    /**
     * This is volatile because the server's dispatcher thread reads it while the test thread sets
     * it.
     */
    private volatile boolean slow;
    private MockWebServer server;
    private DownloadFacade facade;
    private File dir;
    private DownloadConfigBuilder builder;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(data);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("Range");
                ranges.add(String.valueOf(range));
                if (failures.getAndDecrement() > 0) {
                    return new MockResponse().setResponseCode(500);
                }
                int from = 0;
                int to = data.length - 1;
                Matcher m = RANGE.matcher(String.valueOf(range));
                boolean partial = m.matches();
                if (partial) {
                    from = Integer.parseInt(m.group(1));
                    // The end is clamped to the last index. "bytes=32768-" serves 32768 to 65535.
                    to = m.group(2).isEmpty() ? to : Math.min(to, Integer.parseInt(m.group(2)));
                }
                MockResponse response = new MockResponse().setResponseCode(partial ? 206 : 200)
                        .setHeader("ETag", "\"v1\"")
                        .setBody(new Buffer().write(data, from, to - from + 1));
                if (partial) {
                    response.setHeader("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
                }
                // Throttling to 2048 bytes every 20 ms stretches 64 KiB to about 640 ms, which
                // leaves time to pause or cancel mid-transfer.
                return slow ? response.throttleBody(2048, 20, TimeUnit.MILLISECONDS) : response;
            }
        });
        server.start();
        dir = Files.createTempDirectory("dl").toFile();
        // Clearing the shared instance keeps each test from starting with an instance left by an
        // earlier test.
        InstanceProvider.instance = null;
        builder = new DownloadConfigBuilder(RuntimeEnvironment.getApplication());
        ConfigProvider.setGlobal((task, from, to) -> moves.add(from + ">" + to));
        facade = new DownloadFacade();
    }

    @After
    public void tearDown() throws Exception {
        // Tasks are cleared before the server stops.
        facade.clearAllTasks();
        ConfigProvider.setGlobal(null);
        server.shutdown();
    }

    private TaskInfo add() {
        DownloadConfig config = builder.build();
        // The small table entries keep the waits before each retry short.
        config.retryDelays = new DelayTable("30,60");
        // No name is given, so the file is saved as app.bin, which is what assertDownloaded reads.
        TaskInfo task = new TaskInfo(server.url("/files/app.bin").toString(), dir.getPath(), null);
        facade.addTaskInfo(task);
        facade.addDownloadListener(task.getId(), new DownloadListener() {
            public void onStart(TaskInfo t) { events.add("start"); }
            public void onProgress(TaskInfo t) { events.add("progress"); }
            public void onPause(TaskInfo t) { events.add("pause"); }
            public void onRetry(TaskInfo t, DownloadError e) { events.add("retry " + e.code); }
            public void onFailed(TaskInfo t, DownloadError e) { events.add("failed " + e.code); }
            public void onSuccess(TaskInfo t) { events.add("success"); }
            public void onCanceled(TaskInfo t) { events.add("canceled"); }
        });
        return task;
    }

    /**
     * Polls up to 1000 times at 10 ms, about 10 s. The main looper is idled each round because the
     * listener callbacks are posted there.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    private void assertDownloaded(TaskInfo task) throws Exception {
        assertEquals(-3, facade.getTaskStatus(task.getId()));
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "app.bin").toPath()));
    }

    @Test
    public void downloadsInBlocksReportingProgressAndStartsTheService() throws Exception {
        // Returning 2 for every size splits the download into two blocks: 65536 / 2 gives ranges
        // 0-32767 and 32768-65535.
        builder.intConverter = size -> 2;
        TaskInfo task = add();
        await(() -> events.contains("success"));
        assertDownloaded(task);
        assertTrue(events.contains("progress"));
        assertEquals(data.length, facade.getTaskSnapshot(task.getId()).downloadedBytes);
        assertTrue(ranges.contains("bytes=0-32767") && ranges.contains("bytes=32768-65535"));
        // The first move is 0>1, and success later adds 1>3 and 3>-3.
        assertEquals("0>1", moves.get(0));
        assertTrue(moves.contains("1>3") && moves.contains("3>-3"));
        // the app's start also starts its weather service: look for the download service among the started ones
        Intent started;
        do {
            started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !DownloadService.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(task, facade.findTask(task.getUrl(), "app.bin"));
    }

    @Test
    public void pausesAndResumesFromWhereItStopped() throws Exception {
        // Throttling keeps the download slow enough for the pause to land before the end.
        slow = true;
        TaskInfo task = add();
        await(() -> task.getDownloadedBytes() > 0);
        facade.pauseTask(task.getId());
        assertTrue(facade.isTaskPaused(task.getId()));
        await(() -> events.contains("pause"));
        // The wait lets any bytes still in flight settle, so stoppedAt is the final count before
        // resuming.
        Thread.sleep(100);
        long stoppedAt = task.getDownloadedBytes();
        assertTrue(stoppedAt < data.length);
        assertFalse(facade.isRunningTask(task.getId()));

        facade.resumeTask(task.getId());
        await(() -> events.contains("success"));
        assertDownloaded(task);
        String last = ranges.get(ranges.size() - 1);
        // The resume asks only for the rest. With stoppedAt 4096 the last request would be
        // "bytes=4096-65535".
        assertEquals("bytes=" + stoppedAt + "-" + (data.length - 1), last);
    }

    @Test
    public void retriesAfterTheTableDelayThenGivesUpPastMaxRetries() throws Exception {
        // One failure with one allowed retry gives a single "retry 500" and then success.
        failures.set(1);
        builder.setMaxRetries(1);
        TaskInfo task = add();
        await(() -> events.contains("success"));
        assertTrue(events.contains("retry 500"));
        assertDownloaded(task);

        events.clear();
        // One hundred failures outlast the single retry, so exactly one retry event appears before
        // "failed 500".
        failures.set(100);
        facade.retryTask(task.getId());
        await(() -> events.contains("failed 500"));
        assertEquals(1, events.stream().filter(e -> e.startsWith("retry")).count());
        assertEquals(-2, facade.getTaskStatus(task.getId()));
    }

    @Test
    public void cancelStopsTheTaskDeletesItsFileAndStopsTheService() throws Exception {
        slow = true;
        TaskInfo task = add();
        // The service is created and started only after bytes are flowing, so startCommand finds a
        // running task and posts a foreground notification.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        await(() -> task.getDownloadedBytes() > 0);
        service.startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        facade.cancelTask(task.getId());
        await(() -> events.contains("canceled"));
        assertEquals(-7, facade.getTaskStatus(task.getId()));
        assertFalse(new File(dir, "app.bin").exists());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Waiting and draining the looper again shows that no late success follows the cancel.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.contains("success"));
    }
}
