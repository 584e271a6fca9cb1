package app.media;

import android.util.SparseArray;

/**
 * What is kept with a mounted piece of content: its attributes by slot, made on the first one set.
 */
public class MountData {
    public SparseArray attributes;
}
