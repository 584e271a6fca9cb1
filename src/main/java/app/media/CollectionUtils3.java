package app.media;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Shared collection and failure helpers of the media code.
 */
public final class CollectionUtils3 {
    private CollectionUtils3() {
    }

    public static Bundle newBundle() {
        return new Bundle();
    }

    public static ArrayList newList(int capacity) {
        return new ArrayList(capacity);
    }

    public static ArrayList newArrayListWithCapacity(int capacity) {
        return new ArrayList(capacity);
    }

    public static ArrayList newArrayList(Collection items) {
        return new ArrayList(items);
    }

    /** A sorted copy of the strings. */
    public static ArrayList copyList(Collection strings) {
        ArrayList copy = new ArrayList(strings);
        Collections.sort(copy);
        return copy;
    }

    public static LinkedHashSet newLinkedHashSet() {
        return new LinkedHashSet();
    }

    public static List orEmpty(List list) {
        return list == null ? Collections.emptyList() : list;
    }

    public static Object[] newArgs() {
        return new Object[2];
    }

    public static Object[] singleArgArray() {
        return new Object[1];
    }

    /** A failed result that carries {@code error}: a FailedCall, which ResultErrors reads. */
    public static Object createFailure(Throwable error) {
        return new FailedCall(error);
    }

    public static Object failureOf(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    public static IllegalStateException unexpectedType() {
        return new IllegalStateException();
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static int finishHash(int hash, boolean value) {
        return hash * 31 + (value ? 1231 : 1237);
    }

    public static int hashBoolean(boolean value) {
        return value ? 1231 : 1237;
    }
}
