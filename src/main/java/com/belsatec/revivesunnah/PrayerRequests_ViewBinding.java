/*
 * Binds the floating action button of PrayerRequests by id and clears it again. The one-argument
 * constructor searches from the window's decor view, and a missing or wrongly typed view fails at
 * bind time. unbind drops the target, so a second call throws.
 */
package com.belsatec.revivesunnah;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrayerRequests_ViewBinding implements Unbinder {
  private PrayerRequests target;

  @UiThread
  public PrayerRequests_ViewBinding(PrayerRequests target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrayerRequests_ViewBinding(PrayerRequests target, View source) {
    this.target = target;

    target._fabBtn = Utils.findRequiredViewAsType(source, R.id.fab, "field '_fabBtn'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrayerRequests target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._fabBtn = null;
  }
}
