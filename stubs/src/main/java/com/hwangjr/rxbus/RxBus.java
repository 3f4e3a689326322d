// Stand-in for RxBus (not served by any registry): one process-wide bus. register finds the
// object's public @Subscribe methods by reflection; post calls each registered method whose
// parameter type accepts the event, on the main thread (directly when posted there, otherwise
// through the main Looper, skipped if the object was unregistered in between).
package com.hwangjr.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.annotation.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /** Registered objects and their subscriber methods, in registration order. */
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object object) {
        List<Method> methods = new ArrayList<>();
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                if (method.getParameterTypes().length != 1) {
                    throw new IllegalArgumentException("@Subscribe method needs one parameter: " + method);
                }
                methods.add(method);
            }
        }
        synchronized (mSubscribers) {
            mSubscribers.put(object, methods);
        }
    }

    public void unregister(Object object) {
        synchronized (mSubscribers) {
            mSubscribers.remove(object);
        }
    }

    public void post(final Object event) {
        List<Object> targets = new ArrayList<>();
        List<Method> methods = new ArrayList<>();
        synchronized (mSubscribers) {
            for (Map.Entry<Object, List<Method>> entry : mSubscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    // Subscribers are matched on the parameter type alone, so this stub has no
                    // tags, unlike RxBus, which also keys each subscriber by a tag and hands a
                    // plain post only to subscribers under its default tag.
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(entry.getKey());
                        methods.add(method);
                    }
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (int i = 0; i < targets.size(); i++) {
            final Object target = targets.get(i);
            final Method method = methods.get(i);
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    boolean registered;
                    synchronized (mSubscribers) {
                        registered = mSubscribers.containsKey(target);
                    }
                    if (registered) {
                        invoke(target, method, event);
                    }
                }
            };
            if (onMain) {
                delivery.run();
            } else {
                new Handler(Looper.getMainLooper()).post(delivery);
            }
        }
    }

    private static void invoke(Object target, Method method, Object event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
