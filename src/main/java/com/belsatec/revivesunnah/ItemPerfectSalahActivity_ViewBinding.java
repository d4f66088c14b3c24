/*
 * Fills the view fields of ItemPerfectSalahActivity by id and clears them on unbind. Each lookup
 * takes the view with the given id from a root view and casts it to the field's declared type.
 * unbind nulls every bound field and the target so the views can be released, and a second call
 * throws.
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

public class ItemPerfectSalahActivity_ViewBinding implements Unbinder {
  private ItemPerfectSalahActivity target;

  @UiThread
  public ItemPerfectSalahActivity_ViewBinding(ItemPerfectSalahActivity target) {
    // The one-argument form roots the lookups at the window's decor view, which exists only once
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemPerfectSalahActivity_ViewBinding(ItemPerfectSalahActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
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
    ItemPerfectSalahActivity target = this.target;
    // A second unbind finds target already null and throws.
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
