// Stand-in for the InMobi ads SDK's initialisation callback (an ad service); a plain type.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
