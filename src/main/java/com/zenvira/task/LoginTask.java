/*
 * Checks a mobile number and password through UserApi.loginWithMobile in the background, then
 * calls the listener's onDeselected on the main thread when the check succeeds.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.SelectionListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

public class LoginTask extends AsyncTask<String, Integer, String> {

	String mobile;
	String password;
	SelectionListener callback;

	public LoginTask(String mobile,String password,SelectionListener callback) {
		this.mobile = mobile;
		this.password= password;
		this.callback=callback;
	}

	protected String runRequest(String... params) {
		String result = MkApplication.getInstance().api
				.loginWithMobile(mobile,password);
		return result;
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		// Reference match on ResultData.resultok; on failure UserApi has already shown any server
		// message in a toast.
		if (ResultData.resultok == result) {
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
