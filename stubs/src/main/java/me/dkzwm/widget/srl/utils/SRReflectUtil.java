// Stand-in for SmoothRefreshLayout's SRReflectUtil (not served by any registry): the one reflective
// helper the app calls.
package me.dkzwm.widget.srl.utils;

import android.view.ViewTreeObserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SRReflectUtil {

    /**
     * Takes a scroll listener off an observer that is no longer alive (its own remove method
     * throws then), through the observer's listener list; a failure is ignored.
     */
    public static void removeOnScrollChangedListener(ViewTreeObserver observer,
            ViewTreeObserver.OnScrollChangedListener listener) {
        try {
            Field field = ViewTreeObserver.class.getDeclaredField("mOnScrollChangedListeners");
            field.setAccessible(true);
            Object listeners = field.get(observer);
            if (listeners != null) {
                Method remove = listeners.getClass().getMethod("remove", Object.class);
                remove.invoke(listeners, listener);
            }
        } catch (Exception ignore) {
        }
    }
}
