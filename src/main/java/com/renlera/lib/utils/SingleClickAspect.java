package com.renlera.lib.utils;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Around advice for methods marked @SingleClick: a click runs only when the same method of the same
 * object last ran at least INTERVAL ms ago; a repeat inside the interval is dropped. The build does
 * no weaving: the woven callers call aspectOf() and aroundJoinPoint themselves.
 */
@Aspect
public class SingleClickAspect {

    private static final long INTERVAL = 1000;

    private static SingleClickAspect instance;

    /** Time of the last click that went through, by object and then by method. */
    private final Map<Object, Map<String, Long>> lastClicks = new WeakHashMap<>();

    public static SingleClickAspect aspectOf() {
        if (instance == null) {
            instance = new SingleClickAspect();
        }
        return instance;
    }

    @Around("execution(@com.renlera.lib.listener.SingleClick * *(..))")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Map<String, Long> methods = lastClicks.get(joinPoint.getThis());
        if (methods == null) {
            methods = new HashMap<>();
            lastClicks.put(joinPoint.getThis(), methods);
        }
        String method = joinPoint.getSignature().toLongString();
        long now = SystemClock.elapsedRealtime();
        Long last = methods.get(method);
        if (last != null && now - last < INTERVAL) {
            return;
        }
        methods.put(method, now);
        joinPoint.proceed();
    }
}
