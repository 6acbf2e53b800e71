/*
 * Represents one selectable junk entry in the grouped cleanup list. It holds its entity, a
 * selection flag and a required link to the group it belongs to. The view model flips the flag and
 * then follows the parent link to recompute the group's own selection.
 */
package app.junk.model;

import app.cleaner.engine.entity.IJunkEntity;

import kotlin.jvm.internal.Intrinsics;

public final class MenuJunkChild {
    public final IJunkEntity      junkEntity;
    /**
     * Must be non-null. It is set once so that toggling this child can find its group and every
     * sibling.
     */
    public final MenuJunkParent   parent;
    public boolean                selected;

    public MenuJunkChild(boolean z, IJunkEntity iJunkEntity, MenuJunkParent menuJunkParent) {
        Intrinsics.checkNotNullParameter(iJunkEntity, "iJunkEntity");
        Intrinsics.checkNotNullParameter(menuJunkParent, "parent");
        this.selected = z;
        this.junkEntity = iJunkEntity;
        this.parent = menuJunkParent;
    }

    public final IJunkEntity getJunkEntity() {
        return this.junkEntity;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }

    public final MenuJunkParent getParent() {
        return this.parent;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuJunkChild)) {
            return false;
        }
        MenuJunkChild menuJunkChild = (MenuJunkChild) obj;
        return this.selected == menuJunkChild.selected && Intrinsics.areEqual(this.junkEntity, menuJunkChild.junkEntity) && Intrinsics.areEqual(this.parent, menuJunkChild.parent);
    }

    @Override
    public int hashCode() {
        boolean z = this.selected;
        int i2 = (z ? 1 : 0) * 31;
        IJunkEntity iJunkEntity = this.junkEntity;
        int hashCode = (i2 + (iJunkEntity != null ? iJunkEntity.hashCode() : 0)) * 31;
        MenuJunkParent menuJunkParent = this.parent;
        // Adds only 1 for a non-null parent instead of the parent's hash. The parent's hash
        // includes its child list, which contains this child, so hashing the parent here would
        // recurse without end.
        return hashCode + (menuJunkParent != null ? 1 : 0);
    }

    public String toString() {
        // Prints the parent by identity hash rather than with its toString. The parent's toString
        // prints its children, which would loop back here.
        return "MenuJunkChild(select=" + this.selected + ", iJunkEntity=" + this.junkEntity + ", parent=MenuJunkParent@" + Integer.toHexString(System.identityHashCode(this.parent)) + ")";
    }
}
