/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.talmerix.cloudmall.vo;

public class LoadListVo {
}
