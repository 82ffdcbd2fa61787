package com.anythink.nativead.api;

/**
 * Stand-in for the AnyThink native ad loader type; the ad service is not rebuilt here. A type
 * only.
 */
public class ATNative {
}
