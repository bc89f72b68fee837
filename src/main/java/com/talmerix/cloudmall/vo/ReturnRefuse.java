package com.talmerix.cloudmall.vo;

/**
 * Plain holder of a refusal picture and reason. It does not implement Serializable.
 */
public class ReturnRefuse {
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
