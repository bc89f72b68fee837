/*
 * Two no-argument callbacks, onConfirm and onCancel, that an implementing class supplies.
 */
package com.talmerix.cloudmall.view.listener;

public interface DialogListener {
	void onConfirm();
	void onCancel();
}
