package app.media;

/** Error codes read from server responses. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /**
     * The code that an error response carries: the code attribute of its error child, or of the
     * response itself when it has no error child; -1 when there is none or it is not a number.
     */
    public static int fromResponse(ProtocolNode response) {
        ProtocolNode error = response.child("error");
        String code = (error != null ? error : response).attribute("code");
        if (code == null) {
            return -1;
        }
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
