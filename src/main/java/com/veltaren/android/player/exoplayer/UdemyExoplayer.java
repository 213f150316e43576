/*
 * Wraps a single ExoPlayer SimpleExoPlayer behind a small playback API. playStream builds an HLS
 * or progressive source from a URL and prepares it, while pause, isPlaying and stop consult the
 * sourceLoaded flag. Player events come back to this object as a registered listener. State
 * changes are filtered so the outside Listener hears only real changes of playWhenReady or
 * playback state, and errors are logged before being forwarded. Video rendering can be switched
 * off and on through the track selector, leaving the other renderers untouched.
 */
package com.veltaren.android.player.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.veltaren.android.helper.L;
import com.veltaren.android.player.StreamType;

import java.io.IOException;

import javax.inject.Inject;

public class UdemyExoplayer extends UdemyBaseExoplayer {

    @Inject
    public UdemyExoplayer(Context context,
                          DataSource.Factory dataSourceFactory,
                          ExoTrackSelection.Factory trackSelectionFactory,
                          ExtractorsFactory extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        // The selector must exist before the player is built because the builder takes it, and
        // setVideoEnabled later changes parameters on this same selector.
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        this.extractorsFactory = extractorsFactory;
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        // The mashup page reads the position on its timer's thread: this player would throw there.
        player.setThrowsWhenUsingWrongThread(false);
        // Registers this object as a listener on the player, so the player's events reach this
        // object's callbacks.
        player.addListener(this);
        // idle playback state
        lastPlaybackState = 1;
    }


    private DefaultTrackSelector trackSelector;
    private final SimpleExoPlayer player;
    /**
     * Last state reported to the Listener; notifyPlaybackChanged compares against it to drop
     * repeats.
     */
    private int lastPlaybackState;
    /**
     * Last playWhenReady reported; starts false, matching a new player that has not been told to
     * play.
     */
    private boolean wasPlaying;
    private Listener listener;
    /**
     * Speed chosen by setPlaybackSpeed, so playStream can apply it after preparing a new source;
     * null means none pending.
     */
    private PlaybackParameters playbackParameters = null;
    /**
     * True from a prepared playStream until stop. Calls made directly on getPlayer() do not update
     * it.
     */
    private boolean sourceLoaded;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void pause() {
        // Does nothing before a stream is loaded or after stop.
        if (sourceLoaded) {
            player.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        // Reports the intent to play, not actual progress: it is true while buffering with
        // playWhenReady set, and false whenever no source is loaded, even if playWhenReady is
        // true.
        return sourceLoaded && player.getPlayWhenReady();
    }

    public boolean isSourceLoaded() {
        return sourceLoaded;
    }

    public void playStream(String url, StreamType streamType) {
        // A null URL is reported through handleError as a source error, so the Listener's onError
        // fires; nothing is prepared and sourceLoaded is left as it was.
        if (url == null) {
            handleError(ExoPlaybackException.createForSource(new NullPathException()));
            return;
        }

        BaseMediaSource videoSource;

        // HLS gets an HlsMediaSource; MP4 gets a ProgressiveMediaSource, which also needs the
        // extractors factory to parse the container. Both read through the same injected data
        // source factory.
        if (streamType == StreamType.HLS) {
            videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        } else if (streamType == StreamType.MP4) {
            videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        } else {
            // Any other value, including a null stream type, is only logged: no error reaches the
            // Listener and the current source stays in place.
            L.log("Attempting to play video in ExoPlayer with invalid stream type");
            return;
        }
        // setMediaSource replaces any previous stream and prepare starts loading it; playback
        // starts on its own only if playWhenReady is already true.
        player.setMediaSource(videoSource);
        player.prepare();
        sourceLoaded = true;
        // Applies a speed stored by setPlaybackSpeed only if onPlaybackParametersChanged has not
        // cleared it since.
        if (playbackParameters != null) {
            player.setPlaybackParameters(playbackParameters);
        }
    }

    public void stop() {
        // After this, pause is a no-op and isPlaying returns false until the next playStream.
        player.stop();
        sourceLoaded = false;
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public void setPlaybackSpeed(SpeedVariables speedVariable) {
        // Pitch stays at 1 so the audio is sped up without changing pitch; for SPEED15x this gives
        // speed 1.5 and pitch 1.
        playbackParameters = new PlaybackParameters(speedVariable.getSpeed(), 1f);
        player.setPlaybackParameters(playbackParameters);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Forget the stored speed so it is not re-applied to the next stream
        this.playbackParameters = null;
    }

    @Override
    public void handleStateChange(boolean playWhenReady, int playbackState) {
        // Ignores its arguments and re-reads both values from the player, so the comparison uses
        // what the player reports now.
        notifyPlaybackChanged();
    }

    @Override
    public void handleError(ExoPlaybackException error) {
        // Every error is logged, even when no Listener is set.
        L.logException(error);
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void notifyPlaybackChanged() {
        boolean isPlaying = player.getPlayWhenReady();
        int currentPlaybackState = getPlaybackState();
        // With wasPlaying false and the state unchanged, the first call after
        // setPlayWhenReady(true) notifies once, and an identical second call stays silent.
        if (wasPlaying != isPlaying || lastPlaybackState != currentPlaybackState) {
            if (listener != null) {
                listener.onStateChanged(isPlaying, currentPlaybackState);
            }
            // The baseline moves even with no Listener set, so a Listener attached later hears
            // only the next change.
            wasPlaying = isPlaying;
            lastPlaybackState = currentPlaybackState;
        }
    }

    public int getCurrentWindowIndex() {
        return player.getCurrentWindowIndex();
    }

    public void enableVideo() {
        setVideoEnabled(true);
    }

    public void disableVideo() {
        setVideoEnabled(false);
    }

    private void setVideoEnabled(boolean enabled) {
        final int rendererCount = player.getRendererCount();
        int rendererIndex = -1;

        // Takes the first renderer whose type is video and stops looking.
        for (int i = 0; i < rendererCount; i++) {
            // 2 is the video track type
            if (player.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                rendererIndex = i;
                break;
            }
        }
        // buildUponParameters starts from the selector's current parameters, so only this
        // renderer's disabled flag changes and other settings survive.
        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(rendererIndex, !enabled));
    }

    /**
     * Changes made through the returned player bypass sourceLoaded and the stored speed.
     */
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * An inner, non-static class, so it needs an instance of the player wrapper; playStream
     * creates it to give handleError a cause with a fixed message.
     */
    public class NullPathException extends IOException {
        public NullPathException() {
            super("null path for video stream");
        }
    }

}
