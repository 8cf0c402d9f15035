/*
 * Sends account requests to the server and reports each outcome. Each public method builds form
 * parameters, encrypting any password with PasswordEncryptor, and posts them through postRequest;
 * all but fetchById then check the parsed code and return ResultData.resultok or resultfaile,
 * while fetchById returns the ResultData unchecked. On a non-ok code the URL-decoded server
 * message is shown in the application toast. login, register and loginWithCode also put the
 * returned user in AppCache and preferences, updateUserInfo and uploadHeadImage update the cached
 * user, and the tasks shown call these blocking methods from doInBackground.
 */
package com.zenvira.task;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zenvira.application.MkApplication;
import com.zenvira.model.ResultData;
import com.zenvira.model.UserImage;
import com.zenvira.model.UserInfo;
import com.zenvira.request.ApiClient;
import com.zenvira.util2.ApiUrls2;
import com.zenvira.util2.AppCache;
import com.zenvira.util2.NetworkUtils;

import crypto.PasswordEncryptor;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserApi {
	private static String tag = "CallWebService";

	/**
	 * Function:Post请求
	 */
	private ResultData postRequest(String url, List<NameValuePair> params) {
		// Stays null when there is no network, after a toast, or when the reply is empty; callers
		// treat null as failure with no server message.
		ResultData result = null;
		new NetworkUtils();
		// 网络状态判断，如果没有网络就不执行下面的代码，只弹出提示
		if (NetworkUtils.isNetworkConnected()) {
			// 网络访问，获取返回数据
			String resultStr = ApiClient.post(url, params);
			// 将json格式字符串转为具体对象
			if (!TextUtils.isEmpty(resultStr))
				result = JSON.parseObject(resultStr, ResultData.class);
		} else {
			// 弹出没有网络提示
			MkApplication.getInstance().toast.showToastWithImage("没有网络");
		}
		return result;
	}

	/**
	 * 描述：设置个人信息
	 */
	public String updateUserInfo(UserInfo info) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// mobile is always sent. The other fields are skipped when they are null or "".
		params.add(new BasicNameValuePair("mobile", info.getMobile()));
		if (!TextUtils.isEmpty(info.getGender()))
			params.add(new BasicNameValuePair("gender", info.getGender()));
		if (!TextUtils.isEmpty(info.getAge()))
			params.add(new BasicNameValuePair("age", info.getAge()));
		if (!TextUtils.isEmpty(info.getProvince()))
			params.add(new BasicNameValuePair("province", info.getProvince()));
		if (!TextUtils.isEmpty(info.getCity()))
			params.add(new BasicNameValuePair("city", info.getCity()));
		ResultData result = postRequest(ApiUrls2.updateInfoUrl, params);

		// A null result maps to resultfaile without a toast, since postRequest already handled the
		// no-network case.
		if (result != null) {
			if (result.getCode().equals(ResultData.resultok)) {
				// Caches the info passed in rather than data from the response, and writes nothing
				// to preferences, unlike login.
				AppCache.setCurrentUser(info);
				json = ResultData.resultok;
			} else {
				// The server message is URL-decoded before display, so a value such as a%20b or
				// a+b shows as a b.
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}

		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：按手机号提交请求
	 */
	public String checkMobile(String mobile) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		// Posts only the mobile number to ApiUrls2.logoutUrl; nothing is cached on either outcome.
		ResultData result = postRequest(ApiUrls2.logoutUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok))
				json = ResultData.resultok;
			else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}

		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：用户登录
	 */
	public String login(String userName, String pwd) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", userName));
		// The password is sent only after PasswordEncryptor.encrypt, as in every method here that
		// sends one.
		params.add(new BasicNameValuePair("password", PasswordEncryptor
				.encrypt(pwd)));
		ResultData result = postRequest(ApiUrls2.loginUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok)) {
				// The data field holds the user as JSON; it is parsed for the cache and also
				// stored unparsed under userinfo.
				UserInfo userInfo = JSON.parseObject(result.getData(),
						UserInfo.class);
				AppCache.setCurrentUser(userInfo);
				MkApplication.getInstance().getPrefs()
						.putString("userinfo", result.getData());
				MkApplication.getInstance().getPrefs()
						.putString("myphone", userInfo.getMobile());
				MkApplication.getInstance().getPrefs()
						.putString("login", "loginok");
				// One commit after the three puts saves userinfo, myphone and login together.
				MkApplication.getInstance().getPrefs().commit();
				json = ResultData.resultok;
			} else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}
		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：修改密码
	 */
	public String changePassword(String mobile, String oldPwd, String newPwd) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		// Both the old and the new password are encrypted; nothing is cached on success.
		params.add(new BasicNameValuePair("oldpwd", PasswordEncryptor
				.encrypt(oldPwd)));
		params.add(new BasicNameValuePair("newpwd", PasswordEncryptor
				.encrypt(newPwd)));
		ResultData result = postRequest(ApiUrls2.resetPwdUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok))
				json = ResultData.resultok;
			else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}

		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：用户注册
	 */
	public String register(String mobile, String pwd, String repwd, String code) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("password", PasswordEncryptor
				.encrypt(pwd)));
		// repassword is encrypted separately and sent as is; this method does not compare it with
		// password.
		params.add(new BasicNameValuePair("repassword", PasswordEncryptor
				.encrypt(repwd)));
		params.add(new BasicNameValuePair("code", code));
		ResultData result = postRequest(ApiUrls2.registerUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok)) {
				// Success applies the same cache and preferences writes as login.
				UserInfo userInfo = JSON.parseObject(result.getData(),
						UserInfo.class);
				AppCache.setCurrentUser(userInfo);
				MkApplication.getInstance().getPrefs()
						.putString("userinfo", result.getData());
				MkApplication.getInstance().getPrefs()
						.putString("myphone", userInfo.getMobile());
				MkApplication.getInstance().getPrefs()
						.putString("login", "loginok");
				MkApplication.getInstance().getPrefs().commit();
				json = ResultData.resultok;
			} else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}
		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：按ID取数据
	 */
	public ResultData fetchById(String id) {
		ResultData json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", id));
		ResultData result = postRequest(ApiUrls2.commentsUrl, params);

		// Any non-null result is returned whatever its code, and no toast is shown for a server
		// error.
		if (result != null)
			json = result;
		return json;
	}

	/**
	 * 描述：登入
	 */
	public String loginWithCode(String mobile, String code) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("code", code));
		// The code is sent as given, without encryption.
		ResultData result = postRequest(ApiUrls2.oneLoginUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok)) {
				// Same cache and preferences writes as login, so this route also leaves the login
				// preference set to loginok.
				UserInfo userInfo = JSON.parseObject(result.getData(),
						UserInfo.class);
				AppCache.setCurrentUser(userInfo);
				MkApplication.getInstance().getPrefs()
						.putString("userinfo", result.getData());
				MkApplication.getInstance().getPrefs()
						.putString("myphone", userInfo.getMobile());
				MkApplication.getInstance().getPrefs()
						.putString("login", "loginok");
				MkApplication.getInstance().getPrefs().commit();
				json = ResultData.resultok;
			} else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}
		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：修改手机
	 */
	public String changeMobile(String mobile, String oldMobile, String code) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("oldmobile", oldMobile));
		params.add(new BasicNameValuePair("code", code));
		// Sends the new mobile, the old mobile and the code; neither the cached user nor the
		// myphone preference is updated here.
		ResultData result = postRequest(ApiUrls2.modifyMobileUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok))
				json = ResultData.resultok;
			else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}

		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：忘记密码时重设密码
	 */
	public String resetPassword(String mobile, String pwd, String repwd,
			String code) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("password", PasswordEncryptor
				.encrypt(pwd)));
		params.add(new BasicNameValuePair("repassword", PasswordEncryptor
				.encrypt(repwd)));
		params.add(new BasicNameValuePair("code", code));
		// Success only returns resultok; the user is neither cached nor stored in preferences.
		ResultData result = postRequest(ApiUrls2.forgetPwdUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok))
				json = ResultData.resultok;
			else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}

		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：生成验证码
	 */
	public String sendMsgCode(String mobile, String codetype) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		// codetype is passed through unchanged under the msgtype key.
		params.add(new BasicNameValuePair("msgtype", codetype));
		ResultData result = postRequest(ApiUrls2.createCodeUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok))
				json = ResultData.resultok;
			else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}

		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：验证验证码
	 */
	public String verifyCode(String mobile, String code) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("code", code));
		// Posts to ApiUrls2.forgetPwdStepTwoUrl and returns resultok or resultfaile with no
		// caching.
		ResultData result = postRequest(ApiUrls2.forgetPwdStepTwoUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok))
				json = ResultData.resultok;
			else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}

		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：校验手机号和密码
	 */
	public String loginWithMobile(String mobile, String pwd) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("password", PasswordEncryptor
				.encrypt(pwd)));
		// Posts to ApiUrls2.checkModifyMobileUrl and caches nothing on success, unlike login.
		ResultData result = postRequest(ApiUrls2.checkModifyMobileUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok))
				json = ResultData.resultok;
			else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}
		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

	/**
	 * 描述：上传头像
	 */
	public String uploadHeadImage(String mobile, String data) {
		String json = null;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("headimg", data));
		ResultData result = postRequest(ApiUrls2.updateHeadUrl, params);

		if (result != null) {
			if (result.getCode().equals(ResultData.resultok)) {
				// The response data holds the new image URL, which replaces headimg on the cached
				// user.
				UserImage userImage = JSON.parseObject(result.getData(),
						UserImage.class);
				UserInfo info = AppCache.getCurrentUser();
				// Changes the object AppCache returned; ProfileHandler later reads this URL from
				// AppCache to show the head image.
				info.setHeadimg(userImage.getImgurl());
				// The updated user is serialised back to JSON under userinfo, so the stored copy
				// carries the new image URL too.
				MkApplication
						.getInstance()
						.getPrefs()
						.putString("userinfo", JSON.toJSONString(info));
				AppCache.setCurrentUser(info);
				// One commit saves the userinfo string written above.
				MkApplication.getInstance().getPrefs().commit();
				json = ResultData.resultok;
			} else {
				MkApplication.getInstance().toast
						.showToastWithImage(URLDecoder.decode(result.getMsg()));
				json = ResultData.resultfaile;
			}

		} else {
			json = ResultData.resultfaile;
		}
		return json;
	}

}
