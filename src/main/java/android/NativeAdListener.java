/*
 * AnyThink SDK callbacks for a loaded native ad, a loaded banner, and closing.
 */
package android;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNative;

public interface NativeAdListener extends BaseAdListener {
    void onNativeLoaded(ATNative ad);

    void onBannerLoaded(ATBannerView banner);

    void inClose();
}
