/*
 * Shows daily and weekly member tasks and acts on a tapped task according to its status and type.
 * Both lists are requested in onCreate through callback objects that are given this fragment.
 * bindTaskView fills one row from a task and makes its button report that task. A tap reads the
 * task from the button tag and then claims a finished reward, opens profile settings, shows share
 * or comment progress, or signs in. Opening settings sets needReload, so the next onResume
 * requests both lists and the VIP info again.
 */
package com.zenvira.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.BaseHomeActivity;
import com.zenvira.activity.mine.bean.SignResponse;
import com.zenvira.activity.mine.bean.TaskResp;
import com.zenvira.activity.mine.bean.VipInfo;
import com.zenvira.activity.usersetting.UserSettingActivity;
import com.zenvira.request.RequestCenter;
import com.zenvira.request.bean.BaseResultData;
import com.zenvira.util.EventLogger;
import com.zenvira.util2.SpanUtils;
import com.zenvira.util2.StatEvents;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TaskItemFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.task1)
    LinearLayout llTask1;
    @Bind(R.id.task2)
    LinearLayout llTask2;
    @Bind(R.id.task3)
    LinearLayout llTask3;

    @Bind(R.id.week_task1)
    LinearLayout llWeekTask1;
    @Bind(R.id.week_task2)
    LinearLayout llWeekTask2;
    @Bind(R.id.week_task3)
    LinearLayout llWeekTask3;

    private boolean needReload;

    /**
     * Status "3" disables the button, and any other status leaves it tappable. The task is stored
     * as the button tag, which onClick checks before acting.
     */
    void bindTaskView(TaskResp.MemberTask task, LinearLayout container) {
        ImageView imageView = (ImageView) container.findViewById(R.id.img);
        TextView titleView = (TextView) container.findViewById(R.id.title);
        TextView numView = (TextView) container.findViewById(R.id.num);
        Button btn = (Button) container.findViewById(R.id.btn);

        ImageLoader.getInstance().displayImage(task.getIcon(), imageView);
        titleView.setText(task.getTitle());
        numView.setText(task.getPoint()+ "金豆");
        btn.setText(task.getStatusname());
        if (task.getStatus().equals("3")) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
        btn.setTag(task);
        btn.setOnClickListener(this);
    }

    void showMessageDialog(CharSequence msg) {
        AlertDialogFragment alert = new AlertDialogBuilder()
                .withTitle(msg)
                .withButtonText(getString(R.string.ok))
                .build();
        alert.show(getFragmentManager(), "simpleDialog");
    }

    /**
     * The three status checks are separate ifs but test distinct values, so at most one branch
     * runs. "2" sends the completion request for the task id with its point value, "1" starts the
     * action for its dotype, and "4" reports that this week's task has failed. Unknown statuses or
     * dotypes do nothing.
     */
    private void onTaskAction(TaskResp.MemberTask item) {
        String status = item.getStatus();
        String dotype = item.getDotype();
        String point = item.getPoint();

        if (status.equals("2")) {
            TaskDoneCallback request = new TaskDoneCallback(this, BaseResultData.class, getActivity(), item, point);
            RequestCenter.loadBaseResultF(item.getId(), request);
        }

        if (status.equals("1")) {
            switch (dotype) {
                case "uploadHead":
                case "supplementInfo":
                    openUserSetting();
                    break;
                case "shareApp":
                case "commentApp":
                    showTaskDialog(item);
                    break;
                case "threeSign":
                case "sevenSign":
                    checkIn(item);
                    break;
                default:
                    break;
            }
        }

        if (status.equals("4")) {
            showMessageDialog("本周任务已失败，下周请继续。");
        }
    }

    void showCheckInDialog(CharSequence msg) {
        CheckInDialog.newInstance(msg).show(getActivity().getSupportFragmentManager(), "check in");
    }

    /**
     * progress is the task's count. For example, a shareApp task with count 3 shows the
     * already-shared-3-times message, while count 0 keeps the not-yet message. Other dotypes keep
     * the generic prompt. The dialog's button uses a RefreshClickListener.
     */
    private void showTaskDialog(TaskResp.MemberTask item) {
        int progress = item.getCount();
        String msg = "去分享或者评论应用吧。";

        if (item.getDotype().equals("shareApp")) {
            msg = "本周您还没有分享过应用。";
            if (progress != 0) {
                msg = String.format("本周您已分享%s次应用。", progress);
            }
        }
        if (item.getDotype().equals("commentApp")) {
            msg = "本周您还没有评论过应用";
            if (progress != 0) {
                msg = String.format("本周您已评论%s个应用。", progress);
            }
        }

        AlertDialogFragment taskDialog = new AlertDialogBuilder()
                .withTitle(msg)
                .withClickListener(new RefreshClickListener(this))
                .withButtonText("去做任务")
                .build();
        taskDialog.show(getFragmentManager(), "do task");
    }

    public void loadDailyTasks() {
        DailyTasksCallback request = new DailyTasksCallback(this, TaskResp.class, getActivity());
        RequestCenter.loadTask(1, request);
    }

    /**
     * A sign flag of "1" in the host's VIP info means the user has already signed in, so only the
     * streak length from the task count is shown. Otherwise a sign-in request is sent with the
     * task. The host must be a VipClubActivity whose VIP info is already loaded.
     */
    public void checkIn(TaskResp.MemberTask item) {
        boolean checked = false;
        SignCallback callback = null;

        VipInfo resp = ((VipClubActivity) getActivity()).getVipInfo();
        // "1": already signed in
        if (resp.getSign().equals("1")) {
            checked = true;
        }

        if (checked) {
            showMessageDialog(String.format("您已连续签到%s天", item.getCount()));
        } else {
            callback = new SignCallback(this, SignResponse.class,
                    getActivity(), item);
            RequestCenter.signIn(callback);
        }
    }

    /**
     * On success the award is highlighted in red inside the message template before the check-in
     * dialog shows it. On failure the dialog shows a retry message instead.
     */
    public void onDrawResult(boolean success, String award) {
        if (success) {
            String msg = "恭喜您获得%s金豆";
            CharSequence spanned = SpanUtils.highlightText(getActivity(), msg, Color.RED, award);
            showCheckInDialog(spanned);
        } else {
            showCheckInDialog("领取失败，请稍后重试");
        }
    }

    public void loadWeekTasks() {
        WeekTasksCallback request = new WeekTasksCallback(this, TaskResp.class, getActivity());
        RequestCenter.loadTask(2, request);
    }

    /**
     * needReload is set after starting settings, so returning to this fragment reloads the tasks
     * in onResume.
     */
    public void openUserSetting() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        startActivity(intent);
        needReload = true;
    }

    public void openHome() {
        Intent intent = new Intent(getActivity(), BaseHomeActivity.class);
        intent.putExtra("show_recommend", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks from views without a MemberTask tag. For a task it acts first and then
        // logs an event named by the stat prefix plus the dotype.
        if (v.getTag() == null || !(v.getTag() instanceof TaskResp.MemberTask)) {
            return;
        }
        TaskResp.MemberTask tag = (TaskResp.MemberTask) v.getTag();
        onTaskAction(tag);
        EventLogger.logTagEvent(StatEvents.vipClubTaskTypeBtnPrefix + tag.getDotype());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are requested once per fragment instance rather than each time the view is
        // created.
        loadDailyTasks();
        loadWeekTasks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_task_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both lists and asks the host for fresh VIP info, then clears the flag so this
        // runs once per return from settings.
        if (needReload) {
            loadDailyTasks();
            loadWeekTasks();
            ((VipClubActivity) getActivity()).requestVipInfo();
            needReload = false;
        }
    }
}
