package com.renlera.lib.utils;

import android.os.Handler;

/**
 * Sends `what` to the handler every sleepTime ms, the first one at once. pauseThread stops the
 * ticks and lets the thread end; resumeThread starts them again (on a new thread if this one has
 * ended), so a paused timer holds no running thread.
 */
public class TimerThread extends Thread {

    private final Handler handler;
    private final int what;
    private final int sleepTime;

    private final Object lock = new Object();
    private boolean paused;
    private boolean running;

    public TimerThread(Handler handler, int what, int sleepTime) {
        this.handler = handler;
        this.what = what;
        this.sleepTime = sleepTime;
        setDaemon(true);
    }

    @Override
    public synchronized void start() {
        synchronized (lock) {
            running = true;
        }
        super.start();
    }

    @Override
    public void run() {
        tick();
    }

    public void pauseThread() {
        synchronized (lock) {
            paused = true;
        }
    }

    public void resumeThread() {
        synchronized (lock) {
            paused = false;
            if (running) {
                return;
            }
            running = true;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                tick();
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void tick() {
        try {
            while (true) {
                synchronized (lock) {
                    if (paused) {
                        running = false;
                        return;
                    }
                }
                handler.sendEmptyMessage(what);
                Thread.sleep(sleepTime);
            }
        } catch (InterruptedException e) {
            synchronized (lock) {
                running = false;
            }
        }
    }
}
