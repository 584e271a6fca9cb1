/*
 * Base for chained service exceptions. Callers either supply message, cause, code, parsed errors
 * and event name directly, or pass an array of causes. In the array form, the message gets the
 * first cause's text appended, and the causes are nested into one chain from the last element back
 * to the first. getMessage and getCause return the stored values.
 */
package app.media;

public class ServiceException extends AppException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {5910, 5913, 5916, 5904, 5915, 5889, 825, 893, 876, 892, 825, 877, 886, 803, 825, 65, 67,
               87, 81, 71, 70, 2, 64, 91, 2, 2930, 2938, 2919, 2866, 2927, 2942, 2925, 2924, 2934, 2929, 2936, 2866, 2937,
               2942, 2934, 2931, 2922, 2925, 2938};
     public final String message;
     public final Throwable cause;
     /**
      * Kept as given and also passed to AppException.
      */
     public final int code;
     public final Object parsedErrors;
     public final String eventName;

     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public ServiceException(Object parsedErrors, String message, String eventName, Throwable throwable, int code) {
          // The second AppException argument is always the decoded text from entries 0 to 5.
          super(message, ServiceException.decode(0, 6, 5973), eventName, throwable, code);
          this.message = message;
          this.cause = throwable;
          this.code = code;
          this.parsedErrors = parsedErrors;
          this.eventName = eventName;
     }

     public ServiceException(String message, String eventName, Throwable[] causes, int code) {
          // causes must hold at least one element, since messageOf reads causes[0]; parsedErrors
          // is null on this path.
          this(null, ServiceException.messageOf(message, causes), eventName, ServiceException.chainOf(causes), code);
     }

     private static String messageOf(String message, Throwable[] causes) {
          // Builds message, then a decoded separator, then the text of the first cause.
          StringBuilder stringBuilder = SharedHelpers.builderOf(message).append(ServiceException.decode(6, 15, 793));
          return ThrowableStrings.appendThrowableAndBuild(causes[0], stringBuilder);
     }

     // Wraps the causes from last to first, each earlier one becoming a new link around the later ones.
     private static Throwable chainOf(Throwable[] causes) {
          // Stays null when the array is empty.
          Throwable throwable = null;
          int last = causes.length - 1;
          if (last >= 0) {
               // With one element, that element is returned unchanged, even if it is null.
               throwable = causes[last];
               int next = last - 1;
               while (next >= 0) {
                    // next-- yields the current index and moves on to the earlier element.
                    int index = next--;
                    Throwable current = causes[index];
                    StringBuilder stringBuilder = SharedHelpers.newBuilder().append(ServiceException.decode(15, 25, 34));
                    // A null cause contributes null to the link text instead of a message.
                    String linkMessage = SharedHelpers.appendAndBuild(current != null ? current.getMessage() : null, stringBuilder);
                    // Example with {a, b, c}: first b wraps c, then a wraps that link, so the
                    // result is link(a) → link(b) → c. Every link uses code 417 and null
                    // parsedErrors.
                    throwable = new ServiceException(null, linkMessage, ServiceException.decode(25, 44, 2847), throwable, 417);
               }
          }
          return throwable;
     }

     @Override
     public Throwable getCause() {
          // Returns the chain from chainOf, or the throwable given to the first constructor.
          return this.cause;
     }

     @Override
     public String getMessage() {
          return this.message;
     }
}
