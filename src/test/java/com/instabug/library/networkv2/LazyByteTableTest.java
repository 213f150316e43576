/*
 * Checks that LazyByteTable builds its byte array on first use, stores that very array in
 * DecoderHolder.instance, and returns the same object on later calls.
 */
package com.instabug.library.networkv2;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertSame;

import com.instabug.library.networkv2.authorization.ispx.DecoderHolder;
import com.instabug.library.networkv2.authorization.ispx.LazyByteTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LazyByteTableTest {

    @Test
    public void tableIsBuiltOnceIntoTheHolderAndReused() {
        byte[] table = LazyByteTable.INSTANCE.getCachedBytes();
        // assertSame compares identity, so a copy with equal contents would fail.
        assertSame(table, DecoderHolder.instance);
        assertSame(table, LazyByteTable.INSTANCE.getCachedBytes());
    }
}
