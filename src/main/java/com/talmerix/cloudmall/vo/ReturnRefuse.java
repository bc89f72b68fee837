package com.talmerix.cloudmall.vo;

import java.io.Serializable;

/**
 * Holder of a refusal picture and reason. It is Serializable, as the NoPayInfo that holds it is.
 */
public class ReturnRefuse implements Serializable {
private String refusePic;//驳回理由照片
private String refuseReason;//驳回理由说明
public String getRefusePic() {
	return refusePic;
}
public String getRefuseReason() {
	return refuseReason;
}
public void setRefusePic(String refusePic) {
	this.refusePic = refusePic;
}
public void setRefuseReason(String refuseReason) {
	this.refuseReason = refuseReason;
}

}
