package android;

import com.dradevik.aquatic.user.entity.UserInfo;

/**
 * Contract of a locked chapter's unlock and of the book's price.
 */
public interface ChapterUnlockContract {

    interface View {
        void showLoading(String channelId);

        void showError(String channelId, int code, String msg);

        void showUnlockSuccess(String channelId, UserInfo userInfo);

        void showPrice(Double price);
    }

    interface Presenter<V> extends BaseContract.Presenter<V> {
        void requestUnlock(String channelId);

        void loadPrice(String productId);
    }
}
