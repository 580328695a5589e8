/*
 * Binds the activity_settings layout, whose ScrollView root holds nine buttons, five text inputs,
 * two TextViews and two LinearLayout groups. inflate creates the whole tree from the layout
 * resource and passes it to bind. bind looks up each of the eighteen required children by id in
 * field-name order and builds the binding only after every one is found. Any absent child ends the
 * lookups at once and raises a NullPointerException that names it, so no partial binding is ever
 * returned.
 */
package top.dalneren.tvboster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.dalneren.tvboster.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * This is the ScrollView root. getRoot returns it unchanged, so it is the view to add to the
   * screen.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final Button buyLicenseButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button fetchFromWebsiteButton;

  @NonNull
  public final Button langEnButton;

  @NonNull
  public final Button langPlButton;

  @NonNull
  public final TextView licenseStatus;

  @NonNull
  public final LinearLayout m3uGroup;

  @NonNull
  public final EditText m3uUrlInput;

  @NonNull
  public final TextView macValue;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button saveSourceButton;

  @NonNull
  public final Button tabM3u;

  @NonNull
  public final Button tabXtream;

  @NonNull
  public final LinearLayout xtreamGroup;

  @NonNull
  public final EditText xtreamPasswordInput;

  @NonNull
  public final EditText xtreamServerInput;

  @NonNull
  public final EditText xtreamUsernameInput;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull Button activateButton,
      @NonNull Button buyLicenseButton, @NonNull EditText codeInput,
      @NonNull Button fetchFromWebsiteButton, @NonNull Button langEnButton,
      @NonNull Button langPlButton, @NonNull TextView licenseStatus, @NonNull LinearLayout m3uGroup,
      @NonNull EditText m3uUrlInput, @NonNull TextView macValue, @NonNull Button refreshButton,
      @NonNull Button saveSourceButton, @NonNull Button tabM3u, @NonNull Button tabXtream,
      @NonNull LinearLayout xtreamGroup, @NonNull EditText xtreamPasswordInput,
      @NonNull EditText xtreamServerInput, @NonNull EditText xtreamUsernameInput) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.buyLicenseButton = buyLicenseButton;
    this.codeInput = codeInput;
    this.fetchFromWebsiteButton = fetchFromWebsiteButton;
    this.langEnButton = langEnButton;
    this.langPlButton = langPlButton;
    this.licenseStatus = licenseStatus;
    this.m3uGroup = m3uGroup;
    this.m3uUrlInput = m3uUrlInput;
    this.macValue = macValue;
    this.refreshButton = refreshButton;
    this.saveSourceButton = saveSourceButton;
    this.tabM3u = tabM3u;
    this.tabXtream = tabXtream;
    this.xtreamGroup = xtreamGroup;
    this.xtreamPasswordInput = xtreamPasswordInput;
    this.xtreamServerInput = xtreamServerInput;
    this.xtreamUsernameInput = xtreamUsernameInput;
  }

  /**
   * Returns the stored ScrollView with its declared type, narrower than the View the interface
   * requires.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent, when given, only provides layout params, and addView below
    // attaches the view when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, searches, and breaks out on null. The order of the steps only decides
    // which absent view is reported when several are missing.
    missingId: {
      id = R.id.activateButton;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.buyLicenseButton;
      Button buyLicenseButton = ViewBindings.findChildViewById(rootView, id);
      if (buyLicenseButton == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.fetchFromWebsiteButton;
      Button fetchFromWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (fetchFromWebsiteButton == null) {
        break missingId;
      }

      id = R.id.langEnButton;
      Button langEnButton = ViewBindings.findChildViewById(rootView, id);
      if (langEnButton == null) {
        break missingId;
      }

      id = R.id.langPlButton;
      Button langPlButton = ViewBindings.findChildViewById(rootView, id);
      if (langPlButton == null) {
        break missingId;
      }

      // Example: if licenseStatus and macValue are both absent, the six earlier lookups succeed,
      // the break fires here, and the error names licenseStatus.
      id = R.id.licenseStatus;
      TextView licenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (licenseStatus == null) {
        break missingId;
      }

      // m3uGroup is fetched as a LinearLayout. Because findChildViewById returns whatever type the
      // assignment declares, a view of another type under this id fails here with
      // ClassCastException.
      id = R.id.m3uGroup;
      LinearLayout m3uGroup = ViewBindings.findChildViewById(rootView, id);
      if (m3uGroup == null) {
        break missingId;
      }

      id = R.id.m3uUrlInput;
      EditText m3uUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (m3uUrlInput == null) {
        break missingId;
      }

      id = R.id.macValue;
      TextView macValue = ViewBindings.findChildViewById(rootView, id);
      if (macValue == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.saveSourceButton;
      Button saveSourceButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSourceButton == null) {
        break missingId;
      }

      id = R.id.tabM3u;
      Button tabM3u = ViewBindings.findChildViewById(rootView, id);
      if (tabM3u == null) {
        break missingId;
      }

      id = R.id.tabXtream;
      Button tabXtream = ViewBindings.findChildViewById(rootView, id);
      if (tabXtream == null) {
        break missingId;
      }

      id = R.id.xtreamGroup;
      LinearLayout xtreamGroup = ViewBindings.findChildViewById(rootView, id);
      if (xtreamGroup == null) {
        break missingId;
      }

      // The three xtream inputs are checked password, then server, then username, and that is the
      // order in which they are reported when several are missing.
      id = R.id.xtreamPasswordInput;
      EditText xtreamPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (xtreamPasswordInput == null) {
        break missingId;
      }

      id = R.id.xtreamServerInput;
      EditText xtreamServerInput = ViewBindings.findChildViewById(rootView, id);
      if (xtreamServerInput == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eighteen views were found and the
      // constructor can run.
      id = R.id.xtreamUsernameInput;
      EditText xtreamUsernameInput = ViewBindings.findChildViewById(rootView, id);
      if (xtreamUsernameInput == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; a different top view throws ClassCastException rather
      // than the missing-view error.
      return new ActivitySettingsBinding((ScrollView) rootView, activateButton, buyLicenseButton,
          codeInput, fetchFromWebsiteButton, langEnButton, langPlButton, licenseStatus, m3uGroup,
          m3uUrlInput, macValue, refreshButton, saveSourceButton, tabM3u, tabXtream, xtreamGroup,
          xtreamPasswordInput, xtreamServerInput, xtreamUsernameInput);
    }
    // Reached only through a break, with id still holding the failing lookup's id. getResourceName
    // converts that id to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
