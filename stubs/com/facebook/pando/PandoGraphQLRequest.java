// Stand-in for Facebook's Pando GraphQL request (the native GraphQL client, not served): the call, its parameters, flags and cache ages.
package com.facebook.pando;

import app.media.TreeModelSpec;

public class PandoGraphQLRequest implements TreeModelSpec {
    public final Class treeModelType;
    public final String callName;
    public final Object params;
    public final int injectionCapabilities;
    public final boolean isMutation;
    public Object acsToken;
    public Object ohaiConfig;
    public long freshCacheAgeMs;
    public long maxToleratedCacheAgeMs;

    public PandoGraphQLRequest(Class treeModelType, String callName, Object params, int injectionCapabilities,
            boolean isMutation) {
        this.treeModelType = treeModelType;
        this.callName = callName;
        this.params = params;
        this.injectionCapabilities = injectionCapabilities;
        this.isMutation = isMutation;
    }

    @Override
    public Class getTreeModelType() {
        return treeModelType;
    }

    @Override
    public String getCallName() {
        return callName;
    }

    @Override
    public boolean hasAcsToken() {
        return acsToken != null;
    }

    @Override
    public boolean hasOhaiConfig() {
        return ohaiConfig != null;
    }

    public void setFreshCacheAgeMs(long ageMs) {
        freshCacheAgeMs = ageMs;
    }

    public void setMaxToleratedCacheAgeMs(long ageMs) {
        maxToleratedCacheAgeMs = ageMs;
    }
}
