/*
 * Empty serializable type with no fields, only a fixed serialVersionUID.
 */
package com.talmerix.cloudmall.vo;

import java.io.Serializable;

public class WorkbenchVo implements Serializable {
	private static final long serialVersionUID = 1L;
}
