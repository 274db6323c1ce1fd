/*
 * Binds the views of the fragment_search layout, whose root is a ConstraintLayout, to final
 * fields. inflate creates the view tree and passes it to bind. bind looks up thirteen ids in
 * declaration order and returns a binding only when each one resolves. The first id that does not
 * resolve is turned into its resource name and reported in a NullPointerException. getRoot gives
 * back the same ConstraintLayout that bind received.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ralretia.tech.documentreader.R;

/**
 * clSearch is looked up by id, while the root is taken exactly as passed to bind.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  /**
   * edSearch is an EditText. The binding only holds the reference and attaches no listeners to it.
   */
  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FrameLayout groupDialog;

  @NonNull
  public final ImageView ivAllFolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivNoFound;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final TextView tvAllFolder;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvNoFound;

  /**
   * Private; the only caller is bind, which passes views it has already checked for null.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull EditText edSearch,
      @NonNull FrameLayout groupDialog, @NonNull ImageView ivAllFolder, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivFilter, @NonNull ImageView ivNoFound,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rvDocument, @NonNull TextView tvAllFolder,
      @NonNull TextView tvFilter, @NonNull TextView tvNoFound) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.edSearch = edSearch;
    this.groupDialog = groupDialog;
    this.ivAllFolder = ivAllFolder;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivFilter = ivFilter;
    this.ivNoFound = ivNoFound;
    this.ivSearch = ivSearch;
    this.rvDocument = rvDocument;
    this.tvAllFolder = tvAllFolder;
    this.tvFilter = tvFilter;
    this.tvNoFound = tvNoFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent is used only for layout
    // parameters, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported below.
    int id;
    // Each lookup first stores its id, so a null result leaves id naming that view when the block
    // is left. For instance, a layout without ivFilter passes six lookups and breaks on the
    // seventh, and the message names ivFilter.
    missingId: {
      id = R.id.clSearch;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.edSearch;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.groupDialog;
      FrameLayout groupDialog = rootView.findViewById(id);
      if (groupDialog == null) {
        break missingId;
      }

      id = R.id.ivAllFolder;
      ImageView ivAllFolder = rootView.findViewById(id);
      if (ivAllFolder == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivNoFound;
      ImageView ivNoFound = rootView.findViewById(id);
      if (ivNoFound == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvDocument;
      RecyclerView rvDocument = rootView.findViewById(id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.tvAllFolder;
      TextView tvAllFolder = rootView.findViewById(id);
      if (tvAllFolder == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvNoFound;
      TextView tvNoFound = rootView.findViewById(id);
      if (tvNoFound == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose top view is another class fails here
      // with ClassCastException after all lookups have passed.
      return new FragmentSearchBinding((ConstraintLayout) rootView, clSearch, edSearch, groupDialog,
          ivAllFolder, ivBack, ivClear, ivFilter, ivNoFound, ivSearch, rvDocument, tvAllFolder,
          tvFilter, tvNoFound);
    }
    // getResourceName yields the full package:id/entry name of the id that was not found. An id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
