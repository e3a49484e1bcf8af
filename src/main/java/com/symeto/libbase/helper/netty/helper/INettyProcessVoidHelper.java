package com.symeto.libbase.helper.netty.helper;

import androidx.annotation.NonNull;

import java.util.List;

/** Receives the commands it lists in registerCommand() from a NettyMessageHelper. */
public interface INettyProcessVoidHelper<T> {
    void onReceive(@NonNull String command, @NonNull T data);

    @NonNull
    List<String> registerCommand();

    default int doSpecialPurpose() {
        return 0;
    }
}
