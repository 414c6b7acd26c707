/*
 * A serializable holder for a set meal: a title, a list of bi_item entries in caipinList, a count
 * in taoCanNums, and one bi_item kept separately in firstOrder.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐
 */
public class CustomFoodBean implements Serializable{
	
	/**
	 * Primitive int, so it reads 0 rather than null when never set.
	 */
	private int taoCanNums;
	
	/**
	 * 改套餐第一份菜品（换菜之前的)
	 */
	private bi_item firstOrder;
	public int getTaoCanNums() {
		return taoCanNums;
	}

	public void setTaoCanNums(int taoCanNums) {
		this.taoCanNums = taoCanNums;
	}

	public bi_item getFirstOrder() {
		return firstOrder;
	}

	public void setFirstOrder(bi_item firstOrder) {
		this.firstOrder = firstOrder;
	}
	private String title;
	

	/**
	 * Java serialization of this object only succeeds if the list and its bi_item elements are
	 * themselves serializable.
	 */
	private List<bi_item> caipinList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<bi_item> getCaipinList() {
		return caipinList;
	}

	public void setCaipinList(List<bi_item> caipinList) {
		this.caipinList = caipinList;
	}

	@Override
	public String toString() {
		// Only title and caipinList are printed. taoCanNums and firstOrder never appear in log
		// output.
		return "CustomFoodBean{title='" + title + "', caipinList=" + caipinList
				+ "}";
	}	
}
