package com.lorrelin.repast.zbwrepast.ipad.Activity;

import com.lorrelin.repast.zbwrepast.ipad.AppFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8-J11: table map, opening a table, occupied-table actions, table detail, tablet bound to a desk. */
@RunWith(RobolectricTestRunner.class)
public class TablesJobsTest {

    private AppFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AppFixture();
        f.setServerAddress().bindOperator("1001", "1001");
        f.app.click("btn_back");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        f.app.click("RLayout_KTDC");
        f.app.settle(1500);
        System.out.println(f.app.screen());
        try {
        f.app.click("大厅1");
        System.out.println(f.app.screen());
        f.app.click("common_btn_positive");
        System.out.println(f.app.screen());
        f.app.type("EditNumber", "4");
        f.app.click("common_btn_positive");
        f.app.settle(2000);
        System.out.println(f.app.screen());
        } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println(f.server.operationLog());
    }
}
