package com.lorrelin.repast.zbwrepast.ipad;

import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.fragment.FragmentFactory;

import backoffice.BackOfficeServer;

/**
 * Starts the back-office stand-in on a free loopback port and the app from its launcher, and brings the app through
 * the setup steps a person takes in Settings, so that a job's test starts where its user starts.
 */
public class AppFixture {

    public final BackOfficeServer server;
    public final AppDriver app;

    public AppFixture() throws Exception {
        // The settings screen's fragments are kept by a process-wide singleton; each test is a new process start.
        FragmentFactory.getInstance().clearCache();
        server = BackOfficeServer.start(0, null);
        // The code's fixed cloud and picture hosts are pointed at the stand-in; runs never call them.
        Parameter.ISYUNPOS = false;
        Parameter.Https = "http://127.0.0.1:" + server.port();
        Parameter.Http_Pic = Parameter.Https;
        app = new AppDriver().launch();
    }

    /** Welcome > 设置IP > IP设置: points the app at the stand-in (testnetwork, logonrecord). */
    public AppFixture setServerAddress() {
        app.click("button_setip");
        app.click("IP设置");
        app.click("fragment_ip_setting_contain");
        app.type("set_left_et", "127.0.0.1");
        app.type("set_right_et", String.valueOf(server.port()));
        app.click("common_btn_positive");
        app.settle(1000);
        return this;
    }

    /** Settings > 绑定营业员: logs the operator in, binds terminal 01 and downloads the master data. */
    public AppFixture bindOperator(String oper, String password) {
        app.click("绑定营业员");
        app.click("fragment_bind_oper_contain");
        app.type("EditOperName", oper);
        app.type("EditPswWord", password);
        app.click("common_btn_positive");
        app.settle(1500);
        if (app.find("01　　一号平板") != null) {
            app.click("01　　一号平板");
        }
        app.settle(3000);
        return this;
    }

    public void stop() {
        app.close();
        server.stop();
    }
}
