/*
 * Turns a flat list of junk entities into groups by type, tracks expand and selection state on
 * them, and publishes a flattened row list and the selected byte total through LiveData.
 * buildJunkTree fills the groups with everything selected. Each toggle method changes flags and
 * then calls refreshTotals, the one place both LiveData values are set; because it uses setValue,
 * these calls belong on the main thread. cleanSelected gathers the selected entities, stores them
 * in a memory cache and opens a menu.
 */
package app.junk.viewmodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.MutableLiveData;

import com.app.arch.mvvm.base.BaseViewModel;
import app.cleaner.engine.entity.IJunkEntity;
import app.cleaner.engine.runner.config.LaunchConfig;
import app.cleaner.engine.type.JunkTypeInfo;
import app.junk.model.MenuJunkChild;
import app.junk.model.MenuJunkParent;
import app.scenes.config.menu.manager.MenuDataManager;
import app.common.core.data.cache.memory.MemoryCache;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class JunkViewModel extends BaseViewModel {

    public final MutableLiveData<List<Object>> junkItems   = new MutableLiveData();
    public final MutableLiveData<Long>         totalSize   = new MutableLiveData();
    /**
     * Created empty on first access. buildJunkTree clears and refills this same list instead of
     * replacing it.
     */
    public final Lazy<List<MenuJunkParent>> parentList$delegate = LazyKt.lazy(JunkListInitializer.INSTANCE);

    public final void cleanSelected(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<IJunkEntity> selected = collectSelectedJunk();
        if (!selected.isEmpty()) {
            // The selection is cached under junk_list before menu 22 is opened. When nothing is
            // selected, neither step runs.
            MemoryCache.Companion.getInstance().put("junk_list", selected);
            MenuDataManager.Companion.getInstance().openMenu(context, 22);
        }
        // Set to TRUE whether or not anything was selected.
        statusText().setValue(Boolean.TRUE);
    }

    public final List<IJunkEntity> collectSelectedJunk() {
        ArrayList arrayList = new ArrayList();
        for (MenuJunkParent menuJunkParent : getParentList()) {
            List<MenuJunkChild> childList = menuJunkParent.getChildList();
            if (childList != null) {
                for (MenuJunkChild menuJunkChild : childList) {
                    if (menuJunkChild.isSelected()) {
                        arrayList.add(menuJunkChild.getJunkEntity());
                    }
                }
            }
        }
        return arrayList;
    }

    public final void buildJunkTree(List<? extends IJunkEntity> list) {
        getParentList().clear();
        // Null or empty input leaves the groups empty and returns before refreshTotals, so both
        // LiveData values keep whatever they last held.
        if (list == null || list.isEmpty()) {
            return;
        }
        // group the entities by type, keeping first-seen order
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj : list) {
            int type = ((IJunkEntity) obj).getType();
            List arrayList = (List) linkedHashMap.get(type);
            if (arrayList == null) {
                arrayList = new ArrayList();
                linkedHashMap.put(type, arrayList);
            }
            arrayList.add(obj);
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            int type = ((Number) entry.getKey()).intValue();
            List list2 = (List) entry.getValue();
            // A missing type info or a null name falls back to the fixed label below.
            JunkTypeInfo configVar = LaunchConfig.Companion.getInstance().getTypeInfo(type);
            String name;
            if (configVar == null || (name = configVar.getName()) == null) {
                // "unknown"
                name = "\u672a\u77e5";
            }
            // Mask 16 defaults the child list to null. Each group starts collapsed and selected,
            // with its size summed over all its entities. For example, entities of types 2, 5 and
            // 2 with sizes 10, 20 and 30 give group 2 (size 40, two children) followed by group 5
            // (size 20).
            MenuJunkParent menuJunkParent = new MenuJunkParent(name, sumSizes(list2), false, true, null, 16, null);
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                // Every child starts selected, matching the selected parent, and each is linked to
                // the parent just built.
                arrayList2.add(new MenuJunkChild(true, (IJunkEntity) it2.next(), menuJunkParent));
            }
            menuJunkParent.setChildList(arrayList2);
            getParentList().add(menuJunkParent);
        }
        refreshTotals();
    }

    public final List<MenuJunkParent> getParentList() {
        return this.parentList$delegate.getValue();
    }

    public final long sumSizes(List<? extends IJunkEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        long j = 0;
        Iterator<? extends IJunkEntity> it = list.iterator();
        while (it.hasNext()) {
            j += ((IJunkEntity) it.next()).getSize();
        }
        return j;
    }

    public final MutableLiveData<List<Object>> getJunkItems() {
        return this.junkItems;
    }

    public final void toggleChildSelected(MenuJunkChild menuJunkChild) {
        Intrinsics.checkNotNullParameter(menuJunkChild, "item");
        menuJunkChild.setSelected(!menuJunkChild.isSelected());
        MenuJunkParent parent = menuJunkChild.getParent();
        List<MenuJunkChild> childList = parent.getChildList();
        // the parent stays selected only while every child is selected
        boolean z = true;
        // A null or empty child list leaves z true, so such a parent ends up selected.
        if (childList != null) {
            Iterator<MenuJunkChild> it = childList.iterator();
            while (it.hasNext()) {
                if (!it.next().isSelected()) {
                    z = false;
                    break;
                }
            }
        }
        parent.setSelected(z);
        refreshTotals();
    }

    public final MutableLiveData<Long> getTotalSize() {
        return this.totalSize;
    }

    public final void toggleParentExpanded(MenuJunkParent menuJunkParent) {
        Intrinsics.checkNotNullParameter(menuJunkParent, "item");
        // No size changes here, but refreshTotals must still run to rebuild the flattened rows
        // that show or hide this group's children.
        menuJunkParent.setExpanded(!menuJunkParent.isExpanded());
        refreshTotals();
    }

    public final void toggleParentSelected(MenuJunkParent menuJunkParent) {
        Intrinsics.checkNotNullParameter(menuJunkParent, "item");
        menuJunkParent.setSelected(!menuJunkParent.isSelected());
        List<MenuJunkChild> childList = menuJunkParent.getChildList();
        if (childList != null) {
            for (MenuJunkChild menuJunkChild : childList) {
                // Children copy the parent's new flag. A partly selected parent holds false, so
                // toggling it selects every child.
                menuJunkChild.setSelected(menuJunkParent.isSelected());
            }
        }
        refreshTotals();
    }

    // flattens parents (plus children of expanded parents) and sums the selected sizes
    public final void refreshTotals() {
        // Rows mix MenuJunkParent and MenuJunkChild objects, hence List<Object>. For example, two
        // groups, the first expanded with two children, give rows P1, c, c, P2.
        ArrayList arrayList = new ArrayList();
        long j = 0;
        for (MenuJunkParent menuJunkParent : getParentList()) {
            arrayList.add(menuJunkParent);
            List<MenuJunkChild> childList = menuJunkParent.getChildList();
            if (childList != null) {
                if (menuJunkParent.isExpanded()) {
                    arrayList.addAll(childList);
                }
                // Counts selected children even in collapsed groups, so the total includes
                // selections that are currently hidden.
                for (MenuJunkChild menuJunkChild : childList) {
                    if (menuJunkChild.isSelected()) {
                        j += menuJunkChild.getJunkEntity().getSize();
                    }
                }
            }
        }
        this.junkItems.setValue(arrayList);
        this.totalSize.setValue(Long.valueOf(j));
    }
}
