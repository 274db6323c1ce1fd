/*
 * Binds the activity_presenter layout, whose root view is itself the fragment container, so bind
 * does no child lookups. Both inflate overloads end in bind, which only null-checks and casts the
 * root.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

public final class ActivityPresenterBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerMain;

  private ActivityPresenterBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerMain) {
    this.rootView = rootView;
    this.fragmentContainerMain = fragmentContainerMain;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenterBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since the non-null annotation alone does not stop a null at
    // run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and the root are the same object, and the cast throws ClassCastException
    // if the root is any other view type.
    FragmentContainerView fragmentContainerMain = (FragmentContainerView) rootView;

    return new ActivityPresenterBinding((FragmentContainerView) rootView, fragmentContainerMain);
  }
}
