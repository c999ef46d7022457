// Replaces the outside image-loading library's registry of model loader factories (its package "loader").
package loader;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds a factory for each pair of model type and data type and builds loaders through them,
 * handing itself on so that a loader can chain to the loader of another model type.
 */
public class LoaderRegistry {
    public Context context;
    public ArrayList<Entry> entries = new ArrayList<>();

    public static class Entry {
        public final Class<?> modelClass;
        public final Class<?> dataClass;
        public final LoaderFactory<?, ?> factory;

        public Entry(Class<?> modelClass, Class<?> dataClass, LoaderFactory<?, ?> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    public <T, Y> void register(Class<T> modelClass, Class<Y> dataClass, LoaderFactory<T, Y> factory) {
        entries.add(new Entry(modelClass, dataClass, factory));
    }

    /**
     * The loader of the first factory registered for a supertype of modelClass and for dataClass
     * (a Uri model's class is a subclass of Uri), or null when none is.
     */
    @SuppressWarnings("unchecked")
    public <T, Y> DataLoader<T, Y> loaderFor(Class<T> modelClass, Class<Y> dataClass) {
        for (Entry entry : entries) {
            if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass == dataClass) {
                return ((LoaderFactory<T, Y>) entry.factory).build(context, this);
            }
        }
        return null;
    }
}
