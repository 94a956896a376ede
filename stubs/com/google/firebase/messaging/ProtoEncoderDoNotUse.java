/*
 * Stand-in for Firebase Cloud Messaging's internal ProtoEncoderDoNotUse: only its encoder, which
 * the app names `serializer`.
 */
package com.google.firebase.messaging;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtoEncoderDoNotUse {

    public static final ProtobufEncoder serializer = new ProtobufEncoder();
}
