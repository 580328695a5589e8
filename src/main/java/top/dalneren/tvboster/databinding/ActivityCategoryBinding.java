/*
 * Binds the activity_category layout. inflate creates the tree from the layout resource, and bind
 * resolves four required children under a LinearLayout root: two RecyclerViews, a TextView and an
 * EditText. A binding is built only when every lookup succeeds, so all its public fields are
 * non-null.
 */
package top.dalneren.tvboster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.dalneren.tvboster.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final EditText searchInput;

  private ActivityCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull RecyclerView channelList,
      @NonNull TextView screenTitle, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.channelList = channelList;
    this.screenTitle = screenTitle;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView runs only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id left at
    // the view that was missing.
    missingId: {
      // Lookups run in field-name order. If both categoryList and searchInput are absent, the
      // exception names categoryList, the first one checked.
      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose top view is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      return new ActivityCategoryBinding((LinearLayout) rootView, categoryList, channelList,
          screenTitle, searchInput);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view, for example the screenTitle id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
