// Stand-in for RxBus's @Subscribe (not served by any registry): marks a public method with one
// parameter that RxBus calls for each posted event its parameter type accepts.
package com.hwangjr.rxbus.annotation;

import com.hwangjr.rxbus.thread.EventThread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    EventThread thread() default EventThread.MAIN_THREAD;
}
