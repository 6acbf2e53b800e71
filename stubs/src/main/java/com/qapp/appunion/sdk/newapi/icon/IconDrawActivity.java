// Stand-in: the ad-union SDK's lucky-draw page for icon ads: shows the "openUrl" extra in a web view.
package com.qapp.appunion.sdk.newapi.icon;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class IconDrawActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        String url = getIntent().getStringExtra("openUrl");
        if (url != null) {
            web.loadUrl(url);
        }
    }
}
