/*
 * Shows a draggable GIF image inside a frame layout. bindConfig loads the cover image and makes
 * this view the image's touch listener. Move events drag the image with the finger, clamped to the
 * size stored by the last onMeasure. Every event is also passed to a gesture detector, whose
 * single-tap handler opens the configured H5 page in WebBaseActivity. Until bindConfig runs with a
 * non-null config, windowImage is null and the image gets no touches.
 */
package com.dradevik.aquatic.widgets;

import android.content.Context;
import android.content.Intent;
import android.ImageLoader;
import android.StringManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dradevik.aquatic.R;
import com.dradevik.aquatic.game.WebBaseActivity;
import com.dradevik.aquatic.user.entity.WinConfig;

import pl.droidsonroids.gif.GifImageView;

public class FloatWindow extends FrameLayout implements View.OnTouchListener {

    /**
     * Copies of the size chosen in onMeasure; onTouch clamps the image's position against them on
     * every move.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Latest raw screen position from a move event.
     */
    public float rawX;
    public float rawY;
    /**
     * Finger position inside the image at the down event, in the image's own coordinates.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public final GestureDetector gestureDetector;
    public GifImageView windowImage;

    /**
     * Static, so the latest press position is shared by every FloatWindow instance.
     */
    public static float downRawX;
    public static float downRawY;

    public FloatWindow(@NonNull Context context) {
        this(context, null);
    }

    public FloatWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so findViewById in bindConfig finds window_tab among its
        // children.
        inflate(context, R.layout.view_float_window, this);
        // Created once; onTouch forwards every event to it for tap detection.
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
    }

    /**
     * A null config leaves the view unbound, with no image and no touch listener, so it can be
     * neither dragged nor tapped.
     */
    public void bindConfig(WinConfig config) {
        if (config == null) {
            return;
        }

        windowImage = findViewById(R.id.window_tab);
        windowImage.setOnTouchListener(this);

        ImageLoader.getInstance().load(windowImage, config.getCover());
    }

    /**
     * The children's width plus horizontal padding, as FrameLayout measured it within the parent's
     * limit; for example, a 200 wide image with 10 padding on each side gives 220.
     */
    private int getContentWidth() {
        return getMeasuredWidth();
    }

    /**
     * The height super.onMeasure just set, read before setMeasuredDimension replaces it; the
     * height counterpart of getContentWidth.
     */
    public int getContentHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // AT_MOST uses the content size within the parent's limit, EXACTLY takes the larger of
        // spec and content size, and UNSPECIFIED uses the spec size as given.
        int width, height = 0;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                width = getContentWidth();
                break;
            // With a spec of 300 and a content width of 220, the max gives 300.
            case MeasureSpec.EXACTLY:
                width = widthSpecSize;
                width = Math.max(getContentWidth(), width);
                break;
            // Content is ignored here, so a spec size of 0 gives a width of 0.
            case MeasureSpec.UNSPECIFIED:
                width = widthSpecSize;
                break;
            default:
                width = 0;
                break;
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                height = getContentHeight();
                break;
            case MeasureSpec.EXACTLY:
                height = heightSpecSize;
                height = Math.max(getContentHeight(), height);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = heightSpecSize;
                break;
            // Height keeps its initial 0 for any other mode.
            default:
                break;
        }
        // Stored for onTouch, whose clamp needs this size on every move.
        measuredWidth = width;
        measuredHeight = height;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only down and move are handled here; up and cancel reach only the gesture detector.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                if (windowImage != null) {
                    // Subtracting the finger's offset inside the image and this layout's place on
                    // screen keeps the grabbed point under the finger; a raw x of 500 with an
                    // offset of 40, in a layout at x 0, puts the image's left edge at 460.
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    float dx = rawX - touchOffsetX - location[0];
                    float dy = rawY - touchOffsetY - location[1];
                    // Clamps the position to the range from 0 to layout size minus image size;
                    // with measuredWidth 400 and an image 100 wide, a dx of 350 becomes 300 and a
                    // dx of -20 becomes 0.
                    if (dx < 0) {
                        dx = 0;
                    } else if (dx > (measuredWidth - windowImage.getWidth())) {
                        dx = measuredWidth - windowImage.getWidth();
                    }
                    if (dy < 0) {
                        dy = 0;
                    } else if (dy > (measuredHeight - windowImage.getHeight())) {
                        dy = measuredHeight - windowImage.getHeight();
                    }

                    windowImage.setX(dx);
                    windowImage.setY(dy);
                }
                break;
            default:
                break;
        }
        // The detector's onDown returns true, so the down event is consumed and the image keeps
        // getting the move and up events that drive dragging and taps.
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }

        return false;
    }

    /**
     * Inner, not static, so it can call getContext of the enclosing FloatWindow.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true claims the gesture, which the detector needs before it can report a
         * single tap.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 单击

            WinConfig winConfig = StringManager.getInstance().getConfig().getCpl_ad();
            // An empty H5 address makes the tap do nothing; otherwise the address is passed under
            // the "url" extra.
            if (!TextUtils.isEmpty(winConfig.getH5())) {
                Intent intent = new Intent(getContext(), WebBaseActivity.class);
                intent.putExtra("url", winConfig.getH5());
                // NEW_TASK is required because the view's context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }

            // SimpleOnGestureListener returns false here, and that value goes back through
            // onTouch.
            return super.onSingleTapUp(e);
        }
    }
}
