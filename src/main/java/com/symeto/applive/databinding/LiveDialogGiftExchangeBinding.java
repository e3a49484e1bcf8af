/*
 * Binds the gift exchange dialog layout. The constructor looks up each view by id and keeps it in
 * a public final field. inflate builds the layout and attaches it only on request. No view is
 * changed here; callers use the fields to set values and visibility.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;
import com.symeto.libbase.component.view.BarView;

/** View binding of res/layout/live_dialog_gift_exchange.xml. */
public final class LiveDialogGiftExchangeBinding implements ViewBinding {
    private final View rootView;
    public final BarView barView;
    public final EditText etExchange;
    public final ImageView ivReduce;
    public final ImageView ivGiftIcon;
    public final TextView tvGiftNum;
    /**
     * The group fields are typed only as View, so callers can use just View methods on them, such
     * as setVisibility.
     */
    public final View groupExchange;
    public final View groupBgExchangeOnlyOnce;
    public final View groupExchangeOnlyOnce;
    public final View groupExchangeContent;
    public final View groupExplainContent;
    public final TextView tvToExchange;

    private LiveDialogGiftExchangeBinding(View root) {
        // Each lookup gives null when the layout lacks that id. A field of a more specific type
        // takes whatever view has the id.
        rootView = root;
        barView = root.findViewById(R.id.barView);
        etExchange = root.findViewById(R.id.et_exchange);
        ivReduce = root.findViewById(R.id.iv_reduce);
        ivGiftIcon = root.findViewById(R.id.iv_gift_icon);
        tvGiftNum = root.findViewById(R.id.tv_gift_num);
        groupExchange = root.findViewById(R.id.group_exchange);
        groupBgExchangeOnlyOnce = root.findViewById(R.id.group_bgExchangeOnlyOnce);
        groupExchangeOnlyOnce = root.findViewById(R.id.group_exchangeOnlyOnce);
        groupExchangeContent = root.findViewById(R.id.group_exchangeContent);
        groupExplainContent = root.findViewById(R.id.group_explainContent);
        tvToExchange = root.findViewById(R.id.tv_toExchange);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LiveDialogGiftExchangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The layout is inflated unattached and added by hand, so parent must be non-null when
        // attach is true.
        View root = inflater.inflate(R.layout.live_dialog_gift_exchange, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveDialogGiftExchangeBinding bind(View root) {
        return new LiveDialogGiftExchangeBinding(root);
    }
}
