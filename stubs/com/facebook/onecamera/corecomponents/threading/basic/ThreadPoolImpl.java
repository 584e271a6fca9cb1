// Stand-in for the camera SDK's basic thread pool: only the life status of a handler thread, under the shrunk constant names that the app's handler-thread tracker (HandlerThreadTracker) reads.
package com.facebook.onecamera.corecomponents.threading.basic;

public class ThreadPoolImpl {
    /** A handler thread's state: A01 started with no Handler yet, A03 with its Handler, A02 quitting. */
    public enum LifeStatus {
        A01,
        A02,
        A03
    }
}
