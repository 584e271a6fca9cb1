package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeapDumpScrubTest {
    @Test
    public void zeroesPrimitiveValuesAndKeepsIdsAndLayout() throws Exception {
        scrub(1);
    }

    @Test
    public void scrubsAnInstanceWhoseClassHasNoClassDump() throws Exception {
        scrub(9);
    }

    private static void scrub(int instanceClassId) throws Exception {
        File dump = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app.hprof");
        Files.write(dump.toPath(), dump(instanceClassId, 0x11223344, 0xCAFEBABE, new byte[] {'h', 'i'}));
        Activity screen = Screens.tap(Screens.launch(), "Scrub a heap dump");
        Screens.type(screen, "Heap dump file", dump.getPath());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Scrubbed copy: " + dump.getPath() + ".scrubbed, 134 bytes, 1 classes", result);
        assertArrayEquals(dump(instanceClassId, 0, 0, new byte[2]), Files.readAllBytes(new File(dump.getPath() + ".scrubbed").toPath()));
    }

    /** A heap dump with 4-byte ids: class 1 with an int static and an int field, one instance of the given class, one byte array. */
    private static byte[] dump(int instanceClassId, int staticValue, int fieldValue, byte[] array) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBytes("JAVA PROFILE 1.0.3\0");
        out.writeInt(4);
        out.writeLong(0);
        out.writeByte(0x0C);
        out.writeInt(0);
        out.writeInt(94);
        out.writeByte(0x20);
        out.writeInt(1);
        out.writeInt(0);
        for (int i = 0; i < 6; i++) out.writeInt(0);
        out.writeInt(4);
        out.writeShort(0);
        out.writeShort(1);
        out.writeInt(2);
        out.writeByte(10);
        out.writeInt(staticValue);
        out.writeShort(1);
        out.writeInt(3);
        out.writeByte(10);
        out.writeByte(0x21);
        out.writeInt(5);
        out.writeInt(0);
        out.writeInt(instanceClassId);
        out.writeInt(4);
        out.writeInt(fieldValue);
        out.writeByte(0x23);
        out.writeInt(6);
        out.writeInt(0);
        out.writeInt(array.length);
        out.writeByte(8);
        out.write(array);
        return bytes.toByteArray();
    }
}
