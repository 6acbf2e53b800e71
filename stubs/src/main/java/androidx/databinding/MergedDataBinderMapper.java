// Stand-in: androidx.databinding.MergedDataBinderMapper (data-binding runtime, not served): asks each added
// module mapper, and the mappers it depends on, in turn. Mappers added by class name load on first use.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final List<String> mFeatureBindingMappers = new ArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    /** Adds the mapper class "&lt;modulePackage&gt;.DataBinderMapperImpl", loaded when it is first needed. */
    protected void addMapper(String modulePackage) {
        mFeatureBindingMappers.add(modulePackage + ".DataBinderMapperImpl");
    }

    private synchronized List<DataBinderMapper> mappers() {
        for (String name : mFeatureBindingMappers) {
            try {
                Class<?> type = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(type)) {
                    addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance());
                }
            } catch (ClassNotFoundException e) {
                // The module is not part of this build.
            } catch (ReflectiveOperationException e) {
                // This stub throws here, while the library logs the failure and goes on.
                throw new IllegalStateException("cannot create " + name, e);
            }
        }
        // Every named mapper is loaded on the first lookup and the list is then cleared, so a
        // class not found now is never tried again. The library instead asks its loaded mappers
        // first and retries unloaded names on a later miss.
        mFeatureBindingMappers.clear();
        return mMappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
