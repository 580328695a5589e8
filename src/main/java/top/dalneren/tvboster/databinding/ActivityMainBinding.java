/*
 * Binds the activity_main layout: a FrameLayout root holding four LinearLayout tiles and a
 * TextView. inflate creates the tree and passes it to bind. bind checks the five children in turn
 * and only then constructs the binding, so a caller never receives a partly filled one.
 */
package top.dalneren.tvboster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.dalneren.tvboster.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingOverlay;

  @NonNull
  public final LinearLayout tileFilmy;

  @NonNull
  public final LinearLayout tileSeriale;

  @NonNull
  public final LinearLayout tileSettings;

  @NonNull
  public final LinearLayout tileTv;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingOverlay,
      @NonNull LinearLayout tileFilmy, @NonNull LinearLayout tileSeriale,
      @NonNull LinearLayout tileSettings, @NonNull LinearLayout tileTv) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.tileFilmy = tileFilmy;
    this.tileSeriale = tileSeriale;
    this.tileSettings = tileSettings;
    this.tileTv = tileTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, which leaves placing the root
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When this is true, parent must be non-null. addView happens after inflation, using the
    // layout params that parent supplied during inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so that, after a break, it still names the view that failed.
      id = R.id.loadingOverlay;
      TextView loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.tileFilmy;
      LinearLayout tileFilmy = ViewBindings.findChildViewById(rootView, id);
      if (tileFilmy == null) {
        break missingId;
      }

      id = R.id.tileSeriale;
      LinearLayout tileSeriale = ViewBindings.findChildViewById(rootView, id);
      if (tileSeriale == null) {
        break missingId;
      }

      id = R.id.tileSettings;
      LinearLayout tileSettings = ViewBindings.findChildViewById(rootView, id);
      if (tileSettings == null) {
        break missingId;
      }

      // tileTv is checked last, so reaching the return means all five lookups found their views.
      id = R.id.tileTv;
      LinearLayout tileTv = ViewBindings.findChildViewById(rootView, id);
      if (tileTv == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, loadingOverlay, tileFilmy,
          tileSeriale, tileSettings, tileTv);
    }
    // Worked case: with loadingOverlay present but tileFilmy absent, the break fires at the second
    // check. The message then ends with tileFilmy's resource name, and the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
