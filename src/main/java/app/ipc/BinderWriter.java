/*
 * Writes an IInterface into a Parcel as its binder, or a null binder when the interface is null.
 */
package app.ipc;

import android.os.IInterface;
import android.os.Parcel;

public final class BinderWriter {
    static {
        BinderWriter.class.getClassLoader();
    }

    public static void writeBinder(final Parcel parcel, final IInterface iInterface) {
        parcel.writeStrongBinder((iInterface == null) ? null : iInterface.asBinder());
    }
}
