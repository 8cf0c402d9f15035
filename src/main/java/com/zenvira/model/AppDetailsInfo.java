/*
 * Carries one application's detail record as plain text fields, each read and written through a
 * matching getter and setter with no checks or conversion. It extends bl and is Serializable, and
 * its two overrides of bl's methods return null. Most string fields start as the empty string, but
 * category, snapshot and updatemsg start as null, so callers reading those three must allow for
 * null until a setter has run. Values such as downloads, apksize and sdkversion are held as
 * strings and never parsed here.
 */
package com.zenvira.model;

import e.a.bl;
import e.a.bq;
import e.a.fy;

import java.io.Serializable;
import java.util.List;

/*
 *   	应用详细
 * */
public class AppDetailsInfo extends  bl implements Serializable{
	 /**
	  * Fields are package-private, so classes in com.zenvira.model can read and write them
	  * directly without going through the setters.
	  */
	 String id = "";
	 String packagename= "";
	 String name= "";
	 String iconurl= "";
	 String cid= "";
	 String created= "";
	 String changed= "";
	 String downloads= "";
	 String versionname= "";
	 String apksize= "";
	 String apkurl= ""; 		 	 
	 String shortdesc= ""; 	 
	 /**
	  * Has no initializer, so getCategory returns null until setCategory is called, unlike the
	  * empty-string fields above.
	  */
	 String category;
	 String from_source= "";
	 String sdkversion= ""; 	 
	 String updatetime= ""; 	 
	 String developer= ""; 	 
	 String description= ""; 	 
	 /**
	  * A raw List whose element type is not checked, so readers must cast each element themselves;
	  * it is null until set.
	  */
	 List snapshot;
	 String updatemsg;
	/**
	 * Both overrides return null unconditionally, so nothing in this class supplies a value for g
	 * or b.
	 */
	@Override
	public fy<bl, bq> g() {
		return null;
	}
	@Override
	public bq b(final int i) {
		return null;
	}
	public String getApksize() {
		return apksize;
	}
	public String getApkurl() {
		return apkurl;
	}
	public String getCategory() {
		return category;
	}
	public String getChanged() {
		return changed;
	}
	public String getCid() {
		return cid;
	}
	public String getCreated() {
		return created;
	}
	public String getDescription() {
		return description;
	}
	public String getDeveloper() {
		return developer;
	}
	public String getDownloads() {
		return downloads;
	}
	public String getFrom_source() {
		return from_source;
	}
	public String getIconurl() {
		return iconurl;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPackagename() {
		return packagename;
	}
	public String getSdkversion() {
		return sdkversion;
	}
	public String getShortdesc() {
		return shortdesc;
	}
	public List getSnapshot() {
		return snapshot;
	}
	public String getUpdatemsg() {
		return updatemsg;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public String getVersionname() {
		return versionname;
	}
	public void setApksize(final String apksize) {
		this.apksize = apksize;
	}
	public void setApkurl(final String apkurl) {
		this.apkurl = apkurl;
	}
	public void setCategory(final String category) {
		this.category = category;
	}
	public void setChanged(final String changed) {
		this.changed = changed;
	}
	public void setCid(final String cid) {
		this.cid = cid;
	}
	public void setCreated(final String created) {
		this.created = created;
	}
	public void setDescription(final String description) {
		this.description = description;
	}
	public void setDeveloper(final String developer) {
		this.developer = developer;
	}
	public void setDownloads(final String downloads) {
		this.downloads = downloads;
	}
	public void setFrom_source(final String from_source) {
		this.from_source = from_source;
	}
	public void setIconurl(final String iconurl) {
		this.iconurl = iconurl;
	}
	public void setId(final String id) {
		this.id = id;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setPackagename(final String packagename) {
		this.packagename = packagename;
	}
	public void setSdkversion(final String sdkversion) {
		this.sdkversion = sdkversion;
	}
	public void setShortdesc(final String shortdesc) {
		this.shortdesc = shortdesc;
	}
	public void setSnapshot(final List snapshot) {
		this.snapshot = snapshot;
	}
	public void setUpdatemsg(final String updatemsg) {
		this.updatemsg = updatemsg;
	}
	public void setUpdatetime(final String updatetime) {
		this.updatetime = updatetime;
	}
	public void setVersionname(final String versionname) {
		this.versionname = versionname;
	}
	
	
	
	

}
