/*
 * Connects the five view fields of the recommended-app ViewHolder to views found by id in its row,
 * and nulls them again on unbind. The constructor does all lookups at once. unbind may run only
 * once per binding, because it clears the target reference first and a second call throws.
 */
package com.garvolix.mall.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvolix.mall.R;
import com.garvolix.mall.main.ui.view.DownloadProgressView;

public class RecommendedListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendedListRvAdapter.ViewHolder target;

  public RecommendedListRvAdapter$ViewHolder_ViewBinding(RecommendedListRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, with a message that names the
    // field, so layout and field types must stay in step.
    target.recommendAppImg = Utils.findRequiredViewAsType(source, R.id.recommend_app_img, "field 'recommendAppImg'", ImageView.class);
    target.recommendAppName = Utils.findRequiredViewAsType(source, R.id.recommend_app_name, "field 'recommendAppName'", TextView.class);
    target.recommendAppContent = Utils.findRequiredViewAsType(source, R.id.recommend_app_content, "field 'recommendAppContent'", TextView.class);
    target.recommendAppBtn = Utils.findRequiredViewAsType(source, R.id.recommend_app_btn, "field 'recommendAppBtn'", TextView.class);
    target.recommendProgress = Utils.findRequiredViewAsType(source, R.id.recommend_progress, "field 'recommendProgress'", DownloadProgressView.class);
  }

  @Override
  public void unbind() {
    RecommendedListRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call fail instead of
    // running twice.
    this.target = null;

    target.recommendAppImg = null;
    target.recommendAppName = null;
    target.recommendAppContent = null;
    target.recommendAppBtn = null;
    target.recommendProgress = null;
  }
}
