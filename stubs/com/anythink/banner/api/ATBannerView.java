package com.anythink.banner.api;

/**
 * Stand-in for the AnyThink banner ad view type; the ad service is not rebuilt here. A type only.
 */
public class ATBannerView {
}
