/*
 * Models a named group of junk entries that the list shows as a header row, with a fixed total
 * size and mutable expand and selection flags. Children are attached after construction through
 * setChildList, because each child needs a reference to an existing parent. Its hash and string
 * form include the children, and the children refer back to it only by identity.
 */
package app.junk.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuJunkParent {
    public boolean             expanded;
    public final String        name;
    /**
     * Fixed at construction and not changed by child selection, so it stays the group's full size
     * rather than the size of the selected part.
     */
    public final long          size;
    public boolean             selected;
    /**
     * May be null. View model code that reads it skips a null list, and the parent-toggling code
     * never touches it then.
     */
    public List<MenuJunkChild> childList;

    public MenuJunkParent(String str, long j, boolean z, boolean z2, List<MenuJunkChild> list) {
        Intrinsics.checkNotNullParameter(str, "name");
        this.name = str;
        this.size = j;
        this.expanded = z;
        this.selected = z2;
        this.childList = list;
    }

    /**
     * Default-argument bridge: when bit 16 of the mask is set, childList is taken as omitted and
     * becomes null. With mask 16, any list passed in is ignored.
     */
    public MenuJunkParent(String str, long j, boolean z, boolean z2, List list, int i, DefaultConstructorMarker marker) {
        this(str, j, z, z2, (i & 16) != 0 ? null : list);
    }

    public final String getName() {
        return this.name;
    }

    public final long getSize() {
        return this.size;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setExpanded(boolean z) {
        this.expanded = z;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final List<MenuJunkChild> getChildList() {
        return this.childList;
    }

    public final void setChildList(List<MenuJunkChild> list) {
        this.childList = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuJunkParent)) {
            return false;
        }
        MenuJunkParent menuJunkParent = (MenuJunkParent) obj;
        return Intrinsics.areEqual(this.name, menuJunkParent.name) && this.size == menuJunkParent.size && this.expanded == menuJunkParent.expanded && this.selected == menuJunkParent.selected && Intrinsics.areEqual(this.childList, menuJunkParent.childList);
    }

    @Override
    public int hashCode() {
        String str = this.name;
        // Combines name, size, both flags and the children with multiplier 31, using 1 or 0 for
        // each flag. Children's own hashes include only whether a parent exists, so this does not
        // recurse.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + Long.hashCode(this.size)) * 31;
        boolean z = this.expanded;
        int i = 1;
        int i2 = (hashCode + (z ? 1 : 0)) * 31;
        boolean z2 = this.selected;
        if (!z2) {
            i = 0;
        }
        int i3 = (i2 + i) * 31;
        List<MenuJunkChild> list = this.childList;
        return i3 + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        // Printing childList is finite because each child prints this parent by identity hash
        // only.
        return "MenuJunkParent(name=" + this.name + ", size=" + this.size + ", isExpand=" + this.expanded + ", select=" + this.selected + ", childList=" + this.childList + ")";
    }
}
