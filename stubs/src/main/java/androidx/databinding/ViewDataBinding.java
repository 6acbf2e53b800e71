// Stand-in: androidx.databinding.ViewDataBinding (data-binding runtime, not served). It maps the views of an
// inflated layout by "layout/<name>_0" and "binding_N" tags, by id and by included-layout tag, keeps the
// binding of a root view, and runs pending bindings on the main thread or on executePendingBindings().
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    /**
     * This stub keeps root bindings in a weak map keyed by view, while the library stores the
     * binding as a tag on the root view.
     */
    private static final Map<View, ViewDataBinding> ROOT_BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    protected final Object mBindingComponent;
    private final List<ViewDataBinding> mContained = new ArrayList<>();
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        synchronized (ViewDataBinding.this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    /**
     * This stub ignores localFieldCount, while the library uses it to size its array of field
     * observers.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * This stub only stores the owner. The library also observes the owner's lifecycle and holds
     * rebinds until it is started.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (ROOT_BINDINGS) {
            return view == null ? null : ROOT_BINDINGS.get(view);
        }
    }

    protected void setRootTag(View view) {
        synchronized (ROOT_BINDINGS) {
            ROOT_BINDINGS.put(view, this);
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
            mContained.add(included);
        }
    }

    /** Tells the binding that contains this one that a property changed, as an observed field. */
    public void notifyPropertyChanged(int fieldId) {
        ViewDataBinding parent = mContainingBinding;
        if (parent != null && parent.onFieldChange(parent.mContained.indexOf(this), this, fieldId)) {
            parent.requestRebind();
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This stub always posts to a main-thread Handler, while the library uses a Choreographer
        // frame callback on API 16 and up.
        MAIN.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /**
     * This stub only checks hasPendingBindings. The library also defers a call made while bindings
     * are already executing.
     */
    private void executeBindingsInternal() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Here executeBindings and invalidateAll are empty and hasPendingBindings is false, while the
     * library declares all three abstract. Unless a subclass overrides them,
     * executePendingBindings does nothing.
     */
    public void executeBindings() {
    }

    public void invalidateAll() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * This stub returns false here and in setVariable, while the library declares both abstract.
     * So notifyPropertyChanged never requests a rebind unless the containing binding overrides
     * onFieldChange.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(Object bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)
                && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring("layout/".length(), childTag.length() - 2);
                    String[] layouts = includes.layouts[indexInIncludes];
                    for (int j = 0; layouts != null && j < layouts.length; j++) {
                        if (name.equals(layouts[j])) {
                            int index = includes.indexes[indexInIncludes][j];
                            if (bindings[index] == null) {
                                bindings[index] = DataBindingUtil.bind((DataBindingComponent) bindingComponent,
                                        child, includes.layoutIds[indexInIncludes][j]);
                            }
                            isInclude = true;
                            break;
                        }
                    }
                }
            }
            if (!isInclude) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The layouts included under the view at each binding index. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
