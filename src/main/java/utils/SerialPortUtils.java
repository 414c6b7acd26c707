/*
 * Keeps one input stream and one output stream on a serial device file. open closes any earlier
 * pair first, send writes and flushes a whole frame, and receive polls without blocking, so a
 * caller repeats receive to collect a reply. Only open throws; the other methods report failure
 * through their return values.
 */
package utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 串口读写：直接读写串口设备文件 (如 /dev/ttyS1)。
 * 波特率等线路参数不在这里设置 (没有本地代码)，由系统或设备预先配置。
 */
public class SerialPortUtils {

    private FileInputStream mInputStream;
    private FileOutputStream mOutputStream;

    /**
     * 打开串口，设备文件不存在或无读写权限时抛出 IOException
     */
    public void open(String port, int baudRate) throws IOException {
        // Closing first lets open be called again to switch ports without leaving the previous
        // streams open.
        close();
        File device = new File(port);
        if (!device.exists() || !device.canRead() || !device.canWrite()) {
            throw new IOException("cannot open serial port " + port);
        }
        mInputStream = new FileInputStream(device);
        mOutputStream = new FileOutputStream(device);
    }

    public void close() {
        try {
            if (mInputStream != null) mInputStream.close();
            if (mOutputStream != null) mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both fields are cleared even when a close failed, so later send and receive calls treat
        // the port as closed.
        mInputStream = null;
        mOutputStream = null;
    }

    /**
     * 发送一帧，未打开或写失败返回 false
     */
    public boolean send(byte[] data) {
        if (mOutputStream == null) return false;
        try {
            mOutputStream.write(data);
            mOutputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读出已到达的数据，不阻塞；返回读到的字节数，没有数据或出错时返回 0
     */
    public int receive(byte[] buffer) {
        if (mInputStream == null) return 0;
        try {
            int available = mInputStream.available();
            if (available <= 0) return 0;
            // Reads no more than available() reports and no more than the buffer holds; for
            // example, with 10 bytes waiting and a 4-byte buffer it returns 4 and leaves 6 for the
            // next call.
            int len = mInputStream.read(buffer, 0, Math.min(available, buffer.length));
            return Math.max(len, 0);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
