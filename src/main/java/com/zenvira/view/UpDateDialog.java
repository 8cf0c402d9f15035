/*
 * Shows an update prompt only when a background check finds that an update is needed. The
 * constructor builds the dialog from a layout. It wires the confirm button to start a download and
 * dismiss, and the cancel button to dismiss only. It then starts the check on a new thread. The
 * checker reports back through isUpdateListener, which fills the scrollable text with the
 * checker's HTML description and shows the dialog.
 */
package com.zenvira.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.zenvira.R;
import com.zenvira.activity.callback.UpdateListener;
import com.zenvira.util.AppUpdateChecker;

public class UpDateDialog implements UpdateListener {
	
	Context context;
	AppUpdateChecker commonUpdateManager;

	private Dialog myDialog;
	private TextView content;
	private String updatetext;
	
	public UpDateDialog(Context context) {
		this.context =context;
		// The checker is given this instance as its listener, so its results arrive through the
		// two callback methods below.
		commonUpdateManager=new AppUpdateChecker(context, this);
		myDialog=new Dialog(context,R.style.dialog);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view=LayoutInflater.from(context).inflate(R.layout.updatenewlayout, null);
		myDialog.setContentView(view);
		content=(TextView) view.findViewById(R.id.textcontent);
		content.setMovementMethod(new ScrollingMovementMethod());
		TextView btn1=(TextView) view.findViewById(R.id.btnok);
		TextView btn2=(TextView) view.findViewById(R.id.btncancel);
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commonUpdateManager.startDownload();
				hide();
			}
		});
		btn2.setOnClickListener(new OnClickListener() {		

			@Override
			public void onClick(View v) {
				hide();
			}
		});
		view.setBackground(null);
		// Runs last, so the text view and button listeners already exist when a result comes back.
		initView();
	}
	
	final void hide(){
		// The null check matters because setMyDialog can replace the dialog with null.
		if (myDialog!=null) {
			myDialog.dismiss();			
		}
	}
	/**
	 * 检测更新。
	 */
	private void initView() {
		new Thread(){
			public void run() {				
				super.run();
				commonUpdateManager.checkUpdate();
			};
		}.start();		
	}
	
	private void show(){
		if (myDialog!=null) {
			myDialog.show();			
		}
	}

	public Dialog getMyDialog() {
		return myDialog;
	}

	public void setMyDialog(Dialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void isUpdateListener(boolean isNeedUpDate) {
		if (isNeedUpDate) {//更新 
			// The description is read only after a positive result; a false result leaves the
			// dialog unshown.
			updatetext=commonUpdateManager.description;
			content.setText(Html.fromHtml(updatetext));
			show();
		}
	}

	@Override
	public void isUpdatingListener(boolean isUpdating) {
	}	
	
}
