/*
 * Declares the interfaces the book screens and their presenters talk through: Callback is what a
 * list presenter reports to, View is what the details presenter drives, and Presenter lists the
 * details requests it serves on top of attaching and detaching.
 */
package android;

import com.dradevik.aquatic.cartoon.bean.CartoonData;
import com.dradevik.aquatic.cartoon.bean.CartoonDetails;
import com.dradevik.aquatic.cartoon.bean.CartoonItem;
import com.dradevik.aquatic.cartoon.bean.ChapterInfo;

import java.util.List;

/**
 * Contracts of the book screens: the lists of the home screen, and the details screen with its
 * presenter.
 */
public interface CartoonContract {

    /**
     * HomePresenter calls showIndex with the feed, and showError with the code and message from
     * BasePresenter.deliver, where -1 means the request itself failed.
     */
    interface Callback {
        void showCartoons(List<CartoonItem> list);

        void showIndex(CartoonData data);

        void showCount(String countStr);

        void showError(int code, String msg);

        void showLoading();
    }

    interface View {
        /**
         * Tells which request starts: "1" details, "2" chapters, "3" follow, "4" like.
         */
        void requst(String tag);

        void showError(int code, String msg);

        void showDetails(CartoonDetails details);

        void showChapters(ChapterInfo info, String chapterId, int sort);

        void showErrorView(int code, String msg, String bookId, String chapterId);

        void showErrorView(int code, String msg, String tag);

        void likeSuccess();

        void followSuccess();
    }

    interface Presenter<V> extends BaseContract.Presenter<V> {
        void loadDetails(String bookId);

        void loadChapters(String bookId, String chapterId, int sort);

        void likeBook(String bookId);

        void followBook(String bookId);
    }
}
