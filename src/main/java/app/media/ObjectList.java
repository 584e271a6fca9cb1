/*
 * Keeps elements in insertion order in an array whose capacity defaults to ten. add grows the
 * array to about one and a half times the needed size, and get reads by index below size.
 */
package app.media;

/**
 * Growable array of non-null Asn1Element items. toArray may hand out the backing array itself,
 * and shared then makes the next add copy it before writing.
 */
public class ObjectList {
    private static short[] ENCODED = {1910, 1848, 1855, 1848, 1829, 1848, 1840, 1853, 1810, 1840, 1825, 1840, 1842, 1848,
            1829, 1832, 1910, 1905, 1852, 1828, 1826, 1829, 1905, 1855, 1854, 1829, 1905, 1843, 1844, 1905, 1855, 1844,
            1846, 1840, 1829, 1848, 1831, 1844, -691, -685, -688, -691, -10095, -10029, -10022, -10029, -10021, -10029,
            -10024, -10046, -10095, -10090, -10027, -10025, -10024, -10024, -10023, -10046, -10090, -10028, -10029,
            -10090, -10024, -10045, -10022, -10022};

	/**
	 * Shared zero-length array, returned for empty results and used as storage when the capacity
	 * is 0.
	 */
	public static final Asn1Element[] EMPTY = new Asn1Element[0];

    public Asn1Element[] elements;
    public int size;
    public boolean shared;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }
	
    public ObjectList() {
		this(10);
    }
	
    /**
     * A negative capacity throws; zero avoids an allocation by starting on EMPTY.
     */
    public ObjectList(int n) {
		if (n < 0)
			throw SharedHelpers.newIllegalArgumentException(decode(0, 38, 1873));
		elements = n == 0 ? EMPTY : new Asn1Element[n];
		size = 0;
		shared = false;
    }
	
	public static Asn1Element[] copyOf(Asn1Element[] original) {
		int length = original.length;
        // Returns EMPTY instead of a new empty array; otherwise returns a shallow clone.
        return length < 1 ? EMPTY : original.clone();
    }
	
	public Asn1Element get(int index) {
		int size = this.size;
		// Only the upper bound is checked here; a negative index fails on the array access itself.
		if (index >= size) {
			StringBuilder builder = StringBuilders.newWith(index);
			throw AndroidUtils.newArrayIndexException(decode(38, 42, -659), builder, size);
		}
		return elements[index];
	}
	
	public void add(Asn1Element object){
		if(object == null){
			throw SharedHelpers.newNullPointerException(decode(42, 66, -10058));
		}
        Asn1Element[] a = elements;
        int length = a.length;
        int next = size + 1;
        // Copies when the array has been handed out or is full. Example: with 10 of 10 slots used,
        // next is 11 and the new array has max(10, 11 + 5) = 16 slots; from EMPTY, the first add
        // allocates 1.
        if (shared | next > length) {
			Asn1Element[] b = elements = new Asn1Element[Math.max(length, next + (next >> 1))];
			System.arraycopy(a, 0, b, 0, size);
			shared = false;
			a = b;
		}
        a[size] = object;
        size = next;
    }
	
	public Asn1Element[] toArray() {
        Asn1Element[] result;
        int size = this.size;
        if (size == 0) {
            result = EMPTY;
        } else {
            Asn1Element[] es = this.elements;
            // An exactly full array is returned as is and marked shared; a partly filled one is
            // trimmed into a new array, which leaves shared unchanged.
            if (es.length == size){
				shared = true;
                result = es;
            } else {
                result = new Asn1Element[size];
                System.arraycopy(es, 0, result, 0, size);
            }
        }
        return result;
    }
}
