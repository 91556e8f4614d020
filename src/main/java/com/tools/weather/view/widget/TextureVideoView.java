/*
 * Texture view that plays a raw video resource in a loop, muted, through a MediaPlayer drawing
 * into a Surface wrapped around the view's SurfaceTexture. start() and stop() only record whether
 * playback is wanted. The player is opened once both that wish and the surface exist, whichever
 * comes second. It is released when the surface goes or stop() is called. Prepare, completion and
 * video-ratio events go to the single MediaPlayerCallback, if one is set.
 */
package com.tools.weather.view.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a raw video resource in a loop, muted, once its surface is there.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer player;
    private Surface surface;
    private int rawId;
    /**
     * Kept through surface destruction, so playback opens again when a new surface becomes
     * available.
     */
    private boolean playWhenReady;
    private MediaPlayerCallback callback;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setRawData(int rawId) {
        this.rawId = rawId;
    }

    public void setMediaPlayerCallback(MediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        playWhenReady = true;
        // Without a surface yet, opening waits for onSurfaceTextureAvailable.
        if (surface != null) {
            open();
        }
    }

    public void stop() {
        playWhenReady = false;
        release();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void open() {
        // Drops any earlier player, so a repeated start() never keeps two players.
        release();
        // MediaPlayer no longer needs the descriptor once setDataSource returns, so the try block
        // closes it. An rawId that is not a raw resource throws; the exception is printed and no
        // player remains.
        try (AssetFileDescriptor video = getResources().openRawResourceFd(rawId)) {
            player = new MediaPlayer();
            player.setDataSource(video.getFileDescriptor(), video.getStartOffset(), video.getLength());
            player.setSurface(surface);
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.setOnPreparedListener(this::onPrepared);
            player.setOnCompletionListener(mp -> {
                if (callback != null) {
                    callback.onCompletion();
                }
            });
            // Preparation finishes later, off this call; playback begins in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        // Adapter callbacks receive the player first. Then any callback gets onPreparedSuccess and
        // the width-to-height ratio, for example 1920x1080 gives 1.78. A zero height would give no
        // finite ratio, so the resize is skipped.
        if (callback instanceof MediaPlayerCallbackAdapter) {
            ((MediaPlayerCallbackAdapter) callback).onPrepared(mediaPlayer);
        }
        if (callback != null) {
            callback.onPreparedSuccess();
            if (mediaPlayer.getVideoHeight() > 0) {
                callback.onVideoResize((float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight());
            }
        }
        mediaPlayer.start();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (playWhenReady) {
            open();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is released before the Surface it draws into. Returning true lets the view
        // free the SurfaceTexture itself.
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public interface MediaPlayerCallback {
        void onPreparedSuccess();

        void onCompletion();

        /** The video's width divided by its height. */
        void onVideoResize(float displayRatio);
    }

    /** A callback that also receives the prepared player; the other events do nothing. */
    public abstract static class MediaPlayerCallbackAdapter implements MediaPlayerCallback {
        public void onPrepared(MediaPlayer mediaPlayer) {
        }

        @Override
        public void onPreparedSuccess() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onVideoResize(float displayRatio) {
        }
    }
}
