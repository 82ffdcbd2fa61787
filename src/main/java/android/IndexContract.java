package android;

import com.dradevik.aquatic.cartoon.bean.IndexHeader;

/**
 * Contract of the home screen's header and its presenter.
 */
public interface IndexContract {

    interface View {
        void showError(int code, String msg);

        void showLoading();

        void showIndex(IndexHeader header);
    }
}
