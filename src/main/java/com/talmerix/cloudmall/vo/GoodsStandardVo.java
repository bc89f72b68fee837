/*
 * Serializable bean for one variant of a goods item: an id, an attribute key, a list of
 * StandardAttrVo entries, market and selling prices as doubles, and a stock count. The accessors
 * store and return values directly, including the list reference, so edits made through a returned
 * list show up in this object.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so serialization derives one from the class shape, and adding
 * or renaming a field stops earlier serialized forms from loading.
 */
public class GoodsStandardVo implements Serializable {

	private String id;
	private String standardAttrKey;
	private List<StandardAttrVo> standardAttrList;
	private double standardMarketPrice;
	private double standardPrice;
	private int standardStock;
	public String getId() {
		return id;
	}
	public String getStandardAttrKey() {
		return standardAttrKey;
	}
	public List<StandardAttrVo> getStandardAttrList() {
		return standardAttrList;
	}
	public double getStandardMarketPrice() {
		return standardMarketPrice;
	}
	public double getStandardPrice() {
		return standardPrice;
	}
	public int getStandardStock() {
		return standardStock;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setStandardAttrKey(String standardAttrKey) {
		this.standardAttrKey = standardAttrKey;
	}
	public void setStandardAttrList(List<StandardAttrVo> standardAttrList) {
		this.standardAttrList = standardAttrList;
	}
	public void setStandardMarketPrice(double standardMarketPrice) {
		this.standardMarketPrice = standardMarketPrice;
	}
	public void setStandardPrice(double standardPrice) {
		this.standardPrice = standardPrice;
	}
	public void setStandardStock(int standardStock) {
		this.standardStock = standardStock;
	}
	
	
}
