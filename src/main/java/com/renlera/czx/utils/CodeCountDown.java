/*
 * A TimerThread sends message 1 to the handler each second, and each message runs tick, which
 * counts down on the button and, at zero, resets to 60, pauses the thread and runs onFinish. start
 * resumes a paused thread; stop drops it, so the next start builds a new one.
 */
package com.renlera.czx.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.renlera.lib.utils.TimerThread;

/**
 * 获取验证码按钮的60秒倒计时：开始后按钮不可点，每秒显示"重新获取N"；结束时显示"重新获取"，
 * 再由 onFinish 决定按钮是否可点。
 */
public class CodeCountDown {

    private final Button button;
    private final Runnable onFinish;
    private final int message_what = 1;
    private final int sleep_time = 1000;
    /**
     * Seconds left. tick shows 60 down to 1 and leaves times at 0, then the next tick ends the
     * run, so one run takes 61 ticks.
     */
    private int times = 60;
    private boolean counting = false;
    private TimerThread timerThread;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, and
     * tick runs there and touches the button.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == message_what) {
                tick();
            }
            super.handleMessage(msg);
        }
    };

    public CodeCountDown(Button button, Runnable onFinish) {
        this.button = button;
        this.onFinish = onFinish;
    }

    public void start() {
        counting = true;
        if (timerThread == null) {
            timerThread = new TimerThread(handler, message_what, sleep_time);
            timerThread.start();
        } else {
            timerThread.resumeThread();
        }
        button.setEnabled(false);
    }

    public boolean isCounting() {
        return counting;
    }

    /**
     * 页面销毁时停止计时
     */
    public void stop() {
        if (timerThread != null) {
            timerThread.pauseThread();
            timerThread = null;
        }
    }

    private void tick() {
        if (times > 0) {
            button.setText("重新获取" + times--);
        } else {
            times = 60;
            counting = false;
            button.setText("重新获取");
            timerThread.pauseThread();
            onFinish.run();
        }
    }
}
