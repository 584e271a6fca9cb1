/*
 * Loads X.509 CRLs for a URI and caches them per URI. The cache is a WeakHashMap whose values are
 * WeakReferences, so an entry can disappear whenever it is no longer strongly held. getCachedCrl
 * reuses a cached entry unless one of its CRLs has a next-update date before the given time.
 * Otherwise it fetches afresh, through a JNDI directory lookup in loadCrlsFromUri for one scheme
 * or through a URLConnection for any other. Checked exceptions leave both methods unchanged,
 * through sneakyThrow.
 */
package app.media;

import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URLConnection;
import java.security.cert.CRLException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class CrlLoader {

  /**
   * Static synchronized, so lookups and slow network fetches are serialized across all callers.
   */
  public static synchronized CrlEntry getCachedCrl(
      URI uri,
      CertificateFactory certificateFactory,
      Date time) {
    try {
      Map cache = crlCache;
      // A miss can come from an absent key or from a referent that was already collected; both
      // fall through to a reload.
      Reference cachedRef = (WeakReference) cache.get(uri);
      if (cachedRef != null) {
        CrlEntry entry = (CrlEntry) cachedRef.get();
        if (entry != null) {
          boolean outdated = false;
          Iterator iter = ExceptionFactory.iteratorOf(entry.crls);
          while (iter.hasNext()) {
            X509CRL x509Crl = (X509CRL) iter.next();
            Date nextUpdate = x509Crl.getNextUpdate();
            // A CRL with no next-update date never counts as stale, and one stale CRL forces the
            // whole entry to be reloaded.
            if (nextUpdate != null && nextUpdate.before(time)) {
              outdated = true;
              break;
            }
          }

          if (!outdated) {
            return entry;
          }
        }
      }

      Collection loaded;
      // A match on this fixed scheme string uses the directory lookup; every other scheme is
      // opened as a URL.
      if (uri.getScheme().equals(decodeString(158, 162, -8681))) {
        loaded = loadCrlsFromUri(uri, certificateFactory);
      } else {
        URLConnection connection = uri.toURL().openConnection();
        // Connect and read each time out after 15000 ms.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        InputStream inputStream = connection.getInputStream();
        loaded = certificateFactory.generateCRLs(inputStream);
        inputStream.close();
      }

      ArrayList crls2 = ArrayFactory.toArrayList(loaded);

      CrlEntry newEntry = new CrlEntry();
      ArrayList copy = ArrayFactory.toArrayList(crls2);
      ArrayList crlsCopy = ArrayFactory.toArrayList(copy);
      newEntry.crls = crlsCopy;
      // Only a weak reference is cached, so the entry stays cached only while some caller keeps
      // the returned object.
      cache.put(uri, ArrayFactory.newWeakReference(newEntry));
      return newEntry;
    } catch (Throwable thrown) {
      // sneakyThrow always throws, so this throw only satisfies the compiler; the original
      // Throwable propagates as it was.
      throw sneakyThrow(thrown);
    }
  }

  public static Collection loadCrlsFromUri(
      URI uri,
      CertificateFactory certificateFactory) {
    try {
      // The first entry pairs two fixed strings, and the second maps a fixed key to the full URI
      // string.
      Hashtable environment = new Hashtable();
      environment.put(decodeString(0, 27, -3562), decodeString(27, 59, -1979));
      environment.put(decodeString(59, 83, -4201), uri.toString());
      try {
        DirContext ictx = new InitialDirContext(environment);
        // The empty name addresses the context's own object, so the attributes read are those at
        // the URI itself.
        Attributes attributes = ictx.getAttributes("");
        // If the attribute is absent, get returns null and the next call throws
        // NullPointerException; the outer catch rethrows it.
        Attribute attribute = attributes.get(decodeString(83, 115, -1601));
        Object attrVal = attribute.get();
        // A null value and an empty byte array both end in the same CRLException.
        if (attrVal == null) {
          StringBuilder builder = SharedHelpers.newBuilder();
          throw new CRLException(SharedHelpers.buildMessage(uri, decodeString(115, 137, -8211), builder));
        }
        // The cast assumes a binary attribute; any other value type throws ClassCastException.
        byte[] val = (byte[]) attrVal;
        if (val.length != 0) {
          byte[] binaryData = val;
          InputStream crlInputStream = ArrayFactory2.toInputStream(binaryData);
          return certificateFactory.generateCRLs(crlInputStream);
        }
        StringBuilder builder = SharedHelpers.newBuilder();
        throw new CRLException(SharedHelpers.buildMessage(uri, decodeString(115, 137, -8211), builder));
      } catch (NamingException e) {
        StringBuilder builder = SharedHelpers.newBuilder();
        ArrayFiller.appendWithUri(uri, decodeString(137, 158, -423), builder);
        throw new CRLException(builder.toString(), e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      chars[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(chars);
  }

  private static short[] encodedStrings = new short[]{
    -3460, -3465, -3488, -3465, -3528, -3464, -3465, -3461, -3457, -3464, -3471, -3528, -3472, -3465, -3467, -3486, -3463, -3484, -3473, -3528, -3457, -3464, -3457, -3486, -3457, -3465, -3462, -2010, -2006, -2008, -1941, -1994, -2000, -2005, -1941, -2001, -2005, -2015, -2004, -1941, -2007, -2015, -2012, -1995, -1941, -2039, -2015, -2012, -1995, -2042, -1999, -1987, -2045, -2012, -2010, -1999, -2006, -1993, -1988, -4099, -4106, -4127, -4106, -4167, -4103, -4106, -4102, -4098, -4103, -4112, -4167, -4121, -4123, -4104, -4127, -4098, -4109, -4110, -4123, -4167, -4126, -4123, -4101, -1572, -1574, -1587, -1589, -1578, -1575, -1578, -1572, -1570, -1589, -1574, -1555, -1574, -1591, -1584, -1572, -1570, -1589, -1578, -1584, -1583, -1549, -1578, -1588, -1589, -1660, -1571, -1578, -1583, -1570, -1587, -1594, -8317, -8318, -8243, -8274, -8257, -8287, -8243, -8289, -8312, -8295, -8296, -8289, -8317, -8312, -8311, -8243, -8309, -8289, -8318, -8320, -8233, -8243, -464, -470, -470, -468, -452, -391, -454, -458, -457, -457, -452, -454, -467, -464, -457, -450, -391, -467, -458, -413, -391, -8581, -8589, -8586, -8601
  };

  /**
   * Every access in this class happens inside the synchronized method, and the wrapper also guards
   * direct use of this public field.
   */
  public static Map crlCache = Collections.synchronizedMap(new WeakHashMap());
}
