package com.huawei.agconnect.auth.impl;

/**
 * Declares no fields or methods of its own.
 */
public class AuthResponse {
}
