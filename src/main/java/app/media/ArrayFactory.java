package app.media;

import android.os.BaseBundle;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared helpers that build arrays, collections, references, hash steps and the exceptions that
 * the app's code throws from unreachable branches.
 */
public final class ArrayFactory {
    private ArrayFactory() {
    }

    // Object arrays handed to formatters, hashers and messages.

    public static Object[] singleSlotArray() {
        return new Object[1];
    }

    public static Object[] twoSlotArray() {
        return new Object[2];
    }

    public static Object[] newArray() {
        return new Object[4];
    }

    public static Object[] newArgsArray() {
        return new Object[1];
    }

    public static Object[] newSingleArray() {
        return new Object[1];
    }

    public static Object[] newPairArray() {
        return new Object[2];
    }

    public static Object[] newArrayOfTwo() {
        return new Object[2];
    }

    public static Object[] newObjects() {
        return new Object[2];
    }

    public static Object[] newObjectArray() {
        return new Object[2];
    }

    public static Object[] newTriple() {
        return new Object[3];
    }

    /** An array of the given size whose first two slots hold first and second. */
    public static Object[] newArrayWith(Object first, Object second, int size) {
        Object[] array = new Object[size];
        array[0] = first;
        array[1] = second;
        return array;
    }

    public static int[] newIntPair() {
        return new int[2];
    }

    // Collections.

    public static ArrayList newArrayList(int capacity) {
        return new ArrayList(capacity);
    }

    public static ArrayList newArrayListWithCapacity(int capacity) {
        return new ArrayList(capacity);
    }

    public static ArrayList newList(int capacity) {
        return new ArrayList(capacity);
    }

    public static ArrayList newList(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList toArrayList(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList copyList(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList copyOf(Collection items) {
        return new ArrayList(items);
    }

    public static List unmodifiableCopy(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }

    public static AbstractCollection newCollection() {
        return new ArrayList();
    }

    public static Set newSet() {
        return new HashSet();
    }

    public static LinkedHashSet newLinkedHashSet() {
        return new LinkedHashSet();
    }

    /** The children list that a node holds. */
    public static List childList(Object children) {
        return (List) children;
    }

    /** The map that a lazily built value holds. */
    public static Map asMap(Object lazyMap) {
        return (Map) ((kotlin.Lazy) lazyMap).getValue();
    }

    public static BaseBundle newBundle() {
        return new Bundle();
    }

    // References.

    public static WeakReference weakRef(Object referent) {
        return new WeakReference(referent);
    }

    public static WeakReference newWeakReference(Object referent) {
        return new WeakReference(referent);
    }

    public static WeakReference wrap(Object referent) {
        return new WeakReference(referent);
    }

    public static WeakReference wrapListener(Object listener) {
        return new WeakReference(listener);
    }

    /** A single-element argument list. */
    public static List of(Object value) {
        return Collections.singletonList(value);
    }

    public static Class classOf(Class type) {
        return type;
    }

    // Hash steps: a boolean hashes as 1231 (true) or 1237 (false), like Boolean.hashCode.

    public static int booleanHash(boolean value) {
        return value ? 1231 : 1237;
    }

    public static int hashBoolean(boolean value) {
        return value ? 1231 : 1237;
    }

    /** Adds the boolean's hash to a hash already multiplied by 31. */
    public static int appendBooleanHash(int hash, boolean value) {
        return hash + (value ? 1231 : 1237);
    }

    /** Multiplies the hash by 31 and adds the boolean's hash. */
    public static int combineBoolean(int hash, boolean value) {
        return hash * 31 + (value ? 1231 : 1237);
    }

    public static int hashWith(int hash, boolean value) {
        return hash * 31 + (value ? 1231 : 1237);
    }

    public static int combineHash(int hash, boolean value) {
        return hash * 31 + (value ? 1231 : 1237);
    }

    public static int finishHash(int hash, boolean value) {
        return hash + (value ? 1231 : 1237);
    }

    /** Last step of a generated hashCode: the running hash times 31. */
    public static int finishHash(int hash) {
        return hash * 31;
    }

    // Results of a failed call: the failure value that stands in place of a result.

    public static Object createFailure(Throwable error) {
        return new FailedCall(error);
    }

    public static Object failureOf(Throwable error) {
        return new FailedCall(error);
    }

    public static Object fromError(Throwable error) {
        return new FailedCall(error);
    }

    public static Object errorValue(Throwable error) {
        return new FailedCall(error);
    }

    // Exceptions thrown where no branch of a when matches.

    public static RuntimeException createException() {
        return new kotlin.NoWhenBranchMatchedException();
    }

    public static RuntimeException newException() {
        return new kotlin.NoWhenBranchMatchedException();
    }

    public static RuntimeException newNoMatchException() {
        return new kotlin.NoWhenBranchMatchedException();
    }

    public static RuntimeException noMatchingBranch() {
        return new kotlin.NoWhenBranchMatchedException();
    }

    public static RuntimeException unexpectedValue() {
        return new kotlin.NoWhenBranchMatchedException();
    }

    public static RuntimeException createUnsupported() {
        return new UnsupportedOperationException();
    }

    /** The failure value of a call that threw exception. */
    public static FailedCall failure(Throwable exception) {
        return new FailedCall(exception);
    }

    /** The collection's items as a list. */
    public static java.util.ArrayList toList(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }

    public static HashSet newHashSet() {
        return new HashSet();
    }

    /** The class itself, as the message of a failed type check names it. */
    public static Class describeClass(Class type) {
        return type;
    }

    public static Object wrapError(Throwable error) {
        return new FailedCall(error);
    }

    public static Object wrapFailure(Throwable error) {
        return wrapError(error);
    }

    /** The error of a kind that the code has no branch for. */
    public static RuntimeException unsupported() {
        return new UnsupportedOperationException();
    }
}
