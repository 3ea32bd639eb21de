/*
 * Static helpers for the auth module: choosing a registered AuthApi by provider id, building a
 * phone account string, and formatting a locale as language_country.
 */
package com.huawei.agconnect.auth.a.util;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.api.AuthApi;

import java.util.Locale;

public class AuthUtils {
    public static AuthApi findAuthApi(int providerId) {
        AuthApi ret = null;
        // This returns the first registered component whose providerId matches, in the order
        // getComponents yields them, or null when none matches.
        for (String serviceName : AGConnectApi.getInstance().getComponents(AuthApi.class)) {
            AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, serviceName);
            if (api != null && api.providerId() == providerId) {
                ret = api;
                break;
            }
        }
        return ret;
    }

    public static String formatPhoneAccount(String countryCode, String phoneNumber) {
        // For example, "86" and "123" give "+86-123", and "+86" is kept unchanged; a null code is
        // concatenated as "null".
        countryCode = countryCode != null && !countryCode.startsWith("+") ? "+" + countryCode : countryCode;
        return countryCode + "-" + phoneNumber;
    }

    public static String getLocaleString(Locale locale) {
        // A null locale or one without a country is replaced by the device default, taken from
        // LocaleList on API 24 and above. For example, en-US gives "en_US".
        if (locale == null ||
                TextUtils.isEmpty(locale.getCountry())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
