/*
 * Clips itself and its children to a rounded-rectangle outline. The radius starts at 8 dp and can
 * be changed at run time.
 */
package com.mc.cpyr.weather.model.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A round-cornered layout: it clips itself and its children to a rounded rectangle. */
public class RCLayout extends FrameLayout {
    private float radius;

    public RCLayout(Context context) {
        this(context, null);
    }

    public RCLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: at a density of 3 the radius is 24 px.
        radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the current size and radius each time the outline is requested, so
                // setRadius only needs invalidateOutline to redraw the corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }
}
