/*
 * Bottom-anchored, non-cancelable dialog with a tips message and a submit button. initViews fills
 * the tips from UserManager and the button label from config; tapping submit dismisses and then
 * calls onSubmit, while the close view only dismisses.
 */
package android;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dradevik.aquatic.R;

public class DeblockingTipsDialog extends BaseDialog {

    public DeblockingTipsDialog(Context context) {
        super(context, R.style.ButtomAnimationStyle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_deblocking_tips);
        setPosition(Gravity.BOTTOM);
    }

    public interface TipsDialogListener {
        void onSubmit();
    }

    public TipsDialogListener listener;

    public void setListener(TipsDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Both setters pass text through StringManager.translate, as initViews does for the tips,
     * though initViews sets the submit label from config without translating it.
     */
    public void setSubmitText(String text) {
        ((TextView) findViewById(R.id.dialog_submit)).setText(StringManager.getInstance().translate(text));
    }

    public void setTipsText(String text) {
        ((TextView) findViewById(R.id.tv_tips)).setText(StringManager.getInstance().translate(text));
    }

    @Override
    public void initViews() {
        TextView tips = findViewById(R.id.tv_tips);
        tips.setText(StringManager.getInstance().translate(UserManager.getInstance().getDeblockTips()));

        TextView submit = findViewById(R.id.dialog_submit);
        submit.setText(StringManager.getInstance().getConfig().getSuper_deblocking_submit());
        findViewById(R.id.dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before onSubmit, so the listener runs with this dialog already
                // closing; with no listener a tap just closes it.
                dismiss();
                if(listener!=null){
                    listener.onSubmit();
                }
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
