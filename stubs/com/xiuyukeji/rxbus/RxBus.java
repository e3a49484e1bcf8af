// Stand-in for the unserved com.xiuyukeji rxbus library: a tag-based event bus. register finds the
// @Subscribe methods (superclasses too); post delivers to each registered method whose tag matches
// and whose one parameter accepts the event.
package com.xiuyukeji.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>(); // an overriding method hides the overridden one
        for (Class<?> c = subscriber.getClass(); !c.getName().matches("(java|android|androidx)\\..*"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterCount() == 1
                        && seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (this) {
            mSubscribers.forEach((subscriber, methods) -> {
                for (Method m : methods) {
                    Class<?> type = MethodType.methodType(m.getParameterTypes()[0]).wrap().returnType();
                    if (m.getAnnotation(Subscribe.class).tag().equals(tag) && type.isInstance(event)) {
                        targets.add(new Object[]{subscriber, m});
                    }
                }
            });
        }
        for (Object[] t : targets) {
            Method m = (Method) t[1];
            if (m.getAnnotation(Subscribe.class).mode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(() -> deliver(t[0], m, event));
            } else {
                deliver(t[0], m, event);
            }
        }
    }

    private void deliver(Object subscriber, Method m, Object event) {
        synchronized (this) {
            if (!mSubscribers.containsKey(subscriber)) return;
        }
        try {
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
