/*
 * Marker interface with no methods, so implementers take on no obligations.
 */
package com.talmerix.cloudmall.view.listener;

public interface BaseListener {
}
