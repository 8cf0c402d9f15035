/*
 * Looks up the list view and the linear layout container in the given source and assigns them to
 * the fragment's two fields. Each lookup fails with the quoted field description if its id is
 * absent. unbind clears both references again.
 */
package com.zenvira.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenvira.R;

public class ExchangeFragment$$ViewBinder<T extends com.zenvira.activity.mine.ExchangeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_exchange, "field 'exchangeList'");
    target.exchangeList = finder.castView(view, R.id.list_exchange, "field 'exchangeList'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'parentView'");
    target.parentView = finder.castView(view, R.id.linearlayout, "field 'parentView'");
  }

  @Override public void unbind(T target) {
    target.exchangeList = null;
    target.parentView = null;
  }
}
