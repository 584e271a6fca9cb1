// Stand-in for the Unity Ads SDK's bidding signals (an ad service): a plain value.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
