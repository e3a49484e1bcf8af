package com.symeto.libservice.server.entity.call;

import java.util.List;

/** Quick-gift panel of a paid call: titles and shown seconds; minutes when paying users get gifts. */
public class CallGiftDiscoverConfigBean {
    private String payViewTitle;
    private int payViewSeconds;
    private String profitViewTitle;
    private int profitViewSeconds;
    public boolean isOpenThisMode;
    public List<Integer> minuteList;

    public String getPayViewTitle() {
        return payViewTitle;
    }

    public int getPayViewSeconds() {
        return payViewSeconds;
    }

    public String getProfitViewTitle() {
        return profitViewTitle;
    }

    public int getProfitViewSeconds() {
        return profitViewSeconds;
    }
}
