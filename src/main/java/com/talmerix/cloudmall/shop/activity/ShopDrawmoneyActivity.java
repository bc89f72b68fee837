package com.talmerix.cloudmall.shop.activity;

import com.talmerix.cloudmall.activity.CloudMallBaseActivity;

/**
 * @describe 提款Activity
 */
public class ShopDrawmoneyActivity extends CloudMallBaseActivity {
}
