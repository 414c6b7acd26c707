/*
 * Stand-in for the HF (ISO 15693) tag reader that com.selretix.etaglibrary.hfReader drives over a serial port:
 * a plain device stand-in, not the vendor's firmware. It makes a pseudo-terminal pair with socat (Debian package
 * socat), links the app's end at the given path (the port that the card-reader setting mPort names) and answers
 * hfReader's frames on the other end, acting on the tags it holds. A tag has an 8-byte UID and 4-byte blocks; the
 * dish sits in block 2 as a 32-bit number of 8 decimal digits: 6-digit item id + 2-digit quantity.
 *
 * Run: java -cp target/classes tagstub.TagReaderStub /dev/ttyS0 00100102 00100301   (port, then the tags' digits)
 */
package tagstub;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class TagReaderStub {

    /** The block that the library reads and writes (etaglibrary Config.blkno). */
    public static final int DATA_BLOCK = 2;

    private static final int CMD_SET_CFG = 0xF4, CMD_RF_CTRL = 0xF0, CMD_INVENTORY = 0x30, CMD_WRITE = 0x31;

    /** Tags in the field: UID as the library prints it (hex, most significant byte first) -> 256 blocks of 4 bytes. */
    private final Map<String, byte[]> tags = new LinkedHashMap<>();
    private final File appEnd, readerEnd;
    private Process socat;
    private FileInputStream in;
    private FileOutputStream out;

    private TagReaderStub(String port) {
        appEnd = new File(port);
        readerEnd = new File(port + "-reader");
    }

    /** Makes the serial line (app's end at port) and answers on the reader's end in a background thread. */
    public static TagReaderStub start(String port) throws IOException {
        TagReaderStub s = new TagReaderStub(port);
        s.unlink();
        s.socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + s.appEnd, "pty,raw,echo=0,link=" + s.readerEnd)
                .inheritIO().start();
        long end = System.currentTimeMillis() + 5000;
        while (!(s.appEnd.exists() && s.readerEnd.exists())) {
            if (!s.socat.isAlive() || System.currentTimeMillis() > end) {
                s.stop();
                throw new IOException("socat could not make " + port);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        s.in = new FileInputStream(s.readerEnd);
        s.out = new FileOutputStream(s.readerEnd);
        Thread t = new Thread(s::serve, "tag-reader");
        t.setDaemon(true);
        t.start();
        return s;
    }

    /** Lays a tag holding the given 8 digits on the reader; returns its UID. */
    public synchronized String addTag(String digits) {
        byte[] uid = {(byte) 0xE0, 0x04, 0x01, 0, 0, 0, 0, (byte) (tags.size() + 1)};
        byte[] blocks = new byte[256 * 4];
        long value = Long.parseLong(digits);
        for (int i = 0; i < 4; i++) {
            blocks[DATA_BLOCK * 4 + i] = (byte) (value >> (24 - 8 * i));
        }
        String hex = hex(uid);
        tags.put(hex, blocks);
        return hex;
    }

    public void stop() {
        if (socat != null) {
            socat.destroy();
            try {
                socat.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        try {
            if (in != null) in.close();
            if (out != null) out.close();
        } catch (IOException ignored) {
        }
        unlink();
    }

    private void unlink() {
        for (File f : new File[]{appEnd, readerEnd}) {
            if (Files.isSymbolicLink(f.toPath())) {
                f.delete();
            }
        }
    }

    private void serve() {
        try {
            while (true) {
                byte[] reply = answer(readFrame());
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the line is gone: stop() was called
        }
    }

    /** One command frame: 7E 55 LEN ...; LEN 0 marks a long frame whose data length follows the command. */
    private byte[] readFrame() throws IOException {
        int b = next();
        while (b != 0x7E || (b = next()) != 0x55) {
            if (b != 0x7E) b = next();
        }
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x7E);
        f.write(0x55);
        int len = next();
        f.write(len);
        int total = len + 3;
        if (len == 0) {
            while (f.size() < 11) f.write(next());
            byte[] head = f.toByteArray();
            total = 13 + (head[9] & 0xFF) + ((head[10] & 0xFF) << 8);
        }
        while (f.size() < total) f.write(next());
        return f.toByteArray();
    }

    private int next() throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException();
        return b;
    }

    private synchronized byte[] answer(byte[] f) {
        int n = f.length;
        if (crc(f, 2, n - 4) != ((f[n - 2] & 0xFF) | (f[n - 1] & 0xFF) << 8)) {
            return null; // a garbled frame gets no answer
        }
        int cmd = f[7] & 0xFF;
        switch (cmd) {
            case CMD_SET_CFG:
            case CMD_RF_CTRL:
                return reply(f, cmd, false, new byte[0]);
            case CMD_INVENTORY:
                return reply(f, cmd, true, inventory(Arrays.copyOfRange(f, 9, n - 2)));
            case CMD_WRITE:
                return reply(f, cmd, true, write(Arrays.copyOfRange(f, 11, n - 2)));
            default:
                return null;
        }
    }

    /**
     * Parameters: 2 bytes, block count, block addresses. Answer: the 7 parameter bytes, the tag count, each UID
     * (least significant byte first); when blocks are asked for, a flag byte a tag, then each tag's blocks.
     */
    private byte[] inventory(byte[] p) {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        byte[] echo = Arrays.copyOf(p, 7);
        r.write(echo, 0, 7);
        r.write(tags.size());
        for (String uid : tags.keySet()) {
            r.write(reverse(unhex(uid)), 0, 8);
        }
        int blocks = Math.min(echo[2], 4);
        if (blocks > 0) {
            for (int i = 0; i < tags.size(); i++) r.write(1);
            for (byte[] data : tags.values()) {
                for (int k = 0; k < blocks; k++) {
                    r.write(data, (echo[3 + k] & 0xFF) * 4, 4);
                }
            }
        }
        return r.toByteArray();
    }

    /**
     * Data: 4 timing bytes, tag count, block count, 4 block addresses, the UIDs, then each tag's blocks.
     * Answer: a byte a tag, 1 when written, 0 when the tag is not on the reader.
     */
    private byte[] write(byte[] d) {
        int count = d[4], blocks = Math.min(d[5], 4);
        byte[] result = new byte[count];
        int at = 10 + count * 8;
        for (int i = 0; i < count; i++) {
            byte[] data = tags.get(hex(reverse(Arrays.copyOfRange(d, 10 + i * 8, 18 + i * 8))));
            for (int k = 0; k < blocks; k++, at += 4) {
                if (data != null) System.arraycopy(d, at, data, (d[6 + k] & 0xFF) * 4, 4);
            }
            result[i] = (byte) (data != null ? 1 : 0);
        }
        return result;
    }

    /** Answer frame: 7E 55 LEN, addresses swapped, 1F, command, 00, data (long: its length first; short: then status 0 0), CRC. */
    private static byte[] reply(byte[] req, int cmd, boolean longFrame, byte[] data) {
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.write(0x7E);
        r.write(0x55);
        r.write(0);
        r.write(req, 5, 2);
        r.write(req, 3, 2);
        r.write(0x1F);
        r.write(cmd);
        r.write(0);
        if (longFrame) {
            r.write(data.length & 0xFF);
            r.write(data.length >> 8);
        }
        r.write(data, 0, data.length);
        if (!longFrame) {
            r.write(0);
            r.write(0);
        }
        r.write(0);
        r.write(0);
        byte[] frame = r.toByteArray();
        if (!longFrame) frame[2] = (byte) (frame.length - 3);
        int crc = crc(frame, 2, frame.length - 4);
        frame[frame.length - 2] = (byte) crc;
        frame[frame.length - 1] = (byte) (crc >> 8);
        return frame;
    }

    /** CRC-16 (reflected polynomial 0x8408, preset 0xFFFF, inverted). */
    private static int crc(byte[] b, int off, int len) {
        int crc = 0xFFFF;
        for (int i = off; i < off + len; i++) {
            crc ^= b[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0x8408 : crc >> 1;
            }
        }
        return ~crc & 0xFFFF;
    }

    private static byte[] reverse(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) r[i] = b[b.length - 1 - i];
        return r;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }

    private static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    public static void main(String[] args) throws Exception {
        TagReaderStub s = start(args[0]);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        for (int i = 1; i < args.length; i++) {
            System.out.println("tag " + s.addTag(args[i]) + " holds " + args[i]);
        }
        System.out.println("tag reader on " + args[0] + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
