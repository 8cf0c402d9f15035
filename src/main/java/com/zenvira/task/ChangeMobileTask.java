/*
 * Runs UserApi.changeMobile in the background with the values given to the constructor, then on
 * the main thread calls the listener's onSelected only when the call succeeded.
 */
package com.zenvira.task;

import android.os.AsyncTask;

import com.zenvira.activity.callback.SelectionListener;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;

public class ChangeMobileTask extends AsyncTask<String, Integer, String> {

	
	private String mobile;
	private String oldMobile;
	private String code;
	private SelectionListener callback;

	public ChangeMobileTask(String mobile,String oldMobile,String code,SelectionListener callback) {
		this.mobile=mobile;
		this.oldMobile=oldMobile;
		this.code=code;
		this.callback = callback;
	}

	protected String runRequest(String... params) {
		String result = MkApplication.getInstance().api.changeMobile(mobile,oldMobile,code);
		return result;
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		// Reference match: UserApi returns the ResultData.resultok field itself on success, so
		// this holds then; any failure gets no callback.
		if (ResultData.resultok== result) {
		
			callback.onSelected(result);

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
