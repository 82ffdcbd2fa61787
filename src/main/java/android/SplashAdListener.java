/*
 * Splash ad callbacks: success with the ATSplashAd, show, click, close and timeout.
 */
package android;

import com.anythink.splashad.api.ATSplashAd;

public interface SplashAdListener extends BaseAdListener {

    void inSuccess(ATSplashAd adSource);

    void inClick();

    void inShow();

    void inClose();

    void inTimeOut();

}
