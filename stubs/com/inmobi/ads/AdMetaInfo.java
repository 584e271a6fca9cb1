// Stand-in for the InMobi ads SDK's ad metadata (an ad service): a plain value.
package com.inmobi.ads;

public class AdMetaInfo {
}
