/*
 * Anonymous sign-in reply, read with exactly TokenUserInfoResponse's fields.
 */
package com.huawei.agconnect.auth.impl;

public class AnonymousSignInResponse extends TokenUserInfoResponse {}
