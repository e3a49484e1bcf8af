// Stand-in for the unserved com.xiuyukeji rxbus library: marks a one-parameter event method.
package com.xiuyukeji.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    String tag() default "";

    ThreadMode mode() default ThreadMode.POST;
}
