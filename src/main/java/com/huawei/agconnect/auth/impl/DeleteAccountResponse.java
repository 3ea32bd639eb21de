/*
 * Delete-account reply; its only content is the inherited result status.
 */
package com.huawei.agconnect.auth.impl;

public class DeleteAccountResponse extends BaseResponse {}
