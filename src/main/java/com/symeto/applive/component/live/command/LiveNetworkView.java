/*
 * Shows network warnings: a busy notice toggled by the low and high commands, in video rooms only,
 * and a reconnect banner shown while either the play or the IM connection is down. Both connection
 * flags start true, so the banner stays hidden until one of them reports false. reconnectFailure
 * switches the banner text between a reconnecting message and a retry prompt, and connectText's
 * selected state marks when the banner can be tapped. A tap posts "operateReplayConnect" only in
 * that tappable state.
 */
package com.symeto.applive.component.live.command;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.symeto.applive.R;
import com.symeto.applive.R2;
import com.symeto.applive.databinding.LiveDialogNetworkItemBinding;
import com.symeto.applive.utils.LiveUtil;

import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *     desc   : 网络控制器
 * </pre>
 */
public class LiveNetworkView extends LiveBaseNettyView<LiveDialogNetworkItemBinding> {

    /**
     * Both flags start as connected, so the banner stays hidden until one of them reports false.
     */
    private boolean mPlayConnected = true;
    private boolean mImConnected = true;
    /**
     * Prevents the busy notice from being shown twice in a row, and stays false in non-video
     * rooms.
     */
    private boolean mIsNetworkBusy;

    public LiveNetworkView(@NonNull Context context) {
        super(context);
    }

    public LiveNetworkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public LiveNetworkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void changeConnect() {
        // The banner hides only when both links are up, so play true with IM false shows it. When
        // it hides, the text and selection reset to the reconnecting message, so the next outage
        // starts in the non-tappable state.
        if (mPlayConnected && mImConnected) {
            mBinding.connect.setVisibility(GONE);
            mBinding.connectText.setText("您的网络异常，正在重连中……");
            mBinding.connectText.setSelected(false);
        } else {
            mBinding.connect.setVisibility(VISIBLE);
        }
    }

    public void imConnect(boolean connected) {
        mImConnected = connected;
        changeConnect();
    }

    @Override
    protected void initView() {

    }

    @OnClick({R2.id.connect})
    void onClick(View v) {
        if (v.getId() == R.id.connect) {
            // An unselected text means the reconnecting message is showing, so the tap is ignored.
            if (!mBinding.connectText.isSelected()) {
                return;
            }
            postCommand("operateReplayConnect", void.class);
        }
    }


    @Override
    public void onReceive(@NonNull String command, @NonNull Object data) {
        switch (command) {
            case "viewNetworkLow": {
                // Once busy, further low reports are ignored, and non-video rooms never show the
                // notice.
                if (!mIsNetworkBusy && LiveUtil.isVideo(mLiveBean)) {
                    mBinding.network.setVisibility(VISIBLE);
                    mIsNetworkBusy = true;
                }

                break;
            }

            case "viewNetworkHigh": {
                // A high report without an earlier low report does nothing.
                if (!mIsNetworkBusy) {
                    break;
                }

                mBinding.network.setVisibility(GONE);
                mIsNetworkBusy = false;
                break;
            }

            case "eventConnectPlay":
                // The payload is cast to boolean, so it must be a Boolean.
                playConnect((boolean) data);
                break;

            case "eventConnectIm":
                imConnect((boolean) data);
                break;

            case "eventReconnectFailure": {
                reconnectFailure((boolean) data);
                break;
            }
            default:
                break;
        }
    }

    @NonNull
    @Override
    public List<String> registerCommand() {
        return Arrays.asList("viewNetworkHigh",
                "viewNetworkLow",
                "eventConnectIm",
                "eventConnectPlay",
                "eventReconnectFailure");
    }

    public void playConnect(boolean connected) {
        mPlayConnected = connected;
        changeConnect();
    }

    public void reconnectFailure(boolean failure) {
        // When failure is true, the reconnecting text shows and taps are ignored. When it is
        // false, the retry prompt shows and becomes tappable.
        if (failure) {
            mBinding.connectText.setText("您的网络异常，正在重连中……");
            mBinding.connectText.setSelected(false);
        } else {
            mBinding.connectText.setText("网络异常，请点击重试！");
            mBinding.connectText.setSelected(true);
        }
    }
}
