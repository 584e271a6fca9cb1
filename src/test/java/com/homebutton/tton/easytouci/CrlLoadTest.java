package com.homebutton.tton.easytouci;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrlLoadTest {
    /** A CRL of the CA "Test CA" that revokes serial 1234 (hex), next update in 2126. */
    private static final String CRL = "MIHCMGoCAQEwCgYIKoZIzj0EAwIwEjEQMA4GA1UEAwwHVGVzdCBDQRcNMjYxMjE1MTQ0MjUxWhgPMjEyNjExMjExNDQyNTFaMBUwEwICEjQXDTI2"
            + "MTIxNTE0NDI1MVqgDjAMMAoGA1UdFAQDAgEBMAoGCCqGSM49BAMCA0gAMEUCIQDhK+1pwL2X+YwMeUF+lMtWqzJXAfwNDaEkvTmB4SQSCwIgcNgJ"
            + "WG4qw3lrg8bxBz9DBuw2z2NKg8isPOrekZva3kU=";

    @Test
    public void loadsTheListAndShowsItsRevokedSerials() throws Exception {
        File file = File.createTempFile("test", ".crl");
        Files.write(file.toPath(), Base64.getDecoder().decode(CRL));
        Activity screen = Screens.tap(Screens.launch(), "Load a certificate revocation list");
        Screens.type(screen, "CRL address (URI)", file.toURI().toString());
        String result = Screens.texts(Screens.tap(screen, "Run")).get(3);
        assertEquals("Issuer: CN=Test CA\nNext update: " + new java.util.Date(4950945771000L) + "\nRevoked: 1234", result);
    }
}
