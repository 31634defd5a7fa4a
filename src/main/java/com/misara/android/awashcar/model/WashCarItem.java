/*
 * Describes one car-wash shop as returned by the server: identity, contact, address, location,
 * contract data, ratings, voucher flags and a distance. It is Serializable, and every field is a
 * String, int or double, so default serialization covers the whole object. Each field has only a
 * plain getter and setter, with no checks and no fields computed from others, so related values
 * stay consistent only if the caller sets them together.
 */
package com.misara.android.awashcar.model;

import java.io.Serializable;

public class WashCarItem implements Serializable{

	/**
	 * Fixed at 1L. Changing it makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	// Merchant ID
	private int ComID;
	// 洗车店 LoginName
	private String LoginName;
	// 洗车店会员 Price
	private String Price;
	// 洗车店 Merchant Name
	private String ComName;
	// 联系人
	private String LinkMan;
	// 联系电话
	private String LinkPhone;
	// 洗车店等级
	private int Level;
	// 洗车店所在省份
	private String Province;
	// 洗车店所在城市
	private String City;
	// 洗车店所在区域
	private String County;
	// 洗车店地址
	private String Address;
	// 是否可申请洗车券，1可以，0不可以
	private int Balance;
	// 洗车店LOGO
	private String PicUrl;
	// 洗车店经度
	private double Longitude;
	// 洗车店纬度
	private double Latitude;
	// 负载量
	private int Load;
	// 状态
	private int Status;	
	// 洗车店描述
	private String Description;
	// 洗车店店名
	private String ShopName;
	// 洗车券优惠政策
	private String Discount;	
	// 是否可使用洗车券，1可以，0不可以
	private int BalanceInt;
	// 评分
	private String StarNum;
	// 创建时间
	private String CreateDate;
	// 地址拼音
	private String AddressAlphabet;
	// 店名拼音
	private String ComNameAlphabet;
	// 评价总分数
	private int EvaluateStar;	
	//审核人
	private String ProcessMan;
	//审核时间
	private String ProcessDate;
	//签约人
	private String SignMan;
	//签约时间
	private String SignDate;
	//合同结束日期
	private String ContractEndDate;
	//合同有效开始日期
	private String ContractCreateDate;
	//甲方电话
	private String ContractorPhone;
	//根据坐标返回高德坐标系经纬度
	private String GaodeLng;
	/**
	 * GaodeLng and GaodeLat are Strings kept apart from the numeric Longitude and Latitude.
	 * Setting one pair never updates the other, so both pairs must be filled by the caller.
	 */
	private String GaodeLat;
	
	/**
	 * Kept as a single String rather than a collection, so any structured service data in it has
	 * to be parsed out by the caller.
	 */
	private String ListServiceInfo;
	//合同号
	private String ContractNo;
	//距离
	private String Distance;
	
