// Stand-in for androidx.media3 (not served by Maven Central; a renderer): it keeps the item and
// its state, and renders nothing.
package androidx.media3.exoplayer;

import android.content.Context;
import androidx.media3.common.MediaItem;

public class ExoPlayer {
  private MediaItem mediaItem;
  private boolean prepared;
  private boolean playWhenReady;
  private boolean released;

  public static final class Builder {
    public Builder(Context context) {}

    public ExoPlayer build() {
      return new ExoPlayer();
    }
  }

  public void setMediaItem(MediaItem mediaItem) {
    this.mediaItem = mediaItem;
  }

  public MediaItem getMediaItem() {
    return mediaItem;
  }

  /**
   * This only sets a flag; media3's ExoPlayer starts loading the media item here.
   */
  public void prepare() {
    prepared = true;
  }

  public boolean isPrepared() {
    return prepared;
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public void release() {
    released = true;
  }

  public boolean isReleased() {
    return released;
  }
}
