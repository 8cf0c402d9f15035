/*
 * Binds the three daily task rows and the three weekly task rows of the task fragment to its six
 * LinearLayout fields. Each lookup fails with its field description when the id is missing. unbind
 * nulls all six fields.
 */
package com.zenvira.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenvira.R;

public class TaskItemFragment$$ViewBinder<T extends com.zenvira.activity.mine.TaskItemFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.task1, "field 'llTask1'");
    target.llTask1 = finder.castView(view, R.id.task1, "field 'llTask1'");
    view = finder.findRequiredView(source, R.id.task2, "field 'llTask2'");
    target.llTask2 = finder.castView(view, R.id.task2, "field 'llTask2'");
    view = finder.findRequiredView(source, R.id.task3, "field 'llTask3'");
    target.llTask3 = finder.castView(view, R.id.task3, "field 'llTask3'");
    view = finder.findRequiredView(source, R.id.week_task1, "field 'llWeekTask1'");
    target.llWeekTask1 = finder.castView(view, R.id.week_task1, "field 'llWeekTask1'");
    view = finder.findRequiredView(source, R.id.week_task2, "field 'llWeekTask2'");
    target.llWeekTask2 = finder.castView(view, R.id.week_task2, "field 'llWeekTask2'");
    view = finder.findRequiredView(source, R.id.week_task3, "field 'llWeekTask3'");
    target.llWeekTask3 = finder.castView(view, R.id.week_task3, "field 'llWeekTask3'");
  }

  /**
   * Clearing the fields leaves the fragment holding no views from the destroyed layout. bind must
   * run again before the rows are used.
   */
  @Override public void unbind(T target) {
    target.llTask1 = null;
    target.llTask2 = null;
    target.llTask3 = null;
    target.llWeekTask1 = null;
    target.llWeekTask2 = null;
    target.llWeekTask3 = null;
  }
}
