/*
 * Holds one bubble entry: a visibility flag, an int type, a required view and an optional text
 * view. Equality and hashing cover all four fields, and the two views are compared by their own
 * equals.
 */
package app.share.menu.adapter;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class MenuBubble {

    public boolean visibility;

    public TextView textIv;

    public int type;

    public View view;

    /**
     * The view must not be null or the Kotlin check throws at once; textView has no check and may
     * be null.
     */
    public MenuBubble(boolean z, int i, View view, TextView textView) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.visibility = z;
        this.type = i;
        this.view = view;
        this.textIv = textView;
    }

    public final View getView() {
        return this.view;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MenuBubble) {
                MenuBubble menuBubble = (MenuBubble) obj;
                if (this.visibility == menuBubble.visibility && this.type == menuBubble.type && Intrinsics.areEqual(this.view, menuBubble.view) && Intrinsics.areEqual(this.textIv, menuBubble.textIv)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = this.visibility ? 1 : 0;
        // Example: visibility true and type 2 give i = 1 and i2 = (1 * 31 + 2) * 31 = 1023, before
        // the view hash is added.
        int i2 = (i * 31 + this.type) * 31;
        View view = this.view;
        int i3 = (i2 + (view != null ? view.hashCode() : 0)) * 31;
        TextView textView = this.textIv;
        return i3 + (textView != null ? textView.hashCode() : 0);
    }

    public String toString() {
        return "Bubble(visibility=" + this.visibility + ", type=" + this.type + ", view=" + this.view + ", textIv=" + this.textIv + ')';
    }
}
