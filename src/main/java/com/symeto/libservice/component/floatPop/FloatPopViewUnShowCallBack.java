package com.symeto.libservice.component.floatPop;

/** Marks a screen over which the app's float pops are not shown. */
public interface FloatPopViewUnShowCallBack {
}
