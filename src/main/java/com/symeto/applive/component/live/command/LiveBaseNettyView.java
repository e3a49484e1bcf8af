package com.symeto.applive.component.live.command;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.server.entity.LiveBean;
import com.symeto.libbase.base.view.BaseRxView;
import com.symeto.libbase.helper.netty.NettyMessageHelper;
import com.symeto.libbase.helper.netty.helper.INettyProcessVoidHelper;

/** A room view that takes the room's commands and posts its own on the room's NettyMessageHelper. */
public abstract class LiveBaseNettyView<VB extends ViewBinding> extends BaseRxView<VB> implements INettyProcessVoidHelper<Object> {
    protected LiveBean mLiveBean;
    private NettyMessageHelper mMessageHelper;

    public LiveBaseNettyView(Context context) {
        super(context);
    }

    public LiveBaseNettyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBaseNettyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initData(LiveBean liveBean) {
        mLiveBean = liveBean;
    }

    /** Registers this view on the room's helper, which postCommand then uses. */
    public void register(NettyMessageHelper messageHelper) {
        mMessageHelper = messageHelper;
        messageHelper.registerProcess(this);
    }

    protected void postCommand(String command, Object data) {
        mMessageHelper.onPostCommand(command, data);
    }
}
