package com.symeto.applive.server.entity.message;

/** The ext of a call's gift chat message. */
public class CallGiftMessage {
    private UserGiftBean userGift;

    public CallGiftMessage(UserGiftBean userGift) {
        this.userGift = userGift;
    }
}
