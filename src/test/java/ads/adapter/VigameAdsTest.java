/*
 * End-to-end Robolectric tests of the vigame ads. A MockWebServer plays the ad service, serving
 * JSON material, PNG images, file bodies and report endpoints, and AdLoader is pointed at it. Ads
 * are loaded through ADManager with a HeardListener and opened either into the test activity or
 * into PlaqueAdActivity, which the tests build from the intent the host started. Per-path hit
 * counts and the last URLs seen let tests check show, click and track reports and downloads. The
 * main looper is idled or advanced to run countdowns, video playback and posted callbacks, and
 * click actions are checked through started activities, services, download tasks and logs.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qapp.appunion.sdk.newapi.IJKVideoView;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.HeardListener;
import com.vimedia.ad.nat.NativeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.adapter.res.ResIds;
import ads.core.base.nativead.NativeAdData;
import app.ad.sdk.core.ResourceIds;
import app.download.service.DownloadService;
import app.download.service.config.DownloadConfigBuilder;
import app.download.service.config.DownloadFacade;
import app.download.store.InstanceProvider;
import app.ui.web.VideoActivity;
import app.nativead.AdLoader;
import host.plaque.view.PlaqueAdActivity;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import social.wechat.WeChatHelper;

/** The vigame ads, each loaded and opened through the mediation host as the program does. */
@RunWith(RobolectricTestRunner.class)
public class VigameAdsTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Request counts keyed by the last path segment, such as show, click, track or msg-1.apk; the
     * map is concurrent because the server thread writes to it while the test thread reads.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /**
     * The last full URL seen for each such segment, used to check query parameters and to look up
     * download tasks by URL.
     */
    private final Map<String, String> urls = new ConcurrentHashMap<>();
    private final HeardListener listener = new HeardListener();
    private final List<String> heard = listener.heard;
    private Application app;
    private Activity activity;
    /**
     * PNG bytes of a 4x4 bitmap, served for any path ending in .png.
     */
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The Robolectric application is registered with AppHolder before the download core and
        // the activity are set up.
        AppHolder.getInstance().setApplication(app);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes the bitmap once so every image request gets the same small valid PNG.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();
        // The ad service: the material of a placement "type-action" is built from its name.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                // The name is the last path segment, so /vigame/file/msg-1.apk is counted as
                // msg-1.apk.
                String name = path.substring(path.lastIndexOf('/') + 1);
                hits.merge(name, 1, Integer::sum);
                urls.put(name, request.getRequestUrl().toString());
                if (path.endsWith("/ads")) {
                    // The ads endpoint builds its material from the pid query parameter.
                    return new MockResponse().setBody(materials(request.getRequestUrl().queryParameter("pid")));
                }
                if (path.endsWith(".png")) {
                    return new MockResponse().setBody(new Buffer().write(png));
                }
                // Paths under /file/ return 3000 bytes (ten digits repeated 300 times), used as
                // the body of video and APK downloads; any other path answers ok.
                return new MockResponse().setBody(path.contains("/file/") ? "0123456789".repeat(300) : "ok");
            }
        });
        server.start();
        // The base URL ends in /vigame/; materials() builds every icon, image, file and report URL
        // from the same base, so all traffic reaches this server.
        AdLoader.setBaseUrl(server.url("/vigame/").toString());
        // the download core is a static singleton: a fresh one for this test's application
        InstanceProvider.instance = null;
        new DownloadConfigBuilder(app).build();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the base URL set in setUp before the server stops.
        AdLoader.setBaseUrl(null);
        server.shutdown();
    }

    /**
     * A pid is type-action with an optional suffix: msg-1 gives type msg and action 1, and a pid
     * starting with none gets an empty ads list.
     */
    private String materials(String pid) {
        if (pid.startsWith("none")) {
            return "{\"ads\":[]}";
        }
        String[] part = pid.split("-");
        String base = server.url("/vigame/").toString();
        int action = Integer.parseInt(part[1]);
        String target = action == 1 ? "game://open" : action == 2 ? base + "page" : action == 3 ? "gh_mini" : "com.example.game";
        // Non-message types always carry a video; a message carries one only with a third part, as
        // in msg-0-video.
        boolean video = !part[0].equals("msg") || part.length > 2;
        return "{\"ads\":[{\"id\":\"" + pid + "\",\"type\":\"" + part[0] + "\",\"title\":\"T " + pid + "\","
                + "\"desc\":\"D\",\"button\":\"立即下载\",\"icon\":\"" + base + "icon.png\","
                + "\"images\":[\"" + base + "img.png\"],"
                + (video ? "\"video\":\"" + base + "file/" + pid + ".mp4\"," : "")
                + "\"action\":" + action + ",\"target\":\"" + target + "\",\"package\":\"com.example.game\","
                + "\"market\":\"com.android.vending\",\"download\":\"" + base + "file/" + pid + ".apk\","
                + "\"page\":\"" + base + "page\",\"showUrl\":\"" + base + "show\",\"clickUrl\":\"" + base + "click\","
                + "\"track\":\"" + base + "track\"}]}";
    }

    /**
     * Like TtAdsTestBase.until, but idles before sleeping and allows 300 rounds, about 3 s in all.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private AdInstance load(String type, String code) throws InterruptedException {
        HashMap<String, String> p = new HashMap<>();
        p.put("agent", "vigame");
        p.put("type", type);
        p.put("code", code);
        p.put("positionName", type);
        AdInstance inst = ADManager.getInstance().loadAd(p, listener);
        // Returns on either outcome, so a no-fill load returns too; because heard is never cleared
        // here, a later load returns at once if loaded or loadFail is already present, which is
        // why tests clear heard between loads.
        await(() -> heard.contains("loaded") || heard.contains("loadFail"));
        return inst;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    // Opens a full-screen ad and shows the ad activity it starts.
    private Activity openInAdActivity(AdInstance inst) {
        ADManager.getInstance().openAd(inst, new AdContainer(activity, null));
        // The ad does not draw into the given activity; the host starts PlaqueAdActivity, and its
        // intent is taken from the shadow application.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PlaqueAdActivity.class.getName(), started.getComponent().getClassName());
        // Builds and sets up the ad activity from that intent so its views and timers run, then
        // idles to run what its creation posted.
        Activity adActivity = Robolectric.buildActivity(PlaqueAdActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return adActivity;
    }

    @Test
    public void iconShowsReportsAndCloses() throws Exception {
        AdInstance inst = load("icon", "icon-0");
        ADManager.getInstance().openAd(inst, new AdContainer(activity, null));
        // The icon is the last child added to content.
        View icon = content().getChildAt(content().getChildCount() - 1);
        assertTrue(icon instanceof FrameLayout);
        // The show report is an HTTP request from another thread, so the test waits for the server
        // hit before closing.
        await(() -> hits.containsKey("show"));
        ADManager.getInstance().closeAd(inst);
        assertEquals(null, icon.getParent());
        assertEquals(List.of("loaded", "opened", "closed"), heard);
    }

    @Test
    public void bannerOpensWithItsIdAndClosesFromItsCloseButton() throws Exception {
        AdInstance inst = load("banner", "banner-0");
        ADManager.getInstance().openAd(inst, new AdContainer(activity, null));
        await(() -> activity.findViewById(ResIds.dn_id_banner) != null);
        ViewGroup banner = activity.findViewById(ResIds.dn_id_banner);
        shadowOf(Looper.getMainLooper()).idle();
        // In this banner layout the child at index 2 is the close button; clicking it detaches the
        // banner at once.
        banner.getChildAt(2).performClick();
        assertEquals(null, banner.getParent());
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void interstitialSucceedsWhenClosed() throws Exception {
        AdInstance inst = load("plaque", "plaque-0");
        int before = content().getChildCount();
        ADManager.getInstance().openAd(inst, new AdContainer(activity, null));
        // The interstitial adds one layer to content at index before; the layer's first grandchild
        // is clicked to close it, and closing restores the child count.
        ViewGroup layer = (ViewGroup) content().getChildAt(before);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "show"), heard);
        ((ViewGroup) layer.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(before, content().getChildCount());
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void interstitialVideoClosesAfterItsCountdown() throws Exception {
        AdInstance inst = load("plaqueVideo", "plaqueVideo-0");
        // Opens the ad through PlaqueAdActivity and collects its close mark and button text.
        Activity adActivity = openInAdActivity(inst);
        View close = adActivity.findViewById(ResourceIds.img_close);
        // The close mark stays hidden during the countdown and becomes visible after 6 s of looper
        // time.
        assertEquals(View.GONE, close.getVisibility());
        assertEquals("下载", ((android.widget.TextView) adActivity.findViewById(ResourceIds.tv_btn)).getText().toString());
        idleFor(6);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(adActivity.isFinishing());
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void interstitialVideoShorterThanItsCountdownClosesByItsCloseMark() throws Exception {
        // A 3000 ms video is shorter than the countdown, so the close mark shows once the video
        // ends, which 4 s covers; the finally block puts the static length back to 15000 ms for
        // later tests.
        IJKVideoView.defaultLengthMs = 3000;
        try {
            Activity adActivity = openInAdActivity(load("plaqueVideo", "plaqueVideo-0"));
            idleFor(4);
            View close = adActivity.findViewById(ResourceIds.img_close);
            assertEquals(View.VISIBLE, close.getVisibility());
            close.performClick();
            assertTrue(adActivity.isFinishing());
            assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
        } finally {
            IJKVideoView.defaultLengthMs = 15000;
        }
    }

    @Test
    public void rewardVideoRewardsOnlyWhenPlayedToTheEnd() throws Exception {
        AdInstance skipped = load("video", "video-0");
        Activity adActivity = openInAdActivity(skipped);
        // 3 s into the video, child 1 of the ad layout is clicked, ending playback early, so
        // openFail comes in place of reward and opened.
        idleFor(3);
        ViewGroup root = (ViewGroup) ((ViewGroup) adActivity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "show", "openFail", "closed"), heard);

        heard.clear();
        AdInstance watched = load("video", "video-1");
        adActivity = openInAdActivity(watched);
        // 16 s outlasts the 15000 ms video, so the same click now gives reward and then opened.
        idleFor(16);
        root = (ViewGroup) ((ViewGroup) adActivity.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "show", "reward", "opened", "closed"), heard);
    }

    @Test
    public void noFillFailsTheLoad() throws Exception {
        // none-0 makes the server return an empty ads list; the msg type fails the same way.
        AdInstance inst = load("video", "none-0");
        assertEquals(AdInstance.STATUS_FAILED, inst.getStatus());
        assertEquals(List.of("loadFail"), heard);
        heard.clear();
        assertEquals(AdInstance.STATUS_FAILED, load("msg", "none-1").getStatus());
        assertEquals(List.of("loadFail"), heard);
    }

    // Loads a native message through the host and binds a container (the material's media view in
    // it) through its native data, as a host renderer does; the container then goes on screen.
    private NativeAdData bindMessage(String code, List<String> videoEvents) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("agent", "vigame");
        p.put("type", "msg");
        p.put("code", code);
        // Counts the loaded events so far, because heard keeps those of earlier loads; the wait
        // below needs exactly one more.
        int loaded = java.util.Collections.frequency(heard, "loaded");
        AdInstance inst = ADManager.getInstance().loadAd(p, listener);
        NativeAdData[] data = new NativeAdData[1];
        // The listener is set after loadAd returns and receives the native data when the load
        // completes; the video callback is attached as soon as the data arrives.
        inst.setListener(new AdInstance.AdListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            @Override
            public void onNativeData(NativeData nativeData) {
                data[0] = (NativeAdData) nativeData;
                data[0].setVideoCallback(new NativeAdData.VideoCallback() {
                    public void onVideoAdStartPlay() { videoEvents.add("start"); }
                    public void onVideoAdComplete() { videoEvents.add("complete"); }
                    public void onError(int code, String error) { videoEvents.add("error"); }
                    public void onVideoLoad() { videoEvents.add("load"); }
                    public void onVideoAdPaused() { videoEvents.add("pause"); }
                });
            }
        });
        // Waits until the loaded count rises, so the native data is set before it is used below.
        await(() -> java.util.Collections.frequency(heard, "loaded") > loaded);
        FrameLayout container = new FrameLayout(activity);
        // Only video material has a media view; its load event is awaited before the view goes
        // into the container.
        if (data[0].getNativeAd().getMediaView() != null) {
            await(() -> videoEvents.contains("load"));
            container.addView(data[0].getNativeAd().getMediaView());
        }
        // Binds with an empty click-view list and a null third argument; attaching the container
        // and idling afterwards lets the show report run.
        data[0].bindView(container, new ArrayList<>(), null);
        content().addView(container);
        shadowOf(Looper.getMainLooper()).idle();
        return data[0];
    }

    private void click(NativeAdData data) {
        ((View) data.getNativeAd().rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nativeMessageShowsOnceAndReportsShowAndClickOnce() throws Exception {
        NativeAdData data = bindMessage("msg-0", new ArrayList<>());
        assertEquals("SignleImg", data.getType());
        assertNotNull(data.getIcon());
        ViewGroup container = data.getNativeAd().rootView;
        // Detaching and reattaching the container, then clicking twice, checks that show, click
        // and track each reach the server once while clicked is heard twice.
        content().removeView(container);
        content().addView(container);
        click(data);
        click(data);
        await(() -> hits.containsKey("click") && hits.containsKey("track"));
        // The extra 100 ms gives any duplicate report time to arrive before the counts are
        // checked.
        Thread.sleep(100);
        assertEquals(Integer.valueOf(1), hits.get("show"));
        assertEquals(Integer.valueOf(1), hits.get("click"));
        assertEquals(Integer.valueOf(1), hits.get("track"));
        assertEquals(List.of("loaded", "show", "clicked", "clicked"), heard);
        // The show URL carries the material id as its id query parameter.
        assertTrue(urls.get("show"), urls.get("show").contains("?id=msg-0&"));
    }

    @Test
    public void nativeVideoMaterialPlaysThroughTheHostsVideoCallback() throws Exception {
        List<String> events = new ArrayList<>();
        NativeAdData data = bindMessage("msg-0-video", events);
        assertEquals("video", data.getType());
        idleFor(16);
        // After 16 s the video has loaded, started, completed and started again, so playback
        // restarts after completing.
        assertEquals(List.of("load", "start", "complete", "start"), events);
    }

    @Test
    public void clickActionsDownloadOpenPagesMarketsAndMiniPrograms() throws Exception {
        // msg-1 has a download action: the APK is fetched from the server, and then an install
        // intent with the package-archive type is started.
        click(bindMessage("msg-1", new ArrayList<>()));
        await(() -> hits.containsKey("msg-1.apk"));
        Intent install = null;
        // The install intent is started only after a download that runs off the main thread, so
        // the started activities are polled up to 300 times.
        for (int i = 0; i < 300 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // the download ran as a task of the download core, which started its service
        assertEquals(-3, new DownloadFacade().getTasksByUrl(urls.get("msg-1.apk")).get(0).getStatus());
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(s -> DownloadService.class.getName().equals(s.getComponent().getClassName())));

        // msg-2 opens the server's page in VideoActivity.
        click(bindMessage("msg-2", new ArrayList<>()));
        assertEquals(VideoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // msg-4 targets a package name and opens its details page in the market app named by the
        // material's market field.
        click(bindMessage("msg-4", new ArrayList<>()));
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());

        // The app id is set only around the mini-program click and is then reset to empty for the
        // rest of the test.
        WeChatHelper.appId = "wx_app";
        click(bindMessage("msg-3", new ArrayList<>()));
        WeChatHelper.appId = "";
        // Without WeChat on the device the SDK refuses the request; it was made with the app's id.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.contains("appId = wx_app")));
    }

    @Test
    public void openAppActionsOpenTheInstalledApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        // Installing the package with a launcher activity makes it openable, so both an open-app
        // action (msg-5) and a download action (msg-1) open it.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        for (String code : new String[]{"msg-5", "msg-1"}) {
            click(bindMessage(code, new ArrayList<>()));
            // Each click must start the installed app's launcher activity.
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(main, open.getComponent());
        }
        // No APK request reached the server, so msg-1 opened the installed app without
        // downloading.
        assertFalse(hits.containsKey("msg-1.apk"));
    }
}
