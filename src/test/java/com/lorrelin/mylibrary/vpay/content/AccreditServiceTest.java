/*
 * Checks that AccreditService uploads locally saved records of unfinished payments dated more than
 * five minutes ago and keeps newer ones. One real unpaid settlement creates a record, which is
 * backdated by ten minutes, and a hand-made record dated now is added beside it.
 */
package com.lorrelin.mylibrary.vpay.content;

import com.google.gson.JsonObject;
import com.lorrelin.mylibrary.PayTestBase;
import com.lorrelin.mylibrary.bean.pay_details;
import com.lorrelin.mylibrary.commom.PosDetailManager;
import com.lorrelin.mylibrary.fastSettlement.SettleManager;
import com.lorrelin.mylibrary.fastSettlement.SettleManagerTest;
import com.lorrelin.mylibrary.utils.DaoUtils;
import com.lorrelin.mylibrary.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J31: the local records of unfinished payments (greenDAO) are sent by AccreditService once five minutes old. */
@RunWith(RobolectricTestRunner.class)
public class AccreditServiceTest extends PayTestBase {

    @Test
    public void serviceUploadsRecordsOlderThanFiveMinutesAndKeepsNewerOnes() throws Exception {
        SettleManagerTest.Calls calls = new SettleManagerTest.Calls();
        SettleManager.getInstance().toSettlePay(RuntimeEnvironment.getApplication(), SettleManagerTest.bean(300), calls);
        waitFor(() -> !calls.lines.isEmpty());
        PosDetailManager records = DaoUtils.getmPosDetailManager();
        pay_details old = records.inquireAll().get(0);
        // The date format keeps only minutes, so ten minutes back stays past the five-minute limit
        // even after truncation.
        old.setPay_date(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 10 * 60000)));
        records.insertObject(old);
        pay_details recent = new pay_details();
        recent.setSheet_no("R1");
        recent.setBranch_no("0001");
        recent.setPay_date(TimeUtil.getTime("yyyy-MM-dd HH:mm"));
        records.insertObject(recent);

        ServiceController<AccreditService> service = Robolectric.buildService(AccreditService.class).create();
        // Creating the service is enough to start the upload; the test waits until one record is
        // left and then destroys the service.
        waitFor(() -> records.inquireAll().size() == 1);
        service.destroy();

        assertEquals("R1", records.inquireAll().get(0).getSheet_no());
        List<JsonObject> sent = stub.records();
        // A single upload, with action paynone, the old record's sheet number and 300 fen, shows
        // that the recent record was not sent.
        assertEquals(1, sent.size());
        assertEquals("paynone", sent.get(0).get("sAction").getAsString());
        assertEquals(old.getSheet_no(), sent.get(0).get("sheet_no").getAsString());
        assertEquals("300", sent.get(0).get("pay_amt").getAsString());
    }
}
