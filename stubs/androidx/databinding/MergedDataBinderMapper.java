// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime), which
// Maven Central does not serve. A replacement written from this app's callers; only what they use.
package androidx.databinding;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks every known mapper in turn. The build normally generates a class that registers the app's
 * mapper; nothing generates it here, so the app's mapper is found by name: the class
 * {@code <package name>.DataBinderMapperImpl}, plus (recursively) the mappers it depends on.
 */
final class MergedDataBinderMapper extends DataBinderMapper {

    private static final List<DataBinderMapper> mappers = new ArrayList<>();
    private static final Set<Class<?>> mapperClasses = new HashSet<>();
    private static final Set<String> loadedPackages = new HashSet<>();

    static final MergedDataBinderMapper INSTANCE = new MergedDataBinderMapper();

    private MergedDataBinderMapper() {
    }

    /** Loads the mapper of the context's package the first time that package is seen. */
    void loadFor(Context context) {
        String packageName = context.getPackageName();
        synchronized (mappers) {
            if (!loadedPackages.add(packageName)) {
                return;
            }
            try {
                // Unlike the library, whose generated registration names each module's mapper by
                // its code package, this looks the mapper up under the application package name
                // from the context. So an app whose package name differs from its code package
                // gets no mapper here, and every binding comes back null.
                Class<?> cls = Class.forName(packageName + ".DataBinderMapperImpl", true, MergedDataBinderMapper.class.getClassLoader());
                if (DataBinderMapper.class.isAssignableFrom(cls)) {
                    addMapper((DataBinderMapper) cls.getDeclaredConstructor().newInstance());
                }
            } catch (ClassNotFoundException e) {
                // this package has no bindings: nothing to add
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create the data binder mapper of " + packageName, e);
            }
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (mapperClasses.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    private List<DataBinderMapper> snapshot() {
        synchronized (mappers) {
            return new ArrayList<>(mappers);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : snapshot()) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : snapshot()) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
