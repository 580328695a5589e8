// Stand-in for androidx.media3 (not served by Maven Central; a renderer): a plain View that holds
// its player and draws nothing.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.media3.exoplayer.ExoPlayer;

public class PlayerView extends View {
  private ExoPlayer player;

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * This only stores the player; media3's PlayerView also renders its output.
   */
  public void setPlayer(ExoPlayer player) {
    this.player = player;
  }

  public ExoPlayer getPlayer() {
    return player;
  }
}
