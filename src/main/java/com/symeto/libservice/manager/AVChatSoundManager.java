/*
 * Singleton that owns at most one MediaPlayer. play releases any previous player, prepares the
 * default ringtone synchronously and loops it. stop releases the player and clears the field.
 */
package com.symeto.libservice.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.blankj.utilcode.util.Utils;
import com.symeto.libbase.utils.logger.L;

/** Plays the call ring (the device's default ringtone, looping). */
public class AVChatSoundManager {
    private static final AVChatSoundManager INSTANCE = new AVChatSoundManager();
    private MediaPlayer mPlayer;

    public enum RingerTypeEnum {RING}

    public static AVChatSoundManager instance() {
        return INSTANCE;
    }

    public void play(RingerTypeEnum type) {
        // Releasing first keeps repeated play calls from stacking players.
        stop();
        Context context = Utils.getApp();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            mPlayer.setLooping(true);
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            L.e("AVChatSound", e);
            // On any failure the half-built player is released, leaving mPlayer null.
            stop();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
