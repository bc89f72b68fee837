/*
 * Holder for a single public string value with a getter.
 */
package com.talmerix.cloudmall.order;

public class OrderItemVo
{
  public String value;

  public String getValue()
  {
    return this.value;
  }
}
