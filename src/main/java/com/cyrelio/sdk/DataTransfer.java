/*
 * Holds received bytes in a fixed-size ring buffer. push writes at writeIndex and wraps, while
 * peek, discardFirst and readBytes consume from readIndex. Once full, push overwrites the oldest
 * byte and advances readIndex, so count never exceeds capacity. Two helpers convert floats to and
 * from four little-endian bytes.
 */
package com.cyrelio.sdk;

public class DataTransfer {
    public int readIndex = 0;
    public int writeIndex = 0;
    public int capacity = 0;
    public int count = 0;
    public byte[] buffer;

    public DataTransfer(int capacity) {
        buffer = new byte[capacity];
        this.capacity = capacity;
    }

    public byte byteAt(int idx) {
        if (count <= idx) {
            return 0;
        } else {
            // idx counts from the oldest byte, so with capacity 8, readIndex 6 and idx 3 the byte
            // comes from slot 1.
            int realIdx = (readIndex + idx) % capacity;
            return buffer[realIdx];
        }
    }

    public void clear() {
        readIndex = 0;
        writeIndex = 0;
        count = 0;
    }

    public void push(byte b) {
        buffer[writeIndex] = b;
        writeIndex++;

        if (count < capacity) {
            count++;
        } else {
            // Full buffer: the write just replaced the oldest byte, so the read position moves
            // past it. With capacity 4, count 4 and readIndex 2, writing slot 2 moves readIndex to
            // 3.
            readIndex = (readIndex + 1) % capacity;
        }

        if (writeIndex == capacity) {
            writeIndex = 0;
        }
    }

    public void pushBytes(byte[] data, int len) {
        for (int i=0; i<len; i++) {
            push(data[i]);
        }
    }

    /**
     * Float 转 byte[],包括四字节
     */
    public byte[] floatToBytes(float value){
        int intBits =  Float.floatToIntBits(value);
        byte[] byte_src = new byte[4];
        for (int i = 0; i < 4; i++) {
            //算术右移
            byte_src[i] = (byte) (intBits>>(24-i*8));
        }
        byte[] byte_tgt = new byte[byte_src.length];
        System.arraycopy(byte_src, 0, byte_tgt, 0, byte_src.length);
        // Reversing the big-endian bytes gives little-endian order, so 1.0f (bits 0x3F800000)
        // comes out as 00 00 80 3F, the order bytesToFloat reads back.
        for (int i = 0; i < byte_tgt.length / 2; i += 1) {
            byte temp = byte_tgt[i];
            byte_tgt[i] = byte_tgt[byte_tgt.length - i - 1];
            byte_tgt[byte_tgt.length - i - 1] = temp;
        }
        return byte_tgt;
    }

    public int discardFirst() {
        if (count == 0) {
            return 0;
        } else {
            readIndex++;
            count--;
            if (readIndex == capacity) {
                readIndex = 0;
            }

            return 1;
        }
    }

    public int readBytes(byte[] dest, int length) {
        // All or nothing: unless length bytes are buffered it returns 0 and consumes nothing,
        // otherwise it copies them oldest first and returns 1.
        if (length > count) {
            return 0;  //读取的字符个数超出了缓冲的范围
        } else {
            for (int i=0; i<length; i++) {
                dest[i] = peek();
                discardFirst();
            }

            return 1;
        }
    }

    /**
     * byte[] 转换成浮点型
     */
    public float bytesToFloat(byte[] bytes, int offset) {
        int b0 = bytes[offset] & 0xFF;
        int b1 = bytes[offset + 1] & 0xFF;
        int b2 = bytes[offset + 2] & 0xFF;
        int b3 = bytes[offset + 3] & 0xFF;
        return Float.intBitsToFloat(b0 | (b1 << 8) | (b2 << 16) | (b3 << 24));
    }


    public int size() {
        return count;
    }


    public byte peek() {
        if (count == 0) {
            return 0;
        } else {
            return buffer[readIndex];
        }
    }
}
