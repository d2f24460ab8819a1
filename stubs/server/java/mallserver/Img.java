// Stand-in mall server: draws the PNG pictures it serves (placeholder art per name, captcha digits, QR codes) without AWT.
package mallserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Img {
    /** 3x5 digit glyphs, one row of 3 bits per digit per line. */
    private static final int[] DIGITS = {
            0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    private Img() {
    }

    /** A placeholder picture for a path such as img/goods-1.png: a colour from the name, with a lighter band. */
    static byte[] picture(String path) {
        int h = path.hashCode();
        int rgb = 0x404040 | (h & 0xBFBFBF);
        int w = 240, ht = 240;
        int[] px = new int[w * ht];
        for (int y = 0; y < ht; y++)
            for (int x = 0; x < w; x++) px[y * w + x] = y > ht / 3 && y < ht * 2 / 3 ? lighter(rgb) : rgb;
        return png(w, ht, px);
    }

    /** A QR code of text: black modules on white, 240 pixels square. */
    static byte[] qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            int w = m.getWidth(), h = m.getHeight();
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) px[y * w + x] = m.get(x, y) ? 0 : 0xFFFFFF;
            return png(w, h, px);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The captcha picture: the digits of code drawn large on a light background. */
    static byte[] captcha(String code, int w, int h) {
        w = Math.max(60, Math.min(w, 800));
        h = Math.max(20, Math.min(h, 400));
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xEEF0F8);
        int cell = Math.min(h * 8 / 10 / 5, w / (code.length() * 4 + 1));
        int top = (h - cell * 5) / 2, left = (w - cell * (code.length() * 4 - 1)) / 2;
        for (int i = 0; i < code.length(); i++) {
            int g = DIGITS[code.charAt(i) - '0'];
            for (int row = 0; row < 5; row++)
                for (int col = 0; col < 3; col++)
                    if ((g >> (14 - row * 3 - col) & 1) == 1) {
                        int x0 = left + (i * 4 + col) * cell, y0 = top + row * cell;
                        for (int y = y0; y < y0 + cell; y++) for (int x = x0; x < x0 + cell; x++) px[y * w + x] = 0x2D3165;
                    }
        }
        return png(w, h, px);
    }

    private static int lighter(int rgb) {
        int r = (rgb >> 16 & 255), g = (rgb >> 8 & 255), b = rgb & 255;
        return (r + 255) / 2 << 16 | (g + 255) / 2 << 8 | (b + 255) / 2;
    }

    private static byte[] png(int w, int h, int[] px) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                raw.write(c >> 16 & 255);
                raw.write(c >> 8 & 255);
                raw.write(c & 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        int n = body.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeBytes(t);
        out.writeBytes(body);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
