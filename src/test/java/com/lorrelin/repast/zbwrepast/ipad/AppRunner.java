package com.lorrelin.repast.zbwrepast.ipad;

import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: runs the app under Robolectric, its host here, from the manifest's launcher.
 * -Dsteps=FILE names an optional file of steps, one a line:
 *   click ID_NAME_OR_TEXT | type ID_NAME TEXT | back | wait [SECONDS]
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

    private static void show(AppDriver app, int n, String step) throws Exception {
        System.out.println("=== step " + n + ": " + step);
        System.out.print(app.screen());
        File png = app.snapshot(new File("target/screens/step-" + n + ".png"));
        System.out.println("png: " + (png == null ? "-" : png.getPath()));
    }
}