	public String getContractNo() {
		return ContractNo;
	}
	public void setContractNo(String contractNo) {
		ContractNo = contractNo;
	}
	/**
	 * An int, while StarNum is a String. The two are stored independently and neither is computed
	 * from the other here.
	 */
	public int getEvaluateStar() {
		return EvaluateStar;
	}
	public void setEvaluateStar(int evaluateStar) {
		EvaluateStar = evaluateStar;
	}
	public int getComID() {
		return ComID;
	}
	public void setComID(int comID) {
		ComID = comID;
	}
	public String getComName() {
		return ComName;
	}
	public void setComName(String comName) {
		ComName = comName;
	}
	public String getComNameAlphabet() {
		return ComNameAlphabet;
	}
	public void setComNameAlphabet(String comNameAlphabet) {
		ComNameAlphabet = comNameAlphabet;
	}
	public String getShopName() {
		return ShopName;
	}
	public void setShopName(String shopName) {
		ShopName = shopName;
	}
	/**
	 * Documented as 1 or 0, but any int is stored. An unset value reads as 0, the same as "not
	 * allowed".
	 */
	public int getBalance() {
		return Balance;
	}
	public void setBalance(int balance) {
		Balance = balance;
	}
	/**
	 * Same 1/0 convention and default of 0 as Balance, but a separate field. Setting one leaves
	 * the other unchanged.
	 */
	public int getBalanceInt() {
		return BalanceInt;
	}
	public void setBalanceInt(int balanceInt) {
		BalanceInt = balanceInt;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getLevel() {
		return Level;
	}
	public void setLevel(int level) {
		Level = level;
	}
	public String getLinkPhone() {
		return LinkPhone;
	}
	public void setLinkPhone(String linkPhone) {
		LinkPhone = linkPhone;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getAddressAlphabet() {
		return AddressAlphabet;
	}
	public void setAddressAlphabet(String addressAlphabet) {
		AddressAlphabet = addressAlphabet;
	}
	/**
	 * Defaults to 0.0 when never set, so an unset Longitude/Latitude pair reads as the point 0.0,
	 * 0.0 and cannot be told apart from a real coordinate there.
	 */
	public double getLongitude() {
		return Longitude;
	}
	public void setLongitude(double longitude) {
		Longitude = longitude;
	}
	public double getLatitude() {
		return Latitude;
	}
	public void setLatitude(double latitude) {
		Latitude = latitude;
	}
	/**
	 * An int that defaults to 0 when the server gave no value.
	 */
	public int getLoad() {
		return Load;
	}
	public void setLoad(int load) {
		Load = load;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public String getLoginName() {
		return LoginName;
	}
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	/**
	 * Held as text, so sorting or averaging ratings needs a parse that throws on null or
	 * non-numeric values.
	 */
	public String getStarNum() {
		return StarNum;
	}
	public void setStarNum(String starNum) {
		StarNum = starNum;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	/**
	 * Text, not a number: "25" and "25.0" compare unequal as Strings, so comparing prices needs a
	 * numeric parse.
	 */
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getCounty() {
		return County;
	}
	public void setCounty(String county) {
		County = county;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getDiscount() {
		return Discount;
	}
	public void setDiscount(String discount) {
		Discount = discount;
	}
	public String getLinkMan() {
		return LinkMan;
	}
	public void setLinkMan(String linkMan) {
		LinkMan = linkMan;
	}
	public String getProcessMan() {
		return ProcessMan;
	}
	public void setProcessMan(String processMan) {
		ProcessMan = processMan;
	}
	public String getProcessDate() {
		return ProcessDate;
	}
	public void setProcessDate(String processDate) {
		ProcessDate = processDate;
	}
	public String getSignMan() {
		return SignMan;
	}
	public void setSignMan(String signMan) {
		SignMan = signMan;
	}
	public String getSignDate() {
		return SignDate;
	}
	public void setSignDate(String signDate) {
		SignDate = signDate;
	}
	public String getContractEndDate() {
		return ContractEndDate;
	}
	public void setContractEndDate(String contractEndDate) {
		ContractEndDate = contractEndDate;
	}
	public String getContractCreateDate() {
		return ContractCreateDate;
	}
	public void setContractCreateDate(String contractCreateDate) {
		ContractCreateDate = contractCreateDate;
	}
	public String getContractorPhone() {
		return ContractorPhone;
	}
	public void setContractorPhone(String contractorPhone) {
		ContractorPhone = contractorPhone;
	}
	/**
	 * Returned exactly as stored, with no conversion from or to getLongitude.
	 */
	public String getGaodeLng() {
		return GaodeLng;
	}
	public void setGaodeLng(String gaodeLng) {
		GaodeLng = gaodeLng;
	}
	public String getGaodeLat() {
		return GaodeLat;
	}
	public void setGaodeLat(String gaodeLat) {
		GaodeLat = gaodeLat;
	}
	/**
	 * A String with no unit fixed here, so its meaning and format depend on whoever calls
	 * setDistance.
	 */
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	/**
	 * Returns the raw text with no parsing; null if never set.
	 */
	public String getListServiceInfo() {
		return ListServiceInfo;
	}
	public void setListServiceInfo(String listServiceInfo) {
		ListServiceInfo = listServiceInfo;
	}
	

	
	
}
