// Stand-in: the vimedia SDK's animated border view around native ads; a plain view here.
package com.vimedia.ad.nat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GifBorderView extends View {
    public GifBorderView(Context context) {
        super(context);
    }

    public GifBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
