/*
 * Turns cursor messages into two forms: formatCursorData parses a JSON message into CursorData and
 * re-serializes its size, position, id, type and hide flag with only the byte count of its pixel
 * data, while parseCursorBitmap builds an ARGB_8888 Bitmap from those bytes after
 * swapBlueAndRedChannels reorders each 4-byte pixel in place.
 */
package com.media.atkit.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.media.sdk.CursorData;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class CursorUtils {

    public static String formatCursorData(String msg) {
        try {
            CursorData cursorData = GsonUtils.getGson().fromJson(msg, CursorData.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("height", cursorData.height);
            jsonObject.put("width", cursorData.width);
            jsonObject.put("x", cursorData.x);
            jsonObject.put("y", cursorData.y);
            jsonObject.put("id", cursorData.id);
            jsonObject.put("type", cursorData.type);
            jsonObject.put("hide", cursorData.hide);
            if (cursorData.data != null) {
                jsonObject.put("dataLength", cursorData.data.length);
            }
            return jsonObject.toString();
        }catch (JSONException e){
            return  "";
        }
    }

    /**
     * Parse a cursor bitmap from cursor data msg
     * */
    public static Bitmap parseCursorBitmap(CursorData cursorData) {
        int cursorHeight = cursorData.height;
        int cursorWidth = cursorData.width;
        byte[] imageData = cursorData.data;
        if (imageData == null) return null;
        // The swap rewrites the caller's array, so cursorData.data itself is left in RGBA order.
        byte[] pixelData = swapBlueAndRedChannels(imageData);  //红蓝通道交换，bgra=>rgba
        byte[] resizedPixelData = pixelData;
        // The length must be exactly width*height*4: a 32x32 cursor needs 4096 bytes, and anything
        // shorter or longer returns null.
        if (resizedPixelData.length == cursorWidth * cursorHeight * 4) {
            Bitmap cursorBitmap = Bitmap.createBitmap(cursorWidth, cursorHeight, Bitmap.Config.ARGB_8888);
            cursorBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(resizedPixelData));
            return cursorBitmap;
        }
        LogUtils.d("Buffer not large enough for pixels");
        return null;
    }

    /**
     *  Swap the blue and red channels from cursor data msg
     * */
    public static byte[] swapBlueAndRedChannels(byte[] b) {
        // Stepping by 4 while i+3 is in range leaves a trailing partial pixel untouched; for 10
        // bytes, pixels at 0 and 4 are swapped and bytes 8-9 stay as they were.
        for (int i = 0; i + 3 < b.length; i += 4) {
            byte temp = b[i];
            b[i] = b[i + 2];
            b[i + 2] = temp;
        }
        return b;
    }

}
