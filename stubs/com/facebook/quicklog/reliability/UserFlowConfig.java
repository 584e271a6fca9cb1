// Stand-in for Facebook's user-flow config (com.facebook.quicklog.reliability), which no registry serves: a flow's name and flag, made by its builder.
package com.facebook.quicklog.reliability;

public final class UserFlowConfig {
    public final String name;
    public final boolean flag;

    UserFlowConfig(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public static final class UserFlowConfigBuilder {
        private final String name;
        private final boolean flag;

        public UserFlowConfigBuilder(String name, boolean flag) {
            this.name = name;
            this.flag = flag;
        }

        public UserFlowConfig build() {
            return new UserFlowConfig(name, flag);
        }
    }
}
