/*
 * Keeps processors in registration order and, for each posted command, calls onReceive on every
 * processor whose registerCommand() list contains that command. The copy-on-write list lets
 * processors register while a dispatch is iterating.
 */
package com.symeto.libbase.helper.netty;

import com.symeto.libbase.helper.netty.helper.INettyProcessVoidHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Dispatches a command to every registered processor whose registerCommand() holds it. */
public class NettyMessageHelper {
    private final List<INettyProcessVoidHelper<?>> mProcesses = new CopyOnWriteArrayList<>();

    public void registerProcess(INettyProcessVoidHelper<?>... processes) {
        for (INettyProcessVoidHelper<?> process : processes) {
            // Skips a processor that is already registered, so it is not called twice per command.
            if (!mProcesses.contains(process)) {
                mProcesses.add(process);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void onPostCommand(String command, Object data) {
        for (INettyProcessVoidHelper<?> process : mProcesses) {
            if (process.registerCommand().contains(command)) {
                ((INettyProcessVoidHelper<Object>) process).onReceive(command, data);
            }
        }
    }
}
