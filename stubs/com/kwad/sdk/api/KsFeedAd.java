package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou feed ad type, which the ad service is not rebuilt here. A type only:
 * beans keep a field of it and nothing creates one.
 */
public interface KsFeedAd {
}
