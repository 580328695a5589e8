/*
 * Binds the activity_player layout: a FrameLayout root with a media3 PlayerView and a TextView.
 * inflate builds the views from the layout, and bind fetches both children by id. If a child is
 * absent, bind fails with a NullPointerException naming the first one missing.
 */
package top.dalneren.tvboster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.dalneren.tvboster.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final PlayerView playerView;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull TextView channelTitle,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.channelTitle = channelTitle;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // channelTitle is looked up before playerView, so if both are absent only channelTitle is
      // named.
      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type raises
      // ClassCastException here.
      return new ActivityPlayerBinding((FrameLayout) rootView, channelTitle, playerView);
    }
    // Runs only after a break. getResourceName maps the failing int id back to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
