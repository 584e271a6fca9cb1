package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.nio.ByteBuffer;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TlsRecordTest {
    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b));
        return out.toString();
    }

    @Test
    public void decryptsAHandshakeRecordIntoItsMessage() throws Exception {
        byte[] key = new byte[16];
        byte[] iv = new byte[12];
        for (int i = 0; i < 16; i++) key[i] = (byte) i;
        for (int i = 0; i < 12; i++) iv[i] = (byte) (0xa0 + i);
        // a Finished message, its inner content type (handshake, 22) and two bytes of padding
        byte[] inner = {20, 0, 0, 4, 1, 2, 3, 4, 22, 0, 0};
        byte[] header = {23, 3, 3, 0, (byte) (inner.length + 16)};
        Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
        gcm.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        gcm.updateAAD(header);
        byte[] sealed = gcm.doFinal(inner);
        String record = hex(ByteBuffer.allocate(5 + sealed.length).put(header).put(sealed).array());

        Activity screen = Screens.tap(Screens.launch(), "Decrypt a TLS 1.3 record");
        Screens.type(screen, "Key, IV, then the record (hex)", hex(key) + ", " + hex(iv) + ", " + record);
        assertEquals("FinishedMessage: 14 00 00 04 01 02 03 04", Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}
