/*
 * Carries one app-version record: version number, whether the update is required, description,
 * size, download address and dates. It is Serializable so it can be passed or stored as one
 * object. toString lists every field for logging, and the rest is plain getters and setters.
 */
package com.misara.android.awashcar.model;

import java.io.Serializable;

public class VERSION_RESULT implements Serializable{

	/**
	 * Fixed value, so serialized instances still load after the class changes, as long as the
	 * fields stay compatible and this number is unchanged.
	 */
	private static final long serialVersionUID = 1025719338724585222L;

	private int ID;                //版本ID
	private int AppType;           //应用类别ID
	private String LastVer;        //终版本号
	/**
	 * A String, not a boolean, so callers compare its text to decide whether the update is
	 * required.
	 */
	private String MustReNew;      //是否必须用新版本
	private String Deacription;    //版本信息说明
	private String Size;           //文件大小
	private String DownloadUri;    //下载地址
	private String ReleaseDate;    //发布时间
	private String CreateDate;     //创建时间
	
	
	public String getMustReNew() {
		return MustReNew;
	}
	public void setMustReNew(String mustReNew) {
		MustReNew = mustReNew;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getAppType() {
		return AppType;
	}
	public void setAppType(int appType) {
		AppType = appType;
	}
	public String getLastVer() {
		return LastVer;
	}
	public void setLastVer(String lastVer) {
		LastVer = lastVer;
	}
	public String getDeacription() {
		return Deacription;
	}
	public void setDeacription(String deacription) {
		Deacription = deacription;
	}
	public String getSize() {
		return Size;
	}
	public void setSize(String size) {
		Size = size;
	}
	public String getDownloadUri() {
		return DownloadUri;
	}
	public void setDownloadUri(String downloadUri) {
		DownloadUri = downloadUri;
	}
	public String getReleaseDate() {
		return ReleaseDate;
	}
	public void setReleaseDate(String releaseDate) {
		ReleaseDate = releaseDate;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	@Override
	public String toString(){
		// Prints each field as name=value in this fixed order, with MustReNew last. A null String
		// prints as "null": an object with only ID=3 set gives {VERSION_RESULT: ID=3 AppType=0
		// LastVer=null … MustReNew=null}.
		StringBuffer buf = new StringBuffer("{VERSION_RESULT:");
		buf.append(" ID="+this.ID);
		buf.append(" AppType="+this.AppType);
		buf.append(" LastVer="+this.LastVer);
		buf.append(" Deacription="+this.Deacription);
		buf.append(" Size="+this.Size);
		buf.append(" DownloadUri="+this.DownloadUri);
		buf.append(" ReleaseDate="+this.ReleaseDate);
		buf.append(" CreateDate="+this.CreateDate);
		buf.append(" MustReNew="+this.MustReNew);
		buf.append("}");
		return buf.toString();
	}
	
}
