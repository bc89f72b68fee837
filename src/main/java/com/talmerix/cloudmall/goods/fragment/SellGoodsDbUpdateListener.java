/*
 * Holds a SellGoodsFragment and acts as a FinalDb upgrade callback whose onUpgrade does nothing,
 * so a version change alters no tables here.
 */
package com.talmerix.cloudmall.goods.fragment;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb.DbUpdateListener;

class SellGoodsDbUpdateListener implements DbUpdateListener {
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    final SellGoodsFragment fragment;

    SellGoodsDbUpdateListener(SellGoodsFragment fragment)
    {
        this.fragment = fragment;
    }
}
