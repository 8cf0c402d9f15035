/*
 * Pairs an apk name with its package name through plain accessors; both fields start null until
 * set.
 */
package com.zenvira.model;

public class Ingore {
	String apkname;
	String apkpackagemane;

	public String getApkname() {
		return apkname;
	}

	public void setApkname(final String apkname) {
		this.apkname = apkname;
	}

	public String getApkpackagemane() {
		return apkpackagemane;
	}

	public void setApkpackagemane(final String apkpackagemane) {
		this.apkpackagemane = apkpackagemane;
	}

}
