/*
 * Fixes the result type to InputStream, leaving the model type T open.
 */
package app.stream;

import loader.DataLoader;

import java.io.InputStream;

public interface StreamLoader<T> extends DataLoader<T, InputStream> {
}
