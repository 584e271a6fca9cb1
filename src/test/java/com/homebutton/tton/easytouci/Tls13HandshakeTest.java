package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.media.ByteCodec;
import app.media.CipherState;
import app.media.HandshakeState;
import app.media.KeyDeriver;
import app.media.KeyParams;
import app.media.RecordWriter;
import app.media.TlsSession;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tls13HandshakeTest {
    private static final KeyDeriver HKDF = new KeyDeriver();
    private static final KeyParams SIZES = new KeyParams(new TlsSession(), null, 32);

    private static byte[] bytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

    private static String hex(byte[] bytes) {
        return ByteCodec.toHex(bytes).replace(" ", "").trim();
    }

    private static byte[] hash(byte[]... messages) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (byte[] message : messages) digest.update(message);
        return digest.digest();
    }

    private static byte[] expand(byte[] secret, String label, byte[] context) {
        return ByteCodec.sealMessage(HKDF, SIZES, label, context, secret);
    }

    private static String keys(byte[] trafficSecret) {
        return ByteCodec.toHex(HandshakeState.deriveKey(HKDF, trafficSecret)).trim() + ", IV: "
                + ByteCodec.toHex(HandshakeState.deriveIv(HKDF, trafficSecret)).trim();
    }

    @Test
    public void resumesWithThePskVerifiesTheServersFinishedAndSetsTheTrafficKeys() throws Exception {
        byte[] clientKey = new byte[32], serverKey = new byte[32], psk = new byte[32];
        for (int i = 0; i < 32; i++) {
            clientKey[i] = (byte) (i + 1);
            serverKey[i] = (byte) (0x40 + i);
            psk[i] = (byte) (0x80 + i);
        }
        byte[] clientShare = new byte[32], serverShare = new byte[32], shared = new byte[32];
        X25519.generatePublicKey(clientKey, 0, clientShare, 0);
        X25519.generatePublicKey(serverKey, 0, serverShare, 0);
        X25519.calculateAgreement(serverKey, 0, clientShare, 0, shared, 0);

        // session id a1a2a3a4, TLS_AES_128_GCM_SHA256
        byte[] clientHello = bytes("0100002f0303" + "22".repeat(32) + "04a1a2a3a4" + "000213010100" + "0000");
        // supported_versions TLS 1.3, key_share x25519, pre_shared_key identity 0
        byte[] serverHello = bytes("020000600303" + "11".repeat(32) + "04a1a2a3a4" + "1301" + "00" + "0034"
                + "002b00020304" + "00330024001d0020" + hex(serverShare) + "002900020000");
        byte[] extensions = bytes("080000020000");

        byte[] early = HKDF.extract(new byte[32], psk);
        byte[] handshake = HKDF.extract(expand(early, "derived", hash()), shared);
        byte[] serverHandshake = expand(handshake, "s hs traffic", hash(clientHello, serverHello));
        byte[] finished = bytes("14000020" + hex(ByteCodec.hmac("SHA-256", expand(serverHandshake, "finished", new byte[0]),
                hash(clientHello, serverHello, extensions))));
        CipherState state = new CipherState(0);
        state.init(HandshakeState.deriveKey(HKDF, serverHandshake), HandshakeState.deriveIv(HKDF, serverHandshake));
        ByteArrayOutputStream sealed = new ByteArrayOutputStream();
        RecordWriter writer = new RecordWriter(sealed, state);
        writer.write(extensions, 0, extensions.length, (byte) 22);
        writer.write(finished, 0, finished.length, (byte) 22);

        byte[] master = HKDF.extract(expand(handshake, "derived", hash()), new byte[32]);
        byte[] transcript = hash(clientHello, serverHello, extensions, finished);

        Activity screen = Screens.tap(Screens.launch(), "Run a TLS 1.3 handshake");
        Screens.type(screen, "Client key, resumption PSK, ClientHello, then the server's records (hex)", hex(clientKey) + ", "
                + hex(psk) + ", " + hex(clientHello) + ", 1603030064" + hex(serverHello) + hex(sealed.toByteArray()));
        assertEquals("Resumed: true, server Finished verified\nClient traffic key: " + keys(expand(master, "c ap traffic", transcript))
                        + "\nServer traffic key: " + keys(expand(master, "s ap traffic", transcript)),
                Screens.texts(Screens.tap(screen, "Run")).get(3));
    }
}
