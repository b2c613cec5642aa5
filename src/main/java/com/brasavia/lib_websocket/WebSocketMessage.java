package com.brasavia.lib_websocket;

/**
 * Messages of the WebSocket channel.
 */
public class WebSocketMessage {

    /**
     * A byte buffer holding one encoded message; offset is the number of bytes written.
     */
    public static class MessageBuffer {
        private byte[] mBuffer = new byte[0];
        private int mOffset;

        public static MessageBuffer obtain() {
            return new MessageBuffer();
        }

        public void allocate(int size) {
            mBuffer = new byte[size];
            mOffset = 0;
        }

        public byte[] getBuffer() {
            return mBuffer;
        }

        public void setOffset(int offset) {
            mOffset = offset;
        }

        public int getOffset() {
            return mOffset;
        }
    }
}
