/*
 * Supplies the upgrade callback for a FinalDb opened by the warehouse goods fragment; its
 * onUpgrade makes no schema changes for any old or new version.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.database.sqlite.SQLiteDatabase;

class WarehouseDbUpdateListener implements net.tsz.afinal.FinalDb.DbUpdateListener
{ 
    WarehouseDbUpdateListener(WarehouseGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    
    }

    final WarehouseGoodsFragment fragment;
}
