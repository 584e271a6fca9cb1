package app.media;

import com.google.common.collect.ImmutableSet;

/**
 * What the gating rules read besides the account's state: the token type that says whether
 * details are collected, the current time, the cool-down interval and the names that are required.
 */
public final class RuleContext {
    public final Integer tokenType;
    public final long now;
    public final long intervalMillis;
    public final ImmutableSet required;

    public RuleContext(Integer tokenType, long now, long intervalMillis, ImmutableSet required) {
        this.tokenType = tokenType;
        this.now = now;
        this.intervalMillis = intervalMillis;
        this.required = required;
    }
}
