// Stand-in: the Ignite app-install SDK's kinds of error event, under their shrunk enum name.
package com.digitalturbine.ignite.authenticator.events;

public enum d_2 {
    ONE_DT_GENERAL_ERROR
}
