package app.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 读取安装包写入的渠道：APK 签名块中 id 为 0x71777777 的 JSON 里的 "channel"。
 * Returns null when the package carries no channel or cannot be read.
 */
public final class AppChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // The end of central directory record is at least 22 bytes from the end; with no zip
            // comment it starts exactly there, and its offset 16 holds the central directory start.
            long eocd = apk.length() - 22;
            apk.seek(eocd);
            if (Integer.reverseBytes(apk.readInt()) != 0x06054b50) return null;
            apk.seek(eocd + 16);
            long centralDir = Integer.reverseBytes(apk.readInt()) & 0xffffffffL;
            // The signing block ends with its size (8 bytes) and the 16-byte magic.
            byte[] footer = new byte[24];
            apk.seek(centralDir - 24);
            apk.readFully(footer);
            ByteBuffer tail = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = tail.getLong();
            if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) return null;
            byte[] pairs = new byte[(int) (blockSize - 24)];
            apk.seek(centralDir - blockSize);
            apk.readFully(pairs);
            ByteBuffer buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (buffer.remaining() >= 12) {
                long length = buffer.getLong();
                int id = buffer.getInt();
                if (id == CHANNEL_BLOCK_ID) {
                    String json = new String(pairs, buffer.position(), (int) length - 4, StandardCharsets.UTF_8);
                    return new JSONObject(json).optString("channel", null);
                }
                buffer.position(buffer.position() + (int) length - 4);
            }
        } catch (Exception ignored) {
            // No readable package or no channel block.
        }
        return null;
    }
}
