package com.facebook.cameracore.ardelivery.model;

/**
 * The kinds of AR assets that the effect delivery fetches and caches. The caches key the first
 * five kinds by asset id; A06 is the kind whose models are cached per capability version.
 */
public enum ARAssetType {
    A00,
    A01,
    A02,
    A03,
    A04,
    A05,
    A06,
}
