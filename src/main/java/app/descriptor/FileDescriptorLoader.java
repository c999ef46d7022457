/*
 * Fixes the result type to ParcelFileDescriptor, leaving only the model type open.
 */
package app.descriptor;

import loader.DataLoader;

import android.os.ParcelFileDescriptor;

public interface FileDescriptorLoader<T> extends DataLoader<T, ParcelFileDescriptor> {
}
