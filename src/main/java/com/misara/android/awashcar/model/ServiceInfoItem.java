/*
 * Holds one service offered by a car-wash shop, with its price, discounts, purchase counts and
 * type, as plain fields with getters and setters. Nearly every value is stored as a String, even
 * where it is a number, so callers convert it before doing arithmetic. Only PriceInt (double) and
 * Status (int) are typed as numbers. No method checks a value or ties one field to another.
 */
package com.misara.android.awashcar.model;

/**
 *  接收洗车店的下属各种服务项目
 */
public class ServiceInfoItem {

	//服务ID
	private String ServiceID;
	//服务的名称
	private String ServiceName;
	//服务的价格
	private String Price;
	//服务的价格(精度解决方案)
	private double PriceInt;
	//创建的时间
	private String CreateDate;
	// UnKnown= 0,Pass = 1,Reject = 2, Cancel = -1
	private int Status;
	//合同的折扣
	private String ContractDiscount;
	//卖出的折扣
	private String SellDiscount;
	//公司ID
	private String ComID;
	//服务项目的购买次数
	private String BuyCount;
	//剩余次数
	private String SurplusCount;
	//创建人
	private String CreateUser;
	//优惠后的价格
	private String DiscountPrice;
	//服务的标记
	private String ComputingMode;
	//结算的价格
	private String SettlePrice;
	//合作的款式
	private String CarModel;
	//是否可以使用洗车券
	private String IsUseTicket;
	//服务类型
	private String STypeID;
	/**
	 * Stored separately from STypeID, and neither setter updates the other, so a caller setting
	 * one must set the matching other itself.
	 */
	private String STypeName;
	
	public String getServiceID() {
		return ServiceID;
	}
	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}
	public String getServiceName() {
		return ServiceName;
	}
	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	/**
	 * Kept next to the String Price, but the two are set independently and nothing here keeps them
	 * equal. A double cannot hold every decimal exactly: 0.1 + 0.2 yields 0.30000000000000004.
	 */
	public double getPriceInt() {
		return PriceInt;
	}
	public void setPriceInt(double priceInt) {
		PriceInt = priceInt;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	/**
	 * The int defaults to 0 when never set, which reads the same as an explicit 0 status.
	 */
	public int getStatus() {
		return Status;
	}
	/**
	 * Any int is stored as given, including values outside the four listed for the field.
	 */
	public void setStatus(int status) {
		Status = status;
	}
	public String getContractDiscount() {
		return ContractDiscount;
	}
	public void setContractDiscount(String contractDiscount) {
		ContractDiscount = contractDiscount;
	}
	public String getSellDiscount() {
		return SellDiscount;
	}
	public void setSellDiscount(String sellDiscount) {
		SellDiscount = sellDiscount;
	}
	public String getComID() {
		return ComID;
	}
	public void setComID(String comID) {
		ComID = comID;
	}
	/**
	 * Returned as a String, so counting needs Integer.parseInt, which throws NumberFormatException
	 * on null, empty or non-numeric text.
	 */
	public String getBuyCount() {
		return BuyCount;
	}
	public void setBuyCount(String buyCount) {
		BuyCount = buyCount;
	}
	/**
	 * Also a String, with no link to BuyCount here: nothing lowers it when a service is used or
	 * checks that it stays at or below BuyCount.
	 */
	public String getSurplusCount() {
		return SurplusCount;
	}
	public void setSurplusCount(String surplusCount) {
		SurplusCount = surplusCount;
	}
	public String getCreateUser() {
		return CreateUser;
	}
	public void setCreateUser(String createUser) {
		CreateUser = createUser;
	}
	/**
	 * Price, DiscountPrice and SettlePrice are all unrelated Strings, and no code here derives one
	 * from another.
	 */
	public String getDiscountPrice() {
		return DiscountPrice;
	}
	public void setDiscountPrice(String discountPrice) {
		DiscountPrice = discountPrice;
	}
	public String getComputingMode() {
		return ComputingMode;
	}
	public void setComputingMode(String computingMode) {
		ComputingMode = computingMode;
	}
	public String getSettlePrice() {
		return SettlePrice;
	}
	public void setSettlePrice(String settlePrice) {
		SettlePrice = settlePrice;
	}
	public String getCarModel() {
		return CarModel;
	}
	public void setCarModel(String carModel) {
		CarModel = carModel;
	}
	/**
	 * Held as text rather than a boolean, so the caller has to compare it against whatever flag
	 * values the data uses.
	 */
	public String getIsUseTicket() {
		return IsUseTicket;
	}
	public void setIsUseTicket(String isUseTicket) {
		IsUseTicket = isUseTicket;
	}
	public String getSTypeID() {
		return STypeID;
	}
	public void setSTypeID(String sTypeID) {
		STypeID = sTypeID;
	}
	public String getSTypeName() {
		return STypeName;
	}
	public void setSTypeName(String sTypeName) {
		STypeName = sTypeName;
	}
	
}
