/*
 * Holds one record of ten String values, each with a plain getter and setter. The prices,
 * percentage, amount and time are all kept as text, with no parsing or checks, so any arithmetic
 * or comparison needs a conversion by the caller.
 */
package com.minotec.application.pojo;

public class Gold {

	private String changepercent;

	private String lastclosingprice;

	private String maxprice;

	private String minprice;

	private String openingprice;

	private String price;

	private String tradeamount;

	private String type;

	private String typename;

	private String updatetime;

	public void setChangepercent(String changepercent){
		this.changepercent = changepercent;
	}
	public String getChangepercent(){
		return this.changepercent;
	}
	public void setLastclosingprice(String lastclosingprice){
		this.lastclosingprice = lastclosingprice;
	}
	public String getLastclosingprice(){
		return this.lastclosingprice;
	}
	public void setMaxprice(String maxprice){
		this.maxprice = maxprice;
	}
	public String getMaxprice(){
		return this.maxprice;
	}
	public void setMinprice(String minprice){
		this.minprice = minprice;
	}
	public String getMinprice(){
		return this.minprice;
	}
	public void setOpeningprice(String openingprice){
		this.openingprice = openingprice;
	}
	public String getOpeningprice(){
		return this.openingprice;
	}
	public void setPrice(String price){
		this.price = price;
	}
	public String getPrice(){
		return this.price;
	}
	public void setTradeamount(String tradeamount){
		this.tradeamount = tradeamount;
	}
	public String getTradeamount(){
		return this.tradeamount;
	}
	public void setType(String type){
		this.type = type;
	}
	public String getType(){
		return this.type;
	}
	public void setTypename(String typename){
		this.typename = typename;
	}
	public String getTypename(){
		return this.typename;
	}
	public void setUpdatetime(String updatetime){
		this.updatetime = updatetime;
	}
	public String getUpdatetime(){
		return this.updatetime;
	}

	/**
	 * Prints every field in declaration order, each wrapped in single quotes; an unset field
	 * prints as null.
	 */
	@Override
	public String toString() {
		return "Gold{" +
				"changepercent='" + changepercent + '\'' +
				", lastclosingprice='" + lastclosingprice + '\'' +
				", maxprice='" + maxprice + '\'' +
				", minprice='" + minprice + '\'' +
				", openingprice='" + openingprice + '\'' +
				", price='" + price + '\'' +
				", tradeamount='" + tradeamount + '\'' +
				", type='" + type + '\'' +
				", typename='" + typename + '\'' +
				", updatetime='" + updatetime + '\'' +
				'}';
	}
}
