/*
 * Process-wide throttle: a call within 5000 ms of the last accepted call returns true and leaves
 * the timestamp unchanged, so rapid taps do not extend the window.
 */
package com.talmerix.cloudmall.view;

public class RapidClickGuard {
    private static long lastClickTime;
    
    /**
     *  判断是否快速的点击
     * @return true表示快速的，false表示非快速的
     */
    public static boolean isRapidClick(){
        long time = System.currentTimeMillis();
        long diff = time - lastClickTime;
        if ( 0 < diff && diff < 5000) {
           return true;
        }
        lastClickTime = time;
        return false;
    }
    
}
