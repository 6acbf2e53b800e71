/*
 * Describes one menu row by an int type, a title, an icon resource id and a description, which
 * MenuViewHolder copies into its views. Equality and hashing cover all four fields, and the title
 * is the only field with a setter.
 */
package app.share.menu.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItem {

    public int iconId;

    public String desc;

    public final int type;

    public String title;

    /**
     * The parameter order is type, title, icon id, desc, which differs from the field order; title
     * and desc must be non-null or the constructor throws.
     */
    public MenuItem(int i, String str, int i2, String str2) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "desc");
        this.type = i;
        this.title = str;
        this.iconId = i2;
        this.desc = str2;
    }

    public final String getDesc() {
        return this.desc;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MenuItem) {
                MenuItem menuItem = (MenuItem) obj;
                if (this.type == menuItem.type && Intrinsics.areEqual(this.title, menuItem.title) && this.iconId == menuItem.iconId && Intrinsics.areEqual(this.desc, menuItem.desc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = this.type * 31;
        String str = this.title;
        // Example: type 1, title "A" (hash 65) and icon 5 give ((31 + 65) * 31 + 5) * 31 = 92411,
        // before desc's hash is added.
        int hashCode = (((i + (str != null ? str.hashCode() : 0)) * 31) + this.iconId) * 31;
        String str2 = this.desc;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final int getType() {
        return this.type;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public String toString() {
        return "MenuItem(type=" + this.type + ", title=" + this.title + ", iconId=" + this.iconId + ", desc=" + this.desc + ')';
    }
}
