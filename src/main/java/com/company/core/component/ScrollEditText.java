/*
 * Text view that draws its own string as a marquee, moving it one pixel left on each Handler tick
 * and restarting it once it has left the left edge. setText stores the string and its width and
 * schedules the first tick. Attaching to a window schedules it again, while detaching cancels
 * pending ticks and stops further scheduling through the detached flag.
 */
package com.company.core.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.CommonUtilKt;

@SuppressLint("AppCompatCustomView")
public class ScrollEditText extends TextView {

    public float scrollOffset;// 文本偏移量
    public float textWidth;// 文本宽度
    public boolean detached;
    public String text;// 文本

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("HandlerLeak")
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Example: for text 100 px wide, the offset falls from 0 to -106 in 106 ticks of
                // 30 ms, about 3.2 s. The next tick then resets it to 0 and waits 500 ms.
                if (Math.abs(scrollOffset) > (textWidth + 5)) {
                    // 移出屏幕重新加载
                    scrollOffset = 0;
                    invalidate();
                    if (!detached) {
                        sendEmptyMessageDelayed(0, 500);
                    }
                } else {
                    // 跑马灯向前一个像素运动
                    scrollOffset -= 1;
                    invalidate();
                    if (!detached) {
                        sendEmptyMessageDelayed(0, 30);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onAttachedToWindow() {
        detached = false;
        if (text != null && !text.isEmpty()) {
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessageDelayed(0, 2000);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        detached = true;
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制文本
        if (text != null && !text.isEmpty()) {
            // The string is drawn at the offset on x, with its baseline at half the measured
            // height plus 6 px plus 3 dp.
            canvas.drawText(text, scrollOffset, getMeasuredHeight() / 2 + 6 + CommonUtilKt.dpToPixelDefault(3f), getPaint());
        }
    }

    /**
     * This overloads TextView's setText rather than overriding it, so only String arguments reach
     * the marquee; any pending tick is dropped before the 2 s start delay is scheduled.
     */
    public void setText(String text) {
        this.text = text;
        textWidth = getPaint().measureText(this.text);
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        scrollHandler.sendEmptyMessageDelayed(0, 2000);
    }

}
