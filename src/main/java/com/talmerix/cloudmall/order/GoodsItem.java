/*
 * Plain holder of label, code and type strings exposed through getters; the fields are
 * package-private.
 */
package com.talmerix.cloudmall.order;

public class GoodsItem
{
  String label;
  String code;
  String type;

  public String getCode()
  {
    return this.code;
  }

  public String getLabel() {
    return this.label;
  }

  public String getType() {
    return this.type;
  }
}
