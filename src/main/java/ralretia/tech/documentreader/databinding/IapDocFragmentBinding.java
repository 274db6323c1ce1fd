/*
 * Holds typed references to the iap_doc_fragment layout's top ConstraintLayout, one
 * RoundedImageView and five TextViews. bind resolves each id in turn and constructs the binding
 * only when all six children exist. Both inflate overloads create the tree and then call bind on
 * its root.
 */
package ralretia.tech.documentreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ralretia.tech.documentreader.R;

public final class IapDocFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imvIap;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceRoot;

  private IapDocFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imvIap, @NonNull TextView tvBuyNow, @NonNull TextView tvClose,
      @NonNull TextView tvDescription, @NonNull TextView tvPrice, @NonNull TextView tvPriceRoot) {
    this.rootView = rootView;
    this.imvIap = imvIap;
    this.tvBuyNow = tvBuyNow;
    this.tvClose = tvClose;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvPriceRoot = tvPriceRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IapDocFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IapDocFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attachment happens below, so root stays the
    // layout's own top view for bind.
    View root = inflater.inflate(R.layout.iap_doc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IapDocFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.imvIap;
      RoundedImageView imvIap = rootView.findViewById(id);
      if (imvIap == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      TextView tvBuyNow = rootView.findViewById(id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceRoot;
      TextView tvPriceRoot = rootView.findViewById(id);
      if (tvPriceRoot == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the inflated root is a
      // ConstraintLayout.
      return new IapDocFragmentBinding((ConstraintLayout) rootView, imvIap, tvBuyNow, tvClose,
          tvDescription, tvPrice, tvPriceRoot);
    }
    // The reported name is the first missing id in lookup order, from imvIap through tvPriceRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
