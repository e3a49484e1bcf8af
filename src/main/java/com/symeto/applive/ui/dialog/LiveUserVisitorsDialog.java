/*
 * Lists the room's visitors by nickname, with their count in the title. A tap posts the chosen
 * visitor under "tagLiveUserCard" and closes the list.
 */
package com.symeto.applive.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.symeto.applive.server.entity.LiveBean;
import com.symeto.applive.server.entity.LiveUserBean;
import com.xiuyukeji.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/** The room's visitors; a tap opens the visitor's card. */
public class LiveUserVisitorsDialog extends AlertDialog {

    public LiveUserVisitorsDialog(Context context, LiveBean liveBean) {
        super(context);
        // Works on a copy, so the tapped position always matches the names shown even if the
        // room's list changes.
        List<LiveUserBean> users = new ArrayList<>(liveBean.getUsers());
        List<String> names = new ArrayList<>();
        for (LiveUserBean user : users) {
            names.add(user.getNickname());
        }
        setTitle("在线观众(" + users.size() + ")");
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Posts the LiveUserBean itself, not its name, then dismisses.
            RxBus.get().post(users.get(position), "tagLiveUserCard");
            dismiss();
        });
        setView(list);
    }
}
