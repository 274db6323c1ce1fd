/*
 * Binds the views of the fragment_setting layout to final fields: five RelativeLayout rows named
 * as buttons, five image views, a Lottie animation view, two toolbars and two text views. inflate
 * builds the tree and passes it to bind. bind looks up fifteen ids in order and builds the binding
 * only if every one is found. The first id not found is reported by resource name in a
 * NullPointerException. The root must be a LinearLayout, which getRoot returns unchanged.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ralretia.tech.documentreader.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The btn fields are typed RelativeLayout, not Button, so bind requires the views with these ids
   * to be RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout btnCheckNewVersion;

  @NonNull
  public final RelativeLayout btnFeedback;

  @NonNull
  public final RelativeLayout btnIapApp;

  @NonNull
  public final RelativeLayout btnPolicy;

  @NonNull
  public final RelativeLayout btnShareApp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckNewVersion;

  @NonNull
  public final ImageView ivFeedBackSetting;

  /**
   * ivIapSetting is a LottieAnimationView. bind fails with ClassCastException if the layout gives
   * this id to a plain ImageView.
   */
  @NonNull
  public final LottieAnimationView ivIapSetting;

  @NonNull
  public final ImageView ivPolicySetting;

  @NonNull
  public final ImageView ivShareSetting;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final FrameLayout toolbar2;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes views already checked to be non-null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnCheckNewVersion, @NonNull RelativeLayout btnFeedback,
      @NonNull RelativeLayout btnIapApp, @NonNull RelativeLayout btnPolicy,
      @NonNull RelativeLayout btnShareApp, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheckNewVersion, @NonNull ImageView ivFeedBackSetting,
      @NonNull LottieAnimationView ivIapSetting, @NonNull ImageView ivPolicySetting,
      @NonNull ImageView ivShareSetting, @NonNull FrameLayout toolbar,
      @NonNull FrameLayout toolbar2, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCheckNewVersion = btnCheckNewVersion;
    this.btnFeedback = btnFeedback;
    this.btnIapApp = btnIapApp;
    this.btnPolicy = btnPolicy;
    this.btnShareApp = btnShareApp;
    this.ivBack = ivBack;
    this.ivCheckNewVersion = ivCheckNewVersion;
    this.ivFeedBackSetting = ivFeedBackSetting;
    this.ivIapSetting = ivIapSetting;
    this.ivPolicySetting = ivPolicySetting;
    this.ivShareSetting = ivShareSetting;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed bind still leaves the root inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported below.
    int id;
    // id is assigned before each lookup, so leaving the block through break keeps the id whose
    // lookup returned null. Example: if tvCurrentVersion is absent, the first thirteen lookups
    // succeed, id becomes R.id.tvCurrentVersion, and the message names it.
    missingId: {
      id = R.id.btnCheckNewVersion;
      RelativeLayout btnCheckNewVersion = rootView.findViewById(id);
      if (btnCheckNewVersion == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      RelativeLayout btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnIapApp;
      RelativeLayout btnIapApp = rootView.findViewById(id);
      if (btnIapApp == null) {
        break missingId;
      }

      id = R.id.btnPolicy;
      RelativeLayout btnPolicy = rootView.findViewById(id);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btnShareApp;
      RelativeLayout btnShareApp = rootView.findViewById(id);
      if (btnShareApp == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheckNewVersion;
      ImageView ivCheckNewVersion = rootView.findViewById(id);
      if (ivCheckNewVersion == null) {
        break missingId;
      }

      id = R.id.ivFeedBackSetting;
      ImageView ivFeedBackSetting = rootView.findViewById(id);
      if (ivFeedBackSetting == null) {
        break missingId;
      }

      id = R.id.ivIapSetting;
      LottieAnimationView ivIapSetting = rootView.findViewById(id);
      if (ivIapSetting == null) {
        break missingId;
      }

      id = R.id.ivPolicySetting;
      ImageView ivPolicySetting = rootView.findViewById(id);
      if (ivPolicySetting == null) {
        break missingId;
      }

      id = R.id.ivShareSetting;
      ImageView ivShareSetting = rootView.findViewById(id);
      if (ivShareSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      FrameLayout toolbar2 = rootView.findViewById(id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found views. Casting the root throws
      // ClassCastException if its class is not LinearLayout.
      return new FragmentSettingBinding((LinearLayout) rootView, btnCheckNewVersion, btnFeedback,
          btnIapApp, btnPolicy, btnShareApp, ivBack, ivCheckNewVersion, ivFeedBackSetting,
          ivIapSetting, ivPolicySetting, ivShareSetting, toolbar, toolbar2, tvCurrentVersion,
          tvTitle);
    }
    // Turns the saved numeric id into its package:id/entry name. An id without a name in these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled as NullPointerException, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
