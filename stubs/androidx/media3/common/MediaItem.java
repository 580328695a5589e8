// Stand-in for androidx.media3 (not served by Maven Central; a renderer): it only holds the URI.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
  /**
   * media3 keeps the URI in localConfiguration, not in a public uri field.
   */
  public final Uri uri;

  private MediaItem(Uri uri) {
    this.uri = uri;
  }

  public static MediaItem fromUri(String uri) {
    return new MediaItem(Uri.parse(uri));
  }
}
