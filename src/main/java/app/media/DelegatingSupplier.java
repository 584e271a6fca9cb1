/*
 * Supplies a value chosen by an integer kind tag: the constructor stores a target and a kind, and
 * get() switches on the kind. Kind 2 builds a shared CountryCodeResolver from a Context. Kinds 4
 * and 5 read from a holder, kind 6 calls a provider, and kind 7 initializes a lifecycle object
 * before creating a new value. Any other kind returns the target unchanged. The kind-2 resolver is
 * created once under a class lock and cached in a static field, so later calls reuse it whatever
 * context they pass.
 */
package app.media;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Locale;

public class DelegatingSupplier implements Supplier {

    /**
     * Cast in get() to the type the kind requires (Context for 2, ValueHolder2 for 4 and 5,
     * CacheHolderProvider for 6, Lifecycle3 for 7), so a mismatched pairing throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Values other than 2, 4, 5, 6 and 7 fall to the default branch, which returns target itself.
     */
    public final int kind;

    private static short[] encoded;
    static {
        encoded = new short[]{-29420, -29428, -29429, -29430, -29439};
    }

    // XOR-decodes the slice [start, end) of the encoded table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public DelegatingSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2:
                Context context = (Context) this.target;
                CountryCodeResolver resolver;
                // Holding the class lock across the null check and the store to the static field
                // means callers of this method build at most one resolver and all receive the same
                // instance.
                synchronized (CountryCodeResolver.class) {
                    resolver = CountryCodeResolver.instance;
                    if (resolver == null) {
                        String str;
                        // The country string falls back in order: with no context, the default
                        // locale is used. Otherwise the telephony network country is used, and the
                        // default locale is used again when that service is missing or returns an
                        // empty string.
                        if (context == null) {
                            str = Locale.getDefault().getCountry();
                        } else {
                            context.getApplicationContext();
                            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(decode(0, 5, -29340));
                            if (telephonyManager != null) {
                                str = telephonyManager.getNetworkCountryIso();
                                if (TextUtils.isEmpty(str)) {
                                    str = Locale.getDefault().getCountry();
                                }
                            } else {
                                str = Locale.getDefault().getCountry();
                            }
                        }
                        // Scans for the first lowercase ASCII letter, then flips bit 32 on it and
                        // on every later lowercase letter, so "us" becomes "US". A string with no
                        // lowercase letters makes no copy at all.
                        int length = str.length();
                        int i = 0;
                        while (i < length) {
                            char charAt = str.charAt(i);
                            if (charAt < 'a' || charAt > 'z') {
                                i++;
                            } else {
                                char[] charArray = str.toCharArray();
                                while (i < length) {
                                    char c = charArray[i];
                                    if (c >= 'a' && c <= 'z') {
                                        charArray[i] = (char) (c ^ 32);
                                    }
                                    i++;
                                }
                                // The upper-cased copy is built but not used.
                                String.valueOf(charArray);
                            }
                        }
                        // The map gets key 0 set to 1000000 via putLong. Keys 2, 3, 4, 5, 10, 9
                        // and 7 are each passed a defaults list and index 2 from this array. Key 7
                        // reuses the key-2 list and index.
                        int[] indices = new int[]{2, 2, 2, 2, 2, 2};
                        HashMap map = ExceptionFactory2.newHashMap(8);
                        CollectionFactory.putLong(0, map, 1000000L);
                        Integer firstKey = Integer.valueOf(2);
                        ImmutableList immutableList = CountryCodeResolver.type2Defaults;
                        ArrayUtil.putListItem(firstKey, map, immutableList, indices[0]);
                        ArrayUtil.putListItem(Integer.valueOf(3), map, CountryCodeResolver.type3Defaults, indices[1]);
                        ArrayUtil.putListItem(Integer.valueOf(4), map, CountryCodeResolver.type4Defaults, indices[2]);
                        ArrayUtil.putListItem(Integer.valueOf(5), map, CountryCodeResolver.type5Defaults, indices[3]);
                        ArrayUtil.putListItem(Integer.valueOf(10), map, CountryCodeResolver.type10Defaults, indices[4]);
                        ArrayUtil.putListItem(Integer.valueOf(9), map, CountryCodeResolver.type9Defaults, indices[5]);
                        ArrayUtil.putListItem(Integer.valueOf(7), map, immutableList, indices[0]);
                        resolver = new CountryCodeResolver(HDx.INSTANCE, map);
                        // Stored before the lock is released, so the next caller finds it non-null
                        // and skips construction.
                        CountryCodeResolver.instance = resolver;
                    }
                }
                return resolver;
            case 4:
                return ValueHolder2.secondValue((ValueHolder2) this.target);
            case 5:
                return ValueHolder2.firstValue((ValueHolder2) this.target);
            case 6:
                return ((CacheHolderProvider) this.target).get();
            case 7:
                // Initialization runs on every kind-7 call, not once, and always before the new
                // value is created.
                Lifecycle3.initialize((Lifecycle3) this.target);
                return _2ma.create();
            default:
                return this.target;
        }
    }
}
