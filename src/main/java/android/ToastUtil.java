/*
 * Shows short toasts through one shared custom Toast built from the toast layout. Each wrapper
 * turns its input into a SpannedString and picks the gravity and whether the number view is shown,
 * and all of them end in showToastCustom. It creates the Toast on first use and then reuses it, so
 * each new message is written into the same view.
 */
package android;

import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevik.aquatic.BookApplication;
import com.dradevik.aquatic.R;

/**
 * Toast工具类
 */
public class ToastUtil {

    /**
     * Shared by every call and created lazily from the application context.
     */
    public static Toast toast;


    public static void showToast(String toastContent) {
        showToastCustom(new SpannedString(toastContent), Gravity.BOTTOM, false);
    }

    public static void showToastAtGravity(String toastContent, int gravity, boolean isShowCash) {
        showToastCustom(new SpannedString(toastContent), gravity, isShowCash);
    }

    public static void showToastWithNumFlag(String toastContent, boolean isShowCash) {
        showToastCustom(new SpannedString(toastContent), Gravity.NO_GRAVITY, isShowCash);
    }

    public static void showToastDefault(String toastContent) {
        showToastWithNumFlag(toastContent, false);
    }

    public static void showToastWithNumber(String toastContent, boolean isShowCash) {
        showToastCustom(new SpannedString(toastContent), Gravity.BOTTOM, isShowCash);
    }

    /**
     * A resource id of 0 is not valid, so nothing is shown.
     */
    public static void showToastRes(int toastResId) {
        if (toastResId == 0) {
            return;
        }
        showToastAtGravity(BookApplication.getInstance().getContext().getString(toastResId), Gravity.NO_GRAVITY, false);
    }

    public static void showSpannedToast(Spanned toastContent) {
        showToastCustom(toastContent, Gravity.NO_GRAVITY, false);
    }

    public static void showToastCustom(Spanned toastContent, int gravity, boolean isShowCash) {
        // Null or empty content is shown as empty text.
        if (TextUtils.isEmpty(toastContent)) {
            toastContent = new SpannedString("");
        }
        try {
            // Duration and layout are set only when the Toast is first created; the gravity is
            // set on every call.
            if (null == toast) {
                toast = new Toast(BookApplication.getInstance().getContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                View layout = View.inflate(BookApplication.getInstance().getContext(), R.layout.o_view_toast_center_layout, null);
                toast.setView(layout);
            }
            toast.setGravity(gravity, 0, 0);
            TextView textView = toast.getView().findViewById(R.id.view_toast_text);
            textView.setText(toastContent);
            // INVISIBLE keeps the number view's space in the layout, unlike GONE.
            toast.getView().findViewById(R.id.view_toast_num).setVisibility(isShowCash ? View.VISIBLE : View.INVISIBLE);
            toast.show();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            Toast.makeText(BookApplication.getInstance().getContext(), toastContent, Toast.LENGTH_SHORT).show();
        }
    }

}
