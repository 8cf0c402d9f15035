/*
 * Finds the RecyclerView with id rv in the given source and assigns it to the activity's rv field,
 * failing if it is absent. unbind nulls the field.
 */
package com.zenvira.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenvira.R;

public class ExchangeRecordActivity$$ViewBinder<T extends com.zenvira.activity.mine.ExchangeRecordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
