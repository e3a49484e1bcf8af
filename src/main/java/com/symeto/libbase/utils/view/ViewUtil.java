/*
 * View helpers. setWidth rewrites a view's layout width. inflateBinding uses typeArgument to find
 * the ViewBinding class named as a generic type argument in the owner's class hierarchy, then
 * calls that class's static inflate through reflection.
 */
package com.symeto.libbase.utils.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ViewUtil {
    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Needs existing layout params; a view that has none throws a NullPointerException here.
        params.width = width;
        view.setLayoutParams(params);
    }

    /** The first class type argument below base in the generic superclasses of cls (e.g. VB, P), or null. */
    public static Class<?> typeArgument(Class<?> cls, Class<?> base) {
        // Walks from cls upward, so a nearer superclass wins. For A extends B<XBinding, P>, the
        // first step reads A's generic superclass B<XBinding, P> and returns XBinding.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                for (Type t : ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()) {
                    if (t instanceof Class && base.isAssignableFrom((Class<?>) t)) {
                        return (Class<?>) t;
                    }
                }
            }
        }
        return null;
    }

    /** Inflates the owner's VB through its static inflate(LayoutInflater, ViewGroup, boolean). */
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflateBinding(Object owner, LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        try {
            // If no binding class is found, typeArgument returns null and this chain throws a
            // NullPointerException, which is not caught here.
            return (VB) typeArgument(owner.getClass(), ViewBinding.class)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, attachToParent);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including exceptions thrown inside inflate (which arrive
            // wrapped in InvocationTargetException), surface unchecked.
            throw new RuntimeException(e);
        }
    }
}
