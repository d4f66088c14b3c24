/*
 * Wires PrayerDuaActivity's five @BindView fields to their views and clears them again. The
 * one-argument constructor searches the activity window's decor view, and each lookup throws an
 * exception naming the field if the id is missing or the view has the wrong type. unbind() nulls
 * the fields and may run only once; a second call throws IllegalStateException.
 */
package com.belsatec.revivesunnah;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrayerDuaActivity_ViewBinding implements Unbinder {
  private PrayerDuaActivity target;

  @UiThread
  public PrayerDuaActivity_ViewBinding(PrayerDuaActivity target) {
    // The decor view contains everything set by setContentView, so this only finds the views after
    // the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrayerDuaActivity_ViewBinding(PrayerDuaActivity target, View source) {
    this.target = target;

    target._countryText = Utils.findRequiredViewAsType(source, R.id.country, "field '_countryText'", TextView.class);
    target._name = Utils.findRequiredViewAsType(source, R.id.reqname, "field '_name'", EditText.class);
    target._dua = Utils.findRequiredViewAsType(source, R.id.reqdua, "field '_dua'", EditText.class);
    target._country = Utils.findRequiredViewAsType(source, R.id.reqcountry, "field '_country'", CheckBox.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.reqbtn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrayerDuaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() fail the check above.
    this.target = null;

    target._countryText = null;
    target._name = null;
    target._dua = null;
    target._country = null;
    target.submitBtn = null;
  }
}
