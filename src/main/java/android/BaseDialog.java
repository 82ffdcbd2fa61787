package android;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.VideoView;

/**
 * Base of the app's dialogs: no title, initViews once the content view is set, onRelease on
 * dismiss, and a handler on the main looper.
 */
public class BaseDialog extends Dialog {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, int style) {
        super(context, style);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    public void initViews() {
    }

    public void onRelease() {
    }

    public void setPosition(int gravity) {
        getWindow().setGravity(gravity);
        // A window that fills the screen wraps its content, so the gravity can place it.
        getWindow().setLayout(getWindow().getAttributes().width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacksAndMessages(null);
        onRelease();
    }

    /**
     * Plays the video at path, looping, in a VideoView that fills the group.
     */
    public void playVideo(ViewGroup group, String path) {
        VideoView videoView = new VideoView(getContext());
        group.removeAllViews();
        group.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.setLooping(true);
            }
        });
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }
}
