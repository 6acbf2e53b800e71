/*
 * Static text adapter that hands off to TextViewBindingAdapter.setText, which leaves the view
 * untouched when the text is unchanged.
 */
package binding.runtime.adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Binding adapters called by the bindings. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
