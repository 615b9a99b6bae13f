/*
 * Encodes Android bitmaps as an animated GIF on a stream the caller supplies. start() writes only
 * the signature, and the first addFrame() adds the logical screen descriptor and the NETSCAPE loop
 * extension. Each addFrame() then writes a graphic control extension, an image descriptor, a local
 * colour table and LZW data, and finish() writes the trailer. writeLzw, writeCode and writeByte
 * share a bit buffer and a sub-block buffer, which writeLzw resets for each frame.
 */
package de.sybero.geza2d;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes an animated GIF89a: start(), then addFrame() for each frame, then finish(). The logical
 * screen takes the size of the first frame. Each frame carries its own colour table, with the
 * frame's colours, reduced to 3-3-2 bits of red, green and blue when it has more than 256.
 */
public class AnimatedGifEncoder {

    private OutputStream out;
    private int repeat = 0;          // NETSCAPE2.0 loop count, 0 plays forever
    private int delay = 0;           // in hundredths of a second
    private boolean firstFrame = true;

    public boolean start(OutputStream os) {
        out = os;
        firstFrame = true;
        try {
            out.write("GIF89a".getBytes("US-ASCII"));
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Written as a 16-bit count only while the first frame is added, so it must be set before
     * that.
     */
    public void setRepeat(int iter) {
        repeat = iter;
    }

    /**
     * Rounds to hundredths of a second: 250 ms gives 25 and 4 ms gives 0. Each frame takes the
     * value that is current when it is added.
     */
    public void setDelay(int ms) {
        delay = Math.round(ms / 10.0f);
    }

    public boolean addFrame(Bitmap im) {
        int w = im.getWidth();
        int h = im.getHeight();
        int[] pixels = new int[w * h];
        im.getPixels(pixels, 0, w, 0, 0, w, h);

        // colour table of the frame, one index per pixel
        HashMap<Integer, Integer> colours = new HashMap<>();
        // Alpha is masked off, and each new colour gets the next free index. The loop stops once
        // 257 colours are known, which is enough to choose the reduced palette.
        for (int p : pixels) {
            if (colours.size() > 256) break;
            colours.putIfAbsent(p & 0xffffff, colours.size());
        }
        boolean reduce = colours.size() > 256;
        int[] table = new int[256];
        byte[] indices = new byte[pixels.length];
        if (reduce) {
            for (int i = 0; i < 256; i++)
                table[i] = ((i >> 5) * 255 / 7) << 16 | ((i >> 2 & 7) * 255 / 7) << 8 | (i & 3) * 85;
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                // Keeps the top three bits of red and green and the top two of blue, so white
                // gives index 255, which the table maps back to white.
                indices[i] = (byte) ((p >> 21 & 7) << 5 | (p >> 13 & 7) << 2 | (p >> 6 & 3));
            }
        } else {
            for (HashMap.Entry<Integer, Integer> c : colours.entrySet()) table[c.getValue()] = c.getKey();
            // No lookup misses here, since the loop above only stops early when reducing.
            for (int i = 0; i < pixels.length; i++) indices[i] = (byte) (int) colours.get(pixels[i] & 0xffffff);
        }
        int bits = 1;                // the table holds 2^bits entries
        while ((1 << bits) < (reduce ? 256 : colours.size())) bits++;

        try {
            if (firstFrame) {
                firstFrame = false;
                writeShort(w);       // logical screen descriptor, no global colour table
                writeShort(h);
                out.write(0x70);
                out.write(0);
                out.write(0);
                out.write(new byte[]{0x21, (byte) 0xff, 11});
                out.write("NETSCAPE2.0".getBytes("US-ASCII"));
                out.write(new byte[]{3, 1});
                writeShort(repeat);
                out.write(0);
            }
            out.write(new byte[]{0x21, (byte) 0xf9, 4, 0});   // graphic control extension
            writeShort(delay);
            out.write(0);
            out.write(0);
            out.write(0x2c);                                   // image descriptor
            writeShort(0);
            writeShort(0);
            writeShort(w);
            writeShort(h);
            out.write(0x80 | (bits - 1));                      // local colour table
            for (int i = 0; i < (1 << bits); i++) {
                out.write(table[i] >> 16 & 0xff);
                out.write(table[i] >> 8 & 0xff);
                out.write(table[i] & 0xff);
            }
            // GIF needs a minimum code size of at least 2, so two-entry tables still use 2.
            writeLzw(indices, Math.max(2, bits));
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    public boolean finish() {
        try {
            out.write(0x3b);
            out.flush();
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write(value >> 8 & 0xff);
    }

    // LZW-compressed image data, in sub-blocks of at most 255 bytes
    private int bitBuffer, bitCount, blockLength;
    private final byte[] block = new byte[255];

    private void writeLzw(byte[] indices, int minCodeSize) throws IOException {
        out.write(minCodeSize);
        int clear = 1 << minCodeSize;
        int codeSize = minCodeSize + 1;
        int next = clear + 2;
        HashMap<Integer, Integer> dict = new HashMap<>();
        bitBuffer = bitCount = blockLength = 0;
        writeCode(clear, codeSize);
        int prefix = indices[0] & 0xff;
        for (int i = 1; i < indices.length; i++) {
            int k = indices[i] & 0xff;
            Integer code = dict.get(prefix << 8 | k);
            if (code != null) {
                prefix = code;
                continue;
            }
            writeCode(prefix, codeSize);
            if (next < 4096) {
                // Widens codes once the code being added no longer fits. With minimum size 2,
                // codes 6 and 7 take 3 bits, and adding 8 moves to 4 bits.
                if (next >= (1 << codeSize)) codeSize++;
                dict.put(prefix << 8 | k, next++);
            } else {
                // At 4096 codes a clear code is sent, and the dictionary starts again from single
                // indices.
                writeCode(clear, codeSize);
                dict.clear();
                next = clear + 2;
                codeSize = minCodeSize + 1;
            }
            prefix = k;
        }
        writeCode(prefix, codeSize);
        writeCode(clear + 1, codeSize);
        if (bitCount > 0) writeByte(bitBuffer & 0xff);
        if (blockLength > 0) {
            out.write(blockLength);
            out.write(block, 0, blockLength);
        }
        out.write(0);
    }

    private void writeCode(int code, int size) throws IOException {
        // Codes are packed least significant bit first. Fewer than 8 bits stay pending, so a
        // 12-bit code cannot overflow the int.
        bitBuffer |= code << bitCount;
        bitCount += size;
        while (bitCount >= 8) {
            writeByte(bitBuffer & 0xff);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void writeByte(int b) throws IOException {
        block[blockLength++] = (byte) b;
        if (blockLength == 255) {
            out.write(255);
            out.write(block);
            blockLength = 0;
        }
    }
}
