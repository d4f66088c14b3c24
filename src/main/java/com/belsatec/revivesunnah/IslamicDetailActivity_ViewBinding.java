/*
 * Assigns each @BindView field of IslamicDetailActivity its view by id, and clears them again in
 * unbind. ButterKnife.bind(activity) finds this class by name and uses the one-argument
 * constructor, which searches the window's decor view.
 */
package com.belsatec.revivesunnah;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IslamicDetailActivity_ViewBinding implements Unbinder {
  private IslamicDetailActivity target;

  @UiThread
  public IslamicDetailActivity_ViewBinding(IslamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IslamicDetailActivity_ViewBinding(IslamicDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view is not of the given class.
    target._itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field '_itemText'", TextView.class);
    target._itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field '_itemImage'", ImageView.class);
    target._itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field '_itemDescription'", TextView.class);
    target._nextButton = Utils.findRequiredViewAsType(source, R.id.nexttext, "field '_nextButton'", LinearLayout.class);
    target._preButton = Utils.findRequiredViewAsType(source, R.id.pretext, "field '_preButton'", LinearLayout.class);
    target._copyBtn = Utils.findRequiredViewAsType(source, R.id.copyBtn, "field '_copyBtn'", ImageView.class);
    target._shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field '_shareBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IslamicDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even while the activity object lives on.
    target._itemText = null;
    target._itemImage = null;
    target._itemDescription = null;
    target._nextButton = null;
    target._preButton = null;
    target._copyBtn = null;
    target._shareBtn = null;
  }
}
