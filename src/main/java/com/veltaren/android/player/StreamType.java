package com.veltaren.android.player;

/**
 * The type of stream
 */
public enum StreamType {
    /**
     * In UdemyExoplayer.playStream, HLS gets an HlsMediaSource and MP4 an ExtractorMediaSource.
     */
    HLS, MP4
}
