// Stand-in: the self-served ad service that app.nativead.AdLoader asks (GET {base}/ads?pid=&count=&pkg=).
// It fills each request with count ads built from the placement id: title, description, button, an icon and a
// picture (PNGs of a colour computed from the id), a web page to open on click (action 2), and for a video
// placement a small MP4 that it serves itself; it takes the show and click reports and keeps them in reports.
package localserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class LocalAdServer extends LocalServer {
    /** The path under which the service answers; AdLoader's base address ends with it. */
    public static final String BASE = "/vigame/";
    /** The placements that serve video materials (the reward videos of assets/ad/positions.json). */
    public final Set<String> videoPlacements = ConcurrentHashMap.newKeySet();
    /** The reports heard, "show <placement>" or "click <placement>", in order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public LocalAdServer() {
        videoPlacements.addAll(List.of("double_mfzs", "bz_video"));
    }

    @Override
    protected Answer answer(String path, Map<String, String> query, String clientIp) {
        if (!path.startsWith(BASE)) {
            return new Answer(404, "{\"error\":\"unknown path\"}");
        }
        String name = path.substring(BASE.length());
        String pid = query.get("pid");
        if (name.equals("ads")) {
            return pid == null || pid.isEmpty() ? new Answer(400, "{\"error\":\"no pid\"}")
                    : new Answer(200, ads(pid, Integer.parseInt(query.getOrDefault("count", "1"))).toString());
        }
        if (name.equals("show") || name.equals("click")) {
            reports.add(name + " " + query.get("id"));
            return new Answer(200, "{\"status\":\"ok\"}");
        }
        if (name.startsWith("img/") && name.endsWith(".png")) {
            return new Answer(200, png(name), "image/png");
        }
        if (name.startsWith("video/") && name.endsWith(".mp4")) {
            return new Answer(200, mp4(15), "video/mp4");
        }
        if (name.startsWith("page/")) {
            String html = "<html><body><h1>" + name.substring(5) + "</h1></body></html>";
            return new Answer(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        return new Answer(404, "{\"error\":\"unknown path\"}");
    }

    private JsonObject ads(String pid, int count) {
        String base = url() + BASE;
        boolean video = videoPlacements.contains(pid);
        JsonArray ads = new JsonArray();
        for (int i = 1; i <= count; i++) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", pid + "-" + i);
            ad.addProperty("type", video ? "video" : "msg");
            ad.addProperty("title", "广告 " + pid + " " + i);
            ad.addProperty("desc", "本地广告服务为 " + pid + " 投放的第 " + i + " 条");
            ad.addProperty("button", "查看详情");
            ad.addProperty("icon", base + "img/" + pid + ".png");
            JsonArray images = new JsonArray();
            images.add(base + "img/" + pid + "-" + i + ".png");
            ad.add("images", images);
            if (video) {
                ad.addProperty("video", base + "video/" + pid + ".mp4");
            }
            ad.addProperty("action", 2);
            ad.addProperty("target", base + "page/" + pid);
            ad.addProperty("page", base + "page/" + pid);
            ad.addProperty("showUrl", base + "show");
            ad.addProperty("clickUrl", base + "click");
            ads.add(ad);
        }
        JsonObject json = new JsonObject();
        json.add("ads", ads);
        return json;
    }

    // A 64x64 picture of one colour, the hue taken from the file name.
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // An MP4 of the given length: its file type box and a movie header (no tracks).
    private static byte[] mp4(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(140);
        b.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(seconds * 1000).putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        for (int m : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) {
            b.putInt(m);
        }
        b.put(new byte[24]).putInt(1);
        return b.array();
    }
}
