package com.lorrelin.mylibrary.commom;

import android.content.Context;

import com.lorrelin.mylibrary.bean.pay_details;
import com.lorrelin.mylibrary.dao.db.DaoMaster;
import com.lorrelin.mylibrary.dao.db.DaoSession;
import com.lorrelin.mylibrary.dao.db.pay_detailsDao;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * 本地支付流水 (未上传或待确认的交易) 的增删查
 */
public class PosDetailManager {

    private static final String DB_NAME = "vpay.db";
    private static DaoSession mDaoSession;

    private pay_detailsDao mDao;

    public PosDetailManager(Context context) {
        mDao = getDaoSession(context).getPay_detailsDao();
    }

    /**
     * 两个 Manager 共用一个数据库连接
     */
    static synchronized DaoSession getDaoSession(Context context) {
        if (mDaoSession == null) {
            // 升级时不删表：未上传的流水和已付订单要留着，只补建缺少的表
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME) {
                @Override
                public void onUpgrade(Database db, int oldVersion, int newVersion) {
                    DaoMaster.createAllTables(db, true);
                }
            };
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    /**
     * 同一门店同一单号只保留一条
     */
    public void insertObject(pay_details details) {
        mDao.insertOrReplace(details);
    }

    public void deleteObject(pay_details details) {
        mDao.delete(details);
    }

    /**
     * 全部流水，先存的在前
     */
    public List<pay_details> inquireAll() {
        return mDao.queryBuilder().orderAsc(pay_detailsDao.Properties.ID).list();
    }

    public List<pay_details> inquireSheet(String sheetNo) {
        return mDao.queryBuilder().where(pay_detailsDao.Properties.Sheet_no.eq(sheetNo)).list();
    }
}
