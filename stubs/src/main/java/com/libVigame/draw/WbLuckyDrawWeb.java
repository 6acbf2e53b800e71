// Stand-in: the game SDK's lucky-draw web page: opens the draw address in the browser.
package com.libVigame.draw;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WbLuckyDrawWeb {
    private final Context context;
    private final String url;

    private WbLuckyDrawWeb(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static WbLuckyDrawWeb getInstance(Context context, String url) {
        return new WbLuckyDrawWeb(context, url);
    }

    public void openDrawWeb() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
