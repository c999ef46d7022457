// Replaces the outside image-loading library's bounded model cache (its package "loader").
package loader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map keyed by model, width and height that holds at most maxSize entries; adding past that drops
 * the least recently used entry.
 */
public class SizedCache<A, B> {
    public final int maxSize;
    public final LinkedHashMap<Key, B> map;

    public SizedCache(int maxSize) {
        this.maxSize = maxSize;
        // access order: get() moves an entry to the most recently used end
        this.map = new LinkedHashMap<Key, B>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Key, B> eldest) {
                return size() > SizedCache.this.maxSize;
            }
        };
    }

    public static class Key {
        public final Object model;
        public final int width;
        public final int height;

        public Key(Object model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Key)) return false;
            Key key = (Key) other;
            return model.equals(key.model) && width == key.width && height == key.height;
        }

        @Override
        public int hashCode() {
            return (model.hashCode() * 31 + width) * 31 + height;
        }
    }

    public synchronized B get(A model, int width, int height) {
        return map.get(new Key(model, width, height));
    }

    public synchronized void put(A model, int width, int height, B value) {
        map.put(new Key(model, width, height), value);
    }
}
