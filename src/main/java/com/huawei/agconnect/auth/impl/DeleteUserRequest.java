/*
 * Adds no fields to BaseAuthRequest; only its type sets it apart.
 */
package com.huawei.agconnect.auth.impl;

public class DeleteUserRequest extends BaseAuthRequest {
}
