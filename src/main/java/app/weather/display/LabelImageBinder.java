/*
 * Binds weather display data to views. It sets label text and picks a sky-condition image resource
 * from a weather code, applying that resource either as a view background or as an ImageView
 * image.
 */
package app.weather.display;

import android.view.View;
import android.widget.ImageView;

import com.mc.cpyr.weather.model.widget.LabelLayout;

import kotlin.jvm.internal.Intrinsics;

public final class LabelImageBinder {

    public static final void setLabelText(LabelLayout labelLayout, CharSequence text) {
        Intrinsics.checkNotNullParameter(labelLayout, "labelLayout");
        Intrinsics.checkNotNullParameter(text, "text");

        labelLayout.setText(text);
    }

    public static final void applyBackgroundIcon(View image, WeatherDisplayWrap wrap) {
        Intrinsics.checkNotNullParameter(image, "image");

        if (wrap != null) {
            int resId = SkyconResourcesKt.skyconBackground(wrap.getWeatherCode().toString());
            // Stores the resolved resource on the wrap only while its icon is still 0, so an icon
            // already set is kept. The view gets the newly resolved resource either way.
            if (!(wrap.getWeatherIcon() != 0)) {
                wrap.setWeatherIcon(resId);
            }

            image.setBackgroundResource(resId);
        }
    }

    public static final void applyImageIcon(ImageView image, WeatherDisplayWrap wrap) {
        Intrinsics.checkNotNullParameter(image, "image");

        if (wrap != null) {
            int resId = SkyconResourcesKt.skyconIcon(wrap.getWeatherCode().toString());
            if (!(wrap.getWeatherIcon() != 0)) {
                wrap.setWeatherIcon(resId);
            }

            image.setImageResource(resId);
        }
    }
}
