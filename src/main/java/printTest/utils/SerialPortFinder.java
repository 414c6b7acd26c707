/*
 * Lists the absolute paths of /dev entries whose names begin with ttyUSB or ttyACM, in whatever
 * order the directory listing gives.
 */
package printTest.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查找 USB 转串口设备（/dev/ttyUSB*、/dev/ttyACM*）。
 */
public class SerialPortFinder {

    private static final String DEV_DIR = "/dev";

    public List<String> getAllUsbDevicesPath() {
        List<String> paths = new ArrayList<>();
        File[] files = new File(DEV_DIR).listFiles();
        // listFiles returns null when /dev cannot be listed, which yields an empty list instead of
        // an exception.
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.startsWith("ttyUSB") || name.startsWith("ttyACM")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }
}
