/*
 * The detail screen's five views, which ComicDetailActivity fills from a book and whose button
 * toggles the favourite state.
 */
package com.albevex.smmh.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.albevex.smmh.R;

public abstract class ActivityComicDetailBinding extends ViewDataBinding {
  public final ImageView ivCover;

  public final TextView tvTitle;

  public final TextView tvAuthorStatus;

  public final TextView tvLatest;

  public final Button btnFavorite;

  protected ActivityComicDetailBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Lookups run once against this root, so the fields keep pointing at this inflation's views; a
    // new inflation needs a new binding.
    ivCover = root.findViewById(R.id.ivCover);
    tvTitle = root.findViewById(R.id.tvTitle);
    tvAuthorStatus = root.findViewById(R.id.tvAuthorStatus);
    tvLatest = root.findViewById(R.id.tvLatest);
    btnFavorite = root.findViewById(R.id.btnFavorite);
  }
}
