package com.symeto.applive.component.call.command;

import com.symeto.applive.server.entity.CallCache;
import com.symeto.libbase.helper.netty.helper.INettyProcessVoidHelper;

/** A call view's command processor; gets the call's cache before it is registered. */
public interface ICallNettyProcessHelper extends INettyProcessVoidHelper<Object> {
    void initData(CallCache cache);
}
