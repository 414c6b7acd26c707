package com.lorrelin.mylibrary;

import android.os.Looper;

import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.commom.PosDetailManager;
import com.lorrelin.mylibrary.factory.FragmentFactory;
import com.lorrelin.mylibrary.utils.DaoUtils;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import paystub.PayStubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the payment library's tests: the pay stand-in on a free loopback port with the library pointed at it, the
 * RxJava clock (polling intervals) in the test's hand, and a fresh local database for each test.
 */
public abstract class PayTestBase {

    protected PayStubServer stub;
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void startPayStub() throws Exception {
        stub = PayStubServer.start(0);
        Parameter.PAY_SERVER_URL = stub.serverUrl();
        Parameter.PAY_GATEWAY_URL = stub.gatewayUrl();
        Parameter.reBWpaySrv = null;
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // the library keeps its greenDAO session for the process; each test has a new app and database
        clearStatic(DaoUtils.class, "mPosDetailManager");
        clearStatic(DaoUtils.class, "mSaveOrderManager");
        clearStatic(PosDetailManager.class, "mDaoSession");
        // an earlier test's pay screen is never destroyed, so its fragments stay in the factory's cache
        FragmentFactory.getInstance().clearCache();
    }

    @After
    public void stopPayStub() {
        RxJavaPlugins.reset();
        stub.stop();
    }

    /** Runs the main looper and moves the polling clock a second at a time until the condition holds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; the stand-in saw " + stub.log());
            }
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
