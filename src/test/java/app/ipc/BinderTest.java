/*
 * Exercises the binder helpers. RemoteProxy prepares a data parcel with an interface token and
 * sends the transaction. RemoteStub checks that token before it passes the call to
 * handleTransaction. An exception written into a reply is rethrown on the caller's side, and
 * BinderWriter writes a binder or null into a parcel.
 */
package app.ipc;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {
    /**
     * Records the transaction code joined to the string it reads, so a test can see what reached
     * the stub.
     */
    static class Echo extends RemoteStub {
        String got;

        Echo() {
            // The descriptor that the stub reports and checks incoming tokens against.
            super("app.Echo");
        }

        @Override
        public boolean handleTransaction(int code, Parcel data) {
            got = code + data.readString();
            return true;
        }
    }

    @Test
    public void proxyTransactsWithStub() throws Exception {
        Echo stub = new Echo();
        // The parcel from obtainData already holds the token, so the caller writes only its own
        // arguments after it.
        Parcel data = new RemoteProxy(stub, "app.Echo").obtainData();
        data.writeString("hi");
        // transactAndRead returns the reply parcel, and the caller recycles it.
        new RemoteProxy(stub, "app.Echo").transactAndRead(7, data).recycle();
        assertEquals("7hi", stub.got);
        // An empty data parcel shows the proxy released the request parcel, so a caller must not
        // reuse it.
        assertEquals(0, data.dataSize());

        Parcel reply = Parcel.obtain();
        // The stub answers the standard interface query with its descriptor.
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals("app.Echo", reply.readString());

        stub.got = null;
        RemoteProxy wrong = new RemoteProxy(stub, "app.Other");
        // With a mismatched token the stub throws SecurityException before handleTransaction runs,
        // so got stays null.
        assertThrows(SecurityException.class, () -> wrong.transactAndRead(7, wrong.obtainData()));
        assertNull(stub.got);
    }

    @Test
    public void replyExceptionIsRethrown() {
        Binder failing = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The reply carries the exception, and the proxy rethrows it with the same type
                // and message.
                reply.writeException(new IllegalStateException("busy"));
                return true;
            }
        };
        RemoteProxy proxy = new RemoteProxy(failing, "x");
        assertEquals("busy", assertThrows(IllegalStateException.class,
                () -> proxy.transactAndRead(1, proxy.obtainData())).getMessage());
    }

    @Test
    public void writesBinderOrNull() {
        Echo stub = new Echo();
        Parcel p = Parcel.obtain();
        // A null binder is written as a readable null, so reads stay in step with writes.
        BinderWriter.writeBinder(p, null);
        BinderWriter.writeBinder(p, stub);
        p.setDataPosition(0);
        assertNull(p.readStrongBinder());
        assertSame(stub, p.readStrongBinder());
    }
}
