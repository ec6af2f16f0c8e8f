/*
 * A FilterStream stage that keeps every array passed to writeBytes in an in-memory buffer.
 * drainBytes hands back the whole accumulation and then starts an empty buffer.
 */
package app.navi.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BufferedEncoder extends FilterStream {
    public ByteArrayOutputStream buffer;

    public BufferedEncoder(FilterStream filterStream) {
        super(filterStream);
        this.buffer = new ByteArrayOutputStream();
    }

    /**
     * The argument is ignored. For example, writes of 3 and then 5 bytes drain as one 8-byte
     * array, and a second drain with no writes in between returns an empty array.
     */
    @Override
    public final byte[] drainBytes(byte[] bytes) {
        byte[] byteArray = this.buffer.toByteArray();
        try {
            this.buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.buffer = new ByteArrayOutputStream();
        return byteArray;
    }

    @Override
    public final void writeBytes(byte[] bytes) {
        try {
            this.buffer.write(bytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
