/*
 * Fills the thirteen ImageView fields of MainActivity by id and clears them again on unbind. Each
 * lookup finds the view with the given id under a root view and casts it to ImageView, and any
 * missing or mismatched id makes construction fail with the quoted field name. unbind sets every
 * one of those fields and the target to null, so a second call throws. The field names and ids
 * here must match the @BindView declarations in MainActivity; if an id is renamed in the layout,
 * its line here breaks until the two agree again.
 */
package com.belsatec.revivesunnah;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a root view, the activity's window decor view is searched, so setContentView must
    // run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Every lookup below is required, so the layout has to contain all thirteen ids as ImageViews
    // or binding throws on the first one missing.
    target._reviveSunnahBtn = Utils.findRequiredViewAsType(source, R.id.ivSunnah, "field '_reviveSunnahBtn'", ImageView.class);
    target._perfectSalah = Utils.findRequiredViewAsType(source, R.id.ivperfectSalah, "field '_perfectSalah'", ImageView.class);
    target._adhkarSalah = Utils.findRequiredViewAsType(source, R.id.ivAdhkarSalah, "field '_adhkarSalah'", ImageView.class);
    target._didyouKnow = Utils.findRequiredViewAsType(source, R.id.ivDidYouKnow, "field '_didyouKnow'", ImageView.class);
    target._dailyAdhkar = Utils.findRequiredViewAsType(source, R.id.dailyAdhkar, "field '_dailyAdhkar'", ImageView.class);
    target._dailySunnah = Utils.findRequiredViewAsType(source, R.id.dailySunnah, "field '_dailySunnah'", ImageView.class);
    target._fridaySunnah = Utils.findRequiredViewAsType(source, R.id.fridaySunnah, "field '_fridaySunnah'", ImageView.class);
    target._ramadanSunnah = Utils.findRequiredViewAsType(source, R.id.ramadanSunnah, "field '_ramadanSunnah'", ImageView.class);
    target._islamicParenting = Utils.findRequiredViewAsType(source, R.id.islamicParenting, "field '_islamicParenting'", ImageView.class);
    target._makahLive = Utils.findRequiredViewAsType(source, R.id.makahlive, "field '_makahLive'", ImageView.class);
    target._prayer = Utils.findRequiredViewAsType(source, R.id.prayer, "field '_prayer'", ImageView.class);
    target._contactUs = Utils.findRequiredViewAsType(source, R.id.contactUS, "field '_contactUs'", ImageView.class);
    target._qiblaFinder = Utils.findRequiredViewAsType(source, R.id.qiblaFinder, "field '_qiblaFinder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a repeated unbind; target is cleared before the fields so a second call
    // always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._reviveSunnahBtn = null;
    target._perfectSalah = null;
    target._adhkarSalah = null;
    target._didyouKnow = null;
    target._dailyAdhkar = null;
    target._dailySunnah = null;
    target._fridaySunnah = null;
    target._ramadanSunnah = null;
    target._islamicParenting = null;
    target._makahLive = null;
    target._prayer = null;
    target._contactUs = null;
    target._qiblaFinder = null;
  }
}
