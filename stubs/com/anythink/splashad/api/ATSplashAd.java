package com.anythink.splashad.api;

/**
 * Stand-in for the AnyThink splash ad type; the ad service is not rebuilt here. A type only.
 */
public class ATSplashAd {
}
