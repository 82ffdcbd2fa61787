package android;

import com.dradevik.aquatic.user.entity.UserInfo;

/**
 * Contract of a locked chapter's unlock and of the book's price.
 */
public interface ChapterUnlockContract {

    interface View {
        void showLoading(String chapterId);

        void showError(String chapterId, int code, String msg);

        void showUnlockSuccess(String chapterId, UserInfo userInfo);

        void showPrice(Double price);
    }

    interface Presenter<V> extends BaseContract.Presenter<V> {
        void requestUnlock(String chapterId);

        void loadPrice(String productId);
    }
}
