/*
 * Profile update reply; its only content is the inherited result status.
 */
package com.huawei.agconnect.auth.impl;

public class ProfileUpdateResponse extends BaseResponse {}
