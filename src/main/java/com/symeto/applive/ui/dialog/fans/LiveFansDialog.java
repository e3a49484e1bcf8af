/*
 * Asks the user to join the host's fan group, named in the message. Accepting sends the join
 * request to the server.
 */
package com.symeto.applive.ui.dialog.fans;

import android.app.AlertDialog;
import android.content.Context;

import com.symeto.applive.server.api.LiveApiServer;
import com.symeto.applive.server.entity.LiveBean;
import com.symeto.applive.utils.LiveUtil;

/** Asks to join the host's fan group; joining is done on the server. */
public class LiveFansDialog extends AlertDialog {

    public LiveFansDialog(Context context, LiveBean liveBean) {
        super(context);
        setMessage("加入主播的粉丝团「" + liveBean.getFansName() + "」，成为TA的铁粉");
        // The local fansJoin flag is set only when the server answers, before the success toast.
        setButton(BUTTON_POSITIVE, "加入粉丝团", (d, w) -> LiveUtil.request(context,
                LiveApiServer.get().joinFans(liveBean.getHostUserBean().getUserId())
                        .doOnNext(r -> liveBean.getUserBean().setFansJoin(true)), "加入成功"));
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> dismiss());
    }
}
