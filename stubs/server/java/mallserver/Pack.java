// Stand-in mall server: builds the app's resource pack, an apk whose resources.arsc holds string overrides
// under the package name the app's ResourceUtils looks them up in.
package mallserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Pack {
    static final String PACKAGE = "plugin.fcd.com.plugin";

    private Pack() {
    }

    /** The pack file: resources.arsc (stored, as aapt does) with one string per entry of strings. */
    static byte[] apk(Map<String, String> strings) throws IOException {
        byte[] arsc = arsc(new ArrayList<>(strings.keySet()), new ArrayList<>(strings.values()));
        ZipEntry e = new ZipEntry("resources.arsc");
        e.setMethod(ZipEntry.STORED);
        e.setSize(arsc.length);
        CRC32 crc = new CRC32();
        crc.update(arsc);
        e.setCrc(crc.getValue());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(e);
            z.write(arsc);
            z.closeEntry();
        }
        return bo.toByteArray();
    }

    /** Resource table: value pool, then one package (id 0x7f) with the single type "string" (id 1). */
    private static byte[] arsc(List<String> names, List<String> values) {
        int n = names.size();
        byte[] valuePool = pool(values), typePool = pool(List.of("string")), keyPool = pool(names);
        ByteBuffer spec = le(16 + 4 * n).putShort((short) 0x0202).putShort((short) 16).putInt(16 + 4 * n)
                .put((byte) 1).put((byte) 0).putShort((short) 0).putInt(n);
        int typeHeader = 20 + 64, typeSize = typeHeader + 4 * n + 16 * n;
        ByteBuffer type = le(typeSize).putShort((short) 0x0201).putShort((short) typeHeader).putInt(typeSize)
                .put((byte) 1).put((byte) 0).putShort((short) 0).putInt(n).putInt(typeHeader + 4 * n).putInt(64);
        type.position(typeHeader);
        for (int i = 0; i < n; i++) type.putInt(16 * i);
        for (int i = 0; i < n; i++) type.putShort((short) 8).putShort((short) 0).putInt(i).putShort((short) 8).put((byte) 0).put((byte) 3).putInt(i);
        int pkgSize = 288 + typePool.length + keyPool.length + spec.capacity() + typeSize;
        ByteBuffer pkg = le(pkgSize).putShort((short) 0x0200).putShort((short) 288).putInt(pkgSize).putInt(0x7f);
        for (int i = 0; i < 128; i++) pkg.putChar(i < PACKAGE.length() ? PACKAGE.charAt(i) : 0);
        pkg.putInt(288).putInt(1).putInt(288 + typePool.length).putInt(n).putInt(0);
        pkg.put(typePool).put(keyPool).put(spec.array()).put(type.array());
        int size = 12 + valuePool.length + pkgSize;
        return le(size).putShort((short) 0x0002).putShort((short) 12).putInt(size).putInt(1).put(valuePool).put(pkg.array()).array();
    }

    /** A UTF-16 string pool chunk. */
    private static byte[] pool(List<String> strings) {
        int n = strings.size(), data = 0;
        for (String s : strings) data += 2 * s.length() + 4;
        data = (data + 3) & ~3;
        int start = 28 + 4 * n;
        ByteBuffer b = le(start + data).putShort((short) 0x0001).putShort((short) 28).putInt(start + data).putInt(n).putInt(0)
                .putInt(0).putInt(start).putInt(0);
        int off = 0;
        for (String s : strings) {
            b.putInt(off);
            off += 2 * s.length() + 4;
        }
        for (String s : strings) {
            b.putShort((short) s.length());
            for (char c : s.toCharArray()) b.putChar(c);
            b.putShort((short) 0);
        }
        return b.array();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }
}
