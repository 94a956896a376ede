/*
 * Stand-in for Firebase's ProtoEnum (firebase-encoders-proto): the number a proto enum constant
 * is encoded as.
 */
package com.google.firebase.encoders.proto;

public interface ProtoEnum {

    int getNumber();
}
