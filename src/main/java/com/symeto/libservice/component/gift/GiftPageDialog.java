/*
 * Builds a scrollable vertical list of text rows from GiftManager's current gifts at construction.
 * Each row shows the name, the coin price with a currency string, and the owned count when it is
 * above zero. Tapping a row passes a GiftSendInfo for that gift to the listener, then dismisses
 * the dialog.
 */
package com.symeto.libservice.component.gift;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.symeto.applive.R;
import com.symeto.libservice.manager.app.GiftManager;
import com.symeto.libservice.manager.database.entity.GiftBean;

/** Gift panel: GiftManager's gifts (name, price, owned count); a tap sends one and closes the panel. */
public class GiftPageDialog extends Dialog {

    public interface OnGiftPageListener {
        void onSendGift(GiftSendInfo info);
    }

    public GiftPageDialog(Context context, OnGiftPageListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The list is read once here, so gifts loaded afterwards appear only in a new dialog.
        for (GiftBean gift : GiftManager.get().getGifts()) {
            TextView item = new TextView(context);
            item.setPadding(40, 30, 40, 30);
            item.setText(gift.getName() + "  " + gift.getCoin() + context.getString(R.string.flavor_panbi)
                    + (gift.getOwnCount() > 0 ? "  x" + gift.getOwnCount() : ""));
            item.setOnClickListener(v -> {
                // Each tap sends a count of exactly 1.
                listener.onSendGift(new GiftSendInfo(gift, 1));
                dismiss();
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
    }
}
