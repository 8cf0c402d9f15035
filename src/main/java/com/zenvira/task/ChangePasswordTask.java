/*
 * Runs UserApi.changePassword in the background with the constructor's mobile and passwords, then
 * on success calls onSelected and then onDeselected on the listener.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.SelectionListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

public class ChangePasswordTask extends AsyncTask<String, Integer, String> {

	private String mobile;
	private String oldPassword;
	private String newPassword;
	private String code;
	private SelectionListener callback;

	public ChangePasswordTask(String mobile, String oldPassword,
			String newPassword, String code, SelectionListener callback) {
		this.mobile = mobile;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.code = code;
		this.callback = callback;
	}

	/**
	 * The params passed to execute are ignored; the request uses the fields set in the
	 * constructor.
	 */
	protected String runRequest(String... params) {
		String result = MkApplication.getInstance().api.changePassword(mobile,
				oldPassword, newPassword);
		return result;
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		// Reference match against ResultData.resultok, which UserApi returns on success; a failure
		// leaves the listener uncalled.
		if (ResultData.resultok == result) {
			callback.onSelected(result);
			callback.onDeselected(result);
		}

	}

	@Override
	protected String doInBackground(String... params) {
		return runRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

}
