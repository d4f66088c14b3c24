/*
 * Connects the detail activity's annotated fields to views in its layout, and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id with findRequiredViewAsType, which fails with an error naming the field, such as field
 * '_itemText', if the view is missing or has another type. unbind sets every field back to null.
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

public class DidYouKnowDetailActivity_ViewBinding implements Unbinder {
  private DidYouKnowDetailActivity target;

  @UiThread
  public DidYouKnowDetailActivity_ViewBinding(DidYouKnowDetailActivity target) {
    // The decor view is the window's root, so it holds every view set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DidYouKnowDetailActivity_ViewBinding(DidYouKnowDetailActivity target, View source) {
    this.target = target;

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
    DidYouKnowDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._itemText = null;
    target._itemImage = null;
    target._itemDescription = null;
    target._nextButton = null;
    target._preButton = null;
    target._copyBtn = null;
    target._shareBtn = null;
  }
}
