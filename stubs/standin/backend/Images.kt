// Stand-in for the app's backend: the PNG images it serves (captcha pictures, plain cover and logo images).
package standin.backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object Images {
    // 3x5 dot patterns of the digits 0-9, row by row from the top.
    private val FONT = intArrayOf(
        0b111101101101111, 0b010110010010111, 0b111001111100111, 0b111001111001111, 0b101101111001001,
        0b111100111001111, 0b111100111101111, 0b111001001001001, 0b111101111101111, 0b111101111001111
    )
    private const val SCALE = 6

    /** A grey-scale picture of the digits, dark on light. */
    fun captcha(code: String): ByteArray {
        val w = (code.length * 4 + 1) * SCALE
        val h = 7 * SCALE
        return png(w, h) { x, y ->
            val cell = x / SCALE - 1
            val digit = cell / 4
            val col = cell % 4
            val row = y / SCALE - 1
            val on = cell >= 0 && digit < code.length && col < 3 && row in 0..4 &&
                (FONT[code[digit] - '0'] shr (14 - row * 3 - col)) and 1 == 1
            if (on) 30 else 230
        }
    }

    /** A plain square whose shade follows the name. */
    fun plain(name: String): ByteArray {
        val shade = 60 + Math.floorMod(name.hashCode(), 160)
        return png(64, 64) { _, _ -> shade }
    }

    private fun png(w: Int, h: Int, pixel: (Int, Int) -> Int): ByteArray {
        val raw = ByteArrayOutputStream()
        for (y in 0 until h) {
            raw.write(0)
            for (x in 0 until w) raw.write(pixel(x, y))
        }
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 0, 0, 0, 0)) } }
        chunk(data, "IHDR", header.toByteArray())
        val z = ByteArrayOutputStream()
        DeflaterOutputStream(z).use { it.write(raw.toByteArray()) }
        chunk(data, "IDAT", z.toByteArray())
        chunk(data, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: DataOutputStream, type: String, body: ByteArray) {
        out.writeInt(body.size)
        val typed = type.toByteArray() + body
        out.write(typed)
        out.writeInt(CRC32().apply { update(typed) }.value.toInt())
    }
}
