/*
 * Binds the member club's annotated view fields to views found by id in the source, and clears
 * them again on unbind. The binding library calls bind during activity setup, and it must run
 * before any of these fields is used.
 */
package com.zenvira.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenvira.R;

public class VipClubActivity$$ViewBinder<T extends VipClubActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The required lookup fails when the id is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.rb_task, "field 'rbTask'");
    // castView converts to the field's declared type, so a layout view of another type fails here.
    target.rbTask = finder.castView(view, R.id.rb_task, "field 'rbTask'");
    view = finder.findRequiredView(source, R.id.rb_exchange, "field 'rbExchange'");
    target.rbExchange = finder.castView(view, R.id.rb_exchange, "field 'rbExchange'");
    view = finder.findRequiredView(source, R.id.rb_roll, "field 'rbRoll'");
    target.rbRoll = finder.castView(view, R.id.rb_roll, "field 'rbRoll'");
    view = finder.findRequiredView(source, R.id.headimage, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.headimage, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_hello, "field 'tvHello'");
    target.tvHello = finder.castView(view, R.id.tv_hello, "field 'tvHello'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.btn_check_in, "field 'btnCheckIn'");
    target.btnCheckIn = finder.castView(view, R.id.btn_check_in, "field 'btnCheckIn'");
    view = finder.findRequiredView(source, R.id.btn_exchange_record, "field 'btnExchangeRecord'");
    target.btnExchangeRecord = finder.castView(view, R.id.btn_exchange_record, "field 'btnExchangeRecord'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
  }

  /**
   * Nulls every bound field so the activity no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rbTask = null;
    target.rbExchange = null;
    target.rbRoll = null;
    target.imgHead = null;
    target.tvHello = null;
    target.tvNum = null;
    target.btnCheckIn = null;
    target.btnExchangeRecord = null;
    target.scrollView = null;
  }
}
