/*
 * Produces two device identifiers that last across restarts by writing them to the app's private
 * files directory and caching them in static fields. id creates a random UUID, splits its text
 * across four files and joins them back, while idfa stores an MD5 of the Android ID plus serial
 * number in one file. Both methods are synchronized on the class, so the first caller writes the
 * files while others wait. Any I/O failure surfaces as a RuntimeException.
 */
package com.garvolix.mall.main.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.garvolix.mall.main.utils.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation {
    private static String sID = null;
    private static String mIdfa = null;
    private static final String INSTALLATION = "INSTALLATION";
    private static final String INSTALLATION2 = "INSTALLATION2";
    private static final String INSTALLATION3 = "INSTALLATION3";
    private static final String INSTALLATION4 = "INSTALLATION4";
    private static final String IDFA = "IDFA";
    public synchronized static String id(Context context) {
        // Cached after the first success, so the files are read at most once per process.
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            File installation2 = new File(context.getFilesDir(), INSTALLATION2);
            File installation3 = new File(context.getFilesDir(), INSTALLATION3);
            File installation4 = new File(context.getFilesDir(), INSTALLATION4);
            try {
                // If even one of the four files is missing, all four are rewritten from a new
                // UUID, so the id changes.
                if (!installation.exists() || !installation2.exists() || !installation3.exists() || !installation4.exists()) {
                    // the id is a random UUID split over four files
                    byte[] bytes = UUID.randomUUID().toString().getBytes();
                    // A UUID string is 36 ASCII bytes, so part is 9 and lastPart is 36 - 27 = 9,
                    // giving four 9-byte pieces.
                    int part = bytes.length/4;
                    int lastPart = bytes.length - 3*part;
                    byte[] part1 = new byte[part];
                    byte[] part2 = new byte[part];
                    byte[] part3 = new byte[part];
                    byte[] part4 = new byte[lastPart];
                    System.arraycopy(bytes,0,part1,0,part);
                    System.arraycopy(bytes,part,part2,0,part);
                    System.arraycopy(bytes,part*2,part3,0,part);
                    System.arraycopy(bytes,part*3,part4,0,part);
                    writeInstallationFile(installation,part1);
                    writeInstallationFile(installation2,part2);
                    writeInstallationFile(installation3,part3);
                    writeInstallationFile(installation4,part4);
                }
                // Reading the files back in the same order rebuilds the 36-character UUID text.
                sID = readInstallationFile(installation) + readInstallationFile(installation2) + readInstallationFile(installation3) + readInstallationFile(installation4);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    public synchronized static String idfa(Context context) {
        if (mIdfa == null) {
            File installationIdfa = new File(context.getFilesDir(), IDFA);
            try {
                if (!installationIdfa.exists()) {
                    // Read only when the file is first created; a null value is joined as the text
                    // null before hashing.
                    String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    String serialNo = Build.SERIAL;
                    String md5AndroidId = MD5Utils.md5(androidId + serialNo);
                    writeInstallationFile(installationIdfa,md5AndroidId.getBytes());
                    mIdfa = md5AndroidId;
                    // Returns straight after writing; later calls get the cached value.
                    return md5AndroidId;
                } else {
                    mIdfa = readInstallationFile(installationIdfa);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return mIdfa;
    }

    private static void writeInstallationFile(File installation,byte[] str) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(str);
        out.close();
    }

    /**
     * Reads the whole file and decodes it with the platform default charset.
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
