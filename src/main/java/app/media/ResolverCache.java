/*
 * Resolves a string key through a TaskInvoker. The invoker is built on the first lookup from the
 * map given at construction and default RuntimeOptions, then kept in the resolver field for reuse.
 * A LookupException from the invoker becomes a null result.
 */
package app.media;

import java.util.Map;

public final class ResolverCache {
	private static short[] encodedValues = {-1305, -1282, -1310, -1309, -1363, -1310, -1297, -1305, -1304, -1298, -1287, -1363,
            -1298, -1300, -1309, -1363, -1309, -1310, -1287, -1363, -1297, -1304, -1363, -1309, -1288, -1311, -1311};
	public TaskInvoker resolver;
	public final Map values;
	
	// XOR-decodes the encoded characters in [i, i2) with key i3
	static private String decodeString(int i, int i2, int i3) {
        char[] charArray2 = new char[i2 - i];
        for (int i4 = 0; i4 < charArray2.length; i4++) {
            charArray2[i4] = (char) (encodedValues[i + i4] ^ i3);
        }
        return new String(charArray2);
    }

	public ResolverCache(Map map) {
		values = map;
		
	}
	
	public final Object lookup(String tokensJoint) {
		Checks.notNull(tokensJoint, 0);
		Object obj = null;
		TaskInvoker resolverHandler = this.resolver;
		if (resolverHandler == null) {
			Map map = this.values;
			RuntimeOptions options = RuntimeOptions.createDefault();
			// A null map throws here before any invoker is stored, so resolver stays null and
			// every later lookup reaches this check again.
			if (map == null) {
				throw Util.newException(decodeString(0, 27, -1395));
			}
			TaskInvoker resolverHandler2 = new TaskInvoker(options, map);
			this.resolver = resolverHandler2;
			resolverHandler = resolverHandler2;
		}
		try {
			obj = resolverHandler.invoke(tokensJoint);
		}catch(LookupException e) {
			// a failed lookup yields null
		}
		
		return obj;
	}

}
