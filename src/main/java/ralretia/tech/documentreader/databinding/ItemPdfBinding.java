/*
 * Wraps the item_pdf layout and exposes its top ConstraintLayout, a RoundedImageView and a
 * TextView. bind looks up the image first and the text second, and returns the binding only when
 * both exist. The inflate overloads create the view tree and always pass it to bind.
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

public final class ItemPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPdf;

  @NonNull
  public final TextView tvPage;

  private ItemPdfBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivPdf,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.ivPdf = ivPdf;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no parent-generated LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, which bind casts; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.ivPdf;
      RoundedImageView ivPdf = rootView.findViewById(id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      return new ItemPdfBinding((ConstraintLayout) rootView, ivPdf, tvPage);
    }
    // If both views are missing, only ivPdf is named, since its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
