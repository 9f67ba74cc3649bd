/*
 * Reads a whole InputStream or file into a String decoded as UTF-8, using one 2048-byte buffer
 * held per instance, so calls on the same instance must not overlap. readStream leaves the given
 * stream open, while readFile opens and closes its own.
 */
package app.data.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;


/**
 * 靠一个byte[]来解决所有的流读取工作
 */
public class StreamReader {

    private byte[] buffer = new byte[2048];

    /**
     * Null is ignored, and an IOException from close is only printed.
     */
    public static void closeQuietly(Closeable c) {
        if(c != null) {
            try {
                c.close();
            }catch(IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = null;
        try{
            bos = new ByteArrayOutputStream();
            int length;
            // Loops until read returns -1; a zero-length read writes nothing.
            while ((length=inputStream.read(buffer)) >= 0) {
                if (length > 0) {
                    bos.write(buffer, 0, length);
                }
            }
            return bos.toString("UTF-8");
        } finally {
            closeQuietly(bos);
        }
    }
    public String readFile(File file) throws IOException {
        InputStream inputStream = null;
        try{
            inputStream = new FileInputStream(file);
            return readStream(inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

}
