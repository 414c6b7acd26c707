/*
 * Opens a serial device file for writing only; callers write through getOutputStream and call
 * close to release the file. The constructor throws if the file cannot be opened for writing.
 */
package printTest.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 串口：直接打开串口设备文件写入。波特率和标志沿用该口已有的设置（不经本地代码设置）。
 */
public class SerialPort {

    private final FileOutputStream mFileOutputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        mFileOutputStream = new FileOutputStream(device);
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() throws IOException {
        mFileOutputStream.close();
    }
}
