/*
 * Shows a centered message dialog built from the dialog_tips layout. setMessage passes the text
 * through StringManager.translate before setting it. The confirm button's click handler is
 * attached in initViews.
 */
package android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dradevik.aquatic.R;

/**
 * A message with a confirm button; confirm dismisses it, then tells the listener.
 */
public class TipsDialog extends BaseDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public OnConfirmListener listener;

    public TipsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tips);
        setPosition(Gravity.CENTER);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tips_message)).setText(StringManager.getInstance().translate(message));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        findViewById(R.id.tips_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so it is already closed when
                // onConfirm is called. With no listener set, the tap only dismisses.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
