package app.media;

import com.google.common.collect.ImmutableSet;

/**
 * What the gating rules read besides the account's state: the token type that says whether
 * details are collected, the current time, the cool-down interval, the names that are required, the
 * shared gate data and the store of hit counts.
 */
public final class RuleContext {
    public final Integer tokenType;
    public final long now;
    public final long intervalMillis;
    public final ImmutableSet required;
    public final Cache cache;
    public final RateLimitStore storage;

    public RuleContext(Integer tokenType, long now, long intervalMillis, ImmutableSet required, Cache cache, RateLimitStore storage) {
        this.tokenType = tokenType;
        this.now = now;
        this.intervalMillis = intervalMillis;
        this.required = required;
        this.cache = cache;
        this.storage = storage;
    }
}
