package com.lorrelin.repast.zbwrepast.ipad.Activity;

import com.lorrelin.repast.zbwrepast.ipad.AppFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12-J15 in fast mode: browse and add dishes, set meal, cart edit, sending the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class OrderingJobsTest {

    private AppFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AppFixture();
        f.setServerAddress().bindOperator("1001", "1001");
        f.app.click("前台版本");
        System.out.println(f.app.screen());
        f.app.click("rb_fast_food_version");
        System.out.println(f.app.screen());
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void explore() {
        f.app.click("btn_back");
        f.app.click("RLayout_KTDC");
        f.app.settle(1500);
        System.out.println(f.app.screen());
    }
}
