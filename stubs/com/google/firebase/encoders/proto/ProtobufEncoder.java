/*
 * Stand-in for Firebase's ProtobufEncoder (firebase-encoders-proto). The messages it would encode
 * are not part of this build, so encoding fails with an IOException.
 */
package com.google.firebase.encoders.proto;

import java.io.IOException;
import java.io.OutputStream;

public class ProtobufEncoder {

    public void encode(Object value, OutputStream outputStream) throws IOException {
        // Always fails here; the library's encoder writes the message to the stream.
        throw new IOException("protobuf encoding is not available in this build");
    }
}
