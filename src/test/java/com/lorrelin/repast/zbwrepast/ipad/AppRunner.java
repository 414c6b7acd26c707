package com.lorrelin.repast.zbwrepast.ipad;

import android.content.ComponentName;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app under Robolectric, its host here, from the manifest's launcher.
 * -Dsteps=FILE names an optional file of steps, one a line:
 *   click ID_NAME_OR_TEXT | type ID_NAME TEXT | back | wait [SECONDS] | launch
 * After the start and after each step it prints the screen as text and saves target/screens/step-N.png.
 * The default test run leaves it out (surefire excludes AppRunner).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        List<String> steps = new ArrayList<>();
        String file = System.getProperty("steps", "");
        if (!file.isEmpty()) {
            steps = Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8);
        }
        // -Dserver=http://127.0.0.1:PORT points the code's fixed cloud and picture hosts at the back-office stand-in.
        String server = System.getProperty("server", "");
        if (!server.isEmpty()) {
            Parameter.Https = server;
            Parameter.Http_Pic = server;
        }
        // -Dpay=http://127.0.0.1:PORT/ points the payment library's fixed hosts at the pay stand-in.
        String pay = System.getProperty("pay", "");
        if (!pay.isEmpty()) {
            com.lorrelin.mylibrary.commom.Parameter.PAY_SERVER_URL = pay;
            com.lorrelin.mylibrary.commom.Parameter.PAY_GATEWAY_URL = pay + "cgi-bin/";
        }
        // The tablet's side: its built-in printer service (which, as on a device, unbinding does not report
        // disconnected) and the "display over other apps" permission that SettingActivity sends the user to grant.
        // Each bind gets the service that its intent names: the printer's, or one of the app's own (real binding).
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        Intent printer = new Intent("com.iposprinter.iposprinterservice.IPosPrintService").setPackage("com.iposprinter.iposprinterservice");
        host.setComponentNameAndServiceForBindServiceForIntent(printer, new ComponentName("device", "PrintService"), new IPosPrinterService.Stub());
        System.setProperty("robolectric.bindRealServices", "true");
        host.setUnbindServiceCallsOnServiceDisconnected(false);
        ShadowSettings.setCanDrawOverlays(true);
        AppDriver app = new AppDriver().launch();
        show(app, 0, "start");
        int n = 0;
        for (String line : steps) {
            String step = line.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            n++;
            String[] words = step.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "click":
                        app.click(step.substring(6).trim());
                        break;
                    case "type":
                        app.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        app.back();
                        break;
                    case "launch": // the app's icon tapped again: the launcher activity, with the app's data kept
                        app.launch();
                        break;
                    case "wait":
                        app.settle(words.length > 1 ? (long) (Double.parseDouble(words[1]) * 1000) : 3000);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown step: " + step);
                }
            } catch (IllegalArgumentException e) {
                System.out.println("step " + n + " failed: " + e.getMessage());
            }
            show(app, n, step);
        }
    }

    /** The tablet's speech engine that the app made last, and how many of its texts were shown. */
    private static TextToSpeech engine;
    private static int spoken;

    private static void show(AppDriver app, int n, String step) throws Exception {
        System.out.println("=== step " + n + ": " + step);
        System.out.print(app.screen());
        // The speech engine reports ready once the app has made it, and speaks what the app gave it.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && tts != engine) {
            engine = tts;
            spoken = 0;
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        for (; engine != null && spoken < shadowOf(engine).getSpokenTextList().size(); spoken++) {
            System.out.println("spoken: " + shadowOf(engine).getSpokenTextList().get(spoken));
        }
        File png = app.snapshot(new File("target/screens/step-" + n + ".png"));
        System.out.println("png: " + (png == null ? "-" : png.getPath()));
    }
}
