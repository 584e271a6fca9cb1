// Stand-in for Facebook's user-flow logger: the flows it is still tracking, by id.
package com.facebook.quicklog.reliability;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks user flows from start to end; the maps hold the flows still open, and the ones of those
 * that a move to the background cancels.
 */
public class UserFlowLoggerImpl {
    public final ConcurrentHashMap<Long, Object> mOngoingFlows = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, Object> mOngoingBgCancellableFlows = new ConcurrentHashMap<>();
}
